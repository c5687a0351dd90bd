/*
 * Landscape screen that hosts a document engine (MainControl) and answers its frame callbacks.
 * onCreate finds the loader, page counter and back button first. It then builds the engine with an
 * image-export hook and opens the file named by the "path" extra. openFileFinish later replaces
 * the loader with the engine's view, while error and isPopUpErrorDlg just hide it. changePage
 * keeps the "current / total" label and currentPage in step, and onRestart reads currentPage back
 * to show that page again; most other IMainFrame and IOfficeToPicture methods return fixed values
 * or do nothing.
 */
package com.solmerel.signature.DocumentView;

import app.document.menu.NoOpRotateClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solmerel.signature.R;
import com.documentreader.docxreader.xs.common.IOfficeToPicture;
import com.documentreader.docxreader.xs.extensions.ObjectUtil;
import com.documentreader.docxreader.xs.pg.control.PGControl;
import com.documentreader.docxreader.xs.res.ResKit;
import com.documentreader.docxreader.xs.system.IMainFrame;
import com.documentreader.docxreader.xs.system.MainControl;
import com.documentreader.docxreader.xs.wp.control.WPControl;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.snackbar.Snackbar;

import app.HostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RotateWordAndSlideActivity extends HostActivity implements IMainFrame, IOfficeToPicture {
    /**
     * Reported by isWriteLog and changed only through setWriteLog.
     */
    public boolean writeLog = true;
    public LinearLayout contentLayout;
    public boolean thumbnail;
    public RelativeLayout loadingLayout;
    public MainControl mainControl;
    public View pageDivider;
    /**
     * Bitmap handed out by getBitmap; it is reused while the requested size stays the same and
     * recycled when the size changes.
     */
    public Bitmap pageBitmap;
    /**
     * Export folder for the inner image hook; null until the first non-null bitmap arrives, then
     * it holds the tempPic folder path.
     */
    public String tempDirectoryPath;
    public MenuItem menuItemFirst;
    /**
     * Boxed color returned by getViewBackground; it is the same shade as the page divider.
     */
    public final Integer backgroundColor = Color.parseColor("#e6e6e6");
    public ImageView backButton;
    public TextView pageNumberText;
    public MenuItem menuItemThird;
    public MenuItem menuItemSecond;
    /**
     * Set once the swipe hint Snackbar has been shown, so changePage shows it at most once.
     */
    public boolean goToShown = false;
    /**
     * Page number last passed to changePage; onRestart subtracts one before showing it, and 0
     * means there is nothing to restore.
     */
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_and_slide_rotate_activity);
        // Forces landscape, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.materialToolbar);
        setSupportActionBar(toolbar);
        // -1 is the ARGB int 0xFFFFFFFF, so the title text is opaque white.
        toolbar.setTitleTextColor(-1);

        pageNumberText = findViewById(R.id.pageNumberTextView);

        loadingLayout = findViewById(R.id.loadingLayout);

        backButton = findViewById(R.id.backButton);

        // The loader stays up until openFileFinish, error or isPopUpErrorDlg hides it; with no
        // "path" extra it is never hidden.
        loadingLayout.setVisibility(View.VISIBLE);

        getIntent();
        // These views must be looked up before the engine is created and opens the file, since its
        // callbacks hide loadingLayout and pageNumberText.
        mainControl = new MainControl(this, true);
        // Export hook for the engine, separate from this activity's own getBitmap and callBack;
        // each non-null bitmap it receives is written out as a JPEG.
        mainControl.setOffictToPicture(new IOfficeToPicture() {
            // Drawing buffer kept between getBitmap calls of this hook.
            public Bitmap cachedBitmap;

            /**
             * Gets image cache
             * @param w  Image cache width
             * @param h  Image Cache Height
             * @return   Image cache
             */
            @Override
            public final Bitmap getBitmap(int w, int h) {
                // A 0 width or height returns null. A repeated size returns the same bitmap, so
                // two 800x600 requests share one. A later 1024x768 request recycles it and
                // allocates a new one, so an older reference must not be drawn on.
                if (w != 0 && h != 0) {
                    if (cachedBitmap == null
                            || cachedBitmap.getWidth() != w
                            || cachedBitmap.getHeight() != h) {
                        if (cachedBitmap != null) cachedBitmap.recycle();
                        cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    }
                } else {
                    return null;
                }

                return cachedBitmap;
            }

            /**
             * Callback after generating the screenshot
             * @param bitmap the generated image; nothing is saved when it is null
             */
            @Override
            public final void callBack(Bitmap bitmap) {
                if (bitmap != null) {
                    // The folder is resolved only on the first export: the external storage root
                    // when it is mounted, otherwise getTemporaryDirectory, with a tempPic
                    // subfolder made if it is missing.
                    if (tempDirectoryPath == null) {
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            tempDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        } else {
                            tempDirectoryPath = getTemporaryDirectory().getAbsolutePath();
                        }

                        File tempDirectory = new File(tempDirectoryPath + File.separatorChar + "tempPic");
                        if (!tempDirectory.exists()) {
                            tempDirectory.mkdir();
                        }

                        // Storing the subfolder path means later exports skip this block.
                        tempDirectoryPath = tempDirectory.getAbsolutePath();
                    }

                    // The name is fixed, so each export deletes and replaces the previous image.
                    File image = new File(tempDirectoryPath + File.separatorChar + "export_image.jpg");
                    try {
                        if (image.exists()) {
                            image.delete();
                        }
                        image.createNewFile();
                        FileOutputStream fos = new FileOutputStream(image);
                        // Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        // On a write error the log keeps the cause and the partial file is
                        // removed.
                        Log.e("RotateWordAndSlide", "Image export failed", e);
                        image.delete();
                    }
                }
            }

            @Override
            public final boolean isZoom() {
                return false;
            }

            @Override
            public final byte getModeType() {
                return 1;
            }

            @Override
            public final void setModeType(byte b) {
            }

            @Override
            public final void dispose() {
            }
        });
        contentLayout = findViewById(R.id.conView);
        // Only a "path" extra triggers openFile; the engine then reports back through
        // openFileFinish or error.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("path")) {
            String filePath = getIntent().getExtras().getString("path");
            mainControl.openFile(filePath);
        }
        // Set click listener for the back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves like the system back action.
                onBackPressed();
            }
        });

        Window window = getWindow();

        // Despite its name this is the content root, android.R.id.content, not the window's decor
        // view.
        View decorView = findViewById(android.R.id.content);

        // Light status bar, plus a light navigation bar on API 27 and later
        int uiOptions = 0;

        // The flag set depends on the API level, and the combined value replaces any earlier
        // system UI visibility flags on this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            uiOptions |= -2147475440;
        } else {
            uiOptions |= -2147475456;
        }

        decorView.setSystemUiVisibility(uiOptions);

        // Material tonal surface color at the first elevation level, resolved from this activity's
        // theme; both system bars use it so they match.
        int surfaceColor = SurfaceColors.SURFACE_1.getColor(this);

        window.setStatusBarColor(surfaceColor);

        // Set the navigation bar color directly on the Window object
        window.setNavigationBarColor(surfaceColor);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.tooler_menu_word, menu);
        // Keeps the three toolbar items for later use; returning true lets the menu show.
        menuItemFirst = menu.findItem(R.id.tb_first);
        menuItemThird = menu.findItem(R.id.tb_movePicker);
        menuItemSecond = menu.findItem(R.id.tb_scriptPicker);
        return true;
    }

    /**
     * Runs once the document is loaded. It hides the loader, then adds a full-width divider 1 px
     * high above the document view, which fills the rest.
     */
    @Override
    public final void openFileFinish() {
        loadingLayout.setVisibility(View.GONE);
        pageDivider = new View(getApplicationContext());
        pageDivider.setBackgroundColor(Color.parseColor("#e6e6e6"));
        // The order of the two addView calls sets the stacking, divider first and document below;
        // the height 1 is raw pixels, not dp.
        contentLayout.addView(pageDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        contentLayout.addView(mainControl.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void error(int i) {
        // Hides the same views as isPopUpErrorDlg; with no page counter or loader, the content
        // area stays empty.
        pageNumberText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean doActionEvent(int i, Object obj) {
        // Each listed code is accepted with true and no action is taken; any other code returns
        // false.
        switch (i) {
            case 0:
            case 15:
            case 20:
            case 25:
            case 268435464:
            case 1073741828:
            case 536870912:
            case 536870913:
                break;
            case 536870937:
            case 536870938:
            case 536870939:
            case 536870940:
            case 536870941:
                break;
            case 788529152:
            case 788529153:
            case 788529154:
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean isThumbnail() {
        return thumbnail;
    }

    @Override
    public final void setThumbnail(boolean z) {
        thumbnail = z;
    }

    @Override
    public final byte getModeType() {
        return 1;
    }

    @Override
    public final void setModeType(byte b) {
    }

    @Override
    public final void showProgressBar(boolean z) {
        // The argument is ignored; the indeterminate progress indicator is always turned off.
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public final void callBack(Bitmap bitmap) {
    }

    @Override
    public final Dialog onCreateDialog(int i) {
        // The engine builds the dialog for the given id.
        return mainControl.getDialog(this, i);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final int getTopBarHeight() {
        return 0;
    }

    @Override
    public final int getBottomBarHeight() {
        return 0;
    }

    @Override
    public final Object getViewBackground() {
        // Returns the boxed Integer, the #e6e6e6 color, as the page background.
        return backgroundColor;
    }

    @Override
    public final byte getPageListViewMovingPosition() {
        return 0;
    }

    @Override
    public final void completeLayout() {
    }

    @Override
    public final void updateViewImages(List<Integer> list) {
    }

    @Override
    public final boolean isTouchZoom() {
        return true;
    }

    @Override
    public final boolean isShowZoomingMsg() {
        return true;
    }

    @Override
    public final boolean isShowTXTEncodeDlg() {
        return true;
    }

    @Override
    public final boolean isShowPasswordDlg() {
        return true;
    }

    @Override
    public final boolean isPopUpErrorDlg() {
        // Besides answering true, this hides the page counter and loader just as error does.
        pageNumberText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final boolean isZoom() {
        return false;
    }

    @Override
    public final boolean isIgnoreOriginalSize() {
        return false;
    }

    @Override
    public final void setIgnoreOriginalSize(boolean z) {
    }

    @Override
    public final boolean isShowFindDlg() {
        return true;
    }

    @Override
    public final void changePage() {
    }

    @Override
    public final String getTXTDefaultEncode() {
        // Charset name the engine is given for plain-text files.
        return "GBK";
    }

    @Override
    public final byte getWordDefaultView() {
        return 0;
    }

    @Override
    public final boolean isShowProgressBar() {
        return false;
    }

    @Override
    public final boolean onEventMethod(View view, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, byte b) {
        return false;
    }

    @Override
    public final boolean isZoomAfterLayoutForWord() {
        return true;
    }

    @Override
    public final boolean isDrawPageNumber() {
        return true;
    }

    @Override
    public final String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public final String getLocalString(String str) {
        // Strings come from ResKit's shared instance rather than this app's resources.
        return ResKit.instance().getLocalString(str);
    }

    @Override
    public final void changeZoom() {
    }

    @Override
    public final void fullScreen(boolean z) {
    }

    @Override
    public final boolean isChangePage() {
        return true;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void updateToolsbarStatus() {
    }

    @Override
    public final Bitmap getBitmap(int width, int height) {
        // Same contract as the hook's getBitmap: a 0 width or height gives null, an unchanged size
        // gives back pageBitmap, and a new size recycles it first.
        if (width == 0 || height == 0) {
            return null;
        }

        if (pageBitmap == null || pageBitmap.getWidth() != width || pageBitmap.getHeight() != height) {
            if (pageBitmap != null) {
                pageBitmap.recycle();
            }

            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        return pageBitmap;
    }

    @Override
    public final boolean isWriteLog() {
        return writeLog;
    }

    @Override
    public final void setWriteLog(boolean z) {
        writeLog = z;
    }

    @Override
    public final File getTemporaryDirectory() {
        // Uses the app-specific external folder, or the internal files folder when
        // getExternalFilesDir returns null, for example when external storage is unavailable.
        File externalFilesDir = getExternalFilesDir((String) null);
        return externalFilesDir == null ? getFilesDir() : externalFilesDir;
    }

    @Override
    public final void setFindBackForwardState(boolean z) {
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // pageCount stays 0 unless the engine's control is a WPControl or PGControl.
        int pageCount = 0;
        if (this.mainControl.getAppControl() instanceof WPControl) {
            pageCount = ((WPControl) this.mainControl.getAppControl()).getPageCount();

        }

        if (this.mainControl.getAppControl() instanceof PGControl) {
            pageCount = ((PGControl) this.mainControl.getAppControl()).getPageCount();
        }


        // Restores the page last seen: a 10-page document left on page 4 calls showPageView(3).
        // With pageCount 0 the check passes only for currentPage 0, which the page > 0 test then
        // stops.
        if (pageCount >= currentPage && !ObjectUtil.isEmpty(currentPage + "")) {
            int page = 0;
            try {
                page = currentPage;
            } catch (Exception e) {
            }

            // Subtracting one below turns the stored page into the index the controls take; 0
            // means no page was recorded.
            if (page > 0) {
                if (!ObjectUtil.isNull(mainControl)) {
                    if (mainControl.getAppControl() instanceof WPControl) {
                        ((WPControl) mainControl.getAppControl()).showPageView(page - 1);
                    }

                    if (mainControl.getAppControl() instanceof PGControl) {
                        ((PGControl) mainControl.getAppControl()).showSlidePage(page - 1);
                    }

                }
            }
        }
    }

    @Override
    public final void changePage(int currentPage, int totalPage) {
        if (pageNumberText != null) {
            // For example, page 3 of 12 shows "3 / 12".
            String pageNumberTextString = currentPage + " / " + totalPage;

            if (pageNumberText.getVisibility() != View.VISIBLE) {
                pageNumberText.setVisibility(View.VISIBLE);
            }

            pageNumberText.setText(pageNumberTextString);
            // currentPage is stored only while pageNumberText exists, so onRestart depends on this
            // label.
            this.currentPage = currentPage;
        }

        // The hint shows once, after a page count is known, and only for controls other than
        // WPControl and PGControl.
        if (totalPage > 0) {
            if (!goToShown) {
                if (!(this.mainControl.getAppControl() instanceof WPControl)
                        && !(this.mainControl.getAppControl() instanceof PGControl)) {
                    goToShown = true;
                    Snackbar snackbarAlert = Snackbar.make(this.pageNumberText, R.string.text_swipe_scroll, Snackbar.LENGTH_SHORT);
                    // The action handler is given this activity; what the button does is decided
                    // by NoOpRotateClickListener.
                    snackbarAlert.setAction("GO TO", new NoOpRotateClickListener(this));
                    snackbarAlert.show();
                }
            }

        }
    }


}
