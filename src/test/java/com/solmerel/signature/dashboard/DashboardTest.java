/*
 * Tests Dashboard_Activity's navigation by clicking each card, bottom-bar item and sheet entry and
 * reading the next intent recorded on the activity's shadow. It also covers the back dialog and
 * the dark-theme choice. The helpers share one pattern: click, idle the main looper so posted work
 * runs, then pop one started intent. Sheets are found as the latest dialog Robolectric saw, so the
 * click that opens a sheet must come just before inSheet.
 */
package com.solmerel.signature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.PdfListActivity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.Activities.Settings_Activity;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.SearchMainActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.SlideMainActivity1;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import prefs.PreferenceUtils;

/** The Dashboard: each entry starts the screen its handler names; the dark theme is applied and kept. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Returns a Dashboard ready for clicks: setup plus all posted work has run, and every intent
     * started along the way has been drained.
     */
    private static Dashboard_Activity dashboard() {
        ShadowEnvironment.addExternalDir("sdcard");    // shared storage: all-files access is held
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so looping until null empties the queue;
        // later checks then see only intents from their own click.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        return dashboard;
    }

    /**
     * The failure message names the view's resource entry, for example card_pdf_list, so the entry
     * that started nothing is easy to find.
     */
    private static Intent click(Dashboard_Activity dashboard, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull("nothing started by " + view.getResources().getResourceEntryName(view.getId()), next);
        return next;
    }

    private static Intent click(Dashboard_Activity dashboard, int id) {
        return click(dashboard, dashboard.findViewById(id));
    }

    /**
     * The sheet must be showing before the id is looked up inside it; a dialog closed too early
     * fails the assertion rather than returning a null view.
     */
    private static View inSheet(int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.findViewById(id);
    }

    @Test
    public void eachEntryStartsItsScreen() {
        Dashboard_Activity dashboard = dashboard();
        Object[][] entries = {
                {R.id.card_type_sign, AutoSignActivity.class}, {R.id.card_draw_sign, ManualActivity.class},
                {R.id.card_stamp_maker, StampMakerActivity.class}, {R.id.card_pdf_list, PdfListActivity.class},
                {R.id.card_image_to_text, ImageOcrActivity.class}, {R.id.card_my_creations, Activity_Creation.class},
                {R.id.card_scan_sign, ScanSignActivity.class}, {R.id.card_all_tools, ToolsActivity.class},
                {R.id.card_documents, DocumentViewerActivity.class}, {R.id.nav_search, SearchMainActivity.class},
                {R.id.nav_tools, ToolsActivity.class}, {R.id.nav_scan, BatchDocActivity.class},
                {R.id.nav_creations, Activity_Creation.class}, {R.id.nav_settings, Settings_Activity.class},
                {R.id.iv_search, SearchMainActivity.class}, {R.id.search_bar, SearchMainActivity.class},
                {R.id.iv_intro, SlideMainActivity1.class}};
        // All entries run on one Dashboard, and each click pops exactly one intent, so an entry
        // that started two screens would shift every later check by one.
        for (Object[] entry : entries) {
            Intent next = click(dashboard, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        // iv_intro must set isFromHome to true. nav_scan must carry openGalleryOnStart as false;
        // its default is true, so a missing extra fails.
        assertTrue(click(dashboard, R.id.iv_intro).getBooleanExtra("isFromHome", false));
        assertFalse(click(dashboard, R.id.nav_scan).getBooleanExtra("openGalleryOnStart", true));

        // "Sign a document": each office type goes to the converter, whose result comes back to the Dashboard
        String[][] signTypes = {{"Signature", "doc"}, {"Text", "xxl"}, {"Order", "ppt"}};
        for (String[] type : signTypes) {
            dashboard.findViewById(R.id.card_sign_document).performClick();
            // Sheet item ids are looked up by name: the row {"Text", "xxl"} clicks R.id.Text and
            // expects type "xxl" with request code SIGN_DOC_REQUEST.
            inSheet(dashboard.getResources().getIdentifier(type[0], "id", dashboard.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This pops from the same queue as getNextStartedActivity but also returns the request
            // code.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(dashboard).getNextStartedActivityForResult();
            assertEquals(SignDoc2PdfActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals(type[1], next.intent.getStringExtra("type"));
            assertEquals(Dashboard_Activity.SIGN_DOC_REQUEST, next.requestCode);
        }
        dashboard.findViewById(R.id.card_sign_document).performClick();
        // Only the action is checked, since the picker is an implicit ACTION_GET_CONTENT intent.
        Intent picker = click(dashboard, inSheet(R.id.Workflow));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // the menu: history opens the creations
        dashboard.findViewById(R.id.iv_menu).performClick();
        assertEquals(Activity_Creation.class.getName(), click(dashboard, inSheet(R.id.cardHistory)).getComponent().getClassName());
    }

    @Test
    public void backAsksThenStaysOrClosesTheApp() {
        Dashboard_Activity dashboard = dashboard();
        dashboard.onBackPressed();
        inSheet(R.id.dialog_ok_btn).performClick();    // Stay
        // isFinishing stays false until finish() is called, which is how the test tells the two
        // buttons apart.
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        inSheet(R.id.dialog_cancel_btn).performClick();    // Leave
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void darkThemeIsAppliedAndKeptAfterARestart() {
        Dashboard_Activity dashboard = dashboard();
        dashboard.findViewById(R.id.iv_menu).performClick();
        inSheet(R.id.cardCancel).performClick();    // the menu's appearance card
        // The second sheet may be shown by posted work, so the looper is idled before inSheet
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        inSheet(R.id.darkMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Nightmode is stored as an int: 2 equals AppCompatDelegate.MODE_NIGHT_YES, and 0 is what
        // an unset key returns.
        assertEquals(2, dashboard.getSharedPreferences(PreferenceUtils.getPreferencesName(dashboard), 0).getInt("Nightmode", 0));

        // a restart: the process starts with the system's mode; the Dashboard applies the saved one
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ActivityController<Dashboard_Activity> again = Robolectric.buildActivity(Dashboard_Activity.class).setup();
        Dashboard_Activity restarted = again.get();
        // After the reset above, the mode reads YES again only if building the new Dashboard read
        // the saved value and applied it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night bits of uiMode show that the restarted activity's resources really resolved in
        // night mode, not just that the delegate's setting changed.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        View screen = ((android.view.ViewGroup) restarted.findViewById(android.R.id.content)).getChildAt(0);
        // The content frame's first child is the inflated layout root; its background must be a
        // ColorDrawable for this cast, and its colour must equal the opaque value 0xFF121212.
        assertEquals(0xFF121212, ((android.graphics.drawable.ColorDrawable) screen.getBackground()).getColor());
    }
}
