/*
 * Background WorkManager job that writes a password-protected copy of a PDF. The constructor reads
 * the source URI, the target path and both passwords from the job's input data. doWork then opens
 * the source through the content resolver, copies each page into a new file at the save path with
 * AES-128 encryption that allows printing and copying, and reports success or failure to
 * WorkManager.
 */
package com.solmerel.signature.NewUI.ProtectPdf;

import com.lowagie.text.Document;

import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.tom_roush.pdfbox.io.IOUtils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ProtectPdfTask extends Worker {
    public final String savePath;
    public final Uri inputUri;
    public final String masterPassword;
    public final String password;
    public final Context context;

    /**
     * The input keys must be present: a null password or master_password makes doWork throw at
     * getBytes, and the catch turns that into a failed result.
     */
    public ProtectPdfTask(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        Data inputData = workerParameters.getInputData();
        this.savePath = inputData.getString("save_path");
        this.inputUri = Uri.parse(inputData.getString("input_uri"));
        this.masterPassword = inputData.getString("master_password");
        this.password = inputData.getString("password");
        inputData.getBoolean("is_encrypted", false);
    }

    @Override
    public Result doWork() {
        ParcelFileDescriptor openFileDescriptor = null;
        FileInputStream fileInputStream = null;
        PdfReader pdfReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Reading through the content resolver lets the job take a content URI as well as a
            // file URI; read-only mode is enough because the source is never written.
            openFileDescriptor = this.context.getContentResolver().openFileDescriptor(this.inputUri, "r");
            fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
            pdfReader = new PdfReader(fileInputStream, null);
            fileOutputStream = new FileOutputStream(this.savePath);
            Document document = new Document();
            PdfCopy pdfCopier = new PdfCopy(document, fileOutputStream);
            PdfWriter.getInstance(new Document(), fileOutputStream);
            // Encrypt the copy with the user and master passwords
            pdfCopier.setEncryption(this.password.getBytes(), this.masterPassword.getBytes(), PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            // Encryption has to be set before the document is opened, because the writer fixes its
            // security settings when output begins.
            document.open();
            // PdfReader numbers pages from 1, so the loop runs from 1 to the page count inclusive;
            // a 3-page file imports pages 1, 2 and 3 in order.
            for (int page = 1; page <= pdfReader.getNumberOfPages(); page++) {
                pdfCopier.addPage(pdfCopier.getImportedPage(pdfReader, page));
            }
            document.close();
            // These closes cover the success path. The finally block closes the same objects again
            // quietly, which also releases them when an exception skipped these lines.
            fileOutputStream.close();
            pdfReader.close();
            fileInputStream.close();
            openFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
            IOUtils.closeQuietly(pdfReader);
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(openFileDescriptor);
        }
        return Result.success();
    }
}
