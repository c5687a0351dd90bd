/*
 * Holds the views of the activity_watermark layout: inflate creates the layout without a parent,
 * and bind looks up each view by id under the given root. Forty-one views go through the
 * constructor into final fields; the rest are assigned afterwards to public mutable fields. No
 * lookup result is checked, so an id missing from the layout leaves its field null, while a view
 * of the wrong type fails bind with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.solmerel.signature.R;

public final class SecondaryLayoutViews {
    /**
     * The final fields below are fixed when bind returns; each holds exactly what findViewById
     * returned for its id, possibly null.
     */
    public final ImageView backImage;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final Button saveButton;
    /**
     * primaryCard and secondaryCard are CardView fields, which SettingsLayoutViews does not have;
     * bind looks them up by primary_card and secondary_card.
     */
    public final CardView primaryCard;
    public final CardView secondaryCard;
    public final ConstraintLayout sizeLayout;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout previewLayout;
    public final ConstraintLayout optionsLayout;
    /**
     * nameInput is a TextInputEditText, so the view under name_input must be that class or a
     * subclass for bind to succeed.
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
    /**
     * The five rows and columns are LinearLayouts, while leftPanel and rightPanel are
     * RelativeLayouts; the layout's views must match these types.
     */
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
    /**
     * The spinners, labels and the unit and dropdown images are plain lookups; bind does no setup
     * on any of them.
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
     * The layout root returned by getRoot; it is the same object bind casts and passes twice.
     */
    public final RelativeLayout rootLayout;

    /**
     * Parameters come in bind's lookup order. The root field is taken from the last parameter,
     * rootView, and bind passes the same root for both outerLayout and rootView.
     */
    public SecondaryLayoutViews(RelativeLayout outerLayout, ImageView backImage, RelativeLayout headerLayout, RelativeLayout contentLayout, Button saveButton, CardView primaryCard, CardView secondaryCard, ConstraintLayout sizeLayout, CircularProgressIndicator progressIndicator, ConstraintLayout previewLayout, ConstraintLayout optionsLayout, TextInputEditText nameInput, SeekBar opacitySeekBar, ImageView previewImage, TextView titleText, ImageView closeImage, FrameLayout frameContainer, ImageView rotateImage, ImageView flipImage, ImageView deleteImage, LinearLayout topRow, LinearLayout middleRow, LinearLayout bottomRow, LinearLayout leftColumn, LinearLayout rightColumn, RelativeLayout leftPanel, RelativeLayout rightPanel, ScrollView scrollContainer, ImageView zoomImage, ImageView cropImage, ImageView filterImage, Spinner widthSpinner, Spinner heightSpinner, Spinner unitSpinner, TextView widthLabel, TextView heightLabel, ImageView unitImage, TextView unitLabel, ImageView dropdownImage, MaterialToolbar toolbar, Button confirmButton, RelativeLayout rootView) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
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


    // Views the screen (WatermarkActivity) reads besides the constructor's ones.
    public LinearLayout layoutTileOption;
    /**
     * These fields are not final: bind fills them after construction, so an instance built through
     * the constructor alone leaves them null.
     */
    public LinearLayout layoutSingleOption;
    public LinearLayout layoutGridOption;
    public LinearLayout textStyleOption;
    public LinearLayout imageStyleOption;
    /**
     * watermarkTextInput is typed EditText, so whatever sits under watermark_text_input must be an
     * EditText or a subclass.
     */
    public EditText watermarkTextInput;
    /**
     * Fields typed View accept any view class, so their lookups cannot fail on type and can only
     * come back null.
     */
    public View doneButton;
    public View applyButton;
    public View textOptionLayout;
    public View imageOptionLayout;
    public View pickFileLayout;
    public View pickFileIcon;
    public View pickFileCard;
    /**
     * pickFileCard and changeFileCard are plain View fields; bind does not check which class the
     * layout uses for them.
     */
    public View changeFileCard;
    public View selectFileIcon;
    public View startPagePlus;
    public View startPageMinus;
    public View endPagePlus;
    public View endPageMinus;
    /**
     * gravitySpinner, opacitySpinner and sizeSpinner are separate from the three size spinners
     * held in final fields above.
     */
    public Spinner gravitySpinner;
    public Spinner opacitySpinner;
    public Spinner sizeSpinner;
    /**
     * seekBar is a second SeekBar, distinct from the final opacitySeekBar.
     */
    public SeekBar seekBar;
    public View emptyStateLayout;
    public View editorScrollView;
    /**
     * customStampImage and customStampLabel need an ImageView and a TextView under their ids.
     */
    public ImageView customStampImage;
    public TextView customStampLabel;
    /**
     * startPageText and endPageText are TextViews, while the plus and minus controls beside them
     * are held only as View.
     */
    public TextView startPageText;
    public TextView endPageText;
    /**
     * The btn_size, btn_opacity and btn_rotation images are typed ImageView, so the type cast
     * applies to them as well.
     */
    public ImageView btnSize;
    public ImageView btnOpacity;
    public ImageView btnRotation;
    public View watermarkRoot;

    /** The layout's root view. */
    public RelativeLayout getRoot() {
        // Returns the field filled from the constructor's last argument.
        return rootLayout;
    }

    public static SecondaryLayoutViews inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied until the
        // caller attaches the returned root.
        return bind(inflater.inflate(R.layout.activity_watermark, null, false));
    }

    /** root is the layout's RelativeLayout root; every other view is looked up by its id. */
    public static SecondaryLayoutViews bind(View root) {
        // The cast to RelativeLayout throws ClassCastException if the root is another view type;
        // that root is passed twice, as outerLayout and as rootView.
        SecondaryLayoutViews views = new SecondaryLayoutViews(
                (RelativeLayout) root,
                root.findViewById(R.id.back_image),
                root.findViewById(R.id.header_layout),
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.save_button),
                root.findViewById(R.id.primary_card),
                root.findViewById(R.id.secondary_card),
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
        // The mutable fields are assigned only after the constructor returns, one lookup per id,
        // each searching the whole tree under root.
        views.layoutTileOption = root.findViewById(R.id.layout_tile_option);
        views.layoutSingleOption = root.findViewById(R.id.layout_single_option);
        views.layoutGridOption = root.findViewById(R.id.layout_grid_option);
        views.textStyleOption = root.findViewById(R.id.text_style_option);
        views.imageStyleOption = root.findViewById(R.id.image_style_option);
        // Generic findViewById infers EditText here, so a view of another class under this id
        // throws at this assignment.
        views.watermarkTextInput = root.findViewById(R.id.watermark_text_input);
        views.doneButton = root.findViewById(R.id.done_button);
        views.applyButton = root.findViewById(R.id.apply_button);
        views.textOptionLayout = root.findViewById(R.id.text_option_layout);
        views.imageOptionLayout = root.findViewById(R.id.image_option_layout);
        views.pickFileLayout = root.findViewById(R.id.pick_file_layout);
        views.pickFileIcon = root.findViewById(R.id.pick_file_icon);
        views.pickFileCard = root.findViewById(R.id.pick_file_card);
        views.changeFileCard = root.findViewById(R.id.change_file_card);
        views.selectFileIcon = root.findViewById(R.id.select_file_icon);
        views.startPagePlus = root.findViewById(R.id.start_page_plus);
        views.startPageMinus = root.findViewById(R.id.start_page_minus);
        views.endPagePlus = root.findViewById(R.id.end_page_plus);
        views.endPageMinus = root.findViewById(R.id.end_page_minus);
        // Typed Spinner lookups: each fails at assignment if the view under its id is not a
        // Spinner.
        views.gravitySpinner = root.findViewById(R.id.gravity_spinner);
        views.opacitySpinner = root.findViewById(R.id.opacity_spinner);
        views.sizeSpinner = root.findViewById(R.id.size_spinner);
        views.seekBar = root.findViewById(R.id.seek_bar);
        views.emptyStateLayout = root.findViewById(R.id.empty_state_layout);
        views.editorScrollView = root.findViewById(R.id.editor_scroll_view);
        views.customStampImage = root.findViewById(R.id.custom_stamp_image);
        views.customStampLabel = root.findViewById(R.id.custom_stamp_label);
        views.startPageText = root.findViewById(R.id.start_page_text);
        views.endPageText = root.findViewById(R.id.end_page_text);
        views.btnSize = root.findViewById(R.id.btn_size);
        views.btnOpacity = root.findViewById(R.id.btn_opacity);
        views.btnRotation = root.findViewById(R.id.btn_rotation);
        // watermark_root is searched under root like every other id; if it is the root's own id,
        // findViewById returns root itself.
        views.watermarkRoot = root.findViewById(R.id.watermark_root);
        return views;
    }
}
