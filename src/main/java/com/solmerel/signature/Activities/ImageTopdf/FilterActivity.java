/*
 * Shows the pages from AppState.selectedImages in a pager with a horizontal thumbnail strip, and
 * sends the current page on to annotation, filtering or cropping. All work happens on a private
 * copy of the list, held in images. The crop callback registered in the constructor writes a
 * cropped page back into that copy and sets edited. currentPosition marks the page the crop and
 * annotate actions read, so it must stay within images. On leaving, finishWithResult copies images
 * back to AppState.selectedImages only when edited is true, and onBackPressed asks before dropping
 * edits.
 */
package com.solmerel.signature.Activities.ImageTopdf;

import app.ui.binding.ChangesDialogBaseBinding;
import app.ui.binding.FilterContainerBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.canhub.cropper.CropImageView;
import com.solmerel.signature.Activities.PaintActivity;
import com.solmerel.signature.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.ui.listeners.BaseClickHandler;

import app.ui.adapters.ImagePagerAdapter;
import adapters.ThumbnailAdapter;

import app.editor.EditState;

import state.AppState;

import androidx.databinding.DataBindingUtil;

import fonts.IntCallback;

import ui.CropResultCallback;
import ui.FilterPageChangeListener;
import ui.FilterResultCallback;

import result.ResultLauncher;

import insets.ApiR_StatusBarHelper;
import insets.LegacyStatusBarHelper;
import insets.OreoStatusBarHelper;
import insets.WindowInsetsHelper;

import insets.StatusBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FilterActivity extends BaseClickHandler implements View.OnClickListener, IntCallback {
    /**
     * Views of filter_container, assigned in onCreate. Every handler below reads views through it,
     * so none of them may run before onCreate.
     */
    public FilterContainerBinding binding;
    public ChangesDialogBaseBinding dialogBinding;
    /**
     * A single Dialog reused for the discard prompt. onBackPressed gives it new content each time
     * it is shown.
     */
    public Dialog dialog;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Index into images of the working page. It starts at the pos extra and onIndexChanged moves
     * it. The crop and annotate paths index images with it, so it has to be in range when they
     * run.
     */
    public int currentPosition;
    /**
     * Private copy of AppState.selectedImages, holding EditState items. The pager adapter and the
     * thumbnail adapter both receive this same list, so a set() here shows in both after they are
     * notified.
     */
    public ArrayList images;
    public ImagePagerAdapter pagerAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Name of the last JPEG written for cropping: the current millisecond time plus .jpg, so a
     * time of 123456 gives 123456.jpg.
     */
    public String savedFileName;
    /**
     * Working copy of the page being cropped or annotated. The crop callback writes into it, so it
     * must be assigned before cropLauncher is launched, as the imageView click does.
     */
    public EditState editState = null;
    /**
     * One launcher shared by PaintActivity and FilterImageActivity. Its callback field is replaced
     * just before each launch, so each result reaches the handler for the screen that produced it.
     */
    public final ResultLauncher<Intent, ActivityResult> activityLauncher;

    /**
     * Walks the view tree depth first, setting enabled on the view and on every descendant,
     * because setEnabled on a ViewGroup does not reach its children.
     */
    public static void setViewEnabledRecursively(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) setViewEnabledRecursively(((ViewGroup) view).getChildAt(i), enable);
        }
    }

    @Override
    public final void onIndexChanged(int index) {
        currentPosition = index;
        binding.viewPager.setCurrentItem(index);
        pagerAdapter.notifyDataChanged();
    }

    /**
     * cropLauncher is registered during construction because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. Registering it
     * later, for example in a click handler, would throw.
     */
    public FilterActivity() {
        activityLauncher = new ResultLauncher<>(this, new StartActivityForResult());
        edited = false;
        cropLauncher = registerForActivityResult(new CropImageContract(), new ActivityResultCallback<CropImageView.CropResult>() {
            @Override
            public final void onActivityResult(CropImageView.CropResult result) {
                CropImageView.CropResult result2 = result;
                // A result that carries an error leaves the page as it was.
                if (result2.getError() == null) {
                    // edited is set before decoding, so even a crop whose output cannot be read
                    // counts as a change and brings up the discard prompt later.
                    edited = true;
                    Uri uri = result2.getUriContent();
                    Bitmap bitmap = null;
                    try {
                        // try-with-resources closes the stream even when decoding fails. An
                        // IOException is only printed, and bitmap stays null.
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The crop replaces both bitmaps, so any filtering on this page is
                    // overwritten. The entry at currentPosition becomes editState, the copy made
                    // by the imageView click.
                    if (bitmap != null) {
                        editState.originalBitmap = bitmap;
                        editState.filteredBitmap = bitmap;
                        editState.imageUri = uri;
                        images.set(currentPosition, editState);
                        pagerAdapter.notifyDataChanged();
                        // Only the one thumbnail is rebound, while the pager adapter is refreshed
                        // as a whole.
                        thumbnailAdapter.notifyItemChanged(currentPosition);
                    }
                }
            }
        });
    }

    /**
     * Always finishes with RESULT_OK, and isChange reports whether edits were kept. The
     * shared list is overwritten only when edited is true, so discarded edits never reach
     * AppState.selectedImages.
     */
    public final void finishWithResult() {
        if (this.edited) {
            ArrayList selectedImages = AppState.selectedImages;
            selectedImages.clear();
            selectedImages.addAll(this.images);
        }
        Intent intent = getIntent();
        intent.putExtra("isChange", this.edited);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // With no edits the activity finishes at once. Otherwise it shows the discard prompt, and
        // the isShowing check stops a second back press from building the prompt again.
        if (!this.edited) {
            finishWithResult();
        } else if (!this.dialog.isShowing()) {
            // A new binding is inflated on every showing and replaces the dialog's previous
            // content.
            ChangesDialogBaseBinding inflate = (ChangesDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_changes, null, false);
            this.dialogBinding = inflate;
            this.dialog.setContentView(inflate.getRoot());
            this.dialog.setCancelable(true);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Full width, height fitted to content.
            this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.dialog.show();
            // Both cards route into onClick; there, cardOne clears edited before finishing.
            this.dialogBinding.cardTwo.setOnClickListener(this);
            this.dialogBinding.cardOne.setOnClickListener(this);
        }
    }

    public boolean edited;
    public final ActivityResultLauncher<CropImageContractOptions> cropLauncher; // Declare the crop launcher


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // One handler serves both the main screen and the discard dialog, dispatching on the
        // clicked view's id.
        switch (view.getId()) {
            // cancelDialog leaves edited as it is, so finishWithResult still copies pending edits
            // into AppState.selectedImages.
            case R.id.cancelDialog:
                this.dialog.dismiss();
                finishWithResult();
                return;
            // Clearing edited first makes finishWithResult skip the copy into
            // AppState.selectedImages and report isChange as false.
            case R.id.cardOne:
                this.edited = false;
                this.dialog.dismiss();
                finishWithResult();
                return;
            case R.id.btnDone:
                finishWithResult();
                return;
            case R.id.btnAnnotate:
                // The current page is copied into both editState and AppState.editingImage, with
                // originalBitmap used for both bitmaps. With an empty list, both keep whatever
                // they held before, and PaintActivity is still launched.
                if (this.images.size() > 0) {
                    Bitmap bitmap = ((EditState) this.images.get(this.currentPosition)).originalBitmap;
                    Bitmap bitmap2 = ((EditState) this.images.get(this.currentPosition)).originalBitmap;
                    Uri uri = ((EditState) this.images.get(this.currentPosition)).imageUri;
                    this.editState = new EditState(bitmap, bitmap2, uri);
                    AppState.editingImage = new EditState(((EditState) this.images.get(this.currentPosition)).originalBitmap, ((EditState) this.images.get(this.currentPosition)).originalBitmap, ((EditState) this.images.get(this.currentPosition)).imageUri);
                }
                Intent intent = new Intent(this, PaintActivity.class);
                ResultLauncher<Intent, ActivityResult> resultLauncher = activityLauncher;
                // The callback must be swapped in before launching because activityLauncher is
                // shared with the filter screen.
                resultLauncher.callback = new CropResultCallback(this);
                resultLauncher.launcher.launch(intent);
                return;
            case R.id.btnFilterActivity:
                // FilterImageActivity reads its pages from AppState.selectedImages in its own
                // onCreate, so the working list is published before the launch. edited is not
                // changed here.
                ArrayList selectedImages = AppState.selectedImages;
                selectedImages.clear();
                selectedImages.addAll(this.images);

                // Pass selectedImages and currentPosition to FilterImageActivity
                Intent filterIntent = new Intent(this, FilterImageActivity.class);
                filterIntent.putExtra("pos", this.currentPosition);
                ResultLauncher<Intent, ActivityResult> resultLauncher2 = activityLauncher;
                resultLauncher2.callback = new FilterResultCallback(this);
                resultLauncher2.launcher.launch(filterIntent);
                return;
            // These ids take the same path as the system back button, including the discard
            // prompt.
            case 2131362079:
            case 2131363006:
            case 2131363010:
                this.onBackPressed();
                return;
            case R.id.btnRotateRight:
                // Moves forward one page if there is one. With 3 pages on index 2, nextItem is 3,
                // which fails the size check, so nothing changes. The thumbnail selection is moved
                // by hand to match the pager.
                int nextItem = this.binding.viewPager.getCurrentItem() + 1;
                if (nextItem < this.pagerAdapter.pageItems.size()) {
                    this.binding.viewPager.setCurrentItem(nextItem);
                    ThumbnailAdapter adapter = this.thumbnailAdapter;
                    adapter.selectedPosition = nextItem;
                    adapter.notifyDataChanged();
                    return;
                }
                return;
            case R.id.imageView:
                // Takes a fresh copy of the current page into editState, which the crop callback
                // fills in later.
                Bitmap bitmap4 = ((EditState) this.images.get(this.currentPosition)).originalBitmap;
                Bitmap bitmap5 = ((EditState) this.images.get(this.currentPosition)).originalBitmap;
                Uri uri3 = ((EditState) this.images.get(this.currentPosition)).imageUri;
                this.editState = new EditState(bitmap4, bitmap5, uri3);
                long currentTimeMillis = System.currentTimeMillis();
                Bitmap pageBitmap = this.editState.originalBitmap;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(currentTimeMillis);
                sb2.append(".jpg");
                this.savedFileName = sb2.toString();
                // The copy goes into an ImageToPdf folder under getFilesDir(). mkdir creates only
                // that last folder, which is enough because the files directory itself already
                // exists.
                StringBuilder sb3 = new StringBuilder();
                String str = AppState.appPath;
                sb3.append(getFilesDir());
                sb3.append("/");
                sb3.append("ImageToPdf");
                File file = new File(sb3.toString());
                if (!file.exists()) {
                    file.mkdir();
                }
                File imageCopy = new File(file.getAbsolutePath(), this.savedFileName);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageCopy);
                    // Written at JPEG quality 100 as the crop source. A write failure is only
                    // logged, and the crop is still launched on the file.
                    pageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e2) {
                    Log.d("TAG", "Error accessing file: " + e2.getMessage());
                }
                // The crop screen reads the page from this file URI rather than from the bitmap in
                // memory.
                Uri fromFile = Uri.fromFile(imageCopy);
                CropImageOptions cropPageSelection = new CropImageOptions();
                CropImageContractOptions request = new CropImageContractOptions(fromFile, cropPageSelection);
                cropPageSelection.scaleType = CropImageView.ScaleType.FIT_CENTER;
                cropPageSelection.cropShape = CropImageView.CropShape.RECTANGLE;
                cropPageSelection.guidelines = CropImageView.Guidelines.ON_TOUCH;
                cropPageSelection.aspectRatioX = 1;
                cropPageSelection.aspectRatioY = 1;
                cropPageSelection.maxZoom = 4;
                cropPageSelection.showCropOverlay = true;
                cropPageSelection.showProgressBar = true;
                cropPageSelection.centerMoveEnabled = true;
                cropPageSelection.allowRotation = true;
                cropPageSelection.allowFlipping = true;
                cropPageSelection.snapRadius = 3.0f;
                cropPageSelection.touchRadius = 48.0f;
                cropPageSelection.initialCropWindowPaddingRatio = 0.1f;
                cropPageSelection.borderLineThickness = 3.0f;
                // Color.argb takes alpha first. An alpha of 170 of 255 gives a partly see-through
                // white border, and the 119 used for backgroundColor gives a translucent black
                // backdrop.
                cropPageSelection.borderLineColor = Color.argb(170, 255, 255, 255);
                cropPageSelection.borderCornerThickness = 2.0f;
                cropPageSelection.borderCornerOffset = 5.0f;
                cropPageSelection.borderCornerLength = 14.0f;
                cropPageSelection.guidelinesColor = -1;
                cropPageSelection.guidelinesThickness = 1.0f;
                cropPageSelection.borderCornerColor = ContextCompat.getColor(this, R.color.default_shadow_color);
                cropPageSelection.backgroundColor = Color.argb(119, 0, 0, 0);
                cropPageSelection.minCropWindowWidth = 24;
                cropPageSelection.minCropWindowHeight = 24;
                cropPageSelection.minCropResultWidth = 20;
                cropPageSelection.minCropResultHeight = 20;
                cropPageSelection.maxCropResultWidth = 99999;
                cropPageSelection.maxCropResultHeight = 99999;
                cropPageSelection.activityTitle = "";
                cropPageSelection.activityMenuIconColor = 0;
                // The cropped image comes back as a JPEG at quality 90, lower than the quality-100
                // source written above.
                cropPageSelection.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                cropPageSelection.outputCompressQuality = 90;
                cropPageSelection.outputRequestWidth = 0;
                cropPageSelection.outputRequestHeight = 0;
                cropPageSelection.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                cropPageSelection.customOutputUri = null;
                cropPageSelection.cropMenuCropButtonIcon = 0;
                cropPageSelection.noOutputImage = false;
                cropPageSelection.showIntentChooser = false;
                cropPageSelection.skipEditing = false;
                cropPageSelection.initialCropWindowRectangle = null;
                cropPageSelection.initialRotation = 0;
                cropPageSelection.autoZoomEnabled = true;
                cropPageSelection.flipHorizontally = false;
                cropPageSelection.flipVertically = false;
                // The result arrives in the callback registered in the constructor.
                cropLauncher.launch(request);
                return;
            case R.id.btnRotateLeft:
                // Mirror of btnRotateRight: steps back one page unless the pager is already at
                // index 0.
                int nextItem2 = this.binding.viewPager.getCurrentItem() - 1;
                if (nextItem2 >= 0) {
                    this.binding.viewPager.setCurrentItem(nextItem2);
                    ThumbnailAdapter adapter2 = this.thumbnailAdapter;
                    adapter2.selectedPosition = nextItem2;
                    adapter2.notifyDataChanged();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (FilterContainerBinding) DataBindingUtil.setContentView(this, R.layout.filter_container);
        this.dialog = new Dialog(this);
        this.binding.imageView.setOnClickListener(this);
        // pos picks the starting page for the pager, the thumbnails and the counter. It defaults
        // to 0 and is not range-checked.
        int intExtra = getIntent().getIntExtra("pos", 0);
        this.currentPosition = intExtra;
        this.binding.secondCard.setOnClickListener(this);
        this.binding.thirdCard.setOnClickListener(this);
        this.binding.fourthCard.setOnClickListener(this);
        this.binding.firstCard.setOnClickListener(this);
        this.binding.firstIcon.setOnClickListener(this);
        this.binding.secondIcon.setOnClickListener(this);
        this.binding.secondImage.setOnClickListener(this);
        // A separate list, so changes stay local until finishWithResult or the btnFilterActivity
        // click copies them back.
        this.images = new ArrayList();
        this.images.addAll(AppState.selectedImages);
        // AppState.editStates is emptied, then refilled with a new EditState for each page. Each
        // copy carries that page's original bitmap, filtered bitmap and URI.
        AppState.editStates.clear();
        // Disabling, the copy loop and re-enabling all run in one pass on the calling thread.
        setViewEnabledRecursively(this.binding.rootLayout, false);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.images.size(); i++) {
            AppState.editStates.add(new EditState(((EditState) this.images.get(i)).originalBitmap, ((EditState) this.images.get(i)).filteredBitmap, ((EditState) this.images.get(i)).imageUri));
        }
        setViewEnabledRecursively(this.binding.rootLayout, true);
        this.binding.progressBar.setVisibility(View.GONE);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this.images);
        this.pagerAdapter = adapter;
        this.binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setCurrentItem(intExtra);
        this.binding.viewPager.addOnPageChangeListener(new FilterPageChangeListener(this));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.setHasFixedSize(true);
        // The thumbnail adapter shares the images list and this activity, and starts with the pos
        // page selected.
        ThumbnailAdapter adapter2 = new ThumbnailAdapter();
        adapter2.context = this;
        adapter2.items = this.images;
        adapter2.activity = this;
        adapter2.selectedPosition = intExtra;
        this.thumbnailAdapter = adapter2;
        this.binding.recyclerView.setAdapter(adapter2);
        // The counter is split across two views: for pos 0 with 5 pages, subtitleView shows "(1"
        // and titleView shows "/5)".
        this.binding.subtitleView.setText("(" + (intExtra + 1));
        this.binding.titleView.setText("/" + this.images.size() + ")");
        Window window = getWindow();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarHelper helper;
        // The status-bar helper is chosen by API level: 30 and up uses the window's insets
        // controller, 26 to 29 the Oreo helper, and older levels the legacy one. All three wrap
        // the same WindowInsetsHelper.
        WindowInsetsHelper helper2 = new WindowInsetsHelper(getWindow().getDecorView());
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 30) {
            ApiR_StatusBarHelper rh = new ApiR_StatusBarHelper(window.getInsetsController(), helper2);
            rh.window = window;
            helper = rh;
        } else if (apiLevel >= 26) {
            helper = new OreoStatusBarHelper(window, helper2);
        } else {
            helper = new LegacyStatusBarHelper(window, helper2);
        }
        // Runs after the light-status-bar flag set on the decor view above, so it has the last
        // word on status-bar styling.
        helper.setLightStatusBars(false);
    }
}
