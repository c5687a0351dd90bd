/*
 * Loads the pages from AppState.selectedImages into a pager, offers a strip of filters and a sheet
 * of brightness, contrast and saturation sliders, and rotates the page at position. Picking a
 * filter runs onIndexChanged, which applies one of the AppState filter functions to the page's
 * filteredBitmap and stores the result as its originalBitmap. Every edit updates the EditState in
 * items and refreshes the pager. Done publishes items back to AppState.selectedImages and returns
 * RESULT_OK with the visible page. A native library is loaded when the class is initialized.
 */
package com.solmerel.signature.Activities.ImageTopdf;

import app.ui.binding.BrightnessDialogBaseBinding;
import app.ui.binding.FilterImageBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppHelpers;

import app.HostActivity;

import app.ui.adapters.ImagePagerAdapter;

import app.dialogs.FilterAdapter;

import app.editor.EditState;
import app.editor.FilterItem;
import app.editor.FilterViewModel;

import state.AppState;

import androidx.databinding.DataBindingUtil;

import fonts.IntCallback;

import graphics.MatrixUtils;


import ui.ImagePageChangeListener;
import ui.WidthSliderChangeListener;
import ui.WidthSliderTouchListener;
import ui.HeightSliderChangeListener;
import ui.HeightSliderTouchListener;
import ui.OpacitySliderChangeListener;
import ui.OpacitySliderTouchListener;

import java.util.ArrayList;

public class FilterImageActivity extends HostActivity implements View.OnClickListener, IntCallback {
    /**
     * Views of filter_image, assigned in onCreate. Every handler reads views through it.
     */
    public FilterImageBinding binding;
    /**
     * Local copy of AppState.selectedImages, shared with the pager adapter. Every edit replaces
     * the entry at position.
     */
    public ArrayList items;
    public EditState currentItem;
    /**
     * Index into items of the page that filters, rotation and Apply act on. It is set from the pos
     * extra in onCreate.
     */
    public int position = 0;
    /**
     * The image that Apply stores into the current page when any slider value differs from 1.0.
     */
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    /**
     * Starting page's originalBitmap, handed to FilterAdapter in onCreate.
     */
    public Bitmap previewBitmap;
    /**
     * Supplies the FilterItem list shown in the filter strip.
     */
    public final FilterViewModel filterStore = new FilterViewModel();
    public ArrayList filterItems;
    public ImagePagerAdapter pagerAdapter;
    public FilterAdapter thumbnailAdapter;
    public BottomSheetDialog filterSheet;
    public BrightnessDialogBaseBinding filterSheetBinding;
    /**
     * Slider values for the adjustment sheet. 1.0 counts as unchanged: Cancel resets all three to
     * 1.0, and Apply acts only when one of them differs from 1.0.
     */
    public float brightness = 1.0f;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    /**
     * Filter entries recorded by onIndexChanged. Each call removes the current entry before the
     * switch and adds one back after it.
     */
    public final ArrayList<AppHelpers> appliedFilters = new ArrayList<>();
    public AppHelpers currentFilter = new AppHelpers(24, false);

    /**
     * Depth-first walk that sets enabled on the view and on every descendant.
     */
    public static void setViewEnabledRecursively(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) setViewEnabledRecursively(((ViewGroup) view).getChildAt(i), enable);
        }
    }

    @Override
    public final void onIndexChanged(int pos) {
        currentItem = (EditState) this.items.get(this.position);
        // Every filter starts from filteredBitmap and writes into originalBitmap, so filters
        // replace rather than stack. Picking type 3 and then type 5 gives the type 5 filter
        // applied to filteredBitmap, not to the type 3 result.
        currentBitmap = currentItem.filteredBitmap;
        int type = ((FilterItem) filterItems.get(pos)).filterType;
        // Removing before the switch means reselecting leaves only the entry currentFilter holds
        // after the switch, so one pick does not add several entries.
        this.appliedFilters.remove(this.currentFilter);
        setViewEnabledRecursively(this.binding.rootLayout, false);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        switch (type) {
            // Type 0 leaves currentBitmap as filteredBitmap, so writing it back undoes an earlier
            // filter choice on this page.
            case 0:
                this.currentFilter = new AppHelpers(24, false);
                break;
            case 1:
                this.currentBitmap = AppState.applyFirstFilter(this.currentBitmap);
                break;
            case 2:
                this.currentFilter = new AppHelpers(0);
                this.currentBitmap = AppState.applySecondFilter(this.currentBitmap);
                break;
            case 3:
                this.currentBitmap = AppState.applyThirdFilter(this.currentBitmap);
                break;
            case 4:
                this.currentBitmap = AppState.applyFirstFilter(this.currentBitmap);
                break;
            case 5:
                this.currentBitmap = AppState.applyFifthFilter(this.currentBitmap);
                break;
            case 6:
                this.currentBitmap = AppState.applySixthFilter(this.currentBitmap);
                break;
        }
        // The view tree is disabled and re-enabled around the filter call in one pass on the
        // calling thread.
        setViewEnabledRecursively(this.binding.rootLayout, true);
        this.binding.progressBar.setVisibility(View.GONE);
        this.appliedFilters.add(currentFilter);
        // Only originalBitmap changes; filteredBitmap stays the base for the next filter pick.
        currentItem.originalBitmap = currentBitmap;
        this.items.set(this.position, this.currentItem);
        this.pagerAdapter.notifyDataChanged();
    }


    /**
     * Colours the chosen tab green and the other two text_blue.
     */
    public final void highlightTab(TextView selectedTab, TextView unselectedTab1, TextView unselectedTab2) {
        selectedTab.setTextColor(getResources().getColor(R.color.green));
        unselectedTab1.setTextColor(getResources().getColor(R.color.text_blue));
        unselectedTab2.setTextColor(getResources().getColor(R.color.text_blue));
    }

    /**
     * Same pattern for the cards: green for the chosen one, blue for the other two.
     */
    public final void highlightCard(CardView selectedCard, CardView unselectedCard1, CardView unselectedCard2) {
        selectedCard.setCardBackgroundColor(getResources().getColor(R.color.green));
        unselectedCard1.setCardBackgroundColor(getResources().getColor(R.color.blue));
        unselectedCard2.setCardBackgroundColor(getResources().getColor(R.color.blue));
    }

    /**
     * Returns a new bitmap made from the whole of source, transformed by the rotation matrix with
     * filtering on. source itself is left unchanged.
     */
    public final Bitmap rotateBitmap(Bitmap source, float rotationDegrees) {
        Matrix rotationMatrix = MatrixUtils.rotationMatrix(rotationDegrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotationMatrix, true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Publishes every page and returns the visible page as "pos". isChange is always true
            // and the result is RESULT_OK.
            case R.id.btnDone:
                ArrayList selectedImages = AppState.selectedImages;
                selectedImages.clear();
                selectedImages.addAll(this.items);
                Intent intent = getIntent();
                intent.putExtra("isChange", true);
                intent.putExtra("pos", binding.viewPager.getCurrentItem());
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            case R.id.btnCancel:
            // Closing without applying resets all three values to 1.0, so the sheet reopens at
            // neutral.
            case R.id.image_start:
                this.filterSheet.dismiss();
                this.brightness = 1.0f;
                this.contrast = 1.0f;
                this.saturation = 1.0f;
                return;
            case R.id.btnApply:
            case R.id.image_end:
                this.filterSheet.dismiss();
                // With every value still at 1.0, the page is left untouched. The values are not
                // reset after Apply, so the sheet reopens with them.
                if (this.brightness != 1.0f || this.contrast != 1.0f || this.saturation != 1.0f) {
                    EditState editState = this.currentItem;
                    editState.originalBitmap = originalBitmap;
                    this.items.set(this.position, editState);
                    this.pagerAdapter.notifyDataChanged();
                }
                return;
            case R.id.btnRotateRight:
                // Steps forward one page only while the next index is below the pager's item
                // count.
                int nextItem = this.binding.viewPager.getCurrentItem() + 1;
                if (nextItem < this.pagerAdapter.pageItems.size()) {
                    this.binding.viewPager.setCurrentItem(nextItem);
                }
                return;
            case R.id.btnRotateLeft:
                int prevItem = this.binding.viewPager.getCurrentItem() - 1;
                // Steps back one page unless the pager is already at index 0.
                if (prevItem >= 0) {
                    this.binding.viewPager.setCurrentItem(prevItem);
                }
                return;
            case R.id.first_card:
                this.currentItem = (EditState) this.items.get(this.position);
                // The isShowing guard stops a second tap from stacking listeners on an already
                // open sheet.
                if (this.filterSheet.isShowing()) {
                    return;
                }
                ((EditState) this.items.get(this.position)).getClass();
                // A new binding is inflated each time the sheet opens, replacing the previous
                // content.
                BrightnessDialogBaseBinding inflate = (BrightnessDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_brightness, null, false);
                this.filterSheetBinding = inflate;
                this.filterSheet.setContentView(inflate.getRoot());
                // The sheet cannot be dismissed by tapping outside, so only its own Cancel and
                // Apply controls close it.
                this.filterSheet.setCancelable(false);
                this.filterSheet.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.filterSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.filterSheet.show();
                this.filterSheetBinding.labelFour.setText("" + this.brightness);
                this.filterSheetBinding.imageStart.setOnClickListener(this);
                this.filterSheetBinding.imageEnd.setOnClickListener(this);
                this.filterSheetBinding.rowTwo.setOnClickListener(this);
                this.filterSheetBinding.rowOne.setOnClickListener(this);
                this.filterSheetBinding.rowThree.setOnClickListener(this);
                // Slider mapping follows these calls: sliderOne holds contrast, sliderTwo
                // brightness and sliderThree saturation. The row cases below show each one.
                this.filterSheetBinding.sliderOne.setValue(this.contrast);
                this.filterSheetBinding.sliderTwo.setValue(this.brightness);
                this.filterSheetBinding.sliderThree.setValue(this.saturation);
                this.filterSheetBinding.sliderTwo.addOnChangeListener(new WidthSliderChangeListener(this));
                this.filterSheetBinding.sliderTwo.addOnSliderTouchListener(new WidthSliderTouchListener(this));
                this.filterSheetBinding.sliderThree.addOnChangeListener(new HeightSliderChangeListener(this));
                this.filterSheetBinding.sliderThree.addOnSliderTouchListener(new HeightSliderTouchListener(this));
                this.filterSheetBinding.sliderOne.addOnChangeListener(new OpacitySliderChangeListener(this));
                this.filterSheetBinding.sliderOne.addOnSliderTouchListener(new OpacitySliderTouchListener(this));
                return;
            case R.id.row_two:
            case R.id.row_two_2:
                // Shows the contrast slider and value, and hides the other two sliders.
                this.filterSheetBinding.labelFour.setText("" + this.contrast);
                this.filterSheetBinding.sliderOne.setVisibility(View.VISIBLE);
                this.filterSheetBinding.sliderTwo.setVisibility(View.GONE);
                this.filterSheetBinding.sliderThree.setVisibility(View.GONE);
                highlightTab(this.filterSheetBinding.labelOne, this.filterSheetBinding.labelTwo, this.filterSheetBinding.labelThree);
                highlightCard(this.filterSheetBinding.cardOne, this.filterSheetBinding.cardTwo, this.filterSheetBinding.cardThree);
                return;
            case R.id.row_one:
            case R.id.row_one_2:
                // Shows the brightness slider and value. This matches the state the sheet opens
                // in.
                this.filterSheetBinding.labelFour.setText("" + this.brightness);
                this.filterSheetBinding.sliderTwo.setVisibility(View.VISIBLE);
                this.filterSheetBinding.sliderOne.setVisibility(View.GONE);
                this.filterSheetBinding.sliderThree.setVisibility(View.GONE);
                highlightTab(this.filterSheetBinding.labelTwo, this.filterSheetBinding.labelOne, this.filterSheetBinding.labelThree);
                highlightCard(this.filterSheetBinding.cardTwo, this.filterSheetBinding.cardOne, this.filterSheetBinding.cardThree);
                return;
            case R.id.row_three:
            case R.id.row_three_2:
                // Shows the saturation slider and value.
                this.filterSheetBinding.labelFour.setText("" + this.saturation);
                this.filterSheetBinding.sliderThree.setVisibility(View.VISIBLE);
                this.filterSheetBinding.sliderOne.setVisibility(View.GONE);
                this.filterSheetBinding.sliderTwo.setVisibility(View.GONE);
                highlightTab(this.filterSheetBinding.labelThree, this.filterSheetBinding.labelOne, this.filterSheetBinding.labelTwo);
                highlightCard(this.filterSheetBinding.cardThree, this.filterSheetBinding.cardOne, this.filterSheetBinding.cardTwo);
                return;
            case R.id.close_btn_cross:
            case R.id.btnFilterImage2:
                onBackPressed();
                return;
            case R.id.filterButton:
                this.currentItem = (EditState) this.items.get(this.position);
                // Rotates both bitmaps of the page at position by -90 degrees, so the original and
                // filtered images stay aligned.
                Bitmap originalBitmap = rotateBitmap(this.currentItem.originalBitmap, -90.0f);
                Bitmap filteredBitmap = rotateBitmap(this.currentItem.filteredBitmap, -90.0f);
                EditState editState2 = this.currentItem;
                editState2.originalBitmap = originalBitmap;
                editState2.filteredBitmap = filteredBitmap;
                this.items.set(this.position, editState2);
                this.pagerAdapter.notifyDataChanged();
                return;
            case R.id.secondCard:
                this.currentItem = (EditState) this.items.get(this.position);
                // Same as filterButton, but rotates by +90 degrees.
                Bitmap originalBitmap2 = rotateBitmap(this.currentItem.originalBitmap, 90.0f);
                Bitmap filteredBitmap2 = rotateBitmap(this.currentItem.filteredBitmap, 90.0f);
                EditState editState3 = this.currentItem;
                editState3.originalBitmap = originalBitmap2;
                editState3.filteredBitmap = filteredBitmap2;
                this.items.set(this.position, editState3);
                this.pagerAdapter.notifyDataChanged();
                return;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (FilterImageBinding) DataBindingUtil.setContentView(this, R.layout.filter_image);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.DialogStyle);
        this.filterSheet = dialog;
        this.binding.doneButton.setOnClickListener(this);
        this.items = new ArrayList();
        this.filterItems = new ArrayList();
        // Pages come from AppState.selectedImages, which FilterActivity fills just before
        // launching this screen.
        this.items.addAll(AppState.selectedImages);
        this.filterItems = this.filterStore.getFilters();
        // pos must index into items. items.get(position) below throws on an empty list or an
        // out-of-range pos.
        int intExtra = getIntent().getIntExtra("pos", 0);
        this.position = intExtra;
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this.items);
        this.pagerAdapter = adapter;
        this.binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setCurrentItem(intExtra);
        this.binding.viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        this.previewBitmap = ((EditState) this.items.get(this.position)).originalBitmap;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.setHasFixedSize(true);
        // The filter strip previews filters on the starting page's image and calls back into this
        // activity.
        this.thumbnailAdapter = new FilterAdapter(this, this.filterItems, this, this.previewBitmap);
        this.binding.recyclerView.setAdapter(this.thumbnailAdapter);
        // Same split counter as the caller: for pos 0 with 5 pages, it shows "(1" and "/5)".
        this.binding.subtitleView.setText("(" + (intExtra + 1));
        this.binding.titleView.setText("/" + this.items.size() + ")");
        this.binding.nextButton.setOnClickListener(this);
        this.binding.previousButton.setOnClickListener(this);
        this.binding.rotateLeftButton.setOnClickListener(this);
        this.binding.rotateRightButton.setOnClickListener(this);
        this.binding.filterButton.setOnClickListener(this);
        this.binding.closeButton.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
    }

    static {
        // Runs once when the class is initialized, before any instance is created.
        System.loadLibrary("NativeImageProcessor");
    }
}
