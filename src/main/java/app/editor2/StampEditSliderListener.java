package app.editor2;

import shapes.CircleStamp;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampRectangle;
import com.solmerel.signature.StampMaker.stamp.StampText;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Slider listener where kind picks the stamp type and property. 0 is text arc, 1 circle stroke
 * width, 2 image size, 3 rectangle stroke width, 4 polygon radius, 5 circle alpha, 6 rectangle
 * height, 7 image rotation, 8 polygon side corner, 9 rectangle width, 10 rectangle rotation, 11
 * rectangle corner, 12 rectangle alpha. Any other value sets polygon alpha.
 */
public final class StampEditSliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final StampMakerActivity activity;

    public StampEditSliderListener(int kind, StampMakerActivity stampMakerActivity) {
        this.kind = kind;
        this.activity = stampMakerActivity;
    }

    // Each kind writes the slider value into one property of the stamp being edited
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        int kind = this.kind;
        StampMakerActivity stampMakerActivity = this.activity;
        int initialValue = StampMakerActivity.initialValue;
        // fromUser is not checked, so a value set on the slider from code is written into the
        // stamp exactly like a drag.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 textData = stampMakerActivity.getStampViewModel().selectedText;
                // When d() returns null, the slider change has no effect.
                StampText stampText = (StampText) textData.d();
                if (stampText != null) {
                    stampText.arc = value;
                    // The stamp is changed in place before k receives the same instance. Anything
                    // already holding that object sees the new value whatever k does.
                    textData.k(stampText);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 circleData = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp = (CircleStamp) circleData.d();
                if (circleStamp != null) {
                    circleStamp.strokeWidth = value;
                    circleData.k(circleStamp);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 imageData = stampMakerActivity.getStampViewModel().selectedImage;
                StampImage stampImage = (StampImage) imageData.d();
                if (stampImage != null) {
                    // One slider drives both sides, so width and height always end up equal.
                    stampImage.width = value;
                    stampImage.height = value;
                    imageData.k(stampImage);
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle = (StampRectangle) rectangleData.d();
                if (stampRectangle != null) {
                    stampRectangle.setStrokeWidth(value);
                    rectangleData.k(stampRectangle);
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 polygonData = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp = (PolygonStamp) polygonData.d();
                if (polygonStamp != null) {
                    polygonStamp.radius = value;
                    polygonData.k(polygonStamp);
                }
                break;
            case 5:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 circleData2 = stampMakerActivity.getStampViewModel().selectedCircle;
                CircleStamp circleStamp2 = (CircleStamp) circleData2.d();
                if (circleStamp2 != null) {
                    circleStamp2.alpha = value;
                    circleData2.k(circleStamp2);
                }
                break;
            case 6:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData2 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle2 = (StampRectangle) rectangleData2.d();
                if (stampRectangle2 != null) {
                    stampRectangle2.setHeight(value);
                    rectangleData2.k(stampRectangle2);
                }
                break;
            case 7:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 imageData2 = stampMakerActivity.getStampViewModel().selectedImage;
                StampImage stampImage2 = (StampImage) imageData2.d();
                if (stampImage2 != null) {
                    stampImage2.rotation = value;
                    imageData2.k(stampImage2);
                }
                break;
            case 8:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 polygonData2 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp2 = (PolygonStamp) polygonData2.d();
                if (polygonStamp2 != null) {
                    polygonStamp2.sideCorner = value;
                    polygonData2.k(polygonStamp2);
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData3 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle3 = (StampRectangle) rectangleData3.d();
                if (stampRectangle3 != null) {
                    stampRectangle3.setWidth(value);
                    rectangleData3.k(stampRectangle3);
                }
                break;
            case 10:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData4 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle4 = (StampRectangle) rectangleData4.d();
                if (stampRectangle4 != null) {
                    stampRectangle4.setRotation(value);
                    rectangleData4.k(stampRectangle4);
                }
                break;
            case 11:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData5 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle5 = (StampRectangle) rectangleData5.d();
                if (stampRectangle5 != null) {
                    stampRectangle5.setCorner(value);
                    rectangleData5.k(stampRectangle5);
                }
                break;
            case 12:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 rectangleData6 = stampMakerActivity.getStampViewModel().selectedRectangle;
                StampRectangle stampRectangle6 = (StampRectangle) rectangleData6.d();
                if (stampRectangle6 != null) {
                    stampRectangle6.setAlpha(value);
                    rectangleData6.k(stampRectangle6);
                }
                break;
            // Every kind above 12, and any negative kind, falls here and sets polygon alpha.
            default:
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                androidx.lifecycle.w_2 polygonData3 = stampMakerActivity.getStampViewModel().selectedPolygon;
                PolygonStamp polygonStamp3 = (PolygonStamp) polygonData3.d();
                if (polygonStamp3 != null) {
                    polygonStamp3.alpha = value;
                    polygonData3.k(polygonStamp3);
                }
                break;
        }
    }
}
