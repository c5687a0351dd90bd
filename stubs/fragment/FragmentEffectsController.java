// Stand-in for androidx.fragment.app.SpecialEffectsController, whose pending operation list is
// private; named only by a dead branch of app/ui/DispatchRunnable.
package fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentEffectsController {
    public final List<Operation> pendingOperations = new ArrayList<>();

    public static class Operation {
        public State finalState;
        public FragmentRef fragment;

        public interface State {
            void applyState(View view);
        }
    }

    public static class StateOperation extends Operation {
    }

    // The operation's fragment, as far as the branch reads it (its package-private view field).
    public static class FragmentRef {
        public View mView;
    }
}
