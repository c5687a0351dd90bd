package com.solmerel.signature.Activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import java.io.File;

import app.dialogs.ActionClickListener;

/**
 * Shows a PDF file given by its path in the "selected" extra (the signed PDF). The overflow item
 * opens the file sheet of ActionClickListener kind 17 (rename, share, delete currentFile).
 */
public class ViewPdf_Activity extends AppCompatActivity {
    /** Class-init constants the listeners read (RenameFileClickListener, FileActionClickListener2). */
    public static final int viewMode = 0;
    public static final int DEFAULT_VALUE = 0;

    public PDFView pdfView;
    public String selectedPath;
    public File currentFile;

    /** A file name may not be blank or contain \ / : * ? " < > |. */
    public static boolean isValidFileName(ViewPdf_Activity activity, String name) {
        return name != null && !name.trim().isEmpty() && !name.matches(".*[\\\\/:*?\"<>|].*");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView = new PDFView(this);
        setContentView(pdfView);
        selectedPath = getIntent().getStringExtra("selected");
        if (selectedPath != null) {
            currentFile = new File(selectedPath);
            setTitle(currentFile.getName());
            pdfView.fromFile(currentFile).load();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.abc_action_menu_overflow_description);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            new ActionClickListener(17, this).onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
