/*
 * Contract for keyframe models: expose their keyframes, report whether they are static, and build
 * a runtime animation.
 */
package keyframe;

import java.util.List;

public interface Animatable<K, A> {
  com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A> createContent();
  List<com.airbnb.lottie.value.Keyframe<K>> getKeyframes();
  boolean isStatic();
}
