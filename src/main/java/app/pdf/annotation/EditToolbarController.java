/*
 * Coordinates the edit toolbar. onShow and onHide relay each dialog type to the matching child
 * listener, toggle the toolbar and a color picker panel, and give the PDF view a bottom margin
 * while the toolbar shows. tintIcon colors icons, and toggleEditMode flips the busy flag that
 * blocks clicks. onClick handles exiting edit mode and moves commands between the executor's undo
 * and redo stacks, keeping undoCount and icon tints in step.
 */
package app.pdf.annotation;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmerel.signature.documenteditor.pdfeditor.activity.AdCompleteCallback;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

import edit.EditCommand;
import edit.EditExecutorImpl;
import edit.EditListener;
import state.AppState;
import ads.AdManager;
import pdf.annotation.TextLayoutStyle;

public final class EditToolbarController implements ToolVisibilityListener, View.OnClickListener {
    // Callback into the hosting activity
    public PDFViewActivity.ToolbarListener host;
    public ToolVisibilityListener fillSignListener;
    public ToolVisibilityListener commentsListener;
    /**
     * Each of the three child listeners may be null, which skips the relay for its dialog type.
     */
    public AnnotationToolPanel annotationListener;

    public LinearLayout leftBar;
    public LinearLayout rightBar;
    public TextView label;

    public View toolbar;
    public int selectedColor;
    public int unselectedColor;
    public View colorPickerPanel;

    /**
     * While true, onClick returns at once. toggleEditMode flips it.
     */
    public boolean busy;
    public PDFView pdfView;

    @Override
    public final void onShow(DialogType eventType) {
        final View parent = this.toolbar;
        final PDFView pdfView = this.pdfView;

        // At most one child listener is notified per event, and COLOR_PICKER_DIALOG reaches none
        // of them.
        if (DialogType.COMMENTS.equals(eventType)) {
            ToolVisibilityListener commentsListener = this.commentsListener;
            if (commentsListener != null) commentsListener.onShow(eventType);
        } else if (DialogType.FILL_AND_SIGN.equals(eventType)) {
            ToolVisibilityListener fillSignListener = this.fillSignListener;
            if (fillSignListener != null) fillSignListener.onShow(eventType);
        } else if (DialogType.FILL_AND_SING_SECONDARY.equals(eventType)) {
            AnnotationToolPanel annotationListener = this.annotationListener;
            if (annotationListener != null) annotationListener.onShow(eventType);
        }

        if (DialogType.COLOR_PICKER_DIALOG.equals(eventType)) {
            boolean firstRun = AnnotationToolbar.firstRun;
            final View colorPickerPanel = this.colorPickerPanel;

            // On the first run the panel also shows view 2131363456. Otherwise all three child
            // views are hidden and only the panel itself is visible.
            if (firstRun) {
                colorPickerPanel.setVisibility(View.VISIBLE);
                colorPickerPanel.findViewById(2131363456).setVisibility(View.VISIBLE);
                colorPickerPanel.findViewById(2131362362).setVisibility(View.GONE);
                colorPickerPanel.findViewById(2131363264).setVisibility(View.GONE);
            } else {
                colorPickerPanel.setVisibility(View.VISIBLE);
                colorPickerPanel.findViewById(2131363456).setVisibility(View.GONE);
                colorPickerPanel.findViewById(2131362362).setVisibility(View.GONE);
                colorPickerPanel.findViewById(2131363264).setVisibility(View.GONE);
            }
        }

        // The toolbar shows for every event type. The PDF view gets a 50 dp bottom margin
        // converted with its display metrics, so a density of 2.0 gives 100 px.
        parent.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50,
                pdfView.getResources().getDisplayMetrics()
        ));

        pdfView.setLayoutParams(params);
    }


    @Override
    public final void onHide(DialogType eventType) {
        final View parent = this.toolbar;
        final PDFView pdfView = this.pdfView;

        if (DialogType.COMMENTS.equals(eventType)) {
            ToolVisibilityListener commentsListener = this.commentsListener;
            if (commentsListener != null) commentsListener.onHide(eventType);
        } else if (DialogType.FILL_AND_SIGN.equals(eventType)) {
            ToolVisibilityListener fillSignListener = this.fillSignListener;
            if (fillSignListener != null) fillSignListener.onHide(eventType);
        } else if (DialogType.FILL_AND_SING_SECONDARY.equals(eventType)) {
            AnnotationToolPanel annotationListener = this.annotationListener;
            if (annotationListener != null) annotationListener.onHide(eventType);
        }

        // The toolbar is hidden for any event type, not only those relayed above.
        parent.setVisibility(View.GONE);

        if (DialogType.COLOR_PICKER_DIALOG.equals(eventType)) {
            this.colorPickerPanel.setVisibility(View.GONE);
            MainToolbarController.lastSelectedId = -1;
        }

        // The margin is set back to 0 on every hide, undoing the margin added in onShow.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);

        pdfView.setLayoutParams(params);
    }

    /**
     * A missing view is skipped. true applies selectedColor and false applies unselectedColor,
     * both with SRC_ATOP.
     */
    public final void tintIcon(int iconId, boolean unselect) {
        View parent = this.toolbar;
        ImageView icon = (ImageView) parent.findViewById(iconId);

        if (icon != null) {
            if (!unselect) {
                icon.setColorFilter(this.unselectedColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                icon.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Runs onHide for three types, which hides the toolbar, the color picker panel and both child
     * listeners, clears the margin and sets lastSelectedId to -1.
     */
    public final void refreshIconStates() {
        tintIcon(2131363971, true);
        tintIcon(2131364539, true);
        onHide(DialogType.FILL_AND_SIGN);
        onHide(DialogType.COLOR_PICKER_DIALOG);
        onHide(DialogType.COMMENTS);
    }

    /**
     * After the flip, the first two icons get selectedColor while busy or while the undo stack is
     * empty, and 2131362236 follows busy alone.
     */
    public final void toggleEditMode() {
        View parent = this.toolbar;
        parent.setVisibility(View.GONE);

        this.busy = !this.busy;
        PDFView pdfView = this.pdfView;

        final boolean editing = this.busy;
        tintIcon(2131363971, editing || ((EditExecutorImpl) pdfView.editExecutor).undoStack.isEmpty());
        tintIcon(2131364539, editing || ((EditExecutorImpl) pdfView.editExecutor).undoStack.isEmpty());
        tintIcon(2131362236, editing);
    }

    @Override
    public void onClick(View v) {
        if (this.busy) return;
        int id = v.getId();

        // This id first resets icons and panels, then clears AppState.current and shows an ad with
        // a callback built on the host.
        if (id == 2131363966) {
            refreshIconStates();
        }

        PDFViewActivity.ToolbarListener host = this.host;
        id = v.getId();
        PDFViewActivity activity = host.activity;

        if (2131363966 == id) {
            AppState.current = null;
            AdManager.Companion.getInstance().show(activity, new AdCompleteCallback(host));
        }

        if (2131362230 == id) {
            EditExecutorImpl executor = activity.editExecutor;

            // With an empty undo stack, edit mode is left at once after resetting the tool mode,
            // panel, view state and icons. Otherwise the activity's confirmation path runs.
            if (executor.undoStack.isEmpty()) {
                activity.setToolMode(0);
                activity.bottomPanel.hide();
                activity.pdfView.setStateMode(0);
                activity.pdfView.setEditState(-1);
                activity.pdfView.setOutLinkEnability(true);
                activity.editToolbar.refreshIconStates();
                activity.exitEditMode();
            } else {
                activity.confirmExitEditMode();
            }
        }

        if (2131364538 == id) { // undo
            EditExecutorImpl executor = activity.editExecutor;

            if (!executor.undoStack.isEmpty()) {
                // undoCount is decremented apart from the stack, and undo is disabled when it
                // reaches 0. Icon 2131363878 gets unselectedColor here and selectedColor once redo
                // empties.
                EditCommand command = executor.undoStack.pop();
                command.undoHandler.applyAnnotation(command.target);

                command.undoHandler.showWarning();
                executor.redoStack.push(command);

                int count = executor.undoCount - 1;
                executor.undoCount = count;

                if (count == 0) {
                    executor.activity.setUndoEnabled(false);
                }

                executor.activity.editToolbar.tintIcon(2131363878, false);
            }
        }

        if (2131363877 == id) { // redo
            EditExecutorImpl executor = activity.editExecutor;
            if (!executor.redoStack.isEmpty()) {
                // The redo handler reapplies the target, value and style, and then the command
                // goes back through addCommand, which enables undo.
                EditCommand command = executor.redoStack.pop();
                TextLayoutStyle textStyle = command.style;
                EditListener listener = command.redoHandler;
                listener.onAnnotationChanged(
                        command.target,
                        command.value,
                        textStyle
                );

                listener.onCancelled();

                executor.addCommand(command);
                PDFViewActivity executorActivity = executor.activity;
                executorActivity.setUndoEnabled(true);

                if (executor.redoStack.isEmpty()) {
                    executorActivity.editToolbar.tintIcon(2131363878, true);
                }
            }
        }
    }
}
