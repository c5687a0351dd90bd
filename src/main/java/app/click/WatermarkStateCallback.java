/*
 * Kotlin Function1 that writes a watermark setting back into a PdfWatermarkActivity1 and then
 * rebuilds its preview. Kind 0 takes a WatermarkType and switches which settings panels are
 * visible, kind 1 takes an Integer text size, and any other kind takes a String. Every branch ends
 * by calling the static updateWatermarkPreview and returns Unit, so callers receive no value. The
 * activity's binding must be initialized before a kind 0 call; otherwise the first access throws
 * UninitializedPropertyAccessException.
 */
package app.click;

import app.ui.binding.SettingsLayoutViews;
import app.watermark.WatermarkType;

import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import android.view.View;

public final class WatermarkStateCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke; every value other than 0 and 1 takes the String branch.
     */
    public final int kind;
    /**
     * Activity whose fields are updated and whose preview is rebuilt on every call.
     */
    public final PdfWatermarkActivity1 activity;

    public WatermarkStateCallback(PdfWatermarkActivity1 pdfWatermarkActivity1, int i) {
        this.kind = i;
        this.activity = pdfWatermarkActivity1;
    }

    /**
     * The input is cast to the type the kind expects, so a mismatched argument throws
     * ClassCastException before any field changes.
     */
    @Override
    public final Object invoke(Object obj) {
        PdfWatermarkActivity1 pdfWatermarkActivity1 = this.activity;
        switch (this.kind) {
            case 0: {
                WatermarkType watermarkType = (WatermarkType) obj;
                int i;

                i = PdfWatermarkActivity1.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
                // The type is stored before the panel switch, so an ordinal outside 0 to 2 throws
                // NoWhenBranchMatchedException after the field has already changed.
                pdfWatermarkActivity1.watermarkType = watermarkType;
                // Branches on ordinal position, so reordering WatermarkType's constants changes
                // which panels each value shows. Resulting visibility: ordinal 0 shows only the
                // header, 1 shows options and preview, and 2 shows content and preview.
                int ordinal = watermarkType.ordinal();
                if (ordinal == 0) {
                    SettingsLayoutViews settingsLayoutViews = pdfWatermarkActivity1.binding;
                    // binding is re-read and null-checked before each of the four writes, so every
                    // write repeats the lateinit check.
                    if (settingsLayoutViews == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews.optionsLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews2 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews2.contentLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews3 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews3.previewLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews4 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews4.headerLayout.setVisibility(View.VISIBLE);
                } else if (ordinal == 1) {
                    SettingsLayoutViews settingsLayoutViews5 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews5.optionsLayout.setVisibility(View.VISIBLE);
                    SettingsLayoutViews settingsLayoutViews6 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews6.previewLayout.setVisibility(View.VISIBLE);
                    SettingsLayoutViews settingsLayoutViews7 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews7 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews7.headerLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews8 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews8 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews8.contentLayout.setVisibility(View.GONE);
                } else {
                    // Shows content and preview, and hides options and header.
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    SettingsLayoutViews settingsLayoutViews9 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews9 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews9.optionsLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews10 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews10 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews10.headerLayout.setVisibility(View.GONE);
                    SettingsLayoutViews settingsLayoutViews11 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews11 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews11.contentLayout.setVisibility(View.VISIBLE);
                    SettingsLayoutViews settingsLayoutViews12 = pdfWatermarkActivity1.binding;
                    if (settingsLayoutViews12 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsLayoutViews12.previewLayout.setVisibility(View.VISIBLE);
                }
                // Runs only after every visibility change in this branch has been applied.
                PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Integer num = (Integer) obj;
                int i2;

                i2 = PdfWatermarkActivity1.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
                // A null input is stored as a null textSize rather than rejected, since the cast
                // accepts null.
                pdfWatermarkActivity1.textSize = num;
                PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
                return kotlin.Unit.INSTANCE;
            }
            // Branch for any kind other than 0 and 1: after the cast it changes no field and only
            // refreshes the preview.
            default: {
                String str2 = (String) obj;
                int i3;

                i3 = PdfWatermarkActivity1.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
                PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
