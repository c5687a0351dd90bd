/*
 * Loads the shared FileManager.favoriteFiles from MediaStore, then builds the viewer's tabs.
 * onPreExecute empties the list on the UI thread. doInBackground queries external files whose path
 * ends in one of FILE_EXTENSIONS, newest first, and adds each one that exists with a non-zero
 * size. onPostExecute sets the pager adapter, links the tabs, hides the progress bar and shows the
 * tabs. Both activity fields must be set before execute: activity supplies the background Context
 * and viewerActivity the views touched afterwards.
 */
package app.filebrowser;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.google.android.material.tabs.TabLayout;

import app.files.FileManager;
import app.files.ModelFile;

import java.io.File;

/**
 * Scans device storage for supported file types, loads them into FileManager
 * and then shows the file tabs of the viewer activity.
 */
public final class FileScanTask extends AsyncTask {
    /**
     * Upper-case, dot included. Each entry supplies both the length for its SQL suffix test and
     * the value bound to its ? in the same order, so the two stay in step.
     */
    public static final String[] FILE_EXTENSIONS = {".PDF", ".TXT", ".DOC", ".DOCX", ".ODT", ".RTF", ".XPS", ".XLS",
            ".XLSX", ".CSV", ".ODS", ".XLR", ".PPT", ".PPTX", ".PPSX", ".PPS", ".ODP", ".ZIP", ".RAR"};
    public DocumentViewerActivity activity;
    public DocumentViewerActivity viewerActivity;

    @Override
    public final Object doInBackground(Object[] params) {
        Context context = this.activity;
        FileManager.getInstance().loadFavorites(context);

        // One "UPPER(substr(...)) = ?" clause per extension, OR-joined
        String selection = "";
        for (int i = 0; i < FILE_EXTENSIONS.length; i++) {
            StringBuilder builder = new StringBuilder();
            if (i == 0) {
                builder.append("UPPER(substr(_data,LENGTH(_data) - ");
            } else {
                builder.append(selection);
                builder.append(" OR UPPER(substr(_data,LENGTH(_data) - ");
            }
            // For ".PDF" (length 4) the term is substr(_data, LENGTH(_data) - 3, LENGTH(_data)).
            // For "/x/a.pdf" (8 characters) that starts at 1-based character 5 and yields ".pdf",
            // and UPPER makes the match case-insensitive.
            selection = builder.append(FILE_EXTENSIONS[i].length() - 1).append(",LENGTH(_data))) = ?").toString();
        }
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title", "_size"},
                selection,
                FILE_EXTENSIONS,
                "date_added DESC");
        Log.e("TAG", "doInBackground: files list Query " + cursor);
        if (cursor != null) {
            cursor.getCount();
        } else {
            // A null cursor ends the work with the list empty, and onPostExecute still runs.
            return null;
        }

        int idIndex = cursor.getColumnIndex("_id");
        int dataIndex = cursor.getColumnIndex("_data");
        int dateIndex = cursor.getColumnIndex("date_added");
        cursor.getColumnIndex("media_type");
        int mimeTypeIndex = cursor.getColumnIndex("mime_type");
        int sizeIndex = cursor.getColumnIndex("_size");
        int titleIndex = cursor.getColumnIndex("title");

        Log.e("TAG", "doInBackground: files list Query " + cursor.getCount());

        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            String title = cursor.getString(titleIndex);
            String mimeType = cursor.getString(mimeTypeIndex);
            String path = cursor.getString(dataIndex);
            File f = new File(cursor.getString(dataIndex));
            String displayName = f.getName();
            long size = cursor.getLong(sizeIndex);
            long dateAdded = cursor.getLong(dateIndex);
            // Missing or empty files are left out and passed to the media scanner so MediaStore
            // can refresh its record.
            if (f.exists() && size > 0L) {
                ModelFile file = new ModelFile(0);
                file.id = id;
                file.title = title;
                // The bare file name, which FileListFragment's search matches against.
                file.displayName = displayName;
                file.path = path;
                // The mime_type column is stored in the extension field.
                file.extension = mimeType;
                file.size = size;
                // Seconds since the epoch; FileAdapter multiplies by 1000 for display.
                file.dateAdded = dateAdded;
                FileManager.favoriteFiles.add(file);
                Log.e("TAG", "doInBackground: files list " + title);
            } else {
                MediaScannerConnection.scanFile(context, new String[]{f.toString()}, null, null);
                Log.e("TAG", "doInBackground: files list Name " + f.getName());
            }
        }
        cursor.close();
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        DocumentViewerActivity viewer = this.viewerActivity;
        // Runs on the UI thread. The pager adapter is set before setupWithViewPager so the tabs
        // are built from its pages.
        ViewPager viewPager = viewer.getViewPager();
        FragmentManager fragmentManager = viewer.getSupportFragmentManager();
        viewPager.setAdapter(new SliderChangeListener2(fragmentManager, 0));

        TabLayout tabLayout = viewer.getTabLayout();
        tabLayout.setupWithViewPager(viewer.getViewPager());

        View progressBar = viewer.getSimpleProgressBar();
        progressBar.setVisibility(View.GONE);

        viewer.getTabLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        FileManager.favoriteFiles.clear();
    }
}
