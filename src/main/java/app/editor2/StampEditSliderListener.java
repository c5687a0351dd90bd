/*
 * Applies a slider's value to the stamp currently selected in the activity's view model, and the
 * kind fixed at construction names both the stamp type and the property. Each branch reads the
 * selected object from a MutableLiveData and changes it in place. It then calls setValue with that
 * same object so observers are notified. When nothing of that type is selected the LiveData holds
 * null and the change is dropped. The fromUser flag is never read, so values set from code are
 * written to the stamp just like drags.
 */
package app.editor2;

import shapes.CircleStamp;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampRectangle;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

public final class StampEditSliderListener implements Slider.OnChangeListener {
    /**
     * Chooses the property: 0 text arc, 1 circle stroke width, 2 image size, 3 rectangle stroke
     * width, 4 polygon radius, 5 circle alpha, 6 rectangle height, 7 image rotation, 8 polygon
     * side corner, 9 rectangle width, 10 rectangle rotation, 11 rectangle corner, 12 rectangle
     * alpha, and any other value polygon alpha.
     */
    public final int kind;
    public final StampMakerActivity activity;

    public StampEditSliderListener(int kind, StampMakerActivity stampMakerActivity) {
        this.kind = kind;
        this.activity = stampMakerActivity;
    }

    // Each kind writes the slider value into one property of the stamp being edited
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Copied into locals once per call, since both fields are final and never change after
        // construction.
        int kind = this.kind;
        StampMakerActivity stampMakerActivity = this.activity;
        int initialValue = StampMakerActivity.initialValue;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Setting back the same instance still reaches observers, because LiveData
                // dispatches on every setValue without comparing values. setValue must run on the
                // main thread, where slider callbacks arrive.
                androidx.lifecycle.MutableLiveData textData = stampMakerActivity.getStampViewModel().selectedText;
                StampText stampText = (StampText) textData.getValue();
                if (stampText != null) {
                    // The arc takes the raw slider value with no clamping here.
                    stampText.setArc(value);
                    textData.setValue(stampText);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData circleData = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp = (CircleStamp) circleData.getValue();
                if (circleStamp != null) {
                    circleStamp.strokeWidth = value;
                    circleData.setValue(circleStamp);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData imageData = stampMakerActivity.getStampViewModel().selectedImage;
                StampImage stampImage = (StampImage) imageData.getValue();
                if (stampImage != null) {
                    // Width and height both get the slider value, so a value of 120 makes the
                    // image 120 by 120.
                    stampImage.setWidth(value);
                    stampImage.setHeight(value);
                    imageData.setValue(stampImage);
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Cases 3, 6, 9, 10, 11 and 12 all edit the same selectedRectangle object, so
                // several sliders change one rectangle.
                androidx.lifecycle.MutableLiveData rectangleData = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle = (StampRectangle) rectangleData.getValue();
                if (stampRectangle != null) {
                    stampRectangle.setStrokeWidth(value);
                    rectangleData.setValue(stampRectangle);
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Cases 4 and 8 and the default share selectedPolygon.
                androidx.lifecycle.MutableLiveData polygonData = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp = (PolygonStamp) polygonData.getValue();
                if (polygonStamp != null) {
                    // Polygon and circle values are public fields assigned directly, while text,
                    // image and rectangle values go through setters.
                    polygonStamp.radius = value;
                    polygonData.setValue(polygonStamp);
                }
                break;
            case 5:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Cases 1 and 5 share selectedCircle.
                androidx.lifecycle.MutableLiveData circleData2 = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp2 = (CircleStamp) circleData2.getValue();
                if (circleStamp2 != null) {
                    // Alpha is stored as the raw float the slider gives, in whatever range that
                    // slider allows.
                    circleStamp2.alpha = value;
                    circleData2.setValue(circleStamp2);
                }
                break;
            case 6:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData2 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle2 = (StampRectangle) rectangleData2.getValue();
                if (stampRectangle2 != null) {
                    stampRectangle2.setHeight(value);
                    rectangleData2.setValue(stampRectangle2);
                }
                break;
            case 7:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                // Cases 2 and 7 share selectedImage, so size and rotation edits land on one image.
                androidx.lifecycle.MutableLiveData imageData2 = stampMakerActivity.getStampViewModel().selectedImage;
                StampImage stampImage2 = (StampImage) imageData2.getValue();
                if (stampImage2 != null) {
                    stampImage2.setRotation(value);
                    imageData2.setValue(stampImage2);
                }
                break;
            case 8:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData2 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp2 = (PolygonStamp) polygonData2.getValue();
                if (polygonStamp2 != null) {
                    polygonStamp2.sideCorner = value;
                    polygonData2.setValue(polygonStamp2);
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData3 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle3 = (StampRectangle) rectangleData3.getValue();
                if (stampRectangle3 != null) {
                    stampRectangle3.setWidth(value);
                    rectangleData3.setValue(stampRectangle3);
                }
                break;
            case 10:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData4 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle4 = (StampRectangle) rectangleData4.getValue();
                if (stampRectangle4 != null) {
                    stampRectangle4.setRotation(value);
                    rectangleData4.setValue(stampRectangle4);
                }
                break;
            case 11:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData5 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle5 = (StampRectangle) rectangleData5.getValue();
                if (stampRectangle5 != null) {
                    stampRectangle5.setCorner(value);
                    rectangleData5.setValue(stampRectangle5);
                }
                break;
            case 12:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData rectangleData6 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle6 = (StampRectangle) rectangleData6.getValue();
                if (stampRectangle6 != null) {
                    stampRectangle6.setAlpha(value);
                    rectangleData6.setValue(stampRectangle6);
                }
                break;
            // Reached by 13 and by any other kind not listed above, including negatives.
            default:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.MutableLiveData polygonData3 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp3 = (PolygonStamp) polygonData3.getValue();
                if (polygonStamp3 != null) {
                    polygonStamp3.alpha = value;
                    // Setting the same polygon back triggers its observers, as in every branch
                    // above.
                    polygonData3.setValue(polygonStamp3);
                }
                break;
        }
    }
}
