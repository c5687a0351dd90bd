/*
 * Lets the user preview a PDF and choose how hard to compress it. onCreate takes the Uri from the
 * intent and builds the controls, or launches the picker, whose result goes to CallbackDispatcher
 * kind 14. setupControls loads the preview, proposes an output name and wires the level radios. It
 * also shows the sheet that keeps the options hidden until the user continues. currentPage carries
 * the chosen JPEG quality to the writer and getOutputName supplies the name; saveThumbnail is a
 * standalone helper that renders page one of a saved PDF into a small JPEG.
 */
package com.solmerel.signature.PDFTOOL;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import app.HostActivity;
import app.dialogs.ActionClickListener;
import app.files.FileUtils;
import app.pages.ActivityCheckedListener;
import app.pages.ActivityClickListener;
import app.ui.binding.PdfEditorBinding2;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses a PDF: the file comes in "path_image1" (a Uri string) or from the picker, the level
 * radios set currentPage to the JPEG quality the images are re-encoded at, and
 * app.pages.LoadDocumentRoutine writes the result and opens it in the viewer.
 */
public class CompressPDFActivity extends HostActivity {
    public static final int DEFAULT_PAGE_INDEX = 0;
    public static final int DEFAULT_CODE = 0;

    public PdfEditorBinding2 binding;
    public BottomSheetDialog dialog;
    public Uri pdfUri;
    /** JPEG quality for the re-encoded images; the level radios set it. */
    public int currentPage = 100;

    /**
     * The system content picker; the Uri it returns is handed to CallbackDispatcher kind 14.
     */
    public final ActivityResultLauncher<String> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(14, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_pdf);
        // The lookups run after setContentView, since findViewById finds nothing before the layout
        // is set. Argument order follows the PdfEditorBinding2 constructor.
        binding = new PdfEditorBinding2(
                (RelativeLayout) findViewById(R.id.mainLayout),
                (FrameLayout) findViewById(R.id.previewContainer),
                (FrameLayout) findViewById(R.id.leftContainer),
                (CardView) findViewById(R.id.compressButton),
                (MaterialRadioButton) findViewById(R.id.firstOption),
                (LinearLayout) findViewById(R.id.optionsLayout),
                (MaterialRadioButton) findViewById(R.id.secondOption),
                (PDFView) findViewById(R.id.pdfView),
                (MaterialRadioButton) findViewById(R.id.thirdOption),
                (MaterialToolbar) findViewById(R.id.toolbar),
                (TextView) findViewById(R.id.outputName));
        setSupportActionBar((MaterialToolbar) binding.toolbarGroup);
        ((MaterialToolbar) binding.toolbarGroup).setNavigationOnClickListener(new ActivityClickListener(this, 1));
        // A Uri string from the caller skips the picker; otherwise the picker is limited to the
        // PDF mime type from resources.
        String path = getIntent().getStringExtra("path_image1");
        if (path != null && !path.isEmpty()) {
            pdfUri = Uri.parse(path);
            setupControls();
        } else {
            pickLauncher.launch(getString(R.string.mime_type_pdf));
        }
    }

    /** Shows the chosen PDF, the level options and the output name. */
    public void setupControls() {
        PDFView.PdfLoadBuilder builder = binding.pdfView.fromUri(pdfUri);
        // The builder fields are set before load(), which reads them: page 0 first, swiping on and
        // 12 spacing between pages.
        builder.defaultPage = 0;
        builder.swipeEnabled = true;
        builder.spacing = 12;
        builder.load();
        String name = FileUtils.getFileName(this, pdfUri);
        // The check is case-insensitive, so "report.PDF" loses its last four characters and the
        // title becomes "Compressed_report".
        if (name != null && name.toLowerCase().endsWith(".pdf")) {
            name = name.substring(0, name.length() - 4);
        }
        binding.titleView.setText("Compressed_" + name);
        ((MaterialRadioButton) binding.firstOption).setOnCheckedChangeListener(new ActivityCheckedListener(this, 0));
        ((MaterialRadioButton) binding.secondOption).setOnCheckedChangeListener(new ActivityCheckedListener(this, 1));
        ((MaterialRadioButton) binding.thirdOption).setOnCheckedChangeListener((button, checked) -> {
            // This acts only on checking, not on unchecking. It picks quality 50 and clears the
            // other two radios by hand so a single level stays on.
            if (checked) {
                currentPage = 50;
                ((MaterialRadioButton) binding.firstOption).setChecked(false);
                ((MaterialRadioButton) binding.secondOption).setChecked(false);
            }
        });
        ((MaterialRadioButton) binding.firstOption).setChecked(true);
        binding.rightContainer.setOnClickListener(new ActionClickListener(14, this));
        // The sheet names the file; continuing shows the options, cancelling closes the screen.
        dialog = new BottomSheetDialog(this);
        // The sheet's views can only be found after its content is set.
        dialog.setContentView(R.layout.compress_file_sheet);
        ((TextView) dialog.findViewById(R.id.fileNameText)).setText(FileUtils.getFileName(this, pdfUri));
        dialog.findViewById(R.id.continueButton).setOnClickListener(new ActivityClickListener(this, 0));
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new ActivityClickListener(this, 1));
        // The options stay hidden until the sheet's continue button is used.
        binding.optionsLayout.setVisibility(View.GONE);
        dialog.show();
    }

    /** Output name typed by the user, without extension. */
    public String getOutputName() {
        // Whatever the title field now holds; unedited, it is "Compressed_" plus the source name.
        return binding.titleView.getText().toString();
    }

    /** Writes a small picture of the PDF's first page to thumbnail/<name>.jpg beside the file. */
    public static void saveThumbnail(Context context, String pdfPath) {
        File pdfFile = new File(pdfPath);
        // The thumbnail folder sits beside the PDF and is created only when missing.
        File thumbnailDir = new File(pdfFile.getParent(), "thumbnail");
        if (!thumbnailDir.exists()) {
            thumbnailDir.mkdirs();
        }
        // Opened read-only; try-with-resources closes the descriptor even when rendering fails.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)) {
            PdfiumCore core = new PdfiumCore(context);
            PdfDocument document = core.newDocument(fd, null);
            Bitmap bitmap;
            try {
                core.openPage(document, 0);
                int width = core.getPageWidthPoint(document, 0);
                int height = core.getPageHeightPoint(document, 0);
                // The longer side is capped at 300 pixels and small pages are never enlarged. A
                // 612 x 792 page scales by about 0.379, to about 231 x 300.
                float scale = Math.min(1f, 300f / Math.max(width, height));
                // max(1, ...) keeps both sides at least one pixel, since a zero size cannot be
                // used for a bitmap.
                int w = Math.max(1, (int) (width * scale));
                int h = Math.max(1, (int) (height * scale));
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                core.renderPageBitmap(document, bitmap, 0, 0, 0, w, h, false);
            } finally {
                // The native document is closed even when opening or rendering the page throws.
                core.closeDocument(document);
            }
            // replace removes every ".pdf" in the name, so "a.pdf" becomes "a.jpg".
            File out = new File(thumbnailDir, pdfFile.getName().replace(".pdf", "") + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed; no thumbnail is written and the caller is not
            // told.
            e.printStackTrace();
        }
    }
}
