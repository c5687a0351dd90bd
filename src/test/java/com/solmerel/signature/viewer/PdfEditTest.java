/*
 * Robolectric tests for the PDF viewer's editing: each test opens a test PDF from PdfViewerTest's
 * helpers and picks tools by their position in the Edit button's list. Touches are given as
 * fractions of page 1's rectangle in view coordinates. Each save writes a copy under inProg, which
 * is reopened with pdfbox to check annotation subtypes and contents, their rectangles and the
 * image XObjects drawn into the page. Pixel counts over a redraw of the viewer check what is
 * shown. Signatures come back from the signing screens through static AppState fields that the
 * test fills before delivering RESULT_OK, so their order is set: fill the field, then deliver the
 * result, then tap where it goes.
 */
package com.solmerel.signature.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.document.PdfAnnotationHelper;

import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Editing in the viewer: the Edit button's tools, undo, the eraser, signatures from the signing screens, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfEditTest {
    // The Edit button's list: Highlight, Freehand, Text note, Date, Eraser, Undo, Done, then the toolbar's tools.
    private static final int HIGHLIGHT = 0, FREEHAND = 1, NOTE = 2, DATE = 3, ERASER = 4, UNDO = 5, DONE = 6;
    /**
     * These indexes must follow the list's order; inserting or moving an entry there shifts every
     * later constant.
     */
    private static final int UNDERLINE = 7, STRIKE_OUT = 8, LINE = 9, BOX = 10, TICK = 11, CROSS = 12, SHAPES = 13, STAMPS = 14, PHOTO = 15;

    /**
     * FileProvider keeps its authority-to-paths lookups in a static map that outlives one test;
     * clearing it makes lookups read the roots again for the current application.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private, so it is reached by name through reflection, and a rename in the
        // library would break this setup.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a list entry by position; the same number is passed as position and id.
     */
    private static void tool(PDFViewActivity activity, int which) {
        activity.findViewById(R.id.edit_btn).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, which, which);
        idle();
    }

    /** A finger moved over page 1, from and to points given as fractions of the page's width and height. */
    private static void drag(PDFViewActivity activity, float x1, float y1, float x2, float y2) {
        // getPageRect(0) is page 1's rectangle in view coordinates; for example a left of 40 and a
        // width of 1000 turn x1 0.05 into 90.
        RectF page = activity.pdfView.getPageRect(0);
        float ax = page.left + x1 * page.width(), ay = page.top + y1 * page.height();
        float bx = page.left + x2 * page.width(), by = page.top + y2 * page.height();
        long down = SystemClock.uptimeMillis();
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // Eight MOVE events, 16 ms apart, step evenly from start to end; step i is i/8 of the way,
        // and the UP follows at 200 ms.
        for (int i = 1; i <= 8; i++) {
            activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE,
                    ax + (bx - ax) * i / 8, ay + (by - ay) * i / 8, 0));
        }
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, bx, by, 0));
        idle();
    }

    private static void tap(PDFViewActivity activity, float x, float y) {
        RectF page = activity.pdfView.getPageRect(0);
        float px = page.left + x * page.width(), py = page.top + y * page.height();
        long down = SystemClock.uptimeMillis();
        // The finger is held for only 50 ms, short enough to count as a tap and not a long press.
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, px, py, 0));
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, px, py, 0));
        // a single tap is told once the time for a second one has passed
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    private static void note(PDFViewActivity activity, String text, float x, float y) {
        // A note is made by choosing the tool, typing into its dialog, confirming, and then
        // tapping where it goes.
        tool(activity, NOTE);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.input_field)).setText(text);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        tap(activity, x, y);
    }

    /** Save, then the copy in getExternalFilesDir(null)/inProg, as pdfbox reads it. */
    private static PDDocument save(PDFViewActivity activity) throws Exception {
        // Save rewrites the copy at inProg/three.pdf, and getSavedUri must point to that same
        // file.
        activity.findViewById(R.id.iv_save).performClick();
        idle();
        File saved = new File(activity.getExternalFilesDir(null), "inProg/three.pdf");
        assertEquals(saved.getAbsolutePath(), PDFViewActivity.getSavedUri().getPath());
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // The caller owns the returned document and must close it.
        return PDDocument.load(saved);
    }

    /**
     * Lists each annotation as its subtype, with ":" and its contents added when there are any;
     * for example "FreeText:Hello note", or just "Ink".
     */
    private static List<String> annotations(PDPage page) throws Exception {
        List<String> found = new ArrayList<>();
        for (PDAnnotation annotation : page.getAnnotations()) {
            found.add(annotation.getSubtype() + (annotation.getContents() != null ? ":" + annotation.getContents() : ""));
        }
        return found;
    }

    /**
     * Draws the whole viewer into a bitmap and counts pixels whose channels are each within 40 of
     * the colour; for example (230, 240, 30) counts as yellow.
     */
    private static int pixelsLike(PDFViewActivity activity, int color) {
        Bitmap bitmap = Bitmap.createBitmap(activity.pdfView.getWidth(), activity.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.pdfView.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void highlightInkNoteAndDateAreSavedAndShownAgain() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        // the Edit button's picture is as high as its neighbours', so that its label shows whole
        assertEquals(((android.widget.TextView) activity.findViewById(R.id.iv_share)).getCompoundDrawables()[1].getIntrinsicHeight(),
                ((android.widget.TextView) activity.findViewById(R.id.edit_btn)).getCompoundDrawables()[1].getIntrinsicHeight());
        // A yellow count of zero before highlighting shows the later yellow comes from the
        // highlight.
        assertEquals(0, pixelsLike(activity, Color.YELLOW));
        tool(activity, HIGHLIGHT);
        // A drag across 5% to 90% of the width, at 5.5% of the height, runs along the first line
        // of text.
        drag(activity, 0.05f, 0.055f, 0.9f, 0.055f);
        tool(activity, FREEHAND);
        drag(activity, 0.7f, 0.7f, 0.9f, 0.9f);
        note(activity, "Hello note", 0.1f, 0.7f);
        tool(activity, DATE);
        tap(activity, 0.1f, 0.8f);
        // DONE leaves the edit mode before saving.
        tool(activity, DONE);

        PDDocument saved = save(activity);
        // The expected date uses the editor's own format and the default locale, so it matches
        // whatever format the editor writes.
        String today = new SimpleDateFormat(activity.pdfView.pageEditor.dateFormat, Locale.getDefault()).format(new Date());
        // The annotations keep the order they were made in.
        assertEquals(List.of("Highlight", "Ink", "FreeText:Hello note", "FreeText:" + today), annotations(saved.getPage(0)));
        // the highlight lies over the first line of text (near the top of the page)
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle rect = saved.getPage(0).getAnnotations().get(0).getRectangle();
        // PDF y grows upward, so values near 800 lie near the top of the page; a width over 400
        // comes from the long drag.
        assertTrue(rect.getUpperRightY() > 780 && rect.getLowerLeftY() < 800 && rect.getWidth() > 400);
        assertEquals(0, annotations(saved.getPage(1)).size());
        saved.close();
        // the viewer now shows the saved copy, with its annotations drawn
        assertTrue(pixelsLike(activity, Color.YELLOW) > 100);
        assertTrue(pixelsLike(activity, Color.BLUE) > 20);
    }

    @Test
    public void undoTakesBackTheLastEditAndTheEraserRemovesOne() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        note(activity, "first", 0.1f, 0.6f);
        note(activity, "second", 0.1f, 0.8f);
        // Undo removes only the last edit, the second note.
        tool(activity, UNDO);
        tool(activity, DONE);
        PDDocument saved = save(activity);
        assertEquals(List.of("FreeText:first"), annotations(saved.getPage(0)));
        saved.close();

        // The viewer still shows the saved copy with the first note when the eraser is chosen.
        tool(activity, ERASER);
        tap(activity, 0.7f, 0.3f);    // nothing there: nothing removed
        // This tap falls just beside where the first note was placed, at (0.1, 0.6), so it hits
        // that note.
        tap(activity, 0.11f, 0.605f);
        tool(activity, DONE);
        saved = save(activity);
        assertEquals(List.of(), annotations(saved.getPage(0)));
        saved.close();
    }

    @Test
    public void undoTakesBackAnUnderline() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        tool(activity, UNDERLINE);
        drag(activity, 0.05f, 0.05f, 0.3f, 0.06f);    // the start of the line of text, as the toolbar's tools do
        // Undo must also take back a text markup made by drag, not only notes.
        tool(activity, UNDO);
        PDDocument saved = save(activity);
        assertEquals(List.of(), annotations(saved.getPage(0)));
        saved.close();
    }

    /** Sign, the sheet's add card, then one of the signing screens; the screen the viewer started is given back. */
    private static Intent startSigning(PDFViewActivity activity, int option) {
        activity.findViewById(R.id.iv_sign).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.addCard).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
        // The check requires the EXTRA_FROM_PDF extra to be set to true; the false default means a
        // missing extra fails.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertTrue(asked.getBooleanExtra(state.AppState.EXTRA_FROM_PDF, false));
        return asked;
    }

    private static Bitmap solid(int color) {
        // A 300 by 100 bitmap filled with one opaque colour.
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void signaturesFromTheSigningScreensArePlacedWhereTapped() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        // Two distinct colours let the typed and the drawn signatures be told apart in the pixel
        // counts.
        int green = Color.rgb(0, 160, 0), magenta = Color.rgb(200, 0, 200);
        Intent typed = startSigning(activity, R.id.sign_option_type);
        assertEquals(AutoSignActivity.class.getName(), typed.getComponent().getClassName());
        // the typed-signature screen leaves its picture in AppState.resultBitmap and finishes with RESULT_OK
        state.AppState.resultBitmap = solid(green);
        // The viewer reads AppState.resultBitmap when the result arrives; nothing is drawn until
        // the tap places it.
        shadowOf(activity).receiveResult(typed, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(0, pixelsLike(activity, green));
        tap(activity, 0.5f, 0.8f);
        assertTrue(pixelsLike(activity, green) > 500);

        // the drawing screen leaves its picture in AppState.result: that one is placed, not the typed one again;
        // put on the line of text, its strokes lie over the page and the text around them is still seen
        Intent drawn = startSigning(activity, R.id.sign_option_draw);
        assertEquals(com.solmerel.signature.New_UI.ManualSign.ManualActivity.class.getName(), drawn.getComponent().getClassName());
        // This bitmap is transparent except for a magenta band from y 75 to 95, so only that band
        // should cover the page.
        Bitmap strokes = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        new Canvas(strokes).drawRect(10, 75, 290, 95, paint(magenta));
        state.AppState.result = strokes;
        shadowOf(activity).receiveResult(drawn, Activity.RESULT_OK, new Intent());
        idle();
        // The grey count before placing gives the baseline for the text that must stay visible.
        int text = pixelsLike(activity, Color.GRAY);    // the text's pixels, at this size grey
        tap(activity, 0.5f, 0.055f);
        assertTrue(pixelsLike(activity, magenta) > 500);
        // Over 97% of the grey must remain; for example a baseline of 10,000 allows fewer than 300
        // to be lost.
        assertTrue(pixelsLike(activity, Color.GRAY) > text * 0.97);

        PDDocument saved = save(activity);
        int images = 0;
        // Only image XObjects are counted; each placed signature should add one, two in all.
        for (com.tom_roush.pdfbox.cos.COSName name : saved.getPage(0).getResources().getXObjectNames()) {
            if (saved.getPage(0).getResources().getXObject(name) instanceof com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) {
                images++;
            }
        }
        assertEquals(2, images);
        saved.close();
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    @Test
    public void aScannedSignatureIsPlacedAsInkThatLeavesThePageSeen() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        // The red square's pixel count before signing is kept to check that the placed ink leaves
        // the square visible.
        int red = Color.rgb(220, 0, 0), square = pixelsLike(activity, red);
        // Camera permission is granted so the scan screen's camera button can start the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Intent asked = startSigning(activity, R.id.sign_option_scan);
        // The scan screen is built from the viewer's own intent, so it carries the from-PDF flag.
        ScanSignActivity scan = Robolectric.buildActivity(ScanSignActivity.class, asked).setup().get();
        scan.findViewById(R.id.cameraButton).performClick();
        Intent camera = shadowOf(scan).getNextStartedActivity();
        // the camera leaves its whole picture for the crop screen, which answers with its crop: ink on paper
        state.AppState.bitmap = solid(Color.rgb(235, 230, 215));
        // The crop is paper-coloured with a dark bar from x 20 to 280 and y 45 to 55, standing for
        // a line of ink.
        Bitmap crop = solid(Color.rgb(235, 230, 215));
        new Canvas(crop).drawRect(20, 45, 280, 55, paint(Color.rgb(25, 25, 35)));
        state.AppState.sharedBitmap = crop;
        // The result carries no data; the screen reads its pictures from AppState.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        scan.findViewById(R.id.doneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The viewer receives the scan screen's RESULT_OK on the intent it had started.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent());
        idle();
        int dark = pixelsLike(activity, Color.BLACK);
        tap(activity, 0.42f, 0.525f);    // on the red square
        // Over 200 more dark pixels after the tap show the ink was placed.
        assertTrue(pixelsLike(activity, Color.BLACK) > dark + 200);    // the ink
        // Keeping at least 85% of the red means the paper colour around the ink did not cover the
        // square.
        assertTrue(pixelsLike(activity, red) > square * 0.85);    // the square around it

        PDDocument saved = save(activity);
        com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject placed = null;
        for (com.tom_roush.pdfbox.cos.COSName name : saved.getPage(0).getResources().getXObjectNames()) {
            // The loop keeps the last XObject, and the only one expected is the placed scan.
            placed = (com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) saved.getPage(0).getResources().getXObject(name);
        }
        assertNotNull(placed.getSoftMask());    // transparent where there is no ink
        saved.close();
        assertTrue(pixelsLike(activity, red) > square * 0.85);    // and so the saved copy is shown
    }

    @Test
    public void eachSavedSignatureIsPickedFromTheSheet() throws Exception {
        int green = Color.rgb(0, 160, 0), magenta = Color.rgb(200, 0, 200);
        // The two signature PNGs are written before the viewer opens, named by their colour
        // values.
        File dir = new File(com.solmerel.signature.Utils.MyApplication.getSignaturesPath());
        for (int color : new int[]{green, magenta}) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, color + ".png"))) {
                solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        // Position 0 is the add card, so positions 1 and 2 are the two saved signatures.
        for (int position = 1; position <= 2; position++) {
            activity.findViewById(R.id.iv_sign).performClick();
            idle();
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvParentFile);
            assertEquals(3, list.getAdapter().getItemCount());    // the add card, then the two signatures
            RecyclerView.Adapter adapter = list.getAdapter();
            // The holder is created and bound directly, without a layout pass, and then its image
            // is clicked.
            RecyclerView.ViewHolder item = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(item, position);
            item.itemView.findViewById(R.id.imageView).performClick();
            idle();
            // The first signature is placed at 30% of the height and the second at 80%, so they do
            // not overlap.
            tap(activity, 0.5f, position == 1 ? 0.3f : 0.8f);
        }
        assertTrue(pixelsLike(activity, green) > 500);
        assertTrue(pixelsLike(activity, magenta) > 500);
    }

    private static int images(PDPage page) throws Exception {
        int images = 0;
        for (com.tom_roush.pdfbox.cos.COSName name : page.getResources().getXObjectNames()) {
            if (page.getResources().getXObject(name) instanceof com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) {
                images++;
            }
        }
        return images;
    }

    @Test
    public void toolbarToolsMarkTextAndPlaceShapesAndPhotos() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        tool(activity, UNDERLINE);
        // Picking UNDERLINE must switch the viewer into its underline edit mode.
        assertEquals(PDFViewActivity.EditMode.UnderLine, activity.editMode);
        drag(activity, 0.05f, 0.05f, 0.3f, 0.06f);
        tool(activity, STRIKE_OUT);
        drag(activity, 0.4f, 0.05f, 0.7f, 0.06f);
        tool(activity, LINE);
        tap(activity, 0.2f, 0.3f);
        tool(activity, BOX);
        tap(activity, 0.4f, 0.3f);
        tool(activity, TICK);
        tap(activity, 0.6f, 0.3f);
        tool(activity, CROSS);
        tap(activity, 0.8f, 0.3f);
        tap(activity, 0.8f, 0.9f);    // the cross is placed once: this tap places nothing
        // The shapes and stamps tools each open a sheet; its first item is picked and placed at a
        // different x.
        for (int sheet : new int[]{SHAPES, STAMPS}) {
            tool(activity, sheet);
            androidx.recyclerview.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
            idle();
            tap(activity, sheet == SHAPES ? 0.2f : 0.4f, 0.5f);
        }

        tool(activity, PHOTO);
        // The photo tool starts a picker; the test answers with a file URI to a green PNG.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            solid(Color.rgb(0, 160, 0)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        idle();
        tap(activity, 0.5f, 0.75f);

        PDDocument saved = save(activity);
        assertEquals(List.of("Underline", "StrikeOut"), annotations(saved.getPage(0)));
        // the underline lies under the start of the line of text, the strike-out over the rest
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle under = saved.getPage(0).getAnnotations().get(0).getRectangle();
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle strike = saved.getPage(0).getAnnotations().get(1).getRectangle();
        // The underline's right edge lies left of the strike-out's left edge, so each covers its
        // own part of the line.
        assertTrue(under.getUpperRightY() > 780 && under.getUpperRightX() < strike.getLowerLeftX());
        // line, box, tick, cross, a shape, a stamp and the photo are drawn into the page
        assertEquals(7, images(saved.getPage(0)));
        saved.close();
        // Green comes from the placed photo in the saved copy the viewer now shows.
        assertTrue(pixelsLike(activity, Color.rgb(0, 160, 0)) > 500);
    }

    /**
     * The timeout fails the test after 120 seconds instead of letting a freeze hang the run.
     */
    @Test(timeout = 120_000)
    public void underliningThePagesLastCharacterAloneFinishes() throws Exception {
        PDFViewActivity activity = PdfViewerTest.open(PdfViewerTest.pdf(3, null));
        // the user underlines only the full stop that ends page 1's text, and the underline is made (the screen does not freeze)
        PdfAnnotationHelper pages = activity.pdfView.annotationHelper;
        // The last character's index is the page's character count minus one.
        int last = (int) pages.pdfiumCore.countCharactersOnPage(pages.document, 0) - 1;
        PdfiumCore.RectangleF stop = pages.pdfiumCore.getCharBox(0, last, pages.document);
        // The character's centre divided by the page width gives the drag's start fraction; for
        // example a centre of 300 on a page 600 wide gives 0.5.
        float x = (stop.left + stop.right) / 2 / activity.pdfView.pdfFile.getOriginalPageSize(0).getWidth();
        tool(activity, UNDERLINE);
        // Past that point there is no more text on the line, so only the final character lies
        // under the drag.
        drag(activity, x, 0.05f, 0.95f, 0.06f);

        PDDocument saved = save(activity);
        assertEquals(List.of("Underline"), annotations(saved.getPage(0)));
        com.tom_roush.pdfbox.pdmodel.common.PDRectangle under = saved.getPage(0).getAnnotations().get(0).getRectangle();
        // A left edge beyond 250 with a width under 20 points covers a single character.
        assertTrue(under.getLowerLeftX() > 250 && under.getWidth() < 20);
        saved.close();
    }
}
