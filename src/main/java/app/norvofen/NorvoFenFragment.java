/*
 * Highlight settings panel for the PDF editor: it keeps the highlight colour, opacity and
 * thickness in default SharedPreferences, and after each change asks the hosting PDFViewActivity's
 * annotation editor to reload its settings and redraw. Swatch taps go through separate listener
 * classes that call the static applyColor and saveColor and record a swatch index. onCreateView
 * attaches those listeners first and then replays the stored index with callOnClick, so the last
 * chosen swatch is applied again. A switch moves the host and PDFView between two tool ids and
 * persists its state. preferences must be set in onCreate before any of the view code runs.
 */
package app.norvofen;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import base.BaseFragment;
import view.pager.ResultHelpers;

import java.util.Locale;

public final class NorvoFenFragment extends BaseFragment {
    /**
     * Assigned in onCreate; every listener in this package reads or writes through it, so none of
     * them may fire before onCreate.
     */
    public SharedPreferences preferences;
    public LinearLayout paletteLayout;
    public final ToolSelector editorHost;
    public final PDFView pdfView;
    public Slider sizeSlider;
    public TextView sizeLabel;
    public Slider alphaSlider;
    public TextView percentLabel;
    public RelativeLayout pickerLayout;
    /**
     * Holds switch_state as read when the view was built; later toggles update the preference but
     * not this field.
     */
    public boolean switchOn;

    /**
     * Filled in onCreateView; the click listeners read swatch ids through these public fields, so
     * they must be set before any listener fires.
     */
    public AppCompatImageView eighthSwatch;
    public AppCompatImageView seventhSwatch;
    public AppCompatImageView redSwatch;
    public AppCompatImageView yellowSwatch;
    public AppCompatImageView graySwatch;
    public AppCompatImageView blueSwatch;
    public AppCompatImageView greenSwatch;
    public AppCompatImageView sixthSwatch;

    /**
     * Selects the default tool on both host and view at construction, before any view exists;
     * onCreateView may switch it again from the saved switch state.
     */
    public NorvoFenFragment(ToolSelector editorHost, PDFView pdfView) {
        this.editorHost = editorHost;
        this.pdfView = pdfView;
        editorHost.selectTool(2131362812, null);
        pdfView.setEditState(2131362812);
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558695, viewGroup, false);
        SwitchMaterial switchMaterial = inflate.findViewById(2131362614);
        LinearLayout layout = inflate.findViewById(2131363292);
        pickerLayout = inflate.findViewById(2131362404);
        paletteLayout = inflate.findViewById(2131363380);
        LinearLayout optionsLayout = inflate.findViewById(2131363294);
        optionsLayout.setVisibility(View.VISIBLE);
        paletteLayout.setVisibility(View.VISIBLE);
        this.graySwatch = inflate.findViewById(2131363104);
        this.redSwatch = inflate.findViewById(2131363110);
        this.yellowSwatch = inflate.findViewById(2131363111);
        this.greenSwatch = inflate.findViewById(2131363107);
        this.blueSwatch = inflate.findViewById(2131363105);
        this.seventhSwatch = inflate.findViewById(2131363106);
        this.sixthSwatch = inflate.findViewById(2131363108);
        this.eighthSwatch = inflate.findViewById(2131363109);


        // The saved value is a swatch view id written by saveColor, defaulting to the gray swatch
        // id.
        int selectedColorId = this.preferences.getInt("selectedNorvoFenColor", 2131363104);
        try {
            ImageView selectedView = null;
            // An id matching no case leaves selectedView null, and the exception that follows is
            // caught below, leaving this block with no effect.
            switch (selectedColorId) {
                case 2131363104:
                    selectedView = graySwatch;
                    break;
                case 2131363105:
                    selectedView = blueSwatch;
                    break;
                case 2131363106:
                    selectedView = seventhSwatch;
                    break;
                case 2131363107:
                    selectedView = greenSwatch;
                    break;
                case 2131363108:
                    selectedView = sixthSwatch;
                    break;
                case 2131363109:
                    selectedView = eighthSwatch;
                    break;
                case 2131363110:
                    selectedView = redSwatch;
                    break;
                case 2131363111:
                    selectedView = yellowSwatch;
                    break;
            }
            Drawable drawable = selectedView.getDrawable();
            if (drawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) drawable;
                int color = colorDrawable.getColor();
            }
        } catch (Exception e) {

        }

        // Listeners must be attached before the replay at the end of this method, since
        // callOnClick does nothing on a view with no listener.
        this.graySwatch.setOnClickListener(new GrayHighlightClickListener(this));


        this.redSwatch.setOnClickListener(new RedHighlightClickListener(this));

        this.yellowSwatch.setOnClickListener(new YellowHighlightClickListener(this));

        this.greenSwatch.setOnClickListener(new GreenHighlightClickListener(this));

        this.blueSwatch.setOnClickListener(new BlueHighlightClickListener(this));

        // In the replay below, index 6 selects this swatch and index 5 selects the seventh.
        this.sixthSwatch.setOnClickListener(new GreenHighlightListener(this));

        this.seventhSwatch.setOnClickListener(new PinkHighlightListener(this));

        this.eighthSwatch.setOnClickListener(new OrangeHighlightListener(this));

        this.sizeLabel = inflate.findViewById(2131363266);
        this.sizeSlider = inflate.findViewById(2131363265);
        this.alphaSlider = inflate.findViewById(2131363672);
        this.percentLabel = inflate.findViewById(2131363075);
        this.pickerLayout.setVisibility(View.VISIBLE);
        // A missing colour is seeded with -256, which equals Color.YELLOW (0xFFFFFF00). A stored
        // colour of exactly -1 (opaque white) is kept.
        if (!this.preferences.contains(String.valueOf(2131362813))) {
            this.preferences.edit().putInt(String.valueOf(2131362813), -256).apply();
        }

        ((ColorView) inflate.findViewById(2131362368)).setColorViewListener(i -> {
            // The picker supplies only RGB. Alpha comes from alpha_val, which falls back to 155 (as
            // in PencilFragment, which shares the key) until the opacity slider is moved.
            int newColor = Color.argb(preferences.getInt("alpha_val", 155), Color.red(i), Color.green(i), Color.blue(i));
            // Only the colour is stored; the swatch index and id stay as they were, so the next
            // replay restores the last swatch rather than this picked colour.
            applyColor(this, newColor);

        });
        // Index written by the swatch listeners, 0 (gray) when unset; a value outside 0 to 7
        // triggers no click and leaves the stored colour as it is.
        int rgbColorIndic = preferences.getInt("trackNorvoFenColo", 0);
        // Each toggle persists switch_state and moves the host and PDFView together to one of two
        // tool ids, so the two stay in step.
        switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("switch_state", isChecked);
            editor.apply();
            if (isChecked) {
                editorHost.selectTool(2131361922, null);
                pdfView.setEditState(2131361922);

            } else {
                editorHost.selectTool(2131362812, null);
                pdfView.setEditState(2131362812);
            }
        });
        // setChecked fires the listener only when the state changes, so the block below selects
        // the tool explicitly whatever the switch's prior state.
        switchOn = this.preferences.getBoolean("switch_state", false);
        switchMaterial.setChecked(switchOn);
        if (switchOn) {
            this.editorHost.selectTool(2131361922, null);
            this.pdfView.setEditState(2131361922);

        } else {
            this.editorHost.selectTool(2131362812, null);
            this.pdfView.setEditState(2131362812);

        }

        // The value is set before the change listener is added, so restoring the saved percent
        // does not rewrite the colour; the default 0 shows as 0%.
        float initialProgress = this.preferences.getFloat("sliderProgress", 0f);
        this.alphaSlider.setValue(initialProgress);
        String formattedText = String.format("%d%%", (int) initialProgress);
        this.percentLabel.setText(formattedText);

        this.alphaSlider.addOnChangeListener((slider, value, fromUser) -> {
            this.preferences.edit().putFloat("sliderProgress", value).apply();
            String formattedText1 = String.format("%d%%", (int) value);
            this.percentLabel.setText(formattedText1);
            // Percent (0-100) to an alpha channel value (0-255)
            int opacity = (int) Math.round(value * 2.55);
            // The RGB of the stored colour is kept and only its alpha is replaced: at 40%,
            // round(102.0) = 102 = 0x66, so Color.YELLOW becomes 0x66FFFF00.
            int oldColor = this.preferences.getInt(String.valueOf(2131362813), Color.YELLOW);

            // The colour picker listener reuses this saved alpha, so a picked colour keeps the
            // slider's opacity.
            this.preferences.edit().putInt("alpha_val", opacity).apply();
            int newColor = Color.argb(opacity, Color.red(oldColor), Color.green(oldColor),
                    Color.blue(oldColor));
            applyColor(this, newColor);
            Log.d("Color", "Selected color: " + ResultHelpers.appendHex(new StringBuilder("#"), newColor));
        });
        // The label rounds to whole points while the stored int truncates: 12.6 shows as 13pt but
        // is saved as 12.
        this.sizeSlider.addOnChangeListener((slider, value, fromUser) -> {
            String formattedThickness = String.format(Locale.getDefault(), "%.0fpt", value);
            this.sizeLabel.setText(formattedThickness);
            int currentLineThickness = (int) value;
            this.preferences.edit().putInt("2131362813_size", currentLineThickness).apply();
            // The int size is written before the refresh runs; the float copy saved after it is
            // read back only by onResume to restore the slider.
            refreshPdfView();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat("linethicknessNorvoFenFragment", value);
            editor.apply();
        });
        // Replays the saved swatch through its listener, which rewrites the colour, swatch id and
        // index; because this runs after the alpha slider setup, the preset's own alpha replaces
        // the slider's.
        if (rgbColorIndic == 0) {
            this.graySwatch.callOnClick();
        } else if (rgbColorIndic == 1) {
            this.redSwatch.callOnClick();
        } else if (rgbColorIndic == 2) {
            this.yellowSwatch.callOnClick();
        } else if (rgbColorIndic == 3) {
            this.greenSwatch.callOnClick();
        } else if (rgbColorIndic == 4) {
            this.blueSwatch.callOnClick();
        } else if (rgbColorIndic == 5) {
            this.seventhSwatch.callOnClick();
        } else if (rgbColorIndic == 6) {
            this.sixthSwatch.callOnClick();
        } else if (rgbColorIndic == 7) {
            this.eighthSwatch.callOnClick();
        }

        return inflate;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // onResume follows onCreateView, so sizeSlider is set by now; thickness falls back to 10
        // when nothing is saved, and the int key is rewritten before the refresh.
        float lineThickness = this.preferences.getFloat("linethicknessNorvoFenFragment", 10);
        this.sizeSlider.setValue(lineThickness);
        int currentLineThickness = (int) lineThickness;
        this.preferences.edit().putInt("2131362813_size", currentLineThickness).apply();
        this.refreshPdfView();
    }

    // Walks the context wrappers to reach the hosting PDFViewActivity and redraws its view
    public final void refreshPdfView() {
        // getContext returns null once the fragment is detached, and null fails the instanceof
        // test, so the walk then does nothing.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            // The loop keeps going past a match to the end of the wrapper chain; settings are
            // reloaded before being applied, then invalidate requests a redraw.
            if (context instanceof PDFViewActivity) {
                PDFViewActivity pdfViewActivity = (PDFViewActivity) context;
                pdfViewActivity.pdfView.annotationEditor.loadSettings();
                pdfViewActivity.pdfView.annotationEditor.applySettings();
                pdfViewActivity.pdfView.invalidate();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * Stores a swatch view id under selectedNorvoFenColor, which onCreateView maps back to a
     * swatch.
     */
    public static void saveColor(NorvoFenFragment norvoFenFragment, int i) {
        SharedPreferences.Editor edit = norvoFenFragment.preferences.edit();
        edit.putInt("selectedNorvoFenColor", i);
        edit.apply();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a read of this
     * key during the refresh that follows already sees i.
     */
    public static void applyColor(NorvoFenFragment norvoFenFragment, int i) {
        norvoFenFragment.preferences.edit().putInt(String.valueOf(2131362813), i).apply();
        Log.e("TAG", "switchColor: " + i);
        norvoFenFragment.refreshPdfView();
    }
}
