/*
 * A single Function1 serves as the callback for five watermark settings, chosen by fieldId: 0
 * text, 1 rotation angle, 2 tile mode, 3 opacity, and any other value color. Each case casts the
 * value to that field's type, stores it on the activity, calls updateWatermarkPreview and returns
 * Unit. The color case also tints confirmButton, so it needs binding to be set.
 */
package app.click;

import app.ui.binding.SettingsLayoutViews;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import app.bitmap.Alignment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function1;

public final class WatermarkFieldSetter implements Function1 {
	public final PdfWatermarkActivity1 activity;
	/**
	 * The value passed to invoke must match the type this id expects, or the cast throws
	 * ClassCastException.
	 */
	public final int fieldId;

	public WatermarkFieldSetter(PdfWatermarkActivity1 pdfWatermarkActivity1, int i) {
		this.fieldId = i;
		this.activity = pdfWatermarkActivity1;
	}

	@Override
	public final Object invoke(Object value) {
		PdfWatermarkActivity1 pdfWatermarkActivity1 = this.activity;
		switch (this.fieldId) {
			case 0:
				String text = (String) value;
				int i = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.watermarkText = text;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 1:
				Float angle = (Float) value;
				int i2 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.rotationAngle = angle;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 2:
				Alignment alignment = (Alignment) value;
				int i3 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.tileMode = alignment;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			case 3:
				Integer opacity = (Integer) value;
				int i4 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.opacity = opacity;
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
			default:
				// Any fieldId outside 0 to 3 lands here, for example 4. The tint unboxes color, so
				// it must be non-null.
				Integer color = (Integer) value;
				int i5 = PdfWatermarkActivity1.defaultMode;
				Intrinsics.checkNotNullParameter(pdfWatermarkActivity1, "this$0");
				pdfWatermarkActivity1.color = color;
				SettingsLayoutViews settingsLayoutViews = pdfWatermarkActivity1.binding;
				// color is already stored when this throws, but the tint and preview are skipped.
				if (settingsLayoutViews == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				settingsLayoutViews.confirmButton.setBackgroundTintList(ColorStateList.valueOf(color.intValue()));
				PdfWatermarkActivity1.updateWatermarkPreview(pdfWatermarkActivity1);
				return Unit.INSTANCE;
		}
	}
}
