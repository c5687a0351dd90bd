/*
 * Applies observed values to the watermark activity, branching on kind. Kind 0 stores a Float
 * rotation, 1 applies a WatermarkType and switches which layouts are visible, 2 stores an Integer
 * text size, and any other kind only redraws. onChanged forwards to invoke, so one object serves
 * as both a LiveData observer and a Kotlin function. The Unit result is dropped on the observer
 * path. Each branch that completes ends with updatePreview.
 */
package app.watermark2;

import app.watermark.WatermarkType;
import app.ui.binding.SecondaryLayoutViews;

import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;
import android.view.View;

public final class WatermarkStateCallback implements kotlin.jvm.functions.Function1, androidx.lifecycle.Observer<Object> {
    /**
     * Fixed at construction; it decides which branch invoke runs for every value.
     */
    public final int kind;
    public final WatermarkActivity activity;

    public WatermarkStateCallback(WatermarkActivity watermarkActivity, int kind) {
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
        switch (kind) {
            case 0: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The cast throws ClassCastException if the observed value is not a Float.
                activity2.rotationAngle = (Float) obj;
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                WatermarkType type = (WatermarkType) obj;
                // The type is stored before the layout switch, so it stays set even if the switch
                // below throws.
                activity2.watermarkType = type;
                int ordinal = type.ordinal();
                // An ordinal outside 0 to 2 throws NoWhenBranchMatchedException, and the preview
                // is then not refreshed.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Ordinal 2 hides the options and header and shows the content and
                            // preview.
                            SecondaryLayoutViews binding = activity2.binding;
                            // Every binding read throws UninitializedPropertyAccessException
                            // naming "binding" while it is null, stopping the layout change
                            // midway.
                            if (binding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.optionsLayout.setVisibility(View.GONE);
                            SecondaryLayoutViews binding2 = activity2.binding;
                            if (binding2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.headerLayout.setVisibility(View.GONE);
                            SecondaryLayoutViews binding3 = activity2.binding;
                            if (binding3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.contentLayout.setVisibility(View.VISIBLE);
                            SecondaryLayoutViews binding4 = activity2.binding;
                            if (binding4 != null) {
                                binding4.previewLayout.setVisibility(View.VISIBLE);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    } else {
                        // Ordinal 1 leaves only the header visible.
                        SecondaryLayoutViews binding5 = activity2.binding;
                        if (binding5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding5.optionsLayout.setVisibility(View.GONE);
                        SecondaryLayoutViews binding6 = activity2.binding;
                        if (binding6 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.contentLayout.setVisibility(View.GONE);
                        SecondaryLayoutViews binding7 = activity2.binding;
                        if (binding7 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding7.previewLayout.setVisibility(View.GONE);
                        SecondaryLayoutViews binding8 = activity2.binding;
                        if (binding8 != null) {
                            binding8.headerLayout.setVisibility(View.VISIBLE);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Ordinal 0 shows the options and preview and hides the header and content.
                    SecondaryLayoutViews binding9 = activity2.binding;
                    if (binding9 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding9.optionsLayout.setVisibility(View.VISIBLE);
                    SecondaryLayoutViews binding10 = activity2.binding;
                    if (binding10 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding10.previewLayout.setVisibility(View.VISIBLE);
                    SecondaryLayoutViews binding11 = activity2.binding;
                    if (binding11 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding11.headerLayout.setVisibility(View.GONE);
                    SecondaryLayoutViews binding12 = activity2.binding;
                    if (binding12 != null) {
                        binding12.contentLayout.setVisibility(View.GONE);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached for ordinals 0, 1 and 2 after their layout changes.
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                // A value that is not an Integer fails the cast before the field changes.
                activity2.textSize = (Integer) obj;
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
            // obj is ignored here, so this kind suits any observed value whose change should only
            // trigger a redraw.
            default: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                WatermarkActivity.updatePreview(activity2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
