package app.settings;

import androidx.lifecycle.z_2;

import app.wrapper.TaggedWrapper;

/** Queries in-app purchases when the observed value becomes true. */
public final class BillingStateObserver implements z_2 {
    public final SettingsFragment fragment;

    public BillingStateObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object obj) {
        // A false value is ignored. A true value queries in-app purchases through the static
        // billingClient, which p() must already have set.
        if (((Boolean) obj).booleanValue()) {
            B2.m_2.a_2 newBuilder = new B2.m_2.a_2();
            newBuilder.a = "inapp";
            B2.m_2 build = newBuilder.a();
            B2.d_2 billingClient2 = SettingsFragment.billingClient;
            billingClient2.e(build, new TaggedWrapper(21, this));
        }
    }
}
