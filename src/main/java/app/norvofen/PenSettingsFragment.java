/*
 * Holds the pen settings panel: a choice between a gray and a white cover color, plus a thickness
 * slider, all kept in the default SharedPreferences. The pen color is stored under the key
 * String.valueOf(R.id.editPen) and the size under that key plus "_size". applyToPdfView makes the
 * drawing layer of the hosting PDFViewActivity reload them. onCreate must load prefs before
 * onCreateView and onResume read it. GrayCoverClickListener and WhiteCoverClickListener call
 * selectCover and saveCoverColor and store which cover was chosen.
 */
package app.norvofen;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.solmerel.signature.documenteditor.pdfeditor.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.slider.Slider;

import java.util.Locale;

import base.BaseFragment;

public final class PenSettingsFragment extends BaseFragment {

    public SharedPreferences prefs;
    public TextView thicknessLabel;

    public AppCompatImageView grayCover, whiteCover;
    public AppCompatImageView  selectedCover;
    public Slider thicknessSlider;

    /**
     * Creating the fragment switches the tool selector and the PDF view to pen editing.
     */
    public PenSettingsFragment(ToolSelector toolSelector, PDFView pdfView) {
        toolSelector.selectTool(R.id.editPen, null);
        pdfView.setEditState(R.id.editPen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.pensettings, container, false);

        final RadioRealButtonGroup penGroup = layout.findViewById(R.id.radioLayoutGroup);

        grayCover = layout.findViewById(R.id.grayPenCover);
        whiteCover = layout.findViewById(R.id.whitePenCover);

        // View id of the last chosen cover, or gray when nothing was stored.
        int register = prefs.getInt("selectedCoverColor", R.id.grayPenCover);
        ImageView viewToSelect = null;
        int imageResourceId = R.drawable.ic_check_grey_24dp;

        switch (register) {
            case R.id.grayPenCover:
                viewToSelect = grayCover;
                break;
            case R.id.whitePenCover:
                viewToSelect = whiteCover;
                imageResourceId = R.drawable.ic_baseline_check_circle_outline_24;
                break;
        }
        // An id that matches neither cover leaves viewToSelect null, and selectCover's catch then
        // leaves selectedCover unchanged.
        selectCover((AppCompatImageView) viewToSelect, imageResourceId);

        ImageView coverImageView = grayCover;
        switch (register) {
            case R.id.grayPenCover:
                coverImageView = grayCover;
                break;
            case R.id.whitePenCover:
                coverImageView = whiteCover;
                break;
        }
        // The color is read from the cover image only when it is a plain ColorDrawable; any other
        // drawable saves 0.
        Drawable drawable = coverImageView.getDrawable();
        int colorCode = 0;
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            colorCode = colorDrawable.getColor();
        }
        saveCoverColor(colorCode);

        // These listeners are set before the click replay at the end of this method, which relies
        // on them.
        grayCover.setOnClickListener(new GrayCoverClickListener(this));
        whiteCover.setOnClickListener(new WhiteCoverClickListener(this));

        thicknessLabel = layout.findViewById(R.id.penThickness);
        thicknessSlider = layout.findViewById(R.id.penThicknessSlider);

        thicknessSlider = layout.findViewById(R.id.penThicknessSlider);

        thicknessSlider = layout.findViewById(R.id.penThicknessSlider);
        // Stored index of the radio button to preselect, 0 by default.
        int selectB = prefs.getInt("selectedPen", 0);

        int traker = prefs.getInt("track", 0);
        penGroup.setPosition(selectB);

        penGroup.setOnClickedButtonListener(new RadioRealButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(RadioRealButton button, int position) {
            }
        });



        thicknessSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float state, boolean b) {
                // Example: a slider value of 12.0 shows "12pt".
                thicknessLabel.setText(String.format(Locale.getDefault(), "%.0fpt", state));
                // The cast to int truncates, so 12.7 stores 12. This key holds the size the
                // drawing layer reloads.
                prefs.edit().putInt(String.valueOf(R.id.editPen) + "_size", (int) state).apply();
                applyToPdfView();

                SharedPreferences.Editor e = prefs.edit();
                // "linethickness" mirrors the size so onResume can put the slider back to it.
                e.putInt("linethickness", (int) state);
                e.apply();

            }
        });

        // Replaying the click saves that cover's fixed color and the matching check mark,
        // overwriting the color saved above from the drawable.
        if (traker == 0) {
            grayCover.callOnClick();
        } else {
            whiteCover.callOnClick();
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Defaults to 10 when no thickness was stored. The size key is rewritten too, so the
        // drawing layer matches the slider.
        final int size = prefs.getInt("linethickness", 10);
        thicknessSlider.setValue(size);
        prefs.edit().putInt(String.valueOf(R.id.editPen) + "_size", size).apply();
        applyToPdfView();
    }

    /**
     * Walks up ContextWrapper base contexts until a PDFViewActivity appears. If none is found, or
     * the fragment has no context, nothing is refreshed.
     */
    public void applyToPdfView() {
        Context context = getContext();
        while (!(context instanceof PDFViewActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof PDFViewActivity) {
            ((PDFViewActivity) context).pdfView.drawingLayer.reloadSettings();
            ((PDFViewActivity) context).pdfView.drawingLayer.refresh();
            ((PDFViewActivity) context).pdfView.invalidate();
        }
    }

    /**
     * Stores the pen color and refreshes the drawing at once.
     */
    public void saveCoverColor(int color) {
        prefs.edit().putInt(String.valueOf(R.id.editPen), color).apply();
        applyToPdfView();
    }

    /**
     * Marks cover as selected. The previously selected cover, if it is a different one, gets the
     * unchecked icon for its color. Then cover gets imageResourceId and becomes selectedCover. If
     * setting the image throws, selectedCover keeps its old value.
     */
    public void selectCover(AppCompatImageView cover, int imageResourceId) {
        if (selectedCover != null && selectedCover != cover) {
            int viewId = selectedCover.getId();
            int drawableId = R.drawable.ic_uncheck_grey_24dp;
            switch (viewId) {
                case R.id.grayPenCover:
                    drawableId = R.drawable.ic_uncheck_grey_24dp;
                    break;
                case R.id.whitePenCover:
                    drawableId = R.drawable.ic_uncheck_wgite_24dp;
                    break;
            }
            selectedCover.setImageResource(drawableId);
        }

        try {
            cover.setImageResource(imageResourceId);
            selectedCover = cover;
        } catch (Exception e) {
        }
    }

}
