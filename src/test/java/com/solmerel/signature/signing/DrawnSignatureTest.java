/*
 * Robolectric tests that drive the hand-drawing screen through its real views. A shared helper
 * picks a pen colour in the colour dialog and draws two strokes. Each test then saves, clears,
 * changes the brush or presses back. Touches are built as MotionEvent sequences, and the main
 * looper is idled after each step so posted work and dialogs settle. Saving is checked by waiting
 * for the file in the signatures folder and the next started activity, then decoding the PNG and
 * testing pixels at the drawn coordinates.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import state.AppState;

/** Hand-drawn signature: strokes drawn with the finger in the chosen colour, saved as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnSignatureTest {

    /**
     * Runs every task queued on the main looper, so that work posted by a click, such as showing a
     * dialog, has happened before the test looks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that a dialog opened by the preceding click exists, then searches only the
     * most recently shown dialog; call it right after the click that opens the dialog you want.
     */
    private static View inDialog(int id) {
        idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Takes x,y pairs and sends them as one gesture, with event times spaced by the array index.
     */
    private static void stroke(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair is UP and any pairs between are MOVE. For
            // three pairs (six values), i=0 is DOWN, i=2 is MOVE and i=4 is UP. A single pair is
            // only a DOWN, so a tap passes the same point twice.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            v.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once it is dispatched.
            e.recycle();
        }
        idle();
    }

    private static ManualActivity drawBlue() {
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class,
                new Intent().setClassName("com.solmerel.signature", ManualActivity.class.getName())).setup().get();
        activity.findViewById(R.id.logoView).performClick();    // pen colour
        View pad = inDialog(R.id.colorView);
        // A tap at two thirds of the pad's width and 45% of its height; the blue() checks later
        // expect this spot to give the pen colour.
        stroke(pad, pad.getWidth() * 0.667f, pad.getHeight() * 0.45f, pad.getWidth() * 0.667f, pad.getHeight() * 0.45f);
        inDialog(R.id.closeRecentColor).performClick();
        View canvas = activity.findViewById(R.id.rasmView);
        // The first stroke runs from (20,20) to (100,60) and passes (60,40). The second is
        // horizontal at y=120 and passes (60,120). The tests sample exactly these points.
        stroke(canvas, 20, 20, 60, 40, 100, 60);
        stroke(canvas, 20, 120, 100, 120);
        return activity;
    }

    private static Bitmap saved(ManualActivity activity) throws InterruptedException {
        activity.findViewById(R.id.save).performClick();
        inDialog(R.id.save_sheet).performClick();
        File dir = new File(MyApplication.getSignaturesPath());
        // Waits up to 200 rounds of 20 ms (about 4 s) until a file exists and an activity has been
        // started, allowing for the save to finish after the click returns. Peek leaves the intent
        // queued for the read below.
        for (int i = 0; i < 200 && (dir.listFiles() == null || dir.listFiles().length == 0 || shadowOf(activity).peekNextStartedActivity() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // Unlike the peek above, this takes the intent off the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentsPerView_Activity.class.getName(), next.getComponent().getClassName());
        // The next screen must receive the exact path of the file just written.
        assertEquals(files[0].getAbsolutePath(), next.getStringExtra("path"));
        return BitmapFactory.decodeFile(files[0].getAbsolutePath());
    }

    /**
     * Accepts near-opaque colours that are strongly blue with little red or green, which tolerates
     * antialiasing at stroke edges.
     */
    private static boolean blue(int c) {
        return Color.alpha(c) > 200 && Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60;
    }

    @Test
    public void twoBlueStrokesAreSavedWhereTheyWereDrawn() throws Exception {
        Bitmap png = saved(drawBlue());
        assertTrue(blue(png.getPixel(60, 40)));     // on the first stroke
        assertTrue(blue(png.getPixel(60, 120)));    // on the second
        // y=80 lies halfway between the strokes at y=40 and y=120, so it must stay untouched.
        assertEquals(0, Color.alpha(png.getPixel(60, 80)));    // between them
        // A point near the far corner, away from both strokes, shows that the ground of the PNG is
        // transparent.
        assertEquals(0, Color.alpha(png.getPixel(png.getWidth() - 5, png.getHeight() - 5)));
    }

    @Test
    @Config(shadows = com.solmerel.signature.ShadowPdfDocument.class)
    public void savedAsAPdfTheDrawingOpensInThePdfViewer() throws Exception {
        ManualActivity activity = drawBlue();
        // the remote config turns the interstitial off, so no ad step hands the viewer on
        adsconfig.AdsConfigHolder.AdsConfig2 = new com.solmerel.signature.Utils.AdsConfig(true, true, true, false, true, true, true);
        activity.findViewById(R.id.save).performClick();
        inDialog(R.id.share_sheet).performClick();    // "Save as PDF"
        // Waits up to about 4 s for the screen to finish after it hands off to the viewer.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(activity.isFinishing());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the PDF as a Uri extra, and the file at its path must be a non-empty
        // .pdf.
        File pdf = new File(((android.net.Uri) viewer.getParcelableExtra("external_document_request_uri")).getPath());
        assertTrue(pdf.getPath(), pdf.getName().endsWith(".pdf") && pdf.length() > 0);
    }

    @Test
    public void clearedCanvasSavesNoStrokesAndFromThePdfTheDrawingGoesBack() throws Exception {
        ManualActivity activity = drawBlue();
        // Clearing asks for confirmation, so the canvas is only emptied after the dialog button is
        // pressed.
        activity.findViewById(R.id.clearAllView).performClick();
        inDialog(R.id.SaveSignature).performClick();    // confirms the clear
        Bitmap png = saved(activity);
        // Both points that lay on the strokes are transparent after the clear, yet a file is still
        // saved.
        assertEquals(0, Color.alpha(png.getPixel(60, 40)));
        assertEquals(0, Color.alpha(png.getPixel(60, 120)));

        // Cleared first, so the non-null check below proves that this screen set the result.
        AppState.result = null;
        // Opened with the from-PDF extra, the screen's save is expected to return the drawing as
        // an OK result in AppState.result rather than going through the save sheet.
        ManualActivity fromPdf = Robolectric.buildActivity(ManualActivity.class,
                new Intent().putExtra(AppState.EXTRA_FROM_PDF, true)).setup().get();
        // A horizontal stroke at y=20 from x=20 to x=100, so it passes the sampled point (60,20).
        stroke(fromPdf.findViewById(R.id.rasmView), 20, 20, 100, 20);
        fromPdf.findViewById(R.id.save).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(fromPdf).getResultCode());
        assertNotNull(AppState.result);
        assertTrue(Color.alpha(AppState.result.getPixel(60, 20)) > 200);
    }

    @Test
    public void theBrushSheetMarksTheBrushItSelects() throws Exception {
        ManualActivity activity = drawBlue();
        activity.findViewById(R.id.penView).performClick();
        inDialog(R.id.pen_btn).performClick();    // "Marker"
        assertEquals(brushes.BrushType.Marker, app.common.AppSettings.brushType);
        // The sheet marks only the chosen brush: its check is visible while the other check shown
        // here is gone.
        assertEquals(View.VISIBLE, inDialog(R.id.check4).getVisibility());
        assertEquals(View.GONE, inDialog(R.id.check5).getVisibility());
    }

    @Test
    public void backArrowStaysWithTheDrawingOrLeaves() throws Exception {
        ManualActivity activity = drawBlue();
        activity.findViewById(R.id.backArrowView).performClick();
        // After Stay the drawing is kept, so a save still has blue at (60,40). The second back
        // press, answered with Leave, closes the screen.
        inDialog(R.id.dialog_ok_btn).performClick();    // Stay
        assertTrue(blue(saved(activity).getPixel(60, 40)));
        activity.findViewById(R.id.backArrowView).performClick();
        inDialog(R.id.dialog_cancel_btn).performClick();    // Leave
        assertTrue(activity.isFinishing());
    }
}
