/*
 * Shows a bottom sheet where the user picks a color or, when the mode spinner is visible, a swatch
 * from one of three lists, and reports every choice to the hosting context through
 * SelreVioListener. The host is captured in onAttach, views are looked up in onViewCreated, and
 * layout managers are attached in onActivityCreated, which runs after the views exist. Picked
 * entries are appended to the static AppState.recentColors list, which other instances share, and
 * updateColors shows them newest first in a horizontal list. Swatch taps go through
 * SelreVioCallback, which forwards them to the same listener.
 */
package app.editor2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gradient.SwatchAdapter;
import app.listeners.IndexListener;
import com.solmerel.signature.R;
import com.solmerel.signature.ColorPicker.ColorGridAdapter;
import com.solmerel.signature.ColorPicker.ColorView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import state.AppState;
import geometry.GeometryUtils;

import java.util.ArrayList;

public class ColorPickerSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach to the same host object as listener; onViewCreated uses it to build the
     * spinner adapter.
     */
    public Context context;
    public com.solmerel.signature.ColorPicker.ColorView colorView;
    public SelreVioListener listener;
    public RecyclerView stampRecycler;
    public TextView colorLabel;
    public RecyclerView colorRecycler;
    public Spinner modeSpinner;
    public TextView hintText;
    /**
     * Read from the fragment arguments in onCreate. When true, onViewCreated shows the mode
     * spinner and swatch list instead of the hint.
     */
    public boolean showGradient;

    public ColorPickerSheet() {
        // Required empty public constructor
    }

    /**
     * Always stores showGradient as false, so a sheet built here starts with the hint visible and
     * the spinner and swatch list hidden.
     */
    public static ColorPickerSheet newInstance() {
        ColorPickerSheet fragment = new ColorPickerSheet();
        Bundle args = new Bundle();
        args.putBoolean("showGradient", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both recyclers are assigned in onViewCreated, which runs before this callback. Setting
        // layout managers any earlier would dereference null fields.
        stampRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // Throws ClassCastException if the host does not implement SelreVioListener. Every
        // button and picker callback goes through this listener.
        this.listener = (SelreVioListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, for example when the bare constructor is used, showGradient keeps its
        // default value of false.
        if (getArguments() != null) {
            showGradient = getArguments().getBoolean("showGradient");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558685, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stampRecycler = view.findViewById(R.id.recyclerStamp);
        colorLabel = view.findViewById(R.id.labelColor);
        colorRecycler = view.findViewById(R.id.recyclerColor);
        MaterialButton btnDone = view.findViewById(R.id.btn_done);
        MaterialButton btnClear = view.findViewById(R.id.btnClear);
        hintText = view.findViewById(R.id.hint);
        modeSpinner = view.findViewById(R.id.spinnerMode);
        // The spinner entries come from a string-array resource. Positions 0 to 3 select the modes
        // handled in onItemSelected below.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(context, 2130903047, 2131558592);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(spinnerAdapter);
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 3 each build a new SwatchAdapter from a different GeometryUtils
                // list and swap it into stampRecycler. Position 0 returns to the color grid and
                // leaves the adapter alone. Any other position changes nothing.
                SwatchAdapter pickBrushListAdapter = null;
                switch (position) {
                    case 0:
                        colorView.setVisibility(View.VISIBLE);
                        colorRecycler.setVisibility(View.VISIBLE);
                        colorLabel.setVisibility(View.VISIBLE);
                        stampRecycler.setVisibility(View.GONE);
                        break;

                    case 1:
                        pickBrushListAdapter = new SwatchAdapter(GeometryUtils.getPaletteSwatches(), null);
                        stampRecycler.setAdapter(pickBrushListAdapter);
                        stampRecycler.setVisibility(View.VISIBLE);
                        colorView.setVisibility(View.GONE);
                        colorRecycler.setVisibility(View.GONE);
                        colorLabel.setVisibility(View.GONE);
                        break;

                    case 2:
                        pickBrushListAdapter = new SwatchAdapter(GeometryUtils.getGradientSwatches(), null);
                        stampRecycler.setAdapter(pickBrushListAdapter);
                        stampRecycler.setVisibility(View.VISIBLE);
                        colorView.setVisibility(View.GONE);
                        colorLabel.setVisibility(View.GONE);
                        colorRecycler.setVisibility(View.GONE);
                        break;

                    case 3:
                        pickBrushListAdapter = new SwatchAdapter(GeometryUtils.getPatternSwatches(), null);
                        stampRecycler.setAdapter(pickBrushListAdapter);
                        stampRecycler.setVisibility(View.VISIBLE);
                        colorView.setVisibility(View.GONE);
                        colorRecycler.setVisibility(View.GONE);
                        colorLabel.setVisibility(View.GONE);
                        break;
                }
                // Each adapter is created with a null listener, so the callback is attached here.
                // Only positions 1 to 3 reach this branch.
                if (pickBrushListAdapter != null) {
                    pickBrushListAdapter.listener = new SelreVioCallback(ColorPickerSheet.this);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is left entirely to the host, and the sheet stays open afterwards.
                listener.onClearClicked();

            }
        });
        // The spinner callback above reads colorView, so it relies on this assignment having run
        // before any selection is dispatched.
        colorView = view.findViewById(R.id.colorView);
        colorView.setColorViewListener(new IndexListener() {
            @Override
            public void onSelected(int i) {
                // The host receives the color the view reports, while the recent list stores the
                // int passed to onSelected. Repeated picks are appended again without any
                // duplicate check, so they show up more than once.
                listener.onColorChanged(colorView.getSelectedColor());
                AppState.recentColors.add(i);
                updateColors();

            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs once on creation so the recent list is filled before the user makes any pick.
        updateColors();
        if (showGradient) {
            hintText.setVisibility(View.GONE);
            modeSpinner.setVisibility(View.VISIBLE);
            stampRecycler.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            modeSpinner.setVisibility(View.GONE);
            stampRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds colorRecycler with a brand-new ColorGridAdapter on every call instead of updating
     * the existing one. An empty recent list produces an empty array.
     */
    public final void updateColors() {
        int size = AppState.recentColors.size();
        int[] colors = new int[size];
        int i = 0;
        // Most recently added colors first
        while (true) {
            ArrayList<Integer> arrayList = AppState.recentColors;
            if (i >= arrayList.size()) {
                break;
            }
            // Fills the array back to front. With recentColors [A, B, C], colors becomes [C, B,
            // A].
            colors[i] = arrayList.get(arrayList.size() - 1 - i);
            i++;
        }
        ColorGridAdapter colorGridAdapter = new ColorGridAdapter(new ColorGridAdapter.ColorGridListener() {
            @Override
            public void onColorSelected(int color) {
                // A tap on a recent entry goes straight to the host. It is not appended to
                // recentColors again.
                listener.onColorChanged(color);
            }
        }, colors, size <= 1 ? -1 : 0);
        colorRecycler.setAdapter(colorGridAdapter);
    }

}
