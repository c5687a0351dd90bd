/*
 * Shows saved signature or stamp images in a swipeable pager. onCreate chooses the list of file
 * paths from the "path" extra. A path containing the stamps folder name lists only the stamps
 * directory; otherwise the signatures directory is listed together with the app's external files
 * directory. The list is copied into a DocumentPagerAdapter, and the pager then opens at the first
 * entry whose path contains the passed path.
 */
package com.solmerel.signature.Activities;

import app.dialogs.DocumentPagerAdapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.i2hammad.admanagekit.admob.BannerAdView;

import app.common.AppSettings;
import state.AppState;

import java.io.File;
import java.util.ArrayList;

public class DocumentsPerView_Activity extends AppCompatActivity {

    public ViewPager pager;
    public String rootPath;

    public String passedPath;


    /**
     * Returns the absolute paths of the direct children of readFrom, in listing order and
     * unfiltered; a missing path, a non-directory or a failed listing gives an empty list.
     */
    public static ArrayList getAllOldFiles(File readFrom) {
        ArrayList path = new ArrayList();
        if (readFrom.exists() && readFrom.isDirectory()) {
            File[] listFiles = readFrom.listFiles();
            if (listFiles == null) {
                return path;
            }
            for (File absolutePath : listFiles) {
                String path2 = absolutePath.getAbsolutePath();
                Log.e("TAG", "getAllOldFiles: " + path2);
                path.add(path2);
            }
        }
        return path;
    }

    /**
     * Lists the children of rootPath, then appends the entries of the external files directory for
     * AppState.externalDir. If rootPath is not an existing directory, the list is empty and the
     * second directory is not read.
     */
    public final ArrayList<String> listFilePaths(String rootPath) {
        File directory = new File(rootPath);
        ArrayList<String> filePaths = new ArrayList<>();

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    filePaths.add(file.getAbsolutePath());
                }
            }

            ArrayList<String> oldPathFiles = getAllOldFiles(getExternalFilesDir(AppState.externalDir));
            filePaths.addAll(oldPathFiles);

        }
        return filePaths;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_documents_pagerview);
        getSupportActionBar().setTitle(getString(R.string.document));


        String path = getIntent().getStringExtra("path");
        passedPath = path;

        BannerAdView banner = findViewById(R.id.adView);
        banner.b(this, "ca-app-pub-0000000000000000/0000000000", true);

        ActionBar ab = getSupportActionBar();
        TypedValue tv = new TypedValue();
        // Resolves colorPrimaryDark from the current theme and uses that one color for both the
        // action bar and the status bar.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, tv, true);
        int color = tv.data;
        ColorDrawable colorDrawable = new ColorDrawable(color);
        ab.setBackgroundDrawable(colorDrawable);
        Window window = getWindow();
        window.setStatusBarColor(color);

        pager = findViewById(R.id.pager);
        rootPath = MyApplication.getSignaturesPath();

        ArrayList<String> initialList = new ArrayList<>();
        ArrayList<String> imagePaths;
        // A passed path decides which folder is listed; without one, the signatures list is used
        // and no page is preselected.
        if (path != null) {
            if (passedPath.contains(AppSettings.stampsFolder)) {
                imagePaths = getAllOldFiles(getExternalFilesDir(AppSettings.stampsFolder));
            } else {
                imagePaths = listFilePaths(rootPath);
            }
        } else {
            initialList.clear();
            imagePaths = listFilePaths(rootPath);
        }

        DocumentPagerAdapter adapter = new DocumentPagerAdapter();
        adapter.activity = this;
        // The adapter gets its own copy, so later changes to imagePaths do not reach it.
        adapter.imagePaths = new ArrayList<>(imagePaths);
        adapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
        pager.setAdapter(adapter);
        Log.e("TAG", "onCreate: passed " + passedPath);

        if (path != null) {
            int position = 0;  // Default to 0 if no match is found
            // Matching is by substring, so the first entry containing the passed path wins;
            // passing /x/sig1 would also match /x/sig10 if that entry comes first.
            for (int i = 0; i < imagePaths.size(); i++) {
                Log.e("TAG", "onCreate   " + i + passedPath);
                if (imagePaths.get(i).contains(passedPath)) {
                    position = i;
                    Log.e("TAG", "onCreate match " + i + passedPath);
                    break;
                }
            }
            pager.setCurrentItem(position);  // Set the ViewPager to the found position
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        int brushSize = AppSettings.brushSize;
    }

}
