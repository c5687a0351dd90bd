/*
 * Runs the watermark screen under Robolectric from start to finish. The shared helper builds a
 * two-page PDF and hands it to the screen through its pick-for-result intent. It then sets the
 * text and a 45 degree angle and applies, and reopens the saved file with OpenPDF to collect each
 * page's masked image XObject. The tests read those images in three ways: the soft-mask alpha
 * gives the opacity and slant, a single keyed-out colour shows empty text, and a missing XObject
 * dictionary shows page two was skipped. slantNear and dist measure the slant of the stroke
 * nearest the page centre, and two short tests cover the header picker and leaving on back.
 */
package com.solmerel.signature.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.pdftools.PdfToImagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Watermark a PDF: a text on every page, at the chosen angle and opacity, then the viewer; either pick control takes a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfWatermarkTest {

    /** The image stamped on each page of the saved PDF. */
    private static PRStream[] watermarkText(String text) throws Exception {
        // Passes endAtPageOne as false, so both pages keep the default range and the caller
        // expects two non-null entries.
        return watermarkText(text, false);
    }

    /** The same; with endAtPageOne the end page is stepped down to 1 first, and an unstamped page gives null. */
    private static PRStream[] watermarkText(String text, boolean endAtPageOne) throws Exception {
        // The Robolectric application gives the cache directory where the source PDF is written.
        Context context = RuntimeEnvironment.getApplication();
        // Two letter-size pages of 612 by 792 points, filled light grey; slantNear later reads the
        // stamped mask on that same 612 by 792 grid.
        File pdf = PdfToImagesTest.makePdf(new File(context.getCacheDir(), "two.pdf"),
                new float[][]{{612, 792}, {612, 792}}, new int[]{Color.LTGRAY, Color.LTGRAY});
        // ToolsMenu 9 starts the screen with no extra; its button picks the PDF
        PdfWatermarkActivity1 activity = Robolectric.buildActivity(PdfWatermarkActivity1.class,
                new Intent(context, PdfWatermarkActivity1.class)).setup().get();
        // With no PDF loaded yet, this button starts a pick for a result instead of saving; the
        // next line takes that request.
        activity.findViewById(R.id.save_button).performClick();
        // Popping the pending request returns the pick intent, so it can be answered as the picker
        // would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the pick with RESULT_OK and the file's URI as data, which is what makes the
        // screen load the PDF.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PdfToImagesTest.picked(pdf)));
        // The PDF loads and renders asynchronously; a non-null snapshot bitmap marks that the
        // first page preview exists.
        PdfToImagesTest.waitFor(() -> activity.getSnapshotBitmap() != null);
        if (endAtPageOne) {
            // The file has two pages, so the end page starts at 2 and one click on this minus
            // lowers it to 1, as the label check confirms.
            activity.binding.unitImage.performClick();    // the end page's minus: 2 becomes 1
            assertEquals("1", activity.binding.unitLabel.getText().toString());
        }
        ((EditText) activity.findViewById(R.id.name_input)).setText(text);
        ((Spinner) activity.findViewById(R.id.width_spinner)).setSelection(1);    // 45 degrees
        // The spinner change reaches the activity asynchronously; index 1 must set rotationAngle
        // to exactly 45 before the test goes on.
        PdfToImagesTest.waitFor(() -> activity.rotationAngle == 45f);
        // Three 700 ms pauses, 2.1 s in all, each followed by an always-true waitFor pass, give
        // the preview drawn off the main thread time to finish before apply.
        for (int i = 0; i < 3; i++) {    // the last preview is drawn off the main thread
            Thread.sleep(700);
            PdfToImagesTest.waitFor(() -> true);
        }
        activity.binding.rightColumn.performClick();    // the Text tab tints the tab icons, not the page's preview
        // A null tint list on zoomImage shows that switching to the Text tab left the page preview
        // uncoloured.
        assertNull(activity.binding.zoomImage.getImageTintList());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);
        // Apply finishes asynchronously, so the test polls until an activity start has been
        // queued.
        PdfToImagesTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // This start must target PDFViewActivity, which shows that apply ends by opening the saved
        // file in the viewer.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The output is found in the external files directory by its watermark_doc prefix; exactly
        // one match means one save.
        File[] saved = activity.getExternalFilesDir("").listFiles((dir, name) -> name.startsWith("watermark_doc"));
        assertEquals(1, saved.length);
        PdfReader reader = new PdfReader(saved[0].getAbsolutePath());
        // The page count stays 2 even when the end page is 1, so pages outside the range are kept,
        // not dropped.
        assertEquals(2, reader.getNumberOfPages());
        // Index page - 1 holds page page's image; an entry stays null when that page has no masked
        // image.
        PRStream[] stamped = new PRStream[2];
        for (int page = 1; page <= 2; page++) {
            // getPageN counts from 1; the XObject dictionary under the page resources lists the
            // images drawn on it.
            PdfDictionary images = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            if (images == null) continue;    // nothing drawn on this page
            for (PdfName name : images.getKeys()) {
                // getPdfObject resolves the indirect reference; the cast expects each XObject on
                // these pages to be a stream.
                PRStream image = (PRStream) PdfReader.getPdfObject(images.get(name));
                // its transparency: a soft mask where parts are half seen, else a colour key
                if (image.get(PdfName.SMASK) != null || image.get(PdfName.MASK) != null) stamped[page - 1] = image;
            }
        }
        // If a page held several masked images, the last one in key order would be kept.
        return stamped;
    }

    @Test
    public void draftAt45DegreesAndHalfOpacityOnBothPages() throws Exception {
        // Both entries are dereferenced here, so an unstamped page fails the test rather than
        // being skipped.
        for (PRStream image : watermarkText("DRAFT")) {
            // The decoded SMask stream has one alpha byte per pixel, row by row, which is what
            // slantNear indexes.
            byte[] alpha = PdfReader.getStreamBytes((PRStream) PdfReader.getPdfObject(image.get(PdfName.SMASK)));
            int max = 0;
            // b & 0xff turns the signed byte into 0 to 255; without it, alpha above 127 would read
            // as negative.
            for (byte b : alpha) max = Math.max(max, b & 0xff);
            // 127 is 255 halved and rounded down, so the strongest text pixel is half opaque; a
            // fully opaque pixel would fail this.
            assertEquals("half opacity", 127, max);
            // the slant of the word nearest the page centre (its letters joined within 4 px)
            double angle = slantNear(alpha, 612, 792, 306, 396);
            // The axis of a rasterised word is only approximate, hence the 8 degree tolerance
            // around 45.
            assertTrue("angle " + angle, Math.abs(angle - 45) < 8);
        }
    }

    @Test
    public void emptyTextSavesThePagesWithNothingDrawn() throws Exception {
        // With empty text, each page still gets an image, but it carries no soft mask.
        for (PRStream image : watermarkText("")) {
            assertNull("nothing half seen", image.get(PdfName.SMASK));
            byte[] rgb = PdfReader.getStreamBytes(image);
            // rgb[i % 3] compares each byte with the same channel of the first pixel; for example,
            // byte 4 is checked against byte 1, so every pixel has one colour.
            for (int i = 0; i < rgb.length; i++) assertEquals("one colour, keyed out", rgb[i % 3], rgb[i]);
        }
    }

    @Test
    public void anEndPageOfOneLeavesPageTwoWithoutTheWatermark() throws Exception {
        // the user steps the end page down to 1 and applies: page 1 gets the watermark, page 2 none
        PRStream[] stamped = watermarkText("DRAFT", true);
        assertTrue("page 1 stamped", stamped[0] != null);
        assertNull("page 2 left alone", stamped[1]);
    }

    /**
     * Finds the pixel with alpha above 60 nearest (cx, cy) and flood-fills every such pixel within
     * 4 px of one already reached. It returns the angle of the blob's principal axis in degrees,
     * with y counting rows downward.
     */
    private static double slantNear(byte[] alpha, int w, int h, int cx, int cy) {
        // With no pixel above 60, start stays -1 and seen[start] below throws
        // ArrayIndexOutOfBoundsException.
        int start = -1;
        for (int i = 0; i < alpha.length; i++) {
            // The comparison is strict, so a tie in distance keeps the lower index.
            if ((alpha[i] & 0xff) > 60 && (start < 0 || dist(i, w, cx, cy) < dist(start, w, cx, cy))) start = i;
        }
        // A pixel is marked when it is queued, not when it is polled, so each pixel enters the
        // queue once.
        boolean[] seen = new boolean[alpha.length];
        java.util.ArrayDeque<Integer> todo = new java.util.ArrayDeque<>();
        todo.add(start);
        seen[start] = true;
        // Running count, sums and products give the mean and second moments without storing the
        // pixels.
        double n = 0, sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
        while (!todo.isEmpty()) {
            // The index is row-major with width w, so x = p % w and y = p / w; for example, p =
            // 1225 with w = 612 gives x = 1 and y = 2.
            int p = todo.poll(), x = p % w, y = p / w;
            n++; sx += x; sy += y; sxx += x * x; syy += y * y; sxy += x * y;
            // The 9 by 9 window joins letters separated by up to 4 px, so a whole word forms one
            // blob.
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    // q may be out of range for edge pixels, but it is read only after the bounds
                    // checks pass, thanks to short-circuit evaluation.
                    int q = (y + dy) * w + x + dx;
                    if (x + dx >= 0 && x + dx < w && y + dy >= 0 && y + dy < h && !seen[q] && (alpha[q] & 0xff) > 60) {
                        seen[q] = true;
                        todo.add(q);
                    }
                }
            }
        }
        // Means of x and y over the blob, used to centre the moments.
        double mx = sx / n, my = sy / n;
        // This is half of atan2(2·cov, varX − varY). For points on y = x, cov > 0 and varX = varY,
        // so atan2 gives 90° and the result is 45°.
        return Math.toDegrees(0.5 * Math.atan2(2 * (sxy / n - mx * my), sxx / n - mx * mx - (syy / n - my * my)));
    }

    private static double dist(int i, int w, int cx, int cy) {
        // The Euclidean distance from the pixel at index i, split by width w, to (cx, cy).
        return Math.hypot(i % w - cx, i / w - cy);
    }

    @Test
    public void thePictureAbovePickAPdfAsksForAPdfAndShowsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = PdfToImagesTest.makePdf(new File(context.getCacheDir(), "one.pdf"), new float[][]{{612, 792}}, new int[]{Color.LTGRAY});
        // This activity is built without an intent, which is the same empty start the watermark
        // helper uses.
        PdfWatermarkActivity1 activity = Robolectric.buildActivity(PdfWatermarkActivity1.class).setup().get();
        activity.findViewById(R.id.back_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick intent's MIME type limits the picker to PDF documents.
        assertEquals("application/pdf", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PdfToImagesTest.picked(pdf)));
        PdfToImagesTest.waitFor(() -> activity.getSnapshotBitmap() != null);
        // The snapshot is the first page's render; after the wait, it must still be present.
        assertTrue(activity.getSnapshotBitmap() != null);    // its first page
    }

    @Test
    public void backAtTheStartLeaves() {
        PdfWatermarkActivity1 activity = Robolectric.buildActivity(PdfWatermarkActivity1.class).setup().get();
        // The dispatcher runs the screen's back handling as a system back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // With no document loaded, back finishes the activity instead of stepping back within the
        // screen.
        assertTrue(activity.isFinishing());
    }
}
