// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController's private effect records;
// named only by a dead branch of app/callbacks/DispatchRunnable.
package fragment;

public class EffectsRunner {
    public static class EffectInfo {
        public void complete() {
        }
    }

    public static class TransitionInfo extends EffectInfo {
    }
}
