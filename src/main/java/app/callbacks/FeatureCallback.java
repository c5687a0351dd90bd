package app.callbacks;

/**
 * Holds what a recent-tool click needs: the scan activity (owner) and the sheet to close
 * (dialog). MenuItemClickListener reads both; kind records which screen built it.
 */
public final class FeatureCallback {
    public final int kind;
    public final Object owner;
    public final Object dialog;

    public FeatureCallback(int kind, Object owner, Object dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }
}
