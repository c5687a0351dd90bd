/*
 * Implements Kotlin Function1 callbacks for several screens. The selector fixed at construction
 * picks one branch of invoke, and that branch decides how both the incoming value and owner are
 * cast. Most branches take an emitted value and push it into the owner's views or state, then
 * return Unit: a document with pages, a zoom factor, OCR text, an orientation, an id string or a
 * stamp text. Case 7 returns a Boolean instead, and SelectorCallback uses it as a LiveData
 * mapping. The only mutable state is registeredPageChangeCallback, which case 1 uses to keep a
 * single page-change listener on the ViewPager2 across repeated emissions, so one instance has to
 * be reused for all emissions.
 */
package app.callbacks2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.solmerel.signature.Activities.SettingMainActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.PageSliderActivity.PageChangeListener;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.google.android.material.slider.Slider;
import com.google.mlkit.vision.text.Text;

import java.util.List;

import app.adapters2.PageSliderAdapter;
import app.common.ActivityHelper;
import app.document.db.DocumentWithPages;
import app.document.db.Page;
import app.gestures.ZoomGestureState;
import app.imagestopdf.ImagePageAdapter;
import app.imagestopdf.OrientationType;
import app.stamp.StampTextSheet;
import app.ui.binding.ImageOcrBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.EmptyList;

/**
 * Dispatches on selector, and owner is cast differently in each case: an activity, ZoomGestureState,
 * TextView, Boolean, Slider or StampTextSheet.
 */
public final class ActivityUpdateHandler implements Function1 {
    /**
     * Chooses the branch in invoke: values 0 to 8 have their own cases, and any other value falls
     * to the default StampText preview case.
     */
    public final int selector;
    /**
     * Must have the runtime type the chosen case casts to: for example a ZoomGestureState for
     * selector 2 or a Boolean for selector 7. A mismatch only surfaces as a ClassCastException on
     * the first invoke.
     */
    public final Object owner;
    /**
     * Set and read only by case 1. It stays null until that case has run once.
     */
    private ViewPager2.OnPageChangeCallback registeredPageChangeCallback;

    public ActivityUpdateHandler(int selector, Object obj) {
        this.selector = selector;
        this.owner = obj;
    }

    /**
     * p1 is cast to the type the selected case expects, so a value of the wrong type throws
     * ClassCastException before any view is touched.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (selector) {
            case 0: {
                DocumentWithPages documentWithPages = (DocumentWithPages) p1;
                DocumentScanActivity owner = (DocumentScanActivity) this.owner;
                List pages;
                // pages is assigned inside the condition, so it is only read when the document is
                // non-null. A null document or an empty page list goes to the else branch, which
                // hides the preview.
                if (documentWithPages != null && !(pages = documentWithPages.pages).isEmpty()) {
                    // BOOK and BATCH are tested separately on the static currentDocumentType. For
                    // any other type, a non-empty document changes nothing on screen.
                    if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.BOOK) {
                        owner.getBinding().previewContainer.setVisibility(View.VISIBLE);
                        DocumentScanActivity.highlightMode(owner.getBinding().modeTabs, 0);
                        ImageView imageView = owner.getBinding().sheetImageView;
                        // firstOrNull cannot yield null here because the list was checked
                        // non-empty above. The page's filteredImageUri string becomes Coil's
                        // request data.
                        String absolutePath = ((Page) kotlin.collections.CollectionsKt.firstOrNull(pages)).filteredImageUri;
                        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                        coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                        imageRequestBuilder.data(absolutePath);
                        // target() also clears the resolved lifecycle, size and scale.
                        imageRequestBuilder.target(new coil.target.ImageViewTarget(imageView));
                        coil.request.ImageRequest build = imageRequestBuilder.build();
                        // enqueue returns at once, and Coil loads the image into sheetImageView
                        // asynchronously, so the count and click listener below are set before the
                        // image appears.
                        imageLoader.enqueue(build);
                        // Shows the page count as plain digits, e.g. a three-page document shows
                        // "3".
                        owner.getBinding().pageCountText.setText(String.valueOf(pages.size()));
                        owner.getBinding().sheetImageView.setOnClickListener(new ScanActionClickListener(owner, 12));
                    }
                    if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.BATCH) {
                        String str = "Batch";
                        owner.setModeTitle(str);
                        DocumentScanActivity.highlightMode(owner.getBinding().modeTabs, 2);
                        owner.getBinding().previewContainer.setVisibility(View.VISIBLE);
                        RequestManager requestManager = Glide.with(owner);
                        Page page = (Page) kotlin.collections.CollectionsKt.firstOrNull(pages);
                        // Glide loads the first page's filtered image, crops it to fill the view
                        // and caches both source and transformed data on disk. A null page would
                        // pass a null model.
                        RequestBuilder requestBuilder = (RequestBuilder) requestManager.load((String) (page != null ? page.filteredImageUri : null)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                        requestBuilder.into(owner.getBinding().sheetImageView);
                        owner.getBinding().pageCountText.setText(String.valueOf(pages.size()));
                        // The BATCH preview gets a ScanSheetClickListener2 with selector 10, while
                        // the BOOK preview above uses ScanActionClickListener with selector 12.
                        owner.getBinding().sheetImageView.setOnClickListener(new ScanSheetClickListener2(owner, 10));
                    }
                } else {
                    // INVISIBLE keeps the container's layout space, so surrounding views do not
                    // shift when the preview is hidden.
                    owner.getBinding().previewContainer.setVisibility(View.INVISIBLE);
                    String str2 = "Batch";
                    owner.setModeTitle(str2);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                DocumentWithPages documentWithPages2 = (DocumentWithPages) p1;
                List pages;
                // A null document or null page list becomes EmptyList, so the isEmpty check and
                // the adapter below always get a list.
                if (documentWithPages2 == null || (pages = documentWithPages2.pages) == null) {
                    pages = EmptyList.INSTANCE;
                }
                boolean empty = pages.isEmpty();
                PageSliderActivity exitProcess = (PageSliderActivity) this.owner;
                if (empty) {
                    // finish() only asks the activity to close. Execution continues, and the
                    // adapter and listener below are still set up over the empty list.
                    exitProcess.finish();
                }
                List list = pages;
                // The adapter and the PageChangeListener below share the same list, so page
                // positions seen by the listener match the adapter's items.
                PageSliderAdapter pageSliderAdapter = new PageSliderAdapter(exitProcess, list);
                ViewPager2 viewPager2 = exitProcess.viewPager;
                if (viewPager2 == null) {
                    // throwUninitializedPropertyAccessException always throws, so the following
                    // throw null is never reached. Each of the three reads of viewPager is checked
                    // the same way.
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                viewPager2.setAdapter(pageSliderAdapter);
                ViewPager2 viewPager22 = exitProcess.viewPager;
                if (viewPager22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                PageChangeListener pageChangeListener = new PageChangeListener(exitProcess, list);
                // The listener from the previous emission is replaced, so only one stays registered.
                if (registeredPageChangeCallback != null) {
                    viewPager22.unregisterOnPageChangeCallback(registeredPageChangeCallback);
                }
                // Registering happens after the old callback is removed, so repeated emissions
                // never leave two listeners reacting to the same page change.
                viewPager22.registerOnPageChangeCallback(pageChangeListener);
                registeredPageChangeCallback = pageChangeListener;
                ViewPager2 viewPager23 = exitProcess.viewPager;
                if (viewPager23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Runs after the new adapter is attached so that pageNumber refers to its items.
                // ViewPager2 clamps the position into the adapter's range and ignores the call
                // when the adapter is empty.
                viewPager23.setCurrentItem(exitProcess.pageNumber);
                return Unit.INSTANCE;
            }
            case 2: {
                // The Float is unboxed here, so a null value throws NullPointerException.
                final float floatValue = (Float) p1;
                ZoomGestureState pdfFontLoader = (ZoomGestureState) this.owner;
                Intrinsics.checkNotNullParameter(pdfFontLoader, "this$0");

                PointF pointF = (PointF) pdfFontLoader.pivot;
                float pivotX = pointF.x;
                float pivotY = pointF.y;
                Matrix matrix = (Matrix) pdfFontLoader.matrix;
                // postScale multiplies onto the existing matrix, so zoom accumulates around the
                // pivot: factors 1.1 and then 1.1 give an overall 1.21, with the pivot point
                // staying fixed on screen.
                matrix.postScale(floatValue, floatValue, pivotX, pivotY);
                return Unit.INSTANCE;
            }

            case 3: {
                Text text = (Text) p1;
                int defaultCode = ImageOcrActivity.DEFAULT_RESULT_CODE;
                ImageOcrActivity imageOCR = (ImageOcrActivity) this.owner;
                Intrinsics.checkNotNullParameter(imageOCR, "this$0");

                ImageOcrBinding imageOcrBinding = imageOCR.getBinding();
                // Replaces whatever the result view showed with the full recognised text of this
                // Text result.
                imageOcrBinding.ocrResultText.setText(text.getText());

                return Unit.INSTANCE;
            }
            case 4: {
                OrientationType orientationResult = (OrientationType) p1;
                int defaultIndex = ImageToPdfActivity.DEFAULT_INDEX;
                ImageToPdfActivity imageToPDF = (ImageToPdfActivity) this.owner;
                Intrinsics.checkNotNullParameter(imageToPDF, "this$0");

                // The orientation is stored on both the activity and the adapter.
                // notifyDataSetChanged then rebinds every item, so all pages redraw with the new
                // orientation.
                imageToPDF.orientation = orientationResult;
                ImagePageAdapter imagePageAdapter = imageToPDF.imageAdapter;
                if (imagePageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                imagePageAdapter.orientation = orientationResult;
                imagePageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }

            case 5: {
                String adId = (String) p1;
                int defaultPosition = SettingMainActivity.DEFAULT_POSITION;
                SettingMainActivity settingsActivity = (SettingMainActivity) this.owner;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");

                // Passes the emitted id together with the google_ads_id string resource to the
                // shared showMessage helper.
                ActivityHelper.showMessage(settingsActivity, adId, settingsActivity.getString(R.string.google_ads_id));
                return Unit.INSTANCE;
            }
            case 6: {
                String message = (String) p1;
                int defaultValue = StampMakerActivity.initialValue;

                ((TextView) this.owner).setText(message);
                return Unit.INSTANCE;
            }
            case 7: {
                // Unboxing means a null value throws NullPointerException.
                final boolean isFlashOn = (Boolean) p1;

                // False only when the value is off while the owner flag is on
                return isFlashOn || !((Boolean) this.owner).booleanValue();
            }

            case 8: {
                StampText text2 = (StampText) p1;
                Slider slider = (Slider) this.owner;
                Intrinsics.checkNotNullParameter(slider, "$strokeSlider");
                // A null StampText leaves the slider at its current value.
                if (text2 != null) {
                    slider.setValue(text2.getStrokeWidth());
                }
                return Unit.INSTANCE;
            }
            // Taken for every selector other than 0 to 8.
            default: {
                StampText text1 = (StampText) p1;
                StampTextSheet owner1 = (StampTextSheet) this.owner;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                if (text1 != null) {

                    TextView textView1 = owner1.previewTextView;
                    // The preview view may be absent, in which case the text is dropped without
                    // error.
                    if (textView1 != null) {
                        textView1.setText(text1.getText());
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
