/*
 * Creates the single shared AgplNotice when the class loads.
 */
package app.license;

public final class LicenseHolder
{
    public static final LicenseHolder instance;
    public AgplNotice notice;
    static {
        (instance= new LicenseHolder()).notice= new AgplNotice();
    }
}
