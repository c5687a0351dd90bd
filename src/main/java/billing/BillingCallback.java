package billing;

import app.selection.BillingManager;

/** Holds the billing manager that handles the purchases a purchases-updated callback reports. */
public final class BillingCallback {
    public final BillingManager manager;

    public BillingCallback(BillingManager manager) {
        this.manager = manager;
    }
}
