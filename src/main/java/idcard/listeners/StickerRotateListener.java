/*
 * Click handler for the ID card preview screen. Actions 0 and 1 change the rotation state of the
 * sticker currently selected in the sticker holder and ask it to redraw; any other action closes
 * the screen. With no sticker selected, actions 0 and 1 do nothing.
 */
package idcard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity;
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerHolderView;
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerItemView;

// One listener class for several buttons; "action" picks the button.
public final class StickerRotateListener implements View.OnClickListener {
    public final int action;
    public final IDCardPreviewActivity activity;

    @Override
    public final void onClick(View v) {
        int i = this.action;
        IDCardPreviewActivity iDCardPreviewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = IDCardPreviewActivity.DEFAULT_OFFSET;
                // checkNotNull throws NullPointerException if the activity is null.
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                StickerItemView stickerItemView = ((StickerHolderView) iDCardPreviewActivity.getBinding().stickerHolder).selectedSticker;
                if (stickerItemView != null) {
                    // This subtracts 90 degrees without wrapping, so repeated taps go 0, -90,
                    // -180, -270, -360.
                    stickerItemView.rotation -= 90.0f;
                    stickerItemView.postInvalidate();
                    return;
                }
                return;
            case 1:
                int i3 = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                StickerItemView stickerItemView2 = ((StickerHolderView) iDCardPreviewActivity.getBinding().stickerHolder).selectedSticker;
                if (stickerItemView2 != null) {
                    // This adds a half turn and wraps: 270 becomes 450 % 360 = 90. Java's % keeps
                    // the sign, so -270 gives -90.
                    stickerItemView2.rotation = (stickerItemView2.rotation + 180.0f) % 360.0f;
                    // The flip toggles with each half turn, so two taps return the sticker to its
                    // starting state.
                    stickerItemView2.flipped = !stickerItemView2.flipped;
                    stickerItemView2.postInvalidate();
                    return;
                }
                return;
            default:
                int i4 = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                // Any action other than 0 or 1 closes the preview activity.
                iDCardPreviewActivity.finish();
                return;
        }
    }

    public StickerRotateListener(IDCardPreviewActivity idCardPreviewActivity, int i) {
        this.action = i;
        this.activity = idCardPreviewActivity;
    }
}
