/*
 * Robolectric test of the PDF-to-image worker reached through the signed PDF's share sheet. It
 * builds a three-page PDF with pdfbox, opens it in PdfSignatureView, picks share-as-image, and
 * waits for the chooser Intent the screen starts once the work is done. settle advances the main
 * looper against real time so the worker thread can finish and post back. The shared image is
 * decoded and its size checked against the pages stacked top to bottom.
 */
package com.solmerel.signature.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;
import com.solmerel.signature.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The workers: the PDF-to-image worker, enqueued from the signed PDF's share sheet, renders each page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkersTest {

    /**
     * Idles the main looper every 20 ms of real time until the given milliseconds pass, so work on
     * other threads gets to run and post its results.
     */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pdfToImageRendersEveryPageIntoTheSharedImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // WorkManager starts from the merged manifest's start-up provider on a device; the host starts it here
        WorkManager.initialize(app, new Configuration.Builder().build());
        File pdf = new File(app.getFilesDir(), "signed.pdf");
        try (PDDocument doc = new PDDocument()) {
            // Three pages of different sizes in points, so the check below proves every page is
            // stacked and none is lost.
            doc.addPage(new PDPage(new PDRectangle(200, 300)));
            doc.addPage(new PDPage(new PDRectangle(150, 100)));
            doc.addPage(new PDPage(new PDRectangle(200, 50)));
            doc.save(pdf);
        }
        Intent open = new Intent(app, PdfSignatureView.class).putExtra("external_document_request_uri", Uri.fromFile(pdf));
        PdfSignatureView screen = Robolectric.buildActivity(PdfSignatureView.class, open).setup().visible().get();
        settle(300);
        screen.findViewById(R.id.shareBtn).performClick();
        settle(100);
        ShadowDialog.getLatestDialog().findViewById(2131364074).performClick();    // share as image

        Intent chooser = null;
        // Up to 200 rounds of 50 ms wait for the worker to finish and the screen to start the
        // share chooser.
        for (int i = 0; i < 200 && chooser == null; i++) {
            settle(50);
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the image was not shared", chooser);
        // The chooser wraps the send Intent in EXTRA_INTENT; its EXTRA_STREAM Uri is read back
        // through the content resolver and decoded.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap image = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(shared));
        // pdfbox renders at 72 dpi: one point is one pixel; the pages are stacked, the widest sets the width
        assertEquals(200, image.getWidth());
        // The width is the widest page, 200, and the height is the sum of the three page heights,
        // 300 + 100 + 50 = 450.
        assertEquals(300 + 100 + 50, image.getHeight());
    }
}
