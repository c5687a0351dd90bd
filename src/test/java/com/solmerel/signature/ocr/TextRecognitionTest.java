package com.solmerel.signature.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.solmerel.signature.Activities.Scanner_Activity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.PdfOcrActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.ShadowCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Text from an image (OCR), text from a PDF, and barcodes (jobs.md J27, J28). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCameraView.class)
public class TextRecognitionTest {

    static File png(String name, String words) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (words != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(64);
            canvas.drawText(words, 40, 170, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Answers the picker the activity just started with the file. */
    static void pick(Activity activity, File file) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void imageTextIsReadAndCopiedAndAnImageWithoutTextEmptiesTheResult() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // as the Dashboard's image-to-text card (DashboardActionListener case 8) starts it
        ImageOcrActivity ocr = Robolectric.buildActivity(ImageOcrActivity.class, new Intent(context, ImageOcrActivity.class)).setup().get();
        EditText result = ocr.getBinding().ocrResultText;

        ocr.getBinding().galleryButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        pick(ocr, png("hello.png", "HELLO WORLD 2026"));
        waitFor(() -> result.getText().toString().contains("HELLO WORLD 2026"));

        ocr.findViewById(R.id.camera_button).performClick();    // the button labelled Copy
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("HELLO WORLD 2026"));

        ocr.getBinding().galleryButton.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        pick(ocr, png("blank.png", null));
        waitFor(() -> result.getText().toString().trim().isEmpty());
    }

    @Test
    public void pdfTextOfBothPagesIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = new File(context.getCacheDir(), "two.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("First page says ALPHA BRAVO"));
        document.newPage();
        document.add(new Paragraph("Second page says CHARLIE DELTA"));
        document.close();

        // as Tools' card (ToolsItemClickListener case 12) starts it
        PdfOcrActivity screen = Robolectric.buildActivity(PdfOcrActivity.class, new Intent(context, PdfOcrActivity.class)).setup().get();
        screen.findViewById(R.id.toolbarLayout).performClick();    // pick a PDF
        pick(screen, pdf);
        String text = ((EditText) screen.findViewById(R.id.ocrResultText)).getText().toString();
        assertEquals("First page says ALPHA BRAVO\nSecond page says CHARLIE DELTA\n", text);
    }

    @Test
    public void aQrCodeSeenInQrModeShowsItsValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/hE-qr-42", BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        File qr = new File(context.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", qr.getPath());

        DocumentScanActivity scan = Robolectric.buildActivity(DocumentScanActivity.class, new Intent(context, DocumentScanActivity.class)).setup().get();
        scan.selectMode("Qr Scan");    // what the tools sheet's QR entry does (MenuItemClickListener)
        scan.findViewById(R.id.captureButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView value = sheet.findViewById(R.id.bar_code_value);
        assertNotNull(value);
        assertTrue(value.getText().toString().contains("Url =https://example.org/hE-qr-42"));
        DocumentScanActivity.currentMode = DocumentScanActivity.ScanMode.SINGLE;
    }

    @Test
    public void scannerAsksOnTheFirstBackAndYesLeaves() {
        Scanner_Activity scanner = Robolectric.buildActivity(Scanner_Activity.class).setup().get();
        scanner.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
    }
}
