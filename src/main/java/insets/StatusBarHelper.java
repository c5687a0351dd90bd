package insets;

/**
 * Switches the status bar icons between dark (light bars) and light. One subclass per API range:
 * ApiR_StatusBarHelper from API 30, OreoStatusBarHelper from 26, LegacyStatusBarHelper before.
 */
public abstract class StatusBarHelper {
    /** True: dark icons for a light status bar; false: light icons. */
    public abstract void setLightStatusBars(boolean light);
}
