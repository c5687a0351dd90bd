package app.pdf2;

import android.app.Activity;

import java.io.File;

/**
 * Activity and file of a password-protected document, kept until the user enters a password.
 */
final class PdfOpenContext {
    final Activity activity;
    final File file;

    /**
     * Both references are stored as given; nothing is copied or checked.
     */
    PdfOpenContext(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
