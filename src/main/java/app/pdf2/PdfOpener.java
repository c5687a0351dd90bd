/*
 * Tests a PDF with Pdfium, optionally with a password, and classifies it as normal, password
 * protected or malformed. A protected file gets a password dialog whose confirm button calls
 * openDocument again with the typed text, so printing happens on that second call. With a
 * password, PdfBox decrypts the file into an unencrypted copy named data.print beside the
 * original, and that copy goes to the system print service; without one, a normal file prints
 * directly and anything else shows the error dialog.
 */
package app.pdf2;

import app.annotation.KeyboardUtils;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.io.RandomAccessBufferedFileInputStream;
import com.tom_roush.pdfbox.io.ScratchFile;
import com.tom_roush.pdfbox.pdfparser.PDFParser;
import printing.PdfPrintAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.solmerel.signature.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

public final class PdfOpener {
    /**
     * The OK listener does nothing itself; the dialog closes because a button was pressed.
     */
    public static void showErrorDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_error_message));
        builder.setMessage(activity.getString(R.string.dialog_open_error_message));
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        try {
            // A finishing activity gets no dialog; failures from showing it are recorded to
            // Crashlytics instead of thrown.
            if (!activity.isFinishing()) {
                builder.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void openDocument(Activity activity, File file, String password) {
        // Status starts as malformed and only a successful open or the password error changes it,
        // so every other failure counts as malformed.
        OpenStatus openStatus = OpenStatus.MALFORMED;
        OpenStatus openStatus2 = OpenStatus.PASSWORD_PROTECTED;
        OpenStatus openStatus3 = OpenStatus.NORMAL;
        Uri fromFile = Uri.fromFile(file);
        PdfiumCore pdfiumCore = new PdfiumCore(activity);
        try (ParcelFileDescriptor fd = activity.getContentResolver().openFileDescriptor(fromFile, "r")) {
            // The document is opened only as a test and closed at once; the descriptor is closed
            // by the try block.
            pdfiumCore.closeDocument(pdfiumCore.newDocument(fd, password));
            openStatus = openStatus3;
        } catch (IOException e) {
            // Password protection is detected solely from the text of Pdfium's exception message.
            if (e.getMessage() != null && e.getMessage().contains("Password required or incorrect password")) {
                openStatus = openStatus2;
            } else {
                Log.e("PDFStatus", "IOException: " + e.getMessage());
            }
        } catch (Exception e2) {
            Log.e("PDFStatus", "General error: " + e2.getMessage());
        }
        // Returns after showing the dialog; the whole flow restarts when the user confirms a
        // password.
        if (openStatus2.equals(openStatus)) {
            final PdfOpenContext pdfOpenContext2 = new PdfOpenContext(activity, file);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.dialog_password_required_title));
            builder.setMessage(activity.getString(R.string.dialog_password_required_message));
            final EditText editText = new EditText(activity);
            editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Converts 25 dp to pixels with rounding, e.g. density 3.0 gives 75.5, truncated to
            // 75; the vertical padding stays 25 raw pixels.
            int i = (int) ((25 * activity.getResources().getDisplayMetrics().density) + 0.5f);
            editText.setPadding(i, 25, i, 25);
            editText.setHint(activity.getString(R.string.dialog_password_enter_title));
            editText.requestFocus();
            editText.setCursorVisible(true);
            try {
                // Sets TextView's private cursor field by reflection to use the app's cursor
                // drawable.
                Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(editText, R.drawable.cursor);
            } catch (Exception e3) {
                // The custom cursor is optional; keep the default one if the field is not accessible.
            }
            builder.setView(editText);
            builder.setPositiveButton(activity.getString(R.string.button_confirm), new PasswordConfirmListener(editText, pdfOpenContext2));
            builder.setCancelable(false);
            builder.setNegativeButton(activity.getString(R.string.button_cancel), new CancelClickListener());
            AlertDialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            // Buttons are looked up after show, since before that AlertDialog has not created
            // them.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            KeyboardUtils.showKeyboard(activity, editText);
            return;
        }
        PrintManager printManager2 = (PrintManager) activity.getSystemService("print");
        // Reached with a password only when the status is normal or malformed, since a rejected
        // password returned above.
        if (!TextUtils.isEmpty(password)) {
            // Any earlier data.print in the same directory is replaced; a failure to create it is
            // only logged, and saving is still attempted.
            File file2 = new File(file.getParentFile(), "data.print");
            try {
                if (file2.exists()) {
                    file2.delete();
                }
                file2.createNewFile();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            try {
                // Parsing works in main memory only, with no temporary files.
                MemoryUsageSetting defaultPdfLoader = MemoryUsageSetting.setupMainMemoryOnly();
                RandomAccessBufferedFileInputStream fileSource = new RandomAccessBufferedFileInputStream(file);
                PDDocument document;
                try {
                    ScratchFile pdfOutputStream = new ScratchFile(defaultPdfLoader);
                    try {
                        PDFParser pdfEncryptor = new PDFParser(fileSource, password, pdfOutputStream);
                        pdfEncryptor.parse();
                        document = pdfEncryptor.getPDDocument();
                    } catch (IOException e) {
                        // If parsing fails, the scratch buffer and then the source stream are
                        // closed before the exception reaches the outer catch, which shows the
                        // error dialog.
                        IOUtils.closeQuietly(pdfOutputStream);
                        throw e;
                    }
                } catch (IOException e) {
                    IOUtils.closeQuietly(fileSource);
                    throw e;
                }
                try {
                    // Saving with all security removed writes the copy without encryption, so the
                    // print adapter can read it with no password.
                    document.setAllSecurityToBeRemoved(true);
                    document.save(file2);
                } finally {
                    document.close();
                }
            } catch (IOException e5) {
                e5.printStackTrace();
                showErrorDialog(activity);
                return;
            }
            try {
                printManager2.print("Document", new PdfPrintAdapter(file2.getPath(), true), new PrintAttributes.Builder().build());
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else {
            try {
                // Without a password, only a normal document prints; a malformed one gets the
                // error dialog.
                if (openStatus3.equals(openStatus)) {
                    printManager2.print("Document", new PdfPrintAdapter(file.getPath(), false), new PrintAttributes.Builder().build());
                } else {
                    showErrorDialog(activity);
                }
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        }
    }
}
