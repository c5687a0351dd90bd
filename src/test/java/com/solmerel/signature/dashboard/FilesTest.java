/*
 * Robolectric tests that drive the dashboard's file screens through real activities and check what
 * reaches the screen or the next Intent. The onDevice helpers insert rows into the media store and
 * write a real PDF at the path the store assigns, so the app's own media queries find these files.
 * waitFor drives the main looper while background loading finishes, and rows lays a RecyclerView
 * out so its view holders exist to be read. Each test registers an "sdcard" external directory
 * before building the activity under test.
 */
package com.solmerel.signature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.PdfListActivity;
import com.solmerel.signature.NewUI.SearchMainActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialogs.FileListAdapter;

/** Files from the Dashboard: the PDF list, a picked image, the search of saved files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

    /**
     * Polls the condition up to 200 times, each round advancing the main looper's clock by 50 ms
     * and sleeping 50 ms of real time so work on other threads can post back, which is about 10 s
     * at most. It returns without failing on timeout, so the caller's next assertion reports the
     * failure, and a last idle() runs whatever the final round posted.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a one-paragraph PDF with OpenPDF, creating missing parent folders first; doc.close()
     * is what writes the file out, so the file is complete only once it returns.
     */
    private static File pdf(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream(file));
        doc.open();
        doc.add(new Paragraph(text));
        doc.close();
        return file;
    }

    /**
     * Media-store entry typed as a PDF, for callers that need only PDFs.
     */
    private static File onDevice(String folder, String name, String text) throws Exception {
        return onDevice(folder, name, text, "application/pdf");
    }

    /** A file on the device's shared storage, known to the media store, as the device's own files are. */
    private static File onDevice(String folder, String name, String text, String type) throws Exception {
        // The row is inserted first so the media store picks the on-disk path from RELATIVE_PATH
        // and DISPLAY_NAME, and the file is then written where the store says it lives.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder + "/");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type);
        Uri row = resolver.insert(MediaStore.Files.getContentUri("external"), values);
        File file;
        // Reads the "_data" column of the new row, which holds the file path the media store
        // assigned, and writes the PDF there whatever MIME type the row was given.
        try (Cursor c = resolver.query(row, new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            file = pdf(new File(c.getString(0)), text);
        }
        // SIZE is stored after writing because the file did not exist at insert time, so the row
        // now reports the real length of the written PDF.
        values.clear();
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        resolver.update(row, values, null, null);
        return file;
    }

    /**
     * Measuring and laying out at 1080 x 4000 px makes the RecyclerView bind a holder for every
     * position that fits. A position past that height has no holder, and
     * findViewHolderForAdapterPosition would then return null.
     */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Only rows that contain R.id.layout_more are kept, so items of any other layout are
            // left out of the result and its count.
            if (row.findViewById(R.id.layout_more) != null) rows.add(row);
        }
        return rows;
    }

    @Test
    public void pdfListShowsTheDevicePdfsAndOpensOne() throws Exception {
        // The setup() lifecycle can start other activities; this loop drains them so the next
        // getNextStartedActivity call returns only what the clicks below start.
        ShadowEnvironment.addExternalDir("sdcard");
        File invoice = onDevice("Download", "invoice_alpha.pdf", "Alpha");
        File report = onDevice("Documents", "report_beta.pdf", "Beta");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }

        // "Sign a document" > the PDFs: the device's PDFs are gathered, then the list opens
        dashboard.findViewById(R.id.card_sign_document).performClick();
        // The click shows a dialog; its Attachment entry starts the PDF gathering, and the list
        // activity is started only after that finishes, hence the wait.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.Attachment).performClick();
        Intent[] opened = new Intent[1];
        // A one-element array lets the lambda hand the started Intent out, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (opened[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(PdfListActivity.class.getName(), opened[0].getComponent().getClassName());

        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class, opened[0]).setup().get();
        // Exactly the two inserted PDFs must show up, matched by the name in each row's
        // txt_login_btn text.
        List<View> rows = rows(list.recyclerView);
        List<String> names = new ArrayList<>();
        for (View row : rows) names.add(((TextView) row.findViewById(R.id.txt_login_btn)).getText().toString());
        assertEquals(2, rows.size());
        assertTrue(names.toString(), names.contains(invoice.getName()) && names.contains(report.getName()));

        View reportRow = rows.get(names.indexOf(report.getName()));
        // Tapping the row's layout_more view opens the viewer, and the Uri it passes must end with
        // the tapped file's name, so the row is tied to the right document.
        reportRow.findViewById(R.id.layout_more).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        Uri uri = viewer.getParcelableExtra("external_document_request_uri");
        assertEquals(report.getName(), uri.getLastPathSegment());

        androidx.appcompat.widget.Toolbar bar = list.findViewById(R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("no-such-name", false);
        assertEquals("No file matches the search", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageBecomesAOnePagePdfThatOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 120 x 160 px PNG filled with one opaque colour, so the PDF page size and its first
        // pixel can both be checked against known values.
        File png = new File(context.getCacheDir(), "photo_gamma.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // FileProvider keeps the paths of the first test's app directories; each test has its own
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The authority is the package name plus ".provider"; the Uri has to come from the app's
        // own FileProvider so the app can read the picked image back.
        Uri picked = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", png);

        ShadowEnvironment.addExternalDir("sdcard");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        dashboard.findViewById(R.id.card_sign_document).performClick();
        // The Workflow entry starts a picker; receiveResult answers it as the system would, with
        // RESULT_OK and the image Uri as data.
        ShadowDialog.getLatestDialog().findViewById(R.id.Workflow).performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivity();
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(dashboard).getNextStartedActivity()) != null);

        assertEquals(PDFViewActivity.class.getName(), opened[0].getComponent().getClassName());
        Uri uri = opened[0].getParcelableExtra("external_document_request_uri");
        // The converted PDF must be written straight into the app's files dir; canonical paths are
        // compared so symlinked temp directories do not cause a mismatch.
        File made = new File(uri.getPath());
        assertTrue(made.getName().endsWith(".pdf"));
        assertEquals(context.getFilesDir().getCanonicalPath(), made.getParentFile().getCanonicalPath());
        PdfReader reader = new PdfReader(made.getAbsolutePath());
        assertEquals(1, reader.getNumberOfPages());
        // the page holds the picked picture (a blank one would be black, 100 x 100)
        assertEquals(120, reader.getPageSize(1).getWidth(), 0.5f);
        assertEquals(160, reader.getPageSize(1).getHeight(), 0.5f);
        com.lowagie.text.pdf.PdfDictionary images = reader.getPageN(1).getAsDict(com.lowagie.text.pdf.PdfName.RESOURCES)
                .getAsDict(com.lowagie.text.pdf.PdfName.XOBJECT);
        // Takes the first XObject among page 1's resources and reads its stream bytes.
        // getStreamBytes returns them decoded, so the first three bytes are the top-left pixel's
        // red, green and blue, 0x33, 0x66 and 0xCC from 0xFF3366CC.
        byte[] pixels = PdfReader.getStreamBytes((com.lowagie.text.pdf.PRStream) PdfReader.getPdfObject(images.get(images.getKeys().iterator().next())));
        assertEquals("33 66 cc", String.format("%02x %02x %02x", pixels[0], pixels[1], pixels[2]));
        // and the viewer shows it in its colours
        PDFViewActivity shown = Robolectric.buildActivity(PDFViewActivity.class, opened[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Draws the PDF view into a bitmap of its own size and samples the centre. With ARGB
        // packing, p >> 16 & 0xFF is red, p >> 8 & 0xFF green and p & 0xFF blue.
        Bitmap screen = Bitmap.createBitmap(shown.pdfView.getWidth(), shown.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        shown.pdfView.draw(new android.graphics.Canvas(screen));
        int p = screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
        assertEquals("33 66 cc", String.format("%02x %02x %02x", p >> 16 & 0xFF, p >> 8 & 0xFF, p & 0xFF));
    }

    @Test
    public void searchFindsASavedFileByPartOfItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        // Two files for the search to find: a PDF in the root of the app's external files dir and
        // a PNG under DCIM/SignatureMaker_Pro. Both must be listed, so the list covers both
        // places.
        File saved = pdf(new File(context.getExternalFilesDir(""), "lease_contract.pdf"), "Lease");
        File signature = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SignatureMaker_Pro/signature_1.png");
        signature.getParentFile().mkdirs();
        Files.write(signature.toPath(), new byte[]{1, 2, 3});

        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.pdf_list_in_folder_activity);
        // The adapter is set only once loading ends, so its presence is what is waited on.
        waitFor(() -> list.getAdapter() != null);
        FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.lyt_not_found_activity).getVisibility());

        SearchView box = search.findViewById(R.id.search_view_activity);
        // "CONTRA" in upper case matches "lease_contract.pdf", so the filter matches part of a
        // name whatever its case and leaves only that one entry in adapter.files.
        box.setQuery("CONTRA", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.files.size());
        assertEquals(saved.getName(), ((File) adapter.files.get(0)).getName());
        assertEquals(View.VISIBLE, list.getVisibility());

        // With no match, the list is hidden and lyt_not_found_activity is shown in its place.
        box.setQuery("no-such-name", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_not_found_activity).getVisibility());
    }

    @Test
    public void searchShowsAFilesSizeOnAGermanDevice() throws Exception {
        // on a device set to German, a 2.5 MB signature shows its size in the search list
        Locale before = Locale.getDefault();
        // The default locale is global to the JVM, so it is restored in finally and later tests
        // keep their own locale even if an assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            ShadowEnvironment.addExternalDir("sdcard");
            File signature = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SignatureMaker_Pro/signature_big.png");
            signature.getParentFile().mkdirs();
            // 2,500,000 zero bytes; only the file's length matters for the size text.
            Files.write(signature.toPath(), new byte[2_500_000]);

            SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
            RecyclerView list = search.findViewById(R.id.pdf_list_in_folder_activity);
            waitFor(() -> list.getAdapter() != null);
            String size = null;
            for (View row : rows(list)) {
                if (signature.getName().contentEquals(((TextView) row.findViewById(R.id.txt_login_btn)).getText())) {
                    size = ((TextView) row.findViewById(R.id.desc_title)).getText().toString();
                }
            }
            // The expected text uses a dot as decimal separator even under Locale.GERMANY, so the
            // size text must not follow the default locale's number format.
            assertEquals("2.44 MB", size);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theDocumentsScreenListsEachFileUnderItsType() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // Three media-store entries typed as PDF, Word and Excel; their bytes are all PDFs written
        // by pdf(), so only the MIME type sets which tab each one belongs to.
        onDevice("Download", "invoice_alpha.pdf", "Alpha");
        onDevice("Documents", "letter_delta.docx", "Delta",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        onDevice("Documents", "sheet_eta.xlsx", "Eta", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        com.solmerel.signature.DocumentViewer.DocumentViewerActivity viewer =
                Robolectric.buildActivity(com.solmerel.signature.DocumentViewer.DocumentViewerActivity.class).setup().get();
        // The tab layout becomes visible only once the files are loaded, so this is the signal
        // that the lists can be read.
        waitFor(() -> viewer.getTabLayout().getVisibility() == View.VISIBLE);

        // Expected sorted names per tab index: index 0 holds all three files, 1 only the PDF, 2
        // none, 3 the Word file and 4 the spreadsheet.
        String[] expected = {"[invoice_alpha, letter_delta, sheet_eta]", "[invoice_alpha]", "[]", "[letter_delta]", "[sheet_eta]"};
        for (int category = 0; category < expected.length; category++) {
            viewer.getViewPager().setCurrentItem(category);
            // Switching pages lets the pager create or resume that tab's fragment; 500 ms of
            // looper time gives it time to fill its adapter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            app.filebrowser.FileListFragment shown = null;
            for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                // Every fragment held by the manager is cast to FileListFragment, and the one
                // whose category equals the current tab index is read.
                if (((app.filebrowser.FileListFragment) f).category == category) shown = (app.filebrowser.FileListFragment) f;
            }
            List<String> names = new ArrayList<>();
            // The regex drops the extension together with any run of digits and hyphens right
            // before it, so "sheet_eta-1.xlsx" and "sheet_eta.xlsx" both give "sheet_eta". Sorting
            // then makes the check independent of list order.
            for (app.files.ModelFile file : shown.adapter.items) names.add(file.displayName.replaceAll("[-0-9]*\\.[a-z]+$", ""));
            java.util.Collections.sort(names);
            assertEquals("category " + category, expected[category], names.toString());
        }
    }
}
