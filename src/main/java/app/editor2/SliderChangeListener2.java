/*
 * Applies a shape slider's value to the element the view model holds as selected for that kind,
 * writes the same object back into its LiveData so observers run, then redraws the stamp view.
 * With nothing selected only the redraw happens.
 */
package app.editor2;

import com.google.android.material.slider.Slider;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampRectangle;

import shapes.CircleStamp;

/**
 * Shape sliders of the stamp maker: 9 the circle radius, 10 the rectangle's dash length, 11 the
 * polygon's dash length (0 = solid line).
 */
public final class SliderChangeListener2 implements Slider.OnChangeListener {
    public final int kind;
    public final StampMakerActivity activity;

    public SliderChangeListener2(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 9: {
                CircleStamp circle = activity.getStampViewModel().selectedCircle.getValue();
                if (circle != null) {
                    circle.radius = value;
                    // Setting the same instance again still notifies the LiveData's observers.
                    activity.getStampViewModel().selectedCircle.setValue(circle);
                }
                break;
            }
            case 10: {
                StampRectangle rectangle = activity.getStampViewModel().selectedRectangle.getValue();
                if (rectangle != null) {
                    rectangle.setStrokeDotted(value);
                    // A dash length of 0 turns dashing off, so the slider's lowest value means a
                    // solid line.
                    rectangle.setStokeDotted(value > 0f);
                    activity.getStampViewModel().selectedRectangle.setValue(rectangle);
                }
                break;
            }
            // Every kind other than 9 and 10 lands here, not only 11.
            default: {
                PolygonStamp polygon = activity.getStampViewModel().selectedPolygon.getValue();
                if (polygon != null) {
                    polygon.strokeDotted = value;
                    polygon.isStokeDotted = value > 0f;
                    activity.getStampViewModel().selectedPolygon.setValue(polygon);
                }
                break;
            }
        }
        // The redraw runs even when nothing was selected.
        activity.stampView.invalidate();
    }
}
