/*
 * Drives the My creations screen and the PIN screens in front of it with Robolectric. put plants
 * files in the app's external files folders: the root for documents, and CreateSignatures or
 * Watermark for the other tabs. Rows are found with all, which walks the whole view tree, hidden
 * views included, so callers filter with isShown where visibility matters. Every click that opens
 * a sheet or dialog is followed by idle before ShadowDialog.getLatestDialog reads it. The PIN test
 * sets a PIN in Reset_Pin_Activity by pressing pad keys looked up by resource name, then checks
 * SigninActivity against right and wrong entries.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Password.Reset_Pin_Activity;
import com.solmerel.signature.Password.SigninActivity;
import com.solmerel.signature.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My creations: the saved files by folder, renamed; and the PIN that guards the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    /**
     * Advances the main looper's clock by 200 ms five times, one second of looper time in all,
     * running whatever falls due. Unlike settle in the other tests, it does not sleep in real
     * time.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    /**
     * Writes a one-byte file. Only its name and folder matter to the tests.
     */
    private static File put(String folder, String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'x'});
        }
        return file;
    }

    /**
     * Searches depth-first, adding a view before its children, so matches come back in tree order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static List<View> all(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    @Test
    public void eachTabListsItsFolderAndADocumentIsRenamed() throws Exception {
        File doc = put("", "doc.pdf");
        put("CreateSignatures", "sig.png");
        put("Watermark", "wm.png");
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        idle();
        List<String> names = new ArrayList<>();
        for (View v : all(activity, R.id.filetext)) names.add(((TextView) v).getText().toString());
        // Names from all three folders appear, which shows that each tab read its own folder.
        assertTrue(names.toString(), names.contains("doc.pdf") && names.contains("sig.png") && names.contains("wm.png"));
        for (View v : all(activity, R.id.empty_text)) assertFalse(v.isShown());    // each of these tabs has files

        View docRow = null;
        for (View v : all(activity, R.id.filetext)) {
            if (((TextView) v).getText().toString().equals("doc.pdf")) docRow = v;
        }
        while (docRow.findViewById(R.id.file_options) == null) docRow = (View) docRow.getParent();
        docRow.findViewById(R.id.file_options).performClick();    // the row's sheet
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout).performClick();    // its rename row
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.titleEditText)).setText("contract.pdf");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        idle();
        assertFalse(doc.exists());
        assertTrue(new File(doc.getParentFile(), "contract.pdf").exists());
    }

    @Test
    public void aSignatureIsDeletedFromItsRowSheet() throws Exception {
        // Two signatures are planted so the test can show that only the chosen one is deleted.
        File keep = put("CreateSignatures", "keep.png");
        File sig = put("CreateSignatures", "sig.png");
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        idle();
        View row = null;
        for (View v : all(activity, R.id.filetext)) {
            if (((TextView) v).getText().toString().equals("sig.png")) row = v;
        }
        while (row.findViewById(R.id.file_options) == null) row = (View) row.getParent();
        row.findViewById(R.id.file_options).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareThisAppSheet).performClick();    // the sheet's delete row
        idle();
        // tvPositive confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        idle();
        assertFalse(sig.exists());
        assertTrue(keep.exists());
        List<String> names = new ArrayList<>();
        // Only views still shown are counted, so a row hidden from the list does not count as
        // listed.
        for (View v : all(activity, R.id.filetext)) if (v.isShown()) names.add(((TextView) v).getText().toString());
        assertFalse(names.toString(), names.contains("sig.png"));
        assertTrue(names.toString(), names.contains("keep.png"));
    }

    @Test
    public void theSignSheetsScanOpensTheBatchScanner() throws Exception {
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        idle();
        for (View v : all(activity, R.id.empty_button)) {    // the empty Signature tab's "Add file"
            if (((TextView) v).getText().toString().equals(activity.getString(R.string.add_file))) v.performClick();
        }
        idle();
        // linear_layout4 opens a second sheet, and its scan entry starts the batch scanner.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout4).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.solmerel.signature.DocumentScanner.BatchDocActivity.class.getName(), scan.getComponent().getClassName());
        // Because the default here is true, the assert passes only if the intent sets the extra to
        // false.
        assertFalse(scan.getBooleanExtra("openGalleryOnStart", true));
    }

    @Test
    public void gridOrListSwitchesTheRowsAndEachRowStillOpensItsFile() throws Exception {
        File sig = put("CreateSignatures", "sig.png");
        Activity_Creation activity = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        idle();
        // Each press of the button toggles the layout: the first gives a grid, the second a list
        // again.
        for (boolean grid : new boolean[]{true, false}) {
            activity.findViewById(R.id.circle).performClick();    // "Grid or list"
            idle();
            View item = null;
            for (View v : all(activity, R.id.filetext)) {
                if (v.isShown() && ((TextView) v).getText().toString().equals("sig.png")) item = v;
            }
            while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
            assertEquals(grid, ((androidx.recyclerview.widget.RecyclerView) item.getParent()).getLayoutManager()
                    instanceof androidx.recyclerview.widget.GridLayoutManager);
            item.performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            // In either layout, clicking the row starts a screen that gets the file's absolute
            // path in the path extra.
            assertEquals(sig.getAbsolutePath(), open.getStringExtra("path"));
        }
    }

    /**
     * Finds the key whose id is passcode_key_ followed by the digit, looked up by name, and idles
     * after each press.
     */
    private static void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            int id = activity.getResources().getIdentifier("passcode_key_" + c, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            idle();
        }
    }

    @Test
    public void pinSetInSettingsGuardsTheCreations() {
        Context context = RuntimeEnvironment.getApplication();
        // The PIN preference is switched on before any of the screens are built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("password_key", true).commit();
        // turned while the PIN pad shows: the system makes the screen and its PIN fragment again
        Reset_Pin_Activity reset = Robolectric.buildActivity(Reset_Pin_Activity.class).setup().recreate().get();
        idle();
        // Entering the same PIN twice sets it: the first entry, then its confirmation.
        type(reset, "1234");
        type(reset, "1234");    // confirmed

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        idle();
        type(signin, "1111");
        // A wrong PIN starts nothing and keeps the screen open.
        assertNull(shadowOf(signin).getNextStartedActivity());
        assertFalse(signin.isFinishing());
        type(signin, "1234");
        Intent next = shadowOf(signin).getNextStartedActivity();
        assertEquals(Activity_Creation.class.getName(), next.getComponent().getClassName());

        // Three wrong PINs show the forgot-PIN link, which leads to setting a new one.
        SigninActivity again = Robolectric.buildActivity(SigninActivity.class).setup().get();
        idle();
        View forgot = again.findViewById(R.id.forget_pin_button);
        type(again, "1111");
        type(again, "2222");
        // After two wrong entries the link is still hidden, and the third entry shows it.
        assertEquals(View.GONE, forgot.getVisibility());
        type(again, "3333");
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        assertEquals(Reset_Pin_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
