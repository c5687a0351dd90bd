/*
 * Exercises the page numbering screen as Tools opens it, with no extra. open builds a three-page
 * PDF of 300x400, 400x300 and 300x300 points, delivers it through the picker and waits until the
 * screen counts three pages. number starts the job and returns the file the viewer is opened with.
 * numbers reads, for each page, the text and position of the last positioned string in its content
 * stream. The tests change position, format and size through the screen's list and input dialogs,
 * then check text and coordinates against the page sizes.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Add page numbers: picked from Tools, numbers written where and as the user chose. */
@RunWith(RobolectricTestRunner.class)
public class PageNumbersTest {

    /**
     * Uses PdfToImagesTest's helpers for the PDF, the FileProvider Uri and polling.
     */
    private AddPdfPageNumbersActivity open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = PdfToImagesTest.makePdf(new File(context.getCacheDir(), "numbers.pdf"),
                new float[][]{{300, 400}, {400, 300}, {300, 300}}, new int[]{Color.RED, Color.GREEN, Color.BLUE});
        // ToolsMenu 7 starts the screen with no extra; the user picks the PDF on it
        AddPdfPageNumbersActivity activity = Robolectric.buildActivity(AddPdfPageNumbersActivity.class,
                new Intent(context, AddPdfPageNumbersActivity.class)).setup().get();
        // The placeholder click starts the picker for a result, and that intent is answered with
        // the picked content Uri.
        activity.findViewById(R.id.placeholderLayout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PdfToImagesTest.picked(pdf)));
        PdfToImagesTest.waitFor(() -> activity.pageCount == 3);
        // Drops any other intent the screen started, so that number's poll finds the viewer.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("3", activity.binding.pageCountText.getText().toString());
        return activity;
    }

    /** Starts the job as the user does and gives the file the viewer is opened with. */
    private File number(AddPdfPageNumbersActivity activity) throws Exception {
        // navigationIcon starts the numbering.
        activity.findViewById(R.id.navigationIcon).performClick();
        // A one-element array lets the lambda keep the intent it polls; an intent without a
        // component does not end the wait and is dropped.
        Intent[] next = new Intent[1];
        PdfToImagesTest.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertNotNull(next[0]);
        assertEquals(PDFViewActivity.class.getName(), next[0].getComponent().getClassName());
        Uri uri = next[0].getParcelableExtra("external_document_request_uri");
        return new File(uri.getPath());
    }

    /**
     * Clicks the view that opens a list dialog, picks the row at index item, then runs the looper
     * so the screen updates its labels.
     */
    private static void choose(int listenerView, AddPdfPageNumbersActivity activity, int item) {
        activity.findViewById(listenerView).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Per page: {text, x, y} of the last text the page draws. */
    private static String[][] numbers(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        String[][] out = new String[reader.getNumberOfPages()][];
        // Matches an unrotated, unscaled text matrix that captures x and y, followed by one shown
        // string; for example 1 0 0 1 146.5 20 Tm (2) Tj gives {2, 146.5, 20}.
        Pattern shown = Pattern.compile("1 0 0 1 ([\\d.]+) ([\\d.]+) Tm\\s*\\(([^)]*)\\)\\s*Tj");
        for (int p = 1; p <= out.length; p++) {
            // ISO-8859-1 maps each byte to one char, so the raw content bytes can be matched as
            // text.
            Matcher m = shown.matcher(new String(reader.getPageContent(p), "ISO-8859-1"));
            String[] last = null;
            while (m.find()) last = new String[]{m.group(3), m.group(1), m.group(2)};
            assertNotNull(last);
            // Checks with the text extractor that the matched string is text of that page.
            assertTrue(new PdfTextExtractor(reader).getTextFromPage(p).contains(last[0]));
            out[p - 1] = last;
        }
        reader.close();
        return out;
    }

    @Test
    public void defaultNumbersAtTheBottomCentre() throws Exception {
        AddPdfPageNumbersActivity activity = open();
        File out = number(activity);
        // The default output goes in PdfTools, named Page_nos_ followed by the input's file name.
        assertEquals(new File(activity.getExternalFilesDir("PdfTools"), "Page_nos_numbers.pdf"), out);
        String[][] numbers = numbers(out);
        float[] widths = {300, 400, 300};
        assertEquals(3, numbers.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), numbers[i][0]);
            // centred: the text starts a little left of the middle, 20 above the bottom
            float x = Float.parseFloat(numbers[i][1]);
            // For page 2, which is 400 wide, x must lie between 190 and 200.
            assertTrue(x < widths[i] / 2 && x > widths[i] / 2 - 10);
            assertEquals(20f, Float.parseFloat(numbers[i][2]), 0.01f);
        }
    }

    @Test
    public void eachFormatAndPositionChosenIsWritten() throws Exception {
        AddPdfPageNumbersActivity activity = open();
        choose(R.id.bottomRightButton, activity, 1);    // Top right
        assertEquals(activity.getString(R.string.top_right), activity.binding.positionText.getText().toString());
        String[] formats = {"%d", "Page %d of 3", "Page %d", "%d of 3"};
        for (int f = 0; f < formats.length; f++) {
            // The format list opens from topRightButton, and item f corresponds to formats[f],
            // where %d is the page and 3 is the total.
            choose(R.id.topRightButton, activity, f);
            assertEquals(activity.getStyleOptions()[f], activity.binding.styleText.getText().toString());
            String[][] numbers = numbers(number(activity));
            // Width and height of each page in pairs: page i uses indexes 2i and 2i+1.
            float[] size = {300, 400, 400, 300, 300, 300};
            for (int i = 0; i < 3; i++) {
                assertEquals(String.format(formats[f], i + 1), numbers[i][0]);
                // right aligned 20 from the right edge: starts left of it; 20 + font size below the top
                assertTrue(Float.parseFloat(numbers[i][1]) < size[2 * i] - 20);
                assertTrue(Float.parseFloat(numbers[i][1]) > size[2 * i] - 20 - 80);
                // Top position: y is the height less 32, the 20 margin plus the default size of
                // 12; for the 400x300 page that gives 268.
                assertEquals(size[2 * i + 1] - 32, Float.parseFloat(numbers[i][2]), 0.01f);
            }
        }
        // The format stays at the last item chosen in the loop, so the last page reads 3 of 3 at
        // (20, 20).
        choose(R.id.bottomRightButton, activity, 2);    // Bottom left
        String[][] numbers = numbers(number(activity));
        assertEquals("3 of 3", numbers[2][0]);
        assertEquals(20f, Float.parseFloat(numbers[2][1]), 0.01f);
        assertEquals(20f, Float.parseFloat(numbers[2][2]), 0.01f);
    }

    @Test
    public void aSizeThatIsNoNumberLeavesTheSizeAsItWas() throws Exception {
        AddPdfPageNumbersActivity activity = open();
        String size = activity.binding.sizeText.getText().toString();
        // This button opens the size dialog with its number field.
        activity.findViewById(R.id.bottomLeftButton).performClick();    // the size
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ask.findViewById(R.id.etIntValue)).setText("abc");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default size shows as 12.0, the String.valueOf of 12f, and input that is not a
        // number leaves that text unchanged.
        assertEquals(String.valueOf(12f), size);
        assertEquals(size, activity.binding.sizeText.getText().toString());
    }
}
