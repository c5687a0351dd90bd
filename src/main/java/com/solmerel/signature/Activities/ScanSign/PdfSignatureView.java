/*
 * Displays a PDF passed through an intent extra, titles the screen with the file's name and offers
 * a share button. The two static helpers support sharing: splitPdfPages writes each page of a PDF
 * file into its own one-page PDF beside it and returns content URIs for them, and shareFiles sends
 * such a URI list through a chooser.
 */
package com.solmerel.signature.Activities.ScanSign;

import app.dialogs.ActionClickListener;

import com.lowagie.text.Document;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfCopy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import insets.InsetsListener;
import app.pdf.scroll.DefaultScrollHandle;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.activity.EdgeToEdge;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class PdfSignatureView extends app.HostActivity {

    public static final int DEFAULT_PAGE = 0;
    public Uri documentUri;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_pdf_signature_to_display);
        // Applies the window insets to the root container.
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.container), new InsetsListener(13));
        getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        Objects.requireNonNull(getSupportActionBar()).setTitle("View Pdf Signature");
        pdfView = findViewById(R.id.pdfView);

        if (getIntent() != null && getIntent().getExtras() != null)
            documentUri = (Uri) getIntent().getExtras().get("external_document_request_uri");

        if (documentUri != null){
            // The title is the last segment of the URI path.
            String fileName = new File(documentUri.getPath()).getName();
            getSupportActionBar().setTitle(fileName);
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));

        if (documentUri != null){
            PDFView.PdfLoadBuilder builder = pdfView.fromUri(documentUri);
            builder.defaultPage = DEFAULT_PAGE;
            builder.annotationRendering = true;
            builder.scrollHandle = new DefaultScrollHandle(this);
            builder.spacing = 10;
            builder.load();

            FloatingActionButton shareBtn = findViewById(R.id.shareBtn);
            // The share button is wired only when a document is loaded.
            shareBtn.setOnClickListener(new ActionClickListener(21, this));
        }
    }

    public static void shareFiles(PdfSignatureView pdfSignatureView, ArrayList files) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, pdfSignatureView.getString(R.string.app_name));
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // If no app can receive multiple PDFs, nothing is shown.
        if (shareIntent.resolveActivity(pdfSignatureView.getPackageManager()) != null)
            pdfSignatureView.startActivity(Intent.createChooser(shareIntent, pdfSignatureView.getString(R.string.share_pdf_pages)));
    }

    public static ArrayList splitPdfPages(PdfSignatureView pdfSignatureView, File pdfFile) {
        ArrayList pageUris = new ArrayList();
        PdfReader reader = null;
        FileOutputStream outputStream = null;
        try {
            String outputPath = pdfFile.getParent();
            reader = new PdfReader(pdfFile.getAbsolutePath());
            int totalPages = reader.getNumberOfPages();
            // PDF pages are numbered from 1, so page i is written as "page_i.pdf" next to the
            // source file, replacing any file with that name.
            for (int i = 1; i <= totalPages; i++){
                Document pdfDocument = new Document();
                File page = new File(outputPath, "page_" + i + ".pdf");
                outputStream = new FileOutputStream(page);
                PdfCopy copier = new PdfCopy(pdfDocument, outputStream);

                pdfDocument.open();
                copier.addPage(copier.getImportedPage(reader, i));
                pdfDocument.close();

                // The URIs use the package name plus ".provider" as the FileProvider authority,
                // which must match the provider declared by the app.
                pageUris.add(FileProvider.getUriForFile(pdfSignatureView, pdfSignatureView.getPackageName() + ".provider", page));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one partway through the pages, is rethrown unchecked, and no
            // partial list is returned.
            throw new RuntimeException(e);
        } finally {
            if (reader != null)
                reader.close();
            // Only the stream of the last page created is closed here.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pageUris;
    }

}
