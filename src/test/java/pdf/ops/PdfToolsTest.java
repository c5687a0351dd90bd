/*
 * Checks the PDF classes that the app's tools call, under Robolectric with native graphics.
 * PdfiumCore is tested for opening, page measurement, rendering and password rejection.
 * PdfSplitter is tested for range syntax, PdfMerger for input order, and
 * LoadDocumentRoutine.compress for its levels. Two OpenPDF helpers build fixtures whose page sizes
 * are known: A4 and A5 pages, optionally AES-encrypted, and numbered pages that alternate in size.
 * Results are read back with OpenPDF's PdfReader, so each test checks page counts and sizes in the
 * written files.
 */
package pdf.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.pages.LoadDocumentRoutine;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfPasswordException;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The PDF engine (PDFium stand-in over pdfbox-android, OpenPDF) as the PDF tools use it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {

    /** A PDF with a red square on an A4 page and a blue one on an A5 page, optionally encrypted. */
    private static File twoPages(Context context, String password) throws Exception {
        // createTempFile gives a unique name on each call, so plain and encrypted fixtures in the
        // same cache never overwrite each other.
        File file = File.createTempFile("two", ".pdf", context.getCacheDir());
        // The first page is A4, 595 by 842 points; the second is switched to A5, 420 by 595.
        com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            // The same bytes serve as user and owner password, with AES-128 and printing allowed;
            // encryption must be set before document.open for it to apply.
            writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        PdfContentByte content = writer.getDirectContent();
        // A fill colour of (200, 0, 0) and a square from 50 to 350 points in PDF space, whose
        // origin is the bottom-left corner.
        content.setRGBColorFill(200, 0, 0);
        content.rectangle(50, 50, 300, 300);
        content.fill();
        // setPageSize applies to the next page, so it must come before newPage to make page 2 A5.
        document.setPageSize(PageSize.A5);
        document.newPage();
        content = writer.getDirectContent();
        content.setRGBColorFill(0, 0, 200);
        content.rectangle(10, 10, 100, 100);
        // This blue square only gives page 2 content; without content, OpenPDF would not emit the
        // page.
        content.fill();
        document.close();
        return file;
    }

    /**
     * Page i carries the text "page i"; odd pages are A4 and even pages are A5, so count 3 gives
     * A4, A5, A4.
     */
    private static File numberedPages(Context context, int count) throws Exception {
        File file = File.createTempFile("pages", ".pdf", context.getCacheDir());
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= count; i++) {
            if (i > 1) {
                // The size is set before newPage so it applies to the page being started; page 1
                // keeps the Document default of A4.
                document.setPageSize(i % 2 == 0 ? PageSize.A5 : PageSize.A4);
                document.newPage();
            }
            // A paragraph on every page keeps newPage from being skipped, since OpenPDF ignores
            // newPage on an empty page.
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return file;
    }

    @Test
    public void pdfiumStandInOpensMeasuresAndRenders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PdfiumCore core = new PdfiumCore(context);
        File file = twoPages(context, null);
        // The fixture is unencrypted, so the password is null.
        PdfDocument document = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), null);
        assertEquals(2, core.getPageCount(document));
        // Page indexes count from 0; A4 is 595 by 842 points and A5 is 420 by 595.
        assertEquals(595, core.getPageWidthPoint(document, 0));
        assertEquals(842, core.getPageHeightPoint(document, 0));
        assertEquals(420, core.getPageWidthPoint(document, 1));
        assertEquals(595, core.getPageHeightPoint(document, 1));
        // The bitmap matches page 0 at one pixel per point, so bitmap coordinates map directly to
        // points.
        Bitmap bitmap = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        // The page is opened before it is rendered into the bitmap.
        core.openPage(document, 0);
        core.renderPageBitmap(document, bitmap, 0, 0, 0, 595, 842, false);
        // Bitmap rows run top-down while PDF y runs bottom-up, so point (200, 200) is row 842 −
        // 200 = 642, inside the red square.
        int inSquare = bitmap.getPixel(200, 842 - 200);
        assertTrue(Color.red(inSquare) > 150 && Color.blue(inSquare) < 80);
        // Pixel (5, 5) lies outside the square, so it must be white; this shows the render paints
        // a white background.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
        core.closeDocument(document);
    }

    @Test
    public void pdfiumStandInTellsAWrongPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PdfiumCore core = new PdfiumCore(context);
        // One descriptor serves both attempts, so a failed open must leave it usable.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(twoPages(context, "abc123"), ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            core.newDocument(fd, "wrong");
            fail();
        } catch (PdfPasswordException e) {
            // The exception message is checked exactly, because callers can match on it.
            assertEquals("Password required or incorrect password", e.getMessage());
        }
        // The same descriptor then opens with the right password and shows both pages.
        assertEquals(2, core.getPageCount(core.newDocument(fd, "abc123")));
    }

    @Test
    public void splitWritesOneFilePerRange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A six-page file of alternating A4 and A5 pages.
        Uri uri = Uri.fromFile(numberedPages(context, 6));
        PdfSplitter splitter = new PdfSplitter(context);
        // Comma-separated ranges give one file each: 1-2 gives 2 pages and 3-6 gives 4.
        List<String> ranges = splitter.splitByRanges(uri, "1-2,3-6", null);
        assertEquals(2, ranges.size());
        assertEquals(2, new PdfReader(ranges.get(0)).getNumberOfPages());
        assertEquals(4, new PdfReader(ranges.get(1)).getNumberOfPages());
        // Six single-page ranges give six files.
        assertEquals(6, splitter.splitByRanges(uri, "1,2,3,4,5,6", null).size());
        // Space-separated pages go into one file, here with pages 1, 3 and 5.
        List<String> custom = splitter.splitByRanges(uri, "1 3 5", null);
        assertEquals(1, custom.size());
        assertEquals(3, new PdfReader(custom.get(0)).getNumberOfPages());
        // A range that starts inside the document but runs past page 6 produces no file at all.
        assertEquals(0, splitter.splitByRanges(uri, "5-9", null).size());
    }

    @Test
    public void mergeKeepsTheListOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri two = Uri.fromFile(twoPages(context, null));
        // The three-page fixture has the sizes A4, A5, A4.
        Uri three = Uri.fromFile(numberedPages(context, 3));
        File out = new File(context.getCacheDir(), "merged.pdf");
        // Writes the two-page file first, then the three-page file, with an empty map as the third
        // argument.
        PdfMerger.merge(context, new Uri[]{two, three}, new HashMap<>(), out);
        PdfReader merged = new PdfReader(out.getAbsolutePath());
        assertEquals(5, merged.getNumberOfPages());
        // With the two-page file first, page 2 is its A5 page, so the width is 420 points.
        assertEquals(420f, merged.getPageSize(2).getWidth(), 0.5f);
        // The order is reversed into the same output file: A4, A5, A4, then A4, A5, so page 5 must
        // be A5.
        PdfMerger.merge(context, new Uri[]{three, two}, new HashMap<>(), out);
        merged = new PdfReader(out.getAbsolutePath());
        assertEquals(5, merged.getNumberOfPages());
        assertEquals(420f, merged.getPageSize(5).getWidth(), 0.5f);
    }

    @Test
    public void compressionLevelsShrinkPhotos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // PDFBox needs its resources initialised from a context before any document is built.
        PDFBoxResourceLoader.init(context);
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                // Red rises across x and green down y (for example, x = 600 gives red 127), with
                // seeded random blue noise, so the image is large and compresses poorly without
                // loss.
                photo.setPixel(x, y, 0xff000000 | ((x * 255 / 1200) << 16) | ((y * 255 / 900) << 8) | random.nextInt(256));
            }
        }
        File input = new File(context.getCacheDir(), "photos.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage();
                document.addPage(page);
                // LosslessFactory stores every pixel, which gives the input a known large size to
                // shrink.
                PDImageXObject image = LosslessFactory.createFromImage(document, photo);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // The 1200 by 900 image is drawn at 600 by 450 points, which is 2 pixels per
                    // point.
                    content.drawImage(image, 0, 0, 600, 450);
                }
            }
            document.save(input);
        }
        File low = new File(context.getCacheDir(), "low.pdf");
        File high = new File(context.getCacheDir(), "high.pdf");
        // Both runs read fresh streams of the same input; the file from level 25 must come out
        // smaller than the one from 100, and both smaller than the input.
        LoadDocumentRoutine.compress(context, new FileInputStream(input), 100, low);
        LoadDocumentRoutine.compress(context, new FileInputStream(input), 25, high);
        assertTrue(low.length() < input.length());
        assertTrue(high.length() < low.length());
        // Compression keeps both pages.
        assertEquals(2, new PdfReader(high.getAbsolutePath()).getNumberOfPages());
    }
}
