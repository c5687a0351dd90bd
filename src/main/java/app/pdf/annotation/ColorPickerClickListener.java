/*
 * Opens the color-and-size bottom sheet for the toolbar's size button. A pick in the sheet's
 * ColorView stores the color for the current tool, tells the toolbar and tints the seven size
 * indicators with it. Tapping a size view calls the toolbar's highlightSelectedSize. Each opening
 * rebinds the toolbar's seven size layouts and indicators to the new sheet's views, which gives
 * selectTool something to click when it replays a stored size.
 */
package app.pdf.annotation;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.listeners.IndexListener;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final AnnotationToolbar toolbar;
    public final View anchor;

    public ColorPickerClickListener(AnnotationToolbar toolbar, View anchor) {
        this.toolbar = toolbar;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // A new sheet is built on every click, so the toolbar's size fields point at the views of
        // the most recently opened sheet, even after that sheet is dismissed.
        BottomSheetDialog dialog = new BottomSheetDialog(anchor.getContext());
        dialog.setContentView(R.layout.pdf_dialog_layout);

        // This ColorView belongs to the sheet and is separate from the toolbar's inline colorView,
        // which has its own listener.
        ColorView colorView2 = dialog.findViewById(R.id.snowSnowView);
        colorView2.setColorViewListener(new IndexListener() {
            @Override
            public final void onSelected(int i) {
                // Save in SharedPref
                SharedPreferences.Editor editor = toolbar.prefs.edit();
                editor.putInt(String.valueOf(toolbar.selectedToolId), i).apply();
                // selectTool reads only the id key. This second copy is keyed by the container
                // type's enum name, such as "marker_container".
                toolbar.prefs.edit().putInt(toolbar.containerType.name(), i).apply();
                if (toolbar.colorListener != null) toolbar.colorListener.onColorChanged(i);
                toolbar.selectedColor = i;
                toolbar.refreshPdfView();

                // The indicators are read when a color is picked, not when this listener is
                // registered. Assigning them further down, before show(), therefore keeps them
                // non-null here.
                toolbar.firstToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.secondToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.thirdToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.fourthToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.fifthToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.sixthToolIndicator.setBackgroundColor(toolbar.selectedColor);
                toolbar.seventhToolIndicator.setBackgroundColor(toolbar.selectedColor);
            }
        });

        // The sheet's hidden row follows toolbar.showOptionsView each time the sheet opens.
        View hiddenContainer = dialog.findViewById(R.id.hiddenLayout);
        hiddenContainer.setVisibility(View.GONE);

        if (toolbar.showOptionsView) {
            hiddenContainer.setVisibility(View.VISIBLE);
        } else {
            hiddenContainer.setVisibility(View.GONE);
        }

        // Each size listener passes the tapped view's id, and highlightSelectedSize compares it
        // with these same fields to find the position and size.
        toolbar.firstToolLayout = dialog.findViewById(R.id.firstSizeToolLayout);
        toolbar.firstToolIndicator = dialog.findViewById(R.id.firstSizeToolIndicator);
        toolbar.firstToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.secondToolLayout = dialog.findViewById(R.id.secondSizeToolLayout);
        toolbar.secondToolIndicator = dialog.findViewById(R.id.secondSizeToolIndicator);
        toolbar.secondToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.thirdToolLayout = dialog.findViewById(R.id.thirdSizeToolLayout);
        toolbar.thirdToolIndicator = dialog.findViewById(R.id.thirdSizeToolIndicator);
        toolbar.thirdToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.fourthToolLayout = dialog.findViewById(R.id.fourthSizeToolLayout);
        toolbar.fourthToolIndicator = dialog.findViewById(R.id.fourthSizeToolIndicator);
        toolbar.fourthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.fifthToolLayout = dialog.findViewById(R.id.fifthSizeToolLayout);
        toolbar.fifthToolIndicator = dialog.findViewById(R.id.fifthSizeToolIndicator);
        toolbar.fifthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.sixthToolLayout = dialog.findViewById(R.id.sixthSizeToolLayout);
        toolbar.sixthToolIndicator = dialog.findViewById(R.id.sixthSizeToolIndicator);
        toolbar.sixthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        toolbar.seventhToolLayout = dialog.findViewById(R.id.seventhSizeToolLayout);
        toolbar.seventhToolIndicator = dialog.findViewById(R.id.seventhSizeToolIndicator);
        toolbar.seventhToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.highlightSelectedSize(view.getId());
            }
        });
        // The sheet's btnApply only closes it; color and size are already saved at the moment they
        // are picked.
        ImageView closeButton = dialog.findViewById(R.id.btnApply);
        closeButton.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}
