package app.wrapper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * A small holder the dispatchers hand to helpers that need to know who they work for: kind 21 is
 * ImageToPdfActivity's page-drag helper (ItemDragCallback reads owner), kind 17 the settings
 * screen's billing connection, kind 8 a CameraX capture transform (dead code).
 */
public class ActivityResultHandler implements BillingClientStateListener {
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 17: once billing is connected the settings screen queries the purchases. */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (kind == 17 && result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            app.settings.SettingsFragment.purchasesLiveData.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next time the screen is shown it connects again.
    }
}
