/*
 * Applies tile alignment, opacity or text color to the watermark activity, chosen by kind. Each
 * branch stores the value and then redraws the preview, and the color branch also tints the
 * confirm button.
 */
package app.watermark2;

import app.bitmap.Alignment;
import app.ui.binding.SecondaryLayoutViews;

import android.content.res.ColorStateList;

import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;

public final class WatermarkTintCallback implements kotlin.jvm.functions.Function1, androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final WatermarkActivity activity;

    public WatermarkTintCallback(WatermarkActivity watermarkActivity, int kind) {
        this.kind = kind;
        this.activity = watermarkActivity;
    }

    @Override
    public void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object obj) {
        WatermarkActivity activity2 = this.activity;
        // Kind 0 expects an Alignment, 1 an Integer opacity, and any other kind an Integer color.
        // A value of another type throws ClassCastException.
        switch (kind) {
            case 0: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.tileType = (Alignment) obj;
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.opacity = (Integer) obj;
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Unboxed once so that the same int goes to both the field and the tint. A null
                // value throws NullPointerException here.
                int intValue = (Integer) obj;
                activity2.textColor = intValue;
                SecondaryLayoutViews binding = activity2.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // ColorStateList.valueOf uses one color for every state, so the button keeps the
                // same tint when pressed or disabled.
                binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(intValue));
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
