package keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseAnimatable<V, O> implements Animatable<V, O> {
  public final List<com.airbnb.lottie.value.Keyframe<V>> keyframes;

  public BaseAnimatable(List<com.airbnb.lottie.value.Keyframe<V>> list) {
    this.keyframes = list;
  }

  @Override
  public final List<com.airbnb.lottie.value.Keyframe<V>> getKeyframes() {
    return this.keyframes;
  }

  /**
   * An empty list counts as static; one keyframe counts only when its isStatic() returns true; two or
   * more never do.
   */
  @Override
  public final boolean isStatic() {
    List<com.airbnb.lottie.value.Keyframe<V>> list = this.keyframes;
    return list.isEmpty() || (list.size() == 1 && list.get(0).isStatic());
  }

  /**
   * An empty list gives an empty string.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    List<com.airbnb.lottie.value.Keyframe<V>> list = this.keyframes;
    if (!list.isEmpty()) {
      sb.append("values=").append(Arrays.toString(list.toArray()));
    }
    return sb.toString();
  }
}
