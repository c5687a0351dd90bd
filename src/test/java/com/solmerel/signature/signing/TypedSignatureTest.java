/*
 * Robolectric tests for the typed-signature screen, driven through the text dialog it opens at
 * start, the colour sheet, the opacity and strikethrough controls and the save sheet. Saved
 * signatures are read back from the signatures folder and checked by counting transparent,
 * target-coloured and other pixels. Other tests cover the logo sheet, the return of the picture to
 * the PDF viewer through AppState with RESULT_OK, and a font fetched from the local font server
 * before it is used. The helpers depend on order: inDialog idles first, so the latest dialog is
 * the one the previous click opened.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.FontsServer;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.pdftools.PdfToImagesTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import state.AppState;

/** Typed signature: text, colour and opacity drawn into a PNG among the signatures; a logo from the logo sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypedSignatureTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling before the lookup lets a dialog opened by the previous click become the latest one.
     */
    private static View inDialog(int id) {
        idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** A tap on a view at fractions of its size. */
    static void tap(View v, float fx, float fy) {
        // Fractions are turned into view pixels; for example fx 0.5 on a view 400 wide gives x
        // 200. DOWN and UP share one timestamp, so this is a tap.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, fx * v.getWidth(), fy * v.getHeight(), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Types the text in the dialog the screen opens, adds it and picks a colour in the colour sheet. */
    private static void typeInColour(AutoSignActivity activity, String text, float hue) {
        ((EditText) inDialog(R.id.sign_text_input)).setText(text);
        inDialog(R.id.sign_text_add).performClick();
        idle();
        // The sticker's edit button opens the colour sheet for the text just added.
        activity.findViewById(R.id.stickerModify_EditorLayout).performClick();
        // The x fraction picks the hue along the picker: callers pass 0 for red and 0.667 for
        // blue.
        tap(inDialog(R.id.color_picker), hue, 0.45f);
        inDialog(R.id.sheet_close).performClick();
        idle();
    }

    private static Bitmap savedSignature(File before) {
        // The check for exactly one file means the test's own save must be the only signature in
        // the folder.
        File[] files = new File(MyApplication.getSignaturesPath()).listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getAbsolutePath());
    }

    @Test
    public void theLogoSheetShowsTheSecondLogoFolderAndATappedLogoLandsOnTheSignature() {
        // The intent names the component explicitly with the app's package.
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class,
                new Intent().setClassName("com.solmerel.signature", AutoSignActivity.class.getName())).setup().get();
        idle();
        // The sticker count is kept so the logo can be shown to add exactly one.
        int stickers = activity.stickerView.getStickerCount();
        activity.findViewById(R.id.undo_EditorLayout).performClick();    // the logo button
        android.widget.GridView grid = (android.widget.GridView) inDialog(R.id.signature_grid);
        // The logo sheet's grid lists four entries, and each item is an asset path string.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("logos/personal/logo_1.png", grid.getAdapter().getItem(0));    // entry 1 of assets/logos
        // performItemClick with a null view still calls the grid's item-click listener for
        // position 0.
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(stickers + 1, activity.stickerView.getStickerCount());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typedTextIsSavedInItsColourAndShown() {
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class,
                new Intent().setClassName("com.solmerel.signature", AutoSignActivity.class.getName())).setup().get();
        // Empty text adds nothing and keeps the dialog open.
        inDialog(R.id.sign_text_add).performClick();
        idle();
        // Clicking add with an empty text field must create no sticker.
        assertEquals(0, activity.stickerView.getStickerCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        typeInColour(activity, "Jane Roe", 0f);    // hue 0: red
        // Save opens a sheet, and the save_layout option in it writes the PNG.
        activity.saveButton.performClick();
        inDialog(R.id.save_layout).performClick();
        idle();

        Bitmap png = savedSignature(null);
        int red = 0, other = 0, clear = 0;
        for (int y = 0; y < png.getHeight(); y++) {
            for (int x = 0; x < png.getWidth(); x++) {
                int c = png.getPixel(x, y);
                // Each pixel falls into one class: fully transparent, opaque strong red, or any
                // other pixel with alpha above 200.
                if (Color.alpha(c) == 0) clear++;
                else if (Color.alpha(c) > 200 && Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60) red++;
                else if (Color.alpha(c) > 200) other++;
            }
        }
        assertTrue("red text pixels: " + red, red > 500);
        assertTrue("mostly transparent", clear > png.getWidth() * png.getHeight() * 0.8);
        // Other opaque pixels must stay under a fifth of the red ones; for example 1000 red pixels
        // allow at most 199 others.
        assertTrue("only red is opaque", other < red / 5);
        // After saving, the screen opens the documents activity with the new PNG's path.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentsPerView_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith(".png"));
    }

    @Test
    public void fromThePdfViewerTheSignatureGoesBackAsResult() {
        // Clearing the field first means a non-null value afterwards was set by this run.
        AppState.bitmap = null;
        Intent intent = new Intent().setClassName("com.solmerel.signature", AutoSignActivity.class.getName())
                .putExtra(AppState.EXTRA_FROM_PDF, true);
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class, intent).setup().get();
        typeInColour(activity, "Jane Roe", 0.667f);    // blue
        // When opened from the PDF viewer, save returns the picture at once without the save
        // sheet.
        activity.saveButton.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNotNull(AppState.bitmap);
        // Equal widths tie the picture handed back to the one written to the signatures folder.
        assertEquals(savedSignature(null).getWidth(), AppState.bitmap.getWidth());
    }

    @Test
    public void opacityScalesTheTextAlpha() {
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class).setup().get();
        typeInColour(activity, "Jane Roe", 0f);
        // This button opens the text tools sheet, where the opacity option is found.
        activity.findViewById(R.id.stickerFlip_EditorLayout).performClick();
        inDialog(R.id.sheet_save_signature).performClick();    // the opacity sheet
        ((SeekBar) inDialog(R.id.opacity_seek)).setProgress(50);
        idle();
        // createBitmap renders the sticker view, so the opacity is read from actual pixels.
        Bitmap bitmap = activity.stickerView.createBitmap();
        int maxAlpha = 0, red = 0;
        // Only every second row and column is read, a quarter of the pixels, which is enough for a
        // maximum and a count.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int c = bitmap.getPixel(x, y);
                maxAlpha = Math.max(maxAlpha, Color.alpha(c));
                if (Color.alpha(c) > 100 && Color.red(c) > 200 && Color.blue(c) < 60) red++;
            }
        }
        // Half opacity should give an alpha of about half of 255, near 128, inside the 100 to 150
        // window.
        assertTrue("half opaque at most: " + maxAlpha, maxAlpha > 100 && maxAlpha < 150);
        assertTrue("still red: " + red, red > 100);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theStrikethroughToggleStrikesTheTextWhenSelected() {
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class).setup().get();
        typeInColour(activity, "Jane Roe", 0f);
        activity.findViewById(R.id.stickerFlip_EditorLayout).performClick();
        View toggle = inDialog(R.id.sheet_strike_through);
        // The current sticker is the text just typed; its fill paint carries the strike flag.
        app.sticker.StickerText text = (app.sticker.StickerText) activity.stickerView.getCurrentSticker();
        toggle.performClick();
        // The toggle's selected state and the paint's strike flag must change together, on the
        // first click and again off on the second.
        assertTrue(toggle.isSelected() && text.fillPaint.isStrikeThruText());
        toggle.performClick();
        assertFalse(toggle.isSelected() || text.fillPaint.isStrikeThruText());
    }

    @Test
    public void aFontFromTheFontServerIsDownloadedAndUsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The font is placed in a "served" folder in the cache, and the server is started on that
        // folder.
        File served = new File(context.getCacheDir(), "served/DancingScript-Bold.ttf");
        served.getParentFile().mkdirs();
        // Files.copy without a replace option throws if the target already exists.
        Files.copy(new File("target/test-classes/fonts/DancingScript-Bold.ttf").toPath(), served.toPath());
        FontsServer.start(context, served.getParent());
        AutoSignActivity activity = Robolectric.buildActivity(AutoSignActivity.class).setup().get();
        ((EditText) inDialog(R.id.sign_text_input)).setText("Jane Roe");
        inDialog(R.id.sign_text_add).performClick();    // opens the font sheet
        // This is where the screen is expected to store a downloaded font.
        File font = new File(activity.getFilesDir(), "fonts/DancingScript-Bold.ttf");
        PdfToImagesTest.waitFor(() -> font.exists());
        // Matching bytes show the whole file was downloaded, not only that a file was created.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(font.toPath()));

        // A render taken before the font is picked gives the baseline for the comparison below.
        Bitmap before = activity.stickerView.createBitmap();
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.fontsRecyclerStick);
        assertEquals(1, fonts.getAdapter().getItemCount());    // the server's list
        // getChildAt(0) is the first laid-out row, the server's only font.
        fonts.getChildAt(0).performClick();
        idle();
        assertFalse("drawn in the downloaded font", before.sameAs(activity.stickerView.createBitmap()));
    }
}
