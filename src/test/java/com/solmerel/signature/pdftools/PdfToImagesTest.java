/*
 * Checks that the PDF to images screen writes one PNG per page, sized to the page in points and
 * keeping each page's coloured box. It then checks that tapping an image opens it in the viewer
 * and that the viewer shares it as a content Uri. The page numbers test reuses its helpers:
 * makePdf draws pages of given sizes and colours, picked turns a file into a FileProvider Uri, and
 * waitFor polls the main looper until a condition holds.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.solmerel.signature.Activities.ViewUriActivity;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;
import com.solmerel.signature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** PDF to images: each page becomes a PNG of the page's size, one opens and is shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToImagesTest {

    /** A PDF whose pages have these sizes, each with a filled box of its colour at (20, 20). */
    public static File makePdf(File file, float[][] sizes, int[] colors) throws Exception {
        // The Document starts at the first page's size; each loop step then sets the size before
        // newPage, because a size set applies to the next page begun.
        Document doc = new Document(new Rectangle(sizes[0][0], sizes[0][1]));
        PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));
        doc.open();
        for (int i = 0; i < sizes.length; i++) {
            doc.setPageSize(new Rectangle(sizes[i][0], sizes[i][1]));
            if (i > 0) doc.newPage();
            // Direct content draws on the current page.
            PdfContentByte cb = writer.getDirectContent();
            // Color.red, green and blue split the packed ARGB int into 0 to 255 channels.
            cb.setRGBColorFill(Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
            // The box starts at (20, 20) and spans half the page's width and height, in points
            // with the origin at the lower left.
            cb.rectangle(20, 20, sizes[i][0] / 2, sizes[i][1] / 2);
            cb.fill();
        }
        doc.close();
        return file;
    }

    /**
     * Clears FileProvider's static path cache by reflection, then builds a content Uri under the
     * package name plus .provider authority.
     */
    public static Uri picked(File file) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // FileProvider keeps the paths of the first test's app directories; each test has its own
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Polls done up to 400 times, each round advancing the looper 50 ms and sleeping 50 ms of real
     * time, then idles once more; it returns even if done never became true, so callers assert
     * afterwards.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesBecomePngsOfTheirSizeAndOneOpensAndShares() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pdf = makePdf(new File(context.getCacheDir(), "three.pdf"),
                new float[][]{{300, 400}, {400, 300}, {300, 300}}, new int[]{Color.RED, Color.GREEN, Color.BLUE});

        PdfToImagesActivity activity = Robolectric.buildActivity(PdfToImagesActivity.class,
                new Intent(context, PdfToImagesActivity.class)).setup().get();
        activity.findViewById(R.id.clickable_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked(pdf)));
        // A page count of 3 shows that the picked PDF has loaded.
        waitFor(() -> activity.pdfView.getPageCount() == 3);
        activity.findViewById(R.id.action_button).performClick();
        waitFor(() -> activity.getImageAdapter().uris.size() == 3);

        assertEquals(3, activity.getImageAdapter().uris.size());
        int[][] expected = {{300, 400, Color.RED}, {400, 300, Color.GREEN}, {300, 300, Color.BLUE}};
        for (int i = 0; i < 3; i++) {
            // Images are written to Photos/PdfToImages, in a folder named after the PDF without
            // .pdf, as Images_ plus the 0-based page index and .png.
            File png = new File(context.getExternalFilesDir("Photos"), "PdfToImages/three/Images_" + i + ".png");
            assertEquals(Uri.fromFile(png), activity.getImageAdapter().uris.get(i));
            byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(expected[i][0], bitmap.getWidth());
            assertEquals(expected[i][1], bitmap.getHeight());
            // the box is at the page's lower left; the upper right stays white
            assertEquals(expected[i][2], bitmap.getPixel(40, bitmap.getHeight() - 40) | 0xFF000000);
            // (width - 10, 10) lies near the top right, beyond the box, which ends at 20 plus half
            // the page's size.
            assertEquals(Color.WHITE, bitmap.getPixel(bitmap.getWidth() - 10, 10) | 0xFF000000);
        }

        RecyclerView grid = activity.findViewById(R.id.images_recycler_view);
        // AT_MOST lets the grid size itself within 1080 by 4000 before layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewUriActivity.class.getName(), open.getComponent().getClassName());
        // The image viewer receives the PNG's Uri under image_path.
        assertEquals(activity.getImageAdapter().uris.get(1), open.getParcelableExtra("image_path"));

        ViewUriActivity viewer = Robolectric.buildActivity(ViewUriActivity.class, open).setup().get();
        viewer.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // bs_layout1 in the dialog opened by the share button leads to the started chooser.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bs_layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shared = shadowOf(viewer).getNextStartedActivity();
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content Uri whose path ends with the PNG's relative path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("PdfToImages/three/Images_1.png"));
    }
}
