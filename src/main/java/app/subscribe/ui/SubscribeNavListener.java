package app.subscribe.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solmerel.signature.subscribe.SubscribeActivity;

// High-level explanation:
//
// This class handles click events for navigation within the Subscribe screen.
// It's used to listen for actions that allow the user to:
// 1. Close the current screen and return to the previous one.
// 2. Open the system's page for managing Google Play subscriptions.
// 3. Select a plan (half-yearly or lifetime).
//
// Technical details:
// - Implements the `OnClickListener` interface to respond to user taps on navigation elements.
// - Takes a `SubscribeActivity` reference to call UI methods (like `finish()` or `selectPlan()`)
//   and an integer `action` to determine which navigation behavior to execute.
// - Different behaviors are triggered based on the `action` value passed during instantiation.
// - Uses an ACTION_VIEW Intent to open the Google Play subscriptions URL.

public final class SubscribeNavListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final int action;

    /**
     * Action codes: 0 closes the screen, 1 opens Play subscription management, 2 and 4 select plan
     * 2, and 3 and any other value select plan 4.
     */
    public SubscribeNavListener(SubscribeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Plan numbers: 2 = half-yearly, 4 = lifetime
        switch (action) {
            case 0 -> activity.finish();
            case 1 -> {
                // An ACTION_VIEW intent on an https link lets the system pick the handler, either
                // the Play Store app or a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(intent);
            }
            case 2 -> activity.selectPlan(2);
            case 3 -> activity.selectPlan(4);
            case 4 -> activity.selectPlan(2);
            // Any unlisted action value lands here and selects plan 4 instead of doing nothing.
            default -> activity.selectPlan(4);
        }
    }
}
