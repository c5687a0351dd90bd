/*
 * merge reads each source PDF through the content resolver, with its password from the map if
 * there is one, and copies every page into one output with PdfCopy; on failure the partly written
 * output is deleted. mergeAndOpen runs merge on a new thread behind a progress dialog, then on the
 * UI thread opens the result, asks for a missing password or shows an error. A password answer
 * goes into the same map and the whole merge runs again.
 */
package pdf.ops;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.pdf.tasks.ActivityLaunchTask;

import com.lowagie.text.Document;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Writes one PDF holding every page of the given files, in list order.
 */
public final class PdfMerger {

    /** A file that needs a password that was not given (or was wrong). */
    public static final class PasswordNeeded extends IOException {
        /**
         * The file that failed, so the dialog asks for the password of that file and the map
         * stores it under that file.
         */
        public final Uri uri;

        PasswordNeeded(Uri uri, Throwable cause) {
            super(cause);
            this.uri = uri;
        }
    }

    private PdfMerger() {
    }

    public static void merge(Context context, Uri[] uris, Map<Uri, String> passwords, File output) throws IOException {
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(output)) {
            PdfCopy copy = new PdfCopy(document, out);
            document.open();
            for (Uri uri : uris) {
                PdfReader reader;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    String password = passwords.get(uri);
                    // A file with no map entry gets a null password.
                    reader = new PdfReader(in, password == null ? null : password.getBytes());
                } catch (BadPasswordException e) {
                    // Only a bad or missing password becomes PasswordNeeded; other read errors
                    // pass on unchanged to the outer catch.
                    throw new PasswordNeeded(uri, e);
                }
                // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages
                // inclusive.
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    copy.addPage(copy.getImportedPage(reader, page));
                }
                copy.freeReader(reader);
                reader.close();
            }
            document.close();
        } catch (IOException e) {
            // Deleting here keeps a half-written PDF from being left under the chosen name.
            output.delete();
            throw e;
        } catch (RuntimeException e) {
            output.delete();
            // Runtime errors from the PDF library are wrapped so callers only handle IOException,
            // after the same cleanup.
            throw new IOException(e);
        }
    }

    /**
     * Merges into outputDirectory/<name>.pdf (an existing file of that name is replaced) off the
     * main thread, then opens the result in the viewer. A protected file asks for its password and
     * the merge starts over with it.
     */
    public static void mergeAndOpen(MergePdfActivity activity, Uri[] uris, String name, Map<Uri, String> passwords) {
        File dir = new File(activity.outputDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File output = new File(dir, name + ".pdf");
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();
        new Thread(() -> {
            IOException failure = null;
            try {
                merge(activity, uris, passwords, output);
            } catch (IOException e) {
                failure = e;
            }
            // An effectively final copy of the result for the UI lambda, which can't capture the
            // reassigned failure.
            IOException error = failure;
            activity.runOnUiThread(() -> {
                progress.dismiss();
                if (error == null) {
                    AdManager.getInstance().showInterstitialAfterOpenFile(activity,
                            new ActivityLaunchTask(activity, output.getAbsolutePath()));
                } else if (error instanceof PasswordNeeded) {
                    askPassword(activity, ((PasswordNeeded) error).uri, password -> {
                        passwords.put(((PasswordNeeded) error).uri, password);
                        // Starts over from the first file with the larger map, so the output file
                        // is written again from scratch.
                        mergeAndOpen(activity, uris, name, passwords);
                    });
                } else {
                    error.printStackTrace();
                    Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    interface PasswordListener {
        void onPassword(String password);
    }

    private static void askPassword(Activity activity, Uri uri, PasswordListener listener) {
        EditText editText = new EditText(activity);
        // Masks the typed text.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Cancel closes the dialog without calling listener, so no merge is retried.
        new AlertDialog.Builder(activity)
                .setTitle("PDF Password")
                .setMessage("Please enter the password for this PDF:")
                .setView(editText)
                .setPositiveButton("OK", (dialog, which) -> listener.onPassword(editText.getText().toString()))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
