package keyframe;

import java.util.List;

import q2.i_2;

public final class PathKeyframeAnimation extends BaseAnimatable {
  // Selects which keyframe animation createContent builds.
  public final int kind;

  public PathKeyframeAnimation(List list, int kind) {
    super(list);
    this.kind = kind;
  }

  @Override
  public final q2.a_2 createContent() {
    // Kind 0 builds e_2 and 1 builds i_2; every other value, negatives included, builds b_2 with
    // 2.
    switch (kind) {
      case 0:
        return new q2.e_2(keyframes, 0);
      case 1:
        return new i_2(keyframes);
      default:
        return new q2.b_2(keyframes, 2);
    }
  }
}
