package app.settings;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import app.wrapper.TaggedWrapper;

/** Queries in-app purchases when the observed value becomes true. */
public final class BillingStateObserver implements Observer<Object> {
    public final SettingsFragment fragment;

    public BillingStateObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // A false value is ignored. A true value queries in-app purchases through the static
        // billingClient, which onCreatePreferences must already have set.
        if (((Boolean) obj).booleanValue()) {
            QueryPurchasesParams.Builder newBuilder = QueryPurchasesParams.newBuilder();
            newBuilder.setProductType("inapp");
            QueryPurchasesParams build = newBuilder.build();
            BillingClient billingClient2 = SettingsFragment.billingClient;
            billingClient2.queryPurchasesAsync(build, new TaggedWrapper(21, this));
        }
    }
}
