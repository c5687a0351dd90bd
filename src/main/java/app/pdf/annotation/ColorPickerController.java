/*
 * Holds the state of a color swatch row: the color list, the selected index and a preferences
 * store. selectSwatch moves the selection mark, saves the chosen color and then calls
 * refreshPdfView. refreshPdfView walks the panel's context chain to a PDFViewActivity and has its
 * annotation helper reload settings, apply them to the selection and redraw.
 */
package app.pdf.annotation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class ColorPickerController implements ToolVisibilityListener, View.OnClickListener {
    public SharedPreferences prefs;
    public View panel;
    public Handler handler;
    public int[] colors;
    /**
     * Index into both colors and the swatch row's children. A negative value means no swatch is
     * marked yet, and selectSwatch checks for that before clearing the old mark.
     */
    public int selectedIndex;

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onShow(DialogType eventType) {
        // This ignores the event type and always shows the panel.
        this.panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide(DialogType eventType) {
        // Every pending callback and message is removed from the handler first, so none of them
        // runs after the panel is hidden.
        this.handler.removeCallbacksAndMessages(null);
        this.panel.setVisibility(View.GONE);
    }

    public final void refreshPdfView() {
        Context context = this.panel.getContext();

        // Traverse the ContextWrapper chain to reach the Activity
        while (context instanceof ContextWrapper) {
            // The walk ends only when getBaseContext returns a context that is not a
            // ContextWrapper.
            if (context instanceof PDFViewActivity) {
                PDFViewActivity activity = (PDFViewActivity) context;
                activity.pdfView.annotationHelper.reloadSettings();
                activity.pdfView.annotationHelper.applyToSelection();
                activity.pdfView.invalidate();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }


    public final void selectSwatch(int index) {
        int prev = this.selectedIndex;
        View view = this.panel;
        // Clearing the old mark with image resource 0 is skipped while nothing is selected yet.
        if (prev >= 0) {
            LinearLayout group = view.findViewById(2131363073);
            android.widget.ImageView prevSwatch = (android.widget.ImageView) group.getChildAt(this.selectedIndex);
            prevSwatch.setImageResource(0);
        }

        // Mark the new selection
        LinearLayout group = view.findViewById(2131363073);
        android.widget.ImageView targetSwatch = (android.widget.ImageView) group.getChildAt(index);
        targetSwatch.setImageResource(2131231263);

        this.selectedIndex = index;

        // Persist the selected color
        int selectedColor = this.colors[index];
        // The color is stored as an int under the string form of 2131362813. OpacityChangeListener
        // writes to the same key.
        this.prefs.edit().putInt(String.valueOf(2131362813), selectedColor).apply();

        this.refreshPdfView();
    }

}
