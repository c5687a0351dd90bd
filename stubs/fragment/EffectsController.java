// Stand-in for androidx.fragment.app.SpecialEffectsController, whose operation lists are private;
// named only by dead branches of app/callbacks/DispatchRunnable.
package fragment;

import java.util.ArrayList;
import java.util.List;

public class EffectsController {
    public final List<QueuedOperation> pendingOperations = new ArrayList<>();
    public final List<QueuedOperation> runningOperations = new ArrayList<>();

    public static class SpecialEffectsOperation {
    }

    public static class QueuedOperation extends SpecialEffectsOperation {
    }
}
