/*
 * Robolectric tests of the image watermark screen. openWithPhoto writes a 4000×3000 plain grey PNG
 * and answers the pick request that a tap on the preview starts. Helpers open each sheet by
 * clicking a row of the screen and then act on the latest dialog. save() waits for the activity's
 * saved bitmap and for running preview jobs, confirms the save, checks that the documents screen
 * is started, and decodes the single file written to the documents folder. changed() finds the
 * watermark as pixels that differ from the grey in a region, and assertDrawnIn undoes alpha
 * blending to recover the colour that was drawn.
 */
package com.solmerel.signature.watermark;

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
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.pdftools.PdfToImagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Watermark an image: text in the chosen corner and colour, saved for the documents screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWatermarkTest {
    /**
     * The photo's single colour: changed() treats any pixel that is not exactly this value as
     * watermark, which works because PNG stores the grey losslessly.
     */
    private static final int GREY = Color.rgb(200, 200, 200);
    private ImageWatermarkActivity activity;

    private void openWithPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // At 4000×3000, the tests split the image into halves at x=2000 and y=1500.
        Bitmap photo = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ToolsItem 10 starts the screen with no extra; a tap on the preview picks the photo
        activity = Robolectric.buildActivity(ImageWatermarkActivity.class,
                new Intent(context, ImageWatermarkActivity.class)).setup().get();
        activity.findViewById(R.id.img_preview).performClick();
        // The preview tap starts an activity for a result. The test answers it with RESULT_OK and
        // a data Uri, the way a picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PdfToImagesTest.picked(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typeText(String text) {
        // The ll_tv_transparency row opens the dialog that holds stamp_edit and the radio_text
        // choice.
        activity.findViewById(R.id.ll_tv_transparency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.stamp_edit)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_text).performClick();    // Text: applies the field's text
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap save() throws Exception {
        Bitmap[] shown = new Bitmap[1];
        PdfToImagesTest.waitFor(() -> {
            try {
                // The assignment keeps the bitmap found. Any RuntimeException while reading
                // savebimap counts as not ready yet, so waitFor keeps polling.
                return (shown[0] = activity.savebimap) != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // Previews must settle before the save is confirmed, so that the file comes from the final
        // preview.
        settlePreviews();
        activity.findViewById(R.id.ll_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DocumentsPerView_Activity.class.getName(), next.getComponent().getClassName());
        File[] saved = activity.getExternalFilesDir(state.AppState.documentsFolder).listFiles();
        // Exactly one file is expected, so the folder must hold nothing but this save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("watermark_"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void choosePosition(int position) {
        activity.findViewById(R.id.ll_stamp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner positions = ShadowDialog.getLatestDialog().findViewById(R.id.color_spinner);
        // The spinner is measured (at most 1080×400) and laid out by hand before its selection is
        // set.
        positions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        positions.layout(0, 0, positions.getMeasuredWidth(), positions.getMeasuredHeight());
        positions.setSelection(position);
        // Runs whatever the selection change posted before the caller reads the position.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a sheet, taps the control in its list's last row (scrolled there) and checks the sheet has closed. */
    private void tapLastRow(int opener, int listId, int control) {
        activity.findViewById(opener).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(listId);
        // The index of the last row; the sheet must list at least one row.
        int last = list.getAdapter().getItemCount() - 1;
        // A RecyclerView binds only rows that are laid out. Scrolling, then measuring and laying
        // out at an exact 1080×400, makes the last row's view holder exist for
        // findViewHolderForAdapterPosition.
        list.scrollToPosition(last);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping that control must also close the sheet.
        assertFalse(sheet.isShowing());
    }

    /** Pixels that differ from the photo in x0..x1, y0..y1 (every 8th pixel); sample gets the most changed one. */
    private static int changed(Bitmap b, int x0, int y0, int x1, int y1, int[] sample) {
        int n = 0;
        // Steps of 8 in each direction. A 2000×1500 quadrant gives 250×188 = 47000 samples.
        for (int y = y0; y < y1; y += 8) {
            for (int x = x0; x < x1; x += 8) {
                int p = b.getPixel(x, y);
                if (p != GREY) {
                    n++;
                    // the one most unlike the photo: inside a stroke, not on its smoothed edge
                    int d = Math.abs(Color.red(p) - 200) + Math.abs(Color.green(p) - 200) + Math.abs(Color.blue(p) - 200);
                    // Strictly greater, so among equally distant pixels the first one found is
                    // kept. The caller's array starts the search at sample[1].
                    if (d > sample[1]) {
                        sample[0] = p;
                        sample[1] = d;
                    }
                }
            }
        }
        return n;
    }

    @Test
    public void textGoesInTheChosenCornerAndColour() throws Exception {
        openWithPhoto();
        typeText("CONFIDENTIAL");
        // position sheet: top right
        choosePosition(2);
        assertEquals(2, activity.getPositionIndex());
        int chosen = choosePaletteColour();
        assertEquals(chosen, activity.getColor());

        Bitmap out = save();
        assertEquals(4000, out.getWidth());
        int[] sample = new int[2];
        // The top-right quadrant must change in more than 1000 of its 47000 samples.
        assertTrue(changed(out, 2000, 0, 4000, 1500, sample) > 1000);
        assertDrawnIn(chosen, sample[0]);
        // The bottom-left quadrant stays exactly grey, so the text is kept away from the opposite
        // corner.
        assertEquals(0, changed(out, 0, 1500, 2000, 3000, sample));
    }

    /** Previews are drawn off the main thread, and the last to finish is shown and saved: waits for them all. */
    private void settlePreviews() throws InterruptedException {
        // The Job of the activity's lifecycleScope; its children are the coroutines launched
        // there, the preview renders among them.
        Job scope = LifecycleOwnerKt.getLifecycleScope(activity).getCoroutineContext().get(Job.Key);
        PdfToImagesTest.waitFor(() -> {
            // The poll fails while any child is still active.
            for (Job preview : SequencesKt.asIterable(scope.getChildren())) {
                if (preview.isActive()) return false;
            }
            return true;
        });
    }

    /** The colour sheet: a tap on the palette, once the earlier previews are in; gives the colour chosen. */
    private int choosePaletteColour() throws InterruptedException {
        settlePreviews();
        activity.findViewById(R.id.ll_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorView palette = ShadowDialog.getLatestDialog().findViewById(R.id.colorView);
        // The palette gets a fixed 822×700 size so that the touch point (10,500) lies inside it.
        palette.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 822, 700);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 10 ms apart, form a tap; the colour under it is then
        // read back.
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return palette.getSelectedColor();
    }

    /** The sampled pixel is the chosen colour drawn with alpha 100 over the grey. */
    private static void assertDrawnIn(int chosen, int sample) {
        // Blending gives sample = a·chosen + (1−a)·200 per channel, so chosen = (sample −
        // 200(1−a))/a. For example, chosen red 255 blends to 222, and (222 − 121.6)/0.392 ≈ 256,
        // within the tolerance of 6, which absorbs rounding multiplied by 1/a ≈ 2.55.
        float a = 100 / 255f;
        assertEquals(Color.red(chosen), (Color.red(sample) - 200 * (1 - a)) / a, 6);
        assertEquals(Color.green(chosen), (Color.green(sample) - 200 * (1 - a)) / a, 6);
        assertEquals(Color.blue(chosen), (Color.blue(sample) - 200 * (1 - a)) / a, 6);
    }

    @Test
    public void emptyTextStillWatermarks() throws Exception {
        openWithPhoto();
        typeText("   ");
        // a blank text draws " Watermark ", tiled over the whole photo by default
        Bitmap out = save();
        int[] sample = new int[2];
        // Both diagonal quadrants change, which shows the text is repeated over the photo rather
        // than placed once.
        assertTrue(changed(out, 0, 0, 2000, 1500, sample) > 100);
        assertTrue(changed(out, 2000, 1500, 4000, 3000, sample) > 100);
    }

    @Test
    public void aPickedStampIsDrawnAndSaved() throws Exception {
        openWithPhoto();
        activity.findViewById(R.id.ll_tv_size).performClick();    // Stamp: no saved stamps, so the built-in ones
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stamps = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_recents_recycler);
        // Takes the first row the sheet laid out, tapping its logo to pick that stamp.
        stamps.getChildAt(0).findViewById(R.id.imageViewLogo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Watermark type: Text draws the text in black; Image takes the stamp back at the next change
        typeText("CONFIDENTIAL");
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.radio_image).performClick();
        // Picking Image clears Text in the same dialog.
        assertFalse(((RadioButton) type.findViewById(R.id.radio_text)).isChecked());
        choosePosition(1);
        // colour sheet: the stamp takes the chosen colour
        int chosen = choosePaletteColour();
        int[] sample = new int[2];
        // The whole photo is scanned, because only the colour of the stamp is checked, not its
        // place.
        assertTrue(changed(save(), 0, 0, 4000, 3000, sample) > 100);
        assertDrawnIn(chosen, sample[0]);
    }

    @Test
    public void addStampOpensTheDrawScreen() throws Exception {
        openWithPhoto();
        tapLastRow(R.id.ll_tv_size, R.id.sheet_recents_recycler, R.id._rlround);    // "+ Add Stamp"
        assertEquals(ManualActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theSignatureSheetEndsWithARowThatClosesIt() throws Exception {
        // Writes a 40×20 PNG into the signature folder before the screen opens, so that the sheet
        // is built with one saved file present.
        File signatures = RuntimeEnvironment.getApplication().getExternalFilesDir(state.AppState.signatureDir);
        signatures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(signatures, "sign.png"))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openWithPhoto();
        // tapLastRow itself asserts that the sheet closed after the last row's addFlavorLayout was
        // tapped.
        tapLastRow(R.id.ll_transparency, R.id.rvImages, R.id.addFlavorLayout);
    }
}
