/*
 * Robolectric tests for the settings screen, each starting from the preference fragment that
 * settings() returns. tap clicks a preference by key and idles the looper so the resulting
 * activity start or dialog is in place before the test looks. The tests check results a user would
 * notice: a language saved and applied to the resources, files removed from the app's cache
 * folders, the night mode set and stored, and the purchase screen's plan selection and refusals
 * shown as snackbars.
 */
package com.solmerel.signature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.Settings_Activity;
import com.solmerel.signature.Languages.LanguagesActivity;
import com.solmerel.signature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Settings: the language, the cache and the night mode each do their job. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Registers an "sdcard" external dir, builds the settings activity and idles so its fragment
     * transaction has committed before settings_container is looked up.
     */
    private static PreferenceFragmentCompat settings() {
        ShadowEnvironment.addExternalDir("sdcard");
        Settings_Activity activity = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private static void tap(PreferenceFragmentCompat settings, String key) {
        settings.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLanguagePickedFromSettingsIsSavedAndApplied() {
        PreferenceFragmentCompat settings = settings();
        tap(settings, "language");
        Intent toLanguages = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertTrue(toLanguages.getBooleanExtra("fromsetting", false));

        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class, toLanguages).setup().get();
        RecyclerView list = languages.findViewById(R.id.languageRecyclerView);
        // An 8000 px tall layout makes sure position 10 has a bound view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();    // German
        // The done button must save "de" under "language_preference" and switch the app's resource
        // configuration to German.
        languages.done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("language_preference", null));
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The "fromsetting" extra set by the settings screen makes the activity finish without
        // starting anything else.
        assertNull("from settings, the intro does not start again", shadowOf(languages).getNextStartedActivity());
        assertTrue(languages.isFinishing());
    }

    @Test
    public void clearingTheCacheRemovesItsFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One file in each of the internal cache, the external cache and the external "pdfs" files
        // folder, 2048 bytes each, so clearing has to reach all three places.
        File[] files = {new File(app.getCacheDir(), "page_1.jpg"), new File(app.getExternalCacheDir(), "crop.png"),
                new File(app.getExternalFilesDir("pdfs"), "draft.pdf")};
        for (File file : files) Files.write(file.toPath(), new byte[2048]);
        PreferenceFragmentCompat settings = settings();
        tap(settings, "cache_size");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cache_size preference asks first; only the positive button of that dialog deletes
        // the files.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (File file : files) assertFalse(file + " is left", file.exists());
    }

    @Test
    public void nightModeIsAppliedAndSaved() {
        PreferenceFragmentCompat settings = settings();
        androidx.preference.DropDownPreference theme = settings.findPreference("theme");
        // what the drop-down does with the entry the user picks
        if (theme.callChangeListener("2")) theme.setValue("2");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("Nightmode", 0));
    }

    /** The text of the snackbars shown on the screen, the latest last. */
    private static java.util.List<String> snackbars(android.app.Activity activity) {
        // Walks the whole view tree from the decor view breadth-first and keeps the text of every
        // view whose id is the Material snackbar text id.
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((android.widget.TextView) v).getText().toString());
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void aPurchaseEndsUnpaidAndLifetimeIsRefusedWhileSubscribed() throws Exception {
        PreferenceFragmentCompat settings = settings();
        tap(settings, "removeads");
        Intent toPlans = shadowOf(settings.requireActivity()).getNextStartedActivity();
        com.solmerel.signature.subscribe.SubscribeActivity plans =
                Robolectric.buildActivity(com.solmerel.signature.subscribe.SubscribeActivity.class, toPlans).setup().visible().get();
        // Indexed by plan number minus one: clicking cards[i] must set selectedPlan to i + 1, so
        // card_fifth is plan 3 and card_third plan 4.
        int[] cards = {R.id.card_fourth, R.id.card_second, R.id.card_fifth, R.id.card_third};
        for (int plan = 1; plan <= 4; plan++) {
            plans.findViewById(cards[plan - 1]).performClick();
            assertEquals(plan, plans.selectedPlan);
        }

        plans.findViewById(R.id.card_fifth).performClick();    // yearly
        // animation_view_2 starts the purchase of the selected plan; the only snackbar must be the
        // billing init error, and PURCHASED_KEY must stay false.
        plans.findViewById(R.id.animation_view_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("[Billing error init]", snackbars(plans).toString());
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PURCHASED_KEY", false));

        // a subscription already running: the lifetime purchase is refused
        app.selection.BillingManager.getInstance().subscriptions.add(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"sub_monthly\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "s"));
        // A purchase with purchaseState 1 is added to the BillingManager singleton's subscriptions
        // list, so buying plan 4 must be refused with this exact message as the latest snackbar.
        plans.findViewById(R.id.card_third).performClick();     // lifetime
        plans.findViewById(R.id.animation_view_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        java.util.List<String> shown = snackbars(plans);
        assertEquals("Subscription found! Please unsubscribe first than make lifetime purchase", shown.get(shown.size() - 1));
    }
}
