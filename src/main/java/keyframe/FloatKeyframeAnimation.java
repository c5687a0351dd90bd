/*
 * Float keyframe model over a list of keyframes; createContent wraps that same list in Lottie's
 * runtime float animation.
 */
package keyframe;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseAnimatable<Float, Float> {
  // Always fails; only the list constructor is usable.
  public FloatKeyframeAnimation() {
    super(null);
    throw null;
  }

  public FloatKeyframeAnimation(List list) {
    super(list);
  }

  @Override
  public final com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation createContent() {
    // Each call builds a new runtime animation over the shared keyframe list.
    return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(keyframes);
  }
}
