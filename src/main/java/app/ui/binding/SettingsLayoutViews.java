/*
 * Holds the views of the activity_pdf_watermark layout: inflate creates the layout without a
 * parent, and bind finds each view by id under the given root. Thirty-nine views go through the
 * constructor into final fields, and four more are set afterwards on mutable View fields. One
 * lookup, save_button, is made inside the parent of confirm_button rather than from root, so
 * confirm_button must exist for bind to finish.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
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
import com.solmerel.signature.R;

public final class SettingsLayoutViews {
    /**
     * Final fields hold exactly what findViewById returned, so any id absent from the layout
     * leaves its field null.
     */
    public final ImageView backImage;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    /**
     * saveButton is found from confirm_button's parent, not from root; see bind.
     */
    public final Button saveButton;
    public final ConstraintLayout sizeLayout;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout previewLayout;
    public final ConstraintLayout optionsLayout;
    /**
     * nameInput needs a TextInputEditText under name_input, or the typed lookup throws
     * ClassCastException during bind.
     */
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
    /**
     * leftPanel is a LinearLayout here, while SecondaryLayoutViews types its field of the same
     * name as a RelativeLayout, so the two holders are not interchangeable over one layout.
     */
    public final LinearLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ScrollView scrollContainer;
    /**
     * zoomImage, cropImage and filterImage must be ImageViews in the layout, since bind's typed
     * lookups cast to the parameter types.
     */
    public final ImageView zoomImage;
    public final ImageView cropImage;
    public final ImageView filterImage;
    /**
     * The three spinners and their labels are only looked up; bind sets no adapter or listener on
     * any view.
     */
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
     * The layout root returned by getRoot, taken from the constructor's last parameter.
     */
    public final RelativeLayout rootLayout;

    /**
     * Parameters follow bind's lookup order. The field rootLayout is filled from the last
     * parameter, rootView, not from the first parameter of the same name; bind passes the same
     * root for both.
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
                                LinearLayout rightColumn, LinearLayout leftPanel,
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

    // Views the screen reads besides the constructor's ones.
    public View emptyLayout;
    /**
     * These four are plain View fields filled after construction, so they accept any view class
     * and stay null until bind sets them.
     */
    public View editorLayout;
    public View addImage;
    public View watermarkRoot;

    /** The layout's root view. */
    public RelativeLayout getRoot() {
        // Returns the root that bind was given.
        return rootLayout;
    }

    public static SettingsLayoutViews inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout parameters take effect only once the
        // caller attaches it.
        return bind(inflater.inflate(R.layout.activity_pdf_watermark, null, false));
    }

    /** root is the layout's RelativeLayout root; every other view is looked up by its id. */
    public static SettingsLayoutViews bind(View root) {
        // Casting root to RelativeLayout fails for any other root type. save_button is searched
        // only within the parent of confirm_button: if confirm_button is missing, getParent() is
        // called on null and bind throws NullPointerException, and a save_button outside that
        // parent's subtree gives null. For example, with both buttons children of one bottom bar,
        // the lookup climbs to the bar and finds save_button there.
        SettingsLayoutViews views = new SettingsLayoutViews(
                (RelativeLayout) root,
                root.findViewById(R.id.back_image),
                root.findViewById(R.id.header_layout),
                root.findViewById(R.id.content_layout),
                ((View) root.findViewById(R.id.confirm_button).getParent()).findViewById(R.id.save_button),
                root.findViewById(R.id.size_layout),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.preview_layout),
                root.findViewById(R.id.options_layout),
                root.findViewById(R.id.name_input),
                root.findViewById(R.id.opacity_seek_bar),
                root.findViewById(R.id.preview_image),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.close_image),
                root.findViewById(R.id.frame_container),
                root.findViewById(R.id.rotate_image),
                root.findViewById(R.id.flip_image),
                root.findViewById(R.id.delete_image),
                root.findViewById(R.id.top_row),
                root.findViewById(R.id.middle_row),
                root.findViewById(R.id.bottom_row),
                root.findViewById(R.id.left_column),
                root.findViewById(R.id.right_column),
                root.findViewById(R.id.left_panel),
                root.findViewById(R.id.right_panel),
                root.findViewById(R.id.scroll_container),
                root.findViewById(R.id.zoom_image),
                root.findViewById(R.id.crop_image),
                root.findViewById(R.id.filter_image),
                root.findViewById(R.id.width_spinner),
                root.findViewById(R.id.height_spinner),
                root.findViewById(R.id.unit_spinner),
                root.findViewById(R.id.width_label),
                root.findViewById(R.id.height_label),
                root.findViewById(R.id.unit_image),
                root.findViewById(R.id.unit_label),
                root.findViewById(R.id.dropdown_image),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.confirm_button),
                (RelativeLayout) root);
        // Assigned after construction, each by its own lookup from root, in no required order.
        views.emptyLayout = root.findViewById(R.id.empty_layout);
        views.editorLayout = root.findViewById(R.id.editor_layout);
        views.addImage = root.findViewById(R.id.add_image);
        // If watermark_root is the root's own id, findViewById returns root itself, since a view's
        // lookup checks its own id first.
        views.watermarkRoot = root.findViewById(R.id.watermark_root);
        return views;
    }
}
