package com.solmerel.signature.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a PDF file given by its path in the "selected" extra (the signed PDF).
 */
public class ViewPdf_Activity extends AppCompatActivity {
    public PDFView pdfView;
    public String selectedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView = new PDFView(this);
        setContentView(pdfView);
        selectedPath = getIntent().getStringExtra("selected");
        if (selectedPath != null) {
            setTitle(new File(selectedPath).getName());
            pdfView.fromFile(new File(selectedPath)).load();
        }
    }
}
