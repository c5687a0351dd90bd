/*
 * Robolectric tests for making a signature from a picture. A synthetic photo of a dark bar on
 * light paper is fed to the scan screen as if it came back from the camera or crop screens,
 * through AppState.sharedBitmap. After a colour pick and a save, the written PNG must keep the ink
 * in the colour and make the paper transparent. Other tests follow the gallery and PDF paths
 * through the camera screen, call the static extractSignature directly with fixed thresholds, and
 * check the crop screen's adjust sheet. Several tests set shared static fields in AppState before
 * the step that reads them.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import state.AppState;

/** Signature from a photo: dark ink kept in the chosen colour, the paper made transparent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSignatureTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dark ink: a horizontal bar across the middle of light paper. */
    private static Bitmap photo() {
        // The picture is 400x200, filled with a light paper tone, with a dark bar from x 40 to 360
        // and y 90 to 110, so the bar sits centred vertically.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 230, 215));
        Paint ink = new Paint();
        ink.setColor(Color.rgb(25, 25, 35));
        canvas.drawRect(40, 90, 360, 110, ink);
        return bitmap;
    }

    @Test
    public void photographedInkIsSavedBlueOnTransparent() throws Exception {
        // Camera permission is granted up front, so the camera button is expected to start the
        // camera screen, as asserted next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ScanSignActivity activity = Robolectric.buildActivity(ScanSignActivity.class,
                new Intent().setClassName("com.solmerel.signature", ScanSignActivity.class.getName())).setup().get();
        activity.findViewById(R.id.cameraButton).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The crop screen hands its crop over in AppState.sharedBitmap.
        AppState.sharedBitmap = photo();
        // The result carries no data intent, so the picture can only come from the shared bitmap
        // set just above.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();

        activity.findViewById(R.id.colorButton).performClick();
        idle();
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.color_view_2);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and place make a tap at two thirds of the width and 45% of
        // the height, the spot the blue checks below rely on.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, pad.getWidth() * 0.667f, pad.getHeight() * 0.45f, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_color_picker_view).performClick();
        idle();

        activity.findViewById(R.id.saveButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveOption).performClick();
        idle();
        // Exactly one PNG must appear in the signatures folder.
        File[] files = new File(MyApplication.getSignaturesPath()).listFiles();
        assertEquals(1, files.length);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentsPerView_Activity.class.getName(), next.getComponent().getClassName());

        Bitmap png = BitmapFactory.decodeFile(files[0].getAbsolutePath());
        int w = png.getWidth(), h = png.getHeight();
        int ink = png.getPixel(w / 2, h / 2);    // the bar, fitted into the middle
        assertEquals(255, Color.alpha(ink));
        assertTrue(Color.blue(ink) > 200 && Color.red(ink) < 60 && Color.green(ink) < 60);
        // A point a tenth of the height above the centre falls on paper above the fitted bar, and
        // paper must come out fully transparent.
        assertEquals(0, Color.alpha(png.getPixel(w / 2, h / 2 - h / 10)));    // paper above the bar
        assertEquals(0, Color.alpha(png.getPixel(5, 5)));
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedAndOnlyTheCropBecomesInk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ScanSignActivity scan = Robolectric.buildActivity(ScanSignActivity.class).setup().get();
        scan.findViewById(R.id.cameraButton).performClick();
        Intent asked = shadowOf(scan).getNextStartedActivity();
        // The camera screen is built from the very intent the scan screen started, so it has the
        // same extras it would get in the app.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked).setup().get();
        camera.findViewById(R.id.uploadGallery).performClick();
        Intent chooser = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the picture: the bar, and a dark band along its top edge, outside the crop screen's first frame
        Bitmap picture = photo();
        // A default Paint draws opaque black, so this adds a dark band over rows 0 to 30 across
        // the full width, away from the bar at rows 90 to 110.
        new Canvas(picture).drawRect(0, 0, 400, 30, new Paint());
        // The picture is written as a PNG and returned as a file Uri, as a gallery pick would be.
        File file = new File(camera.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(camera).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        idle();
        Intent cropping = shadowOf(camera).getNextStartedActivity();
        assertEquals(CropSignatureActivity.class.getName(), cropping.getComponent().getClassName());
        // FORWARD_RESULT means the crop screen answers the scan screen directly, which is why the
        // scan screen receives the result below.
        assertTrue((cropping.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        CropSignatureActivity crop = Robolectric.buildActivity(CropSignatureActivity.class, cropping).setup().get();
        idle();
        crop.findViewById(R.id.crop_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // the crop screen answers for the camera screen
        shadowOf(scan).receiveResult(asked, Activity.RESULT_OK, null);
        idle();

        // The kept picture must be under half of the 200-pixel height, so the crop removed the
        // band.
        assertTrue(scan.source.getHeight() < picture.getHeight() / 2);
        // The band is tested through extractSignature with the scan screen's own threshold, so
        // only dark content inside the crop counts as ink.
        Bitmap ink = ScanSignActivity.extractSignature(scan.source, scan.threshold, Color.BLACK);
        assertEquals(0, Color.alpha(ink.getPixel(ink.getWidth() / 2, 0)));    // the band is not in it
        assertEquals(255, Color.alpha(ink.getPixel(ink.getWidth() / 2, ink.getHeight() / 2)));    // the bar is
    }

    /** The camera screen's PDF button: the page dialog starts on page 1 (narrow pages show two at once) and gives page 1. */
    @Test
    public void aPdfPageIsPickedFromTheFirstPageOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // A fake documents activity that accepts OPEN_DOCUMENT for any type with the openable and
        // default categories is registered, so the PDF button's intent resolves to something.
        android.content.ComponentName documents = new android.content.ComponentName("com.android.documentsui", "Picker");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(documents);
        android.content.IntentFilter openDocument = new android.content.IntentFilter(Intent.ACTION_OPEN_DOCUMENT, "*/*");
        openDocument.addCategory(Intent.CATEGORY_OPENABLE);
        openDocument.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(documents, openDocument);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.uploadPdf).performClick();
        Intent picker = shadowOf(camera).getNextStartedActivity();
        // Two narrow pages, 200 wide and 800 tall, filled red and blue, so the colour of the
        // rendered picture tells the pages apart.
        File pdf = com.solmerel.signature.pdftools.PdfToImagesTest.makePdf(new File(camera.getCacheDir(), "narrow.pdf"),
                new float[][]{{200, 800}, {200, 800}}, new int[]{Color.RED, Color.BLUE});
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(com.solmerel.signature.pdftools.PdfToImagesTest.picked(pdf)));
        // Waits until the page dialog is up and reads "Page 1 of 2" before confirming.
        com.solmerel.signature.pdftools.PdfToImagesTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "Page 1 of 2".contentEquals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pageIndicator)).getText()));
        // Cleared so that the wait below only ends once the confirm click has produced a new
        // bitmap.
        AppState.bitmap = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmPageBtn).performClick();
        com.solmerel.signature.pdftools.PdfToImagesTest.waitFor(() -> AppState.bitmap != null);
        Bitmap page = AppState.bitmap;
        // The sampled point, a quarter across and three quarters down, must be red, which comes
        // from page 1.
        assertEquals(Color.RED, page.getPixel(page.getWidth() / 4, page.getHeight() * 3 / 4));
    }

    @Test
    public void thresholdKeepsWhatIsDarkerAsInkAndDropsTheRest() {
        // One row of four pixels: ink, grey, paper and fully transparent, each run at two
        // thresholds.
        Bitmap picture = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.rgb(20, 20, 20));      // ink
        picture.setPixel(1, 0, Color.rgb(140, 140, 140));   // grey
        picture.setPixel(2, 0, Color.rgb(240, 240, 230));   // paper
        picture.setPixel(3, 0, Color.TRANSPARENT);
        // At 128 only the ink pixel, with channels at 20, becomes the given colour. The grey at
        // 140, the paper and the transparent pixel all end up with alpha 0.
        Bitmap at128 = ScanSignActivity.extractSignature(picture, 128, Color.RED);
        assertEquals(Color.RED, at128.getPixel(0, 0));
        assertEquals(0, Color.alpha(at128.getPixel(1, 0)));
        assertEquals(0, Color.alpha(at128.getPixel(2, 0)));
        assertEquals(0, Color.alpha(at128.getPixel(3, 0)));
        // A higher threshold takes the grey in as ink too, never the paper.
        Bitmap at200 = ScanSignActivity.extractSignature(picture, 200, Color.RED);
        assertEquals(Color.RED, at200.getPixel(1, 0));
        assertEquals(0, Color.alpha(at200.getPixel(2, 0)));
    }

    @Test
    public void cameraLeavesOnTheFirstBack() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }
    @Test
    public void theCropScreensAdjustSheetChangesThePictureAndDoneKeepsIt() throws Exception {
        ScanSignActivity activity = Robolectric.buildActivity(ScanSignActivity.class,
                new Intent().setClassName("com.solmerel.signature", ScanSignActivity.class.getName())).setup().get();
        activity.findViewById(R.id.cameraButton).performClick();
        AppState.sharedBitmap = photo();
        // Feeds the photo back as the camera result, so the scan screen has a picture before its
        // save sheet is opened.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        activity.findViewById(R.id.saveButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cropOption).performClick();    // Crop
        com.solmerel.signature.Activities.CropDocument_Activity.openCvLoaded = false;    // the crop screen's first time in the process
        // The crop screen is built from the intent the scan screen started for a result, and made
        // visible so its views are laid out.
        com.solmerel.signature.Activities.CropDocument_Activity crop = Robolectric.buildActivity(
                com.solmerel.signature.Activities.CropDocument_Activity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().visible().get();
        idle();
        assertNotNull("the filters", crop.binding.recyclerView.getAdapter());
        // A corner pixel of the paper, read before any adjustment, used as a reference.
        int paper = crop.imageEditor.originalBitmap.getPixel(5, 5);
        crop.findViewById(R.id.first_card_2).performClick();    // Adjust
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Moving the second slider in the adjust sheet must change the picture itself, not only a
        // preview.
        com.solmerel.signature.imagetopdf.ImagesToPdfEditTest.slide(sheet.findViewById(R.id.slider_two));
        sheet.findViewById(R.id.image_end).performClick();    // Done
        idle();
        // Done must close the sheet and leave the corner pixel different from its value before the
        // adjustment.
        assertTrue(!sheet.isShowing() && crop.imageEditor.originalBitmap.getPixel(5, 5) != paper);
    }
}
