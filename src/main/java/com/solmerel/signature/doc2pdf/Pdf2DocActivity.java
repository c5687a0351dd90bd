package com.solmerel.signature.doc2pdf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.FontsFromServer.models.Category.DataResponse;
import com.solmerel.signature.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.HostActivity;
import app.conversion.ActivityTextRunnable;
import app.callbacks.MultiCallback;
import app.conversion.BaseDoc2PdfRequest;
import app.conversion.ConversionCallback;
import app.conversion.DeleteErrorListener;
import app.conversion.Pdf2DocDeleteListener;
import app.conversion.Pdf2DocDeleteRequest;
import app.conversion.DocumentNameRunnable;
import app.conversion.MultiRunnable;
import app.conversion.MultipartFileUploadRequest;
import app.conversion.ProgressRunnable;
import app.network.RequestQueueFactory;
import app.tasks.CallbackDispatcher;
import app.ui.binding.BaseProgressLayoutBinding;
import app.ui.binding.ProgressAdItemBinding;
import app.conversion.ClickDispatcher;

/**
 * Converts a PDF to Word, Excel or PowerPoint (extras key_from = "pdf", key_to = "docx", "xlsx" or
 * "ppt") on the converter server: the picked PDF is uploaded, the server converts it, the result is
 * downloaded to getExternalFilesDir("") and opened in the document reader.
 */
public class Pdf2DocActivity extends HostActivity {
    public static final int DUMMY_INDEX = 0;
    // Launcher of the sign-in step some conversion servers ask for before an upload (unused by
    // this flow: the converter here needs none).
    public androidx.activity.result.ActivityResultLauncher<Object> authResultLauncher;
    public static final int DO_NOT_MOVE_ANGLE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int PICK_PDF_REQUEST = 2313;
    // The converter server (upload: BaseMultipartRequest.URL): convert the uploaded PDF.
    public static final String CONVERT_URL = "https://converter.example/api/converters/convert";

    public final String logTag = Pdf2DocActivity.class.getSimpleName();
    public final String tag = logTag;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public BaseProgressLayoutBinding binding;
    public TextView statusView;
    public boolean openReaderWhenResumed = false;
    public Uri pdfUri;
    public Uri pendingUri;
    public String documentName;
    // Server-side path of the uploaded PDF and folder of the converted file.
    public String fileUrl;
    public String outputPath;
    public String keyFrom = "pdf";
    public String keyTo = "docx";
    public String downloadedFilePath;
    // The server's answer of a document upload (pdf_path, and the file names its delete_file
    // call takes; app.conversion.Pdf2DocDeleteRequest sends them).
    public DataResponse dataResponse;

    public BaseProgressLayoutBinding getBinding() {
        return binding;
    }

    public TextView getMessageView() {
        return binding.footerText;
    }

    public View getOkView() {
        return binding.contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_pdf2doc, null, false);
        binding = new ProgressAdItemBinding(null, root);
        setContentView(root);
        statusView = binding.statusText;
        if (getIntent().getStringExtra("key_from") != null) {
            keyFrom = getIntent().getStringExtra("key_from");
        }
        if (getIntent().getStringExtra("key_to") != null) {
            keyTo = getIntent().getStringExtra("key_to");
        }
        binding.contentLayout.setOnClickListener(new ClickDispatcher(1, this));
        pickDocument();
    }

    /** The system picker, limited to PDF files; the result comes back as PICK_PDF_REQUEST. */
    public void pickDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, PICK_PDF_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PDF_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                handlePickedUri(data.getData());
            } else if (pdfUri == null) {
                finish();
            }
        }
    }

    private String queryName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        String name = uri.getLastPathSegment();
        return name != null ? name : "document.pdf";
    }

    /** Uploads the picked PDF; the server's answer goes to CallbackDispatcher.onProcessResult. */
    public void handlePickedUri(Uri uri) {
        if (uri == null) {
            return;
        }
        pendingUri = uri;
        pdfUri = uri;
        documentName = queryName(uri);
        byte[] data;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            data = readAll(in);
        } catch (Exception e) {
            Toast.makeText(this, R.string.unsupported_file, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.progressBar.setProgress(0);
        runOnUiThread(new ActivityTextRunnable(this, 1));
        DocumentNameRunnable nameRunnable = new DocumentNameRunnable(this, documentName, 0);
        // Shows the document name if the server takes long to answer.
        mainHandler.postDelayed(nameRunnable, 2000);
        mainHandler.post(new ProgressRunnable(this, data.length, Math.max(1, data.length)));
        HashMap<String, String> headers = new HashMap<>();
        MultipartFileUploadRequest request = new MultipartFileUploadRequest(headers, documentName, data, "application/pdf",
                new ConversionCallback(this), new CallbackDispatcher(0, this, nameRunnable, documentName), new app.click.CallbackDispatcher(2, this));
        RequestQueueFactory.newRequestQueue(this).add(request);
    }

    /**
     * Asks the server to convert the uploaded file (fileUrl) into outputPath; its answer (the
     * result's pdf_path) goes to MultiCallback kind 6, which downloads it, errors to
     * app.click.CallbackDispatcher kind 2.
     */
    public void requestConversion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("file_path", fileUrl);
        params.put("output_path", outputPath);
        params.put("from", keyFrom);
        params.put("to", keyTo);
        runOnUiThread(new ActivityTextRunnable(this, 2));
        BaseDoc2PdfRequest request = new BaseDoc2PdfRequest(CONVERT_URL, new HashMap<>(), new MultiCallback(6, this),
                new app.click.CallbackDispatcher(2, this)) {
            @Override
            public Map<String, BaseDoc2PdfRequest.FilePart> getFiles() {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // the server converts while it answers: each attempt may take 30 s, as the office-to-PDF upload's
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueFactory.newRequestQueue(this).add(request);
    }

    /** Once the converted file is downloaded (and the ad after it closed), it opens in the reader. */
    @Override
    public void onResume() {
        super.onResume();
        if (openReaderWhenResumed && downloadedFilePath != null) {
            openReaderWhenResumed = false;
            openResult(new File(downloadedFilePath));
        }
    }

    /** Opens the converted file in the document reader. */
    public void openResult(File file) {
        Intent intent = new Intent(this, DocumentReadActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("file_name", file.getName());
        startActivity(intent);
        finish();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Downloads the converted file to getExternalFilesDir(""), with progress 60 to 100 %. */
    public static final class DownloadTask extends AsyncTask<String, Void, String> {
        public Pdf2DocActivity activity;
        public String urlString;
        private File output;

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urlString).openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                String base = activity.documentName == null ? "document" : activity.documentName.replaceAll("(?i)\\.pdf$", "");
                String extension = "ppt".equals(activity.keyTo) ? "pptx" : activity.keyTo;
                File folder = activity.getExternalFilesDir("");
                output = new File(folder, base + "." + extension);
                for (int i = 1; output.exists(); i++) {
                    output = new File(folder, base + i + "." + extension);
                }
                long total = Math.max(1, connection.getContentLength());
                kotlin.jvm.internal.Ref.LongRef done = new kotlin.jvm.internal.Ref.LongRef();
                try (InputStream in = new BufferedInputStream(connection.getInputStream());
                     OutputStream out = new FileOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done.element += n;
                        activity.runOnUiThread(new MultiRunnable(activity, (int) (done.element * 100 / total), done, total));
                    }
                }
                connection.disconnect();
                return null;
            } catch (Exception e) {
                return e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                Log.e(activity.logTag, "download: " + error);
                activity.getMessageView().setText(activity.getString(R.string.something_went_wrong));
                return;
            }
            activity.downloadedFilePath = output.getAbsolutePath();
            new DocumentNameRunnable(activity, output.getName(), 2).run();
            // The server's copies are removed, as the document service's are after its download.
            RequestQueueFactory.newRequestQueue(activity).add(new Pdf2DocDeleteRequest("", activity,
                    new Pdf2DocDeleteListener(activity), new DeleteErrorListener()));
            new ActivityTextRunnable(activity, 0).run();
        }
    }
}
