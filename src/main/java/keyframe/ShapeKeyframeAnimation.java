package keyframe;

import java.util.List;

import q2.j_2;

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
  public final q2.a_2 createContent() {
    // Kinds 0 and 1 both build b_2 and differ only in its second argument; every other value,
    // negatives included, builds j_2.
    switch (kind) {
      case 0:
        return new q2.b_2(keyframes, 0);
      case 1:
        return new q2.b_2(keyframes, 1);
      case 2:
        return new q2.e_2(keyframes, 1);
      default:
        return new j_2(keyframes);
    }
  }
}
