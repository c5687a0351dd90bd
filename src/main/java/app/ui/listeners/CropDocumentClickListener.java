/*
 * Reacts to taps on the crop screen, each instance fixed to one actionId: 0 rotates the displayed
 * image a quarter turn, 1 closes the adjustment sheet and restores the original bitmap when scale,
 * baseScale or maxScale is nonzero, 2 rearranges the adjustment panel held in pendingTask, and any
 * other value zeroes those three values and reloads the original into the cropper. The listener
 * reads and writes CropDocument_Activity fields directly rather than holding its own state.
 * Because of that, cropImageView, bottomSheet, imageEditor and pendingTask must be set before a
 * matching tap, since each branch calls checkNotNull on the ones it uses and throws on null.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.editor.EditState;
import app.ui.binding.BrightnessDialogBaseBinding;
import com.solmerel.signature.Activities.CropDocument_Activity;
import graphics.MatrixUtils;
import kotlin.jvm.internal.Intrinsics;
import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropDocumentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 runs the reset branch.
     */
    public final int actionId;
    public final CropDocument_Activity activity;

    public CropDocumentClickListener(CropDocument_Activity cropDocument_Activity, int actionId) {
        this.actionId = actionId;
        this.activity = cropDocument_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropDocument_Activity cropDocument_Activity = this.activity;
        switch (this.actionId) {
            case 0:
                boolean cvLoaded = CropDocument_Activity.openCvLoaded;
                Intrinsics.checkNotNullParameter(cropDocument_Activity, "this$0");
                CropImageView cropImageView = cropDocument_Activity.cropImageView;
                Intrinsics.checkNotNull(cropImageView);
                // Rotation starts from whatever bitmap is displayed now, so repeated taps
                // accumulate and four taps return the image to its starting orientation.
                Bitmap currentDisplayingBitmap = cropImageView.getCurrentDisplayingBitmap();
                // When no bitmap is displayed, the rotation is skipped and null is handed to
                // setImageBitmap unchanged.
                if (currentDisplayingBitmap != null) {
                    // Copying the full width and height through a 90-degree rotation matrix gives
                    // a new bitmap with the sides swapped, e.g. 800×600 becomes 600×800; the final
                    // true asks for filtered resampling.
                    currentDisplayingBitmap = Bitmap.createBitmap(currentDisplayingBitmap, 0, 0, currentDisplayingBitmap.getWidth(), currentDisplayingBitmap.getHeight(), MatrixUtils.rotationMatrix(90.0f), true);
                }
                CropImageView cropImageView2 = cropDocument_Activity.cropImageView;
                Intrinsics.checkNotNull(cropImageView2);
                cropImageView2.setImageBitmap(currentDisplayingBitmap);
                return;
            case 1:
                boolean cvLoaded2 = CropDocument_Activity.openCvLoaded;
                Intrinsics.checkNotNullParameter(cropDocument_Activity, "this$0");
                Dialog bottomSheetHost = cropDocument_Activity.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetHost);
                bottomSheetHost.dismiss();
                // All three values being zero is the state the reset branch leaves behind, and in
                // that case only the sheet is closed; if any one is nonzero, the displayed edit is
                // replaced by the original.
                if (cropDocument_Activity.scale != 0.0f || cropDocument_Activity.baseScale != 0.0f || cropDocument_Activity.maxScale != 0.0f) {
                    EditState editState = cropDocument_Activity.imageEditor;
                    Intrinsics.checkNotNull(editState);
                    // The editor's original is first replaced by the activity's originalBitmap,
                    // and that same bitmap is then shown, so the editor state and the view agree
                    // afterwards.
                    editState.originalBitmap = cropDocument_Activity.originalBitmap;
                    CropImageView cropImageView3 = cropDocument_Activity.cropImageView;
                    Intrinsics.checkNotNull(cropImageView3);
                    EditState editState2 = cropDocument_Activity.imageEditor;
                    Intrinsics.checkNotNull(editState2);
                    cropImageView3.setImageBitmap(editState2.originalBitmap);
                    return;
                }
                return;
            case 2:
                boolean cvLoaded3 = CropDocument_Activity.openCvLoaded;
                Intrinsics.checkNotNullParameter(cropDocument_Activity, "this$0");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding);
                TextView textView = brightnessDialogBaseBinding.labelFour;
                Intrinsics.checkNotNullExpressionValue(textView, "labelFour");
                // The label shows the current scale as plain text, e.g. a scale of 1.5 is
                // displayed as "1.5".
                textView.setText(String.valueOf(cropDocument_Activity.scale));
                BrightnessDialogBaseBinding brightnessDialogBaseBinding2 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding2);
                View view2 = brightnessDialogBaseBinding2.sliderTwo;
                Intrinsics.checkNotNullExpressionValue(view2, "sliderOne");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding3 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding3);
                View view3 = brightnessDialogBaseBinding3.sliderOne;
                Intrinsics.checkNotNullExpressionValue(view3, "sliderTwo");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding4 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding4);
                View view4 = brightnessDialogBaseBinding4.sliderThree;
                Intrinsics.checkNotNullExpressionValue(view4, "sliderThree");
                // Only the contrast slider stays on screen,
                // and the hidden ones take no layout space.
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                BrightnessDialogBaseBinding brightnessDialogBaseBinding5 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding5);
                TextView textView2 = brightnessDialogBaseBinding5.labelTwo;
                Intrinsics.checkNotNullExpressionValue(textView2, "labelOne");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding6 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding6);
                TextView textView3 = brightnessDialogBaseBinding6.labelOne;
                Intrinsics.checkNotNullExpressionValue(textView3, "labelTwo");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding7 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding7);
                TextView textView4 = brightnessDialogBaseBinding7.labelThree;
                Intrinsics.checkNotNullExpressionValue(textView4, "labelThree");
                // Both helper calls pass the second label and the second card first, the same
                // index as the one slider left visible above; how each argument is styled is
                // decided inside the activity's highlightText and highlightCard.
                cropDocument_Activity.highlightText(textView2, textView3, textView4);
                BrightnessDialogBaseBinding brightnessDialogBaseBinding8 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding8);
                CardView cardView = brightnessDialogBaseBinding8.cardTwo;
                Intrinsics.checkNotNullExpressionValue(cardView, "cardOne");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding9 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding9);
                CardView cardView2 = brightnessDialogBaseBinding9.cardOne;
                Intrinsics.checkNotNullExpressionValue(cardView2, "cardTwo");
                BrightnessDialogBaseBinding brightnessDialogBaseBinding10 = cropDocument_Activity.pendingTask;
                Intrinsics.checkNotNull(brightnessDialogBaseBinding10);
                CardView cardView3 = brightnessDialogBaseBinding10.cardThree;
                Intrinsics.checkNotNullExpressionValue(cardView3, "cardThree");
                cropDocument_Activity.highlightCard(cardView, cardView2, cardView3);
                return;
            default:
                boolean cvLoaded4 = CropDocument_Activity.openCvLoaded;
                Intrinsics.checkNotNullParameter(cropDocument_Activity, "this$0");
                Dialog bottomSheetHost2 = cropDocument_Activity.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetHost2);
                bottomSheetHost2.dismiss();
                // Zeroing all three values puts the activity into the state that case 1 treats as
                // unadjusted, so a later tap with action 1 only closes the sheet.
                cropDocument_Activity.scale = 0.0f;
                cropDocument_Activity.baseScale = 0.0f;
                cropDocument_Activity.maxScale = 0.0f;
                EditState editState3 = cropDocument_Activity.imageEditor;
                Intrinsics.checkNotNull(editState3);
                // With no original stored in the editor, the current image is left as it is;
                // otherwise setImageToCrop loads the original into the cropper again.
                if (editState3.originalBitmap != null) {
                    CropImageView cropImageView4 = cropDocument_Activity.cropImageView;
                    Intrinsics.checkNotNull(cropImageView4);
                    EditState editState4 = cropDocument_Activity.imageEditor;
                    Intrinsics.checkNotNull(editState4);
                    cropImageView4.setImageToCrop(editState4.originalBitmap);
                    return;
                }
                return;
        }
    }
}
