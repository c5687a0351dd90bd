package com.solmerel.signature.Activities.ScanSign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raed.rasmview.RasmView;
import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.ImageCompressor;
import app.dialogs.DialogConfirmListener;
import app.signature.async.ScanSignActionClickListener;
import app.signature.async.ScanSignMenuClickListener;
import app.signature.async.ScanSignOptionClickListener;
import app.signature.async.ScanSignToggleClickListener;
import drawing.RasmContext;
import fonts.TypefaceCallback;
import state.AppState;
import sticker.TextSticker;

/**
 * Signature from a photo: the picture (cropped on the crop screen the camera screen opens, request
 * 2, or from the document crop screen, request 1412) is turned into a transparent signature by the threshold rule - pixels darker than
 * the threshold keep as ink in the chosen colour, the rest becomes transparent - and can be drawn
 * on, captioned and saved as a PNG among the signatures. Started for a signature of the PDF viewer
 * (EXTRA_FROM_PDF) the result goes back in AppState.sharedBitmap.
 */
public class ScanSignActivity extends AppCompatActivity implements TypefaceCallback {
    public static boolean openCvLoaded;
    public static final int DEFAULT_THRESHOLD = 128;

    public final String[] cameraPermissions = {"android.permission.CAMERA"};
    public RasmView signatureView;
    public RasmContext rasmContext;
    public StickerView stickerView;
    public TextSticker signatureSticker;
    public View captureLayout;
    public View maskLayout;
    public View confirmCard;
    public View bottomPanel;
    public View markerPanel;
    public ImageView penIcon;
    public ImageView textButton;
    public ImageView thresholdIcon;
    public ImageView toolsIcon;
    public String lastFilePath = "";
    public boolean textMode;
    public boolean launchedFromIntent;
    public boolean thresholdEnabled = true;
    public int threshold = DEFAULT_THRESHOLD;
    public int inkColor = Color.BLACK;
    /** The picture as it came from the camera or the crop screen. */
    public Bitmap source;
    /** Whether the shown picture was last fitted to the laid-out size of the signature view. */
    private boolean fittedToView;

    /** Asks for the name of the signature and saves it (DialogConfirmListener kind 1). */
    public static final class SaveClickListener implements View.OnClickListener {
        public final ScanSignActivity activity;

        public SaveClickListener(ScanSignActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showSaveSheet();
        }
    }

    /** Saves the given picture under the given name among the signatures, then shows them. */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, File> {
        public final String name;

        public SaveImageTask(String name) {
            this.name = name;
        }

        @Override
        protected File doInBackground(Bitmap... bitmaps) {
            return writeSignature(bitmaps[0], name);
        }

        @Override
        protected void onPostExecute(File file) {
            afterSave(file);
        }
    }

    /** Saves the given signature under a dated name, then shows the signatures. */
    public final class SaveSignatureTask extends AsyncTask<String, Void, File> {
        public final Bitmap bitmap;
        public final ScanSignActivity activity;

        public SaveSignatureTask(Bitmap bitmap, ScanSignActivity activity) {
            this.bitmap = bitmap;
            this.activity = activity;
        }

        @Override
        protected File doInBackground(String... names) {
            return writeSignature(bitmap, names.length > 0 ? names[0] : "");
        }

        @Override
        protected void onPostExecute(File file) {
            afterSave(file);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_sign);
        launchedFromIntent = getIntent().getBooleanExtra(AppState.EXTRA_FROM_PDF, false);

        captureLayout = findViewById(R.id.captureLayout);
        signatureView = findViewById(R.id.signatureView);
        rasmContext = signatureView.rasmContext;
        stickerView = findViewById(R.id.stickerView);
        maskLayout = findViewById(R.id.maskLayout);
        confirmCard = findViewById(R.id.confirmCard);
        bottomPanel = findViewById(R.id.bottomPanel);
        markerPanel = findViewById(R.id.markerPanel);
        penIcon = findViewById(R.id.penIcon);
        textButton = findViewById(R.id.textButton);
        thresholdIcon = findViewById(R.id.thresholdIcon);
        toolsIcon = findViewById(R.id.toolsIcon);

        rasmContext.setStrokeColor(inkColor);
        signatureView.setEnabled(false);

        findViewById(R.id.clearButton).setOnClickListener(new ScanSignActionClickListener(this, 0));
        findViewById(R.id.cameraButton).setOnClickListener(new ScanSignActionClickListener(this, 1));
        textButton.setOnClickListener(new ScanSignActionClickListener(this, 2));
        findViewById(R.id.saveButton).setOnClickListener(new ScanSignActionClickListener(this, 3));
        findViewById(R.id.doneButton).setOnClickListener(new ScanSignActionClickListener(this, 5));
        findViewById(R.id.colorButton).setOnClickListener(new ScanSignActionClickListener(this, 6));
        findViewById(R.id.backButton).setOnClickListener(new ScanSignMenuClickListener(this, 2));
        findViewById(R.id.textColorButton).setOnClickListener(new ScanSignMenuClickListener(this, 1));
        findViewById(R.id.editTextButton).setOnClickListener(new ScanSignMenuClickListener(this, 0));
        thresholdIcon.setOnClickListener(new ScanSignToggleClickListener(this, thresholdIcon, toolsIcon, penIcon, 0));
        toolsIcon.setOnClickListener(new ScanSignToggleClickListener(this, toolsIcon, thresholdIcon, penIcon, 1));
        penIcon.setOnClickListener(new ScanSignToggleClickListener(this, penIcon, thresholdIcon, toolsIcon, 2));
        confirmCard.setOnClickListener(v -> {
            confirmCard.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
            signatureView.setVisibility(View.VISIBLE);
        });

        SeekBar thresholdSeek = findViewById(R.id.thresholdSeek);
        thresholdSeek.setMax(255);
        thresholdSeek.setProgress(threshold);
        thresholdSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                threshold = progress;
                applySource();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar penWidthSeek = findViewById(R.id.penWidthSeek);
        penWidthSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rasmContext.setStrokeSize(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && source != null && !fittedToView) {
            applySource();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2 && AppState.sharedBitmap != null) {
            // the crop screen's answer is now held here; the camera's whole picture, handed to
            // the crop screen in AppState.bitmap, is not left for the screen that started this one
            AppState.bitmap = null;
            setSource(AppState.sharedBitmap);
        } else if (requestCode == 1412 && ImageCompressor.cachedBitmap != null) {
            setSource(ImageCompressor.cachedBitmap);
        }
    }

    /** Takes a new picture of a signature and shows it through the threshold rule. */
    public void setSource(Bitmap bitmap) {
        source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        applySource();
    }

    /** Redraws the signature from the picture with the current threshold and colour. */
    public void applySource() {
        if (source == null) {
            return;
        }
        Bitmap shown = thresholdEnabled ? extractSignature(source, threshold, inkColor) : source;
        int w = signatureView.getWidth() > 0 ? signatureView.getWidth() : shown.getWidth();
        int h = signatureView.getHeight() > 0 ? signatureView.getHeight() : shown.getHeight();
        fittedToView = signatureView.getWidth() > 0 && signatureView.getHeight() > 0;
        rasmContext.setSize(w, h);
        rasmContext.setBitmap(fit(shown, w, h));
    }

    /**
     * The threshold rule: a pixel whose luminance (0.299 R + 0.587 G + 0.114 B) is below the
     * threshold is ink and becomes the ink colour, opaque; any other pixel becomes transparent.
     */
    public static Bitmap extractSignature(Bitmap picture, int threshold, int inkColor) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        int ink = inkColor | 0xFF000000;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int lum = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
            pixels[i] = Color.alpha(p) > 0 && lum < threshold ? ink : Color.TRANSPARENT;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** The picture scaled to fit w x h, centred on a transparent background. */
    private static Bitmap fit(Bitmap picture, int w, int h) {
        if (picture.getWidth() == w && picture.getHeight() == h) {
            return picture;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float scale = Math.min(w / (float) picture.getWidth(), h / (float) picture.getHeight());
        float dw = picture.getWidth() * scale;
        float dh = picture.getHeight() * scale;
        new Canvas(out).drawBitmap(picture, null,
                new android.graphics.RectF((w - dw) / 2f, (h - dh) / 2f, (w + dw) / 2f, (h + dh) / 2f), null);
        return out;
    }

    public void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CameraActivity.class), 2);
        } else {
            requestPermissions(cameraPermissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CameraActivity.class), 2);
        }
    }

    public void setThresholdMode(boolean enabled) {
        thresholdEnabled = enabled;
        bottomPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
        applySource();
    }

    /** Shows the eraser tools: strokes drawn now erase. */
    public void setToolsVisible(boolean visible) {
        markerPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolsIcon.setSelected(visible);
        signatureView.setEnabled(visible);
        rasmContext.currentBrush.eraser = visible;
    }

    /** Pen mode: strokes drawn on the signature in the ink colour. */
    public void setPenMode(boolean enabled) {
        penIcon.setSelected(enabled);
        signatureView.setEnabled(enabled);
        rasmContext.currentBrush.eraser = false;
        markerPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void clearHighlight() {
        penIcon.setSelected(false);
        thresholdIcon.setSelected(false);
        toolsIcon.setSelected(false);
        textButton.setSelected(false);
    }

    /** Asks for a caption and puts it on the signature as a text sticker. */
    public void showTextDialog() {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        if (signatureSticker != null && signatureSticker.text != null) {
            input.setText(signatureSticker.text);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_text)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = input.getText().toString();
                    if (text.isEmpty()) {
                        return;
                    }
                    if (signatureSticker == null) {
                        signatureSticker = new TextSticker(this);
                        signatureSticker.text = text;
                        signatureSticker.textPaint.setColor(inkColor);
                        signatureSticker.resizeText();
                        stickerView.addSticker(signatureSticker);
                    } else {
                        signatureSticker.text = text;
                        signatureSticker.resizeText();
                        stickerView.invalidate();
                    }
                    textButton.setSelected(true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Asks for the file name, then saves what is shown (DialogConfirmListener kind 1). */
    public void showSaveSheet() {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText("Signature" + AppState.nameFormat.format(new java.util.Date()));
        captureLayout.setDrawingCacheEnabled(true);
        captureLayout.buildDrawingCache();
        new AlertDialog.Builder(this)
                .setTitle(R.string.save)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogConfirmListener(1, new SaveClickListener(this), input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Crop or save the signature (ScanSignOptionClickListener 0 and 1). */
    public void showShareSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.scan_sign_options);
        sheet.findViewById(R.id.cropOption).setOnClickListener(new ScanSignOptionClickListener(this, sheet, 0));
        sheet.findViewById(R.id.saveOption).setOnClickListener(new ScanSignOptionClickListener(this, sheet, 1));
        sheet.show();
    }

    /** The signature as shown: the drawing with its caption, transparent where nothing is. */
    public Bitmap captureSignature() {
        Bitmap drawing = rasmContext.exportBitmap();
        if (stickerView.getStickerCount() == 0) {
            return drawing;
        }
        Canvas canvas = new Canvas(drawing);
        for (sticker.Sticker s : stickerView.getStickers()) {
            s.draw(canvas);
        }
        return drawing;
    }

    /** Saves the signature under name (a dated name when empty). */
    public void saveSignature(String name) {
        Bitmap bitmap = captureSignature();
        if (launchedFromIntent) {
            AppState.sharedBitmap = bitmap;
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        afterSave(writeSignature(bitmap, name));
    }

    /** Writes name.png (name1.png, ... when taken) among the signatures; null on failure. */
    public File writeSignature(Bitmap bitmap, String name) {
        if (name == null || name.trim().isEmpty()) {
            name = "Signature" + AppState.nameFormat.format(new java.util.Date());
        }
        File dir = new File(MyApplication.getSignaturesPath());
        File file = new File(dir, name + ".png");
        int counter = 1;
        while (file.exists()) {
            file = new File(dir, name + counter + ".png");
            counter++;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void afterSave(File file) {
        if (file == null) {
            Toast.makeText(this, getString(R.string.error_in_saving_image), Toast.LENGTH_SHORT).show();
            return;
        }
        lastFilePath = file.getAbsolutePath();
        startActivity(new Intent(this, DocumentsPerView_Activity.class).putExtra("path", lastFilePath));
        finish();
    }

    /** The colour picker's answer: the new ink colour. */
    @Override
    public void onFontFailed(int color) {
        inkColor = color;
        rasmContext.setStrokeColor(color);
        if (signatureSticker != null) {
            signatureSticker.textPaint.setColor(color);
            stickerView.invalidate();
        }
        applySource();
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        if (signatureSticker != null) {
            signatureSticker.textPaint.setTypeface(typeface);
            signatureSticker.resizeText();
            stickerView.invalidate();
        }
    }
}
