/*
 * Stamps the current signature onto the page the PDF viewer shows and saves the result as a new
 * PDF. On click it loads the activity's PDF from its content URI into memory, renders the sticker
 * view to a bitmap, scales that bitmap to fit the page's media box and draws it over the page's
 * existing content. It then picks an unused file name in the activity's output directory, saves
 * there, finishes the activity and opens the viewer activity on the new file. An Exception at any
 * step is printed and skips the steps after it.
 */
package app.signature;

import com.tom_roush.pdfbox.pdmodel.ResourceCache;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;
import com.solmerel.signature.Activities.ViewPdf_Activity;

import java.io.File;

public final class SaveAsPdfListener implements View.OnClickListener {
    public final SignOnPdfFiles activity;

    public SaveAsPdfListener(SignOnPdfFiles activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignOnPdfFiles activity = this.activity;
        com.tom_roush.pdfbox.pdmodel.PDDocument document = null;
        try {
            // The stream is closed right after loading; the main-memory-only setting keeps the
            // whole parsed document on the heap, so later steps do not read from the stream.
            try (java.io.InputStream input = activity.getContentResolver().openInputStream(activity.pdfUri)) {
                document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(input, "", com.tom_roush.pdfbox.io.MemoryUsageSetting.setupMainMemoryOnly());
            }
            // The viewer's current page is used directly as a zero-based index into the page tree.
            int currentPage = activity.pdfView.getCurrentPage();
            PDPageTree pageTree = document.getDocumentCatalog().getPages();
            com.tom_roush.pdfbox.cos.COSDictionary pageDictionary = pageTree.get(currentPage).getCOSObject();
            com.tom_roush.pdfbox.pdmodel.PDDocument owner = document;
            ResourceCache resourceCache = owner != null ? owner.getResourceCache() : null;
            // The new PDPage wraps the loaded document's own page dictionary, so content appended
            // through it lands in that document.
            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage(pageDictionary);
            // APPEND adds a content stream after the existing ones, so the signature is painted
            // over the page; the context reset wraps the old content in a saved graphics state so
            // its transforms do not move the image.
            PDPageContentStream contentStream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true);
            Bitmap bitmap = activity.stickerView.createBitmap();
            float currentXOffset = activity.pdfView.getCurrentXOffset();
            float currentYOffset = activity.pdfView.getCurrentYOffset();
            Log.e("TAG", "currentXOffset: " + currentXOffset);
            Log.e("TAG", "currentYOffset: " + currentYOffset);
            float viewHeight = activity.pdfView.getHeight();
            float viewWidth = activity.pdfView.getWidth();
            Log.e("TAG", "optimalPageHeight: " + viewHeight);
            Log.e("TAG", "optimalPageWidth: " + viewWidth);
            Log.e("BMP Width :", String.valueOf(bitmap.getWidth()));
            Log.e("BMP Height:", String.valueOf(bitmap.getHeight()));
            int pageWidth = (int) page.getMediaBox().getWidth();
            int pageHeight = (int) page.getMediaBox().getHeight();
            // Scale the signature bitmap to fit the page while keeping its aspect ratio
            if (pageHeight > 0 && pageWidth > 0) {
                float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                float widthF = pageWidth;
                float heightF = pageHeight;
                // Example with a 612×792 page (ratio 0.77): a 400×200 bitmap (ratio 2.0) takes the
                // else branch and becomes 612×306, while a 100×400 bitmap (ratio 0.25) takes this
                // branch and becomes 198×792; int casts truncate both.
                if (widthF / heightF > bitmapRatio) {
                    pageWidth = (int) (heightF * bitmapRatio);
                } else {
                    pageHeight = (int) (widthF / bitmapRatio);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, pageWidth, pageHeight, true);
            }
            com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject image = com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(document, bitmap);
            new Rect();
            // PDF user space starts at the bottom-left, so the image sits in the page's lower-left
            // corner at one unit per bitmap pixel.
            contentStream.drawImage(image, 0.0F, 0.0F, image.getWidth(), image.getHeight());
            String baseName = activity.getFileName(activity.pdfUri);
            activity.outputDirectory.getAbsolutePath();
            activity.getFileName(activity.pdfUri);
            String fileName = baseName + ".pdf";
            File file = new File(activity.outputDirectory.getAbsolutePath(), fileName);
            int suffix = 1;
            // If name.pdf exists, tries name1.pdf, name2.pdf and so on, and keeps the first path
            // that does not exist.
            while (file.exists()) {
                String numberedName = baseName + suffix + ".pdf";
                file = new File(activity.outputDirectory.getAbsolutePath(), numberedName);
                suffix++;
            }
            String outputPath = file.getAbsolutePath();
            // The content stream must be closed before saving, or the drawn image is not written
            // into the page.
            contentStream.close();
            document.save(outputPath);
            document.close();
            // The signing activity finishes and the viewer starts with the saved absolute path
            // under the "selected" extra.
            activity.finish();
            Intent intent = new Intent(activity, ViewPdf_Activity.class);
            intent.putExtra("selected", outputPath);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            throw e;
        } finally {
            // Releases the loaded document on every exit path, including when loading succeeded
            // but drawing or saving threw.
            if (document != null) {
                try {
                    document.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }
}
