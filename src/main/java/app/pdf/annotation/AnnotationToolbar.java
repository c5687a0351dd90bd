/*
 * Drives the annotation tool panel of the PDF editor: the constructor binds the buttons, swatches
 * and font list under root and wires their listeners, and selectTool then sets the panel up for
 * one tool. Each tool's color and size live in default SharedPreferences under keys built from its
 * button id (the id as text, and the id plus "_size"). selectTool reads them back and replays them
 * as clicks on the matching swatch and size view. Those clicks land in onClick and
 * highlightSelectedSize, which store the choice under selectedToolId and call refreshPdfView so
 * the hosting PDFViewActivity reloads its annotation settings. The seven size views are not found
 * under root; ColorPickerClickListener assigns them from its bottom sheet, so size replay needs
 * that sheet to have been opened.
 */
package app.pdf.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SpacingItemDecoration;
import app.fonts.FontsAdapter;
import state.AppState;
import app.pdf2.ToolContainerType;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.FontsFromServer.models.Font;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;

/**
 * Listens to its own nine color swatches through onClick. Every other control gets a separate
 * listener object that holds a reference to this toolbar.
 */
public final class AnnotationToolbar implements ToolVisibilityListener, View.OnClickListener {

    /**
     * Last color chosen by a swatch or by the sheet picker. selectTool changes it only through the
     * swatch click it replays.
     */
    public int selectedColor = Color.BLACK;
    public static boolean firstRun = true;

    public final View root;
    public final SharedPreferences prefs;
    /**
     * Optional receiver of color changes. Both the swatch handler and the sheet picker check it
     * for null before calling it, so it may stay unset.
     */
    public ToolbarListener colorListener;
    // Whether the tool's options panel is open.
    public boolean optionsVisible;
    /**
     * Set by selectTool for each known tool; an unknown id leaves the previous value.
     * ColorPickerClickListener also uses its enum name as a second preference key for a picked
     * color.
     */
    public ToolContainerType containerType = ToolContainerType.marker_container;

    /**
     * Same view as root. resetTopMargin and showColorPanel cast it to RelativeLayout and its
     * params to RelativeLayout.LayoutParams, so root must be a RelativeLayout placed in a
     * RelativeLayout parent.
     */
    public final View container;
    public final RelativeLayout optionsLayout;
    /**
     * Inline color strip shown by showColorPanel. Its picks go to a separate settings listener,
     * not to onClick.
     */
    public final ColorView colorView;

    public final RecyclerView fontList;
    public final LinearLayout fontListContainer;

    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;
    public final ImageView rotateButton;
    public final ImageView resetZoomButton;


    public final ImageButton clearButton;
    public final ImageButton undoButton;
    /**
     * Opens the color-and-size sheet. It is hidden whenever showColorPanel puts the inline
     * colorView in its place.
     */
    public final ImageButton sizeButton;
    public final ImageButton openPanelButton;
    public final ImageButton alignButton;
    public final ImageButton alignIndicatorButton;

    public final LinearLayout redColorLayout;
    public final ImageView redColorIndicator;
    public final LinearLayout yellowColorLayout;
    public final ImageView yellowColorIndicator;
    public final LinearLayout blueColorLayout;
    public final ImageView blueColorIndicator;
    public final LinearLayout greenColorLayout;
    public final ImageView greenColorIndicator;
    public final LinearLayout purpleColorLayout;
    public final ImageView purpleColorIndicator;
    public final LinearLayout cyanColorLayout;
    public final ImageView cyanColorIndicator;
    public final LinearLayout darkGreenColorLayout;
    public final ImageView darkGreenColorIndicator;
    public final LinearLayout whiteColorLayout;
    public final ImageView whiteColorIndicator;
    public final LinearLayout blackColorLayout;
    public final ImageView blackColorIndicator;
    /**
     * Row shown by selectTool for btnCrossMark, btnNoCross, btnDrawLine, btnCrop and btnFreeDraw.
     * setToolVisibility also hides it whenever the open-panel button is hidden.
     */
    public final LinearLayout hiddenOptionsLayout;

    /**
     * Size views and their indicators from the bottom sheet. They hold null until
     * ColorPickerClickListener assigns them when it opens the sheet. selectTool and
     * highlightSelectedSize both depend on them.
     */
    public LinearLayout firstToolLayout;
    public View firstToolIndicator;
    public LinearLayout secondToolLayout;
    public View secondToolIndicator;
    public LinearLayout thirdToolLayout;
    public View thirdToolIndicator;
    public LinearLayout fourthToolLayout;
    public View fourthToolIndicator;
    public LinearLayout fifthToolLayout;
    public View fifthToolIndicator;
    public LinearLayout sixthToolLayout;
    public View sixthToolIndicator;
    public LinearLayout seventhToolLayout;
    public View seventhToolIndicator;

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds the
     * toolbar. Each removeCallbacksAndMessages(null) call drops everything still queued on it.
     */
    public final Handler hideHandler = new Handler();
    /**
     * Read by ColorPickerClickListener to decide whether the sheet shows its hidden options row.
     */
    public boolean showOptionsView = false;
    /**
     * Button id of the current tool, and the key under which colors (the id as text) and sizes
     * (the id plus "_size") are stored. It is 0 until selectTool first runs.
     */
    public int selectedToolId;

    /**
     * Needs root's context to be an Activity that is also a LifecycleOwner, because the context is
     * cast to both for the fonts adapter and the fonts observer.
     */
    public AnnotationToolbar(View root) {
        ArrayList<Font> fonts = new ArrayList<>();
        this.root = root;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(root.getContext());
        this.container = root;
        LinearLayout markerSection = root.findViewById(R.id.toolsContainer);
        this.optionsLayout = root.findViewById(R.id.optionsLayout);
        this.colorView = root.findViewById(R.id.StartSnowView);
        // Font entries come from the app-private files/fonts folder, one Font per file name with
        // the name as slug. If that folder does not exist, the list gets four references to a
        // single placeholder Font whose slug is "1".
        File folder = root.getContext().getFilesDir();
        File directory = new File(folder, "fonts");
        if (!directory.exists()) {
            Font font = new Font();
            font.setSlug("1");
            fonts.add(font);
            fonts.add(font);
            fonts.add(font);
            fonts.add(font);
        } else {
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // the list then stays empty.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    Font f = new Font();
                    f.setSlug(file.getName());
                    fonts.add(f);
                }
            }
        }
        this.fontList = root.findViewById(R.id.fontListRecycler);
        this.fontListContainer = root.findViewById(R.id.fontListLayout);
        this.zoomInButton = root.findViewById(R.id.btnZoomIn);
        this.zoomOutButton = root.findViewById(R.id.btnZoomOut);
        this.rotateButton = root.findViewById(R.id.btnRotate);
        this.resetZoomButton = root.findViewById(R.id.btnReset);
        // Fonts scroll horizontally in a single row.
        fontList.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        fontList.addItemDecoration(new SpacingItemDecoration());
        zoomInButton.setOnClickListener(new FirstOptionToggleListener(this));
        rotateButton.setOnClickListener(new SecondOptionToggleListener(this));
        zoomOutButton.setOnClickListener(new ThirdOptionToggleListener(this));
        resetZoomButton.setOnClickListener(new OptionsApplyListener(this));
        FontsAdapter adapter = new FontsAdapter(fonts, new FontSelectionListener(this), (Activity) root.getContext());
        // The adapter is updated by an observer registered with the activity as lifecycle owner,
        // so later values of AppState.fontsResponse reach the list.
        AppState.fontsResponse.observe((LifecycleOwner) root.getContext(), new FontAndFingerprintObserver(0, adapter));
        fontList.setAdapter(adapter);
        this.clearButton = root.findViewById(R.id.btnClear);
        this.undoButton = root.findViewById(R.id.btnUndo);
        this.sizeButton = root.findViewById(R.id.btnStartSize);
        this.openPanelButton = root.findViewById(R.id.btnEnd);
        this.alignButton = root.findViewById(R.id.btnAlign);
        this.alignIndicatorButton = root.findViewById(R.id.btnAlignIndicator);
        MaterialButton doneButton = root.findViewById(R.id.btnApply);
        doneButton.setOnClickListener(new ModeClickListener(this));
        colorView.setColorViewListener(new SettingsChangeListener(this));
        // The size button opens ColorPickerClickListener's bottom sheet, which is where the size
        // views and their indicators come from.
        sizeButton.setOnClickListener(new ColorPickerClickListener(this, root));
        undoButton.setOnClickListener(new PanelToggleListener(this));
        clearButton.setOnClickListener(new PanelSwitchListener(this));
        openPanelButton.setOnClickListener(new SelreVioOpener(this, root));
        // Each swatch uses this toolbar as its click listener, and onClick tells them apart only
        // by view id.
        this.redColorLayout = root.findViewById(R.id.btnRed);
        this.redColorIndicator = root.findViewById(R.id.redIndicator);
        this.redColorLayout.setOnClickListener(this);
        this.yellowColorLayout = root.findViewById(R.id.btnYellow);
        this.yellowColorIndicator = root.findViewById(R.id.yellowIndicator);
        this.yellowColorLayout.setOnClickListener(this);
        this.blueColorLayout = root.findViewById(R.id.btnBlue);
        this.blueColorIndicator = root.findViewById(R.id.blueIndicator);
        this.blueColorLayout.setOnClickListener(this);
        this.greenColorLayout = root.findViewById(R.id.btnGreen);
        this.greenColorIndicator = root.findViewById(R.id.greenIndicator);
        this.greenColorLayout.setOnClickListener(this);
        this.purpleColorLayout = root.findViewById(R.id.btnPurple);
        this.purpleColorIndicator = root.findViewById(R.id.purpleIndicator);
        this.purpleColorLayout.setOnClickListener(this);
        this.cyanColorLayout = root.findViewById(R.id.btnCyan);
        this.cyanColorIndicator = root.findViewById(R.id.cyanIndicator);
        this.cyanColorLayout.setOnClickListener(this);
        this.darkGreenColorLayout = root.findViewById(R.id.btnDarkGreen);
        this.darkGreenColorIndicator = root.findViewById(R.id.darkGreenIndicator);
        this.darkGreenColorLayout.setOnClickListener(this);
        this.whiteColorLayout = root.findViewById(R.id.btnWhite);
        this.whiteColorIndicator = root.findViewById(R.id.whiteIndicator);
        this.whiteColorLayout.setOnClickListener(this);
        this.blackColorLayout = root.findViewById(R.id.btnBlack);
        this.blackColorIndicator = root.findViewById(R.id.blackIndicator);
        this.blackColorLayout.setOnClickListener(this);
        this.hiddenOptionsLayout = root.findViewById(R.id.hiddenLayout);
        hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onShow(DialogType dialogType) {
        // This ignores dialogType and always shows the toolbar.
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide(DialogType dialogType) {
        // Unlike onShow, this also drops queued hideHandler work before hiding. dismissOverlay
        // performs the same two steps.
        hideHandler.removeCallbacksAndMessages(null);
        root.setVisibility(View.GONE);
    }

    /**
     * Undoes the 110 top margin that showColorPanel sets. It throws ClassCastException unless
     * container is a RelativeLayout with RelativeLayout.LayoutParams.
     */
    public final void resetTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((RelativeLayout) container).getLayoutParams();
        params.topMargin = 0;
    }

    /**
     * Shows or hides tool controls in linked groups: hiding size also hides colorView, and hiding
     * the open-panel button also hides hiddenOptionsLayout. Undo and clear always switch together,
     * as do the two align buttons. Showing size does not bring colorView back; showColorPanel does
     * that.
     */
    public final void setToolVisibility(
            boolean showSize,
            boolean showOpenPanel,
            boolean showAlign,
            boolean showUndoClear,
            boolean... hideUndoClear) {

        if (hideUndoClear.length > 0 && hideUndoClear[0]) {
            undoButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }

        if (showUndoClear) {
            undoButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
            undoButton.setVisibility(View.GONE);
        }

        if (showSize) {
            sizeButton.setVisibility(View.VISIBLE);
        } else {
            sizeButton.setVisibility(View.GONE);
            colorView.setVisibility(View.GONE);
        }

        if (showOpenPanel) {
            openPanelButton.setVisibility(View.VISIBLE);
        } else {
            openPanelButton.setVisibility(View.GONE);
            hiddenOptionsLayout.setVisibility(View.GONE);
        }

        if (showAlign) {
            alignButton.setVisibility(View.VISIBLE);
            alignIndicatorButton.setVisibility(View.VISIBLE);
        } else {
            alignButton.setVisibility(View.GONE);
            alignIndicatorButton.setVisibility(View.GONE);
        }
    }

    public final void dismissOverlay() {
        hideHandler.removeCallbacksAndMessages(null);
        root.setVisibility(View.GONE);
    }

    /** The Apply button: opens or closes the tool's options. */
    public final void toggleEditMode() {
        optionsVisible = !optionsVisible;
        optionsLayout.setVisibility(optionsVisible ? View.VISIBLE : View.GONE);
    }

    /** Back to no tool shown (after saving). */
    public final void reset() {
        dismissOverlay();
    }

    /** Marks one item of the toolbar, found by id, as checked or not. */
    public final void setItemChecked(int itemId, boolean checked) {
        // An id that is not under root gives null and is ignored.
        View item = root.findViewById(itemId);
        if (item != null) {
            item.setSelected(checked);
        }
    }

    /**
     * Switches the panel to one tool. It closes the options panel, sets containerType, loads the
     * tool's stored color and size with per-tool defaults, sets control visibility, then replays
     * color and size as clicks. selectedToolId is assigned before those clicks because onClick and
     * highlightSelectedSize store under it. In the reverse order, the replayed values would be
     * written under the previous tool's key.
     */
    @SuppressLint("NonConstantResourceId")
    public final void selectTool(int buttonId) {
        // Fallbacks for cases that read no preference. For btnAddImage, btnStamp, btnShapes or an
        // unknown id, red matches the red swatch, so its replayed click also stores red under that
        // id. Size 1 selects the first size view.
        int color = Color.RED;
        int size = 1;
        selectedToolId = buttonId;
        optionsLayout.setVisibility(View.GONE);

        switch (buttonId) {
            case R.id.btnHighlighter:
                this.containerType = ToolContainerType.marker_container;
                // Like the other tools, these two read the id key, which palette clicks and the
                // sheet color picker both write.
                color = prefs.getInt(String.valueOf(buttonId), Color.parseColor("#FFFF00"));
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, false, false);
                // Must follow setToolVisibility. That call made sizeButton visible, and
                // showColorPanel hides it again and shows colorView with a 110 top margin.
                showColorPanel();
                break;

            case R.id.btnUnderline:
                this.containerType = ToolContainerType.under_line_container;
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, false, false);
                showColorPanel();
                break;

            case R.id.btnCancel:
                containerType = ToolContainerType.user_initials;
                color = prefs.getInt(String.valueOf(buttonId), Color.BLUE);
                // Sizes default to 5, which the size switch below maps to the third size view.
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(false, false, false, false);
                // Layouts without the inline color strip go back to a zero top margin.
                resetTopMargin();
                break;

            case R.id.btnFsignature:
                this.containerType = ToolContainerType.user_signature;
                color = prefs.getInt(String.valueOf(buttonId), Color.BLUE);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, true, false);
                resetTopMargin();
                break;

            case R.id.btnStrikeThrough:
                this.containerType = ToolContainerType.in_line_container;
                color = prefs.getInt(String.valueOf(buttonId), Color.RED);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, false, false);
                showColorPanel();
                break;

            case R.id.btnCrossMark:
                this.containerType = ToolContainerType.add_x_container;
                optionsLayout.setVisibility(View.VISIBLE);
                color = prefs.getInt(String.valueOf(buttonId), Color.RED);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.VISIBLE);
                setToolVisibility(true, true, false, false);
                resetTopMargin();
                break;

            case R.id.btnAddText:
                this.containerType = ToolContainerType.add_text_container;
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, false, true);
                showColorPanel();
                break;

            case R.id.btnDateField:
                this.containerType = ToolContainerType.add_date_container;
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.GONE);
                setToolVisibility(true, false, false, true);
                showColorPanel();
                break;

            case R.id.btnAddImage:
                this.containerType = ToolContainerType.add_image_container;
                setToolVisibility(true, false, true, false);
                resetTopMargin();
                break;

            case R.id.btnStamp:
                this.containerType = ToolContainerType.add_stamp_container;
                setToolVisibility(true, false, true, false);
                resetTopMargin();
                break;

            case R.id.btnShapes:
                this.containerType = ToolContainerType.add_shape_container;
                setToolVisibility(true, false, true, false);
                resetTopMargin();
                break;

            case R.id.btnNoCross:
                this.containerType = ToolContainerType.add_v_container;
                optionsLayout.setVisibility(View.VISIBLE);
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.VISIBLE);
                setToolVisibility(true, true, false, false);
                resetTopMargin();
                break;

            case R.id.btnDrawLine:
                this.containerType = ToolContainerType.add_line_container;
                optionsLayout.setVisibility(View.VISIBLE);
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.VISIBLE);
                setToolVisibility(true, true, false, false);
                resetTopMargin();
                break;

            case R.id.btnCrop:
                this.containerType = ToolContainerType.add_crop_container;
                optionsLayout.setVisibility(View.VISIBLE);
                color = prefs.getInt(String.valueOf(buttonId), Color.BLACK);
                size = prefs.getInt(String.valueOf(buttonId) + "_size", 5);
                hiddenOptionsLayout.setVisibility(View.VISIBLE);
                setToolVisibility(true, true, false, false);
                resetTopMargin();
                break;

            case R.id.btnFreeDraw:
                containerType = ToolContainerType.free_draw_container;
                optionsLayout.setVisibility(View.VISIBLE);
                color = prefs.getInt(String.valueOf(buttonId), Color.RED);
                // buttonId + "_size" builds the same key as String.valueOf(buttonId) + "_size".
                // This tool defaults to 3, the second size view.
                size = prefs.getInt(buttonId + "_size", 3);
                hiddenOptionsLayout.setVisibility(View.VISIBLE);
                setToolVisibility(true, true, false, false, true);
                resetTopMargin();
                break;

            default:
                break;
        }
        // Re-derives the flag from the panel's real visibility so that toggleEditMode flips from
        // the correct state. After btnCrop the flag is true, so the next toggle hides the panel;
        // after btnHighlighter it is false.
        optionsVisible = optionsLayout.getVisibility() == View.VISIBLE;

        View selectedColorView = null;
        // Exact ARGB match against the nine swatch colors. Color.RED, Color.BLUE and Color.BLACK
        // equal their parsed hex forms, so every default above hits a swatch. A sheet-picked color
        // outside the palette matches none, so no swatch click happens and the indicators and
        // selectedColor keep their previous state.
        if (Color.parseColor("#FF0000") == color) {
            selectedColorView = redColorLayout;
        } else if (Color.parseColor("#FFFF00") == color) {
            selectedColorView = yellowColorLayout;
        } else if (Color.parseColor("#0000FF") == color) {
            selectedColorView = blueColorLayout;
        } else if (Color.parseColor("#00FF00") == color) {
            selectedColorView = greenColorLayout;
        } else if (Color.parseColor("#800080") == color) {
            selectedColorView = purpleColorLayout;
        } else if (Color.parseColor("#00FFFF") == color) {
            selectedColorView = cyanColorLayout;
        } else if (Color.parseColor("#008000") == color) {
            selectedColorView = darkGreenColorLayout;
        } else if (Color.parseColor("#FFFFFF") == color) {
            selectedColorView = whiteColorLayout;
        } else if (Color.parseColor("#000000") == color) {
            selectedColorView = blackColorLayout;
        }

        if (selectedColorView != null) {
            // callOnClick runs this toolbar's onClick, which marks the swatch, notifies
            // colorListener, writes the same color under the tool id again and refreshes the PDF
            // view.
            selectedColorView.callOnClick();
        }

        // Stored sizes 1, 3, 5 … 13 pick the size view at position (size + 1) / 2; for example, 7
        // gives (7 + 1) / 2 = 4, the fourth view. Any other value keeps the first view.
        View selectedSizeView = firstToolLayout;
        switch (size) {
            case 1: selectedSizeView = firstToolLayout; break;
            case 3: selectedSizeView = secondToolLayout; break;
            case 5: selectedSizeView = thirdToolLayout; break;
            case 7: selectedSizeView = fourthToolLayout; break;
            case 9: selectedSizeView = fifthToolLayout; break;
            case 11: selectedSizeView = sixthToolLayout; break;
            case 13: selectedSizeView = seventhToolLayout; break;
        }
        // The size fields are null until the bottom sheet assigns them, and this check lets
        // selectTool run before that. A click reaches highlightSelectedSize through the listeners
        // the sheet attached.
        if (selectedSizeView != null) {
            selectedSizeView.callOnClick();
        }
    }

    /**
     * Walks from root's context through each ContextWrapper's base context, since root's context
     * may be a wrapper around the activity rather than the activity itself. Every PDFViewActivity
     * met on the way reloads its annotation settings, applies them to the current selection and
     * redraws its pdfView. If the chain holds none, nothing happens. The loop stops at the first
     * context that is not a ContextWrapper.
     */
    public final void refreshPdfView() {
        Context context = this.root.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof PDFViewActivity) {
                ((PDFViewActivity) context).pdfView.annotationHelper.reloadSettings();
                ((PDFViewActivity) context).pdfView.annotationHelper.applyToSelection();
                ((PDFViewActivity) context).pdfView.invalidate();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * Replaces the size button with the inline colorView and pushes container down by a 110-pixel
     * top margin. resetTopMargin sets the margin back to 0.
     */
    public final void showColorPanel() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((RelativeLayout) container).getLayoutParams();
        params.topMargin = 110;
        this.sizeButton.setVisibility(View.GONE);
        this.colorView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the id of a tapped size view. Each of the seven views gets the selected or the plain
     * circle background, and the n-th view means size 2n − 1 (1, 3, 5, 7, 9, 11 or 13). If the id
     * matches none, all seven get the plain background and 1 is stored. All seven fields are
     * dereferenced, so the sheet must have assigned them first.
     */
    public final void highlightSelectedSize(int selectedViewId) {
        int newSize = 1;

        if (this.firstToolLayout.getId() == selectedViewId) {
            this.firstToolLayout.setBackground(this.firstToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
        } else {
            this.firstToolLayout.setBackground(this.firstToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.secondToolLayout.getId() == selectedViewId) {
            this.secondToolLayout.setBackground(this.secondToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 3;
        } else {
            this.secondToolLayout.setBackground(this.secondToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.thirdToolLayout.getId() == selectedViewId) {
            this.thirdToolLayout.setBackground(this.thirdToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 5;
        } else {
            this.thirdToolLayout.setBackground(this.thirdToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.fourthToolLayout.getId() == selectedViewId) {
            this.fourthToolLayout.setBackground(this.fourthToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 7;
        } else {
            this.fourthToolLayout.setBackground(this.fourthToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.fifthToolLayout.getId() == selectedViewId) {
            this.fifthToolLayout.setBackground(this.fifthToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 9;
        } else {
            this.fifthToolLayout.setBackground(this.fifthToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.sixthToolLayout.getId() == selectedViewId) {
            this.sixthToolLayout.setBackground(this.sixthToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 11;
        } else {
            this.sixthToolLayout.setBackground(this.sixthToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        if (this.seventhToolLayout.getId() == selectedViewId) {
            this.seventhToolLayout.setBackground(this.seventhToolLayout.getContext().getDrawable(R.drawable.circle_indicator_background));
            newSize = 13;
        } else {
            this.seventhToolLayout.setBackground(this.seventhToolLayout.getContext().getDrawable(R.drawable.circle_not_background));
        }
        // Stores the size under the key selectTool reads; tool id 42 with the third view selected
        // stores 5 under "42_size".
        this.prefs.edit().putInt(selectedToolId + "_size", newSize).apply();
        refreshPdfView();
    }

    @Override
    public void onClick(View view) {
        hideHandler.removeCallbacksAndMessages(null);
        int selectedId = view.getId();
        // 4659 marks that no palette color was clicked
        int chosenColor = 4659;

        if (this.redColorLayout.getId() == selectedId) {
            this.redColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#FF0000");
        } else {
            this.redColorIndicator.setVisibility(View.GONE);
        }
        if (this.yellowColorLayout.getId() == selectedId) {
            this.yellowColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#FFFF00");
        } else {
            this.yellowColorIndicator.setVisibility(View.GONE);
        }
        if (this.blueColorLayout.getId() == selectedId) {
            this.blueColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#0000FF");
        } else {
            this.blueColorIndicator.setVisibility(View.GONE);
        }
        if (this.greenColorLayout.getId() == selectedId) {
            this.greenColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#00FF00");
        } else {
            this.greenColorIndicator.setVisibility(View.GONE);
        }
        if (this.purpleColorLayout.getId() == selectedId) {
            this.purpleColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#800080");
        } else {
            this.purpleColorIndicator.setVisibility(View.GONE);
        }
        if (this.cyanColorLayout.getId() == selectedId) {
            this.cyanColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#00FFFF");
        } else {
            this.cyanColorIndicator.setVisibility(View.GONE);
        }
        if (this.darkGreenColorLayout.getId() == selectedId) {
            this.darkGreenColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#008000");
        } else {
            this.darkGreenColorIndicator.setVisibility(View.GONE);
        }
        if (this.whiteColorLayout.getId() == selectedId) {
            this.whiteColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#FFFFFF");
        } else {
            this.whiteColorIndicator.setVisibility(View.GONE);
        }
        if (this.blackColorLayout.getId() == selectedId) {
            this.blackColorIndicator.setVisibility(View.VISIBLE);
            chosenColor = Color.parseColor("#000000");
        } else {
            this.blackColorIndicator.setVisibility(View.GONE);
        }

        if (chosenColor != 4659) {
            if (colorListener != null) {
                colorListener.onColorChanged(chosenColor);
            }
            selectedColor = chosenColor;
            // Only the tool id key is written here, the key selectTool reads back.
            prefs.edit().putInt(String.valueOf(selectedToolId), chosenColor).apply();
            refreshPdfView();
        }
    }
}
