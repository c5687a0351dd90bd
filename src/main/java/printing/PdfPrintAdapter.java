/*
 * Sends an existing PDF file to the Android print framework unchanged, byte for byte. onLayout
 * reports one document named after the file. onWrite copies the file into the descriptor the
 * framework supplies and reports all pages written. onFinish, which the framework calls when
 * printing ends, deletes the file when deleteAfter is set. No pages are rendered here, so the
 * pages argument of onWrite is not consulted.
 */
package printing;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints the PDF at path as it is. deleteAfter removes the file once printing is finished, for the
 * decrypted copy PdfOpener writes.
 */
public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final String path;
    public final boolean deleteAfter;

    public PdfPrintAdapter(String path, boolean deleteAfter) {
        this.path = path;
        this.deleteAfter = deleteAfter;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The page count is left unknown. The true flag tells the framework that the layout
        // changed, so it asks for a fresh write.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of up to 8192 bytes until read reports the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        }
    }

    @Override
    public void onFinish() {
        if (deleteAfter) {
            new File(path).delete();
        }
    }
}
