package app.init;

/**
 * A start-up task of the app's component registry. Only its type is used: a ResultHelpers built
 * from one is the default component factory (variant 11).
 */
public final class InitTask {
}
