/*
 * Drives the scanner through Robolectric, from the document list into its ID-card, passport,
 * to-text and translate modes, and checks what each mode produces. Every test begins with
 * openScanner. captureAndCrop then feeds a drawn PNG to the shadowed camera, presses capture and
 * the crop screen's Next, and returns whatever the crop screen started. The ID-card tests read the
 * saved PDF back with PdfReader or PDFBox. The text tests poll with waitFor because the recognised
 * words appear only after the main looper has run for a while.
 */
package com.solmerel.signature.scanner;

import static com.solmerel.signature.scanner.DocumentScanTest.nextStarted;
import static com.solmerel.signature.scanner.DocumentScanTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.ShadowCameraView;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The scanner's ID-card, to-text and translate modes (jobs.md J36, J37, J38). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCameraView.class)
public class ScanModesTest {

    /**
     * Draws the words at 64 px onto a 900 by 560 bitmap, black on white or white on any other
     * background, and writes it as a lossless PNG into the app cache under the given name. Reusing
     * a name such as words.png replaces the earlier picture.
     */
    static File picture(String name, int background, String words) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 560, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(background == Color.WHITE ? Color.BLACK : Color.WHITE);
        paint.setTextSize(64);
        // The baseline at y 300 puts the text near the vertical middle of the 560-high picture,
        // starting 40 px from the left edge.
        canvas.drawText(words, 40, 300, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls up to 1000 times, each time running the main looper's pending tasks and then sleeping
     * 20 ms, so it waits at most about 20 seconds. The final assert fails the test if the
     * condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Dashboard scan button: the document list, which opens the scanner at once. */
    static DocumentScanActivity openScanner() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // openGalleryOnStart set to false keeps the list from opening the gallery, so the next
        // activity it starts is taken as the scanner.
        BatchDocActivity batch = start(new Intent(context, BatchDocActivity.class).putExtra("openGalleryOnStart", false));
        return start(nextStarted(batch));
    }

    /** Capture, then Next on the crop screen; gives what the crop screen started. */
    static Activity captureAndCrop(Activity scan, File picture) throws Exception {
        // The path is set before the capture click, which takes its picture from this file. As a
        // system property it stays set for later tests in the same JVM until it is overwritten.
        System.setProperty("camera.picture", picture.getPath());
        scan.findViewById(R.id.captureButton).performClick();
        Activity crop = start(nextStarted(scan));
        crop.findViewById(R.id.nextButton).performClick();
        // What the crop screen starts depends on the mode: a filter screen for the ID-card modes,
        // the text screen for To Text and the translate screen for Translate.
        return start(nextStarted(crop));
    }

    @Test
    public void twoSidedIdCardGivesAOnePagePdfWithBothSides() throws Exception {
        DocumentScanActivity scan = openScanner();
        // Two-sided mode runs capture, crop and filter twice. Done on the first filter screen
        // reopens the scanner for the back side, and Done on the second filter screen starts the
        // preview.
        scan.findViewById(R.id.idCardTwoSidedButton).performClick();
        Activity filter = captureAndCrop(scan, picture("front.png", Color.BLUE, "ID FRONT"));
        filter.findViewById(R.id.doneButton).performClick();
        DocumentScanActivity back = start(nextStarted(filter));    // the scanner again, for the back side
        filter = captureAndCrop(back, picture("back.png", Color.RED, "ID BACK"));
        filter.findViewById(R.id.doneButton).performClick();
        IDCardPreviewActivity preview = start(nextStarted(filter));
        // The preview counts as ready once it holds two stickers, one for each side.
        waitFor(() -> preview.getBinding().stickerHolder.getChildCount() == 2);

        // Saving starts a viewer whose intent carries the PDF's file URI. A single page shows that
        // both sides were laid out on one page rather than on one page each.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Intent viewer = nextStarted(preview);
        Uri uri = viewer.getParcelableExtra("external_document_request_uri");
        PdfReader pdf = new PdfReader(uri.getPath());
        assertEquals(1, pdf.getNumberOfPages());
        pdf.close();
    }

    @Test
    public void passportAndOneSidedIdCardGiveAPdfPageOfThePicture() throws Exception {
        // Both modes go through the same flow and checks, each with a fresh scanner, and card.png
        // is rewritten on each pass.
        int[] buttons = {R.id.passportButton, R.id.idCardOneSidedButton};
        for (int button : buttons) {
            DocumentScanActivity scan = openScanner();
            scan.findViewById(button).performClick();
            Activity filter = captureAndCrop(scan, picture("card.png", Color.BLUE, "CARD"));
            filter.findViewById(R.id.doneButton).performClick();
            IDCardPreviewActivity preview = start(nextStarted(filter));
            waitFor(() -> preview.getBinding().stickerHolder.getChildCount() == 1);

            preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
            Uri uri = nextStarted(preview).getParcelableExtra("external_document_request_uri");
            // PDFBox needs its resources initialised with a context before a document is loaded.
            PDFBoxResourceLoader.init(preview);
            try (PDDocument pdf = PDDocument.load(new File(uri.getPath()))) {
                assertEquals(1, pdf.getNumberOfPages());
                PDResources resources = pdf.getPage(0).getResources();
                // Takes the first image XObject on the page and decodes it to a bitmap.
                Bitmap page = ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getImage();
                int pixel = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);    // the card, not a blank page
                // The card's blue background must show at the centre. A blue value above 150 with
                // red below 100 tells it apart from a white page, and the hex value of the pixel
                // serves as the failure message.
                assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 150 && Color.red(pixel) < 100);
            }
        }
    }

    @Test
    public void scanToTextGivesTheWords() throws Exception {
        DocumentScanActivity scan = openScanner();
        // The text screen shows the recognised words in its titleView field.
        scan.getBinding().tabLayout.getTabAt(4).select();    // "To Text"
        Activity text = captureAndCrop(scan, picture("words.png", Color.WHITE, "HELLO WORLD 2026"));
        EditText result = text.findViewById(R.id.titleView);
        // The check needs the digits as well as the letters to be read.
        waitFor(() -> result.getText().toString().contains("HELLO WORLD 2026"));
    }

    @Test
    public void translateSavesTheTextFile() throws Exception {
        DocumentScanActivity scan = openScanner();
        scan.getBinding().tabLayout.getTabAt(5).select();    // "Translate"
        Activity translate = captureAndCrop(scan, picture("words.png", Color.WHITE, "HELLO WORLD 2026"));
        EditText result = translate.findViewById(R.id.ocr_result_text);
        waitFor(() -> result.getText().toString().contains("HELLO WORLD 2026"));
        // Save first asks in a dialog. Its positive button confirms, and idling the looper
        // afterwards lets the posted save run before the folder is listed.
        translate.findViewById(R.id.second_action_layout).performClick();    // Save
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only files named text … .txt under ImageOcr count. Exactly one such file means a single
        // save, and it must contain the recognised words.
        File[] saved = translate.getExternalFilesDir("ImageOcr").listFiles((dir, name) -> name.startsWith("text ") && name.endsWith(".txt"));
        assertEquals(1, saved.length);
        assertTrue(new String(Files.readAllBytes(saved[0].toPath())).contains("HELLO WORLD 2026"));
    }

    @Test
    public void theToolsSheetListsTheToolUsedAndSwitchesBackToIt() throws Exception {
        DocumentScanActivity scan = openScanner();
        scan.getBinding().tabLayout.getTabAt(4).select();    // "To Text"
        // Using To Text once records it as a recent tool. A second scanner opened on the Single
        // tab then lists it in the tools sheet that documentIcon opens.
        captureAndCrop(scan, picture("words.png", Color.WHITE, "HELLO"));
        DocumentScanActivity again = openScanner();
        again.getBinding().tabLayout.getTabAt(1).select();    // "Single"
        again.findViewById(R.id.documentIcon).performClick();
        androidx.recyclerview.widget.RecyclerView recent = ShadowDialog.getLatestDialog().findViewById(R.id.recent_list);
        waitFor(() -> recent.getChildCount() == 1);
        assertEquals("Text", ((android.widget.TextView) recent.getChildAt(0).findViewById(R.id.tool_name)).getText().toString());
        recent.getChildAt(0).performClick();
        // Tapping the recent entry moves the scanner back to tab 4.
        assertEquals(4, again.getBinding().tabLayout.getSelectedTabPosition());
    }
}
