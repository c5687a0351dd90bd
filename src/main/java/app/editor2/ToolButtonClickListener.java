/*
 * Routes a click on one of the stamp editor's tool buttons to the matching editing action on the
 * owning StampMakerActivity. The click handler compares the stored button with the activity's
 * tool-button fields one after another, and the first match picks the action. An action can reveal
 * and configure a slider, open a color-picker sheet or a bottom-sheet chooser, toggle a text style
 * on the StampView, recenter the stamp, or add a new element. Nearly all state it reads and writes
 * lives on the activity: sliders, stampView, stampAdapter, stampsRecyclerView, isRoundedText and
 * the view models. The activity must therefore have bound those fields before any button is
 * clicked. The font and stamp dialogs register LiveData observers and detach them again when
 * dismissed.
 */
package app.editor2;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks2.ActivityResultHandler;
import app.callbacks2.ActivityUpdateHandler;
import app.callbacks2.ResultDispatcher;
import app.dialogs.DialogDismissListener;
import app.signature2.TextStrokeDialog;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.CustomToolButton;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import fonts.FontListAdapter;
import cydevan.FontViewModel;
import cydevan.AssetUtils;
import com.solmerel.signature.StampMaker.stamp.FunctionObserver;
import stampeditor.StampSettingsViewModel;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.Iterator;

/**
 * One instance is built per tool button and holds only three final values, so it keeps no state
 * between clicks. Every click runs the same dispatch chain from the top against the activity's
 * current field values.
 */
public final class ToolButtonClickListener implements View.OnClickListener {
    /**
     * When true, each click first clears the highlight from all tool buttons and highlights this
     * one, before the action runs. Some branches below then change the highlight again, such as
     * the style toggles and the two text-area color pickers.
     */
    public final boolean selectButton;
    /**
     * Activity whose fields serve both as the dispatch table and as the target of each action. It
     * is held by a strong reference for as long as the listener is attached.
     */
    public final StampMakerActivity activity;
    /**
     * Button this listener was made for. It is compared with equals against the activity's tool
     * fields, which is an identity match unless CustomToolButton defines its own equals. So it
     * must be the very object the activity stores in the matching field.
     */
    public final CustomToolButton button;

    public ToolButtonClickListener(boolean selectButton, StampMakerActivity activity, CustomToolButton button) {
        this.selectButton = selectButton;
        this.activity = activity;
        this.button = button;
    }

    /**
     * The view argument is ignored; the stored button alone decides the branch. Each field read in
     * the chain is null-checked before its comparison, so reaching a late button needs every
     * earlier field in the chain to be bound. An unbound earlier field throws even though that
     * button was not clicked. Every matched branch returns or falls through to the text-editor
     * tail, so at most one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        int i = StampMakerActivity.initialValue;
        StampMakerActivity stampMakerActivity = this.activity;
        // The Kotlin Intrinsics check throws at once if the listener was built with a null
        // activity or button. It fails before any view is touched, not halfway through a branch.
        Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
        CustomToolButton customToolButton = this.button;
        Intrinsics.checkNotNullParameter(customToolButton, "$button");
        boolean shouldSelect = this.selectButton;
        // Selection is moved before the action, so a dialog opened below already shows this button
        // highlighted. The bold, italic, underline and strike-through branches overwrite it
        // afterwards with the style's real state.
        if (shouldSelect) {
            stampMakerActivity.deselectAllToolButtons();
            customToolButton.setSelectedState(true);
        }
        CustomToolButton imageFillColor = stampMakerActivity.imageFillColor;
        // A null field means the activity never assigned it. Intrinsics then throws
        // UninitializedPropertyAccessException carrying the given name, and the following throw
        // null only tells the Java compiler that the branch ends there. The same guard precedes
        // each field read below.
        if (imageFillColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageFillColor");
            throw null;
        }
        // Image fill color closes the open sliders and then shows a fresh ColorPickerSheet. The
        // tag string given to show is what tells the several color-picker calls in this method
        // apart in the fragment manager.
        if (customToolButton.equals(imageFillColor)) {
            stampMakerActivity.hideAllSliders();
            ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "circlefillcolor");
            return;
        }
        CustomToolButton imageWidth = stampMakerActivity.imageWidth;
        if (imageWidth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageWidth");
            throw null;
        }
        // This is the slider pattern most tools below follow: close sliders with hideAllSliders,
        // make one slider VISIBLE, then let an activity setup method configure it. Because the
        // visibility change comes after hideAllSliders, that call cannot hide the slider just
        // opened.
        if (customToolButton.equals(imageWidth)) {
            stampMakerActivity.hideAllSliders();
            View imageWidthSlider = stampMakerActivity.imageWidthSlider;
            if (imageWidthSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageWidthSlider");
                throw null;
            }
            imageWidthSlider.setVisibility(View.VISIBLE);
            stampMakerActivity.setupImageWidthSlider();
            return;
        }
        CustomToolButton imageAlpha = stampMakerActivity.imageAlpha;
        if (imageAlpha == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageAlpha");
            throw null;
        }
        // Image alpha uses the same three-step slider pattern, with setupImageAlphaSlider
        // providing the range and change handling.
        if (customToolButton.equals(imageAlpha)) {
            stampMakerActivity.hideAllSliders();
            View imageAlphaSlider = stampMakerActivity.imageAlphaSlider;
            if (imageAlphaSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageAlphaSlider");
                throw null;
            }
            imageAlphaSlider.setVisibility(View.VISIBLE);
            stampMakerActivity.setupImageAlphaSlider();
            return;
        }
        CustomToolButton imageRotate = stampMakerActivity.imageRotate;
        if (imageRotate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageRotate");
            throw null;
        }
        // Image rotation follows the same order; setupImageRotateSlider configures the slider only
        // after it is visible.
        if (customToolButton.equals(imageRotate)) {
            stampMakerActivity.hideAllSliders();
            View imageRotateSlider = stampMakerActivity.imageRotateSlider;
            if (imageRotateSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageRotateSlider");
                throw null;
            }
            imageRotateSlider.setVisibility(View.VISIBLE);
            stampMakerActivity.setupImageRotateSlider();
            return;
        }
        CustomToolButton textFont = stampMakerActivity.textFontButton;
        if (textFont == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textFont");
            throw null;
        }
        // Font selection builds a new BottomSheetDialog on each click, so the dialog's views and
        // observers never carry over from an earlier opening.
        if (customToolButton.equals(textFont)) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(stampMakerActivity);
            View dialogView = stampMakerActivity.getLayoutInflater().inflate(R.layout.dialog_font_selection, (ViewGroup) null);
            bottomSheetDialog.setContentView(dialogView);
            SearchView searchView = (SearchView) dialogView.findViewById(R.id.searchView);
            TextView fontFamilyView = (TextView) dialogView.findViewById(R.id.tv_font_families);
            TextView typefaceView = (TextView) dialogView.findViewById(R.id.tv_typeface);
            RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rvFonts);
            // The font family names come from a string-array resource. ArraysKt.toList turns them
            // into the List the adapter takes, alongside the session view model whose font
            // LiveData is observed below.
            String[] stringArray = stampMakerActivity.getResources().getStringArray(R.array.font_families);
            Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
            FontListAdapter fontListAdapter = new FontListAdapter(ArraysKt.toList(stringArray), stampMakerActivity.getSessionViewModel());
            recyclerView.setAdapter(fontListAdapter);
            // A vertical, non-reversed LinearLayoutManager lists the fonts top to bottom, with the
            // dashed decoration drawn between rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(stampMakerActivity, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DashedDividerDecoration());
            // The search listener is handed the same adapter the RecyclerView shows, so queries
            // act on the visible list.
            searchView.setOnQueryTextListener(new FontSearchListener(fontListAdapter));
            // Two observers are built up front and kept in locals because the dismiss listener
            // needs these exact instances to remove them. The first wraps a handler holding the
            // family label, the second one holding the activity and the typeface label.
            FunctionObserver fontFamilyObserver = new FunctionObserver(new ActivityUpdateHandler(6, fontFamilyView));
            FunctionObserver typefaceObserver = new FunctionObserver(new ActivityResultHandler(4, stampMakerActivity, typefaceView));
            // Both are observed with the activity as lifecycle owner. LiveData hands an active
            // observer the current value straight away, so the labels fill in as soon as the
            // dialog opens.
            stampMakerActivity.getSessionViewModel().getFontFamily().observe(stampMakerActivity, fontFamilyObserver);
            stampMakerActivity.getSessionViewModel().getTypeface().observe(stampMakerActivity, typefaceObserver);
            // Removing the observers on dismiss matters because they are bound to the activity's
            // lifecycle, not the dialog's. Without it, each opening would leave two more observers
            // updating labels of closed dialogs until the activity is destroyed.
            bottomSheetDialog.setOnDismissListener(dialog -> {
                stampMakerActivity.getSessionViewModel().getFontFamily().removeObserver(fontFamilyObserver);
                stampMakerActivity.getSessionViewModel().getTypeface().removeObserver(typefaceObserver);
            });
            bottomSheetDialog.show();
            // The curve-direction switch is hidden after the sheet is shown. Most text tools hide
            // it the same way, and only the curve-direction button shows it.
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton shadowTextButton = stampMakerActivity.shadowTextButton;
        if (shadowTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shadowTextButton");
            throw null;
        }
        // Text shadow closes the sliders and opens the activity's shared stamp options sheet. The
        // circle, polygon, image and rectangle shadow branches below do the same.
        if (customToolButton.equals(shadowTextButton)) {
            stampMakerActivity.hideAllSliders();
            stampMakerActivity.showStampOptionsSheet();
            return;
        }
        CustomToolButton strokeTextButton = stampMakerActivity.strokeTextButton;
        if (strokeTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeTextButton");
            throw null;
        }
        // TextStrokeDialog is passed its own getTag(), which is read before the fragment is added.
        // A Fragment returns null from getTag until it is added, so the dialog is shown with a
        // null tag.
        if (customToolButton.equals(strokeTextButton)) {
            TextStrokeDialog textStrokeDialog = new TextStrokeDialog();
            textStrokeDialog.show(stampMakerActivity.getSupportFragmentManager(), textStrokeDialog.getTag());
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton backgroundColorPicker = stampMakerActivity.backgroundColorPicker;
        if (backgroundColorPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundColorPicker");
            throw null;
        }
        // Background color opens the picker under the same tag as the text color branch below. It
        // then clears all highlights and marks only the picker button through View.setSelected,
        // replacing the selection made at the top of onClick.
        if (customToolButton.equals(backgroundColorPicker)) {
            ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "stampTextColor");
            stampMakerActivity.deselectAllToolButtons();
            CustomToolButton pickerButton = stampMakerActivity.backgroundColorPicker;
            if (pickerButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundColorPicker");
                throw null;
            }
            pickerButton.setSelected(true);
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            // The text spacing slider is set GONE explicitly before hideAllSliders runs, so it
            // ends hidden whether or not hideAllSliders covers it.
            textSpacingSlider.setVisibility(View.GONE);
            stampMakerActivity.hideAllSliders();
            return;
        }
        CustomToolButton textColorPicker = stampMakerActivity.textColorPicker;
        if (textColorPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
            throw null;
        }
        // Text color repeats the background color steps with the same "stampTextColor" tag, and
        // afterwards highlights the text color picker instead.
        if (customToolButton.equals(textColorPicker)) {
            ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "stampTextColor");
            stampMakerActivity.deselectAllToolButtons();
            CustomToolButton pickerButton = stampMakerActivity.textColorPicker;
            if (pickerButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textColorPicker");
                throw null;
            }
            pickerButton.setSelected(true);
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            textSpacingSlider.setVisibility(View.GONE);
            stampMakerActivity.hideAllSliders();
            return;
        }
        CustomToolButton boldTextButton = stampMakerActivity.boldTextButton;
        if (boldTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boldTextButton");
            throw null;
        }
        // Bold is a toggle: it reads the current flag, writes its negation, then reads the flag
        // back to set the button's highlight. For example, when bold is false, setTextBold(true)
        // runs and the button becomes selected; a second click reverses both.
        if (customToolButton.equals(boldTextButton)) {
            StampView stampView = stampMakerActivity.stampView;
            if (stampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView.setTextBold(!stampView.isTextBold());
            // The field is read and null-checked a second time, so the highlight follows whatever
            // the view reports after setTextBold, not the value that was requested.
            StampView updatedStampView = stampMakerActivity.stampView;
            if (updatedStampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            customToolButton.setSelectedState(updatedStampView.isTextBold());
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton italicTextButton = stampMakerActivity.italicTextButton;
        if (italicTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("italicTextButton");
            throw null;
        }
        // Italic uses the same flip-then-read-back toggle as bold, keeping the button highlight
        // equal to StampView's italic flag.
        if (customToolButton.equals(italicTextButton)) {
            StampView stampView = stampMakerActivity.stampView;
            if (stampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView.setTextItalic(!stampView.isTextItalic());
            StampView updatedStampView = stampMakerActivity.stampView;
            if (updatedStampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            customToolButton.setSelectedState(updatedStampView.isTextItalic());
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton underlineTextButton = stampMakerActivity.underlineTextButton;
        if (underlineTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
            throw null;
        }
        // Underline toggles the same way. The rounded-text path at the end of onClick hides this
        // button, so this branch is reachable only while it is shown for straight text.
        if (customToolButton.equals(underlineTextButton)) {
            StampView stampView = stampMakerActivity.stampView;
            if (stampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView.setTextUnderline(!stampView.isTextUnderline());
            StampView updatedStampView = stampMakerActivity.stampView;
            if (updatedStampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            customToolButton.setSelectedState(updatedStampView.isTextUnderline());
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton strikeThroughTextButton = stampMakerActivity.strikeThroughTextButton;
        if (strikeThroughTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
            throw null;
        }
        // Strike-through toggles like underline. It is likewise hidden for rounded text and shown
        // again for straight text by the tail of onClick.
        if (customToolButton.equals(strikeThroughTextButton)) {
            StampView stampView = stampMakerActivity.stampView;
            if (stampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView.setTextStrikeThrough(!stampView.isTextStrikeThrough());
            StampView updatedStampView = stampMakerActivity.stampView;
            if (updatedStampView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            customToolButton.setSelectedState(updatedStampView.isTextStrikeThrough());
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton textSpacingButton = stampMakerActivity.textSpacingButton;
        if (textSpacingButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textSpacingButton");
            throw null;
        }
        if (customToolButton.equals(textSpacingButton)) {
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            textSpacingSlider.setVisibility(View.VISIBLE);
            stampMakerActivity.hideAllSliders();
            return;
        }
        CustomToolButton textSizeButton = stampMakerActivity.textSizeButton;
        if (textSizeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textSizeButton");
            throw null;
        }
        // Text size controls the five text controls directly instead of calling hideAllSliders. It
        // shows the size slider and hides the spacing, radius, arc and rotate sliders and the
        // curve switch, so only one text slider is open afterwards.
        if (customToolButton.equals(textSizeButton)) {
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            textSpacingSlider.setVisibility(View.GONE);
            View textSizeSlider = stampMakerActivity.textSizeSlider;
            if (textSizeSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                throw null;
            }
            textSizeSlider.setVisibility(View.VISIBLE);
            View textRadiusSlider = stampMakerActivity.textRadiusSlider;
            if (textRadiusSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                throw null;
            }
            textRadiusSlider.setVisibility(View.GONE);
            View textArcSlider = stampMakerActivity.textArcSlider;
            if (textArcSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                throw null;
            }
            textArcSlider.setVisibility(View.GONE);
            View textRotateSlider = stampMakerActivity.textRotateSlider;
            if (textRotateSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                throw null;
            }
            textRotateSlider.setVisibility(View.GONE);
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton textRadiusButton = stampMakerActivity.textRadiusButton;
        if (textRadiusButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textRadiusButton");
            throw null;
        }
        // Text radius mirrors the size branch but leaves the radius slider as the only visible
        // text slider, and it also closes the curve-direction switch.
        if (customToolButton.equals(textRadiusButton)) {
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            textSpacingSlider.setVisibility(View.GONE);
            View textSizeSlider = stampMakerActivity.textSizeSlider;
            if (textSizeSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                throw null;
            }
            textSizeSlider.setVisibility(View.GONE);
            View textRadiusSlider = stampMakerActivity.textRadiusSlider;
            if (textRadiusSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                throw null;
            }
            textRadiusSlider.setVisibility(View.VISIBLE);
            View textArcSlider = stampMakerActivity.textArcSlider;
            if (textArcSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                throw null;
            }
            textArcSlider.setVisibility(View.GONE);
            View textRotateSlider = stampMakerActivity.textRotateSlider;
            if (textRotateSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                throw null;
            }
            textRotateSlider.setVisibility(View.GONE);
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch != null) {
                curveSwitch.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton selectStampsToolButton = stampMakerActivity.selectStampsToolButton;
        if (selectStampsToolButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectStampsToolButton");
            throw null;
        }
        // Stamp selection builds a fresh bottom sheet holding a lock switch, a horizontal stamp
        // list and category tabs. The list and its adapter are stored on the activity rather than
        // in locals, so the activity can reach them after this method returns.
        if (customToolButton.equals(selectStampsToolButton)) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(stampMakerActivity);
            View dialogView = stampMakerActivity.getLayoutInflater().inflate(R.layout.dialog_stamp_selection, (ViewGroup) null);
            bottomSheetDialog.setContentView(dialogView);
            Switch lockSwitch = (Switch) dialogView.findViewById(R.id.lock_stamps_switch);
            // areEqual against Boolean.TRUE treats a null stampsLocked value the same as false, so
            // the switch starts unchecked until a lock value has been set.
            lockSwitch.setChecked(Intrinsics.areEqual(stampMakerActivity.getStampViewModel().stampsLocked.getValue(), Boolean.TRUE));
            lockSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(0, stampMakerActivity));
            // These activity fields are overwritten on each opening. The logo branch below also
            // replaces stampAdapter, so the activity's adapter is whichever chooser was opened
            // last.
            stampMakerActivity.stampsRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rvStamps);
            // The selection listener gets the lock switch and the dialog as well as the activity,
            // so a pick can consult the switch and act on this particular sheet.
            stampMakerActivity.stampAdapter = new StampAdapter(new StampSelectListener(stampMakerActivity, lockSwitch, bottomSheetDialog, 0));
            // The field is read back just after being assigned, so the null check passes unless
            // findViewById found no rvStamps view in the inflated layout.
            RecyclerView stampsRecyclerView = stampMakerActivity.stampsRecyclerView;
            if (stampsRecyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampRecyclerView");
                throw null;
            }
            stampsRecyclerView.setLayoutManager(new LinearLayoutManager(stampMakerActivity, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView stampsList = stampMakerActivity.stampsRecyclerView;
            if (stampsList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampRecyclerView");
                throw null;
            }
            StampAdapter stampAdapter = stampMakerActivity.stampAdapter;
            if (stampAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                throw null;
            }
            stampsList.setAdapter(stampAdapter);
            View tabView = dialogView.findViewById(R.id.tab_layout);
            Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(...)");
            TabLayout tabLayout = (TabLayout) tabView;
            // Four category titles come from string resources in a fixed order: image, emoji,
            // text, effects. The tab order follows that list.
            Iterator it = CollectionsKt.listOf(new String[]{stampMakerActivity.getString(R.string.stamp_category_image), stampMakerActivity.getString(R.string.stamp_category_emoji), stampMakerActivity.getString(R.string.stamp_category_text), stampMakerActivity.getString(R.string.stamp_category_effects)}).iterator();
            while (it.hasNext()) {
                String title = (String) it.next();
                Intrinsics.checkNotNullExpressionValue(title, "next(...)");
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(title);
                // The second argument is true only when the layout has no tabs yet, so just the
                // first added tab, the image category, starts selected. If the inflated layout
                // already held tabs, none of the added ones would be selected.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
            // The stamps observer holds the activity and the tab layout. It is observed under the
            // activity's lifecycle and detached on dismiss, so closed sheets stop receiving stamp
            // updates.
            FunctionObserver stampsObserver = new FunctionObserver(new ActivityResultHandler(3, stampMakerActivity, tabLayout));
            AssetUtils.INSTANCE.getStamps().observe(stampMakerActivity, stampsObserver);
            bottomSheetDialog.setOnDismissListener(dialog -> AssetUtils.INSTANCE.getStamps().removeObserver(stampsObserver));
            bottomSheetDialog.show();
            return;
        }
        CustomToolButton textCurveDirectionButton = stampMakerActivity.textCurveDirectionButton;
        if (textCurveDirectionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textCurveDirectionButton");
            throw null;
        }
        if (customToolButton.equals(textCurveDirectionButton)) {
            View curveSwitch = stampMakerActivity.switchTextCurveDirection;
            if (curveSwitch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
            // This toggles the direction
            // switch between shown and removed from the layout. The other text tools set it to
            // GONE, so it closes whenever a different text tool is used.
            if (curveSwitch.getVisibility() == View.VISIBLE) {
                View visibleSwitch = stampMakerActivity.switchTextCurveDirection;
                if (visibleSwitch != null) {
                    visibleSwitch.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                    throw null;
                }
            }
            // Reached when the switch was INVISIBLE or GONE, which makes it VISIBLE. The other
            // text tools set it GONE again when used.
            View hiddenSwitch = stampMakerActivity.switchTextCurveDirection;
            if (hiddenSwitch != null) {
                hiddenSwitch.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchTextCurveDirection");
                throw null;
            }
        }
        CustomToolButton rotateTextButton = stampMakerActivity.rotateTextButton;
        if (rotateTextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rotateTextButton");
            throw null;
        }
        // Text rotation hides the spacing, size, radius and arc sliders and shows only the rotate
        // slider. Unlike the size and radius branches, it leaves the curve-direction switch as it
        // was.
        if (customToolButton.equals(rotateTextButton)) {
            View textSpacingSlider = stampMakerActivity.textSpacingSlider;
            if (textSpacingSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSpacingSlider");
                throw null;
            }
            textSpacingSlider.setVisibility(View.GONE);
            View textSizeSlider = stampMakerActivity.textSizeSlider;
            if (textSizeSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textSizeSlider");
                throw null;
            }
            textSizeSlider.setVisibility(View.GONE);
            View textRadiusSlider = stampMakerActivity.textRadiusSlider;
            if (textRadiusSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textRadiusSlider");
                throw null;
            }
            textRadiusSlider.setVisibility(View.GONE);
            View textArcSlider = stampMakerActivity.textArcSlider;
            if (textArcSlider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textArcSlider");
                throw null;
            }
            textArcSlider.setVisibility(View.GONE);
            View textRotateSlider = stampMakerActivity.textRotateSlider;
            if (textRotateSlider != null) {
                textRotateSlider.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textRotateSlider");
                throw null;
            }
        }
        CustomToolButton addTextToolButton = stampMakerActivity.addTextToolButton;
        if (addTextToolButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addTextToolButton");
            throw null;
        }
        // Add text and add rounded text both skip this block and go to the tail of onClick. Every
        // other button enters the nested chain for shapes, logos and templates.
        if (!customToolButton.equals(addTextToolButton)) {
            CustomToolButton addRoundedTextToolButton = stampMakerActivity.addRoundedTextToolButton;
            if (addRoundedTextToolButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addRoundedTextToolButton");
                throw null;
            }
            if (!customToolButton.equals(addRoundedTextToolButton)) {
                CustomToolButton addCircleToolButton = stampMakerActivity.addCircleToolButton;
                if (addCircleToolButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addCircleToolButton");
                    throw null;
                }
                // Adding a circle or an oval only calls the activity's add method. No sliders are
                // closed and no highlight changes here beyond the one made at the top.
                if (customToolButton.equals(addCircleToolButton)) {
                    stampMakerActivity.addCircleStamp();
                    return;
                }
                CustomToolButton addOvalToolButton = stampMakerActivity.addOvalToolButton;
                if (addOvalToolButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addOvalToolButton");
                    throw null;
                }
                if (customToolButton.equals(addOvalToolButton)) {
                    stampMakerActivity.addOvalStamp();
                    return;
                }
                CustomToolButton circleShadow = stampMakerActivity.circleShadow;
                if (circleShadow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleShadow");
                    throw null;
                }
                // Circle, polygon and image shadow all close the sliders and open the same stamp
                // options sheet, so one sheet serves every element type.
                if (customToolButton.equals(circleShadow)) {
                    stampMakerActivity.hideAllSliders();
                    stampMakerActivity.showStampOptionsSheet();
                    return;
                }
                CustomToolButton polygonShadow = stampMakerActivity.polygonShadowButton;
                if (polygonShadow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonShadow");
                    throw null;
                }
                if (customToolButton.equals(polygonShadow)) {
                    stampMakerActivity.hideAllSliders();
                    stampMakerActivity.showStampOptionsSheet();
                    return;
                }
                CustomToolButton imageShadow = stampMakerActivity.imageShadow;
                if (imageShadow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageShadow");
                    throw null;
                }
                if (customToolButton.equals(imageShadow)) {
                    stampMakerActivity.hideAllSliders();
                    stampMakerActivity.showStampOptionsSheet();
                    return;
                }
                CustomToolButton polygonAlpha = stampMakerActivity.polygonAlpha;
                if (polygonAlpha == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonAlpha");
                    throw null;
                }
                // Polygon alpha spans 0 to 255, the range of an 8-bit alpha value. Old change
                // listeners are cleared before the new one is added; otherwise each opening would
                // stack another handler and one drag would apply the change several times.
                if (customToolButton.equals(polygonAlpha)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.polygonAlphaSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    Slider slider = stampMakerActivity.polygonAlphaSlider;
                    if (slider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonAlphaSlider");
                        throw null;
                    }
                    slider.setValueFrom(0.0f);
                    slider.setValueTo(255.0f);
                    slider.clearOnChangeListeners();
                    slider.addOnChangeListener(new StampEditSliderListener(13, stampMakerActivity));
                    return;
                }
                CustomToolButton circleAlphaButton = stampMakerActivity.circleAlphaButton;
                if (circleAlphaButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleAlphaButton");
                    throw null;
                }
                // Circle alpha uses the activity's setup method rather than setting the range
                // inline as the polygon alpha branch does.
                if (customToolButton.equals(circleAlphaButton)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.circleAlphaSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circleAlphaSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    stampMakerActivity.setupCircleAlphaSlider();
                    return;
                }
                CustomToolButton circleStrokeColor = stampMakerActivity.circleStrokeColor;
                if (circleStrokeColor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleStrokeColor");
                    throw null;
                }
                // Circle stroke and fill colors show the picker first and close sliders after,
                // each under its own fragment tag.
                if (customToolButton.equals(circleStrokeColor)) {
                    ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "circleStokecolor");
                    stampMakerActivity.hideAllSliders();
                    return;
                }
                CustomToolButton circleFillColor = stampMakerActivity.circleFillColor;
                if (circleFillColor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleFillColor");
                    throw null;
                }
                if (customToolButton.equals(circleFillColor)) {
                    ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "circleFillcolor");
                    stampMakerActivity.hideAllSliders();
                    return;
                }
                CustomToolButton circleRadius = stampMakerActivity.circleRadius;
                if (circleRadius == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleRadius");
                    throw null;
                }
                // Circle radius sets the slider's lower bound to 3 and derives the upper bound
                // from the stamp view's current width.
                if (customToolButton.equals(circleRadius)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.circleRadiusSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    Slider slider = stampMakerActivity.circleRadiusSlider;
                    if (slider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circleradiusSlider");
                        throw null;
                    }
                    slider.setValueFrom(3.0f);
                    View stampView = stampMakerActivity.stampView;
                    if (stampView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // The bound uses integer division before the subtraction: a 601-pixel-wide
                    // view gives 601 / 2 = 300, minus 10, so the limit is 290.0f. Material's
                    // Slider requires valueFrom below valueTo, so with the lower bound of 3 the
                    // view must be at least 28 pixels wide: 28 / 2 - 10 = 4.
                    slider.setValueTo((float) (stampView.getWidth() / 2) - 10);
                    // The listener is replaced each time this tool is opened.
                    slider.clearOnChangeListeners();
                    slider.addOnChangeListener(new SliderChangeListener2(9, stampMakerActivity));
                    return;
                }
                CustomToolButton circleStroke = stampMakerActivity.circleStroke;
                if (circleStroke == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circleStroke");
                    throw null;
                }
                if (customToolButton.equals(circleStroke)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.circleStrokeSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("circlestokeSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    stampMakerActivity.setupCircleStrokeSlider();
                    return;
                }
                CustomToolButton polygonStrokeButton = stampMakerActivity.polygonStrokeButton;
                if (polygonStrokeButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygontrokeButton");
                    throw null;
                }
                // Polygon stroke width uses the same slider pattern, with setupPolygonStrokeSlider
                // handling range and listener.
                if (customToolButton.equals(polygonStrokeButton)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.polygonStrokeSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonstrokeSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    stampMakerActivity.setupPolygonStrokeSlider();
                    return;
                }
                CustomToolButton polygonRadiusButton = stampMakerActivity.polygonRadiusButton;
                if (polygonRadiusButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonradiusButton");
                    throw null;
                }
                // Polygon radius follows the same order: close sliders, reveal this slider, then
                // run its activity setup method.
                if (customToolButton.equals(polygonRadiusButton)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.polygonRadiusSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonradiusSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    stampMakerActivity.setupPolygonRadiusSlider();
                    return;
                }
                CustomToolButton polygonAlignButton = stampMakerActivity.polygonAlignButton;
                if (polygonAlignButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonalign");
                    throw null;
                }
                // Polygon align moves the stamp's center to the middle of the stamp view. Integer
                // halves are used, so a 1081 by 641 view gives the center (540, 320).
                if (customToolButton.equals(polygonAlignButton)) {
                    stampMakerActivity.hideAllSliders();
                    StampSettingsViewModel stampViewModel = stampMakerActivity.getStampViewModel();
                    View widthSource = stampMakerActivity.stampView;
                    if (widthSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    int width = widthSource.getWidth() / 2;
                    View heightSource = stampMakerActivity.stampView;
                    if (heightSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    int height = heightSource.getHeight() / 2;
                    // stampPosition is read as a raw MutableLiveData, so its value is cast to
                    // StampPosition here.
                    androidx.lifecycle.MutableLiveData positionData = stampViewModel.stampPosition;
                    StampPosition stampPosition = (StampPosition) positionData.getValue();
                    // The stored StampPosition is changed in place and then set again. LiveData
                    // notifies its observers on every setValue, even with the same object, so this
                    // is what reports the new center. When no position has been set yet, the click
                    // only closes the sliders.
                    if (stampPosition != null) {
                        stampPosition.center = new PointF(width, height);
                        positionData.setValue(stampPosition);
                        return;
                    }
                    return;
                }
                CustomToolButton polygonLineBreak = stampMakerActivity.polygonLineBreakButton;
                if (polygonLineBreak == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonLineBreak");
                    throw null;
                }
                // Polygon line break opens the dotted polygon slider through the usual three
                // steps.
                if (customToolButton.equals(polygonLineBreak)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.dottedPolygonSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dottedPolygonSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    stampMakerActivity.setupDottedPolygonSlider();
                    return;
                }
                CustomToolButton polygonRotateButton = stampMakerActivity.polygonRotateButton;
                if (polygonRotateButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonRotateButton");
                    throw null;
                }
                // Polygon rotation sets a 0 to 360 range here. It adds no change listener and
                // clears none, so the slider keeps whatever listeners it already has.
                if (customToolButton.equals(polygonRotateButton)) {
                    stampMakerActivity.hideAllSliders();
                    View sliderView = stampMakerActivity.polygonRotationSlider;
                    if (sliderView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonrotationSlider");
                        throw null;
                    }
                    sliderView.setVisibility(View.VISIBLE);
                    Slider slider = stampMakerActivity.polygonRotationSlider;
                    if (slider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonrotationSlider");
                        throw null;
                    }
                    slider.setValueFrom(0.0f);
                    slider.setValueTo(360.0f);
                    return;
                }
                CustomToolButton polygonStrokeColorButton = stampMakerActivity.polygonStrokeColorButton;
                if (polygonStrokeColorButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("polygonStrokeColorButton");
                    throw null;
                }
                // Polygon stroke color and polygon fill color both skip this block and drop to the
                // code after it, so both open the picker under the same "PolygonStokecolor" tag.
                if (!customToolButton.equals(polygonStrokeColorButton)) {
                    CustomToolButton polygonFillColorButton = stampMakerActivity.polygonFillColorButton;
                    if (polygonFillColorButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("polygonFillColorButton");
                        throw null;
                    }
                    if (!customToolButton.equals(polygonFillColorButton)) {
                        CustomToolButton polygonSideButton = stampMakerActivity.polygonSideButton;
                        if (polygonSideButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("polygonsideButton");
                            throw null;
                        }
                        // Polygon side count and side corner each reveal their slider and leave
                        // range and listener to the activity's setup methods.
                        if (customToolButton.equals(polygonSideButton)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.polygonSideCountSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("polygonsidecountSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            stampMakerActivity.setupPolygonSideCountSlider();
                            return;
                        }
                        CustomToolButton polygonSideCornerButton = stampMakerActivity.polygonSideCornerButton;
                        if (polygonSideCornerButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("polygonsideCornerButton");
                            throw null;
                        }
                        if (customToolButton.equals(polygonSideCornerButton)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.polygonSideCornerSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("polygonsidecornerSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            stampMakerActivity.setupPolygonSideCornerSlider();
                            return;
                        }
                        CustomToolButton circleLineBreak = stampMakerActivity.circleLineBreak;
                        if (circleLineBreak == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("circleLineBreak");
                            throw null;
                        }
                        if (customToolButton.equals(circleLineBreak)) {
                            stampMakerActivity.hideAllSliders();
                            stampMakerActivity.setupDottedPolygonSlider();
                            View sliderView = stampMakerActivity.dottedRadiusSlider;
                            if (sliderView != null) {
                                sliderView.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dottedradiusSlider1");
                                throw null;
                            }
                        }
                        CustomToolButton addRectangleToolButton = stampMakerActivity.addRectangleToolButton;
                        if (addRectangleToolButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addRectangleToolButton");
                            throw null;
                        }
                        // Adding a rectangle or a polygon, like circle and oval, goes straight to
                        // the activity's add method.
                        if (customToolButton.equals(addRectangleToolButton)) {
                            stampMakerActivity.addRectangleStamp();
                            return;
                        }
                        CustomToolButton addPolygonButton = stampMakerActivity.addPolygonButton;
                        if (addPolygonButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addPolygonButton");
                            throw null;
                        }
                        if (customToolButton.equals(addPolygonButton)) {
                            stampMakerActivity.addPolygonStamp();
                            return;
                        }
                        CustomToolButton addLogoToolButton = stampMakerActivity.addLogoToolButton;
                        if (addLogoToolButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addLogoToolButton");
                            throw null;
                        }
                        // Logo selection reuses the stamp-selection list id and replaces the
                        // activity's stampAdapter. Its item listener is given the activity and
                        // this dialog.
                        if (customToolButton.equals(addLogoToolButton)) {
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(stampMakerActivity);
                            View dialogView = stampMakerActivity.getLayoutInflater().inflate(R.layout.dialog_logo_selection, (ViewGroup) null);
                            View listView = dialogView.findViewById(R.id.rvStamps);
                            Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
                            RecyclerView logoRecyclerView = (RecyclerView) listView;
                            stampMakerActivity.stampAdapter = new StampAdapter(new ResultDispatcher(stampMakerActivity, bottomSheetDialog, 3));
                            logoRecyclerView.setLayoutManager(new LinearLayoutManager(stampMakerActivity, LinearLayoutManager.HORIZONTAL, false));
                            StampAdapter stampAdapter = stampMakerActivity.stampAdapter;
                            if (stampAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampAdapter");
                                throw null;
                            }
                            logoRecyclerView.setAdapter(stampAdapter);
                            // Logos are observed under the activity's lifecycle, so the observer
                            // stays registered after this sheet is dismissed until that lifecycle
                            // ends.
                            AssetUtils.INSTANCE.getLogos().observe(stampMakerActivity, new FunctionObserver(new StampObserverCallback(5, stampMakerActivity)));
                            bottomSheetDialog.setContentView(dialogView);
                            bottomSheetDialog.show();
                            return;
                        }
                        CustomToolButton addShapeToolButton = stampMakerActivity.addShapeToolButton;
                        if (addShapeToolButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addShapeToolButton");
                            throw null;
                        }
                        // Shape options shows a sheet with a close button and four header buttons.
                        // Two listener classes each serve two of the buttons, told apart by their
                        // integer argument, and each one receives the dialog.
                        if (customToolButton.equals(addShapeToolButton)) {
                            stampMakerActivity.getClass();
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(stampMakerActivity);
                            View dialogView = stampMakerActivity.getLayoutInflater().inflate(R.layout.layout_rectangle_shape_options, (ViewGroup) null);
                            View closeView = dialogView.findViewById(R.id.closeButton);
                            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
                            ((Button) closeView).setOnClickListener(new DialogDismissListener(bottomSheetDialog, 14));
                            View firstOption = dialogView.findViewById(R.id.headerCloseButton);
                            Intrinsics.checkNotNullExpressionValue(firstOption, "findViewById(...)");
                            ((CustomToolButton) firstOption).setOnClickListener(new OptionClickListener(stampMakerActivity, bottomSheetDialog, 0));
                            View secondOption = dialogView.findViewById(R.id.headerCloseButton2);
                            Intrinsics.checkNotNullExpressionValue(secondOption, "findViewById(...)");
                            ((CustomToolButton) secondOption).setOnClickListener(new ShapeOptionClickListener(stampMakerActivity, bottomSheetDialog, 0));
                            View thirdOption = dialogView.findViewById(R.id.headerCloseButton3);
                            Intrinsics.checkNotNullExpressionValue(thirdOption, "findViewById(...)");
                            ((CustomToolButton) thirdOption).setOnClickListener(new OptionClickListener(stampMakerActivity, bottomSheetDialog, 1));
                            View fourthOption = dialogView.findViewById(R.id.headerCloseButton4);
                            Intrinsics.checkNotNullExpressionValue(fourthOption, "findViewById(...)");
                            ((CustomToolButton) fourthOption).setOnClickListener(new ShapeOptionClickListener(stampMakerActivity, bottomSheetDialog, 1));
                            bottomSheetDialog.setContentView(dialogView);
                            bottomSheetDialog.show();
                            return;
                        }
                        CustomToolButton rectangleStroke = stampMakerActivity.rectangleStroke;
                        if (rectangleStroke == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleStroke");
                            throw null;
                        }
                        // Rectangle stroke width and corner radius follow the usual slider pattern
                        // with their own activity setup methods.
                        if (customToolButton.equals(rectangleStroke)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleStrokeSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectanglestrokeSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            stampMakerActivity.setupRectangleStrokeSlider();
                            return;
                        }
                        CustomToolButton rectangleRadius = stampMakerActivity.rectangleRadius;
                        if (rectangleRadius == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleRadius");
                            throw null;
                        }
                        if (customToolButton.equals(rectangleRadius)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleRadiusSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleradiusSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            stampMakerActivity.setupRectangleRadiusSlider();
                            return;
                        }
                        CustomToolButton rectangleHeight = stampMakerActivity.rectangleHeight;
                        if (rectangleHeight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleHeight");
                            throw null;
                        }
                        // From here the checks use Intrinsics.areEqual, which calls equals on the
                        // clicked button, so the matching works the same as in the earlier equals
                        // calls.
                        if (Intrinsics.areEqual(customToolButton, rectangleHeight)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleHeightSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleraHieghtSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            stampMakerActivity.setupRectangleHeightSlider();
                            return;
                        }
                        CustomToolButton rectangleRotate = stampMakerActivity.rectangleRotate;
                        if (rectangleRotate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleRotate");
                            throw null;
                        }
                        // Rectangle rotation spans 0 to 360. It replaces any earlier change
                        // listener with a fresh StampEditSliderListener, so repeated openings
                        // leave a single handler.
                        if (Intrinsics.areEqual(customToolButton, rectangleRotate)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleRotationSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            Slider slider = stampMakerActivity.rectangleRotationSlider;
                            if (slider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleRotationSlider");
                                throw null;
                            }
                            slider.setValueFrom(0.0f);
                            slider.setValueTo(360.0f);
                            slider.clearOnChangeListeners();
                            slider.addOnChangeListener(new StampEditSliderListener(10, stampMakerActivity));
                            return;
                        }
                        CustomToolButton rectangleAlpha = stampMakerActivity.rectangleAlpha;
                        if (rectangleAlpha == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleAlpha");
                            throw null;
                        }
                        // Rectangle alpha spans 0 to 255 like polygon alpha and swaps in its own
                        // StampEditSliderListener after clearing the old ones.
                        if (Intrinsics.areEqual(customToolButton, rectangleAlpha)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleAlphaSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            Slider slider = stampMakerActivity.rectangleAlphaSlider;
                            if (slider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectangleAlphaSlider");
                                throw null;
                            }
                            slider.setValueFrom(0.0f);
                            slider.setValueTo(255.0f);
                            slider.clearOnChangeListeners();
                            slider.addOnChangeListener(new StampEditSliderListener(12, stampMakerActivity));
                            return;
                        }
                        CustomToolButton rectangleStrokeColor = stampMakerActivity.rectangleStrokeColor;
                        if (rectangleStrokeColor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleStrokeColor");
                            throw null;
                        }
                        // Rectangle stroke and fill colors use their own picker tags and close the
                        // sliders after the sheet is shown.
                        if (Intrinsics.areEqual(customToolButton, rectangleStrokeColor)) {
                            ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "RectangleStokecolor");
                            stampMakerActivity.hideAllSliders();
                            return;
                        }
                        CustomToolButton rectangleFillColor = stampMakerActivity.rectangleFillColor;
                        if (rectangleFillColor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleFillColor");
                            throw null;
                        }
                        if (Intrinsics.areEqual(customToolButton, rectangleFillColor)) {
                            ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "RectangleFillColor");
                            stampMakerActivity.hideAllSliders();
                            return;
                        }
                        CustomToolButton rectangleLineBreak = stampMakerActivity.rectangleLineBreak;
                        if (rectangleLineBreak == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleLineBreak");
                            throw null;
                        }
                        // Rectangle line break also gets a 0 to 360 range. It is given a
                        // SliderChangeListener2, the same class the circle radius branch uses,
                        // with a different integer argument.
                        if (Intrinsics.areEqual(customToolButton, rectangleLineBreak)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleLineBreakSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            Slider slider = stampMakerActivity.rectangleLineBreakSlider;
                            if (slider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectanglerLineBreakSlider");
                                throw null;
                            }
                            slider.setValueFrom(0.0f);
                            slider.setValueTo(360.0f);
                            slider.clearOnChangeListeners();
                            slider.addOnChangeListener(new SliderChangeListener2(10, stampMakerActivity));
                            return;
                        }
                        CustomToolButton rectangleCorner = stampMakerActivity.rectangleCorner;
                        if (rectangleCorner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleCorner");
                            throw null;
                        }
                        // Rectangle corner gets a 0 to 360 range and a fresh
                        // StampEditSliderListener after the old ones are cleared.
                        if (Intrinsics.areEqual(customToolButton, rectangleCorner)) {
                            stampMakerActivity.hideAllSliders();
                            View sliderView = stampMakerActivity.rectangleCornerSlider;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                                throw null;
                            }
                            sliderView.setVisibility(View.VISIBLE);
                            Slider slider = stampMakerActivity.rectangleCornerSlider;
                            if (slider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rectanglecornerRaduisSlider");
                                throw null;
                            }
                            slider.setValueFrom(0.0f);
                            slider.setValueTo(360.0f);
                            slider.clearOnChangeListeners();
                            slider.addOnChangeListener(new StampEditSliderListener(11, stampMakerActivity));
                            return;
                        }
                        CustomToolButton rectangleShadow = stampMakerActivity.rectangleShadow;
                        if (rectangleShadow == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rectangleShadow");
                            throw null;
                        }
                        // Rectangle shadow opens the shared stamp options sheet like the other
                        // shadow tools.
                        if (Intrinsics.areEqual(customToolButton, rectangleShadow)) {
                            stampMakerActivity.hideAllSliders();
                            stampMakerActivity.showStampOptionsSheet();
                            return;
                        }
                        CustomToolButton selectStampsTemplateToolButton = stampMakerActivity.selectStampsTemplateToolButton;
                        if (selectStampsTemplateToolButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectStampsTemplateToolButton");
                            throw null;
                        }
                        // Template selection fills a four-column grid with the file names found
                        // under the templates/stamppreviews asset folder. Picks go to a
                        // LoadTemplateTask that is handed the activity and this dialog.
                        if (Intrinsics.areEqual(customToolButton, selectStampsTemplateToolButton)) {
                            stampMakerActivity.getClass();
                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(stampMakerActivity);
                            View dialogView = stampMakerActivity.getLayoutInflater().inflate(R.layout.dialog_font_selection_template, (ViewGroup) null);
                            View closeView = dialogView.findViewById(R.id.closeButton);
                            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
                            Button closeButton = (Button) closeView;
                            View gridView = dialogView.findViewById(R.id.rvGridList);
                            Intrinsics.checkNotNullExpressionValue(gridView, "findViewById(...)");
                            RecyclerView templateRecyclerView = (RecyclerView) gridView;
                            FontAdapter fontAdapter = null;
                            String[] list;
                            try {
                                // AssetManager.list throws the checked IOException, which onClick
                                // cannot declare, so sneakyThrow passes it on unchanged to the
                                // caller.
                                list = stampMakerActivity.getAssets().list("templates/stamppreviews");
                            } catch (IOException e) {
                                throw sneakyThrow(e);
                            }
                            // If list returns null, fontAdapter stays null and the grid is given a
                            // null adapter, so the sheet opens with an empty grid.
                            if (list != null) {
                                fontAdapter = new FontAdapter(stampMakerActivity, list, new LoadTemplateTask(stampMakerActivity, bottomSheetDialog));
                            }
                            templateRecyclerView.setLayoutManager(new GridLayoutManager(stampMakerActivity, 4));
                            templateRecyclerView.setAdapter(fontAdapter);
                            closeButton.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 13));
                            bottomSheetDialog.setContentView(dialogView);
                            bottomSheetDialog.show();
                            return;
                        }
                        // Reached only when the button matched no field in the chain. Nothing
                        // happens apart from the highlight change made at the top of onClick.
                        return;
                    }
                }
                // Reached only for the polygon stroke-color and fill-color buttons, so both share
                // this picker tag.
                ColorPickerSheet.newInstance().show(stampMakerActivity.getSupportFragmentManager(), "PolygonStokecolor");
                stampMakerActivity.hideAllSliders();
                return;
            }
        }
        // Reached only for add text and add rounded text, so the comparison below is what tells
        // the two apart.
        CustomToolButton addRoundedTextToolButton = stampMakerActivity.addRoundedTextToolButton;
        if (addRoundedTextToolButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addRoundedTextToolButton");
            throw null;
        }
        // The rounded-text flag is written to the activity before showTextEditor runs, so it is
        // already set when the editor opens.
        boolean isRounded = Intrinsics.areEqual(customToolButton, addRoundedTextToolButton);
        stampMakerActivity.isRoundedText = isRounded;
        // Rounded text hides the underline and strike-through buttons. Straight text sets them
        // VISIBLE again, so switching from rounded back to straight text brings them back.
        if (isRounded) {
            View underlineView = stampMakerActivity.underlineTextButton;
            if (underlineView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                throw null;
            }
            underlineView.setVisibility(View.GONE);
            View strikeThroughView = stampMakerActivity.strikeThroughTextButton;
            if (strikeThroughView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                throw null;
            }
            strikeThroughView.setVisibility(View.GONE);
        } else {
            View underlineView = stampMakerActivity.underlineTextButton;
            if (underlineView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("underlineTextButton");
                throw null;
            }
            underlineView.setVisibility(View.VISIBLE);
            View strikeThroughView = stampMakerActivity.strikeThroughTextButton;
            if (strikeThroughView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("strikeThroughTextButton");
                throw null;
            }
            strikeThroughView.setVisibility(View.VISIBLE);
        }
        // Both add-text buttons end here and open the text editor with an empty string.
        stampMakerActivity.showTextEditor("");
    }

    // Lets a checked exception pass on unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the generic cast is erased, so
        // the checked exception is thrown as it is, with no wrapping and no cast check. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees that the branch ends and list is always assigned after the try.
        throw (T) thrown;
    }
}
