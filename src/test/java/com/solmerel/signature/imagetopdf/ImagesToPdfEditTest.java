package com.solmerel.signature.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;
import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;
import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;
import com.solmerel.signature.Activities.PaintActivity;
import com.solmerel.signature.NewUI.TakePicturesActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.pdftools.PdfToImagesTest;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.editor.EditState;
import app.pdf2.ImageUtils;
import state.AppState;

/** Images to PDF with filters, drawing and a password: the selection, its camera, edit and filter screens, the save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesToPdfEditTest {

    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void click(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    private static void assertGrey(int pixel, boolean grey) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        assertEquals(Integer.toHexString(pixel), grey, Math.abs(r - g) < 10 && Math.abs(g - b) < 10);
    }

    @Test
    public void greyPageAndDrawnPageSaveAsAPasswordPdf() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DisplaySelectedImageActivity list = Robolectric.buildActivity(DisplaySelectedImageActivity.class,
                new Intent(context, DisplaySelectedImageActivity.class).putExtra("openGalleryOnStart", true)).setup().get();
        // the picture screen leaves its pictures in the project's folder
        Intent camera = shadowOf(list).getNextStartedActivityForResult().intent;
        File folder = new File(ImageUtils.resolveStoragePath(list, list.projectUuid));
        folder.mkdirs();
        int[] colors = {Color.rgb(220, 40, 40), Color.rgb(40, 80, 220)};
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, (i + 1) + "_picture.png"))) {
                plain(colors[i]).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(list).receiveResult(camera, Activity.RESULT_OK, new Intent());
        PdfToImagesTest.waitFor(() -> list.images.size() == 2);

        // edit the first picture: its filters, "B / W", done, done
        click(list.binding.recyclerView, 0, R.id.imgEdit);
        IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        FilterActivity pages = Robolectric.buildActivity(FilterActivity.class, edit.intent).setup().get();
        pages.findViewById(R.id.btnFilterActivity).performClick();
        IntentForResult toFilters = shadowOf(pages).getNextStartedActivityForResult();
        FilterImageActivity filters = Robolectric.buildActivity(FilterImageActivity.class, toFilters.intent).setup().get();
        click(filters.binding.recyclerView, 1, 0);
        filters.findViewById(R.id.btnDone).performClick();
        shadowOf(pages).receiveResult(toFilters.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // the second page: a stroke across its middle, saved
        pages.findViewById(R.id.btnRotateRight).performClick();
        pages.findViewById(R.id.btnAnnotate).performClick();
        IntentForResult annotate = shadowOf(pages).getNextStartedActivityForResult();
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, annotate.intent).setup().visible().get();
        View canvas = paint.findViewById(R.id.photo_editor_view);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, action,
                    canvas.getWidth() * (0.1f + 0.08f * i), canvas.getHeight() / 2f, 0));
        }
        paint.findViewById(R.id.btnDone).performClick();
        PdfToImagesTest.waitFor(paint::isFinishing);
        shadowOf(pages).receiveResult(annotate.intent, shadowOf(paint).getResultCode(), shadowOf(paint).getResultIntent());
        pages.findViewById(R.id.btnDone).performClick();
        shadowOf(list).receiveResult(edit.intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());

        // save with the password "pw1"
        shadowOf(list).clickMenuItem(R.id.btnConvert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("edited");
        ((SwitchCompat) dialog.findViewById(R.id.switch_secure)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.pass)).setText("pw1");
        dialog.findViewById(R.id.pdfname_save).performClick();
        PdfToImagesTest.waitFor(() -> list.pdfTask.getStatus() == AsyncTask.Status.FINISHED);

        File pdf = new File(MyApplication.getPdfToolsPath(list), "edited.pdf");
        PDFBoxResourceLoader.init(context);
        assertThrows(InvalidPasswordException.class, () -> PDDocument.load(pdf));
        try (PDDocument document = PDDocument.load(pdf, "pw1")) {
            assertEquals(2, document.getNumberOfPages());
            for (int p = 0; p < 2; p++) {
                PDResources resources = document.getPage(p).getResources();
                COSName name = resources.getXObjectNames().iterator().next();
                Bitmap image = ((PDImageXObject) resources.getXObject(name)).getImage();
                assertGrey(image.getPixel(image.getWidth() / 2, image.getHeight() / 4), p == 0);
                // the stroke: dark on the blue page
                assertTrue(p == 0 || Color.blue(image.getPixel(image.getWidth() / 2, image.getHeight() / 2)) < 100);
            }
        }
    }

    @Test
    public void aGalleryImageAndTwoCameraShotsGiveThreePages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        DisplaySelectedImageActivity list = Robolectric.buildActivity(DisplaySelectedImageActivity.class,
                new Intent(context, DisplaySelectedImageActivity.class).putExtra("openGalleryOnStart", true)).setup().get();
        IntentForResult camera = shadowOf(list).getNextStartedActivityForResult();
        TakePicturesActivity pictures = Robolectric.buildActivity(TakePicturesActivity.class, camera.intent).setup().get();
        // the gallery opens at once: one image
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(context.getCacheDir(), "shot" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                plain(Color.rgb(200, 60 * i, 40)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Intent gallery = shadowOf(pictures).getNextStartedActivityForResult().intent;
        shadowOf(pictures).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(files[0])));
        PdfToImagesTest.waitFor(() -> pictures.getImportedCount() == 1 && pictures.progressBar.getVisibility() == View.GONE);
        // two small shots
        for (int i = 1; i < 3; i++) {
            System.setProperty("camera.picture", files[i].getPath());
            pictures.findViewById(R.id.activity_main_preview_overlay).performClick();
            PdfToImagesTest.waitFor(() -> pictures.progressBar.getVisibility() == View.GONE);
        }
        pictures.findViewById(R.id.importImageTextViewContainer).performClick();
        PdfToImagesTest.waitFor(pictures::isFinishing);
        shadowOf(list).receiveResult(camera.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        PdfToImagesTest.waitFor(() -> list.images.size() == 3);
        assertEquals(3, list.images.size());

        shadowOf(list).clickMenuItem(R.id.btnConvert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("shots");
        dialog.findViewById(R.id.pdfname_save).performClick();
        PdfToImagesTest.waitFor(() -> list.pdfTask.getStatus() == AsyncTask.Status.FINISHED);
        PDFBoxResourceLoader.init(context);
        try (PDDocument document = PDDocument.load(new File(MyApplication.getPdfToolsPath(list), "shots.pdf"))) {
            assertEquals(3, document.getNumberOfPages());
        }
    }

    @Test
    public void backAfterAnEditSavesOrDiscardsThenLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        for (int choice : new int[]{R.id.cancelDialog, R.id.cardOne}) {    // Save, Discard
            AppState.selectedImages.clear();
            AppState.selectedImages.add(new EditState(plain(Color.RED), plain(Color.RED), Uri.EMPTY));
            FilterActivity pages = Robolectric.buildActivity(FilterActivity.class, new Intent(context, FilterActivity.class)).setup().get();
            pages.edited = true;    // as a filter or a drawing leaves it
            pages.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            assertTrue(pages.isFinishing());
            assertEquals(choice == R.id.cancelDialog, shadowOf(pages).getResultIntent().getBooleanExtra("isChange", false));
        }
    }

    /** The filters screen of one plain page of that colour. */
    private static FilterImageActivity filtersOf(int color) {
        AppState.selectedImages.clear();
        AppState.selectedImages.add(new EditState(plain(color), plain(color), Uri.EMPTY));
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(FilterImageActivity.class,
                new Intent(context, FilterImageActivity.class).putExtra("pos", 0)).setup().get();
    }

    @Test
    public void eachFilterStartsFromTheUnfilteredPage() throws Exception {
        int red = Color.rgb(220, 40, 40);
        FilterImageActivity filters = filtersOf(red);
        RecyclerView list = filters.binding.recyclerView;

        click(list, 1, 0);    // B / W
        assertGrey(((EditState) filters.items.get(0)).originalBitmap.getPixel(5, 5), true);
        click(list, 2, 0);    // Brightness: of the red page, not of the grey one
        int lighter = ((EditState) filters.items.get(0)).originalBitmap.getPixel(5, 5);
        assertGrey(lighter, false);
        assertTrue(Integer.toHexString(lighter), Color.red(lighter) > 220 && Color.green(lighter) > 40);
        click(list, 0, 0);    // Original
        assertEquals(red, ((EditState) filters.items.get(0)).originalBitmap.getPixel(5, 5));

        filters.findViewById(R.id.btnDone).performClick();
        assertEquals(red, AppState.selectedImages.get(0).originalBitmap.getPixel(5, 5));
    }

    /** A finger on the slider near its end, lifted: the value its listeners get when a drag stops. */
    public static void slide(View slider) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, slider.getWidth() * 0.9f, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theAdjustSheetsSliderChangesThePageAndDoneKeepsIt() throws Exception {
        int red = Color.rgb(220, 40, 40);
        FilterImageActivity filters = filtersOf(red);
        filters.findViewById(R.id.first_card).performClick();    // Adjust
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        slide(sheet.findViewById(R.id.slider_two));
        sheet.findViewById(R.id.image_end).performClick();    // Done
        assertTrue(!sheet.isShowing());
        filters.findViewById(R.id.btnDone).performClick();
        int kept = AppState.selectedImages.get(0).originalBitmap.getPixel(5, 5);
        assertTrue(Integer.toHexString(kept), kept != red);
    }

    @Test
    public void theAdjustSheetsDoneWithoutASlideKeepsThePage() {
        // the user opens Adjust and taps Done without moving a slider: the page keeps its picture
        int red = Color.rgb(220, 40, 40);
        FilterImageActivity filters = filtersOf(red);
        filters.findViewById(R.id.first_card).performClick();    // Adjust
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_end).performClick();    // Done
        filters.findViewById(R.id.btnDone).performClick();
        Bitmap kept = AppState.selectedImages.get(0).originalBitmap;
        assertNotNull(kept);
        assertEquals(red, kept.getPixel(5, 5));
    }
}
