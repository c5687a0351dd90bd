package app.selection;

import java.util.ArrayList;
import java.util.List;

/** An active subscription found by purchase verification: the products it covers. */
public final class PurchaseRecord {
    public List<String> productIds = new ArrayList<>();

    public PurchaseRecord(int kind) {
    }
}
