/*
 * Forwards each frame of a value animator to a fade ProgressListener as the frame's float value.
 */
package app.tutorial;

import android.animation.ValueAnimator;

public final class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeAnimator.ProgressListener callback;

    public AnimationProgressListener(FadeAnimator.ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, such as FadeAnimator's, which runs 1 to 0 or 0 to 1.
        float value = (Float) animation.getAnimatedValue();
        callback.onProgress(value);
    }
}
