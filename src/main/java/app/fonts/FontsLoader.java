/*
 * Loads the font list and downloads font files. loadFonts encrypts the current local time into a
 * token and queues a FontsRequest for AppState.categoryId, whose result goes to
 * FontsSuccessListener or FontsErrorListener. FontDownloadTask fetches one font on a background
 * thread into files/fonts. It writes temp_<name> first and renames it to <name> only at end of
 * stream, so a file under the final name is complete. onPostExecute then loads that typeface into
 * the holder the adapter supplied, or deletes the temp file when an error message came back.
 */
package app.fonts;

import app.network.RequestQueueFactory;
import app.network.ServerSetting;

import app.crypto.CryptoUtils;

import state.AppState;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class FontsLoader {

    public static void loadFonts(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Formats the local time to the second, so the encrypted token changes each second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String otpTime = simpleDateFormat.format(calendar.getTime());
        String s = CryptoUtils.encrypt("SECRET_KEY_HERE!", "SECRET_IV_HERE!!", otpTime);
        FontsRequest fontsRequest = new FontsRequest(new FontsSuccessListener(), new FontsErrorListener(), s, AppState.categoryId);
        // Builds a new request queue on every call rather than reusing one.
        RequestQueueFactory.newRequestQueue(context).add(fontsRequest);
    }



    public static final class FontDownloadTask extends AsyncTask<String, String, String> {

        /**
         * The caller must set context, fontUrl and holder before execute; onPreExecute
         * dereferences holder at once.
         */
        public Context context;
        public String fileName;
        public String fontUrl;
        public FontsAdapter.FontViewHolder holder;

        @Override
        protected String doInBackground(String... aurl) {
            // A null result means success; any string is an error message that onPostExecute
            // treats as failure.
            String result = null;

            String fontUrl = this.fontUrl;
            try {
                URL url = new URL(ServerSetting.url(fontUrl));
                URLConnection connection = url.openConnection();
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.connect();
                int responseCode = httpConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String raw = httpConnection.getHeaderField("Content-Disposition");
                    String name;
                    if (raw != null && raw.indexOf("=") != -1) {
                        // Takes the text between the first and second '=', so "attachment;
                        // filename=abc.ttf" gives "abc.ttf", and any quotes around the value are
                        // kept.
                        name = raw.split("=")[1]; //getting value after '='
                    } else {
                        // Last path segment of the URL, for example ".../downloads/roboto" gives
                        // "roboto".
                        name = fontUrl.substring(fontUrl.lastIndexOf('/') + 1, fontUrl.length());
                    }
                    File fontDir = new File(context.getFilesDir(), "fonts");
                    // Refuses a name that would write outside the fonts directory, such as one
                    // containing "../".
                    if (!isInsideDir(fontDir, name)) {
                        httpConnection.disconnect();
                        return "Invalid file name: " + name;
                    }
                    fileName = name;
                    connection.getContentLength();
                    // download the file
                    InputStream in = new BufferedInputStream(url.openStream(), 512);
                    if (!fontDir.exists()) {
                        // Creates the directory the first time a font is downloaded.
                        fontDir.mkdirs();
                    }
                    // Writes to a temp_ file so the adapter, which checks only the final name,
                    // never loads a partial font.
                    OutputStream output = new FileOutputStream(fontDir.getPath() + "/temp_" + fileName);

                    byte[] data = new byte[512];
                    while (true) {
                        int bytesRead = in.read(data);
                        if (bytesRead == -1) {
                            output.flush();
                            output.close();
                            in.close();
                            httpConnection.disconnect();
                            String filePath = fontDir.getAbsoluteFile() + "/" + fileName;
                            String tempFilePath = fontDir.getAbsoluteFile() + "/temp_" + fileName;


                            if (new File(tempFilePath).exists()) {
                                // The rename makes the file visible under the name the adapter and
                                // onPostExecute look for.
                                new File(tempFilePath).renameTo(new File(filePath));
                            }
                            return null;
                        }
                        // On cancellation copying stops before the rename, so no final file is
                        // created.
                        if (this.isCancelled())
                            break;
                        output.write(data, 0, bytesRead);
                    }
                    in.close();
                } else {
                    // For example "Server returned HTTP 404 Not Found".
                    result = "Server returned HTTP " + httpConnection.getResponseCode() + " " + httpConnection.getResponseMessage();
                }
            } catch (Exception e) {
                // Any failure, including malformed URLs, I/O errors and isInsideDir's IOException,
                // becomes the error string.
                result = e.toString();
            }

            return result;
        }

        /**
         * Canonical paths resolve ".." and symbolic links, and both the final and temp_ names must
         * resolve under the directory. Appending the separator stops a sibling such as "fonts2/x"
         * from passing a plain prefix test against "fonts".
         */
        private static boolean isInsideDir(File dir, String name) throws IOException {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base)
                    && new File(dir, "temp_" + name).getCanonicalPath().startsWith(base);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download, so the row's placeholder is animating
            // while it waits.
            holder.shimmerLayout.startShimmer();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String unused) {

            File file = new File(context.getFilesDir(), "fonts");
            String filePath = file.getAbsoluteFile() + "/" + fileName;

            // Success requires both a null result and the renamed file being present.
            if (new File(filePath).exists() && unused == null) {
                File fontFile = new File(filePath);
                Typeface typeface = Typeface.createFromFile(fontFile);
                holder.nameText.setTypeface(typeface);
                holder.shimmerLayout.setVisibility(View.GONE);
                holder.shimmerLayout.stopShimmer();
                holder.nameText.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.VISIBLE);
            } else if (unused != null) {
                String tempFilePath = file.getAbsoluteFile() + "/temp_" + fileName;
                if (new File(tempFilePath).exists()) {
                    // Removes the partial temp file so a failed download leaves nothing behind.
                    new File(tempFilePath).delete();
                }
                holder.shimmerLayout.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.GONE);
            } else {
                // No error but no file, so the row stays in its loading state.
                holder.shimmerLayout.setVisibility(View.VISIBLE);
                holder.shimmerLayout.startShimmer();
                holder.nameText.setVisibility(View.GONE);
            }
        }
    }
}
