/*
 * Inflates activity_rotate_crop and keeps final references to the toolbar, crop view, tutorial
 * animation view, and action and tool buttons, each found once by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.solmerel.signature.R;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * View binding of the scanner's crop screen (RotateAndCropActivity, layout activity_rotate_crop).
 */
public final class RotateCropActivityBinding {
    public final View root;
    public final Toolbar toolbar;
    public final CropImageView cropImageView;
    public final View tutorialAnimation;
    public final View actionIcon;
    public final View firstToolButton;
    public final View secondToolButton;
    public final View thirdToolButton;
    public final View nextButton;

    /**
     * A missing id leaves its field null; toolbar and cropImageView throw ClassCastException if
     * their ids sit on views of other types.
     */
    private RotateCropActivityBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        cropImageView = root.findViewById(R.id.cropImageView);
        tutorialAnimation = root.findViewById(R.id.tutorialAnimation);
        actionIcon = root.findViewById(R.id.actionIcon);
        firstToolButton = root.findViewById(R.id.firstToolButton);
        secondToolButton = root.findViewById(R.id.secondToolButton);
        thirdToolButton = root.findViewById(R.id.thirdToolButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static RotateCropActivityBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so root layout params are only created once the tree is
        // attached.
        return new RotateCropActivityBinding(inflater.inflate(R.layout.activity_rotate_crop, (ViewGroup) null, false));
    }

    public View getRoot() {
        return root;
    }
}
