/*
 * Inflates the filter screen's layout and looks up each of its views by id once, keeping them in
 * final fields so the activity never searches the tree again. The only way to build it is inflate,
 * which creates a new view tree on each call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.solmerel.signature.R;

/**
 * View binding of the scanner's filter screen (ApplyFilterActivity, layout activity_apply_filter).
 */
public final class ActivityApplyFilterBinding {
    public final View root;
    public final ImageView imagePreview;
    public final Slider slider;
    public final TextView valueText;
    public final View animationView;
    public final View animationBackground;
    public final View contentLayout;
    public final View backButton;
    public final View resetButton;
    public final View brightnessButton;
    public final View contrastButton;
    public final View sharpnessButton;
    public final View rotateButton;
    public final View doneButton;

    /**
     * Each lookup searches only this root. A field stays null when the layout has no view with
     * that id. A view whose type doesn't match its field, such as slider not being a Slider,
     * throws a ClassCastException here.
     */
    private ActivityApplyFilterBinding(View root) {
        this.root = root;
        imagePreview = root.findViewById(R.id.imagePreview);
        slider = root.findViewById(R.id.slider);
        valueText = root.findViewById(R.id.valueText);
        animationView = root.findViewById(R.id.animationView);
        animationBackground = root.findViewById(R.id.animationBackground);
        contentLayout = root.findViewById(R.id.contentLayout);
        backButton = root.findViewById(R.id.backButton);
        resetButton = root.findViewById(R.id.resetButton);
        brightnessButton = root.findViewById(R.id.brightnessButton);
        contrastButton = root.findViewById(R.id.contrastButton);
        sharpnessButton = root.findViewById(R.id.sharpnessButton);
        rotateButton = root.findViewById(R.id.rotateButton);
        doneButton = root.findViewById(R.id.doneButton);
    }

    public static ActivityApplyFilterBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and isn't attached, so the caller must attach it,
        // for example with setContentView(getRoot()).
        return new ActivityApplyFilterBinding(inflater.inflate(R.layout.activity_apply_filter, (ViewGroup) null, false));
    }

    public View getRoot() {
        return root;
    }
}
