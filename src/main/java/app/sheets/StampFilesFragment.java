/*
 * Lists stamp images from the app's stamps folder in a two-column grid or a vertical list,
 * following the saved "grid_and_list" preference. Files are loaded only in gallery mode; otherwise
 * the list stays empty and the empty view is shown. onAttach stores the context, onCreate resolves
 * the folder, onCreateView binds the views, and onResume then calls loadFiles, which needs all
 * three. onActivityResult opens a returned document path in the PDF viewer and checks that an
 * image picked with code 351271 is png or jpeg.
 */
package app.sheets;

import app.dialogs.FileListAdapter2;
import app.click.CallbackDispatcher;
import app.common.AppSettings;
import app.conversion.ClickDispatcher;
import androidx.core.content.ContextCompat;

import fonts.ErrorCallback;

import base.BaseFragment;

import state.AppState;

import prefs.PreferenceUtils;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;

public class StampFilesFragment extends BaseFragment implements ErrorCallback
{

    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ImageView emptyIcon;
    public TextView emptyText;
    public Button button;
    /**
     * Resolved once in onCreate from AppSettings.stampsFolder and reused by every loadFiles call.
     */
    public File stampDir;
    public ArrayList<String> files =new ArrayList<>();
    public boolean gridMode =false;
    public boolean galleryMode;
    /**
     * Same value as in FileBrowserFragment; only results with this code open a document in
     * onActivityResult.
     */
    public final int requestCode = 85762;

    public StampFilesFragment()
    {
        // Registered in the constructor because launchers must be set up before the fragment is
        // created; results go to CallbackDispatcher with 22.
        registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(22, this));
    }

    /**
     * Any error type reloads the list with the current grid setting.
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
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {

            String imagePath = data.getStringExtra("DOCUMENT_UUID");
            if (imagePath != null) {
                try {
                    // Set before the launch and left set if startActivity throws, since the catch
                    // does nothing.
                    AppState.externalDocumentOpened = true;
                    Intent intent4 = new Intent(context, PDFViewActivity.class);
                    intent4.putExtra("external_document_request_uri", Uri.fromFile(new File(imagePath)));
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                } catch (Exception ignored) {
                }
            }

        }
        else   if (resultCode == Activity.RESULT_OK && requestCode == 351271 && data !=null)
        {
            Uri URI = data.getData();

            // Only png and jpeg images are accepted
            String[] imageFormats = {"png", "jpg", "jpeg"};
            ContentResolver contentResolver = getActivity().getContentResolver();
            // An unmapped type gives a null extension, which matches no format and leads to the
            // toast.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(URI));
            for (String format : imageFormats) {
                if (format.equalsIgnoreCase(extension)) {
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
        // This relies on onAttach having already stored context.
        stampDir = context.getExternalFilesDir(AppSettings.stampsFolder);
        gridMode = PreferenceUtils.getPreferences(getActivity()).getBoolean("grid_and_list", false);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_docs_layout, container, false);
        recyclerView = v.findViewById(R.id.dialog_list_view);
        emptyLayout = v.findViewById(R.id.empty);
        emptyIcon = v.findViewById(R.id.empty_icon);
        emptyText = v.findViewById(R.id.empty_text);
        // Bound here because loadFiles sets its text and click listener when the list is empty.
        button = v.findViewById(R.id.empty_button);

        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so stamps added elsewhere appear.
        loadFiles(gridMode);
    }

    public void loadFiles(boolean grid)
    {
        // Cleared first; outside gallery mode nothing refills it, so the empty view is shown
        // below.
        files.clear();
        if (grid) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (galleryMode)
        {
            files.clear();
            ArrayList<String> stampFiles = new ArrayList<>();
            if (stampDir.exists() && stampDir.isDirectory()) {
                // Every entry is added, with no extension check.
                for (File file : stampDir.listFiles()) {
                    stampFiles.add(file.getAbsolutePath());
                }
            }
            files = stampFiles;
            // Unlike the other file fragments, this passes the inverse of galleryMode as the
            // fourth argument and true as the last.
            FileListAdapter2 adapter = new FileListAdapter2(context, stampFiles, grid, !galleryMode, this, true);
            recyclerView.setAdapter(adapter);
        }

        if (files.size() >0)
        {
            Log.e("TAG", "Docpdfs: Stamp Size "+files.size() );
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        else
        {
            // Outside gallery mode the text, icon and button are not set, so they keep whatever
            // the layout gave them.
            if (galleryMode)
            {
                emptyText.setText(getString(R.string.there_is_no_stamp_png_jpg));
                emptyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.png_jpg));
                // The drawable is tinted black through a single-color ColorStateList.
                emptyIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
                button.setText(getString(R.string.add_stamps));
                button.setOnClickListener(new ClickDispatcher(6,this));

            }

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

}
