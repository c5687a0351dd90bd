/*
 * Runs the scanner flows with native graphics and a shadowed camera view. photo draws a JPEG of a
 * white quadrilateral with a red block on a coloured table. scanPage puts that file's path in the
 * camera.picture system property, then steps through the scan, crop and filter screens.
 * nextStarted, start and waitUntil chain the screens: each waits by idling the main looper and
 * sleeping, then builds the next activity from the intent the previous one started. Tests check
 * the batch's page list, the PDF handed to the viewer, and the documents and pages in
 * DocumentDatabase. That database outlives a single test, so one test deletes the document it
 * makes and another finds its own row by id.
 */
package com.solmerel.signature.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.ShadowCameraView;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.PopupMenu;
import org.robolectric.shadows.ShadowPopupMenu;

import app.adapters.GroupDocAdapter;
import app.document.db.Document;
import app.document.db.DocumentDao;
import app.document.db.DocumentDatabase;
import app.document.db.DocumentViewModel;
import app.document.db.Page;

/** Scanning documents (jobs.md J34): camera, filter strip, crop, filter, save as PDF, with the pages in the database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowCameraView.class)
public class DocumentScanTest {

    /** A photo of a white page lying on a dark table. */
    static File photo(String name, int table) throws Exception {
        // A 1200x1600 portrait canvas; the page drawn below spans about 760 to 800 px across,
        // which is why the crop check later expects a width between 600 and 1000.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(table);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Path page = new Path();
        // A slightly skewed quadrilateral, so the page edges are not axis-aligned.
        page.moveTo(200, 200); page.lineTo(1000, 230); page.lineTo(980, 1400); page.lineTo(220, 1380); page.close();
        canvas.drawPath(page, paint);
        paint.setColor(Color.rgb(200, 30, 30));
        // The red block is what the colour check samples: red exceeds green by 200 - 30 = 170
        // unless a filter greys it.
        canvas.drawRect(350, 500, 850, 800, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why the colour check allows a
            // margin of 20.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 500 rounds of idle plus a 20 ms sleep, about ten seconds of real time, before the
        // AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;   // not the permission request
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so T is only as right as the caller's
        // variable; a mismatch throws ClassCastException at the caller's assignment.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** One page through the scanner: capture, crop (Next), filter (Done). */
    static void scanPage(Activity caller, File picture) throws Exception {
        // -1 means no filter tile is tapped.
        scanPage(caller, picture, -1);
    }

    /** The same, with the tile at tile (if not -1) of the scanner's filter strip tapped first. */
    static void scanPage(Activity caller, File picture, int tile) throws Exception {
        // Set before the scanner screen is built from the intent the caller starts.
        System.setProperty("camera.picture", picture.getPath());
        DocumentScanActivity scan = start(nextStarted(caller));
        if (tile >= 0) {
            RecyclerView strip = scan.findViewById(R.id.filterList);
            // Raw sizes work as measure specs because a value with no mode bits is UNSPECIFIED
            // with that size; layout then gives each tile real bounds to draw into.
            strip.measure(1080, 300);
            strip.layout(0, 0, 1080, 300);
            java.util.Set<Integer> colours = new java.util.HashSet<>();    // each filter's tile has a picture of its own
            for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
                android.view.View shown = strip.findViewHolderForAdapterPosition(i).itemView;
                // Each tile is drawn into its own bitmap and its centre pixel kept; as many
                // distinct colours as tiles means no two tiles look alike at the centre.
                Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
                shown.draw(new Canvas(drawn));
                colours.add(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
            }
            assertEquals(strip.getAdapter().getItemCount(), colours.size());
            // tile is an adapter position in the strip, zero-based.
            strip.findViewHolderForAdapterPosition(tile).itemView.performClick();
        }
        scan.findViewById(R.id.captureButton).performClick();
        Activity crop = start(nextStarted(scan));
        crop.findViewById(R.id.nextButton).performClick();
        Activity filter = start(nextStarted(crop));
        assertNull(((android.widget.ImageView) filter.findViewById(R.id.imagePreview)).getImageTintList());    // the page shows as it is
        // Contrast is tapped, then Done, and the loop polls until the filter screen finishes, with
        // the same bound as nextStarted.
        filter.findViewById(R.id.contrastButton).performClick();
        filter.findViewById(R.id.doneButton).performClick();
        for (int i = 0; i < 500 && !filter.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(filter.isFinishing());
    }

    /** A batch document, as the Dashboard's scan button (DashboardNavListener case 5) starts it, with one page scanned. */
    static BatchDocActivity batchWithOnePage() throws Exception {
        // A static field, so it stays set for later tests in the same process until something
        // changes it.
        DocumentScanActivity.currentDocumentType = DocumentScanActivity.DocumentType.BATCH;
        // With openGalleryOnStart false, the next screen scanPage waits for from the batch is the
        // scanner.
        BatchDocActivity batch = start(new Intent(RuntimeEnvironment.getApplication(), BatchDocActivity.class).putExtra("openGalleryOnStart", false));
        scanPage(batch, photo("page1.jpg", Color.rgb(90, 70, 48)));
        waitUntil(() -> batch.getPages().size() == 1);
        return batch;
    }

    @Test
    public void batchOfTwoPagesIsSavedAsATwoPagePdfAndOneDocumentWithTwoPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BatchDocActivity batch = batchWithOnePage();
        // leftButton on the batch starts the scanner again for another page.
        batch.findViewById(R.id.leftButton).performClick();
        scanPage(batch, photo("page2.jpg", Color.rgb(40, 80, 40)), 1);    // "Grey" tapped in the strip
        waitUntil(() -> batch.getPages().size() == 2);

        // rightButton leads to the PDF viewer, whose intent carries the saved PDF's URI in
        // external_document_request_uri.
        batch.findViewById(R.id.rightButton).performClick();
        Intent viewer = nextStarted(batch);
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        Uri uri = viewer.getParcelableExtra("external_document_request_uri");
        assertNotNull(uri);
        // getPath is used as a file path, so the viewer's URI must be a file URI.
        PdfReader pdf = new PdfReader(uri.getPath());
        assertEquals(2, pdf.getNumberOfPages());
        pdf.close();
        // the block on the page: red on the first page, grey on the filtered second
        PDFBoxResourceLoader.init(context);
        try (PDDocument document = PDDocument.load(new File(uri.getPath()))) {
            for (int p = 0; p < 2; p++) {
                PDResources resources = document.getPage(p).getResources();
                // The first named XObject on each page is taken as the scanned image.
                Bitmap image = ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getImage();
                // The sample point sits at half width and two fifths of the height. The boolean
                // must be true only for page index 1, the one scanned through the grey tile: red
                // and green within 20 means grey, so page 0 must stay clearly red. The pixel in
                // hex is the failure message.
                int pixel = image.getPixel(image.getWidth() / 2, image.getHeight() * 2 / 5);
                assertEquals(Integer.toHexString(pixel), p == 1, Math.abs(Color.red(pixel) - Color.green(pixel)) < 20);
            }
        }

        DocumentDao documents = DocumentDatabase.getDatabase(context).getDocumentDao();
        // Exactly one stored document is expected, holding both scanned pages.
        ArrayList<Document> all = documents.getAllDocuments();
        assertEquals(1, all.size());
        ArrayList<Page> pages = documents.getDocumentWithPages(all.get(0).documentId).pages;
        assertEquals(2, pages.size());
        for (Page page : pages) {
            // the crop screen's crop is what is kept: the page without the table around it
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the size, so no bitmap is allocated.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(page.croppedImageUri, bounds);
            // The full photo is 1200 wide and the page about 800, so a width between 600 and 1000
            // rules out an uncropped image.
            assertTrue("cropped width " + bounds.outWidth, bounds.outWidth > 600 && bounds.outWidth < 1000);
            // The filtered image file must exist and hold bytes.
            assertTrue(new File(page.filteredImageUri).length() > 0);
        }
    }

    @Test
    public void theBatchsScannerShowsItsFirstPageAndCountAndGoesBackToIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BatchDocActivity batch = batchWithOnePage();
        batch.findViewById(R.id.leftButton).performClick();
        // A second scan from the same batch, where the scanner shows the batch's first page and
        // count.
        DocumentScanActivity scan = start(nextStarted(batch));
        // contentEquals compares the CharSequence text with "1", the single page already scanned.
        waitUntil(() -> "1".contentEquals(scan.getBinding().pageCountText.getText()));
        assertTrue(scan.getBinding().sheetImageView.isShown() && scan.getBinding().cameraView.isShown());
        // Tapping the page image finishes the scanner and returns to the batch.
        scan.getBinding().sheetImageView.performClick();    // back to the batch
        assertTrue(scan.isFinishing());
        // the scanner opened from the Dashboard has no document: the camera, no page button
        DocumentScanActivity fromDashboard = start(new Intent(context, DocumentScanActivity.class));
        waitUntil(() -> !fromDashboard.getBinding().sheetImageView.isShown());
        assertTrue(fromDashboard.getBinding().cameraView.isShown());
    }

    @Test
    public void aBatchOpenedForADocumentThatIsGoneShowsNoPages() throws Exception {
        // the user opens a document deleted meanwhile: the batch screen stays open, with no pages
        BatchDocActivity batch = start(new Intent(RuntimeEnvironment.getApplication(), BatchDocActivity.class).putExtra("key_document_id", 9999));
        DocumentViewModel model = new ViewModelProvider(batch).get(DocumentViewModel.class);
        // isInitialized turns true once any value has been set, even an empty result.
        waitUntil(() -> model.getDocumentLiveData().isInitialized());    // the lookup came back (empty)
        shadowOf(Looper.getMainLooper()).idle();
        // The missing document leaves the batch open with an empty page list, not finished.
        assertFalse(batch.isFinishing());
        assertEquals(0, batch.getPages().size());
    }

    @Test
    public void aGalleryPictureBecomesAPageOfThreeSeparateFilesEachHoldingThePicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DocumentScanActivity.currentDocumentType = DocumentScanActivity.DocumentType.BATCH;
        BatchDocActivity batch = start(new Intent(context, BatchDocActivity.class).putExtra("openGalleryOnStart", false));
        // The scanner is started by the batch, as in scanPage, but this time the gallery is used
        // instead of the camera.
        DocumentScanActivity scan = start(nextStarted(batch));
        scan.findViewById(R.id.galleryButton).performClick();
        // The gallery button's picker intent, which the test answers with the photo's URI.
        Intent picker = shadowOf(scan).getNextStartedActivity();
        File picture = photo("gallery.jpg", Color.rgb(90, 70, 48));
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(com.solmerel.signature.pdftools.PdfToImagesTest.picked(picture)));
        // Picking a picture saves a page, then starts the crop screen.
        Intent crop = nextStarted(scan);    // the crop screen, for the saved page
        assertNotNull(state.AppState.bitmap);    // the picture the crop screen crops
        DocumentDao documents = DocumentDatabase.getDatabase(context).getDocumentDao();
        // The crop intent carries the new document's id, and that document's first page is the one
        // just made.
        Page page = documents.getDocumentWithPages(crop.getIntExtra("key_document_id", -1)).pages.get(0);
        documents.deleteDocument(page.documentId);    // the database outlives the test; the others count its documents
        // Three distinct paths mean the original, cropped and filtered images are separate files,
        // and each has the picture's exact byte length.
        java.util.Set<String> paths = new java.util.HashSet<>(java.util.Arrays.asList(page.originalImageUri, page.croppedImageUri, page.filteredImageUri));
        assertEquals(3, paths.size());
        for (String path : paths) assertEquals(path, picture.length(), new File(path).length());
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle plus a 20 ms sleep; the final assertTrue checks again, so a
        // condition met on the last round still passes.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Picks an item of the page menu of the page at position in the document's page list. */
    static void pageMenu(BatchDocActivity batch, int position, int item) {
        RecyclerView list = batch.findViewById(R.id.recyclerView);
        // The list is measured and laid out so the view holder at position exists.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        GroupDocAdapter.GroupDocViewHolder holder = (GroupDocAdapter.GroupDocViewHolder) list.findViewHolderForAdapterPosition(position);
        holder.getMenuButton().performClick();
        // The popup is not clicked through its view; its item-click listener is called directly
        // with the item found by id.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void aReopenedDocumentLosesAPageHasOneRotatedAndGainsOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BatchDocActivity batch = batchWithOnePage();
        batch.findViewById(R.id.leftButton).performClick();
        scanPage(batch, photo("page2.jpg", Color.rgb(40, 80, 40)));
        waitUntil(() -> batch.getPages().size() == 2);
        int documentId = batch.getPages().get(0).documentId;
        DocumentDao documents = DocumentDatabase.getDatabase(context).getDocumentDao();

        // reopened from the Scan Document tab of My creations
        com.solmerel.signature.Activities.Activity_Creation creations =
                Robolectric.buildActivity(com.solmerel.signature.Activities.Activity_Creation.class).setup().get();
        // Tab index 4 is taken to be the Scan Document tab.
        creations.tabLayout.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        app.filebrowser.DocumentFragment tab = null;
        // All fragments are scanned, and the last DocumentFragment found is kept.
        for (androidx.fragment.app.Fragment f : creations.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.filebrowser.DocumentFragment) tab = (app.filebrowser.DocumentFragment) f;
        }
        tab.recyclerView.measure(1080, 1920);
        tab.recyclerView.layout(0, 0, 1080, 1920);
        int row = 0;    // the list holds the documents of earlier tests too
        while (tab.adapter.items.get(row).getSecond().documentId != documentId) row++;
        // Clicking the document's row opens it again in a new batch screen.
        tab.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        BatchDocActivity reopened = start(nextStarted(creations));
        assertEquals(documentId, reopened.getIntent().getIntExtra("key_document_id", -1));
        waitUntil(() -> reopened.getPages().size() == 2);

        // Deletes the first page, then polls the DAO until one page is left.
        pageMenu(reopened, 0, R.id.action_delete_image);
        waitUntil(() -> documents.getDocumentWithPages(documentId).pages.size() == 1);

        // The remaining page, now at position 0, opens the crop screen from its menu.
        pageMenu(reopened, 0, R.id.action_crop_image);
        Activity crop = start(nextStarted(reopened));
        crop.findViewById(R.id.secondToolButton).performClick();    // a quarter turn
        crop.findViewById(R.id.nextButton).performClick();
        Activity filter = start(nextStarted(crop));
        filter.findViewById(R.id.doneButton).performClick();
        waitUntil(filter::isFinishing);
        Page rotated = documents.getDocumentWithPages(documentId).pages.get(0);
        // The drawn page is about 800 wide and 1170 tall, so after a quarter turn the stored crop
        // must be wider than it is tall.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rotated.croppedImageUri, bounds);
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outWidth > bounds.outHeight);    // the page was upright

        RecyclerView list = reopened.findViewById(R.id.recyclerView);
        // Two items: the remaining page and, after it, the slot tapped below.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((GroupDocAdapter.GroupDocViewHolder) list.findViewHolderForAdapterPosition(1)).getContentLayout().performClick();    // the add-a-page slot
        scanPage(reopened, photo("page3.jpg", Color.rgb(60, 60, 90)));
        // The new page brings the reopened document back to two stored pages.
        waitUntil(() -> documents.getDocumentWithPages(documentId).pages.size() == 2);
    }
}
