/*
 * Groups the animatable properties of one shape: a position path value, a point animatable for
 * path points, a path-kind animation, a shape-kind animation and five float animations. The
 * nine-argument constructor sets each final field exactly once, and the no-argument constructor
 * passes nulls for all of them. Only isStatic can change after construction. Implementing
 * ContentModel lets the object stand wherever the Lottie model expects a content model.
 */
package keyframe;

import android.graphics.PointF;

public final class AnimatableShape implements com.airbnb.lottie.model.content.ContentModel {
  public final FloatKeyframeAnimation dashGap;
  public final FloatKeyframeAnimation dashOffset;
  public final FloatKeyframeAnimation opacity;
  public final Animatable<PointF, PointF> pathPoints;
  public final com.airbnb.lottie.model.animatable.AnimatablePathValue position;
  public final ShapeKeyframeAnimation rotation;
  public final FloatKeyframeAnimation scale;
  public final PathKeyframeAnimation shapeKeyframes;
  public final FloatKeyframeAnimation skew;
  /**
   * Starts false and is the only non-final field, so code holding the object can set it at any
   * time.
   */
  public boolean isStatic = false;

  /**
   * Arguments map in order to position, pathPoints, shapeKeyframes, opacity, rotation, scale,
   * skew, dashOffset and dashGap. The last four share the FloatKeyframeAnimation type, so swapping
   * any two of them still compiles.
   */
  public AnimatableShape(com.airbnb.lottie.model.animatable.AnimatablePathValue position, Animatable<PointF, PointF> animatable, PathKeyframeAnimation pathKeyframeAnimation, FloatKeyframeAnimation floatKeyframeAnimation, ShapeKeyframeAnimation shapeKeyframeAnimation, FloatKeyframeAnimation floatKeyframeAnimation2, FloatKeyframeAnimation floatKeyframeAnimation3, FloatKeyframeAnimation floatKeyframeAnimation4, FloatKeyframeAnimation floatKeyframeAnimation5) {
    this.position = position;
    this.pathPoints = animatable;
    this.shapeKeyframes = pathKeyframeAnimation;
    this.opacity = floatKeyframeAnimation;
    this.rotation = shapeKeyframeAnimation;
    this.scale = floatKeyframeAnimation2;
    this.skew = floatKeyframeAnimation3;
    this.dashOffset = floatKeyframeAnimation4;
    this.dashGap = floatKeyframeAnimation5;
  }

  @Override // ContentModel
  public final com.airbnb.lottie.animation.content.Content toContent(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.LottieComposition composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
    return null;
  }

  /**
   * Every property field ends up null and isStatic stays false.
   */
  public AnimatableShape() {
    this(null, null, null, null, null, null, null, null, null);
  }
}
