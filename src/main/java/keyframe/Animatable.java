package keyframe;

import java.util.List;

/**
 * Implemented by keyframe-list animations and by the split x/y point animation.
 */
public interface Animatable<K, A> {
  q2.a_2<K, A> createContent();
  List<A2.a_2<K>> getKeyframes();
  boolean isStatic();
}
