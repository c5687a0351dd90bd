package app.subscribe.ui;

import app.selection.BillingManager;

import app.selection.SelectionListener;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.solmerel.signature.subscribe.SubscribeActivity;

import java.util.List;

// High-level explanation:
//
// This class handles click events for purchase actions within the Subscribe screen.
// It's used to listen for actions that allow the user to:
// 1. Initiate a Google Play subscription for monthly, six-month, or yearly plans.
// 2. Initiate a one-time in-app purchase for a lifetime plan.
// 3. Select a plan (monthly or yearly).
//
// Technical details:
// - Implements the `OnClickListener` interface to respond to user taps on purchase buttons or tabs.
// - Takes a `SubscribeActivity` reference to access UI state (like `selectedPlan`) and
//   an integer `action` to determine which selection or purchase flow to initiate.
// - For subscriptions, it calls the `BillingManager` to initiate the purchase flow with specific
//   product IDs ("sub_monthly", "sub_half_yearly", "sub_yearly").
// - For the lifetime purchase, it builds the billing flow parameters from the stored product
//   details and launches the billing flow directly, mapping the response code to a message.
// - Displays snackbars with status messages (e.g., "Subscribed Successfully", "Item not available").

public final class PlanPurchaseListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final int action;

    /**
     * Action codes: 0 buys whatever selectedPlan holds, 1 and 3 select plan 1, and 2 and any other
     * value select plan 3.
     */
    public PlanPurchaseListener(SubscribeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Plan numbers: 1 = monthly, 2 = half-yearly, 3 = yearly, 4 = lifetime
        switch (action) {
            case 0 -> {
                String result;
                // A selectedPlan outside 1 to 4 matches no case, so the tap does nothing.
                switch (activity.selectedPlan) {
                    case 1 -> {
                        result = BillingManager.getInstance().subscribe(activity, "sub_monthly");
                        SubscribeActivity.showSnackbar(v, result);
                    }
                    case 2 -> {
                        result = BillingManager.getInstance().subscribe(activity, "sub_half_yearly");
                        SubscribeActivity.showSnackbar(v, result);
                    }
                    case 3 -> {
                        result = BillingManager.getInstance().subscribe(activity, "sub_yearly");
                        // Only the yearly branch skips an empty result. The monthly and
                        // half-yearly branches pass the result to the snackbar exactly as
                        // returned.
                        if (!result.equals("")) {
                            SubscribeActivity.showSnackbar(v, result);
                        }
                    }
                    case 4 -> {
                        // The lifetime purchase is refused while any subscription is listed.
                        if (!BillingManager.getInstance().subscriptions.isEmpty()) {
                            SubscribeActivity.showSnackbar(v,
                                    "Subscription found! Please unsubscribe first than make lifetime purchase");
                        } else {
                            BillingManager billingManager = BillingManager.getInstance();
                            // The lifetime product id comes from a string resource and is also the
                            // key looked up in productDetailsMap.
                            String productId = activity.getString(2131952691);
                            // With no billing setup, the listener gets "Billing error init" and
                            // result stays empty, so no snackbar appears.
                            if (billingManager.billingSetup != null) {
                                ProductDetails productDetails =
                                        (ProductDetails) billingManager.productDetailsMap.get(productId);
                                // These are set before the flow is launched, so they name the
                                // lifetime product whatever response code comes back.
                                billingManager.pendingProductId = productId;
                                billingManager.purchaseMode = 1;
                                BillingFlowParams.ProductDetailsParams productParams =
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build();
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(List.of(productParams))
                                        .build();
                                // Codes follow BillingClient.BillingResponseCode. Codes 6, 8 and
                                // any unlisted value leave result empty and show nothing. Only
                                // codes 1, 2, 3 and 5 also report to the listener, and the
                                // listener text can differ from the snackbar text, as it does for
                                // code 2.
                                switch (billingManager.billingClient.launchBillingFlow(activity, flowParams)
                                        .getResponseCode()) {
                                    case -3 -> result = "Timeout";
                                    case -2 -> result = "Error processing request.";
                                    case -1 -> result = "Play Store service is not connected now";
                                    case 0 -> result = "Subscribed Successfully";
                                    case 1 -> {
                                        SelectionListener listener = billingManager.listener;
                                        result = "Request Canceled";
                                        if (listener != null) {
                                            listener.onItemSelected("Request Canceled");
                                        }
                                    }
                                    case 2 -> {
                                        SelectionListener listener = billingManager.listener;
                                        if (listener != null) {
                                            listener.onItemSelected("Network error.");
                                        }
                                        result = "Network Connection down";
                                    }
                                    case 3 -> {
                                        SelectionListener listener = billingManager.listener;
                                        result = "Billing not supported for type of request";
                                        if (listener != null) {
                                            listener.onItemSelected("Billing not supported for type of request");
                                        }
                                    }
                                    case 4 -> result = "Item not available";
                                    case 5 -> {
                                        SelectionListener listener = billingManager.listener;
                                        result = "Error completing request";
                                        if (listener != null) {
                                            listener.onItemSelected("Error completing request");
                                        }
                                    }
                                    case 7 -> result = "Selected item is already owned";
                                    default -> result = "";
                                }
                            } else {
                                SelectionListener listener = billingManager.listener;
                                if (listener != null) {
                                    listener.onItemSelected("Billing error init");
                                }
                                result = "";
                            }
                            // An empty result means there is nothing to show.
                            if (!result.equals("")) {
                                SubscribeActivity.showSnackbar(v, result);
                            }
                        }
                    }
                }
            }

            case 1 -> activity.selectPlan(1);

            case 2 -> activity.selectPlan(3);

            case 3 -> activity.selectPlan(1);

            default -> activity.selectPlan(3);
        }
    }
}
