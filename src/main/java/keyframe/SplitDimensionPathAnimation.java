/*
 * Point animatable built from two independent float animations, one per axis. createContent builds
 * each axis's runtime animation and combines them into a split-dimension path animation. There is
 * no single keyframe list, so getKeyframes throws and callers must go through createContent or
 * isStatic.
 */
package keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class SplitDimensionPathAnimation implements Animatable<PointF, PointF> {
  public final FloatKeyframeAnimation xAnimation;
  public final FloatKeyframeAnimation yAnimation;

  public SplitDimensionPathAnimation(FloatKeyframeAnimation floatKeyframeAnimation, FloatKeyframeAnimation floatKeyframeAnimation2) {
    this.xAnimation = floatKeyframeAnimation;
    this.yAnimation = floatKeyframeAnimation2;
  }

  @Override
  public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createContent() {
    return new SplitDimensionPathKeyframeAnimation(this.xAnimation.createContent(), this.yAnimation.createContent());
  }

  @Override
  public final List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean isStatic() {
    // Each axis follows BaseAnimatable.isStatic, so an empty x list paired with a single static y
    // keyframe counts as static.
    return this.xAnimation.isStatic() && this.yAnimation.isStatic();
  }
}
