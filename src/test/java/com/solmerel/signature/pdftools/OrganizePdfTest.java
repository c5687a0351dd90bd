/*
 * Drives the page organizer with Robolectric's native graphics, starting it as the viewer's menu
 * does with a file Uri in path_image1. Each test waits in pagesListed until the grid lists every
 * page, acts on the grid, then saves through savedAs. savedAs fills the toolbar's save dialog,
 * waits for the viewer to start and reads the saved file from the app's external files directory.
 * One test drags page 4 to the front with real touch events, deletes a page and checks the order
 * by extracted text; the other opens a password-protected file through the password dialog and
 * checks that no page is lost.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Organize as the viewer's menu starts it (path_image1): drag a page, delete a page, save under a name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")    // the start's screen: the grid shows all four pages
public class OrganizePdfTest {

    /**
     * Advances the main looper in 50 ms steps, ms / 50 times, with 10 ms of real sleep per step so
     * threads outside the looper can progress; idle(800) is 16 steps, and any value below 50 does
     * nothing.
     */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Measures and lays out the list at 1080 by 4000 px so that the holders requested by position
     * are bound and placed.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void movesAPageFirstDeletesOneAndSaves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The text on each page reads page 1 to page 4, which the final asserts use to tell the
        // order.
        File input = TestPdfs.textPdf(new File(context.getCacheDir(), "four.pdf"), 4, null);

        Intent intent = new Intent(context, OrganizePDFActivity.class).putExtra("path_image1", Uri.fromFile(input).toString());
        OrganizePDFActivity activity = Robolectric.buildActivity(OrganizePDFActivity.class, intent).setup().get();
        RecyclerView list = pagesListed(activity, 4);

        // page 4 held down and dragged up over page 1, as a finger does: the touch helper moves it first
        idle(200);
        // Touches the centre of the last cell; up is that cell's top plus 40, so the finger ends
        // at y - up, half a cell height less 40 from the list's top, which is within the first
        // row.
        View last = list.findViewHolderForAdapterPosition(3).itemView;
        float x = last.getLeft() + last.getWidth() / 2f, y = last.getTop() + last.getHeight() / 2f, up = last.getTop() + 40;
        ShadowChoreographer.setPaused(true);    // frames come as the clock passes them, as on a device
        long down = SystemClock.uptimeMillis();
        // The press is held for idle(800), longer than the system long-press timeout, so the touch
        // helper starts a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(800);
        // Twelve moves 50 ms apart, each one twelfth of up nearer the end, so the drag passes over
        // the rows in between as a finger would.
        for (int i = 1; i <= 12; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y - up * i / 12f, 0));
            idle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - up, 0));
        // Lets the drop settle, leaving the pages in the order 4, 1, 2, 3.
        idle(300);
        // page 2, now third, selected and deleted
        laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cell_layout).performClick();
        // With the third cell selected, this click removes it and leaves the order 4, 1, 3.
        activity.findViewById(R.id.side_image).performClick();
        idle(200);

        PdfReader organized = savedAs(activity, "organized");
        // Three pages remain: the drag put page 4 first and the delete removed page 2.
        assertEquals(3, organized.getNumberOfPages());
        PdfTextExtractor text = new PdfTextExtractor(organized);
        assertEquals("page 4", text.getTextFromPage(1).trim());
        assertEquals("page 1", text.getTextFromPage(2).trim());
        assertEquals("page 3", text.getTextFromPage(3).trim());
    }

    @Test
    public void aProtectedPdfOpenedWithItsPasswordIsSavedWithAllItsPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File input = TestPdfs.textPdf(new File(context.getCacheDir(), "locked.pdf"), 3, "abc123");
        Intent intent = new Intent(context, OrganizePDFActivity.class).putExtra("path_image1", Uri.fromFile(input).toString());
        OrganizePDFActivity activity = Robolectric.buildActivity(OrganizePDFActivity.class, intent).setup().get();
        idle(200);
        // The password dialog is an AppCompat dialog whose custom view has the text field as its
        // first child.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();    // the password
        ((EditText) ((android.view.ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText("abc123");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The grid lists all three pages only after the right password.
        pagesListed(activity, 3);

        // The saved copy of the opened document keeps all three pages.
        assertEquals(3, savedAs(activity, "unlocked").getNumberOfPages());
    }

    /** The page list, once it lists count pages. */
    private static RecyclerView pagesListed(OrganizePDFActivity activity, int count) throws Exception {
        // Polls up to 100 times, with 100 ms of looper time per round, until the adapter exists
        // and has at least count items; after that it must hold exactly count.
        RecyclerView list = activity.findViewById(R.id.recycler_view_2);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) idle(100);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /** Saved from the toolbar under the name given: the viewer is started, and the file it saved is read. */
    private static PdfReader savedAs(OrganizePDFActivity activity, String name) throws Exception {
        ((Toolbar) activity.findViewById(R.id.toolbar_2)).getMenu().performIdentifierAction(R.id.action_save_pdf, 0);
        // The dialog opened by the toolbar's save action.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_form_field_text_input_edit_text)).setText(name);
        // This layout is the dialog's confirm control.
        dialog.findViewById(R.id.dialog_form_field_relative_layout_2).performClick();
        Intent viewer = null;
        // Waits up to 100 rounds for the viewer to start; the file is then read from the external
        // files root as name.pdf, not from the viewer's intent.
        for (int i = 0; i < 100 && viewer == null; i++) {
            idle(100);
            viewer = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        return new PdfReader(new File(activity.getExternalFilesDir(""), name + ".pdf").getAbsolutePath());
    }
}
