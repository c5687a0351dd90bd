/*
 * Drives the fill-and-sign toolbar, and reacts to show and hide only for DialogType.FILL_AND_SIGN.
 * onClick turns the clicked view's id into calls on toolSelector and pageEditor and sets the
 * options panel's visibility. For one id it instead opens a tool bottom sheet through the
 * activity. Every click then passes through selectTool. selectTool first clears all sixteen icon
 * tints and check marks through resetToolColors, then highlights the icon and check paired with
 * the layout whose id matches. It records the id both per instance in selectedId and in the static
 * lastSelectedId, which every instance shares. Hiding resets the tints, hides both panels and
 * cancels the colour picker's pending handler work.
 */
package app.pdf.annotation;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.norvofen.ToolBottomSheetFragment;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * The fill-and-sign toolbar: colour reset, tool selection styling, per-tool click handling,
 * and the panel visibility.
 */
public final class MainToolbarController implements ToolVisibilityListener, View.OnClickListener {

    /**
     * Static, so every instance shares it. It starts at -1 and is set only by selectTool.
     * resetToolColors clears selectedId but never this value.
     */
    public static int lastSelectedId = -1;
    /**
     * Static flag set to true only by the 2131361989 click and to false only by the 2131362002
     * click. Every other click leaves it as it is.
     */
    public static boolean specialToolSelected;

    /**
     * Receives selectTool(toolId, null) for most clicks. It is also handed to the bottom sheet as
     * its pdfHost.
     */
    public ToolSelector toolSelector;

    public View fillSignPanel;

    public LinearLayout optionsPanel;
    /**
     * onHide reads its handler and panel fields directly, so both must be set before the toolbar
     * is hidden.
     */
    public ColorPickerController hideHelper;
    public int selectedColor;
    public int defaultColor;

    /**
     * Holds -1 after resetToolColors. Otherwise it holds the last id passed to selectTool or
     * clicked.
     */
    public int selectedId;
    /**
     * The ids of the sixteen layouts are compared in order against the argument of selectTool to
     * pick which icon and check pair to highlight.
     */
    public RelativeLayout firstToolLayout;

    public RelativeLayout secondToolLayout;

    public RelativeLayout thirdToolLayout;

    public RelativeLayout fourthToolLayout;

    public RelativeLayout fifthToolLayout;

    public RelativeLayout sixthToolLayout;

    public RelativeLayout seventhToolLayout;
    public RelativeLayout eighthToolLayout;
    public RelativeLayout ninthToolLayout;

    public RelativeLayout tenthToolLayout;

    public RelativeLayout eleventhToolLayout;

    public RelativeLayout twelfthToolLayout;

    public RelativeLayout thirteenthToolLayout;

    public RelativeLayout fourteenthToolLayout;

    public RelativeLayout fifteenthToolLayout;

    public RelativeLayout sixteenthToolLayout;

    public ImageView firstToolIcon;
    /**
     * Paired with secondToolLayout and secondToolCheck in both resetToolColors and selectTool.
     */
    public ImageView firstToolIconSecond;

    public ImageView thirdToolIcon;

    public ImageView fourthToolIcon;

    public ImageView fifthToolIcon;

    public ImageView sixthToolIcon;

    public ImageView seventhToolIcon;

    public ImageView eighthToolIcon;

    public ImageView ninthToolIcon;

    public ImageView tenthToolIcon;

    public ImageView eleventhToolIcon;

    public ImageView twelfthToolIcon;

    public ImageView thirteenthToolIcon;

    public ImageView fourteenthToolIcon;

    public ImageView fifteenthToolIcon;

    public ImageView sixteenthToolIcon;

    /**
     * Each check is GONE after a reset and VISIBLE only for the selected tool.
     */
    public ImageView firstToolCheck;

    public ImageView secondToolCheck;

    public ImageView thirdToolCheck;

    public ImageView fourthToolCheck;

    public ImageView fifthToolCheck;

    public ImageView sixthToolCheck;

    public ImageView seventhToolCheck;

    public ImageView eighthToolCheck;

    public ImageView ninthToolCheck;

    public ImageView tenthToolCheck;

    public ImageView eleventhToolCheck;

    public ImageView twelfthToolCheck;

    public ImageView thirteenthToolCheck;

    public ImageView fourteenthToolCheck;

    public ImageView fifteenthToolCheck;

    public ImageView sixteenthToolCheck;

    public ImageView extraIcon;

    public AnnotationToolbar pageEditor;

    /**
     * Used only by the 2131363389 click, to prepare and show the tool bottom sheet.
     */
    public PDFViewActivity activity;

    @Override
    public final void onShow(DialogType dialogType) {
        if (DialogType.FILL_AND_SIGN.equals(dialogType)) {
            fillSignPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHide(DialogType dialogType) {
        // Calls for any other dialog type leave this toolbar untouched.
        if (DialogType.FILL_AND_SIGN.equals(dialogType)) {
            resetToolColors();
            fillSignPanel.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.GONE);
            // removeCallbacksAndMessages(null) drops everything still queued on that handler, so
            // no pending work runs after the panel is hidden.
            ColorPickerController colorPickerController = this.hideHelper;
            colorPickerController.handler.removeCallbacksAndMessages(null);
            colorPickerController.panel.setVisibility(View.GONE);
        }
    }

    /**
     * Applies defaultColor with SRC_ATOP to all sixteen icon slots and hides all sixteen checks,
     * then sets selectedId to -1. The order of these calls does not matter, because each touches a
     * different view.
     */
    public final void resetToolColors() {
        firstToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        firstToolCheck.setVisibility(View.GONE);

        fourthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        fourthToolCheck.setVisibility(View.GONE);

        fifthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        fifthToolCheck.setVisibility(View.GONE);

        firstToolIconSecond.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        secondToolCheck.setVisibility(View.GONE);

        thirdToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        thirdToolCheck.setVisibility(View.GONE);

        sixthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        sixthToolCheck.setVisibility(View.GONE);

        seventhToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        seventhToolCheck.setVisibility(View.GONE);

        eighthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        eighthToolCheck.setVisibility(View.GONE);

        ninthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        ninthToolCheck.setVisibility(View.GONE);

        tenthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        tenthToolCheck.setVisibility(View.GONE);

        thirteenthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        thirteenthToolCheck.setVisibility(View.GONE);


        eleventhToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        eleventhToolCheck.setVisibility(View.GONE);

        twelfthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        twelfthToolCheck.setVisibility(View.GONE);

        fourteenthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        fourteenthToolCheck.setVisibility(View.GONE);

        fifteenthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        fifteenthToolCheck.setVisibility(View.GONE);

        sixteenthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_ATOP);
        sixteenthToolCheck.setVisibility(View.GONE);

        this.selectedId = -1;
    }

    /**
     * The reset runs first, so at most one icon and check end up highlighted. The if-else chain
     * stops at the first layout whose id equals i. For example, if i equals thirdToolLayout's id,
     * thirdToolIcon is tinted selectedColor, thirdToolCheck becomes visible, and both selectedId
     * and lastSelectedId become i.
     */
    public final void selectTool(int i) {
        resetToolColors();
        if (firstToolLayout.getId() == i) {
            firstToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            firstToolCheck.setVisibility(View.VISIBLE);
        } else if (secondToolLayout.getId() == i) {
            firstToolIconSecond.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            secondToolCheck.setVisibility(View.VISIBLE);
        } else if (thirdToolLayout.getId() == i) {
            thirdToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            thirdToolCheck.setVisibility(View.VISIBLE);
        } else if (fourthToolLayout.getId() == i) {
            fourthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            fourthToolCheck.setVisibility(View.VISIBLE);
        } else if (fifthToolLayout.getId() == i) {
            fifthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            fifthToolCheck.setVisibility(View.VISIBLE);
        } else if (sixthToolLayout.getId() == i) {
            sixthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            sixthToolCheck.setVisibility(View.VISIBLE);
        } else if (seventhToolLayout.getId() == i) {
            seventhToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            seventhToolCheck.setVisibility(View.VISIBLE);
        } else if (eighthToolLayout.getId() == i) {
            eighthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            eighthToolCheck.setVisibility(View.VISIBLE);
        } else if (ninthToolLayout.getId() == i) {
            ninthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            ninthToolCheck.setVisibility(View.VISIBLE);
        } else if (tenthToolLayout.getId() == i) {
            tenthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            tenthToolCheck.setVisibility(View.VISIBLE);
        }else if (eleventhToolLayout.getId() == i) {
            eleventhToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            eleventhToolCheck.setVisibility(View.VISIBLE);
        } else if (twelfthToolLayout.getId() == i) {
            twelfthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            twelfthToolCheck.setVisibility(View.VISIBLE);
        } else if (thirteenthToolLayout.getId() == i) {
            thirteenthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            thirteenthToolCheck.setVisibility(View.VISIBLE);
        } else if (fourteenthToolLayout.getId() == i) {
            fourteenthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            fourteenthToolCheck.setVisibility(View.VISIBLE);
        } else if (fifteenthToolLayout.getId() == i) {
            fifteenthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            fifteenthToolCheck.setVisibility(View.VISIBLE);
        } else if (sixteenthToolLayout.getId() == i) {
            sixteenthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            sixteenthToolCheck.setVisibility(View.VISIBLE);
        }
        // Both ids are stored even when no layout matched i, in which case every icon stays at
        // defaultColor.
        this.selectedId = i;
        lastSelectedId = i;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        ToolSelector toolSelector = this.toolSelector;
        AnnotationToolbar pageEditor = this.pageEditor;
        // Most branches pass one id to toolSelector and a different one to pageEditor. For
        // example, a click on 2131361987 sends 2131361986 to toolSelector, selects 2131361987 in
        // pageEditor, shows the options panel and sets optionsVisible to true.
        if (id == 2131361985) {
            toolSelector.selectTool(2131361985, null);
            optionsPanel.setVisibility(View.GONE);
            pageEditor.dismissOverlay();
        } else if (id == 2131361987) {
            toolSelector.selectTool(2131361986, null);
            pageEditor.selectTool(2131361987);
            optionsPanel.setVisibility(View.VISIBLE);
            pageEditor.optionsVisible = true;
        } else if (id == 2131361989) {
            specialToolSelected = true;
            pageEditor.optionsVisible = false;
            toolSelector.selectTool(2131361988, null);
            pageEditor.selectTool(2131361989);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131361991) {
            toolSelector.selectTool(2131361990, null);
            pageEditor.selectTool(2131361991);
            optionsPanel.setVisibility(View.GONE);
        } else if (id == 2131361993) {
            toolSelector.selectTool(2131361992, null);
            pageEditor.selectTool(2131361993);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131361995) {
            toolSelector.selectTool(2131361994, null);
            pageEditor.selectTool(2131361995);
        } else if (id == 2131361997) {
            toolSelector.selectTool(2131364554, null);
            pageEditor.selectTool(2131364554);
        } else if (id == 2131362000) {
            toolSelector.selectTool(2131361999, null);
            pageEditor.selectTool(2131362000);
        } else if (id == 2131362002) {
            specialToolSelected = false;
            toolSelector.selectTool(2131362001, null);
            pageEditor.selectTool(2131362002);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131362004) {
            toolSelector.selectTool(2131362003, null);
            pageEditor.selectTool(2131362004);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131362006) {
            toolSelector.selectTool(2131362005, null);
            pageEditor.selectTool(2131362006);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131362676) {
            toolSelector.selectTool(2131362675, null);
            optionsPanel.setVisibility(View.GONE);
            pageEditor.dismissOverlay();
        } else if (id == 2131362813) {
            toolSelector.selectTool(2131362812, null);
            pageEditor.selectTool(2131362813);
            optionsPanel.setVisibility(View.VISIBLE);
            pageEditor.optionsVisible = true;
        } else if (id == 2131363059) {
            toolSelector.selectTool(2131363058, null);
            pageEditor.selectTool(2131363059);
            optionsPanel.setVisibility(View.VISIBLE);
            pageEditor.optionsVisible = true;
        } else if (id == 2131363389) {
            pageEditor.selectTool(2131363389);
            pageEditor.dismissOverlay();
            optionsPanel.setVisibility(View.GONE);
            PDFViewActivity activity = this.activity;
            activity.prepareToolSheet();
            PDFView pdfView = activity.pdfView;
            ToolBottomSheetFragment toolBottomSheetFragment = new ToolBottomSheetFragment();
            toolBottomSheetFragment.pdfHost = toolSelector;
            toolBottomSheetFragment.pdfView = pdfView;
            toolBottomSheetFragment.show(activity.getSupportFragmentManager(), toolBottomSheetFragment.getTag());
        } else if (id == 2131364536) {
            toolSelector.selectTool(2131364535, null);
            pageEditor.selectTool(2131364536);
            optionsPanel.setVisibility(View.VISIBLE);
            pageEditor.optionsVisible = false;
        }

        // Runs for every click, including ids with no branch above. The highlight and selectedId
        // therefore follow the clicked view's id, not the id passed to pageEditor. Example: a
        // click on 2131361997 records 2131361997, though pageEditor received 2131364554.
        selectTool(id);
        this.selectedId = id;

    }
}
