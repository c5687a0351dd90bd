package app.layout;

/**
 * Layouts whose helpers follow a progress value between 0 and 1.
 */
public final class ProgressLayout {
    private ProgressLayout() {
    }

    /** A helper that keeps and applies a progress value. */
    public interface ProgressListener {
        float getProgress();

        void setProgress(float progress);
    }
}
