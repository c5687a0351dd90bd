/*
 * Lets the user load an image, show it, detect the document's edges on it and crop it to the
 * adjusted polygon. The image comes from a file path passed in the launch intent or, when that
 * path is empty, from a picker whose result arrives in onActivityResult. Both routes decode the
 * bitmap, correct its orientation from the file path and post an EdgeDetectionTask on the
 * container view. The picker route also stores the bitmap on the scanner. Tapping confirm later
 * hands that stored bitmap and the polygon's corner points to the scanner's CropTask.
 */
package com.solmerel.signature.queenscanner.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solmerel.signature.NewUI.PolygonView;
import com.solmerel.signature.queenscanner.R;

import androidx.appcompat.app.ActionBar;
import app.HostActivity;

import scanner.DocumentScanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;

import state.AppState;

import scanner.EdgeDetectionTask;

import app.pdf.tasks.UriPathResolver;
import util2.ImageCorrector;

public class SimpleDocumentScannerActivity extends HostActivity implements View.OnClickListener {
    public ImageView resultImage, confirmButton;
    public PolygonView polygonView;
    public FrameLayout container;
    public DocumentScanner scanner;
    public String folderPath;

    /**
     * The document extra must not be null, because onCreate calls equals on it; an empty string
     * opens the picker instead of loading a file.
     */
    public static void start(Context context, String str, String folderPath) {
        Intent intent = new Intent(context, SimpleDocumentScannerActivity.class);
        intent.putExtra("key_document", str);
        intent.putExtra("folderPath",folderPath);
        context.startActivity(intent);
    }

    /**
     * Gallery pick is offered as an extra choice beside the generic content picker, and the result
     * returns under request code 1.
     */
    public final void pickImage() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(getContentIntent, getString(R.string.pick_image));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        startActivityForResult(chooserIntent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result except a successful request-1 pick with data lands here; only request 100
        // with RESULT_OK is acted on, passing success to the caller and closing, while a cancelled
        // pick leaves the screen unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK || intent == null || intent.getData() == null) {
            if (requestCode == 100 && resultCode == RESULT_OK) {
                confirmButton.setVisibility(View.VISIBLE);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            try {
                confirmButton.setVisibility(View.VISIBLE);
                DocumentScanner documentScanner = scanner;
                Uri data = intent.getData();
                Context context = documentScanner.context;
                Bitmap bitmap;
                try {
                    // The stream is closed once decoding ends; decodeStream gives null if the data
                    // is not a readable image.
                    try (InputStream in = context.getContentResolver().openInputStream(data)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // Orientation correction needs a real file path, so when the URI resolves to
                    // none the decoded bitmap is kept as is.
                    String path = UriPathResolver.resolvePath(context, data);
                    if (!TextUtils.isEmpty(path)) {
                        bitmap = ImageCorrector.correctOrientation(path, bitmap);
                    }
                    documentScanner.bitmap = bitmap;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                resultImage.setImageBitmap(bitmap);
                SimpleDocumentScannerActivity activity = scanner.activity;
                // post queues the task on the UI thread, to run after the current callback
                // returns.
                activity.container.post(new EdgeDetectionTask(activity, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_target) {
            DocumentScanner documentScanner = scanner;
            Map<Integer, PointF> points = polygonView.getPoints();
            Bitmap bitmap = scanner.bitmap;
            ImageView imageView = resultImage;
            // The output folder is created here so that it exists before the crop task runs.
            File folder = new File(DocumentScanner.outputFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // CropTask is an inner class of DocumentScanner, so it is built through the scanner
            // instance; the activity finishes right after execute, so the crop carries on while
            // the screen closes.
            documentScanner.new CropTask(points, bitmap, imageView).execute(new Void[0]);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_document_scanner);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        resultImage = (ImageView) findViewById(R.id.image);
        polygonView = (PolygonView) findViewById(R.id.polygon_view);
        container = (FrameLayout) findViewById(R.id.container);
        // Later methods read the scanner's activity and context fields instead of using this
        // directly.
        scanner = new DocumentScanner(this, this);
        confirmButton = (ImageView) findViewById(R.id.confirm_target);
        folderPath = getIntent().getStringExtra("folderPath");
        confirmButton.setOnClickListener(this);
        String document = getIntent().getStringExtra("key_document");
        boolean isEmpty = document.equals("");
        SimpleDocumentScannerActivity activity = scanner.activity;
        if (isEmpty) {
            // No document given: let the user pick an image instead
            activity.pickImage();
        } else {
            try {
                Uri uri = Uri.fromFile(new File(document));
                // The document string is read as a filesystem path, wrapped in a file URI and
                // decoded through the content resolver.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(scanner.context.getContentResolver(), uri);
                Bitmap corrected = !TextUtils.isEmpty(document) ? ImageCorrector.correctOrientation(document, bitmap) : bitmap;
                activity.container.post(new EdgeDetectionTask(activity, corrected));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String str = AppState.value;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_document_scanner, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home closes the screen and the pick item reopens the picker; both still fall through to
        // the superclass handler.
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        if (itemId == R.id.menu_pick_image) {
            pickImage();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
