/*
 * Handles the confirm button of the unlock dialog: it opens the chosen PDF with the typed
 * password, checks that the two password fields match, writes the document to a file in the app's
 * root folder and opens that file in the PDF viewer. A wrong password, a mismatch or an I/O
 * failure each show their own toast instead.
 */
package app.pdf.tasks;

import com.lowagie.text.DocumentException;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import app.files.FileUtils;
import state.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.UnlockPdfActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/* Checks the two entered passwords, writes a copy of the PDF without its password and opens it */
public final class UnlockPdfListener implements DialogInterface.OnClickListener {
    public final UnlockPdfActivity activity;
    public final View view;

    public UnlockPdfListener(UnlockPdfActivity unlockPdfActivity, View view) {
        this.activity = unlockPdfActivity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UnlockPdfActivity unlockPdfActivity = this.activity;
        View view = this.view;
        // Declared outside the try so the finally block can close it on every path.
        ParcelFileDescriptor openFileDescriptor = null;
        try {
            openFileDescriptor = unlockPdfActivity.getContentResolver().openFileDescriptor(unlockPdfActivity.fileUri, "r");
            FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
            // The PDF is opened with the typed password first, so a wrong password throws
            // BadPasswordException before the two fields are compared; getBytes uses the
            // platform's default charset.
            PdfReader pdfReader = new PdfReader(fileInputStream, ((EditText) view.findViewById(R.id.et_password)).getText().toString().getBytes());
            // baseName keeps only the last path segment; if the name is null the file below
            // becomes "null.pdf".
            String fileName = baseName(FileUtils.getFileName(unlockPdfActivity, unlockPdfActivity.fileUri));
            MyApplication.getInstance();
            String  string = MyApplication.getRootFilesPath(unlockPdfActivity) + "/";
            File file = new File(string);
            // mkdir creates only the last folder level, so the root folder's parent must already
            // exist.
            if (!file.exists()) {
                file.mkdir();
            }
            // ".pdf" is appended to the name as it stands, and an existing file of that name is
            // written over.
            File file2 = new File(file, fileName + ".pdf");
            if (!file2.exists()) {
                file2.createNewFile();
            }
            Log.e("TAG", "onClick: is Here " + file2.getAbsolutePath());
            EditText editText = (EditText) view.findViewById(R.id.et_password_again);
            // Both fields are compared as exact strings, so case and spaces count.
            if (((EditText) view.findViewById(R.id.et_password)).getText().toString().equals(editText.getText().toString())) {
                PdfStamper taggedWrapper = new PdfStamper(pdfReader, new FileOutputStream(file2));
                // Closing the stamper writes the output file; the reader is closed after it.
                taggedWrapper.close();
                pdfReader.close();
                Intent intent2 = new Intent(unlockPdfActivity, PDFViewActivity.class);
                // Set before the viewer starts, so the viewer treats the file as an outside
                // document found at the URI extra.
                AppState.internalDocument = false;
                intent2.putExtra("external_document_request_uri", Uri.fromFile(file2));
                dialogInterface.dismiss();
                unlockPdfActivity.startActivity(intent2);
                return;
            }
            // On a mismatch the reader is closed and nothing is written to the file.
            pdfReader.close();
            Toast.makeText(unlockPdfActivity, unlockPdfActivity.getString(R.string.password_mismatched), Toast.LENGTH_SHORT).show();
        } catch (BadPasswordException e) {
            Toast.makeText(unlockPdfActivity, unlockPdfActivity.getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
        } catch (DocumentException | IOException e) {
            // Read and write failures (a damaged file, a full storage) reach the user as a message.
            Toast.makeText(unlockPdfActivity, unlockPdfActivity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        } finally {
            // Closed on every path, and a failure while closing is ignored so it cannot hide the
            // earlier outcome.
            if (openFileDescriptor != null) {
                try {
                    openFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the last segment of a path, for example "report.pdf" from "dir/report.pdf", and
     * passes null through.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }
}
