package model;

/** One entry of the dashboard's card list (Dashboard_Activity.dashboardItems). */
public final class DashboardItem {
}
