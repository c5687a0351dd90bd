/*
 * Runs the compress screen end to end under Robolectric on a generated two-page PDF of noisy
 * photos. The PDF is passed in the "path_image1" extra, the first dialog's continue button is
 * clicked, a level option is picked, and Compress is pressed. The compress helper then waits until
 * the screen starts the PDF viewer and takes the output file from that viewer intent. The tests
 * check the output's name, that it is smaller than the input and keeps its page count, that an
 * empty name is refused with a toast, and that the second option gives a smaller file than the
 * first.
 */
package com.solmerel.signature.pdftools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.File;
import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Compress as the select step starts it (path_image1), a level chosen, the Compress button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressPdfTest {
    /**
     * Application context from Robolectric, used for the cache directory and for building intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Two pages, each with a noisy 800x600 photo stored losslessly. */
    private File photos() throws Exception {
        // PDFBox on Android must have its resources initialised before documents are built.
        PDFBoxResourceLoader.init(context);
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so the input size, the same on every run.
        Random random = new Random(1);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 800; x++) {
                // Red ramps with x, green ramps with y and blue is random, all at full alpha; at
                // x=400, y=300 red is 400*255/800 = 127 and green is 127. The random blue keeps
                // lossless storage large, which leaves a lossy level room to shrink it.
                photo.setPixel(x, y, 0xff000000 | ((x * 255 / 800) << 16) | ((y * 255 / 600) << 8) | random.nextInt(256));
            }
        }
        File input = new File(context.getCacheDir(), "photos.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // The image is stored without loss and drawn scaled to 600 by 450 points at
                    // the page's lower-left corner.
                    content.drawImage(LosslessFactory.createFromImage(document, photo), 0, 0, 600, 450);
                }
            }
            document.save(input);
        }
        return input;
    }

    private CompressPDFActivity screenFor(File input) {
        // The extra carries the file URI as a string, not a Uri object.
        Intent intent = new Intent(context, CompressPDFActivity.class).putExtra("path_image1", Uri.fromFile(input).toString());
        // setup() takes the activity through create, start and resume.
        CompressPDFActivity activity = Robolectric.buildActivity(CompressPDFActivity.class, intent).setup().get();
        // The screen shows a dialog on start, and its continue button has to be clicked before the
        // compress controls are used; idle then runs the main-thread work that the click posted.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks Compress and returns the file the viewer is opened with. */
    private static File compress(CompressPDFActivity activity) throws Exception {
        activity.findViewById(R.id.compressButton).performClick();
        // idleFor only moves the main looper's clock, so the real sleep gives other threads time
        // to work; the loop gives up after 400 rounds.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent viewer = shadowOf(activity).getNextStartedActivity();
            if (viewer != null) {
                assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
                Uri uri = viewer.getParcelableExtra("external_document_request_uri");
                return new File(uri.getPath());
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the viewer was not opened");
    }

    @Test
    public void writesASmallerCopyWithTheSamePages() throws Exception {
        File input = photos();
        CompressPDFActivity activity = screenFor(input);
        activity.findViewById(R.id.secondOption).performClick();
        File out = compress(activity);
        // The output name is the input's name with "Compressed_" in front.
        assertEquals("Compressed_photos.pdf", out.getName());
        assertTrue(out.length() < input.length());
        // The page count is read back with a separate PDF library, so the output has to be a
        // readable PDF as well as a smaller one.
        assertEquals(2, new PdfReader(out.getAbsolutePath()).getNumberOfPages());
    }

    @Test
    public void levelIsTheCheckedOptionAndANameIsNeeded() throws Exception {
        File input = photos();
        CompressPDFActivity activity = screenFor(input);
        ((EditText) activity.findViewById(R.id.outputName)).setText("");
        // With the name field emptied, Compress must only show the toast and start nothing.
        activity.findViewById(R.id.compressButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.file_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.outputName)).setText("strong");
        activity.findViewById(R.id.secondOption).performClick();
        // Each compress call writes a new file named after the text in outputName, so the "strong"
        // and "light" files do not overwrite each other.
        long strong = compress(activity).length();
        // back to the first option after the second: its own (lighter) level, not the second's
        ((EditText) activity.findViewById(R.id.outputName)).setText("light");
        activity.findViewById(R.id.firstOption).performClick();
        long light = compress(activity).length();
        // The second option has to compress harder than the first, and even the first must beat
        // the input.
        assertTrue(strong < light);
        assertTrue(light < input.length());
    }
}
