/*
 * Renders every page of the PDF at the input path into one tall PNG in the cache directory and
 * returns its absolute path under "OUTPUT_PATH". Pages are stacked top to bottom and left-aligned.
 * The combined bitmap is as wide as the widest page and as tall as all pages together. A null
 * path, a load error such as a wrong password, or any other exception ends in Failure. The finally
 * block closes the output stream, the document and the input stream on every return path.
 */
package com.solmerel.signature.documenteditor.pdfeditor.worker;

import com.tom_roush.pdfbox.cos.COSName;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfToImageWorker extends Worker {

    public PdfToImageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String pdfPath = getInputData().getString("PDF_PATH");
        String file_password = getInputData().getString("PDF_PASSWORD");

        if (pdfPath == null) {
            return new ListenableWorker.Result.Failure();
        }
        // The plain path is wrapped as a file Uri so that ContentResolver can open it.
        Uri pdfUri = Uri.fromFile(new File(pdfPath));
        Context context =  getApplicationContext();
        // pdfbox-android reads its fonts and glyph lists through this loader.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context);

        InputStream inputStream = null;
        PDDocument document = null;
        FileOutputStream out = null;
        try {
            // Open the PDF file
            inputStream = context.getContentResolver().openInputStream(pdfUri);
            // An empty password is treated the same as no password. Both branches load into main
            // memory only, so the whole document is held on the heap.
            if (file_password != null && !file_password.isEmpty()) {
                // Load document with password
                document = PDDocument.load(inputStream, file_password, MemoryUsageSetting.setupMainMemoryOnly());
            } else {
                // Load document without password
                document = PDDocument.load(inputStream ,"",MemoryUsageSetting.setupMainMemoryOnly());
            }
            PDFRenderer renderer = new PDFRenderer(document);

            List<Bitmap> pageBitmaps = new ArrayList<>();
            int totalHeight = 0;
            int maxWidth = 0;

            // Render each page and collect its size
            for (int i = 0; i < document.getDocumentCatalog().getPages().getCOSObject().getInt(COSName.COUNT, null, 0); i++) {
                Bitmap pageBitmap = renderer.renderImage(i);
                pageBitmaps.add(pageBitmap);
                totalHeight += pageBitmap.getHeight();
                // For example, pages of 612x792 and 842x595 give a maxWidth of 842 and a
                // totalHeight of 1387.
                maxWidth = Math.max(maxWidth, pageBitmap.getWidth());
            }

            // Create a single combined bitmap
            Bitmap combinedBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combinedBitmap);
            float yOffset = 0;

            // Draw each page onto the combined canvas
            for (Bitmap pageBitmap : pageBitmaps) {
                // Pages narrower than maxWidth are drawn at x 0, and the rest of their row stays
                // transparent.
                canvas.drawBitmap(pageBitmap, 0, yOffset, null);
                yOffset += pageBitmap.getHeight();
                // Each page bitmap is freed as soon as it has been drawn, which lowers peak memory
                // while the combined image exists.
                pageBitmap.recycle(); // Free memory
            }

            // Save the combined bitmap to a file
            File outputFile = File.createTempFile("pdf_image_", ".png", getApplicationContext().getCacheDir());
            out = new FileOutputStream(outputFile);
            // PNG is lossless and ignores the quality value. A false result returns Failure, and
            // the finally block still closes out.
            if (!combinedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return new ListenableWorker.Result.Failure();
            }
            out.close();

            combinedBitmap.recycle(); // Free memory
            if (inputStream != null) {
                inputStream.close();
            }
            Map<String, Object> outputMap = new HashMap<>();
            outputMap.put("OUTPUT_PATH", outputFile.getAbsolutePath());

            // Create output data
            Data outputData = new Data(outputMap);
            Data.toByteArrayInternal(outputData);
            // Return success with output data

            return new ListenableWorker.Result.Success(outputData);

        } catch (Exception e) {
            e.printStackTrace();
            return new ListenableWorker.Result.Failure();
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(document);
            IOUtils.closeQuietly(inputStream);
        }
    }
}
