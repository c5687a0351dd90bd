package keyframe;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseAnimatable<Float, Float> {
  // Always fails; only the list constructor is usable.
  public FloatKeyframeAnimation() {
    super(null);
    throw null;
  }

  /**
   * The list is stored as given, not copied, and createContent wraps it.
   */
  public FloatKeyframeAnimation(List list) {
    super(list);
  }

  @Override
  public final q2.d_2 createContent() {
    return new q2.d_2(keyframes);
  }
}
