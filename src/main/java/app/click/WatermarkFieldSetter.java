package app.click;

import app.ui.binding.SettingsLayoutViews;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import app.bitmap.Alignment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class serves five watermark settings, chosen by fieldId. Each case stores the
 * value and then redraws the preview.
 */
public final class WatermarkFieldSetter implements Function1 {
	public final PdfWatermarkActivity1 activity;
	public final int fieldId;

	public WatermarkFieldSetter(PdfWatermarkActivity1 pdfWatermarkActivity1, int i) {
		this.fieldId = i;
		this.activity = pdfWatermarkActivity1;
	}

	@Override
	public final Object invoke(Object obj) {
		PdfWatermarkActivity1 pdfWatermarkActivity1 = this.activity;
		// 0 sets the text (String), 1 rotationAngle (Float), 2 tileMode (Alignment) and 3 opacity
		// (Integer). Any other id sets color (Integer). The argument type must match, or the cast
		// throws.
		switch (this.fieldId) {
			case 0:
				String str = (String) obj;
				int i = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.watermarkText = str;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 1:
				Float f = (Float) obj;
				int i2 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.rotationAngle = f;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 2:
				Alignment alignment = (Alignment) obj;
				int i3 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.tileMode = alignment;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 3:
				Integer num = (Integer) obj;
				int i4 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.opacity = num;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			default:
				Integer num2 = (Integer) obj;
				int i5 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.color = num2;
				// Color also tints confirmButton, which needs binding to be set. Otherwise this
				// throws before the preview is redrawn.
				SettingsLayoutViews settingsLayoutViews = pdfWatermarkActivity1.binding;
				if (settingsLayoutViews == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				settingsLayoutViews.confirmButton.setBackgroundTintList(ColorStateList.valueOf(num2.intValue()));
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
		}
	}
}
