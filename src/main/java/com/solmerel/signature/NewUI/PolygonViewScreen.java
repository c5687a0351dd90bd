/*
 * Lets the user review a project's page images in a pager, adjust corners and rotation, then crop
 * each page by perspective warp and bind the results into a PDF. Pages arrive in one of two ways:
 * from a share intent, which saves them as JPEGs into a new project folder, or from a capture
 * activity started with request code 9090, whose results reload the folder into the adapter. The
 * crop button starts CropImagesTask on a background thread. It warps each measured page through
 * cropPage, saves the result under a "cut_" prefix, then deletes originals that have a cut copy
 * and renames the cut files back. CreatePdfTask then writes each .jpg in the folder as a PDF page,
 * bumps a stored counter on success, opens the viewer and finishes with the project id. The
 * activity and both tasks share the adapter, its page list and the progress dialog.
 */
package com.solmerel.signature.NewUI;

import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import com.tom_roush.pdfbox.cos.COSName;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import app.pdf2.ImageUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.updated.PicViewPager;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.elevation.SurfaceColors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.pdf.tasks.UriPathResolver;
import app.pdf.tasks.BitmapSizeUtils;
import app.pdf.tasks.PolygonPageChangeListener;
import app.pdf.tasks.DiscardImagesListener;
import app.pdf.tasks.NoOpDialogListener;

import app.HostActivity;

import app.enhance.CropData;
import valvono.preview.PolygonPagerAdapter;
import view.pager.ResultHelpers;
import prefs.PreferenceUtils;
import state.AppState;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class PolygonViewScreen extends HostActivity implements View.OnClickListener {
    /**
     * Crop button container; it is shown in place of nextLayout when there is one page or the last
     * page is reached.
     */
    public LinearLayout cutLayout;
    /**
     * Holds the "edit" extra read in setupPager; onBackPressed goes back to capture only while
     * this is null.
     */
    public String editValue;
    /**
     * Built once in setupPager; its items list is the same instance read by loadPages,
     * CropImagesTask and onDestroy.
     */
    public PolygonPagerAdapter adapter;

    public LinearLayout nextLayout;
    public PicViewPager viewPager;
    /**
     * One-based page number shown in the counter; selectPage sets it to position + 1.
     */
    public Integer currentPage = 1;
    /**
     * Created lazily by CropImagesTask.onPreExecute and set to null by dismissDialog, so each run
     * after a dismissal builds a fresh dialog.
     */
    public AlertDialog progressDialog;
    /**
     * Names the storage folder that holds the page images; it comes from intent extras, from a new
     * random UUID for shared content, or from a capture result.
     */
    public String projectUuid;
    public TextView pageCounterView;
    /**
     * Read once from the "Prefs" file in onCreate; it numbers the default PDF name and is stored
     * back incremented after a successful save.
     */
    public Integer fileSavedCounter;
    /**
     * Set from the "editMode" extra before setupPager, which marks every loaded page as already
     * cropped when this is true.
     */
    public boolean editMode = false;
    public SharedPreferences prefs;


    /**
     * Maps the quadrilateral with corners (x1,y1) top-left, (x2,y2) top-right, (x3,y3) bottom-left
     * and (x4,y4) bottom-right onto an upright rectangle and returns it as a new bitmap. The
     * output takes the shorter of each pair of opposite edges: a top edge from 0,0 to 100,0
     * (length 100) and a bottom edge from 0,50 to 90,50 (length 90) give width 90.
     */
    public static android.graphics.Bitmap warpPerspective(android.graphics.Bitmap bitmap, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        Mat mat = new Mat();
        if (bitmap != null) {
            Utils.bitmapToMat(bitmap, mat, false);
        } else {
            mat = null;
        }
        // Edge lengths are Euclidean distances between neighbouring corners in the argument order
        // above.
        float bottomWidth = (float) Math.sqrt(Math.pow(x4 - x3, 2.0d) + Math.pow(y4 - y3, 2.0d));
        float topWidth = (float) Math.sqrt(Math.pow(x2 - x1, 2.0d) + Math.pow(y2 - y1, 2.0d));
        float rightHeight = (float) Math.sqrt(Math.pow(x2 - x4, 2.0d) + Math.pow(y2 - y4, 2.0d));
        float leftHeight = (float) Math.sqrt(Math.pow(x1 - x3, 2.0d) + Math.pow(y1 - y3, 2.0d));
        float width = Math.min(bottomWidth, topWidth);
        float height = Math.min(rightHeight, leftHeight);
        org.opencv.core.Size openCvSize = new org.opencv.core.Size(width, height);
        // Four 8-bit channels, matching the RGBA Mat that bitmapToMat produces.
        Mat warped = Mat.zeros(openCvSize, CvType.CV_8UC4);
        ArrayList targetCorners = new ArrayList();
        ArrayList sourceCorners = new ArrayList();
        // Target corners follow the same order as the source corners (top-left, top-right,
        // bottom-left, bottom-right); changing either order alone would mirror or twist the
        // output.
        targetCorners.add(new Point(0.0d, 0.0d));
        targetCorners.add(new Point(width - 1.0f, 0.0d));
        targetCorners.add(new Point(0.0d, height - 1.0f));
        targetCorners.add(new Point(width - 1.0f, height - 1.0f));
        sourceCorners.add(new Point(x1, y1));
        sourceCorners.add(new Point(x2, y2));
        sourceCorners.add(new Point(x3, y3));
        sourceCorners.add(new Point(x4, y4));
        MatOfPoint2f sourceContour = new MatOfPoint2f((Point) sourceCorners.get(0), (Point) sourceCorners.get(1), (Point) sourceCorners.get(2), (Point) sourceCorners.get(3));
        MatOfPoint2f targetContour = new MatOfPoint2f((Point) targetCorners.get(0), (Point) targetCorners.get(1), (Point) targetCorners.get(2), (Point) targetCorners.get(3));
        // The 3x3 homography is solved from the four point pairs, and the output keeps the size of
        // warped.
        Imgproc.warpPerspective(mat, warped, Imgproc.getPerspectiveTransform(sourceContour, targetContour), warped.size());
        android.graphics.Bitmap result;
        // If ARGB_8888 cannot be allocated, RGB_565 is retried; it uses 2 bytes per pixel instead
        // of 4 and drops alpha.
        try {
            result = android.graphics.Bitmap.createBitmap(warped.width(), warped.height(), android.graphics.Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            result = android.graphics.Bitmap.createBitmap(warped.width(), warped.height(), android.graphics.Bitmap.Config.RGB_565);
            e.printStackTrace();
        }
        try {
            // A conversion failure is rethrown unchecked; cropPage catches it and keeps the
            // unwarped bitmap.
            Utils.matToBitmap(warped, result, false);
        } catch (Exception e2) {
            throw new RuntimeException("Not able to convert mat to bitmap", e2);
        }
        // Both Mats hold native memory that the Java garbage collector does not free, so they are
        // released explicitly.
        mat.release();
        warped.release();
        return result;
    }

    /**
     * Scales the bitmap to fit reqwidth x reqheight, keeping its aspect ratio and centring it.
     * When the requested size equals the bitmap size, as in cropPage, the matrix is identity, and
     * Bitmap.createBitmap may then return the source instance itself; this is why cropPage
     * compares references.
     */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap txtureBitmap, int reqwidth, int reqheight) {

        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, txtureBitmap.getWidth(), txtureBitmap.getHeight()), new RectF(0, 0, reqwidth, reqheight), Matrix.ScaleToFit.CENTER);
        return android.graphics.Bitmap.createBitmap(txtureBitmap, 0, 0, txtureBitmap.getWidth(), txtureBitmap.getHeight(), m, true);
    }

    /**
     * Dismisses the progress dialog and drops the reference. Any exception from dismissing is
     * swallowed, so this can be called from onDestroy and from task callbacks alike.
     */
    public final void dismissDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception unused) {
        }
    }


    /**
     * Rebuilds the page list from the project folder without touching the adapter. Any file whose
     * name already appears in the current adapter list is marked cropped, so onActivityResult can
     * tell earlier pages from newly captured ones. The method also updates the counter and the
     * next/crop buttons as side effects.
     */
    public final ArrayList loadPages() {
        ArrayList pages = new ArrayList();


        File file = new File(ImageUtils.resolveStoragePath(this, this.projectUuid));
        ArrayList knownNames = new ArrayList();
        ArrayList oldPages = new ArrayList();
        // The old names are gathered before the caller refills the adapter, so the comparison is
        // against the previous list.
        PolygonPagerAdapter polygonPagerAdapter = this.adapter;
        if (polygonPagerAdapter != null) {
            ArrayList adapterItems = polygonPagerAdapter.items;
            if (adapterItems != null) {
                oldPages.addAll(adapterItems);
            }
        }
        if (oldPages.size() > 0) {
            Iterator it = oldPages.iterator();
            while (it.hasNext()) {
                knownNames.add(((CropData) it.next()).file.getName());
            }
        }

        if (file.exists()) {
            File[] listFiles = file.listFiles();
            ImageUtils.sortFiles(listFiles);
            for (File pageFile : listFiles) {
                // Only regular .jpg and .png files become pages; anything else in the folder is
                // ignored.
                if ((pageFile.isFile() && pageFile.getName().endsWith(".jpg")) || (pageFile.isFile() && pageFile.getName().endsWith(".png"))) {
                    CropData cropData = new CropData();
                    cropData.file = pageFile;

                    // Matching is by file name only, so a new file reusing an old name counts as
                    // already known.
                    if (knownNames.contains(pageFile.getName())) {
                        cropData.cropped = true;
                    }

                    pages.add(cropData);
                }
            }
        }
        TextView pageNumberTextView = this.pageCounterView;
        // With no pages the counter text is left as it was.
        if (pages.size() > 0) {
            Integer valueOf = Integer.valueOf(pages.size());
            if (pageNumberTextView != null) {
                pageNumberTextView.setText(String.format("%d/%d", this.currentPage, valueOf));
            }
        }

        // A single page shows the crop button in place of "next".
        if (pages.size() == 1) {
            this.nextLayout.setVisibility(View.GONE);
            this.cutLayout.setVisibility(View.VISIBLE);
        } else {
            // Zero pages and more than one page both show "next".
            this.nextLayout.setVisibility(View.VISIBLE);
            this.cutLayout.setVisibility(View.GONE);
        }
        return pages;
    }

    /**
     * Converts the four corner handles from preview-view coordinates to bitmap pixels, warps the
     * bitmap, and returns a scaled result or null if scaling fails. Each coordinate is (handle +
     * circle padding − letterbox offset) × scale. Example: viewWidth 600 and previewWidth 500 give
     * offsetX 50; with a padding of 20 and scaleX 4, a handle at x = 100 maps to (100 + 20 − 50) ×
     * 4 = 280.
     */
    public final android.graphics.Bitmap cropPage(CropData cropData, android.graphics.Bitmap bitmap, Map<Integer, PointF> map) {
        android.graphics.Bitmap cropped;
        boolean trimRight;
        boolean trimBottom;
        // Preview-to-bitmap scale, computed in floating point. Example: a 2000 px wide bitmap
        // shown 500 px wide gives 4.
        float scaleX = (float) bitmap.getWidth() / ((int) cropData.previewWidth);
        int previewHeight = (int) cropData.previewHeight;
        float scaleY = (float) bitmap.getHeight() / previewHeight;
        // Offsets of the centred preview inside its view
        int offsetY = (((int) cropData.viewHeight) - previewHeight) / 2;
        int offsetX = (((int) cropData.viewWidth) - ((int) cropData.previewWidth)) / 2;
        // A positive offset means the preview is letterboxed in that direction; the right or
        // bottom corners then lose one preview pixel.
        if (offsetX > 0) {
            trimRight = true;
        } else {
            trimRight = false;
        }
        if (offsetY > 0) {
            trimBottom = true;
        } else {
            trimBottom = false;
        }
        // The circle_padding dimension in pixels is added to every stored point before the
        // letterbox offset is subtracted.
        int dimension = (int) getResources().getDimension(R.dimen.circle_padding);
        int[] corners = {0, 0, 0, 0, 0, 0, 0, 0};
        // Map keys 0 to 3 are top-left, top-right, bottom-left and bottom-right, matching
        // warpPerspective's parameter order. With fewer than four entries the bitmap is passed
        // through unwarped.
        if (map == null || map.size() < 4) {
            cropped = bitmap;
        } else {
            corners[0] = (int) (((map.get(0).x + ((float) dimension)) - ((float) offsetX)) * scaleX);
            corners[1] = (int) (((map.get(0).y + ((float) dimension)) - ((float) offsetY)) * scaleY);
            // The one-pixel trim is applied before scaling, so with scaleX 4 it removes 4 bitmap
            // pixels from the right-edge corners 1 and 3; corners 2 and 3 get the same trim on y.
            corners[2] = (int) (((map.get(1).x + ((float) dimension)) - ((float) offsetX) - ((float) (trimRight ? 1 : 0))) * scaleX);
            corners[3] = (int) (((map.get(1).y + ((float) dimension)) - ((float) offsetY)) * scaleY);
            corners[4] = (int) (((map.get(2).x + ((float) dimension)) - ((float) offsetX)) * scaleX);
            corners[5] = (int) (((map.get(2).y + ((float) dimension)) - ((float) offsetY) - ((float) (trimBottom ? 1 : 0))) * scaleY);
            corners[6] = (int) (((map.get(3).x + ((float) dimension)) - ((float) offsetX) - ((float) (trimRight ? 1 : 0))) * scaleX);
            corners[7] = (int) (((map.get(3).y + ((float) dimension)) - ((float) offsetY) - ((float) (trimBottom ? 1 : 0))) * scaleY);
            try {
                // If the warp throws, the caller's unwarped bitmap is used for the page.
                cropped = warpPerspective(bitmap, (float) corners[0], (float) corners[1], (float) corners[2], (float) corners[3], (float) corners[4], (float) corners[5], (float) corners[6], (float) corners[7]);
            } catch (Exception e) {
                cropped = bitmap;
                e.printStackTrace();
            }
        }

        android.graphics.Bitmap scaled = null;

        // Both Exception and OutOfMemoryError are caught; the latter is an Error, so the first
        // catch alone would not cover it.
        try {
            // With no corners, cropped is the caller's bitmap, so that bitmap is the one handed to
            // recycleBitmap when a separate copy was made. Returns null if scaling fails, and the
            // caller then saves nothing for the page.
            scaled = scaleBitmap(cropped, cropped.getWidth(), cropped.getHeight());
            if (scaled != cropped) {
                ImageUtils.recycleBitmap(cropped, false);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        } catch (OutOfMemoryError e6) {
            e6.printStackTrace();
        }
        return scaled;

    }

    /**
     * Handles share intents. It returns 0 when shared images were loaded into a new project, 1
     * when the share was handled but failed (the error UI is shown), and -1 when the intent is not
     * a usable share. onCreate stops on any value of 0 or more and falls through to the extras
     * path on -1.
     */
    public final int handleIncomingIntent() throws FileNotFoundException {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if ("android.intent.action.SEND".equals(action) && type != null) {
            // A fresh project id and its thumbnail folders are made before the type check, so an
            // unsupported type still gets them.
            this.projectUuid = UUID.randomUUID().toString();
            ImageUtils.prepareThumbnailDirs(this, this.projectUuid);
            if (type.startsWith("image/") || type.startsWith("*/*")) {
                try {
                    Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                    // If the URI resolves to a file path, that file is copied; otherwise the
                    // content is read through the content resolver. The page is saved as number 1.
                    String resolvePath = UriPathResolver.resolvePath(this, uri);
                    if (TextUtils.isEmpty(resolvePath)) {
                        if (ImageUtils.saveStreamAsJpeg(getContentResolver().openInputStream(uri), this.projectUuid, 1, this) == null) {
                            ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
                            return 1;
                        }
                    } else if (ImageUtils.saveFileAsJpeg(resolvePath, this.projectUuid, 1, this) == null) {
                        ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
                        return 1;
                    }
                    // The pager is built only after the page file exists, so setupPager lists it;
                    // the counter then shows 1/1.
                    setupPager();
                    selectPage(0, 1);
                    return 0;
                } catch (Exception e) {
                    // Any failure while reading or saving ends the screen through the error dialog
                    // and returns 1.
                    e.printStackTrace();
                    FirebaseCrashlytics.a().b(e);
                    ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
                    return 1;
                }
            } else {
                ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
                return 1;
            }
        } else if (!"android.intent.action.SEND_MULTIPLE".equals(action) || type == null) {
            // An action other than SEND or SEND_MULTIPLE, or a missing type, is not a share.
            return -1;
        } else {
            if (type.startsWith("image/") || type.startsWith("*/*")) {
                this.projectUuid = UUID.randomUUID().toString();
                ImageUtils.prepareThumbnailDirs(this, this.projectUuid);
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                if (parcelableArrayListExtra != null) {
                    Iterator it = parcelableArrayListExtra.iterator();
                    // Pages are numbered from 1 in stream order. i advances only when a save
                    // succeeds, so it counts saved files.
                    int i = 1;
                    while (it.hasNext()) {
                        // openInputStream throws FileNotFoundException for an unreadable URI; this
                        // branch does not catch it, so it leaves the method, and onCreate shows
                        // the error dialog.
                        if (ImageUtils.saveStreamAsJpeg(getContentResolver().openInputStream((Uri) it.next()), this.projectUuid, i, this) != null) {
                            i++;
                        }
                    }
                    // i still 1 means no image was saved.
                    if (i == 1) {
                        ImageUtils.showToast(getApplicationContext(), R.string.details_error_unknown);
                        finish();
                        return 1;
                    }
                    // Example: three URIs where the second fails to save. i ends at 3, the files
                    // are numbered 1 and 2 with no gap, and the counter shows 1/2.
                    setupPager();
                    selectPage(0, i - 1);
                    return 0;
                }
                // A SEND_MULTIPLE without a stream list returns -1 even though project folders
                // were already created.
                return -1;
            } else {
                // Unsupported MIME types for multiple shares end the screen with an error.
                ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
                return 1;
            }
        }
    }


    /**
     * Builds the adapter from the project folder and wires the pager and buttons. The click
     * handlers are registered only here, so the buttons do nothing until this runs. The same list
     * instance goes to the adapter and to the page-change listener; onActivityResult later refills
     * it in place, so both keep seeing the current pages.
     */
    public final void setupPager() {
        ArrayList pages;
        File file;
        this.editValue = getIntent().getExtras().getString("edit");
        getIntent().getExtras().getString("folder");
        // Without a project id or an existing folder the pager starts empty; in the new-project
        // flow the pages arrive later through onActivityResult.
        if (TextUtils.isEmpty(this.projectUuid) || !(file = new File(ImageUtils.resolveStoragePath(this, this.projectUuid))).exists()) {
            pages = new ArrayList();
        } else {
            File[] listFiles = file.listFiles();
            ImageUtils.sortFiles(listFiles);
            pages = new ArrayList();
            if (listFiles != null) {
                for (File pageFile : listFiles) {
                    if ((pageFile.isFile() && pageFile.getName().endsWith(".jpg")) || (pageFile.isFile() && pageFile.getName().endsWith(".png"))) {
                        CropData cropData = new CropData();
                        cropData.file = pageFile;
                        // In edit mode existing pages count as already cropped, which affects
                        // where onActivityResult jumps after a capture.
                        cropData.cropped = editMode;
                        pages.add(cropData);
                    }
                }
            }
        }
        PolygonPagerAdapter polygonPagerAdapter = new PolygonPagerAdapter();
        polygonPagerAdapter.currentPosition = 0;
        polygonPagerAdapter.viewsByPath = new HashMap();
        polygonPagerAdapter.activity = this;
        polygonPagerAdapter.items = pages;
        // The adapter reads a preferences file named by PreferenceUtils, which is separate from
        // the activity's own "Prefs" file; selectPage reads filterType from the adapter's file.
        polygonPagerAdapter.prefs = getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        polygonPagerAdapter.inflater = LayoutInflater.from(this);
        this.adapter = polygonPagerAdapter;
        this.viewPager.setAdapter(polygonPagerAdapter);
        this.viewPager.addOnPageChangeListener(new PolygonPageChangeListener(this, pages));
        setTitle(getString(R.string.title_activity_edit));
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.left_rotate).setOnClickListener(this);
        findViewById(R.id.right_rotate).setOnClickListener(this);
        findViewById(R.id.btn_rotate).setOnClickListener(this);
        cutLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }

    /**
     * position is the zero-based page index and pageCount the total shown in the counter.
     */
    public final void selectPage(int position, int pageCount) {
        this.currentPage = position + 1;
        PolygonPagerAdapter polygonPagerAdapter = this.adapter;
        // position must index an existing item; handleIncomingIntent calls this only after at
        // least one page was saved, so index 0 exists.
        CropData cropData = (CropData) polygonPagerAdapter.items.get(position);
        int filterPass = cropData.filterPass;
        HashMap hashMap = polygonPagerAdapter.viewsByPath;
        // Only the first visit to a prepared page with a preview refreshes its filter; filterPass
        // is then incremented so later visits skip this. CropImagesTask resets filterPass to 0,
        // which re-arms it.
        if (filterPass == 0 && cropData.prepared && cropData.getPreviewBitmap() != null) {
            // The stored filterType (default 2) is mapped through ResultHelpers and compared with
            // the page's mode. On a mismatch the page's bitmap is recycled and its filter buttons
            // are rebound.
            int reverseFlashMode = polygonPagerAdapter.prefs.getInt("filterType", 2);
            if (cropData.filterMode != ResultHelpers.reverseFlashMode(reverseFlashMode)) {
                Log.d("FFFFFFFFFFFFFFFFFFF", "FFFFFFFFFFFFFFFF reinit filter" + cropData.name);
                cropData.filterMode = ResultHelpers.reverseFlashMode(reverseFlashMode);
                ImageUtils.recycleBitmap(cropData.getBitmap(), false);
                polygonPagerAdapter.bindFilterButtons((View) hashMap.get(cropData.file.getPath()), cropData);
            }
            cropData.filterPass++;
        }
        // Views are looked up by the page file's path, the key under which the adapter stores
        // them.
        PolygonPagerAdapter.scrollThumbnailTo((View) hashMap.get(cropData.file.getPath()), ResultHelpers.mapRotation(cropData.filterMode));
        this.adapter.currentPosition = position;
        Integer valueOf = Integer.valueOf(this.currentPage);
        Integer valueOf2 = Integer.valueOf(pageCount);
        TextView textView = this.pageCounterView;
        if (textView != null) {
            textView.setText(String.format("%d/%d", valueOf, valueOf2));
        }
        // Reaching the last page swaps "next" for the crop button. The pager position is checked
        // here, not position.
        if (this.adapter.items.size() == this.viewPager.getCurrentItem() + 1) {
            this.cutLayout.setVisibility(View.VISIBLE);
            this.nextLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9090 is the request code used for every launch of TakePicturesActivity
        // from this screen.
        if (resultCode == Activity.RESULT_OK) {
            int requestCode2 = 9090;
            // A capture result has three outcomes. addNewImage relaunches capture in save mode for
            // the same project. closeActivity passes the close on to this screen's caller with the
            // project id. Otherwise the folder is reloaded and the pager jumps to the first new
            // page.
            if (requestCode == requestCode2 && intent.getExtras() != null) {
                if (intent.getExtras().getBoolean("addNewImage")) {
                    Intent captureIntent = new Intent(this, TakePicturesActivity.class);
                    captureIntent.putExtra("projectUuid", this.projectUuid);
                    captureIntent.putExtra("saveMode", true);
                    captureIntent.setData(getIntent().getData());
                    startActivityForResult(captureIntent, requestCode2);
                } else if (intent.getExtras().getBoolean("closeActivity")) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("projectUuid", this.projectUuid);
                    resultIntent.putExtra("closeActivity", true);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    int firstNew = 0;
                    // The capture activity may return a different project id, and the reload uses
                    // that one.
                    this.projectUuid = intent.getExtras().getString("projectUuid");
                    // loadPages runs before the adapter is refilled, so its cropped flags mark the
                    // pages that were in the old list.
                    ArrayList loadPages = loadPages();
                    if (loadPages.size() == 0) {
                        finish();
                        return;
                    }

                    List list = this.adapter.items;
                    int size = list == null ? 0 : list.size();
                    // noNewPage stays true unless a page missing from the old list is found;
                    // firstNew is the index of the first such page.
                    boolean noNewPage = true;
                    int index = 0;
                    while (true) {
                        if (index < loadPages.size()) {
                            if (!((CropData) loadPages.get(index)).cropped) {
                                firstNew = index;
                                noNewPage = false;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    // Example: 3 old pages and 5 in the folder, where pages 4 and 5 are new, give
                    // firstNew 3, and the pager moves to index 3. With 4 loaded, 5 old and none
                    // new, min is 4, which is not below the loaded size, so no jump happens and
                    // the crop button is shown.
                    int min = noNewPage ? Math.min(loadPages.size(), size) : firstNew;
                    if (noNewPage) {
                        this.cutLayout.setVisibility(View.VISIBLE);
                        this.nextLayout.setVisibility(View.GONE);
                    }
                    this.viewPager.setOffscreenPageLimit(1);
                    PolygonPagerAdapter polygonPagerAdapter = this.adapter;
                    List adapterItems = polygonPagerAdapter.items;
                    // The list is refilled in place rather than replaced, keeping the instance
                    // shared with the page-change listener and any CropImagesTask.
                    adapterItems.clear();
                    adapterItems.addAll(loadPages);
                    polygonPagerAdapter.notifyDataChanged();

                    // An index of 0 also returns early, so a first new page at index 0 leaves the
                    // pager where it is.
                    if (min <= 0 || min >= loadPages.size()) {
                        return;
                    }
                    this.viewPager.setCurrentItem(min);
                }
            }
        }
        // This is reached for non-OK results, for other request codes, after relaunching or
        // closing, and after a jump; the two early returns above skip it. Here loadPages serves
        // only its counter and button side effects and the emptiness check, and an empty folder
        // ends the screen.
        if (loadPages().size() == 0) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.editValue == null) {
            Intent intent = new Intent(this, TakePicturesActivity.class);
            intent.setData(getIntent().getData());
            intent.putExtra("projectUuid", this.projectUuid);
            intent.putExtra("editMode", this.editMode);
            startActivityForResult(intent, 9090);
        }
    }


    @Override
    public void onClick(View view) {
        // Close asks for confirmation. The message depends on the "editMode" extra, and only the
        // positive button hands off to DiscardImagesListener.
        if (view.getId() == R.id.btn_close) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            String string = getString(R.string.want_to_crop);
            materialAlertDialogBuilder.setTitle(string);
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("editMode")) {
                materialAlertDialogBuilder.setMessage(getString(R.string.edit_back_message));
            } else {
                materialAlertDialogBuilder.setMessage(getString(R.string.home_back_message));
            }
            materialAlertDialogBuilder.setCancelable(true);
            materialAlertDialogBuilder.setPositiveButton(getString(R.string.discard), new DiscardImagesListener(this));
            materialAlertDialogBuilder.setNegativeButton(getString(R.string.cancel), new NoOpDialogListener());
            materialAlertDialogBuilder.show();
        } else if (view.getId() == R.id.btn_rotate) {
            PolygonPagerAdapter polygonPagerAdapter = this.adapter;
            CropData cropData = (CropData) polygonPagerAdapter.items.get(viewPager.getCurrentItem());
            // Corner detection needs either a filtered or a preview bitmap; without one the tap is
            // ignored.
            if (!(cropData.getFilteredBitmap() != null || cropData.getPreviewBitmap() != null)) {
                return;
            }
            if (PolygonPagerAdapter.isBitmapEmpty(cropData.getFilteredBitmap())) {
                cropData.getPreviewBitmap();
            } else {
                cropData.getFilteredBitmap();
            }
            // The adapter's inner DetectCornersTask runs on the current page with true as its
            // flag.
            polygonPagerAdapter.new DetectCornersTask(cropData, true).execute(new Void[0]);
        } else if (view.getId() == R.id.left_rotate) {
            PolygonPagerAdapter polygonPagerAdapter = this.adapter;
            CropData page = (CropData) polygonPagerAdapter.items.get(viewPager.getCurrentItem());
            // Left rotation asks the adapter for 270 degrees and right rotation for 90, each on
            // the page now in view.
            polygonPagerAdapter.rotateImage(page, 270);
        } else if (view.getId() == R.id.right_rotate) {
            PolygonPagerAdapter polygonPagerAdapter = this.adapter;
            CropData page = (CropData) polygonPagerAdapter.items.get(viewPager.getCurrentItem());
            polygonPagerAdapter.rotateImage(page, 90);
        } else if (view.getId() == R.id.cropButton) {
            // Cropping starts the chain of tasks: CropImagesTask ends by starting CreatePdfTask.
            new CropImagesTask().execute(new Void[0]);
        } else if (view.getId() == R.id.nextLayout) {
            // Next moves one page forward; on reaching the last page, the crop button replaces
            // next.
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
            if (this.adapter.items.size() == this.viewPager.getCurrentItem() + 1) {
                this.cutLayout.setVisibility(View.VISIBLE);
                this.nextLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.new_polygon_ui);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|0x80000000);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|0x80000000);

        }
        // One surface colour is applied to the system bars and the main views so they match.
        int m = SurfaceColors.SURFACE_1.getColor(this);
        window.setStatusBarColor(m);
        window.setNavigationBarColor(m);
        findViewById(R.id.root).setBackgroundColor(m);
        findViewById(R.id.top_toolbar).setBackgroundColor(m);
        findViewById(R.id.view_pager).setBackgroundColor(m);
        // The "Prefs" file holds fileSavedCounter, which starts at 1 when absent.
        this.prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        this.fileSavedCounter = this.prefs.getInt("fileSavedCounter", 1);
        this.pageCounterView = findViewById(R.id.page_counter_view);
        this.viewPager = findViewById(R.id.view_pager);

        // These views must be bound before handleIncomingIntent, because setupPager and selectPage
        // use viewPager, cutLayout and nextLayout.
        this.nextLayout = findViewById(R.id.nextLayout);
        this.cutLayout = findViewById(R.id.cropButton);
        try {
            // A handled share, successful or not, ends setup here; only -1 falls through to the
            // extras path.
            if (handleIncomingIntent() >= 0) {
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ImageUtils.showFinishDialog(this, R.string.details_error_unknown, true);
            return;
        }
        if (getIntent().getExtras() != null) {
            this.projectUuid = getIntent().getExtras().getString("projectUuid");
        }
        // newProject starts with an empty pager and opens capture with the gallery flag. editMode
        // sets editMode before setupPager so the pages load as cropped. With neither extra,
        // nothing is launched.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("newProject")) {
            setupPager();
            Intent secondIntent = new Intent(this, TakePicturesActivity.class);
            secondIntent.putExtra("openGalleryOnStart", getIntent().getExtras().getBoolean("openGalleryOnStart"));
            secondIntent.putExtra("newProject", true);
            secondIntent.setData(getIntent().getData());
            startActivityForResult(secondIntent, 9090);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("editMode")) {
            this.editMode = true;
            setupPager();
            Intent startActivityForResult = new Intent(this, TakePicturesActivity.class);
            startActivityForResult.putExtra("projectUuid", getIntent().getExtras().getString("projectUuid"));
            startActivityForResult.putExtra("editMode", true);
            startActivityForResult.setData(getIntent().getData());
            startActivityForResult(startActivityForResult, 9090);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PolygonPagerAdapter polygonPagerAdapter = this.adapter;
        if (polygonPagerAdapter != null) {
            List list = polygonPagerAdapter.items;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((CropData) it.next()).recycle();
            }
            list.clear();
            polygonPagerAdapter.viewsByPath.clear();
        }
        dismissDialog();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return true;
        }
        onBackPressed();
        return true;
    }

    /**
     * Builds a PDF from the project folder's .jpg files in sorted order, one page each, and saves
     * it in the app's external files directory. The file name comes from default_pdf_name
     * formatted with fileSavedCounter. Only .jpg files become pages, so .png pages in the folder
     * are not included.
     */
    public final class CreatePdfTask extends AsyncTask {
        /**
         * Set at the end of doInBackground and read in onPostExecute; it stays null when the save
         * failed.
         */
        public String outputPath;
        /**
         * The only constructor sets this to true, so the viewer opens whenever a path was
         * produced.
         */
        public final boolean openAfterSave;

        public CreatePdfTask() {
            openAfterSave = true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Object[] objArr) {

            String pdfOutputPath = null;
            String fileName = getString(R.string.default_pdf_name, fileSavedCounter);
            String currentProjectUuid = projectUuid;
            if (!TextUtils.isEmpty(currentProjectUuid) && !TextUtils.isEmpty(fileName)) {
                ImageUtils.resolveStoragePath(PolygonViewScreen.this, currentProjectUuid);
                String pdfPath = getExternalFilesDir("") + "/" + fileName + ".pdf";
                PDDocument pdfDocument = new PDDocument();
                File journalDir = new File(ImageUtils.resolveStoragePath(PolygonViewScreen.this, currentProjectUuid));

                try {
                    if (journalDir.isDirectory()) {
                        File[] imageFiles = journalDir.listFiles();
                        ImageUtils.sortFiles(imageFiles);
                        for (File imageFile : imageFiles) {
                            Log.e("TAG", "pdf create image file: " + imageFile.getAbsolutePath());
                            if (imageFile.getName().endsWith(".jpg")) {
                                Log.e("TAG", "pdf create image process file: " + imageFile.getAbsolutePath());
                                // A PDPage made with no arguments has PdfBox's default US Letter
                                // media box of 612 x 792 points.
                                PDPage page = new PDPage();
                                pdfDocument.addPage(page);

                                // Read bitmap dimensions without decoding
                                FileInputStream imageStream = new FileInputStream(imageFile);
                                ByteArrayInputStream bytesStream;
                                try {
                                    // The whole file is buffered in memory so the stream can be
                                    // read twice: the bounds pass consumes it, and
                                    // ByteArrayInputStream.reset returns it to the start for
                                    // PDImageXObject.
                                    bytesStream = new ByteArrayInputStream(IOUtils.toByteArray(imageStream));
                                } finally {
                                    imageStream.close();
                                }
                                BitmapFactory.Options o = new BitmapFactory.Options();
                                o.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(bytesStream, null, o);
                                bytesStream.reset();

                                int width = o.outWidth;
                                int height = o.outHeight;
                                // The JPEG bytes are embedded as DCT data, with 8 bits per
                                // component in device RGB, without re-encoding.
                                PDImageXObject image = new PDImageXObject(pdfDocument, bytesStream, COSName.DCT_DECODE, width, height, 8, PDDeviceRGB.INSTANCE);

                                PDRectangle pageSize = page.getMediaBox();
                                // A full decode is done here because computeScaledSize takes a
                                // Bitmap.
                                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), new BitmapFactory.Options());

                                PDRectangle pdfPageSize = PDRectangle.LETTER;
                                Size imageSize = BitmapSizeUtils.computeScaledSize(bitmap, pdfPageSize.getWidth(), pdfPageSize.getHeight());
                                // The image is centred on the page: x = (page width − image width)
                                // / 2. For example, a scaled size of 600 x 800 on Letter gives y =
                                // (792 − 800) / 2 = −4.
                                float x = (pageSize.getWidth() - imageSize.getWidth()) / 2f;
                                float y = (pageSize.getHeight() - imageSize.getHeight()) / 2f;

                                // If the centred image fits vertically it is drawn right away; the
                                // final draw below replaces it.
                                if (y >= 0) {
                                    PDPageContentStream pdfPageWriter = new PDPageContentStream(pdfDocument, page, PDPageContentStream.AppendMode.OVERWRITE, true);
                                    pdfPageWriter.drawImage(image, x, y, imageSize.getWidth(), imageSize.getHeight());
                                    pdfPageWriter.close();
                                }

                                // Shrink the image until it fits on the page
                                float imageWidth = 0f;
                                float imageHeight = 0f;
                                int count = 0;
                                while (count <= 5) {
                                    if (y < 0) {
                                        imageHeight = imageHeight + y;
                                    }

                                    if (x < 0) {
                                        imageWidth = imageWidth + x;
                                    }
                                    imageSize = BitmapSizeUtils.computeScaledSize(
                                            bitmap,
                                            PDRectangle.LETTER.getWidth() + imageWidth,
                                            PDRectangle.LETTER.getHeight() + imageHeight
                                    );

                                    x = (pageSize.getWidth() - imageSize.getWidth()) / 2f;
                                    y = (pageSize.getHeight() - imageSize.getHeight()) / 2f;
                                    count++;

                                    if (y >= 0 && x >= 0) {
                                        break;
                                    }
                                }

                                // OVERWRITE replaces the page's existing content stream, so only
                                // this final draw remains on the page; true asks PdfBox to
                                // compress the stream.
                                PDPageContentStream pdfPageWriter = new PDPageContentStream(pdfDocument, page, PDPageContentStream.AppendMode.OVERWRITE, true);
                                pdfPageWriter.drawImage(
                                        image,
                                        x,
                                        y,
                                        imageSize.getWidth(),
                                        imageSize.getHeight()
                                );
                                pdfPageWriter.close();
                            }
                        }
                    }

                    // Any exception while reading or writing closes the document and leaves
                    // pdfOutputPath null.
                    pdfDocument.save(pdfPath);
                    pdfDocument.close();
                    pdfOutputPath = pdfPath;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        pdfDocument.close();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }

            // The counter is advanced only after a successful save, from the value read in
            // onCreate.
            if (!TextUtils.isEmpty(pdfOutputPath)) {
                prefs.edit().putInt("fileSavedCounter", fileSavedCounter.intValue() + 1).apply();
            } else {
                pdfOutputPath = null;
            }

            this.outputPath = pdfOutputPath;
            ExecutorService executor = ImageUtils.singleThreadExecutor;

            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            dismissDialog();
            if (this.openAfterSave && !TextUtils.isEmpty(this.outputPath)) {
                // The AppState flag is cleared just before the viewer starts.
                AppState.pdfOpenPending = false;
                Intent viewIntent = new Intent(PolygonViewScreen.this, PDFViewActivity.class);
                viewIntent.setData(Uri.fromFile(new File(this.outputPath)));
                viewIntent.putExtra("printOnStart", false);
                viewIntent.putExtra("shareOnStart", false);
                startActivity(viewIntent);
            }
            Intent intent = new Intent();
            intent.putExtra("projectUuid", projectUuid);
            intent.putExtra("closeActivity", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Crops every measured page on a background thread, shows progress in the shared dialog, then
     * swaps the cropped files in for the originals before starting CreatePdfTask.
     */
    public final class CropImagesTask extends AsyncTask {
        /**
         * Captures the adapter's list instance when the task is constructed, so the task sees
         * later in-place changes to it.
         */
        public final ArrayList pages = PolygonViewScreen.this.adapter.items;

        public CropImagesTask() {
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            // Progress reads as "i/n", where i is the one-based page and n is the list size at
            // update time.
            String progressText = ((Integer[]) values)[0] + "/" + this.pages.size();
            if (progressDialog != null) {
                ((TextView) progressDialog.findViewById(R.id.count_text_view)).setText(getApplicationContext().getResources().getString(R.string.converting) + " " + progressText);
            }
        }

        @Override
        public void onPreExecute() {
            PolygonViewScreen polygonViewScreen = PolygonViewScreen.this;
            // The dialog cannot be cancelled, so the user waits for the crop pass and the PDF task
            // to finish.
            if (polygonViewScreen.progressDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(polygonViewScreen);
                builder.setCancelable(false);
                builder.setView(R.layout.ad_dialog_rotate_progress);
                polygonViewScreen.progressDialog = builder.create();
            }
            polygonViewScreen.progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            for (int i = 0; i < this.pages.size(); i++) {
                CropData cropData = (CropData) this.pages.get(i);
                // Pages whose view was never measured (width or height 0) are skipped: no cut file
                // is written, so their originals stay and go into the PDF uncropped.
                if (((int) cropData.viewWidth) != 0 && ((int) cropData.viewHeight) != 0) {
                    // The flags are reset before prepareImage; filterPass 0 lets selectPage
                    // refilter the page on its next visit.
                    cropData.prepared = false;
                    cropData.filterPass = 0;
                    cropData.dirty = false;
                    publishProgress(new Integer[]{Integer.valueOf(i + 1)});
                    PolygonViewScreen polygonViewScreen = PolygonViewScreen.this;
                    polygonViewScreen.adapter.prepareImage(cropData);
                    android.graphics.Bitmap bitmap = null;
                    // The main bitmap is preferred, and the filtered bitmap is the fallback; if
                    // neither is usable, or cropPage returns null, nothing is saved for the page.
                    if (cropData.getBitmap() == null || cropData.getBitmap().isRecycled()) {
                        if (cropData.getFilteredBitmap() != null && !cropData.getFilteredBitmap().isRecycled()) {
                            bitmap = polygonViewScreen.cropPage(cropData, cropData.getFilteredBitmap(), cropData.corners);
                        }
                    } else {
                        bitmap = polygonViewScreen.cropPage(cropData, cropData.getBitmap(), cropData.corners);
                    }

                    if (bitmap != null) {
                        // The result is saved as "cut_" plus the original name; onPostExecute
                        // looks for these files in the project folder.
                        ImageUtils.saveBitmapToCache(polygonViewScreen, bitmap, polygonViewScreen.projectUuid, "cut_" + cropData.file.getName());
                        cropData.recycle();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            Void r1 = (Void) obj;
            PolygonViewScreen polygonViewScreen = PolygonViewScreen.this;
            String resolveStoragePath = ImageUtils.resolveStoragePath(polygonViewScreen, polygonViewScreen.projectUuid);
            File file = new File(resolveStoragePath);
            // The first pass deletes each original .jpg or .png that has a cut_ counterpart, which
            // frees the original names for the renames in the second pass.
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                ImageUtils.sortFiles(listFiles);
                for (File original : listFiles) {
                    if ((original.isFile() && original.getName().endsWith(".jpg") && !original.getName().startsWith("cut_")) || (original.isFile() && original.getName().endsWith(".png") && !original.getName().startsWith("cut_"))) {
                        if (new File(resolveStoragePath, "cut_" + original.getName()).exists()) {
                            original.delete();
                        }
                    }
                }
                File[] croppedFiles = file.listFiles();
                ImageUtils.sortFiles(croppedFiles);
                for (File cropped : croppedFiles) {
                    if (cropped.isFile() && cropped.getName().endsWith(".jpg") && cropped.getName().startsWith("cut_")) {
                        // String.replace removes every occurrence of "cut_" in the name, not only
                        // the prefix.
                        cropped.renameTo(new File(file, cropped.getName().replace("cut_", "")));
                    }
                    if (cropped.isFile() && cropped.getName().endsWith(".png") && cropped.getName().startsWith("cut_")) {
                        cropped.renameTo(new File(file, cropped.getName().replace("cut_", "")));
                    }
                }
            }
            polygonViewScreen.dismissDialog();

            // The PDF task starts only after the renames, so it reads the final file names.
            new CreatePdfTask().execute(new Void[0]);
        }
    }


}
