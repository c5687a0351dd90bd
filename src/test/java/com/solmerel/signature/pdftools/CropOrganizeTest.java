/*
 * Tests the crop-and-organize screen under Robolectric on a three-page PDF with solid red, green
 * and blue pages, built with helpers from PdfToImagesTest. The test opens the screen through
 * "path_image1" and waits until all three page bitmaps are loaded. It checks each grid cell's page
 * number and colour, crops page one in the crop dialog, deletes page three, and saves under a
 * typed name. The PDF the viewer is started with is then read back with PdfReader to check the
 * page count and crop boxes. holder forces the grid to lay out so that its cells exist, and shows
 * samples a cell's drawn pixels.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import me.pqpo.smartcropperlib.view.CropImageView;

/** Crop and organize: page 1 cropped to its upper half, page 3 dropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropOrganizeTest {

    /**
     * Robolectric does not lay views out on its own, so the grid is measured within 1080 by 4000
     * pixels and laid out first; a position outside that laid-out area gives a null holder.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** Whether the view, drawn, has pixels of that colour. */
    private static boolean shows(View view, int color) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Only every second pixel in each direction is checked, a quarter of the total, which is
        // enough for solid colour fills.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                // A pixel matches when its red, green and blue differences sum to under 30, with
                // alpha ignored; (240, 5, 0) against pure red gives 15 + 5 + 0 = 20 and matches.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 30) return true;
            }
        }
        return false;
    }

    @Test
    public void cropPageOneToItsUpperHalfAndDropPageThree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three pages of 300 by 400 points, filled red, green and blue in that order.
        File pdf = PdfToImagesTest.makePdf(new File(context.getCacheDir(), "pages.pdf"),
                new float[][]{{300, 400}, {300, 400}, {300, 400}}, new int[]{Color.RED, Color.GREEN, Color.BLUE});
        // the viewer's tool menu hands the open document over in path_image1
        Intent intent = new Intent(context, CropOrganizePDFActivity.class)
                .putExtra("path_image1", PdfToImagesTest.picked(pdf).toString());
        CropOrganizePDFActivity activity = Robolectric.buildActivity(CropOrganizePDFActivity.class, intent).setup().get();
        // Pages load off the main thread, so waitFor polls until the list holds all three bitmaps.
        PdfToImagesTest.waitFor(() -> activity.bitmaps.size() == 3);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // each cell: its page's picture and its number
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            View cell = holder(grid, i).itemView;
            // Page numbers shown in the cells start at 1, not 0.
            assertEquals(String.valueOf(i + 1), ((TextView) cell.findViewById(R.id.card_page_number)).getText().toString());
            assertTrue("page " + (i + 1), shows(cell.findViewById(R.id.card_thumb_nail), colors[i]));
        }

        // tap page 1: its crop box; drag it to the upper half and confirm
        holder(grid, 0).itemView.findViewById(R.id.card_thumb_nail).performClick();
        // Tapping a thumbnail opens the crop dialog, which the next line takes as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog crop = ShadowDialog.getLatestDialog();
        CropImageView cropView = crop.findViewById(R.id.iv_cropped);
        // The corners run clockwise from the top-left and keep the full 300 width and the top 200
        // rows; the test expects page one's bitmap to be 200 high after cropping.
        cropView.setCropPoints(new Point[]{new Point(0, 0), new Point(300, 0), new Point(300, 200), new Point(0, 200)});
        crop.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed crop replaces page one's bitmap in the activity's list.
        assertEquals(200, activity.bitmaps.get(0).getHeight());

        // select page 3 and delete it
        holder(grid, 2).itemView.findViewById(R.id.cell_layout).performClick();
        // Delete removes the page selected by the cell click, which leaves two pages.
        activity.findViewById(R.id.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pages.size());

        // save under a name
        activity.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(2131362637)).setText("cropped");
        name.findViewById(2131363934).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, because a lambda can
        // only capture effectively final locals.
        PdfToImagesTest.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(PDFViewActivity.class.getName(), next[0].getComponent().getClassName());
        File out = new File(((Uri) next[0].getParcelableExtra("external_document_request_uri")).getPath());
        // The saved file is the typed name plus ".pdf".
        assertEquals("cropped.pdf", out.getName());

        PdfReader reader = new PdfReader(out.getPath());
        assertEquals(2, reader.getNumberOfPages());
        // Page one's crop box must be 300 by 200 points, within 1 point, to match the 300 by 200
        // pixel selection.
        Rectangle first = reader.getCropBox(1);
        assertEquals(300f, first.getWidth(), 1f);
        assertEquals(200f, first.getHeight(), 1f);
        // The second output page is the uncropped original page two, so it keeps its full
        // 400-point height.
        assertEquals(400f, reader.getCropBox(2).getHeight(), 1f);
        reader.close();
    }
}
