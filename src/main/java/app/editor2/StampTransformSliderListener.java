/*
 * Applies slider values to the selected text, circle, polygon, rectangle or image held in the
 * activity's view model, and the kind fixed at construction picks the property. Like the edit
 * slider listener, it changes the LiveData's current object in place and sets it back to notify
 * observers. It does nothing when that LiveData is null. Some branches add rules: text radius and
 * rotation are clamped, a rotation change also calls StampText.updateLayout, and dotted strokes
 * turn on only for values above zero.
 */
package app.editor2;

import shapes.CircleStamp;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampRectangle;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

public final class StampTransformSliderListener implements Slider.OnChangeListener {
    /**
     * 0 text radius, 1 circle dotted stroke, 2 text rotation, 3 text spacing, 4 polygon rotation,
     * 5 image alpha, 6 text size, 7 polygon stroke width, 8 polygon sides, 9 circle radius, 10
     * rectangle dotted stroke, and any other value polygon dotted stroke.
     */
    public final int kind;
    public final StampMakerActivity activity;

    public StampTransformSliderListener(int kind, StampMakerActivity stampMakerActivity) {
        this.kind = kind;
        this.activity = stampMakerActivity;
    }

    // Each kind writes the slider value into one property of the stamp being edited
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // fromUser is ignored, so slider changes made from code also write through to the stamp.
        int kind = this.kind;
        StampMakerActivity stampMakerActivity = this.activity;
        int initialValue = StampMakerActivity.initialValue;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData textData = stampMakerActivity.getStampViewModel().selectedText;
                StampText stampText = (StampText) textData.getValue();
                if (stampText != null) {
                    stampText.setRadius(value);
                    // The radius is clamped to 5 through 500 and set again, so a slider value of 2
                    // ends as 5 and 700 ends as 500. The clamped value is what observers see.
                    if (value < 5.0f) {
                        value = 5.0f;
                    } else if (value > 500.0f) {
                        value = 500.0f;
                    }
                    stampText.setRadius(value);
                    textData.setValue(stampText);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData circleData = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp = (CircleStamp) circleData.getValue();
                if (circleStamp != null) {
                    // A value of 0 stores 0 and clears the dotted flag, while 0.5 sets it.
                    circleStamp.strokeDotted = value;
                    circleStamp.isStokeDotted = value > 0.0f;
                    circleData.setValue(circleStamp);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData textData2 = stampMakerActivity.getStampViewModel().selectedText;
                StampText stampText2 = (StampText) textData2.getValue();
                if (stampText2 != null) {
                    stampText2.setRotation(value);
                    // Clamped to 0 through 360, so -15 becomes 0 and 400 becomes 360, before
                    // StampText.updateLayout is called on the text.
                    stampText2.setRotation(value < 0.0f ? 0.0f : value > 360.0f ? 360.0f : value);
                    StampText.updateLayout(stampText2);
                    textData2.setValue(stampText2);
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData textData3 = stampMakerActivity.getStampViewModel().selectedText;
                StampText stampText3 = (StampText) textData3.getValue();
                if (stampText3 != null) {
                    // Spacing is passed to assignSpacing and then to setSpacing, in that order.
                    stampText3.assignSpacing(value);
                    stampText3.setSpacing(value);
                    textData3.setValue(stampText3);
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp = (PolygonStamp) polygonData.getValue();
                if (polygonStamp != null) {
                    polygonStamp.rotation = value;
                    polygonData.setValue(polygonStamp);
                }
                break;
            case 5:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData imageData = stampMakerActivity.getStampViewModel().selectedImage;
                StampImage stampImage = (StampImage) imageData.getValue();
                if (stampImage != null) {
                    // Image alpha takes the raw slider value.
                    stampImage.setAlpha(value);
                    imageData.setValue(stampImage);
                }
                break;
            case 6:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData textData4 = stampMakerActivity.getStampViewModel().selectedText;
                StampText stampText4 = (StampText) textData4.getValue();
                if (stampText4 != null) {
                    // Size, like spacing, goes first to assignSize and then to setSize.
                    stampText4.assignSize(value);
                    stampText4.setSize(value);
                    textData4.setValue(stampText4);
                }
                break;
            case 7:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData2 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp2 = (PolygonStamp) polygonData2.getValue();
                if (polygonStamp2 != null) {
                    polygonStamp2.strokeWidth = value;
                    polygonData2.setValue(polygonStamp2);
                }
                break;
            case 8:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData3 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp3 = (PolygonStamp) polygonData3.getValue();
                if (polygonStamp3 != null) {
                    // The cast truncates toward zero, so 5.9 gives 5 sides and 2.99 gives 2.
                    polygonStamp3.sides = (int) value;
                    polygonData3.setValue(polygonStamp3);
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData circleData2 = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp2 = (CircleStamp) circleData2.getValue();
                if (circleStamp2 != null) {
                    // Circle radius is not clamped here, unlike text radius.
                    circleStamp2.radius = value;
                    circleData2.setValue(circleStamp2);
                }
                break;
            case 10:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle = (StampRectangle) rectangleData.getValue();
                if (stampRectangle != null) {
                    // The dotted value is stored first, and then the flag follows its sign, as in
                    // case 1.
                    stampRectangle.setStrokeDotted(value);
                    stampRectangle.setStokeDotted(value > 0.0f);
                    rectangleData.setValue(stampRectangle);
                }
                break;
            // Any kind not listed, such as 11 or -1, edits the selected polygon.
            default:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData4 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp4 = (PolygonStamp) polygonData4.getValue();
                if (polygonStamp4 != null) {
                    // Here the flag is set before the value, the reverse of the circle and
                    // rectangle cases. Both orders end in the same state.
                    polygonStamp4.isStokeDotted = value > 0.0f;
                    polygonStamp4.strokeDotted = value;
                    polygonData4.setValue(polygonStamp4);
                }
                break;
        }
    }
}
