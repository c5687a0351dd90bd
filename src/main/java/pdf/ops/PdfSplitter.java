/*
 * splitByRanges reads the whole source into memory once and opens it to learn the page count. It
 * parses every comma part against that count before writing anything. It then writes one PDF per
 * non-empty part, with a fresh reader on the same bytes for each. Output names come from the
 * source's display name and the part text. An exception, a parse failure or an out-of-range page
 * turns the result into an empty list.
 */
package pdf.ops;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a PDF into new files in PdfTools/. The range string lists the files to write, separated
 * by commas; each file is a space-separated list of pages ("5") and ranges ("1-3"). So "1-2,3-6"
 * gives two files, "1,2,3" three one-page files and "1 3 5" one file of pages 1, 3 and 5.
 */
public final class PdfSplitter {
    public final Context context;

    public PdfSplitter(Context context) {
        this.context = context;
    }

    /**
     * Returns the paths written, in order. An empty list when the string holds no pages, names a
     * page outside the document, or the file can't be read.
     */
    public ArrayList<String> splitByRanges(Uri uri, String ranges, String password) {
        ArrayList<String> paths = new ArrayList<>();
        if (uri == null || ranges == null || ranges.trim().isEmpty()) {
            return paths;
        }
        try {
            // The bytes are kept so each output file can get its own reader without opening the
            // uri again.
            byte[] source = readAll(uri);
            byte[] pw = password == null ? null : password.getBytes();
            int pageCount;
            {
                // This reader only counts pages; a wrong password throws here and ends in the
                // empty-list catch.
                PdfReader reader = new PdfReader(source, pw);
                pageCount = reader.getNumberOfPages();
                reader.close();
            }
            List<List<Integer>> files = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (String part : ranges.split(",")) {
                List<Integer> pages = parsePages(part, pageCount);
                // One bad part rejects the whole string: "1-2,9" on a 5-page file writes no file
                // at all.
                if (pages == null) {
                    return new ArrayList<>();
                }
                // A part of only spaces, as in "1,,2", yields no pages and is skipped instead of
                // being written as an empty file.
                if (!pages.isEmpty()) {
                    files.add(pages);
                    // Whitespace runs in the part become underscores: " 1 3 5" becomes "1_3_5", so
                    // source report.pdf gives report_1_3_5.pdf.
                    labels.add(part.trim().replaceAll("\\s+", "_"));
                }
            }
            File dir = context.getExternalFilesDir("PdfTools");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String base = baseName(uri);
            for (int i = 0; i < files.size(); i++) {
                List<Integer> pages = files.get(i);
                // A file of the same name from an earlier split is overwritten.
                File out = new File(dir, base + "_" + labels.get(i) + ".pdf");
                PdfReader reader = new PdfReader(source, pw);
                Document document = new Document();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    PdfCopy copy = new PdfCopy(document, stream);
                    document.open();
                    for (int page : pages) {
                        copy.addPage(copy.getImportedPage(reader, page));
                    }
                    document.close();
                }
                reader.close();
                paths.add(out.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return paths;
    }

    /** Pages of one part, or null when a page is outside 1..pageCount or the text isn't a number. */
    private static List<Integer> parsePages(String part, int pageCount) {
        List<Integer> pages = new ArrayList<>();
        for (String token : part.trim().split("\\s+")) {
            if (token.isEmpty()) {
                continue;
            }
            int from;
            int to;
            try {
                int dash = token.indexOf('-');
                // dash > 0 keeps a leading minus from counting as a range: "-3" parses as -3 and
                // fails the from < 1 check, and "3-" fails to parse.
                if (dash > 0) {
                    from = Integer.parseInt(token.substring(0, dash).trim());
                    to = Integer.parseInt(token.substring(dash + 1).trim());
                } else {
                    from = to = Integer.parseInt(token);
                }
            } catch (NumberFormatException e) {
                return null;
            }
            // from > to rejects reversed ranges such as "5-2". Pages may repeat across tokens: "2
            // 2" puts page 2 into the file twice.
            if (from < 1 || to > pageCount || from > to) {
                return null;
            }
            for (int page = from; page <= to; page++) {
                pages.add(page);
            }
        }
        return pages;
    }

    private byte[] readAll(Uri uri) throws IOException {
        // file: uris are opened by path; every other scheme goes through the content resolver.
        InputStream in = "file".equals(uri.getScheme())
                ? new java.io.FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private String baseName(Uri uri) {
        String name = app.files.FileUtils.getFileName(context, uri);
        if (name == null || name.isEmpty()) {
            // A null or empty display name falls back to a fixed base, so the outputs still get a
            // name.
            name = "document";
        }
        // Only the last four characters are cut, matched without regard to case: "Scan.PDF" gives
        // "Scan".
        if (name.toLowerCase().endsWith(".pdf")) {
            name = name.substring(0, name.length() - 4);
        }
        return name;
    }
}
