// Stand-in for androidx.fragment.app.FragmentViewLifecycleOwner (package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: V0.S_2).
package V0;

import androidx.savedstate.SavedStateRegistryController;

public class S_2 {
    public SavedStateRegistryController n;
}
