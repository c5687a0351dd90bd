/*
 * Pushes editor state into the activity's controls and canvas. It is a one-argument function whose
 * behavior is fixed by the kind chosen at construction. Kinds 0 and 1 take a Boolean, 2 an Integer
 * color, 3 a CircleStamp, 4 a StampRectangle and 5 a List, and any other kind takes a StampText.
 * If the argument does not match the kind, the cast at the start of the branch throws
 * ClassCastException. The shape and text branches copy the stamp's properties into the matching
 * sliders, toggles and color button, then invalidate the StampView so it redraws. Every
 * late-initialized activity field is checked and throws UninitializedPropertyAccessException while
 * unset.
 */
package app.editor2;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.SwitchCompat;

import com.solmerel.signature.StampMaker.stamp.CustomToolButton;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampRectangle;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.google.android.material.slider.Slider;

import drawables.VectorDrawableTinter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import shapes.CircleStamp;

import java.util.List;

public final class StampUiUpdater implements Function1<Object, Unit> {
    /**
     * Selects the branch in invoke. Values outside 0 to 5 fall into the text-stamp branch, so a
     * new kind needs its own case.
     */
    public final int kind;
    public final StampMakerActivity activity;

    public StampUiUpdater(int kind, StampMakerActivity stampMakerActivity) {
        this.kind = kind;
        this.activity = stampMakerActivity;
    }

    @Override
    public final Unit invoke(Object o) {
        StampMakerActivity activity = this.activity;

        switch (kind) {
            case 0:
                {
                    // Unboxing a null argument throws NullPointerException. This branch only calls
                    // into the activity and returns without invalidating the view.
                    boolean selected = (Boolean) o;
                    int i = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (selected) {
                        activity.onStampDeselected();
                    } else {
                        activity.onStampSelected();
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                {
                    boolean hidden = (Boolean) o;
                    int i2 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only false clears the view's stamp. A true value changes nothing.
                    if (!hidden) {
                        StampView stampView = activity.stampView;
                        if (stampView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        stampView.setStamp(null);
                    }

                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer background = (Integer) o;
                    int i3 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    StampView stampView = activity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // Makes a null color fail at this check, before it is unboxed for
                    // setBackgroundColor's int parameter.
                    Intrinsics.checkNotNull(background);
                    stampView.setBackgroundColor(background);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CircleStamp circleStamp = (CircleStamp) o;
                    int i4 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null circle leaves the sliders untouched, but the view below is still
                    // invalidated.
                    if (circleStamp != null) {
                        Slider slider = activity.circleStrokeSlider;
                        if (slider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("circlestokeSlider");
                            throw null;
                        }
                        // The circle's stroke width, radius and dotted-stroke value each go to
                        // their own slider, so the controls show the current circle.
                        slider.setValue(circleStamp.strokeWidth);
                        Slider slider2 = activity.circleRadiusSlider;
                        if (slider2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                            throw null;
                        }
                        slider2.setValue(circleStamp.radius);
                        Slider slider3 = activity.dottedRadiusSlider;
                        if (slider3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dottedradiusSlider1");
                            throw null;
                        }
                        slider3.setValue(circleStamp.strokeDotted);
                    }

                    StampView stampView = activity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView.invalidate();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    StampRectangle stampRectangle = (StampRectangle) o;
                    int i5 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null rectangle skips the control sync but still reaches the redraw below.
                    if (stampRectangle != null) {
                        Slider slider = activity.rectangleRadiusSlider;
                        if (slider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleradiusSlider");
                            throw null;
                        }
                        // The rectangle's width is written into the slider held in
                        // rectangleRadiusSlider, and its height goes to rectangleHeightSlider
                        // further down.
                        slider.setValue(stampRectangle.getWidth());
                        Slider slider2 = activity.rectangleStrokeSlider;
                        if (slider2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectanglestrokeSlider");
                            throw null;
                        }
                        slider2.setValue(stampRectangle.getStrokeWidth());
                        Slider slider3 = activity.rectangleHeightSlider;
                        if (slider3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleraHieghtSlider");
                            throw null;
                        }
                        slider3.setValue(stampRectangle.getHeight());
                        Slider slider4 = activity.rectangleLineBreakSlider;
                        if (slider4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                            throw null;
                        }
                        slider4.setValue(stampRectangle.getStrokeDotted());
                        Slider slider5 = activity.rectangleRotationSlider;
                        if (slider5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                            throw null;
                        }
                        slider5.setValue(stampRectangle.getRotationValue());
                        Slider slider6 = activity.rectangleCornerSlider;
                        if (slider6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                            throw null;
                        }
                        slider6.setValue(stampRectangle.getCorner());
                        Slider slider7 = activity.rectangleAlphaSlider;
                        if (slider7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                            throw null;
                        }
                        slider7.setValue(stampRectangle.getAlpha());
                        // Tints a vector drawable by recoloring its path named fillcolor with the
                        // rectangle's color. The result becomes the fill-color button's image, so
                        // the button previews the current fill.
                        VectorDrawableTinter tinter = new VectorDrawableTinter(activity, 2131231469);
                        tinter.setPathColor(stampRectangle.getColor(), "fillcolor");
                        Drawable drawable = tinter.getDrawable();
                        CustomToolButton customToolButton = activity.rectangleFillColor;
                        // This null check is written in the opposite order from the others but
                        // fails the same way when the field is unset.
                        if (customToolButton != null) {
                            customToolButton.setImage(drawable);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleFillColor");
                            throw null;
                        }
                    }

                    StampView stampView = activity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView.invalidate();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    List stampList = (List) o;
                    int i6 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Replaces the adapter's stamps as a whole. Unlike the shape and text
                    // branches, this branch does not invalidate the StampView.
                    StampAdapter stampAdapter = activity.stampAdapter;
                    if (stampAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                        throw null;
                    }
                    // A null list fails here, before it reaches the adapter.
                    Intrinsics.checkNotNull(stampList);
                    stampAdapter.setStamps(stampList);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 to 5 is handled here as a text stamp.
                    StampText stampText = (StampText) o;
                    int i7 = StampMakerActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (stampText != null) {
                        CustomToolButton customToolButton = activity.boldTextButton;
                        if (customToolButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("boldTextButton");
                            throw null;
                        }
                        // The four style buttons mirror the stamp's bold, italic, underline and
                        // strike-through flags.
                        customToolButton.setSelectedState(stampText.isBold());
                        CustomToolButton customToolButton2 = activity.italicTextButton;
                        if (customToolButton2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("italicTextButton");
                            throw null;
                        }
                        customToolButton2.setSelectedState(stampText.isItalic());
                        CustomToolButton customToolButton3 = activity.underlineTextButton;
                        if (customToolButton3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                            throw null;
                        }
                        customToolButton3.setSelectedState(stampText.isUnderline());
                        CustomToolButton customToolButton4 = activity.strikeThroughTextButton;
                        if (customToolButton4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                            throw null;
                        }
                        customToolButton4.setSelectedState(stampText.isStrikeThrough());
                        Slider slider = activity.textSpacingSlider;
                        if (slider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                            throw null;
                        }
                        slider.setValue(stampText.getSpacing());
                        Slider slider2 = activity.textSizeSlider;
                        if (slider2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                            throw null;
                        }
                        slider2.setValue(stampText.getSize());
                        Slider slider3 = activity.textRadiusSlider;
                        if (slider3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                            throw null;
                        }
                        // Clamps the radius to the range 5 to 500 before it reaches the slider.
                        // For example, 2 becomes 5, 800 becomes 500, and 120 passes through
                        // unchanged.
                        slider3.setValue(stampText.getRadius() < 5.0f ? 5.0f : stampText.getRadius() > 500.0f ? 500.0f : stampText.getRadius());
                        Slider slider4 = activity.textArcSlider;
                        if (slider4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                            throw null;
                        }
                        slider4.setValue(stampText.getArc());
                        Slider slider5 = activity.textRotateSlider;
                        if (slider5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                            throw null;
                        }
                        slider5.setValue(stampText.getRotation());
                        SwitchCompat switchCompat = activity.switchTextCurveDirection;
                        if (switchCompat == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                            throw null;
                        }
                        // The switch is checked exactly when isBottomCurve returns true.
                        switchCompat.setChecked(stampText.isBottomCurve());
                        // Same tinting approach as the rectangle branch, but it recolors the path
                        // named drop with the text color for the text color picker button.
                        VectorDrawableTinter colorDrawableHelper = new VectorDrawableTinter(activity, 2131231528);
                        colorDrawableHelper.setPathColor(stampText.getColor(), "drop");
                        Drawable mutatedDrawable = colorDrawableHelper.getDrawable();
                        CustomToolButton customToolButton5 = activity.textColorPicker;
                        if (customToolButton5 != null) {
                            customToolButton5.setImage(mutatedDrawable);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
                            throw null;
                        }
                    } else {
                        // A null text stamp hides the layers preview instead of syncing controls.
                        // The view is invalidated in both cases.
                        activity.hideLayersPreview();
                    }

                    StampView stampView = activity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView.invalidate();
                    return Unit.INSTANCE;
                }
        }
    }
}
