/*
 * Bottom-sheet fragment that hosts a color picker and reports each chosen color to its host.
 * onAttach keeps the host context as a TypefaceCallback, and onViewCreated finds the views and
 * wires the color selection and the close view. The RecyclerView found in onViewCreated is
 * configured later in onActivityCreated, which relies on the fragment lifecycle running
 * onViewCreated first. onCreate and onResume read an argument and a stored preference but keep
 * neither value.
 */
package app.signature.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import fonts.TypefaceCallback;
import app.listeners.IndexListener;
import prefs.PreferenceUtils;
import com.solmerel.signature.ColorPicker.ColorView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ColorPickerBottomSheet extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public TypefaceCallback listener;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getActivity();
        // Items scroll sideways, and false keeps them in normal rather than reversed order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A new SpacingItemDecoration starts with spacing 0, so it gives zero offsets until that
        // field is assigned.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement TypefaceCallback, so
        // only such hosts can show this sheet.
        this.listener = (TypefaceCallback) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("signature");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(2131558684, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context activity = this.getActivity();
        String key = this.getString(2131952636);
        SharedPreferences preferences = PreferenceUtils.getPreferences(activity);
        if (preferences != null) {
            // The stored int falls back to 52 when the key is absent.
            preferences.getInt(key, 52);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(2131363866);
        final View viewById = view.findViewById(2131362207);
        final ColorView colorView = (ColorView) view.findViewById(2131362361);
        colorView.setColorViewListener(new IndexListener() {
            @Override
            public final void onSelected(final int n) {
                // Each selection passes the ColorView's current color, not the index n, to the
                // host's onFontFailed.
                ColorPickerBottomSheet.this.listener.onFontFailed(colorView.getSelectedColor());
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ColorPickerBottomSheet.this.dismiss();
            }
        });
    }
}
