package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holder for the views of one settings layout; it only stores references, with no lookup or null
 * checks, so a null argument stays null.
 */
public final class SettingsLayoutViews {
    public final ImageView backImage;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final Button saveButton;
    public final ConstraintLayout sizeLayout;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout previewLayout;
    public final ConstraintLayout optionsLayout;
    public final TextInputEditText nameInput;
    public final SeekBar opacitySeekBar;
    public final ImageView previewImage;
    public final TextView titleText;
    public final ImageView closeImage;
    public final FrameLayout frameContainer;
    public final ImageView rotateImage;
    public final ImageView flipImage;
    public final ImageView deleteImage;
    public final LinearLayout topRow;
    public final LinearLayout middleRow;
    public final LinearLayout bottomRow;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ScrollView scrollContainer;
    public final ImageView zoomImage;
    public final ImageView cropImage;
    public final ImageView filterImage;
    public final Spinner widthSpinner;
    public final Spinner heightSpinner;
    public final Spinner unitSpinner;
    public final TextView widthLabel;
    public final TextView heightLabel;
    public final ImageView unitImage;
    public final TextView unitLabel;
    public final ImageView dropdownImage;
    public final MaterialToolbar toolbar;
    public final Button confirmButton;
    /**
     * Set from the last constructor argument, rootView.
     */
    public final RelativeLayout rootLayout;

    /**
     * The first parameter, rootLayout, is never stored. Many neighbouring parameters share a type
     * (the rotate, flip and delete ImageViews, three Spinners, five LinearLayouts), so swapping
     * two still compiles and silently puts views in the wrong fields; callers must follow this
     * order exactly.
     */
    public SettingsLayoutViews(RelativeLayout rootLayout, ImageView backImage,
                                RelativeLayout headerLayout, RelativeLayout contentLayout,
                                Button saveButton, ConstraintLayout sizeLayout,
                                CircularProgressIndicator progressIndicator, ConstraintLayout previewLayout,
                                ConstraintLayout optionsLayout, TextInputEditText nameInput,
                                SeekBar opacitySeekBar, ImageView previewImage,
                                TextView titleText, ImageView closeImage,
                                FrameLayout frameContainer, ImageView rotateImage,
                                ImageView flipImage, ImageView deleteImage,
                                LinearLayout topRow, LinearLayout middleRow,
                                LinearLayout bottomRow, LinearLayout leftColumn,
                                LinearLayout rightColumn, RelativeLayout leftPanel,
                                RelativeLayout rightPanel, ScrollView scrollContainer,
                                ImageView zoomImage, ImageView cropImage,
                                ImageView filterImage, Spinner widthSpinner,
                                Spinner heightSpinner, Spinner unitSpinner,
                                TextView widthLabel, TextView heightLabel,
                                ImageView unitImage, TextView unitLabel,
                                ImageView dropdownImage, MaterialToolbar toolbar,
                                Button confirmButton, RelativeLayout rootView) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.sizeLayout = sizeLayout;
        this.progressIndicator = progressIndicator;
        this.previewLayout = previewLayout;
        this.optionsLayout = optionsLayout;
        this.nameInput = nameInput;
        this.opacitySeekBar = opacitySeekBar;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.frameContainer = frameContainer;
        this.rotateImage = rotateImage;
        this.flipImage = flipImage;
        this.deleteImage = deleteImage;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollContainer = scrollContainer;
        this.zoomImage = zoomImage;
        this.cropImage = cropImage;
        this.filterImage = filterImage;
        this.widthSpinner = widthSpinner;
        this.heightSpinner = heightSpinner;
        this.unitSpinner = unitSpinner;
        this.widthLabel = widthLabel;
        this.heightLabel = heightLabel;
        this.unitImage = unitImage;
        this.unitLabel = unitLabel;
        this.dropdownImage = dropdownImage;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
    }
}
