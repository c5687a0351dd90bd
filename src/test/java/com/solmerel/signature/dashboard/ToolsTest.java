/*
 * Robolectric tests that follow the tools grid to each tool and check the Intent that reaches it.
 * A card either opens SelectPDFFile with an int "current_value" naming the tool, or opens the PDF
 * viewer directly. pick plays the select step by clicking its card and answering the
 * ACTION_GET_CONTENT picker with a Uri, after which the step starts the tool with that Uri as the
 * "path_image1" string extra. The tests also check which values close the step, which go to the
 * office converter, and that a cancelled pick closes the screen.
 */
package com.solmerel.signature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.UnlockPdfActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.pdftools.PdfToImagesTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Tools grid and the "select a PDF" step: a card reaches its tool with the picked file's Uri. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Clicks a view, idles so the click's activity start is recorded, and fails at once if nothing
     * was started.
     */
    private static Intent clickCard(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The select step, started by the card's Intent; its card opens the picker, answered with the file. */
    private static SelectPDFFile pick(Intent selectIntent, Uri file) {
        SelectPDFFile select = Robolectric.buildActivity(SelectPDFFile.class, selectIntent).setup().get();
        select.findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(select).getNextStartedActivity();
        // The step must ask through ACTION_GET_CONTENT; receiveResult then answers as the system
        // would, and the idle lets the step start its tool.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
        return select;
    }

    @Test
    public void aCardAndASelectionReachTheToolWithTheFile() {
        ShadowEnvironment.addExternalDir("sdcard");
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        Intent toTools = clickCard(dashboard, R.id.card_all_tools);
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, toTools).setup().get();

        Intent toSelect = clickCard(tools, R.id.eraser);    // the compress card
        assertEquals(SelectPDFFile.class.getName(), toSelect.getComponent().getClassName());
        // Value 1 must lead to CompressPDFActivity, and the picked Uri must arrive unchanged as
        // its string form in "path_image1".
        assertEquals(1, toSelect.getIntExtra("current_value", -1));
        Uri file = Uri.parse("content://com.solmerel.signature.provider/external/Download/contract.pdf");
        SelectPDFFile select = pick(toSelect, file);
        Intent tool = shadowOf(select).getNextStartedActivity();
        assertEquals(CompressPDFActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(file.toString(), tool.getStringExtra("path_image1"));

        Intent toUnlock = clickCard(tools, R.id.merge_process_);
        // The merge_process_ card sends value 6, which must lead to UnlockPdfActivity.
        assertEquals(6, toUnlock.getIntExtra("current_value", -1));
        select = pick(toUnlock, file);
        tool = shadowOf(select).getNextStartedActivity();
        assertEquals(UnlockPdfActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(file.toString(), tool.getStringExtra("path_image1"));
    }

    /** The viewer's and the editor's cards start the viewer with no document: it asks for one and shows it, or closes. */
    @Test
    public void viewerAndEditorCardsAskForAPdfAndShowIt() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // A three-page PDF, each page 300 x 400 in its own colour, opened through the Uri that
        // PdfToImagesTest.picked returns.
        File pdf = PdfToImagesTest.makePdf(new File(tools.getCacheDir(), "three.pdf"),
                new float[][]{{300, 400}, {300, 400}, {300, 400}}, new int[]{Color.RED, Color.GREEN, Color.BLUE});
        Uri file = PdfToImagesTest.picked(pdf);
        // Each of these three cards opens PDFViewActivity with no document, so the viewer must ask
        // for a PDF itself.
        for (int card : new int[]{R.id.web_to_pdf_pro, R.id.bt_pdf_editor_pro, R.id.highlight_editor}) {
            Intent toViewer = clickCard(tools, card);
            assertEquals(PDFViewActivity.class.getName(), toViewer.getComponent().getClassName());
            PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, toViewer).setup().get();
            Intent picker = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("application/pdf", picker.getType());
            if (card == R.id.highlight_editor) {    // cancelled: the viewer closes
                shadowOf(viewer).receiveResult(picker, Activity.RESULT_CANCELED, null);
                assertTrue(viewer.isFinishing());
                continue;
            }
            shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(viewer.isFinishing());
            assertEquals(3, viewer.pdfView.getPageCount());
            // After an accepted pick all three pages are loaded and the page counter shows the
            // first of three.
            assertEquals("1 / 3", ((TextView) viewer.findViewById(R.id.tv_page_number)).getText().toString());
        }
    }

    @Test
    public void pageNumbersCloseTheStepAndOfficeTypesGoToTheConverter() {
        Uri file = Uri.parse("content://com.solmerel.signature.provider/external/Download/contract.pdf");
        // Value 8 must start AddPdfPageNumbersActivity and close the select step at the same time.
        Intent pageNumbers = new Intent().putExtra("current_value", 8);
        pageNumbers.setClassName("com.solmerel.signature", SelectPDFFile.class.getName());
        SelectPDFFile select = pick(pageNumbers, file);
        assertEquals(AddPdfPageNumbersActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());

        // a cancelled pick closes the step
        select = Robolectric.buildActivity(SelectPDFFile.class, new Intent().putExtra("current_value", 1)).setup().get();
        select.findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering with RESULT_CANCELED and no data must close the step.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select.isFinishing());

        // 11-13: the office files go to the converter instead of a picker
        String[] types = {"doc", "ppt", "xls"};
        for (int value = 11; value <= 13; value++) {
            select = Robolectric.buildActivity(SelectPDFFile.class, new Intent().putExtra("current_value", value)).setup().get();
            select.findViewById(R.id.card_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The converter is started for a result; value 11 maps to "doc", 12 to "ppt" and 13 to
            // "xls" through types[value - 11].
            ShadowActivity.IntentForResult next = shadowOf(select).getNextStartedActivityForResult();
            assertEquals(SignDoc2PdfActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals(types[value - 11], next.intent.getStringExtra("type"));
        }
    }
}
