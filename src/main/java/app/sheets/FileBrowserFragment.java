/*
 * Lists files in a two-column grid or a vertical list, chosen by the saved "grid_and_list"
 * preference. In gallery mode it shows document-like files from the app's external files folder
 * and its PdfTools subfolder; otherwise it shows every entry of the signatures folder. onAttach
 * stores the context, onCreate resolves the folders from it, onCreateView binds the views, and
 * onResume then calls loadFiles, which needs all three to have run. startSignDoc launches a sign
 * activity for a result. onActivityResult opens a returned path in the PDF viewer and checks that
 * an image picked with code 351271 is png or jpeg.
 */
package app.sheets;

import app.dialogs.ActionClickListener;
import app.dialogs.FileListAdapter2;
import app.conversion.ClickDispatcher;
import app.callbacks.MultiCallback;

import fonts.ErrorCallback;

import base.BaseFragment;

import state.AppState;

import prefs.PreferenceUtils;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;

public class FileBrowserFragment extends BaseFragment implements ErrorCallback
{

    /**
     * Set in onAttach; onCreate and loadFiles read it, so neither may run before the fragment is
     * attached.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ImageView emptyIcon;
    public TextView emptyText;
    public Button emptyButton;
    public String appDir;
    public File externalDir;
    /**
     * loadFiles replaces this reference with a new list on each call; its final size decides
     * between the list and the empty view.
     */
    public ArrayList<String> files =new ArrayList<>();
    public FileListAdapter2 adapter;
    public boolean gridMode =false;
    public boolean galleryMode;
    /**
     * Used by startSignDoc; onActivityResult opens the returned document only for this code.
     */
    public final int requestCode = 85762;

    public FileBrowserFragment()
    {
        // Launchers must be registered before the fragment reaches the created state, which is why
        // this is done in the constructor; results from this launcher go to MultiCallback with 21.
        registerForActivityResult(new StartActivityForResult(), new MultiCallback(21, this));
    }

    /**
     * Every error type leads to the same reload with the current grid setting.
     */
    @Override
    public void onError(int type)
    {loadFiles(gridMode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            data.getData();
        }
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null)
        {

            // The extra holds a file path, which is turned below into a file URI for the viewer.
            String imagePath = data.getStringExtra("DOCUMENT_UUID");
            if (imagePath != null)
            {
                try
                {
                    // Set before the launch and not reset by the catch, so it stays true even if
                    // startActivity throws.
                    AppState.externalDocumentOpened = true;
                    Intent intent4 = new Intent(context, PDFViewActivity.class);
                    intent4.putExtra("external_document_request_uri", Uri.fromFile(new File(imagePath)));
                    // With CLEAR_TOP, if a PDFViewActivity already exists in the task, the
                    // activities above it are closed and it receives this intent.
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                }
                catch (Exception ignored)
                {
                }
            }

        }
        else   if (resultCode == Activity.RESULT_OK && requestCode == 351271 && data !=null) {
            Uri URI = data.getData();

            // Only png and jpeg images are accepted
            String[] imageFormats = {"png", "jpg", "jpeg"};
            ContentResolver contentResolver = getActivity().getContentResolver();
            // Maps the content type to an extension, e.g. image/jpeg gives jpg. An unknown type
            // gives null, which equalsIgnoreCase matches to no format, so the toast is shown.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(URI));
            for (String format : imageFormats) {
                if (format.equalsIgnoreCase(extension)) {
                    // An accepted image needs no more work in this method.
                    return;
                }
            }
            Toast.makeText(getActivity(), "Invalid image try again", Toast.LENGTH_SHORT).show();
            return;


        }
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            galleryMode = getArguments().getBoolean("GalleryType");
        }
        // Folders are resolved once per creation; loadFiles reuses them on every resume.
        appDir = MyApplication.getSignaturesPath();
        externalDir = context.getExternalFilesDir("");
        // Only the starting layout comes from the preference; the value is not written back here.
        gridMode = PreferenceUtils.getPreferences(getActivity()).getBoolean("grid_and_list", false);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views bound here are used by loadFiles, which onResume calls after this method.
        View v = inflater.inflate(R.layout.all_docs_layout, container, false);
        recyclerView = v.findViewById(R.id.dialog_list_view);
        emptyLayout = v.findViewById(R.id.empty);
        emptyIcon = v.findViewById(R.id.empty_icon);
        emptyText = v.findViewById(R.id.empty_text);
        emptyButton = v.findViewById(R.id.empty_button);
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();

        loadFiles(gridMode);

    }

    /**
     * Rebuilds the layout manager, list and adapter on each call; grid true gives a two-column
     * GridLayoutManager, false a vertical LinearLayoutManager.
     */
    public void loadFiles(boolean grid)
    {
        files.clear();

        if (grid) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (galleryMode)

        {
            files.clear();
            // Documents in the app's files folder and in its PdfTools subfolder
            ArrayList<String> docFiles = new ArrayList<>();
            // PdfTools is scanned only when the root files folder exists, because its check is
            // nested inside this one.
            if (externalDir.exists() && externalDir.isDirectory()) {
                for (File file : externalDir.listFiles()) {
                    String path = file.getAbsolutePath();
                    // This tests for the text anywhere in the absolute path, not only at the end,
                    // e.g. "/a/report.pdf.bak" matches ".pdf".
                    if (path.contains(".pdf") || path.contains(".txt") || path.contains(".ppt")
                            || path.contains(".doc") || path.contains(".docx") || path.contains(".xlsx")) {
                        docFiles.add(path);
                    }
                }
                File toolsDir = context.getExternalFilesDir("PdfTools");
                if (toolsDir.exists() && toolsDir.isDirectory()) {
                    for (File file : toolsDir.listFiles()) {
                        String path = file.getAbsolutePath();
                        if (path.contains(".pdf") || path.contains(".txt") || path.contains(".ppt")
                                || path.contains(".doc") || path.contains(".docx") || path.contains(".xlsx")) {
                            docFiles.add(path);
                        }
                    }
                }
            }
            // files and the adapter now share docFiles.
            files = docFiles;

            adapter = new FileListAdapter2(context, docFiles, grid, galleryMode, this,false);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            // Every entry of the signatures folder is listed, with no extension check.
            File signaturesDir = new File(appDir);
            ArrayList<String> signatureFiles = new ArrayList<>();
            if (signaturesDir.exists() && signaturesDir.isDirectory()) {
                File[] dirFiles = signaturesDir.listFiles();
                // listFiles gives null when the folder cannot be read; the list then stays empty.
                if (dirFiles != null) {
                    for (File file : dirFiles) {
                        String path = file.getAbsolutePath();
                        signatureFiles.add(path);
                        Log.e("TAG", "getAllFile: " + path);
                    }
                }
            }
            files = signatureFiles;

            adapter = new FileListAdapter2(context, signatureFiles, grid, galleryMode, this, false);
            recyclerView.setAdapter(adapter);
            recyclerView.getAdapter().notifyDataSetChanged();
        }




        // An empty list hides the list view and shows the empty view, whose text, icon and button
        // depend on galleryMode.
        if (files.size() >0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        else
        {
            if (galleryMode)
            {
                emptyText.setText(getString(R.string.there_is_no_pdf_doc_pdf));
                emptyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf));
                emptyButton.setText(getString(R.string.view_pdfs));

                emptyButton.setOnClickListener(new ClickDispatcher(5, this));

            }
            else
            {
                emptyText.setText(getString(R.string.there_is_no_files_added_pdf_doc));
                emptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.file));
                emptyButton.setText(getString(R.string.add_file));

                emptyButton.setOnClickListener(new ActionClickListener(7, this));
            }

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }



    /**
     * Starts SignDoc2PdfActivity with the given type ("ppt", "doc" or "xxl" from the sheet
     * listeners) under requestCode, so its result reaches the document branch of onActivityResult.
     */
    public void startSignDoc(String type) {

        Intent intent = new Intent(context, SignDoc2PdfActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }
}
