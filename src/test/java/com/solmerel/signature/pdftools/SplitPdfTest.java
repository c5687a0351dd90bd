/*
 * Exercises the split screen through its own views, as a user would. Each test builds the activity
 * with Robolectric, taps views found by id and then inspects the intent the screen starts for the
 * group preview. The split helper taps the split button, checks that the preview was the target,
 * and opens each path in pdf_paths with PdfReader. It returns their page counts in order, so tests
 * compare against lists like [2, 4]. Waiting goes through idle, which interleaves virtual looper
 * time with short real sleeps. Repeated row views are reached with nth and collect, which keep
 * only shown views with the wanted id.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.NewUI.Split.preview.PdfGroupPreviewActivity;
import com.solmerel.signature.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Split as Tools starts it (a file picked on the screen) and as the select step starts it (path_image1): ranges, every page alone, chosen pages, and a protected file. */
@RunWith(RobolectricTestRunner.class)
public class SplitPdfTest {
    /**
     * The Robolectric application; every input PDF is written into its cache directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a fresh PDF whose pages say "page n", encrypted when password is non-null, and
     * returns the same file.
     */
    private File pdf(String name, int pages, String password) throws Exception {
        return TestPdfs.textPdf(new File(context.getCacheDir(), name), pages, password);
    }

    /**
     * Runs ms / 50 rounds with integer division, so 120 gives 2 rounds and anything under 50 gives
     * none. Each round advances the main looper 50 ms and sleeps 5 ms of real time.
     */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Opens the screen as the select step does, with the file's URI string in path_image1, then
     * allows 500 ms before anything is tapped.
     */
    private SplitPdfPagesActivity screenFor(File file) throws Exception {
        Intent intent = new Intent(context, SplitPdfPagesActivity.class).putExtra("path_image1", Uri.fromFile(file).toString());
        SplitPdfPagesActivity activity = Robolectric.buildActivity(SplitPdfPagesActivity.class, intent).setup().get();
        idle(500);
        return activity;
    }

    /** The n-th shown view with that id (as a user sees the rows of ranges). */
    private static View nth(View root, int id, int n) {
        // Matches are gathered in depth-first order, parent before children, so index 0 is the
        // first shown row; get throws if fewer than n + 1 match.
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> out) {
        // Hidden views with the same id are skipped so they do not shift the row index.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static void tap(View v) throws InterruptedException {
        // Each tap is followed by 100 ms of looper time (two idle rounds) so work the click posts
        // runs before the next step.
        v.performClick();
        idle(100);
    }

    /** Split, then the files the preview is opened with, as page counts. */
    private static List<Integer> split(SplitPdfPagesActivity activity) throws Exception {
        tap(activity.findViewById(R.id.buttnSplit));
        // getNextStartedActivity removes the recorded intent, so each split click can be read only
        // once.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfGroupPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<Integer> pages = new ArrayList<>();
        // Counts are added in the order of pdf_paths, which the List.of comparisons rely on.
        for (String path : preview.getStringArrayListExtra("pdf_paths")) {
            pages.add(new PdfReader(path).getNumberOfPages());
        }
        return pages;
    }

    @Test
    public void rangesGiveOneFileEach() throws Exception {
        SplitPdfPagesActivity activity = screenFor(pdf("six.pdf", 6, null));
        View root = activity.getWindow().getDecorView();
        // After four minus taps on the first row's end, a new row is added and its start is raised
        // twice. The split must then give a two-page file and a four-page file, one per row, in
        // row order.
        tap(activity.findViewById(R.id.pageCount));
        for (int i = 0; i < 4; i++) tap(nth(root, R.id.iv_to_minus_button, 0));
        tap(activity.findViewById(R.id.add_button_cl));
        tap(nth(root, R.id.iv_from_add_button, 1));
        tap(nth(root, R.id.iv_from_add_button, 1));
        assertEquals(List.of(2, 4), split(activity));
    }

    @Test
    public void beforeAFileOnlyItsPickAndTypedRangesShowThenThePickedFileSplits() throws Exception {
        // as Tools starts it: no file yet
        SplitPdfPagesActivity activity = Robolectric.buildActivity(SplitPdfPagesActivity.class).setup().get();
        // No extras, so the screen opens with no file loaded.
        idle(300);
        // Before a file is chosen, only the pick area and the typed-range field show; the
        // every-page option stays hidden.
        assertTrue(activity.findViewById(R.id.secondLayout).isShown() && activity.findViewById(R.id.pageInput).isShown());
        assertFalse(activity.findViewById(R.id.secondGroup).isShown());
        ((TextInputLayout) activity.findViewById(R.id.pageInput)).getEditText().setText("1-2");
        tap(activity.findViewById(R.id.actionButton));    // no file: nothing is split
        // Null here means the press with no file started no preview.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity.findViewById(R.id.secondLayout));
        // The pick area starts an activity for result; the test answers it with RESULT_OK and a
        // file URI as the data, as a picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf("six.pdf", 6, null))));
        idle(500);
        // Once a file is loaded, the typed-range field hides and the every-page option becomes the
        // one to tap.
        assertFalse(activity.findViewById(R.id.pageInput).isShown());
        tap(activity.findViewById(R.id.secondGroup));
        // The every-page option on a six-page file gives six one-page files.
        assertEquals(List.of(1, 1, 1, 1, 1, 1), split(activity));
    }

    @Test
    public void extractAllGivesOneFilePerPage() throws Exception {
        SplitPdfPagesActivity activity = screenFor(pdf("six.pdf", 6, null));
        // secondGroup alone, with no pages unticked, gives one file for each page.
        tap(activity.findViewById(R.id.secondGroup));
        assertEquals(List.of(1, 1, 1, 1, 1, 1), split(activity));
    }

    @Test
    public void chosenPagesGiveOneFileOfThosePages() throws Exception {
        SplitPdfPagesActivity activity = screenFor(pdf("six.pdf", 6, null));
        tap(activity.findViewById(R.id.secondGroup));
        RecyclerView pages = activity.findViewById(R.id.recyclerView);
        for (int position = 1; position < 6; position += 2) {    // pages 2, 4 and 6 unticked
            // Layout is redone before each lookup, because Robolectric lays out nothing by itself
            // and findViewHolderForAdapterPosition returns null for rows not laid out.
            pages.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 2000, 400);
            tap(pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail));
        }
        // With some pages unticked, the split gives one file holding the ticked pages rather than
        // one file per page.
        tap(activity.findViewById(R.id.buttnSplit));
        ArrayList<String> paths = shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("pdf_paths");
        assertEquals(1, paths.size());
        // Each page's own "page n" text shows which source pages were kept, and in what order.
        PdfTextExtractor text = new PdfTextExtractor(new PdfReader(paths.get(0)));
        assertEquals("page 1|page 3|page 5", text.getTextFromPage(1).trim() + "|" + text.getTextFromPage(2).trim()
                + "|" + text.getTextFromPage(3).trim());
    }

    @Test
    public void aProtectedFileAsksItsPassword() throws Exception {
        // Three pages encrypted with abc123 as both user and owner password, so opening the file
        // must prompt for it.
        SplitPdfPagesActivity activity = screenFor(pdf("locked.pdf", 3, "abc123"));
        // The most recently created dialog, expected to be the password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        // The first EditText in the dialog's view tree receives the password.
        findEditText(dialog.getWindow().getDecorView()).setText("abc123");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, 500 ms lets the unlocked file load before the every-page
        // split.
        idle(500);
        tap(activity.findViewById(R.id.secondGroup));
        assertEquals(List.of(1, 1, 1), split(activity));
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
