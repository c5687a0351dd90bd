/*
 * Keeps one shared Google Play Billing state for the app. When Play answers setup with OK, the
 * setup listener sorts purchaseItems into two entry lists and starts four async queries: product
 * details for the one-time list, product details for the subscription list, owned one-time
 * purchases and owned subscriptions. Their callbacks fill productDetailsMap, subscriptions,
 * purchasedProductIds and purchaseRecords, set the flags and call setPremium(true). New purchases
 * arrive through purchasesUpdatedListener and go to handlePurchase. subscribe and the price
 * getters only read productDetailsMap, so they give "" or "Item not available" until the details
 * callback has run.
 */
package app.selection;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adsconfig.AdsConfigHolder;
import app.pool.ProductCatalog;
import app.pool.ProductList;

/**
 * Google Play purchases of the app: the remove-ads product ("inapp") and the subscriptions
 * ("subs"). MyApplication fills the product lists and connects the client. Once connected, the
 * product details and the owned purchases are queried; an owned purchase makes the user premium
 * (no ads). Where Play can't be reached the client never connects, so the user stays unpaid.
 */
public final class BillingManager {
    /**
     * Created lazily by getInstance, which is synchronized so two threads asking at once still get
     * the same object.
     */
    private static BillingManager instance;

    /** True only after Play reports an owned purchase or subscription. */
    public boolean isPremium;
    /**
     * Read once per successful setup: an item whose getInstanceIndex() is 1 becomes a ProductList
     * entry in products, and any other index becomes a ProductCatalog entry in productEntries.
     */
    public ArrayList<ItemKey> purchaseItems = new ArrayList<>();
    /**
     * Must be filled before the client connects, because the setup callback passes it to
     * queryProductDetails; if it is empty, that query is skipped.
     */
    public List<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();
    public List<QueryProductDetailsParams.Product> subscriptionProducts = new ArrayList<>();
    /**
     * Every query, acknowledge and flow launch uses this without a null check, so it has to be
     * assigned before connecting and before subscribe is called.
     */
    public BillingClient billingClient;
    public AdsConfigHolder adsConfigHolder;
    /** Set when the client has connected. */
    public BillingResult billingSetup;
    /**
     * Keyed by product id and filled by the details callbacks, so a lookup returns null until Play
     * has answered.
     */
    public final Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /** Active subscriptions. */
    public final List<Purchase> subscriptions = new ArrayList<>();
    /**
     * Recorded by subscribe just before it launches the flow, together with purchaseMode 0.
     */
    public String pendingProductId;
    /** 0 = subscription, 1 = one-time product. */
    public int purchaseMode;
    /** Billing messages (onItemSelected) and found purchases (onItemDeselected, with the product id). */
    public SelectionListener listener;
    /** The products checked by purchase verification, and what it found. */
    public final List<ProductList.ProductEntry> products = new ArrayList<>();
    public final List<ProductCatalog.ProductEntry> productEntries = new ArrayList<>();
    /**
     * Product ids of owned one-time purchases, appended by the INAPP purchase query.
     */
    public final List<String> purchasedProductIds = new ArrayList<>();
    /**
     * One record of kind 0 per owned subscription purchase, holding that purchase's product ids.
     */
    public final List<PurchaseRecord> purchaseRecords = new ArrayList<>();
    public boolean isPurchased;
    public boolean isSubscribed;
    /**
     * Set by the SUBS query callback before it checks the response code, so it means that query
     * answered, not that it succeeded.
     */
    public boolean verificationDone;
    public boolean notifyOnFailure;

    public final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        // An OK result with a null list does nothing; any non-OK result, a user cancel included,
        // sends Play's debug message to the listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (listener != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onItemSelected(billingResult.getDebugMessage());
        }
    };

    public final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            Log.d("AppPurchase", "onBillingSetupFinished: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            // Stored only on OK; subscribe treats null as not set up, and a disconnect clears it
            // again.
            billingSetup = billingResult;
            // Both lists are cleared first, so a reconnect rebuilds them from purchaseItems
            // instead of adding the same entries twice.
            products.clear();
            productEntries.clear();
            for (ItemKey item : purchaseItems) {
                if (item.getInstanceIndex() == 1) {
                    products.add(new ProductList.ProductEntry(item.getItemId()));
                } else {
                    productEntries.add(new ProductCatalog.ProductEntry(item.getItemId()));
                }
            }
            // All four requests are async and started back to back, so their callbacks may arrive
            // in any order.
            queryProductDetails(inAppProducts);
            queryProductDetails(subscriptionProducts);
            queryPurchases(BillingClient.ProductType.INAPP);
            queryPurchases(BillingClient.ProductType.SUBS);
        }

        @Override
        public void onBillingServiceDisconnected() {
            Log.d("AppPurchase", "onBillingServiceDisconnected");
            billingSetup = null;
        }
    };

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    void queryProductDetails(List<QueryProductDetailsParams.Product> products) {
        if (products.isEmpty()) {
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (ProductDetails details : detailsList) {
                    // Details that arrive later for the same product id replace the earlier ones.
                    productDetailsMap.put(details.getProductId(), details);
                }
            }
        });
    }

    void queryPurchases(String productType) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                verificationDone = true;
            }
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            for (Purchase purchase : purchases) {
                // Pending or other non-purchased states are skipped, so they neither unlock
                // premium nor reach the listener.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (BillingClient.ProductType.SUBS.equals(productType)) {
                    subscriptions.add(purchase);
                    PurchaseRecord record = new PurchaseRecord(0);
                    record.productIds = purchase.getProducts();
                    purchaseRecords.add(record);
                    isSubscribed = true;
                } else {
                    purchasedProductIds.addAll(purchase.getProducts());
                    isPurchased = true;
                }
                setPremium(true);
                if (listener != null) {
                    // The listener is called once per owned purchase and gets that purchase's
                    // first product id.
                    listener.onItemDeselected(purchase.getProducts().get(0));
                }
            }
        });
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /** A completed purchase is acknowledged (Play refunds unacknowledged ones) and unlocks premium. */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Only unacknowledged purchases are acknowledged; the result is only logged, and premium
        // is set without waiting for it.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, billingResult ->
                    Log.d("AppPurchase", "acknowledge: " + billingResult.getResponseCode()));
        }
        setPremium(true);
        if (listener != null) {
            listener.onItemDeselected(purchase.getProducts().get(0));
        }
    }

    /**
     * Starts the purchase flow of a subscription. Returns the message to show ("" for none); like
     * the lifetime purchase, a billing client that is not set up only tells the listener.
     */
    public String subscribe(Activity activity, String productId) {
        // With no connected client the listener hears "Billing error init" and the caller gets "",
        // so the caller shows nothing itself.
        if (billingSetup == null) {
            if (listener != null) {
                listener.onItemSelected("Billing error init");
            }
            return "";
        }
        ProductDetails details = productDetailsMap.get(productId);
        // Missing details, or details with no offers, return "Item not available" before any state
        // changes.
        if (details == null || details.getSubscriptionOfferDetails() == null
                || details.getSubscriptionOfferDetails().isEmpty()) {
            return "Item not available";
        }
        pendingProductId = productId;
        purchaseMode = 0;
        // The first offer's token is used, so the order in which Play lists the offers decides
        // which plan is bought.
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(List.of(productParams)).build();
        // Turns the launch response code into a message; 6, 8 and any other unlisted code give "".
        // The purchase itself is reported later through purchasesUpdatedListener.
        switch (billingClient.launchBillingFlow(activity, flowParams).getResponseCode()) {
            case -3: return "Timeout";
            case -2: return "Error processing request.";
            case -1: return "Play Store service is not connected now";
            case 0: return "Subscribed Successfully";
            case 1: return "Request Canceled";
            case 2: return "Network Connection down";
            case 3: return "Billing not supported for type of request";
            case 4: return "Item not available";
            case 5: return "Error completing request";
            case 7: return "Selected item is already owned";
            default: return "";
        }
    }

    /** Formatted price of a one-time product, or "" while unknown. */
    public String getPrice(String productId) {
        ProductDetails details = productDetailsMap.get(productId);
        // Details of a subscription carry no one-time offer, so a subscription id also returns ""
        // here.
        if (details == null || details.getOneTimePurchaseOfferDetails() == null) {
            return "";
        }
        return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    /** Formatted price of a subscription's first plan, or "" while unknown. */
    public String getPlanPrice(String productId) {
        ProductDetails details = productDetailsMap.get(productId);
        if (details == null || details.getSubscriptionOfferDetails() == null
                || details.getSubscriptionOfferDetails().isEmpty()) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases =
                details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        // The last pricing phase is used; for example, an offer with a free-trial phase followed
        // by a monthly phase returns the monthly price.
        return phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
    }
}
