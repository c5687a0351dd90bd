/*
 * Lets the user pick an image from a folder of app assets, or bring in a document by camera or
 * gallery. onCreate lists the asset folder named by the "folder_name" extra. When the first entry
 * has no dot, every entry is taken as a subfolder and gets a menu item and a pager page; otherwise
 * the folder is shown as one page. Each page is an IconFolderFragment, and a pick there comes back
 * through onImagePicked, which returns the path as this activity's result and finishes. The
 * capture button opens a camera/gallery/cancel dialog, and results 198 and 1001 load a bitmap into
 * AppSettings.previewBitmap before opening DocumentCrop_Activity.
 */
package com.solmerel.signature.WorkProject;

import app.callbacks.MultiCallback;

import app.ui.DismissDialogClickListener;
import app.ui.PickImageClickListener;
import app.ui.StartupActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import base.BaseFragment;

import androidx.appcompat.app.ActionBar;
import app.common.AppSettings;
import state.AppState;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.R;
import com.solmerel.signature.Activities.DocumentCrop_Activity;
import com.solmerel.signature.HorizantalScrollViews.HorizontalScrollMenuView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class Icons_Activity extends StartupActivity implements IconFolderFragment.OnImagePickedListener {

    public static final int ZERO_INDEX = 0;
    /**
     * Filled once in onCreate in asset-listing order, so index i is both menu item i and pager
     * page i.
     */
    public final ArrayList<String> childFolders = new ArrayList<>();
    public Animation showAnimation;
    public Animation hideAnimation;
    public String folderName;
    public boolean hasSubfolders;
    public ViewPager viewPager;
    public HorizontalScrollMenuView menuView;
    /**
     * Starts empty rather than null, so a missing "menu_icons" extra yields text-only menu items.
     */
    public int[] menuIcons = new int[0];
    public TextView messageView;
    /**
     * Read by CameraOptionClickListener when it has to request the camera permission.
     */
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Fallback for the path read from preferences on request 1001.
     */
    public String imagePath = null;


    @Override
    public final void onImagePicked(String imagePath) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("image_path", "assets://".concat(imagePath));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image comes from the returned content URI; missing data returns silently, an
        // undecodable image shows a toast, and an IOException is only logged.
        if (requestCode == 198 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                Uri mImageUri = data.getData();
                Bitmap bitmap =
                        MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                AppSettings.previewBitmap = bitmap;

                if (bitmap != null) {
                    startActivity(new Intent(Icons_Activity.this, DocumentCrop_Activity.class));
                } else {
                    Toast.makeText(this, getString(R.string.invalid_image), Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Here the image path is read from the "BVH" preferences under "path", falling back to the
        // current imagePath; decodeFile gives null for an unreadable file, which leads to the
        // toast.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            final SharedPreferences preferences = getSharedPreferences("BVH", MODE_PRIVATE);
            imagePath = preferences.getString("path", imagePath);
            File imgFile = new File(imagePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            AppSettings.previewBitmap = bitmap;
            if (bitmap != null) {
                startActivity(new Intent(Icons_Activity.this, DocumentCrop_Activity.class));
            } else {
                Toast.makeText(this, getString(R.string.invalid_image), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icons);
        messageView = findViewById(R.id.messageView);

        // Status bar and action bar share colorPrimary.
        AppState.setStatusBarColor(this, R.color.colorPrimary);
        getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        FloatingActionButton fabCapture = findViewById(R.id.fabCapture);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_fab_ultra_open);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_fab_ultra_close);
        fabCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and its option listeners hold this activity
                // and that dialog.
                final Dialog dialog = new Dialog(Icons_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_capture_options);
                TextView tv = dialog.findViewById(R.id.sheet_title);
                tv.setText("Add Document from");
                LinearLayout camera_option = dialog.findViewById(R.id.camera_option);
                LinearLayout gallery_option = dialog.findViewById(R.id.gallery_option);
                LinearLayout cancel = dialog.findViewById(R.id.cancel);
                camera_option.setOnClickListener(new CameraOptionClickListener(Icons_Activity.this, dialog));
                gallery_option.setOnClickListener(new PickImageClickListener(Icons_Activity.this, dialog));
                cancel.setOnClickListener(new DismissDialogClickListener(dialog));

                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetDialog;
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        });

        LinearLayout layoutVerticalList = findViewById(R.id.layoutVerticalList);
        LinearLayout layoutHorizontalList = findViewById(R.id.layoutHorizontalList);
        ImageView horizontalList = findViewById(R.id.imgHorizontalList);
        ImageView verticalList = findViewById(R.id.imgVerticalList);

        // The two toggles stand for pages 0 and 1; page 0 starts selected.
        verticalList.setSelected(true);
        horizontalList.setSelected(false);
        layoutVerticalList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(ZERO_INDEX);
                verticalList.setSelected(true);
                horizontalList.setSelected(false);
            }
        });
        layoutHorizontalList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                verticalList.setSelected(false);
                horizontalList.setSelected(true);

            }
        });


        folderName = getIntent().getStringExtra("folder_name");
        menuView = findViewById(R.id.scrollMenuView);
        viewPager = findViewById(R.id.viewPager);
        try {
            // A failed listing puts the error text in messageView and leaves hasSubfolders false,
            // so one page is shown.
            String folders[] = getAssets().list(folderName);
            if (folders.length > 0) {
                // Only the first entry is checked: ["arrows", "shapes"] counts as subfolders,
                // ["a.png", "b.png"] does not, and an empty listing leaves hasSubfolders false.
                hasSubfolders = folders[0].contains(".") ? false : true;
                if (hasSubfolders) {
                    childFolders.addAll(Arrays.asList(folders));
                }
            }
        } catch (IOException e) {
            messageView.setText(e.toString());
        }

        if (hasSubfolders) {

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getIntent().getStringExtra("title"));
            }
            if (getIntent().getIntArrayExtra("menu_icons") != null) {
                menuIcons = getIntent().getIntArrayExtra("menu_icons");
            }

            for (int i = 0; i < childFolders.size(); i++) {
                if (menuIcons == null) {
                    continue;
                }
                // Icons are used only when there is at least one per folder; 3 folders with 2
                // icons gives all text-only items. The first item starts selected.
                if (menuIcons.length >= childFolders.size()) {
                    menuView.addItem(childFolders.get(i), menuIcons[i], i == 0, true);
                } else {
                    menuView.addItem(childFolders.get(i), i == 0);
                }

            }
            menuView.refresh();
            menuView.setOnHSMenuClickListener(new MultiCallback(3, this));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Keeps the menu selection in step with swipes; page 0 selects the vertical toggle
                // and any other page the horizontal one.
                @Override
                public void onPageSelected(int position) {
                    menuView.setItemSelected(position);
                    if (position == 0) {
                        verticalList.setSelected(true);
                        horizontalList.setSelected(false);
                    } else {
                        verticalList.setSelected(false);
                        horizontalList.setSelected(true);

                    }
                }
            });
        } else {
            // Without subfolders the menu is hidden, and the title is set through requireNonNull,
            // which throws if there is no action bar.
            menuView.setVisibility(View.GONE);
            Objects.requireNonNull(getSupportActionBar())
                    .setTitle(getIntent().getStringExtra("title"));
        }
        // Set last, after hasSubfolders and childFolders are settled, because getCount and getItem
        // read them.
        viewPager.setAdapter(new IconsPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Cancel finishes without setting a result, and the item is still passed to the
        // superclass.
        if (item.getItemId() == R.id.menu_cancel) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
     * visible page is resumed.
     */
    public final class IconsPagerAdapter extends FragmentPagerAdapter {
        public IconsPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            // One page per subfolder, or a single page for the folder itself; 4 subfolders give 4
            // pages.
            return hasSubfolders ? childFolders.size() : 1;
        }

        @Override
        public BaseFragment getItem(int position) {
            BaseFragment fragment = new IconFolderFragment();
            Bundle args = new Bundle();
            args.putString("parent_folder_path", folderName);
            // An empty child name makes the fragment use the parent folder alone.
            args.putString("child_folder_path", hasSubfolders ? childFolders.get(position) : "");
            // fit_center defaults to hasSubfolders, and the other defaults match the fragment's
            // own field values, so missing extras behave the same at both ends.
            args.putBoolean("fit_center", getIntent().getBooleanExtra("fit_center", hasSubfolders));
            args.putInt("color_filter", getIntent().getIntExtra("color_filter", -1));
            args.putInt("item_height", getIntent().getIntExtra("item_height", 100));
            args.putInt("num_columns", getIntent().getIntExtra("num_columns", 3));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
