/*
 * Drives the comments-mode toolbar, and reacts to show and hide only for DialogType.COMMENTS.
 * Showing makes the comments panel visible. Hiding clears the icon tints, hides both panels and
 * dismisses the page editor's overlay. onClick maps the clicked view's id to an action sent
 * through actionHandler, and then either selects a tool in pageEditor and opens the options panel
 * or closes that panel and dismisses the overlay. After every click all six icons return to
 * defaultColor, and the icon whose layout id matches the click gets selectedColor, so at most one
 * icon is highlighted. All view and collaborator fields are public and must be assigned before any
 * callback runs, because none is null-checked.
 */
package app.pdf.annotation;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity.PdfActionHandler;

/**
 * The comments-mode toolbar shown for {@link DialogType#COMMENTS}: it owns the comments panel, the
 * per-tool colour reset, and the per-tool click handling.
 */
public final class CommentsToolbarController implements ToolVisibilityListener, View.OnClickListener {

    /**
     * Receives handleAction(actionId, null) for each of the six recognised click ids.
     */
    public PdfActionHandler actionHandler;
    /**
     * Tint that resetColors applies to every tool icon using MULTIPLY mode.
     */
    public int defaultColor;

    public LinearLayout firstToolLayout;
    public LinearLayout secondToolLayout;
    public LinearLayout thirdToolLayout;
    public LinearLayout fourthToolLayout;
    public LinearLayout fifthToolLayout;
    public LinearLayout sixthToolLayout;
    /**
     * Shown by the four click branches that select a tool. Hidden by the two that dismiss the
     * overlay, and on hide.
     */
    public LinearLayout commentsOptionsPanel;

    /**
     * Applied with SRC_ATOP, which paints this colour over the icon's opaque pixels.
     */
    public int selectedColor;

    public ImageView extraIcon;
    public ImageView firstToolIcon;
    public ImageView secondToolIcon;
    public ImageView thirdToolIcon;
    public ImageView fourthToolIcon;
    public ImageView fifthToolIcon;
    public ImageView sixthToolIcon;

    public View commentsPanel;

    public AnnotationToolbar pageEditor;

    @Override
    public final void onShow(DialogType dialogType) {
        if (DialogType.COMMENTS.equals(dialogType)) {
            commentsPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHide(DialogType dialogType) {
        // Calls for any other dialog type leave this toolbar untouched.
        if (DialogType.COMMENTS.equals(dialogType)) {
            // Tints are cleared before the panels are hidden, so reopening the toolbar shows no
            // leftover highlight.
            resetColors();
            commentsPanel.setVisibility(View.GONE);
            pageEditor.dismissOverlay();
            commentsOptionsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * setColorFilter replaces any earlier filter, so this removes a SRC_ATOP highlight from all
     * six icons. extraIcon is not touched.
     */
    public final void resetColors() {
        this.firstToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.secondToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.thirdToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.fourthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.fifthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.sixthToolIcon.setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        AnnotationToolbar pageEditor = this.pageEditor;
        PdfActionHandler pdfActionHandler = actionHandler;
        // The first two ids close the options panel, and the other four select a tool and open it.
        // For example, a click on 2131362813 sends 2131362812 to the handler, selects 2131362813
        // in pageEditor and shows the options panel.
        if (id == 2131361985) {
            pdfActionHandler.handleAction(2131361985, null);
            commentsOptionsPanel.setVisibility(View.GONE);
            pageEditor.dismissOverlay();
        } else if (id == 2131362676) {
            pdfActionHandler.handleAction(2131362675, null);
            commentsOptionsPanel.setVisibility(View.GONE);
            pageEditor.dismissOverlay();
        } else if (id == 2131362813) {
            pdfActionHandler.handleAction(2131362812, null);
            pageEditor.selectTool(2131362813);
            commentsOptionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131363059) {
            pdfActionHandler.handleAction(2131363058, null);
            pageEditor.selectTool(2131363059);
            commentsOptionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131363389) {
            pdfActionHandler.handleAction(2131363388, null);
            pageEditor.selectTool(2131363389);
            commentsOptionsPanel.setVisibility(View.VISIBLE);
        } else if (id == 2131364536) {
            pdfActionHandler.handleAction(2131364535, null);
            pageEditor.selectTool(2131364536);
            commentsOptionsPanel.setVisibility(View.VISIBLE);
        }

        // This runs for every click, even an id that none of the branches matched. The highlight
        // is chosen by comparing layout ids with the clicked id, separately from the branch above.
        // If no layout has that id, all icons stay at defaultColor.
        resetColors();

        if (this.firstToolLayout.getId() == id) {
            this.firstToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else if (this.secondToolLayout.getId() == id) {
            this.secondToolIcon.setColorFilter( this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else if (this.thirdToolLayout.getId() == id) {
            this.thirdToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else if (this.fourthToolLayout.getId() == id) {
            this.fourthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else if (this.fifthToolLayout.getId() == id) {
            this.fifthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);

        } else if (this.sixthToolLayout.getId() == id) {
            this.sixthToolIcon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
