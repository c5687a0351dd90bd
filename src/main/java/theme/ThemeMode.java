package theme;

/** The app's colour themes: the fixed blue theme, or the device's dynamic (wallpaper) colours. */
public enum ThemeMode {
    BLUE,
    DYNAMIC
}
