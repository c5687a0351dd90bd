/*
 * Copies an input stream into a file, and derives a file's base name from a Uri.
 */
package app.annotation;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static void copyStream(File file, InputStream inputStream) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // Reads 1 KB chunks until read returns -1; returning runs the finally, which closes
            // the input and, through the nested finally, the output even if that close throws.
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }
    }

    @NonNull
    public static String getFileName(Context context, Uri uri) {
        String name = FileUtils.queryDisplayName(context, uri);
        if (name == null) {
            name = uri.getLastPathSegment();
            // Without a display name, the last path segment is used with everything up to its last
            // colon removed, e.g. raw:report.pdf becomes report.pdf.
            name = name.substring(name.lastIndexOf(":") + 1);
        }
        int dotIndex = name.lastIndexOf(".");

        // Strips from the last dot: archive.tar.gz gives archive.tar, and a name without a dot is
        // kept whole.
        return name.substring(0, dotIndex < 0 ? name.length() : dotIndex);
    }
}
