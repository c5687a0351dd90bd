/*
 * Lists every entry of the app's watermark folder in a two-column grid or a vertical list,
 * following the saved "grid_and_list" preference. When the folder is empty, it shows an empty view
 * with a watermark icon. The empty view's button opens the image watermark screen, and onResume
 * reloads the list, so new files show on return. onAttach must store the context and onCreateView
 * must bind the views before loadFiles runs. onActivityResult only checks that an image picked
 * with code 351271 is png or jpeg.
 */
package app.sheets;

import app.dialogs.FileListAdapter2;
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

import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;

import java.io.File;
import java.util.ArrayList;

public class WatermarkFilesFragment extends BaseFragment implements ErrorCallback
{

    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public ArrayList<String> files =new ArrayList<>();
    public boolean gridMode =false;
    /**
     * Read from the "GalleryType" argument and passed to the adapter; the folder listing is the
     * same either way.
     */
    public boolean galleryMode;
    public Button button;

    public WatermarkFilesFragment()
    {
        // Registered in the constructor because launchers must be set up before the fragment is
        // created; results go to MultiCallback with 22.
        registerForActivityResult(new StartActivityForResult(), new MultiCallback(22, this));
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

        else   if (resultCode == Activity.RESULT_OK && requestCode == 351271 && data !=null) {
            // Reached only when the code is not 2, through the else-if above.
            Uri URI = data.getData();

            // Only png and jpeg images are accepted
            String[] imageFormats = {"png", "jpg", "jpeg"};
            ContentResolver contentResolver = getActivity().getContentResolver();
            // An unmapped type gives a null extension, which matches no format and shows the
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
        MyApplication.getSignaturesPath();
        // getExternalFilesDir creates the folder if it is missing; the returned File is not kept.
        context.getExternalFilesDir("");
        gridMode = PreferenceUtils.getPreferences(getActivity()).getBoolean("grid_and_list", false);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_docs_layout, container, false);
        recyclerView = v.findViewById(R.id.dialog_list_view);
        emptyLayout = v.findViewById(R.id.empty);
        emptyText = v.findViewById(R.id.empty_text);
        button=v.findViewById(R.id.empty_button);
        ImageView icon=v.findViewById(R.id.empty_icon);
        // The icon is set once here, since loadFiles changes only the empty text.
        icon.setImageDrawable(getResources().getDrawable(R.drawable.watermark));

        // Starts the activity without waiting for a result; the list refreshes through onResume on
        // return.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, ImageWatermarkActivity.class);
                startActivity(i);


            }
        });
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();

        loadFiles(gridMode);

    }

    public void loadFiles(boolean grid)
    {
        files.clear();

        if (grid) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        ArrayList<String> watermarkFiles = new ArrayList<>();
        // Resolved on every load rather than cached in onCreate.
        File watermarkDir = context.getExternalFilesDir(AppState.watermarkFolder);
        ArrayList<String> oldFiles = new ArrayList<>();
        if (watermarkDir.exists() && watermarkDir.isDirectory()) {
            File[] dirFiles = watermarkDir.listFiles();
            // listFiles gives null when the folder cannot be read; the list then stays empty.
            if (dirFiles != null) {
                for (File file : dirFiles) {
                    String path = file.getAbsolutePath();
                    Log.e("TAG", "getAllOldFiles: " + path);
                    oldFiles.add(path);
                }
            }
        }
        // files and the adapter share watermarkFiles, which holds the same paths as oldFiles.
        watermarkFiles.addAll(oldFiles);
        files = watermarkFiles;
            FileListAdapter2 adapter = new FileListAdapter2(context, watermarkFiles, grid, galleryMode, this,false);
            recyclerView.setAdapter(adapter);
        recyclerView.getAdapter().notifyDataSetChanged();


        if (files.size() >0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        else
        {
            // Only the text is set here; the icon and button keep their values from onCreateView.
            emptyText.setText(getString(R.string.add_or_scan_your_signature));

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

}
