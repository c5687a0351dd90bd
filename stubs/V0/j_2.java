// Stand-in for androidx.fragment.app.Fragment's view-state restore (mViewLifecycleOwner, mSavedViewRegistryState: package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: V0.j_2).
package V0;

import android.os.Bundle;

public class j_2 {
    public S_2 b0;
    public Bundle i;
}
