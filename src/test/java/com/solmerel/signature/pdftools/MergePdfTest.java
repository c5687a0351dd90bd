/*
 * Drives the merge screen through Robolectric the way the select step does: a first PDF arrives in
 * the path_image1 extra, a second comes back from the picker, a name is typed in the dialog, and
 * the file handed to the viewer is read back with OpenPDF. screenWithTwoFiles builds that state
 * for each test, and mergeAs then confirms the name and polls the looper until the viewer intent
 * appears. Page widths act as a fingerprint of source order, since an A4 page is 595 points wide
 * and an A5 page 420.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Merge as the select step starts it: the first file in path_image1, more added with the picker, a name typed. */
@RunWith(RobolectricTestRunner.class)
public class MergePdfTest {
    /**
     * The Robolectric application, whose cache directory holds the generated input PDFs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a PDF with the given page count and page size into the cache directory and returns a
     * file Uri to it; each page holds one paragraph with the file name and page number, so a
     * page's text shows where it came from.
     */
    private Uri pdf(String name, int pages, Rectangle size) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Document document = new Document(size);
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            // The first page already exists after open, so newPage is called only before the
            // second and later pages.
            if (i > 1) document.newPage();
            document.add(new Paragraph(name + " page " + i));
        }
        document.close();
        return Uri.fromFile(file);
    }

    /** A 2-page A4 file from the select step, then a 3-page A5 file added with the picker. */
    private MergePdfActivity screenWithTwoFiles() throws Exception {
        // The first file comes in as a string Uri in path_image1, as the select step passes it.
        Intent intent = new Intent(context, MergePdfActivity.class).putExtra("path_image1", pdf("two.pdf", 2, PageSize.A4).toString());
        MergePdfActivity activity = Robolectric.buildActivity(MergePdfActivity.class, intent).setup().get();
        // With only one file, merge is refused with a toast and no name dialog opens, which the
        // next two asserts check before the second file is added.
        activity.findViewById(R.id.merge_files_btn).performClick();
        assertEquals(activity.getString(R.string.twoFilesRequired), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The add button starts a GET_CONTENT picker, whose result is delivered with a 3-page A5
        // file as its data.
        activity.findViewById(R.id.add_files).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf("three.pdf", 3, PageSize.A5)));
        // Lets the activity handle the picker result on the main looper before the list is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks merge, types the name into the dialog's input and confirms, then polls: each of up to
     * 200 rounds advances the main looper 50 ms, until the activity starts the viewer. That intent
     * must target PDFViewActivity with a file named after the typed name plus .pdf, and the file
     * is returned in a PdfReader; if no viewer starts, the test fails with an AssertionError.
     */
    private static PdfReader mergeAs(MergePdfActivity activity, String name) throws Exception {
        activity.findViewById(R.id.merge_files_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.input)).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent viewer = shadowOf(activity).getNextStartedActivity();
            if (viewer != null) {
                assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
                Uri uri = viewer.getParcelableExtra("external_document_request_uri");
                File file = new File(uri.getPath());
                assertEquals(name + ".pdf", file.getName());
                return new PdfReader(file.getAbsolutePath());
            }
            // Real sleep lets other threads run; advancing the looper's clock alone does not run
            // them.
            Thread.sleep(20);
        }
        throw new AssertionError("the viewer was not opened");
    }

    /**
     * Lists each page's width in page order, mapping the reader's 1-based page numbers to 0-based
     * slots; two A4 pages followed by three A5 pages give {595, 595, 420, 420, 420}.
     */
    private static float[] widths(PdfReader reader) {
        float[] widths = new float[reader.getNumberOfPages()];
        for (int i = 0; i < widths.length; i++) widths[i] = reader.getPageSize(i + 1).getWidth();
        return widths;
    }

    @Test
    public void mergesAllPagesOfTheFilesAndRefusesOne() throws Exception {
        // The 2-page A4 and 3-page A5 files merge into five pages, with the A4 pages first because
        // that file came first.
        PdfReader merged = mergeAs(screenWithTwoFiles(), "merged");
        assertEquals(5, merged.getNumberOfPages());
        // Arrays.toString turns each float array into text such as [595.0, 595.0, ...], so a
        // failed assert shows the whole sequence.
        assertEquals(java.util.Arrays.toString(new float[]{595, 595, 420, 420, 420}), java.util.Arrays.toString(widths(merged)));
    }

    @Test
    public void aThumbnailOpensItsFileInTheViewer() throws Exception {
        MergePdfActivity activity = screenWithTwoFiles();
        // The thumbnail strip is measured and laid out at a fixed size so that a view holder
        // exists for position 1, the A5 file.
        RecyclerView strip = activity.findViewById(R.id.thumbnails);
        // Scrolling before layout makes position 1 one of the bound rows.
        strip.scrollToPosition(1);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pdf_icon).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives that thumbnail's own file Uri, whose last segment is the picked
        // file's name.
        assertEquals("three.pdf", ((Uri) viewer.getParcelableExtra("external_document_request_uri")).getLastPathSegment());
    }

    @Test
    public void followsTheOrderOfTheList() throws Exception {
        MergePdfActivity activity = screenWithTwoFiles();
        // The selected-files list gets 2000 px of height so that both rows are bound.
        RecyclerView list = activity.findViewById(R.id.selected_files);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Moving the first row down swaps the two files, so the three A5 pages now come first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moveDown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PdfReader merged = mergeAs(activity, "reversed");
        assertEquals(java.util.Arrays.toString(new float[]{420, 420, 420, 595, 595}), java.util.Arrays.toString(widths(merged)));
    }
}
