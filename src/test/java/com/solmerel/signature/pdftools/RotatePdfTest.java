/*
 * Drives the rotate screen end to end under Robolectric. A four-page PDF from TestPdfs is handed
 * over as a file URI in the path_image1 extra. The test then picks the range option, types page 2,
 * taps Done and polls for Rot_four.pdf in the app's external PdfTools folder. The result is read
 * back with PdfReader to check that the page count is kept and that the second page alone carries
 * a 90-degree rotation.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rotate as the select step starts it (path_image1): chosen pages, Done, Rot_<name>.pdf in PdfTools. */
@RunWith(RobolectricTestRunner.class)
public class RotatePdfTest {

    @Test
    public void rotatesOnlyTheChosenPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Four plain pages with no password, written to the cache directory so each run replaces
        // the file.
        File input = TestPdfs.textPdf(new File(context.getCacheDir(), "four.pdf"), 4, null);

        Intent intent = new Intent(context, RotatePDFPagesActivity.class).putExtra("path_image1", Uri.fromFile(input).toString());
        RotatePDFPagesActivity activity = Robolectric.buildActivity(RotatePDFPagesActivity.class, intent).setup().get();
        // Runs whatever setup posted to the main looper before any view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // radioButton2 is the choice that makes the typed range apply; "2" is one-based, the same
        // numbering the assertions use.
        activity.findViewById(R.id.radioButton2).performClick();
        ((EditText) activity.findViewById(R.id.pageRangeInput)).setText("2");
        activity.findViewById(R.id.btnDone).performClick();

        File out = new File(context.getExternalFilesDir("PdfTools"), "Rot_four.pdf");
        // Up to 200 rounds of 50 ms looper time plus a 10 ms real sleep, about two seconds of wall
        // time; if the file never appears, the assertTrue below fails.
        for (int i = 0; i < 200 && !out.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A final half second of looper time lets anything posted after the file appears run
        // before it is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(out.exists());
        PdfReader rotated = new PdfReader(out.getAbsolutePath());
        assertEquals(4, rotated.getNumberOfPages());
        // PdfReader pages are one-based, so 1 to 4 covers every page; rotation is in degrees and
        // stays 0 on untouched pages.
        assertEquals(0, rotated.getPageRotation(1));
        assertEquals(90, rotated.getPageRotation(2));
        assertEquals(0, rotated.getPageRotation(3));
        assertEquals(0, rotated.getPageRotation(4));
    }
}
