/*
 * Callbacks for color, font and text-style changes; the toolbar's swatches and sheet picker report
 * colors.
 */
package app.pdf.annotation;

import android.graphics.Typeface;

public interface ToolbarListener {
	void onColorChanged(int color);

	void onFontChanged(Typeface typeface);

	void onStyleChanged(boolean bold, boolean italic, boolean underline);
}
