/*
 * Bottom-sheet dialog that takes a comment's text. On confirm it stores the text as the label of
 * the pending target's position, hands that position to the toolbar's tool selector and removes
 * the target's marker image.
 */
package app.norvofen;

import app.pdf.annotation.MainToolbarController;
import app.pdf.annotation.PositionInfo;
import comments.CommentTarget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public final class CommentDialog extends ResizableBottomSheetDialog implements View.OnClickListener {
    public CommentTarget commentHolder;
    public Button confirmButton;
    public EditText commentInput;

    @Override
    public final void onClick(View view) {
        CommentTarget commentTarget = this.commentHolder;
        if (commentTarget != null) {
            String obj = this.commentInput.getText().toString();
            // Each cast here throws ClassCastException if the target holds objects of other types.
            PositionInfo positionInfo = (PositionInfo) commentTarget.position;
            positionInfo.label = obj;
            MainToolbarController mainToolbarController = (MainToolbarController) commentTarget.controller;
            mainToolbarController.toolSelector.selectTool(2131361984, positionInfo);
            ImageView imageView = (ImageView) commentTarget.marker;
            ((ViewGroup) mainToolbarController.fillSignPanel.getParent()).removeView(imageView);
        }
        // This runs whether or not a target was set, so with no target the dialog simply closes.
        dismiss();
    }

    public CommentDialog(Context context) {
        super(context);
    }
}
