package keyframe;

import java.util.List;



/**
 * Wraps a keyframe list and picks one of several animation types by kind.
 */
public final class ShapeKeyframeAnimation extends BaseAnimatable {
  // Selects which keyframe animation createContent builds.
  public final int kind;

  public ShapeKeyframeAnimation(List list, int kind) {
    super(list);
    this.kind = kind;
  }

  @Override
  public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createContent() {
    // Kind 0 builds a colour animation, 1 an integer one and 2 a scale one; every other value,
    // negatives included, builds a shape animation.
    switch (kind) {
      case 0:
        return new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation(keyframes);
      case 1:
        return new com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation(keyframes);
      case 2:
        return new com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation(keyframes);
      default:
        return new com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation(keyframes);
    }
  }
}
