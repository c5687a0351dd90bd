/*
 * Routes editor callbacks to the stamp editor activity. The kind fixed at construction picks the
 * branch, and the single argument is cast to the type that branch expects. Kind 0 handles a back
 * press: it closes the layers preview, clears an unlocked selection, or else shows an exit dialog
 * that cannot be cancelled. Kind 1 loads a picked asset in a coroutine, and kind 2 hands a text
 * list to the StampView. Kind 3 and every other kind copy a newly selected polygon or image into
 * the editing sliders and tool buttons, then redraw. An argument of the wrong type fails with a
 * ClassCastException.
 */
package app.editor2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.dialogs.DialogButtonListener2;
import drawables.VectorDrawableTinter;
import com.solmerel.signature.StampMaker.stamp.CustomToolButton;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.google.android.material.slider.Slider;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;
import com.stamp.maker.creator.stamp.Stamp;

import androidx.activity.OnBackPressedCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StampActivityHandler implements Function1<Object, Unit> {
    /**
     * Selects the branch in invoke, and values above 3, as well as negatives, all take the image
     * branch.
     */
    public final int kind;
    public final StampMakerActivity activity;

    /**
     * The kind must match what invoke will receive: an OnBackPressedCallback for 0, a StampAsset
     * for 1, a List for 2, a PolygonStamp for 3, and a StampImage otherwise.
     */
    public StampActivityHandler(int kind, StampMakerActivity stampMakerActivity) {
        this.kind = kind;
        this.activity = stampMakerActivity;
    }

    @Override
    public final Unit invoke(Object value) {
        int kind = this.kind;
        StampMakerActivity stampMakerActivity = this.activity;
        // Every branch returns Unit, so the Function1 result carries no data.
        switch (kind) {
            case 0: {
                // Back press: close the layers preview, clear the selection, or show the exit dialog
                OnBackPressedCallback callback = (OnBackPressedCallback) value;
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                View view = stampMakerActivity.layersPreview;
                // Reading layersPreview or stampView before the activity assigns it throws
                // UninitializedPropertyAccessException, at this check and at each like it below.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layersPreview");
                    throw null;
                }
                // An open layers panel is closed, and this press
                // does nothing else.
                if (view.getVisibility() == View.VISIBLE) {
                    stampMakerActivity.toggleLayersPanel();
                } else {
                    StampView stampView = stampMakerActivity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // A null index means nothing is selected, and the press goes straight to the
                    // exit dialog.
                    Number selectedStampIndex = stampView.getSelectedStampIndex();
                    if (selectedStampIndex != null) {
                        int intValue = selectedStampIndex.intValue();
                        // The index is used directly on getStampsToDraw, so it must be within that
                        // list. An index out of range throws IndexOutOfBoundsException.
                        StampView stampView3 = stampMakerActivity.stampView;
                        if (stampView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        // A locked selection is not cleared, and the press falls through to the
                        // exit dialog as if nothing were selected.
                        if (!((Stamp) stampView3.getStampsToDraw().get(intValue)).locked) {
                            StampView stampView4 = stampMakerActivity.stampView;
                            if (stampView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            // Clearing the index, redrawing and notifying the activity use up the
                            // press, so the dialog is not shown.
                            stampView4.selectedStampIndex = null;
                            stampView4.invalidate();
                            stampMakerActivity.onStampDeselected();
                            return Unit.INSTANCE;
                        }
                    }
                    // The dialog is built from the theme and layout resources passed here and has
                    // no title bar.
                    Dialog dialog = new Dialog(stampMakerActivity, 2132017635);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(2131558652);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Color 0 is fully transparent. The width matches the parent
                    // and the height wraps the content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Window window2 = dialog.getWindow();
                    Intrinsics.checkNotNull(window2);
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Outside touches and the back key do not close the dialog, and its button
                    // listeners cancel it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView textView = (TextView) dialog.findViewById(2131364486);
                    TextView textView2 = (TextView) dialog.findViewById(2131364488);
                    TextView textView3 = (TextView) dialog.findViewById(2131363581);
                    View findViewById = dialog.findViewById(2131364144);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    // Forces the banner view visible, whatever the layout set.
                    NativeBannerSmall nativeBannerSmall = (NativeBannerSmall) findViewById;
                    nativeBannerSmall.setVisibility(View.VISIBLE);
                    nativeBannerSmall.b(stampMakerActivity);
                    // Kind 0 opens the export sheet and cancels the dialog. Kind 1 cancels it and
                    // finishes the activity. The remaining button gets DialogButtonListener2 with
                    // kind 7.
                    textView2.setOnClickListener(new DialogButtonListener(stampMakerActivity, dialog, 0));
                    textView.setOnClickListener(new DialogButtonListener2(dialog, 7));
                    textView3.setOnClickListener(new DialogButtonListener(stampMakerActivity, dialog, 1));
                }
                // Returned both after closing the layers panel and after showing the dialog.
                return Unit.INSTANCE;
            }
            case 1: {
                StampAsset stampAsset = (StampAsset) value;
                int initialValue = StampMakerActivity.initialValue;
                // The launch runs on the IO dispatcher within the activity's lifecycleScope, so
                // the load is cancelled when the activity is destroyed. This call returns at once
                // without waiting for it.
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Loads the picked asset in a coroutine
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stampMakerActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StampMakerActivity.StampAssetLoader(stampMakerActivity, stampAsset, null));
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) value;
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                StampView stampView5 = stampMakerActivity.stampView;
                if (stampView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // A null list fails checkNotNull with a NullPointerException before setTexts is
                // called.
                Intrinsics.checkNotNull(list);
                stampView5.setTexts(list);
                return Unit.INSTANCE;
            }
            case 3: {
                PolygonStamp polygonStamp = (PolygonStamp) value;
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // A null polygon skips the slider sync, and the view is still redrawn below.
                if (polygonStamp != null) {
                    // Each slider takes one of the polygon's own fields. A Material Slider rejects
                    // a value outside its range or step with an exception, so polygon values must
                    // stay within them.
                    Slider slider = stampMakerActivity.polygonSideCountSlider;
                    if (slider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonsidecountSlider");
                        throw null;
                    }
                    // sides is an int and is widened to float for the slider.
                    slider.setValue(polygonStamp.sides);
                    Slider slider2 = stampMakerActivity.polygonStrokeSlider;
                    if (slider2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonstrokeSlider");
                        throw null;
                    }
                    slider2.setValue(polygonStamp.strokeWidth);
                    Slider slider3 = stampMakerActivity.polygonRadiusSlider;
                    if (slider3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonradiusSlider");
                        throw null;
                    }
                    slider3.setValue(polygonStamp.radius);
                    Slider slider4 = stampMakerActivity.polygonSideCornerSlider;
                    if (slider4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonsidecornerSlider");
                        throw null;
                    }
                    slider4.setValue(polygonStamp.sideCorner);
                    Slider slider5 = stampMakerActivity.polygonRotationSlider;
                    if (slider5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonrotationSlider");
                        throw null;
                    }
                    slider5.setValue(polygonStamp.rotation);
                    Slider slider6 = stampMakerActivity.dottedPolygonSlider;
                    if (slider6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dottedPolygonSlider");
                        throw null;
                    }
                    slider6.setValue(polygonStamp.strokeDotted);
                    Slider slider7 = stampMakerActivity.polygonAlphaSlider;
                    if (slider7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                        throw null;
                    }
                    slider7.setValue(polygonStamp.alpha);
                    // The fill button's icon is rebuilt from a vector drawable, with the polygon's
                    // color passed under the path name fill.
                    VectorDrawableTinter iconTinter = new VectorDrawableTinter(stampMakerActivity, 2131231450);
                    iconTinter.setPathColor(polygonStamp.color, "fill");
                    Drawable fillIcon = iconTinter.build();
                    CustomToolButton customToolButton = stampMakerActivity.polygonFillColorButton;
                    if (customToolButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonFillColorButton");
                        throw null;
                    }
                    customToolButton.setImage(fillIcon);
                }
                // Runs whether or not a polygon was given, so the canvas updates after any
                // selection change.
                StampView stampView6 = stampMakerActivity.stampView;
                if (stampView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                stampView6.invalidate();
                return Unit.INSTANCE;
            }
            default: {
                StampImage stampImage = (StampImage) value;
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // As in the polygon branch, a null image skips the sync and the view is still
                // redrawn.
                if (stampImage != null) {
                    Slider slider8 = stampMakerActivity.imageWidthSlider;
                    if (slider8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageWidthSlider");
                        throw null;
                    }
                    // Width and rotation are the only image values copied back to sliders.
                    slider8.setValue(stampImage.getWidthValue());
                    Slider slider9 = stampMakerActivity.imageRotateSlider;
                    if (slider9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageRotateSlider");
                        throw null;
                    }
                    slider9.setValue(stampImage.getRotationValue());
                    VectorDrawableTinter iconTinter2 = new VectorDrawableTinter(stampMakerActivity, 2131231469);
                    // The image icon uses the path name fillcolor, not fill as for polygons.
                    iconTinter2.setPathColor(stampImage.getColor(), "fillcolor");
                    Drawable fillIcon2 = iconTinter2.build();
                    CustomToolButton customToolButton2 = stampMakerActivity.imageFillColor;
                    if (customToolButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageFillColor");
                        throw null;
                    }
                    customToolButton2.setImage(fillIcon2);
                }
                StampView stampView7 = stampMakerActivity.stampView;
                if (stampView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // Redraws even for a null image.
                stampView7.invalidate();
                return Unit.INSTANCE;
            }
        }
    }
}
