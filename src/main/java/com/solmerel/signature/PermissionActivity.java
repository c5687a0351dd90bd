/*
 * Gates the app on storage access before moving to nextIntent, which onCreate sets to
 * Dashboard_Activity. openWithPermission, onResume and the runtime permission result each take the
 * same step once access is granted: start LoadDocumentsTask, open nextIntent and finish. A
 * RESULT_OK from the settings screen only opens nextIntent. The task loads favorites, queries
 * MediaStore for PDF files into the shared static documents list and then hands that list to
 * FileManager.files on the main thread.
 */
package com.solmerel.signature;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.solmerel.signature.Activities.Dashboard_Activity;

import app.files.FavoriteData;
import app.files.FileManager;
import app.files.ModelFile;
import androidx.core.content.ContextCompat;
import app.conversion.ClickDispatcher;

import state.AppState;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Screen opened once access is granted; set in onCreate and replaced by each
     * openWithPermission call.
     */
    public Intent nextIntent;
    /**
     * Requested together on releases below R, under request code 112.
     */
    public final String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    /**
     * Upper-case suffixes compared against upper-cased file paths; each entry becomes one OR
     * clause and one bound argument in queryPdfDocuments.
     */
    public final String[] extensions = new String[]{".PDF"};
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            int i = result.getResultCode();
            // Any other result leaves the user on this screen.
            if (i == Activity.RESULT_OK) {
                PermissionActivity.this.startActivity(PermissionActivity.this.nextIntent);
            }
        }
    });

    /**
     * Shared by every instance and every load. queryPdfDocuments empties it, then appends.
     */
    public static final ArrayList<ModelFile> documents = new ArrayList<>();
    /**
     * Favorites loaded by LoadDocumentsTask just before each query; queryPdfDocuments reads and
     * removes paths from its favoritePaths.
     */
    public static FavoriteData selection;

    /**
     * Runs the MediaStore query off the main thread and publishes the result in onPostExecute on
     * the main thread. FileManager.files then refers to the same list object as documents, not a
     * copy.
     */
    public final class LoadDocumentsTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... strings) {
            // Loaded first because queryPdfDocuments reads selection.favoritePaths for every row.
            PermissionActivity.selection = FileManager.getInstance().loadFavorites(PermissionActivity.this);
            try {
                // A failing query is only logged, so onPostExecute still runs and publishes
                // whatever was collected.
                PermissionActivity.this.queryPdfDocuments();
            } catch (Exception e) {
                Log.e("com.solmerel.signature.PermissionActivity", "doInBackground: exception" + e.getMessage());
            }
            return null;
        }

        @Override
        public final void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.e("com.solmerel.signature.PermissionActivity", "post : " + PermissionActivity.documents.size());
            FileManager.files = PermissionActivity.documents;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Log.e("com.solmerel.signature.PermissionActivity", "onPreExecute:  loading");
        }
    }

    public final void queryPdfDocuments() {
        ModelFile model;
        Cursor cursor;
        String where = "";
        documents.clear();
        for (int i = 0; i < extensions.length; i++) {
            // For ".PDF" (length 4) the clause takes substr from LENGTH(_data) - 3 to the end, the
            // last four characters; for /a/b.pdf (length 8) that is characters 5 to 8, ".pdf",
            // which upper-cases to ".PDF".
            if( i == 0){
                where = "UPPER(substr(_data,LENGTH(_data) - "+(extensions[i].length() - 1)+",LENGTH(_data))) = ?";
            }
            else {
                where = where +" OR "+"UPPER(substr(_data,LENGTH(_data) - "+(extensions[i].length() - 1)+",LENGTH(_data))) = ?";
            }
        }
        // Newest first, so each load lists documents in descending date_added order.
        cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "_data", MediaStore.Audio.Media.DATE_ADDED,
                        "media_type", "mime_type", "title", "_size"}, where,
                extensions, "date_added DESC");
        // A null or empty cursor leaves documents empty after the clear above.
        if (cursor != null && cursor.getCount() >= 1) {
            int id = cursor.getColumnIndex("_id");
            int path = cursor.getColumnIndex("_data");
            int date = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
            int media = cursor.getColumnIndex("media_type");
            int ext = cursor.getColumnIndex("mime_type");
            int size = cursor.getColumnIndex("_size");
            int title = cursor.getColumnIndex("title");
            while (cursor.moveToNext()) {
                int idd = cursor.getInt(id);
                String titlee = cursor.getString(title);
                String extension = cursor.getString(ext);
                String pathh = cursor.getString(path);
                File file = new File(cursor.getString(path));
                String nameOfFile = file.getName();
                long sizee = cursor.getLong(size);
                long dateAdd = cursor.getLong(date);
                // Rows whose file is gone or whose size is 0 or less are not listed; a media scan
                // of that path is requested instead.
                if (!file.exists() || sizee <= 0) {
                    MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);

                } else {
                    model = new ModelFile();
                    model.id = idd;
                    model.title = titlee;
                    model.displayName = nameOfFile;
                    model.path = pathh;
                    model.extension = extension;
                    model.size = sizee;
                    model.dateAdded = dateAdd;
                    // A path found among favorites is flagged with showMenu and removed from the
                    // set, so a later row with the same path is not flagged again.
                    boolean exists = selection.favoritePaths.contains(pathh);
                    if (exists) {
                        selection.favoritePaths.remove(pathh);
                    }
                    model.showMenu = exists;
                    documents.add(model);
                    Log.e("com.solmerel.signature.PermissionActivity", "GetSdCardDoc: " + file.getName());
                }
            }
            cursor.close();
        }

    }

    /**
     * Saves the target, then proceeds at once when access is granted or asks for it otherwise. On
     * R and above it opens the all-files access settings screen for this package, falling back to
     * the general all-files settings screen if launching the first throws. Below R it shows the
     * runtime permission dialog with request code 112.
     */
    public final void openWithPermission(Intent nextIntent) {
        this.nextIntent = nextIntent;
        if (hasStoragePermission()) {
            new LoadDocumentsTask().execute();
            startActivity(nextIntent);
            finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent android11 = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                android11.addCategory("android.intent.category.DEFAULT");
                android11.setData(Uri.parse("package:" + getApplicationInfo().packageName));
                settingsLauncher.launch(android11);
            } catch (Exception e) {
                Intent android12 = new Intent();
                android12.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                settingsLauncher.launch(android12);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 112);
        }
    }

    /**
     * API 30+ needs all-files access, API 29 checks read access, older levels check write access.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dont_permission);
        Intent permission = new Intent(this, Dashboard_Activity.class);
        nextIntent = permission;
        AppState.applyTheme(this, R.color.purple);
        Button tick = findViewById(R.id.tick);
        tick.setOnClickListener(new ClickDispatcher(13, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only for request code 112 when the first requested permission was granted; an
        // empty result, as from an interrupted request, does nothing.
        if (grantResults.length > 0) {
            if (requestCode == 112 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new LoadDocumentsTask().execute();
                startActivity(nextIntent);
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also covers returning from the settings screen: when access is now granted, the same
        // load, navigation and finish happen here.
        if (hasStoragePermission()) {
            new LoadDocumentsTask().execute();
            startActivity(nextIntent);
            finish();
        }
    }
}
