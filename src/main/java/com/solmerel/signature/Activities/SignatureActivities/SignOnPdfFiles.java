package com.solmerel.signature.Activities.SignatureActivities;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

import app.signature.SaveAsPdfListener;
import app.signature.ShowSignatureDialogListener;
import app.signature.StickerEventListener;
import fonts.ErrorCallback;
import sticker.DrawableSticker;

/**
 * Places a saved signature on a page of a PDF (the Intent's data): the signature picked in the
 * dialog becomes a sticker over the page, moved with the finger; "save" draws it on the current
 * page and writes outputDirectory/<name>[n].pdf (SaveAsPdfListener).
 */
public class SignOnPdfFiles extends AppCompatActivity implements ErrorCallback {
    public Dialog pagePickerDialog;
    public PDFView pdfView;
    public StickerView stickerView;
    public Uri pdfUri;
    public File outputDirectory;
    public ArrayList<String> signaturePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_on_pdf);
        pdfUri = getIntent().getData();
        outputDirectory = new File(MyApplication.getOutputDirectory(this));
        outputDirectory.mkdirs();
        pdfView = findViewById(R.id.pdfView);
        stickerView = findViewById(R.id.stickerView);
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));
        findViewById(R.id.addSignatureButton).setOnClickListener(new ShowSignatureDialogListener(this));
        findViewById(R.id.saveButton).setOnClickListener(new SaveAsPdfListener(this));
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        if (pdfUri != null) {
            pdfView.fromUri(pdfUri).load();
        }
    }

    /** A signature was picked in the dialog: it goes over the page as a sticker. */
    @Override
    public void onError(int position) {
        if (position < 0 || position >= signaturePaths.size()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(signaturePaths.get(position));
        if (bitmap != null) {
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        }
        if (pagePickerDialog != null) {
            pagePickerDialog.dismiss();
        }
    }

    /** The document's display name without its extension. */
    public String getFileName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "signed";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
