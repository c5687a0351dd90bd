/*
 * Builds activities directly from hand-made intents with Robolectric and checks that each one does
 * its job. The polygon screen turns shared images into a PDF, and the gallery hands a page to
 * signing and then to the editor. The scan and crop screens pass a picture along, the document
 * folder screen adds a scanned page, and the watermark screen takes a stamp. The image details
 * screen deletes its image, and the PDF view shows and shares its file. Input images are
 * solid-colour JPEGs from jpeg, settle runs the main looper on wall-clock time, and several tests
 * read activity fields or the static AppState.croppedBitmap directly.
 */
package com.solmerel.signature.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.NewUI.PolygonViewScreen;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.edit.ImageEditActivity;
import app.gallery.GalleryActivity;
import scanner.DocumentScanner;
import signature.paint.SignDrawActivity;

/** Screens of the first commit that no code starts, each started by its own Intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = com.solmerel.signature.ShadowCameraView.class)
public class UnstartedScreensTest {

    /**
     * Creates the folder, then writes a w by h bitmap of one colour as a JPEG at quality 90. A
     * solid colour survives compression closely enough for the colour checks made later.
     */
    private static File jpeg(File dir, String name, int color, int w, int h) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Runs for ms of real time, idling the main looper every 20 ms. It never returns early, even
     * when nothing is pending, which gives work on other threads time to post its results.
     */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void polygonScreenWritesOnePdfOfTheSharedImages() throws Exception {
        File in = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared");
        // Two pages of opposite orientation, 400 by 600 and 600 by 400, are shared through a
        // multiple-send intent.
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
                Uri.fromFile(jpeg(in, "a.jpg", Color.RED, 400, 600)),
                Uri.fromFile(jpeg(in, "b.jpg", Color.BLUE, 600, 400))));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // setClass points the share intent at the screen, so buildActivity starts it with the
        // stream extras in place.
        share.setClass(RuntimeEnvironment.getApplication(), PolygonViewScreen.class);
        PolygonViewScreen screen = Robolectric.buildActivity(PolygonViewScreen.class, share).setup().get();
        // Each of the two stream URIs becomes one item in the list.
        assertEquals(2, screen.adapter.items.size());

        screen.findViewById(R.id.cropButton).performClick();
        Intent viewer = null;
        // Polls up to 100 times, settling 100 ms each time, which is roughly 10 seconds, until the
        // crop button's work starts the PDF viewer.
        for (int i = 0; i < 100 && viewer == null; i++) {
            settle(100);
            viewer = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        File pdf = new File(viewer.getData().getPath());
        // The PDF is expected in the root of the app's external files folder under the name
        // Document_1.pdf.
        assertEquals(new File(screen.getExternalFilesDir(""), "Document_1.pdf"), pdf);
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(2, doc.getNumberOfPages());
        }
        // After handing the PDF over, the screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryListsItsImagesAndTheEditorSavesTheSignedOne() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pages");
        jpeg(folder, "1.jpg", Color.WHITE, 300, 400);
        File page = jpeg(folder, "2.jpg", Color.WHITE, 300, 400);
        // The gallery lists the JPEGs found in the folder passed as the folder extra, two here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("folder", folder.getPath());
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        assertEquals(2, gallery.get().adapter.items.size());

        // Making the second page current means the signature goes onto 2.jpg, the file checked at
        // the end.
        gallery.get().pager.setCurrentItem(1);
        gallery.get().findViewById(R.id.addSignature).performClick();
        Intent sign = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(SignDrawActivity.class.getName(), sign.getComponent().getClassName());

        SignDrawActivity draw = Robolectric.buildActivity(SignDrawActivity.class, sign).setup().get();
        View pad = draw.findViewById(R.id.sign_view);
        // The pad is measured and laid out by hand at 400 by 200, so the three touches that follow
        // draw one stroke inside its bounds.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 380, 40, 0));
        // Done must return RESULT_OK and leave the drawn signature as a file at
        // DocumentScanner.signaturePath.
        draw.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        assertTrue(new File(DocumentScanner.signaturePath).isFile());

        // Feeding the signing result back by hand makes the gallery start the editor on the
        // current page's path.
        shadowOf(gallery.get()).receiveResult(sign, Activity.RESULT_OK, null);
        Intent edit = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(page.getPath(), edit.getStringExtra("imagePath"));

        // The page's bytes are kept so that the save can be detected by a change in the content
        // hash.
        byte[] before = Files.readAllBytes(page.toPath());
        // Made visible and settled so that its views have a size and its posted work has run
        // before Done is pressed.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().visible().get();
        settle(200);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertNotEquals(Arrays.hashCode(before), Arrays.hashCode(Files.readAllBytes(page.toPath())));
    }

    @Test
    public void eachScreenComesUpFromItsIntent() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // One picture and one two-line text file supply the paths that some of the screens need.
        File picture = jpeg(app.getCacheDir(), "sign.jpg", Color.DKGRAY, 200, 100);
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Buy milk\nCall Ann".getBytes());
        Intent[] intents = {
            new Intent(app, com.solmerel.signature.NewUI.MainSliderActivity.class),
            new Intent(app, com.solmerel.signature.Activities.ImageDetails_Activity.class).putExtra("ImgUrl", picture.getPath()),
            new Intent(app, com.solmerel.signature.WorkProject.Icons_Activity.class).putExtra("folder_name", "stamps").putExtra("title", "Stamps"),
            new Intent(app, com.solmerel.signature.Activities.ScanDocument_Activity.class),
            new Intent(app, com.solmerel.signature.Activities.DocumentCrop_Activity.class),
            new Intent(app, com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity.class)
                    .putExtra("key_document", picture.getPath()).putExtra("folderPath", app.getCacheDir().getPath()),
            new Intent(app, com.solmerel.signature.queenscanner.document.DocumentActivity.class).putExtra("folderPath", app.getCacheDir().getPath()),
            new Intent(app, com.solmerel.signature.DocumentScanner.TextProcessorActivitypreview.class)
                    .putExtra("file_name", "notes.txt").putExtra("path", notes.getPath()),
        };
        // Each class is loaded by name from the intent's component, so one loop builds every
        // screen. Any child under android.R.id.content shows that its layout was set.
        for (Intent intent : intents) {
            Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle(100);
            android.view.ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(intent.getComponent().getClassName(), content.getChildCount() > 0);
            // Every line of the file is shown followed by a newline, so the text ends with a
            // trailing newline.
            if (screen instanceof com.solmerel.signature.DocumentScanner.TextProcessorActivitypreview) {    // the name as title, the file's lines as text
                assertEquals("notes.txt", ((android.widget.TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
                assertEquals("Buy milk\nCall Ann\n", ((android.widget.TextView) screen.findViewById(R.id.titleView)).getText().toString());
            }
        }
    }

    @Test
    public void scanScreenHandsThePictureToTheCropScreen() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The shadowed camera takes this 400 by 300 picture, and CAMERA is granted so the screen
        // may use the camera.
        System.setProperty("camera.picture", jpeg(app.getCacheDir(), "page.jpg", Color.WHITE, 400, 300).getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        com.solmerel.signature.Activities.ScanDocument_Activity scan = Robolectric.buildActivity(
                com.solmerel.signature.Activities.ScanDocument_Activity.class).setup().get();
        scan.findViewById(R.id.shutter_button).performClick();
        settle(100);
        Intent crop = shadowOf(scan).getNextStartedActivity();
        assertEquals(com.solmerel.signature.Activities.DocumentCrop_Activity.class.getName(), crop.getComponent().getClassName());
        // The static field is cleared so the assert reads the bitmap this crop produced rather
        // than one left over.
        state.AppState.croppedBitmap = null;
        com.solmerel.signature.Activities.DocumentCrop_Activity cropper = Robolectric.buildActivity(
                com.solmerel.signature.Activities.DocumentCrop_Activity.class, crop).setup().visible().get();
        settle(100);
        cropper.findViewById(R.id.correctClick).performClick();
        // the picture taken at half its size, cropped whole
        assertEquals(200, state.AppState.croppedBitmap.getWidth());
        assertEquals(150, state.AppState.croppedBitmap.getHeight());
    }

    @Test
    public void documentScreenScansANewPageIntoItsFolder() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "Doc 1");
        File page = jpeg(folder, "page1.jpg", Color.WHITE, 300, 400);
        com.solmerel.signature.queenscanner.document.DocumentActivity document = Robolectric.buildActivity(
                com.solmerel.signature.queenscanner.document.DocumentActivity.class,
                new Intent(app, com.solmerel.signature.queenscanner.document.DocumentActivity.class)
                        .putExtra("folderPath", folder.getPath())).setup().get();
        // The folder holds one page, so the grid shows one item.
        assertEquals(1, document.gridView.getAdapter().getCount());
        document.findViewById(R.id.btn_add_scan).performClick();
        Intent scan = shadowOf(document).getNextStartedActivity();
        com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity scanner = Robolectric.buildActivity(
                com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity.class, scan).setup().visible().get();
        // At start the scanner asks for a picture for a result. The existing page is returned as
        // the picked image.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page)));
        settle(300);
        scanner.findViewById(R.id.confirm_target).performClick();
        // Confirming writes a second file into the same folder. The loop waits up to about five
        // seconds for it to appear.
        for (int i = 0; i < 50 && folder.list().length < 2; i++) settle(100);
        assertEquals(2, folder.list().length);
    }

    @Test
    public void watermarkScreenTakesAPickedPictureAsItsStamp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File page = jpeg(app.getCacheDir(), "page.jpg", Color.WHITE, 300, 400);
        File logo = jpeg(app.getCacheDir(), "logo.jpg", Color.RED, 60, 40);
        com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity screen = Robolectric.buildActivity(
                com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity.class,
                new Intent(app, com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity.class)
                        .putExtra("path_image", page.getPath())).setup().get();
        screen.findViewById(R.id.text_option_layout).performClick();
        // The text option row asks to pick any image type.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);    // a cancelled pick changes nothing
        assertEquals(null, screen.stampBitmap);
        screen.findViewById(R.id.text_option_layout).performClick();
        pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(com.solmerel.signature.pdftools.PdfToImagesTest.picked(logo)));
        assertEquals(60, screen.stampBitmap.getWidth());
        // The centre pixel, at 30 and 20 of the 60 by 40 image, must still be strongly red after
        // JPEG compression.
        int centre = screen.stampBitmap.getPixel(30, 20);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    @Test
    public void imageDetailsDeletesItsImage() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File picture = jpeg(app.getCacheDir(), "mine.jpg", Color.BLUE, 120, 80);
        com.solmerel.signature.Activities.ImageDetails_Activity details = Robolectric.buildActivity(
                com.solmerel.signature.Activities.ImageDetails_Activity.class,
                new Intent(app, com.solmerel.signature.Activities.ImageDetails_Activity.class).putExtra("ImgUrl", picture.getPath()))
                .setup().get();
        // The menu button opens a dialog whose delete row removes the file and closes the screen.
        details.findViewById(R.id.fabMenu).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.deleteSignature).performClick();
        assertTrue(!picture.exists() && details.isFinishing());
    }

    @Test
    public void pdfSignatureViewShowsThePdfAndSharesIt() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getFilesDir(), "signed.pdf");
        // A blank two-page PDF saved with PDFBox serves as the document to view.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage());
            doc.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage());
            doc.save(pdf);
        }
        Intent open = new Intent(app, com.solmerel.signature.Activities.ScanSign.PdfSignatureView.class)
                .putExtra("external_document_request_uri", Uri.fromFile(pdf));
        com.solmerel.signature.Activities.ScanSign.PdfSignatureView screen = Robolectric.buildActivity(
                com.solmerel.signature.Activities.ScanSign.PdfSignatureView.class, open).setup().visible().get();
        // Polls up to about five seconds until the view reports its pages.
        for (int i = 0; i < 50 && screen.pdfView.getPageCount() == 0; i++) settle(100);
        assertEquals(2, screen.pdfView.getPageCount());
        // The action bar shows the file's name as its title.
        assertEquals("signed.pdf", screen.getSupportActionBar().getTitle());

        screen.findViewById(R.id.shareBtn).performClick();
        settle(100);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The share sheet's linear_layout10 row starts a chooser that wraps an ACTION_SEND intent.
        sheet.findViewById(R.id.linear_layout10).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI, not the file URI the screen was opened with.
        assertEquals("content", shared.getScheme());
    }
}
