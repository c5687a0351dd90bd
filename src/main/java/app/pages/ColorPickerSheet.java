/*
 * Bottom-sheet fragment for picking a solid colour or, when the showGradient argument is true, a
 * palette, gradient or pattern swatch. onAttach keeps the host context and casts it to
 * SheetListener, which receives every pick. onViewCreated finds the views, wires the mode spinner,
 * colour view and buttons, and builds the recent-colour row from the shared AppState.recentColors
 * list. The spinner switches between the solid-colour views and a horizontal swatch list fed by
 * GeometryUtils, and swatch picks reach the listener through SheetSelectionForwarder. Lifecycle
 * order matters: the lists found in onViewCreated get their layout managers later in
 * onActivityCreated.
 */
package app.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.ColorPicker.ColorGridAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.gradient.SwatchAdapter;
import app.listeners.IndexListener;
import callbacks.SheetListener;
import geometry.GeometryUtils;
import state.AppState;

import java.util.ArrayList;

public class ColorPickerSheet extends BottomSheetDialogFragment {
    /**
     * Solid-colour picker found in onViewCreated. It is shown for spinner position 0 and hidden
     * for the swatch modes.
     */
    public ColorView colorView;
    /**
     * Host context stored in onAttach, also used to build the spinner's adapter.
     */
    public Context context;
    public TextView infoText;
    /**
     * Horizontal list that holds the swatch adapter for spinner positions 1 to 3.
     */
    public RecyclerView optionsList;
    /**
     * Horizontal row of recently used colours, replaced with a fresh adapter on every
     * refreshColors call.
     */
    public RecyclerView colorList;
    public TextView colorLabel;
    /**
     * The host itself, cast in onAttach. A host that does not implement SheetListener makes
     * attaching throw ClassCastException.
     */
    public SheetListener sheetListener;
    public Spinner modeSpinner;
    /**
     * Decides in onViewCreated whether the spinner and swatch list are offered at all.
     */
    public boolean showGradient;

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both lists scroll horizontally and are not reversed. This runs after onViewCreated, so
        // the fields are already assigned here.
        this.optionsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.sheetListener = (SheetListener) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag keeps its default false, so the sheet opens in plain colour
        // mode.
        if (getArguments() != null) {
            this.showGradient = getArguments().getBoolean("showGradient");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the views inside it are
        // looked up in onViewCreated.
        return inflater.inflate(R.layout.layout_sheet_color_picker, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.optionsList = (RecyclerView) view.findViewById(R.id.options_list);
        this.colorLabel = (TextView) view.findViewById(R.id.label_palette);
        this.colorList = (RecyclerView) view.findViewById(R.id.colors_list);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.cancel_button);
        MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.apply_button);
        this.infoText = (TextView) view.findViewById(R.id.info_text);
        Spinner spinner = (Spinner) view.findViewById(R.id.curve_options);
        this.modeSpinner = spinner;
        // The entries come from the gradient_modes array. The selected position, not the text,
        // decides the mode, so the array order must match the 0 to 3 cases below.
        ArrayAdapter<CharSequence> createFromResource = ArrayAdapter.createFromResource(this.context, R.array.gradient_modes, R.layout.layout_spinner_gradient);
        createFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.modeSpinner.setAdapter(createFromResource);
        this.modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SwatchAdapter swatchAdapter = null;
                // Position 0 restores the colour view, recent row and label and hides the swatch
                // list. Positions 1, 2 and 3 load palette, gradient and pattern swatches into
                // optionsList and hide the other three views. Any other position changes nothing
                // and creates no adapter.
                if (position != 0) {
                    ColorPickerSheet colorPickerSheet = ColorPickerSheet.this;
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                swatchAdapter = new SwatchAdapter(GeometryUtils.getPatternSwatches(), null);
                                colorPickerSheet.optionsList.setAdapter(swatchAdapter);
                                colorPickerSheet.optionsList.setVisibility(View.VISIBLE);
                                colorPickerSheet.colorView.setVisibility(View.GONE);
                                colorPickerSheet.colorList.setVisibility(View.GONE);
                                colorPickerSheet.colorLabel.setVisibility(View.GONE);
                            }
                        } else {
                            swatchAdapter = new SwatchAdapter(GeometryUtils.getGradientSwatches(), null);
                            colorPickerSheet.optionsList.setAdapter(swatchAdapter);
                            colorPickerSheet.optionsList.setVisibility(View.VISIBLE);
                            colorPickerSheet.colorView.setVisibility(View.GONE);
                            colorPickerSheet.colorLabel.setVisibility(View.GONE);
                            colorPickerSheet.colorList.setVisibility(View.GONE);
                        }
                    } else {
                        swatchAdapter = new SwatchAdapter(GeometryUtils.getPaletteSwatches(), null);
                        colorPickerSheet.optionsList.setAdapter(swatchAdapter);
                        colorPickerSheet.optionsList.setVisibility(View.VISIBLE);
                        colorPickerSheet.colorView.setVisibility(View.GONE);
                        colorPickerSheet.colorList.setVisibility(View.GONE);
                        colorPickerSheet.colorLabel.setVisibility(View.GONE);
                    }
                } else {
                    ColorPickerSheet colorPickerSheet2 = ColorPickerSheet.this;
                    colorPickerSheet2.colorView.setVisibility(View.VISIBLE);
                    colorPickerSheet2.colorList.setVisibility(View.VISIBLE);
                    colorPickerSheet2.colorLabel.setVisibility(View.VISIBLE);
                    colorPickerSheet2.optionsList.setVisibility(View.GONE);
                }
                // Only a newly created swatch adapter gets the forwarder, so its picks reach
                // sheetListener.onGradientSelected. Position 0 leaves the variable null and skips
                // this step.
                if (swatchAdapter != null) {
                    swatchAdapter.listener = new SheetSelectionForwarder(ColorPickerSheet.this);
                }
            }

            @Override // android.widget.AdapterView.OnItemSelectedListener
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        materialButton2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ColorPickerSheet.this.sheetListener.getClass();
            }
        });
        ColorView colorView = (ColorView) view.findViewById(R.id.color_view);
        this.colorView = colorView;
        // A pick is sent to the listener first. Then the index passed to onSelected is appended to
        // the shared AppState.recentColors, and the recent row is rebuilt so the newest entry
        // comes first.
        colorView.setColorViewListener(new IndexListener() {
            @Override // app.listeners.IndexListener
            public final void onSelected(int index) {
                ColorPickerSheet colorPickerSheet = ColorPickerSheet.this;
                colorPickerSheet.sheetListener.onColorSelected(colorPickerSheet.colorView.getSelectedColor());
                AppState.recentColors.add(Integer.valueOf(index));
                colorPickerSheet.refreshColors();
            }
        });
        // Cancel only dismisses the sheet; nothing is sent to the listener.
        materialButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ColorPickerSheet colorPickerSheet = ColorPickerSheet.this;
                boolean isCreation = colorPickerSheet.context instanceof Activity_Creation;
                colorPickerSheet.dismiss();
            }
        });
        getResources().getIntArray(R.array.paletteColors);
        refreshColors();
        // In gradient mode the info text is hidden and the spinner and swatch list are shown;
        // otherwise the info text shows and the other two are hidden.
        if (this.showGradient) {
            this.infoText.setVisibility(View.GONE);
            this.modeSpinner.setVisibility(View.VISIBLE);
            this.optionsList.setVisibility(View.VISIBLE);
            return;
        }
        this.infoText.setVisibility(View.VISIBLE);
        this.modeSpinner.setVisibility(View.GONE);
        this.optionsList.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the recent row from AppState.recentColors and needs colorList and sheetListener to
     * be set already.
     */
    public final void refreshColors() {
        int i = 0;
        int size = AppState.recentColors.size();
        int[] iArr = new int[size];
        // Copies the list backwards so the newest entry comes first. For a list [a, b, c] the loop
        // reads indices 2, 1 and 0 and fills [c, b, a].
        for (int i2 = 0; i2 < AppState.recentColors.size(); i2++) {
            ArrayList arrayList = AppState.recentColors;
            iArr[i2] = ((Integer) arrayList.get(arrayList.size() - 1 - i2)).intValue();
        }
        // The grid gets the reversed values and a third argument of -1 when the list holds zero or
        // one entry, otherwise 0, since i stays 0. Taps in the row go straight to
        // sheetListener.onColorSelected without touching the recent list.
        ColorGridAdapter adapter = new ColorGridAdapter(new ColorGridAdapter.ColorGridListener() {
            @Override // com.solmerel.signature.ColorPicker.ColorGridAdapter.ColorGridListener
            public final void onColorSelected(int color) {
                ColorPickerSheet.this.sheetListener.onColorSelected(color);
            }
        }, iArr, size <= 1 ? -1 : i);
        this.colorList.setAdapter(adapter);
    }
}
