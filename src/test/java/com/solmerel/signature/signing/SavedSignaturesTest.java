/*
 * Robolectric tests for saved signatures. One test places a generated PNG signature on page 2 of a
 * two-page PDF by dragging it on the overlay, saves the document, renders both pages with PDFBox,
 * and compares where the dark pixels land with the sticker rectangle scaled onto the page. Another
 * lists two signatures in the pager, shares one through a content Uri and deletes one. The last
 * renames a signed PDF from the viewer's menu. Files are made directly on disk before each screen
 * is built, so the screens find them when they start.
 */
package com.solmerel.signature.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;
import com.solmerel.signature.Activities.ViewPdf_Activity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Saved signatures: placed on a page of a PDF; listed, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedSignaturesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A black bar on a transparent ground, written as PNG. */
    private static File signaturePng(File dir, String name) throws Exception {
        // The folder is created if it is missing, so the write below can go to a fresh path.
        dir.mkdirs();
        // 300x100 with a transparent ground, and a black bar from x 20 to 280 and y 30 to 70.
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(20, 30, 280, 70, paint);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Counts opaque dark pixels in the half-open box [x0,x1) x [y0,y1), clipped to the bitmap; for
     * example x0=-5 starts at 0 and an x1 past the width stops at the last column.
     */
    private static int darkPixels(Bitmap page, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = Math.max(0, y0); y < Math.min(page.getHeight(), y1); y++) {
            for (int x = Math.max(0, x0); x < Math.min(page.getWidth(), x1); x++) {
                int c = page.getPixel(x, y);
                if (Color.alpha(c) > 200 && Color.red(c) < 80 && Color.green(c) < 80 && Color.blue(c) < 80) n++;
            }
        }
        return n;
    }

    @Test
    public void signaturePlacedOnPageTwoIsDrawnThereOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // PDFBox on Android needs its resource loader set up before it can save, load or render a
        // document.
        PDFBoxResourceLoader.init(context);
        File pdf = new File(context.getCacheDir(), "contract.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        // The signature is written to a subfolder of the public DCIM directory, where the picker
        // dialog is expected to list it at position 0.
        signaturePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SignatureMaker_Pro"), "mine.png");

        SignOnPdfFiles activity = Robolectric.buildActivity(SignOnPdfFiles.class,
                new Intent(context, SignOnPdfFiles.class).setData(Uri.fromFile(pdf))).setup().get();
        idle();
        activity.findViewById(R.id.addSignatureButton).performClick();
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_2);
        // The list is measured and laid out by hand, up to 1080x1000, so that it creates view
        // holders; without a layout, no holder exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(1, activity.stickerView.getStickerCount());

        // The finger moves the signature up from the middle to a quarter of the height.
        View overlay = activity.stickerView;
        float w = overlay.getWidth(), h = overlay.getHeight();
        long t = SystemClock.uptimeMillis();
        // DOWN at the centre, MOVE to 0.4 and then 0.25 of the height, and UP at the same point as
        // the last move, so the sticker ends centred a quarter of the way down.
        float[][] path = {{w / 2, h / 2}, {w / 2, h * 0.4f}, {w / 2, h / 4}, {w / 2, h / 4}};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, path[i][0], path[i][1], 0);
            overlay.dispatchTouchEvent(e);
            e.recycle();
        }
        // Page indexes start at 0, so index 1 is the second page, the page the save should sign.
        activity.pdfView.jumpTo(1);    // page 2
        idle();
        activity.findViewById(R.id.saveButton).performClick();
        idle();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPdf_Activity.class.getName(), viewer.getComponent().getClassName());
        File out = new File(viewer.getStringExtra("selected"));
        // The signed copy keeps the source's name and is written in the app's output directory.
        assertEquals(new File(MyApplication.getOutputDirectory(activity), "contract.pdf"), out);
        try (PDDocument signed = PDDocument.load(out)) {
            assertEquals(2, signed.getNumberOfPages());
            PDFRenderer renderer = new PDFRenderer(signed);
            Bitmap page1 = renderer.renderImage(0);
            Bitmap page2 = renderer.renderImage(1);
            int pw = page2.getWidth(), ph = page2.getHeight();
            // Page 1 must have no dark pixel at all, so the signature was drawn on page 2 only.
            assertEquals(0, darkPixels(page1, 0, 0, pw, ph));
            // The overlay is fitted into the page from its lower left corner, keeping its ratio.
            float scale = Math.min(pw / w, ph / h);
            android.graphics.RectF placed = activity.stickerView.getStickerRect(activity.stickerView.getStickers().get(0));
            assertEquals(h / 4, placed.centerY(), 2);
            // Worked example: with a 1000x1000 overlay on a 612x792 page, scale = min(0.612,
            // 0.792) = 0.612, so the overlay covers 612 rows measured from the bottom. A sticker
            // centred at (500, 250) then lands at cx = 306 and cy = 792 - 612 + 153 = 333.
            int cx = Math.round(placed.centerX() * scale), cy = Math.round(ph - h * scale + placed.centerY() * scale);
            long n = 0, sx = 0, sy = 0;
            // Sums the coordinates of every dark pixel on page 2 to find the centroid of the drawn
            // signature.
            for (int y = 0; y < ph; y++) {
                for (int x = 0; x < pw; x++) {
                    if (darkPixels(page2, x, y, x + 1, y + 1) == 1) { n++; sx += x; sy += y; }
                }
            }
            // More than 5000 dark pixels are required, so the bar really was drawn and not just a
            // few stray pixels.
            assertTrue("signature on page 2: " + n, n > 5000);
            // The centroid must lie within 10 pixels of the scaled sticker centre on each axis.
            assertEquals(cx, sx / n, 10);
            assertEquals(cy, sy / n, 10);
        }
    }

    @Test
    public void savedSignaturesAreListedSharedAndDeleted() throws Exception {
        File dir = new File(MyApplication.getSignaturesPath());
        File first = signaturePng(dir, "First.png");
        File second = signaturePng(dir, "Second.png");
        DocumentsPerView_Activity activity = Robolectric.buildActivity(DocumentsPerView_Activity.class,
                new Intent().putExtra("path", second.getAbsolutePath())).setup().get();
        idle();
        assertEquals(2, activity.pager.getAdapter().getCount());
        int shown = activity.pager.getCurrentItem();

        activity.findViewById(R.id.item_document_page_floating_action_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout7).performClick();    // share
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser that wraps the real share intent, whose stream must be
        // a content Uri that can actually be opened.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertNotNull(activity.getContentResolver().openInputStream(stream));

        activity.findViewById(R.id.item_document_page_floating_action_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout8).performClick();    // delete
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File shownFile = shown == 0 ? (dir.listFiles()[0].equals(first) ? second : first) : null;
        // Both the folder and the pager must drop to one entry after the delete.
        assertEquals(1, dir.listFiles().length);
        assertEquals(1, activity.pager.getAdapter().getCount());
        assertFalse(shownFile != null && shownFile.exists());
    }

    @Test
    public void theSignedPdfIsRenamedFromItsViewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PDFBoxResourceLoader.init(context);
        // The PDF is placed in the output directory, where the viewer opened after a save would
        // find it.
        File pdf = new File(MyApplication.getOutputDirectory(context), "contract.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(pdf);
        }
        // the viewer the save opens; its menu's rename, where the user changes only the prefilled name's base part
        ViewPdf_Activity viewer = Robolectric.buildActivity(ViewPdf_Activity.class,
                new Intent(context, ViewPdf_Activity.class).putExtra("selected", pdf.getAbsolutePath())).setup().get();
        idle();
        // The menu item with id Menu.FIRST opens the sheet that holds the rename option.
        shadowOf(viewer).clickMenuItem(Menu.FIRST);
        idle();
        ShadowDialog.getLatestDialog().findViewById(2131363300).performClick();    // rename
        idle();
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(2131364551);
        // The rename field is prefilled with the full file name, extension included.
        assertEquals("contract.pdf", name.getText().toString());
        name.setText("lease.pdf");
        ShadowDialog.getLatestDialog().findViewById(2131364488).performClick();    // confirm
        idle();
        assertFalse(pdf.exists());
        // Exactly one file starting with "lease" may exist and it must be lease.pdf, so no second
        // extension is added to the typed name.
        assertEquals(List.of("lease.pdf"), List.of(pdf.getParentFile().list((dir, n) -> n.startsWith("lease"))));
    }
}
