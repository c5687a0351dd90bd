/*
 * Tests the images-to-PDF screen under Robolectric. Three solid-colour PNGs of known sizes are
 * handed to the screen through its picker result, and options are set by clicking the size,
 * margin, orientation and merge controls. The toolbar convert action is then triggered, and the
 * output file is read from the intent that starts the viewer. assertPages opens each PDF, checks
 * every page's size, and parses the image placement matrix from the page content to check the
 * image's ratio, its margin and how it fills the page. open must run before pickImages and
 * convert, because both use the activity field it sets.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Images to PDF: page size, margin, orientation, one PDF or one per image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesToPdfTest {
    /**
     * Width and height in pixels of each picked image, in pick order. The aspect ratios are 4:3,
     * 4:3 and 2:3, and these sizes are also the expected page sizes when pages take their image's
     * own size.
     */
    private static final int[][] IMAGES = {{400, 300}, {320, 240}, {300, 450}};

    /**
     * Set by open and shared by the other helpers and tests.
     */
    private ImageToPdfActivity activity;

    private void open() {
        Context context = RuntimeEnvironment.getApplication();
        // ToolsItem 3 starts the screen with no extra
        activity = Robolectric.buildActivity(ImageToPdfActivity.class, new Intent(context, ImageToPdfActivity.class))
                .setup().get();
        // Runs the main-thread work posted while the screen was being created.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickImages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This click starts an activity for result; its intent is kept so a result can be
        // delivered to it below.
        activity.findViewById(R.id.page_size_row).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        Intent data = new Intent();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < IMAGES.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(IMAGES[i][0], IMAGES[i][1], Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(context.getCacheDir(), "image" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = PdfToImagesTest.picked(file);
            // The first URI goes in both as the intent's data and as the first clip item; the
            // others are added to the clip, so the screen sees all three.
            if (clip == null) {
                clip = ClipData.newRawUri("picked", uri);
                data.setData(uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        data.setClipData(clip);
        // Delivers the picked images to the screen as an OK result to the captured request.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.imageUris.size());
        // the screen's list shows them, in order
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.image_recycler_view);
        assertEquals("image0.png", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.name_card)).getText().toString());
    }

    private File convert() {
        // Clears earlier starts, so the next started activity is the viewer from this conversion
        // and not an older one.
        shadowOf(activity).clearNextStartedActivities();
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.convert_to_pdf, 0);
        // The viewer start is expected to have been queued by the time the looper is idle, with no
        // further waiting.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        return new File(((Uri) viewer.getParcelableExtra("external_document_request_uri")).getPath());
    }

    /** Checks each page's size and that its image keeps its ratio and stays inside the margin. */
    private static void assertPages(File pdf, int first, int count, float width, float height, float margin)
            throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(count, reader.getNumberOfPages());
        // Matches an "a 0 0 d e f cm" matrix. By the PDF standard an image is painted in a unit
        // square, so a and d are its drawn width and height in points and e and f are its
        // lower-left corner.
        Pattern placed = Pattern.compile("([\\d.]+) 0 0 ([\\d.]+) ([\\d.]+) ([\\d.]+) cm");
        for (int p = 1; p <= count; p++) {
            Rectangle box = reader.getPageSize(p);
            // A width or height of 0 means the page takes its image's size. first shifts the
            // index, so for a one-page file with first 2 the page is compared with IMAGES[2], 300
            // by 450.
            float w = width > 0 ? width : IMAGES[first + p - 1][0];
            float h = height > 0 ? height : IMAGES[first + p - 1][1];
            assertEquals(w, box.getWidth(), 0.01f);
            assertEquals(h, box.getHeight(), 0.01f);
            // ISO-8859-1 maps each byte to one character, so the content bytes reach the regex
            // unchanged.
            Matcher m = placed.matcher(new String(reader.getPageContent(p), "ISO-8859-1"));
            assertTrue(m.find());
            float iw = Float.parseFloat(m.group(1)), ih = Float.parseFloat(m.group(2));
            float x = Float.parseFloat(m.group(3)), y = Float.parseFloat(m.group(4));
            int[] image = IMAGES[first + p - 1];
            // The drawn ratio must match the pixel ratio; for the 400 by 300 image that is 1.333.
            assertEquals((float) image[0] / image[1], iw / ih, 0.01f);
            assertTrue(x >= margin - 0.01f && y >= margin - 0.01f);
            // The image must end inside the page minus the margin on each side, within 0.01
            // points.
            assertTrue(x + iw <= w - margin + 0.01f && y + ih <= h - margin + 0.01f);
            // fills the margin box on its limiting side
            assertTrue(Math.abs(iw - (w - 2 * margin)) < 0.1f || Math.abs(ih - (h - 2 * margin)) < 0.1f);
        }
        reader.close();
    }

    @Test
    public void threeImagesMakeOneA4PortraitPdfInsideTheMargin() throws Exception {
        open();
        pickImages();
        activity.findViewById(R.id.margin_option_2).performClick();    // small margin
        activity.findViewById(R.id.merge_switch).performClick();      // one PDF of all images
        shadowOf(Looper.getMainLooper()).idle();
        File pdf = convert();
        // Merged output goes to the app's output directory as ImageToPdf.pdf.
        assertEquals(new File(MyApplication.getOutputDirectory(activity), "ImageToPdf.pdf"), pdf);
        // 595.28 by 841.89 points is A4 portrait, and the small margin is expected to be 36
        // points.
        assertPages(pdf, 0, 3, 595.27563f, 841.8898f, 36);
    }

    @Test
    public void pageSizeOrientationOnePdfPerImageAndNoImage() throws Exception {
        open();
        // no image picked: a toast, no file
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.convert_to_pdf, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Converting with no images must show that resource string as a toast, write no file and
        // start no viewer.
        assertEquals(activity.getString(2131952776), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(MyApplication.getOutputDirectory(activity), "ImageToPdf.pdf").exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        pickImages();
        // Letter, landscape, big margin, one PDF per image
        ((Spinner) activity.findViewById(R.id.orientation_spinner)).setSelection(2);
        activity.findViewById(R.id.page_size_option_2).performClick();
        activity.findViewById(R.id.margin_option_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Merge is off here, so each image gets its own file in an ImageToPdf folder; the file the
        // viewer opens is only checked for its folder.
        File last = convert();
        File folder = new File(MyApplication.getOutputDirectory(activity), "ImageToPdf");
        assertEquals(folder, last.getParentFile());
        for (int i = 0; i < 3; i++) {
            // File i+1 holds one page, compared with IMAGES[i], with the big margin expected to be
            // 72 points.
            assertPages(new File(folder, "ImageToPdf_" + (i + 1) + ".pdf"), i, 1, 792, 612, 72);
        }

        // A4 portrait, no margin, merged; then the image's own size, where orientation has no say
        ((Spinner) activity.findViewById(R.id.orientation_spinner)).setSelection(1);
        activity.findViewById(R.id.page_size_option_1).performClick();
        activity.findViewById(R.id.margin_option_1).performClick();
        // This click turns merging on again, since nothing has toggled it yet in this test.
        activity.findViewById(R.id.merge_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no margin, each image must fill the full page width or the full height.
        assertPages(convert(), 0, 3, 595.27563f, 841.8898f, 0);
        ((Spinner) activity.findViewById(R.id.orientation_spinner)).setSelection(0);
        // With orientation index 0 the test expects every page to take its image's pixel size.
        activity.findViewById(R.id.page_size_option_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File own = convert();
        // ImageToPdf.pdf was already written by the merge just before, so this file gets "(1)"
        // before the extension.
        assertEquals("ImageToPdf(1).pdf", own.getName());
        // Zero width and height make assertPages expect the image sizes, and with no margin each
        // image fills its page.
        assertPages(own, 0, 3, 0, 0, 0);
    }
}
