/*
 * Robolectric tests that drive the stamp editor screen through its own buttons, dialogs, menu and
 * touch events, then check what it saved or drew. The main looper is drained after each step, so
 * work posted by a click has run before the next view or dialog is read. The tests cover several
 * flows: a circle plus bold coloured text is exported as a PNG and a JSON file and then reopened
 * in a fresh activity by name; a PDF is exported through a create-document request that the test
 * answers with a FileProvider URI; and the shape sheet, the rectangle height slider and the
 * bundled stamps sheet are each exercised. Colours are checked by counting pixels in a range of
 * values rather than by comparing exact bitmaps, which needs the native graphics mode.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import shapes.CircleStamp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Stamp maker: a round stamp with a green text saved as PNG with its JSON opens again as the same stamp; the shape and stamps sheets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampMakerTest {

    /**
     * Runs every task queued on the main looper up to the current time; clicks and dialog shows
     * post their work there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedStampReloadsFromItsJson() {
        // setup() takes the activity through create, start and resume, so its views and stamp view
        // exist before the first click.
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.addCircleButton).performClick();
        idle();
        // The circle button's stamp is expected first in the draw list; its radius, centre, stroke
        // width and stroke colour are kept to compare after the reload.
        CircleStamp made = (CircleStamp) maker.stampView.getStampsToDraw().get(0);
        float radius = made.radius, x = made.getPosition().x, y = made.getPosition().y, width = made.strokeWidth;
        int stroke = made.strokeColor;
        // APPROVED in green: the text sheet, then the text colour pad.
        maker.findViewById(R.id.addTextButton).performClick();
        idle();
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.sign_text_input)).setText("APPROVED");
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_text_add).performClick();
        idle();
        // Bold is set on the text just added; the reload later checks it through the typeface.
        maker.findViewById(R.id.btnToggleBold).performClick();
        maker.findViewById(R.id.btnTextColor).performClick();
        idle();
        // The tap lands at one third of the pad's width and 45% of its height, a point the green
        // count below takes to give green.
        android.view.View pad = ShadowDialog.getLatestDialog().findViewById(R.id.colorView);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // DOWN and UP share the same time t, so the pad sees a tap at one point rather than a
            // drag.
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, pad.getWidth() / 3f, pad.getHeight() * 0.45f, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        idle();
        // clickMenuItem calls the activity's options-item handling for the export item as a user
        // tap would.
        shadowOf(maker).clickMenuItem(R.id.action_export);
        idle();
        // The save-as-stamp option of the export sheet writes Stamp1.png under the external
        // "Stamps" folder and Stamp1.json in the internal files folder, as the checks below
        // expect.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_sign_save_layout).performClick();
        idle();
        File png = new File(maker.getExternalFilesDir("Stamps"), "Stamp1.png");
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeFile(png.getAbsolutePath());
        int green = 0;
        for (int py = 0; py < image.getHeight(); py++) {
            for (int px = 0; px < image.getWidth(); px++) {
                int c = image.getPixel(px, py);
                // A pixel counts as green only when green is above 180 and red and blue are both
                // under 80, so the circle's stroke and the background do not add to the count.
                if (android.graphics.Color.green(c) > 180 && android.graphics.Color.red(c) < 80 && android.graphics.Color.blue(c) < 80) green++;
            }
        }
        assertTrue("green text pixels: " + green, green > 20);
        // The JSON file is what the reopened activity reads; the PNG alone would not bring the
        // stamps back.
        assertTrue(new File(maker.getFilesDir(), "Stamp1.json").exists());

        // The Stamps tab opens a stamp with the file's name less its extension.
        StampMakerActivity reopened = Robolectric.buildActivity(StampMakerActivity.class,
                new Intent().putExtra("filepath", "Stamp1")).setup().get();
        idle();
        // The reload keeps the saved order: the circle at index 0 and the text at index 1.
        assertEquals(2, reopened.stampView.getStampsToDraw().size());
        com.solmerel.signature.StampMaker.stamp.StampText text = (com.solmerel.signature.StampMaker.stamp.StampText) reopened.stampView.getStampsToDraw().get(1);
        assertEquals("APPROVED", text.getText());
        assertTrue(text.getFillPaint().getTypeface().isBold());    // drawn bold, as it was saved
        CircleStamp loaded = (CircleStamp) reopened.stampView.getStampsToDraw().get(0);
        assertEquals(stroke, loaded.strokeColor);
        // The radius may differ by 2% of itself, for example 200 allows 196 to 204; the centre may
        // differ by 2 pixels.
        assertEquals(radius, loaded.radius, radius * 0.02f);
        assertEquals(width, loaded.strokeWidth, 0.01f);    // the ring drawn as it was saved
        assertEquals(x, loaded.getPosition().x, 2f);
        assertEquals(y, loaded.getPosition().y, 2f);
    }

    @Test
    public void aTextOfTwoLinesIsLaidOutOnTwoLines() {
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.addTextButton).performClick();
        idle();
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.sign_text_input)).setText("APPROVED\nBY JANE ROE");
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_text_add).performClick();
        idle();
        // With no shape added first, the text is the only stamp, at index 0.
        com.solmerel.signature.StampMaker.stamp.StampText text = (com.solmerel.signature.StampMaker.stamp.StampText) maker.stampView.getStampsToDraw().get(0);
        android.text.Layout lines = text.getFillLayout();
        // The newline must give exactly two layout lines; two lines at normal spacing are about
        // twice getFontSpacing, so with a spacing of 50 the height must stay under 150.
        assertEquals(2, lines.getLineCount());
        // each line as high as the font's lines: no letter is moved up or down
        assertTrue("height " + lines.getHeight(), lines.getHeight() < 3 * text.getFillPaint().getFontSpacing());
    }

    @Test
    public void stampIsSavedAsAOnePagePdfInTheFileTheUserNames() throws Exception {
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.addCircleButton).performClick();
        idle();
        // Back lets the new circle go, then asks before leaving (its ad slot is the ad view); Cancel stays.
        maker.getOnBackPressedDispatcher().onBackPressed();
        // The first press only lets go of the new circle; this second press is the one that opens
        // the leave dialog.
        maker.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Cancel must close the dialog and leave the activity running with its circle still drawn.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button_2).performClick();
        assertTrue(!maker.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        // The stroke colour is kept so the ring can be found in the rendered PDF page.
        int stroke = ((CircleStamp) maker.stampView.getStampsToDraw().get(0)).strokeColor;
        shadowOf(maker).clickMenuItem(R.id.action_export);
        idle();
        // The PDF option must start ACTION_CREATE_DOCUMENT for a result, suggesting Stamp.pdf as
        // the title.
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_save_pdf).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.getAction());
        assertEquals("Stamp.pdf", asked.intent.getStringExtra(Intent.EXTRA_TITLE));
        // the picker answers with the new file the user named
        File out = new File(maker.getCacheDir(), "approved.pdf");
        // createNewFile returns true only if the file did not exist yet, so no earlier output is
        // read.
        assertTrue(out.createNewFile());
        // The authority must be the package name plus ".provider", and its declared paths must
        // cover the cache folder, or getUriForFile throws.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(maker, maker.getPackageName() + ".provider", out);
        // The result is delivered as if the picker had answered, and the activity writes the PDF
        // through that content URI.
        shadowOf(maker).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        // pdfbox's Android port needs its resource loader set up with a context before a document
        // is loaded or rendered.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(maker);
        try (com.tom_roush.pdfbox.pdmodel.PDDocument pdf = com.tom_roush.pdfbox.pdmodel.PDDocument.load(out)) {
            assertEquals(1, pdf.getNumberOfPages());
            android.graphics.Bitmap page = new com.tom_roush.pdfbox.rendering.PDFRenderer(pdf).renderImage(0);
            int ring = 0;
            for (int py = 0; py < page.getHeight(); py++) {
                for (int px = 0; px < page.getWidth(); px++) {
                    int c = page.getPixel(px, py);
                    // Each channel must lie within 40 of the stroke colour; more than 100 such
                    // pixels means the ring reached the page.
                    if (Math.abs(android.graphics.Color.red(c) - android.graphics.Color.red(stroke)) < 40
                            && Math.abs(android.graphics.Color.green(c) - android.graphics.Color.green(stroke)) < 40
                            && Math.abs(android.graphics.Color.blue(c) - android.graphics.Color.blue(stroke)) < 40) ring++;
                }
            }
            assertTrue("stamp ring pixels: " + ring, ring > 100);
        }
    }
    @Test
    public void eachOptionOfTheShapeSheetAddsItsShape() {
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        // The four option ids are in the order the sheet lists its shapes.
        int[] options = {R.id.headerCloseButton, R.id.headerCloseButton2, R.id.headerCloseButton3, R.id.headerCloseButton4};
        java.util.Set<Class<?>> shapes = new java.util.HashSet<>();
        for (int i = 0; i < options.length; i++) {
            maker.findViewById(R.id.addShapeButton).performClick();
            idle();
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(options[i]).performClick();
            idle();
            // Each option must close its sheet and add exactly one stamp, so after option i the
            // list holds i + 1.
            assertTrue(!sheet.isShowing() && maker.stampView.getStampsToDraw().size() == i + 1);
            shapes.add(maker.stampView.getStampsToDraw().get(i).getClass());
        }
        // The set keeps one entry per class, so four options giving three classes means two of
        // them share a class.
        assertEquals(3, shapes.size());    // circle and oval (both round), rectangle, polygon
    }

    @Test
    public void aRectanglesHeightSliderRunsUpToTheStampViewsHeightAndDraws() {
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.addShapeButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.headerCloseButton3).performClick();    // a rectangle
        idle();
        com.google.android.material.slider.Slider height = maker.findViewById(R.id.sliderHeightRectangle);
        // An off-screen 1080 by 200 canvas is enough to run the slider's drawing code.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 200, android.graphics.Bitmap.Config.ARGB_8888));
        // the slider shows under the tools from the start; a slider checks its bounds and value as it is drawn
        height.draw(canvas);
        // This button shows the height slider; its upper bound is then expected to equal the stamp
        // view's current height.
        maker.findViewById(R.id.btnHeightRectangle).performClick();
        idle();
        assertTrue(height.isShown());
        assertEquals(maker.stampView.getHeight(), height.getValueTo(), 0f);
        // Drawing again repeats the slider's own check after its upper bound has changed.
        height.draw(canvas);
    }

    @Test
    public void theStampsSheetShowsTheBundledStampsByFolderAndPlacesOne() throws Exception {
        // as the manifest's start-up provider loads them on a device
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.solmerel.signature.androidx-startup");
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds, until the stamps are loaded;
        // each idle runs anything posted to the main thread.
        for (int i = 0; i < 200 && cydevan.AssetUtils.INSTANCE.getStamps().getValue() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        StampMakerActivity maker = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        idle();
        maker.findViewById(R.id.selectStampsButton).performClick();
        idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        com.google.android.material.tabs.TabLayout tabs = sheet.findViewById(R.id.tab_layout);
        StringBuilder names = new StringBuilder();
        // Each tab title is followed by a space, which is why the expected string ends in one.
        for (int i = 0; i < tabs.getTabCount(); i++) names.append(tabs.getTabAt(i).getText()).append(' ');
        assertEquals("Approved Business Shapes ", names.toString());    // the folders of assets/stamps
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.rvStamps);
        // The first tab's folder holds three stamps.
        assertEquals(3, list.getAdapter().getItemCount());
        // The list must be measured and laid out before it creates view holders, or
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 600);
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Placing the picked stamp finishes later, so the test polls again, for up to about 4
        // seconds, until the stamp view has a stamp.
        for (int i = 0; i < 200 && maker.stampView.getStampsToDraw().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The sheet must close, and the placed stamp must be an image stamp rather than a shape or
        // text.
        assertTrue(!sheet.isShowing() && maker.stampView.getStampsToDraw().get(0) instanceof app.editor2.StampImage);
    }
}
