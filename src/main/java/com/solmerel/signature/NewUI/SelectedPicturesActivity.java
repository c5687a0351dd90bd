/*
 * Shows the .jpg files of a project's storage folder in a two-column grid whose items can be
 * reordered by dragging. onCreate sets up the window and the grid, then starts LoadPicturesTask.
 * The task lists and sorts the folder off the main thread and fills picturePaths and the adapter's
 * list; on the main thread it binds a fresh adapter and reorder helper. A RESULT_OK for request
 * 5009 runs the task again, so the grid reflects storage.
 */
package com.solmerel.signature.NewUI;

import app.conversion.ClickDispatcher;
import app.pdf.tasks.ImageListAdapter;
import app.pdf.tasks.PersistedText;
import app.pdf.tasks.ReorderCallback;
import app.pdf2.ImageUtils;

import app.HostActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.elevation.SurfaceColors;

import java.io.File;
import java.util.ArrayList;

public class SelectedPicturesActivity extends HostActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    /**
     * Absolute paths of the listed pictures, filled alongside the adapter's items.
     */
    public ArrayList picturePaths;
    /**
     * Read from the launching intent's extras and left null when there are none; ImageUtils uses
     * it to find the folder.
     */
    public String projectUuid;
    public File[] pictureFiles;
    public ImageListAdapter pictureAdapter;
    private ItemTouchHelper reorderHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558505);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // The system UI flags differ by API level and are passed as given.
            window.getDecorView().setSystemUiVisibility(-2147475440);
        } else {
            window.getDecorView().setSystemUiVisibility(-2147475456);
        }
        int statusBarColor = SurfaceColors.SURFACE_1.getColor(this);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);
        getSupportActionBar().hide();
        picturePaths = new ArrayList();
        ((ImageView) findViewById(2131362078)).setOnClickListener(new ClickDispatcher(10, this));
        recyclerView = (RecyclerView) findViewById(2131363963);
        // onPostExecute replaces this with a new manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        if (getIntent().getExtras() != null) {
            projectUuid = getIntent().getExtras().getString("projectUuid", null);
        }
        // Loading runs in the background, so the grid stays empty until onPostExecute.
        new LoadPicturesTask().execute(new String[0]);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // On RESULT_OK the grid is reloaded from storage.
        if (resultCode == Activity.RESULT_OK && requestCode == 5009) {
            new LoadPicturesTask().execute(new String[0]);
        }
    }

    /**
     * Each run rebuilds both lists and the adapter from the folder contents; the progress dialog
     * shown before the run is dismissed afterwards.
     */
    public final class LoadPicturesTask extends AsyncTask {

        public final ArrayList<PersistedText> pictures;
        public ProgressDialog progressDialog;

        public LoadPicturesTask() {
            pictures = new ArrayList();
        }

        @Override
        public final Object doInBackground(Object[] voids) {
            String[] unusedStringArray = (String[]) voids;
            String pictureDirectory = ImageUtils.resolveStoragePath(SelectedPicturesActivity.this, projectUuid);
            File picturesFolder = new File(pictureDirectory);
            // listFiles returns null when the path is not a readable directory; the guard below
            // then leaves both lists empty.
            pictureFiles = picturesFolder.listFiles();
            ImageUtils.sortFiles(pictureFiles);
            picturePaths.clear();
            pictures.clear();
            if (pictureFiles != null && pictureFiles.length > 0) {
                for (File picture : pictureFiles) {
                    // Matches names containing .jpg anywhere, so "a.jpg.tmp" is included, while
                    // ".jpeg" and uppercase ".JPG" are not.
                    if (picture.getName().contains(".jpg")) {
                        picturePaths.add(picture.getAbsolutePath());
                        String picturePath = picture.getAbsolutePath();
                        PersistedText pictureUri = new PersistedText();
                        pictureUri.text = picturePath;
                        pictures.add(pictureUri);
                    }
                }
            }
            return String.valueOf(picturesFolder);
        }

        @Override
        public final void onPostExecute(Object obj) {
            String str = (String) obj;
            ArrayList<PersistedText> mPictures = pictures;
            String mProjectUuid = projectUuid;
            pictureAdapter = new ImageListAdapter(SelectedPicturesActivity.this, mPictures);
            recyclerView.setLayoutManager(new GridLayoutManager(SelectedPicturesActivity.this, 2));
            recyclerView.setAdapter(pictureAdapter);
            ReorderCallback reorderCallback = new ReorderCallback(pictureAdapter);
            // Detaching the previous helper before attaching a new one leaves a single drag
            // handler on the list after reloads.
            if (reorderHelper != null) {
                reorderHelper.attachToRecyclerView(null);
            }
            reorderHelper = new ItemTouchHelper(reorderCallback);
            reorderHelper.attachToRecyclerView(recyclerView);
            try {
                // A failing dismiss is logged rather than thrown.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            // Shows an indeterminate dialog with a title and a string-resource message;
            // ProgressDialog.show returns it already shown.
            progressDialog = ProgressDialog.show(SelectedPicturesActivity.this, "Loading", SelectedPicturesActivity.this.getString(2131952291), true);
            progressDialog.show();
        }
    }
}
