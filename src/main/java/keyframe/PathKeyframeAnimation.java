package keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;

public final class PathKeyframeAnimation extends BaseAnimatable {
  // Selects which keyframe animation createContent builds.
  public final int kind;

  public PathKeyframeAnimation(List list, int kind) {
    super(list);
    this.kind = kind;
  }

  @Override
  public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createContent() {
    // Kind 0 builds a point animation and 1 a gradient-colour one; every other value, negatives
    // included, builds a text animation.
    switch (kind) {
      case 0:
        return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation(keyframes);
      case 1:
        return new GradientColorKeyframeAnimation(keyframes);
      default:
        return new com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation(keyframes);
    }
  }
}
