/*
 * Robolectric tests of the first-run path. The language screen saves its pick under
 * language_preference and starts the first slide, and MyApplication reads that key when it is
 * handed its base context. Main_Activity goes straight to the Dashboard once is_first_time is set,
 * and PermissionActivity passes on when shared storage exists. Each test builds its activity with
 * setup(), which runs create, start and resume. Where work may be posted it idles the main looper,
 * then pops the next started intent from the activity's shadow.
 */
package com.solmerel.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Languages.LanguagesActivity;
import com.solmerel.signature.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First run: a language picked on the language screen is saved and is the one the app applies at
 * its next start; Done goes on to the intro slides.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void pickedLanguageIsSavedAndSlidesFollow() {
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        RecyclerView list = languages.findViewById(R.id.languageRecyclerView);
        // An unmeasured RecyclerView binds no rows, so findViewHolderForAdapterPosition would
        // return null; measuring and laying it out in a 1080 by 4000 pixel box gives rows their
        // view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // French is the fourth entry of the list.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // done is a field of LanguagesActivity that the test reads directly; idling afterwards
        // lets any posted save or navigation run before the checks.
        languages.done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context context = RuntimeEnvironment.getApplication();
        // This is the default shared preferences file, not the named file that PreferenceUtils
        // gives to the other tests.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(context).getString("language_preference", null));
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SlideMainActivity1.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language_preference", "fr").commit();
        // The instance is built by hand and never attached by the framework, so the next call is
        // the only thing that sets its locale.
        MyApplication app = new MyApplication();
        // attachBaseContext is what the host calls with the base context when the process starts.
        app.attachBaseContext(context);
        // get(0) is the primary locale of the configuration that the application's resources were
        // built with.
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void secondStartGoesStraightToTheDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        // The flag goes into the file named by PreferenceUtils with mode 0 (MODE_PRIVATE); with it
        // set to true, the test expects the Dashboard, not the language screen.
        context.getSharedPreferences(prefs.PreferenceUtils.getPreferencesName(context), 0).edit().putBoolean("is_first_time", true).commit();
        com.solmerel.signature.Activities.Main_Activity main =
                Robolectric.buildActivity(com.solmerel.signature.Activities.Main_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The routing step is called directly after idling, so it runs with the flag already in
        // place.
        main.openNextScreen();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().equals(Dashboard_Activity.class.getName()));
    }

    @Test
    public void permissionGateGoesOnOnceStorageAccessIsHeld() {
        // Robolectric has no shared storage volume until one is added; with one, all-files
        // access counts as held.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Dashboard_Activity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true only if the gate called finish() after starting the Dashboard.
        assertTrue(gate.isFinishing());
    }
}
