package app.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A class to help build opacity {@link ValueAnimator} objects
 */
public final class FadeAnimator {
    public final ValueAnimator animator;
    public EndListener endListener;

    /**
     * @param autoFadeOut         If set to <code>false</code>, automatically fade in. Otherwise, fade out.
     */
    public FadeAnimator(boolean autoFadeOut) {
        // true runs 1 to 0 (fade out), false runs 0 to 1 (fade in).
        if(autoFadeOut) {
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        }
        else {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        }
    }

    /**
     * Builds and returns the {@link ValueAnimator}
     *
     * @return The animator
     */
    public final ValueAnimator buildAnimator() {
        // endListener must be set before this call to be attached. Each call adds one more end
        // listener, so building twice fires onEnd twice per run.
        if (endListener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    // The field is read when the animation ends, so the listener set at that
                    // moment is the one called.
                    endListener.onEnd();
                }
            });
        }

        return animator;
    }

    /**
     * Callback when the animation ends
     */
    public interface EndListener {
        void onEnd();
    }

    /**
     * Opacity animation progress
     */
    public interface ProgressListener {
        /**
         * Called when the animation has progressed
         *
         * @param percentage Percentage of the animation: 0.0f <= percentage <= 1.0f
         */
        void onProgress(float percentage);
    }
}
