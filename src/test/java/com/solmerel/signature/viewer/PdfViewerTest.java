/*
 * Robolectric tests that drive the PDF viewer activity the way a user would. pdf() writes a small
 * PDF into the app cache with the com.lowagie writer and returns it as a FileProvider content Uri.
 * open() starts PDFViewActivity with that Uri and runs the main looper until idle. Each test then
 * clicks toolbar views, fills in and confirms the latest dialog, and reads the page label, the
 * started intents or a rendering of pdfView, where pixelsLike counts pixels of a given colour. The
 * @Before step clears FileProvider's cached roots so that each test resolves its own folders.
 */
package com.solmerel.signature.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The PDF viewer, started as the PDF list starts it (a FileProvider Uri in "external_document_request_uri"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewerTest {

    /** FileProvider keeps the folders of the first test that used it; each test has folders of its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The private static field is read by reflection, so the name must match the FileProvider
        // in use; if it differs, getDeclaredField throws NoSuchFieldException and every test fails
        // before it starts.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Pages with "Page n" and a square: red on page 1, green on 2, blue on 3; optionally encrypted. */
    static Uri pdf(int pages, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The name depends only on whether a password is given, so two calls of the same kind in
        // one test write to the same file.
        File file = new File(context.getCacheDir(), (password == null ? "three" : "locked") + ".pdf");
        com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            // The viewer must be given the user password, "secret" in the test below. The owner
            // password is a separate value, and only printing is permitted.
            writer.setEncryption(password.getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (int i = 0; i < pages; i++) {
            // Every page after the first starts with newPage, so page i holds exactly its own
            // paragraph and square.
            if (i > 0) {
                document.newPage();
            }
            document.add(new Paragraph("Page " + (i + 1) + ": the quick brown fox jumps over the lazy dog."));
            PdfContentByte content = writer.getDirectContent();
            // Worked values: i=0 gives (220,0,0) red, i=1 gives (0,200,0) green, i=2 gives
            // (0,0,220) blue, and any fourth or later page gets (0,0,0) black.
            content.setRGBColorFill(i == 0 ? 220 : 0, i == 1 ? 200 : 0, i == 2 ? 220 : 0);
            // PDF user-space coordinates, origin bottom-left: a 300×200 point block whose
            // lower-left corner is at (100,300).
            content.rectangle(100, 300, 300, 200);
            content.fill();
        }
        document.close();
        // The authority is packageName + ".provider". The file has to sit under a path that
        // provider declares, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    static PDFViewActivity open(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class);
        intent.putExtra("external_document_request_uri", uri);
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views have a size by the time pixelsLike draws them.
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper, such as loading and the first
        // render, before the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Pixels of the viewer's page area close to the colour given. */
    private static int pixelsLike(PDFViewActivity activity, int color) {
        // The bitmap takes pdfView's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(activity.pdfView.getWidth(), activity.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.pdfView.draw(new Canvas(bitmap));
        int count = 0;
        // Only every second pixel in each direction is sampled, so the count is about a quarter of
        // the matching area. A threshold of 1000 therefore means roughly 4000 real pixels.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                // Each channel must lie within 39 of the target. For example, (200,20,10) counts
                // as (220,0,0) because the differences are 20, 20 and 10.
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }

    private static AlertDialog latestAlert() {
        // ShadowDialog reports the most recently shown dialog, and the cast assumes it is the
        // androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensDrawsJumpsAndShares() throws Exception {
        Uri uri = pdf(3, null);
        PDFViewActivity activity = open(uri);
        assertEquals(3, activity.pdfView.getPageCount());
        TextView pageNumber = activity.findViewById(R.id.tv_page_number);
        assertEquals("1 / 3", pageNumber.getText().toString());
        // The red square of page 1 is on screen while none of page 3's blue is, so only the
        // opening page is drawn at this point.
        assertTrue(pixelsLike(activity, Color.rgb(220, 0, 0)) > 1000);
        assertEquals(0, pixelsLike(activity, Color.rgb(0, 0, 220)));

        activity.findViewById(R.id.iv_jump).performClick();
        AlertDialog goTo = latestAlert();
        ((EditText) goTo.findViewById(R.id.input_field)).setText("3");
        goTo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3", pageNumber.getText().toString());
        // After the jump, the blue square of page 3 fills the view.
        assertTrue(pixelsLike(activity, Color.rgb(0, 0, 220)) > 1000);

        activity.findViewById(R.id.iv_share).performClick();
        // The share action starts a chooser. The real ACTION_SEND intent is inside it under
        // EXTRA_INTENT, and its stream must be the same content Uri the viewer was given.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("content", uri.getScheme());
    }

    /** Go to page on pages of four sizes (A4, Letter, A5, Legal) and a wide one: each asked page starts at the top, with its number. */
    @Test
    public void goToPageOnPagesOfMixedSizes() throws Exception {
        // Page sizes are in points, listed as width and height, one colour for each page; {1190,
        // 420} is the wide landscape page.
        File file = com.solmerel.signature.pdftools.PdfToImagesTest.makePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "sizes.pdf"),
                new float[][]{{595, 842}, {612, 792}, {420, 595}, {1190, 420}, {612, 1008}, {595, 842}},
                new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN});
        PDFViewActivity activity = open(com.solmerel.signature.pdftools.PdfToImagesTest.picked(file));
        TextView pageNumber = activity.findViewById(R.id.tv_page_number);
        // The order goes back and forth, so each jump starts from a different earlier page, both
        // above and below the target.
        for (int page : new int[]{5, 2, 4, 3, 1}) {
            activity.findViewById(R.id.iv_jump).performClick();
            AlertDialog goTo = latestAlert();
            ((EditText) goTo.findViewById(R.id.input_field)).setText(String.valueOf(page));
            goTo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page + " / 6", pageNumber.getText().toString());
            // getPageRect takes a zero-based index, while the dialog and the label count from 1,
            // hence page - 1.
            assertEquals(0f, activity.pdfView.getPageRect(page - 1).top, 1f);
        }
    }

    @Test
    public void protectedPdfAsksAgainAfterAWrongPassword() throws Exception {
        // Opening an encrypted file brings up a password dialog instead of loading pages.
        PDFViewActivity activity = open(pdf(2, "secret"));
        AlertDialog ask = latestAlert();
        assertEquals(activity.getString(R.string.pdf_is_protected),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_password)).setText("nope");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = latestAlert();
        // A wrong password shows a new dialog rather than leaving the first one up.
        assertTrue(again != ask && again.isShowing());
        assertEquals(activity.getString(R.string.wrong_password),
                ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        // No document is loaded while the password is still wrong.
        assertEquals(null, activity.pdfView.pdfFile);

        ((EditText) again.findViewById(R.id.et_password)).setText("secret");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right password loads both pages, and page 1's red square is drawn.
        assertEquals(2, activity.pdfView.getPageCount());
        assertTrue(pixelsLike(activity, Color.rgb(220, 0, 0)) > 1000);
    }

    @Test
    public void toolMenuStartsEachToolWithTheOpenFile() throws Exception {
        Uri uri = pdf(3, null);
        PDFViewActivity activity = open(uri);
        // Pairs of a menu item id and the activity class that item must start.
        Object[][] tools = {
                {R.id.crop_organize_option, CropOrganizePDFActivity.class},
                {R.id.compression_option, CompressPDFActivity.class},
                {R.id.merge_option, MergePdfActivity.class},
                {R.id.organize_option, OrganizePDFActivity.class},
                {R.id.split_option, SplitPdfPagesActivity.class},
        };
        for (Object[] tool : tools) {
            activity.findViewById(R.id.iv_more).performClick();
            // The iv_more dialog lists its entries in a ListView whose adapter items are
            // MenuItems.
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.contentLayout);
            int position = -1;
            // Finds the adapter position of the wanted id; if two items shared an id, the later
            // one would win.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == (int) tool[0]) {
                    position = i;
                }
            }
            // The position is passed both as the position and as the row id; no child view is
            // needed for the click listener.
            list.performItemClick(null, position, position);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(tool[1].toString(), started);
            assertEquals(((Class<?>) tool[1]).getName(), started.getComponent().getClassName());
            // Each tool receives the open file as the Uri's string form in "path_image1".
            assertEquals(uri.toString(), started.getStringExtra("path_image1"));
            // Choosing an item must close the menu, because the next round opens it again from
            // iv_more.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
