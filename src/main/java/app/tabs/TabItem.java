/*
 * Plain data for one tab: title, optional icon resource, and selected flag.
 */
package app.tabs;

public final class TabItem
{
    public boolean hasIcon= false;
    public int iconResId;
    public boolean selected= false;
    public String title;
}
