/*
 * Click handler for the ID card preview screen that acts on the selected sticker or saves the
 * result. Action 0 toggles the selected sticker's flipped state and wraps its rotation, and action
 * 1 only redraws it. Any other action starts the PDF save job on the IO dispatcher.
 */
package idcard.listeners;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity;
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerHolderView;
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerItemView;

// One listener class for several buttons; "action" picks the button.
public final class StickerToolListener implements View.OnClickListener {
    public final int action;
    public final IDCardPreviewActivity activity;

    @Override
    public final void onClick(View v) {
        int i = this.action;
        IDCardPreviewActivity iDCardPreviewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                StickerItemView stickerItemView = ((StickerHolderView) iDCardPreviewActivity.getBinding().stickerHolder).selectedSticker;
                if (stickerItemView != null) {
                    // The angle wraps: -90 gives 270 % 360 = 270 and 450 gives 90, but because %
                    // keeps the sign, -450 stays -90.
                    stickerItemView.rotation = (stickerItemView.rotation + 360.0f) % 360.0f;
                    // The rotation only changes to an equivalent angle, so flipped is the one real
                    // state change.
                    stickerItemView.flipped = !stickerItemView.flipped;
                    stickerItemView.postInvalidate();
                    return;
                }
                return;
            case 1:
                int i3 = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                StickerItemView stickerItemView2 = ((StickerHolderView) iDCardPreviewActivity.getBinding().stickerHolder).selectedSticker;
                if (stickerItemView2 != null) {
                    // No state changes here; the sticker is only asked to redraw.
                    stickerItemView2.postInvalidate();
                    return;
                }
                return;
            default:
                int i4 = IDCardPreviewActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNull(iDCardPreviewActivity, "this$0");
                // The job runs in a new scope on the IO dispatcher, separate from any lifecycle,
                // so it keeps going after this click returns and nothing here cancels it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IDCardPreviewActivity.SavePdfContinuation(iDCardPreviewActivity, null));
                return;
        }
    }

    public StickerToolListener(IDCardPreviewActivity idCardPreviewActivity, int i) {
        this.action = i;
        this.activity = idCardPreviewActivity;
    }
}
