/*
 * Settings page for the pencil tool: an opacity slider and a colour picker. Both write the pencil
 * colour into the default preferences as one ARGB int. A colour pick keeps the stored alpha and
 * swaps in new RGB, while the slider keeps the stored RGB and swaps in a new alpha, so the two
 * inputs meet in that preference value rather than in fields. Building the page also switches the
 * PDF view into pencil editing.
 */
package app.norvofen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;

import colors.ColorViewListener;
import app.pool.ReaderHelpers;

import com.solmerel.signature.R;
import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.slider.Slider;

public final class PencilFragment extends BaseFragment {
    public SharedPreferences prefs;
    public TextView percentText;
    public Slider opacitySlider;

    public PencilFragment(ToolSelector toolSelector, PDFView pDFView) {
        int parseColor = Color.parseColor("#ffff99");
        int parseColor2 = Color.parseColor("#90ee90");
        int parseColor3 = Color.parseColor("#add8e6");
        int parseColor4 = Color.parseColor("#d3d3d3");
        int parseColor5 = Color.parseColor("#ff6961");
        // Constructing this page has side effects: it clears any shape in progress, ends the
        // current edit, and puts the view and the tool selector into the same edit state, so the
        // pencil is active as soon as the page is created.
        pDFView.shapeDrawer.reset();
        pDFView.finishEditing();
        pDFView.setEditState(2131363388);
        toolSelector.selectTool(2131363388, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        // prefs must be set here, before onCreateView, which reads and writes it.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        requireActivity().getSharedPreferences("PencilFragment", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558699, viewGroup, false);
        this.opacitySlider = (Slider) inflate.findViewById(R.id.seekBar);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.seeksection);
        this.percentText = (TextView) inflate.findViewById(R.id.percentText);
        int i = this.prefs.getInt("trackMain", 0);
        float f = this.prefs.getFloat("sliderProgress", 0.0f);
        // The value is set before the change listener is attached, so restoring the saved value
        // writes nothing back and leaves percentText as inflated.
        this.opacitySlider.setValue(f);
        ((ColorView) inflate.findViewById(R.id.colorView)).setColorViewListener(new ColorViewListener() {
            @Override
            public final void onColorSelected(int i) {
                PencilFragment pencilFragment = PencilFragment.this;
                // keep the stored alpha, take the picked color's RGB
                int argb = Color.argb(pencilFragment.prefs.getInt("alpha_val", 155), Color.red(i), Color.green(i), Color.blue(i));
                SharedPreferences.Editor edit = pencilFragment.prefs.edit();
                // The key is the pencil item's resource id written as a decimal string; the slider
                // listener reads and rewrites the same entry.
                edit.putInt(String.valueOf(R.id.pencil_selected), argb);
                edit.apply();
            }
        });
        this.opacitySlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public final void onValueChange(Slider slider, float f, boolean z) {
                PencilFragment pencilFragment = PencilFragment.this;
                pencilFragment.prefs.edit().putFloat("sliderProgress", f).apply();
                // slider percent (0-100) to alpha (0-255)
                int round = (int) Math.round(f * 2.55);
                // For example, 40 gives Math.round(102.0) = 102 and 100 gives 255. The alpha is
                // stored as well, so a later colour pick reuses it.
                ReaderHelpers.saveInt(pencilFragment.prefs, "alpha_val", round);
                // This falls back to -256 when no pencil colour has been stored yet; only its RGB
                // parts are kept below.
                int i = pencilFragment.prefs.getInt(String.valueOf(R.id.pencil_selected), -256);
                int red = Color.red(i);
                int green = Color.green(i);
                int blue = Color.blue(i);
                int argb = Color.argb(round, red, green, blue);
                SharedPreferences.Editor edit = pencilFragment.prefs.edit();
                edit.putInt(String.valueOf(R.id.pencil_selected), argb);
                edit.apply();
                // The label truncates while the alpha rounds: 40.7 shows "40%" but gives alpha
                // round(103.785) = 104.
                Object[] objArr = {Integer.valueOf((int) f)};
                pencilFragment.percentText.setText(String.format("%d%%", objArr));
            }
        });
        return inflate;
    }
}
