/*
 * Shows a bottom sheet with a color palette and forwards each color the user picks to the hosting
 * context. onAttach keeps the context and casts it to ColorSelectionListener, so a host that does
 * not implement that interface fails with a ClassCastException when the sheet attaches.
 * onViewCreated finds the list, the close button and the ColorView and wires their listeners.
 * onActivityCreated then configures the list, relying on onViewCreated having already assigned it.
 */
package app.stamp;

import app.color.ColorSelectionListener;
import app.listeners.IndexListener;
import app.common.SpacingItemDecoration;
import prefs.PreferenceUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;
import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ColorPickerSheet extends BottomSheetDialogFragment {

    /**
     * Set in onAttach from the host context and read by the ColorView callback; attach always runs
     * before the view exists, so it is set before any color can be picked.
     */
    public ColorSelectionListener colorListener;
    public Context mContext;
    public RecyclerView signs;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.signature_pens_bottomsheet_fragment, viewGroup, false);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getActivity();
        // This runs after onViewCreated in the fragment lifecycle, so signs is already bound; the
        // horizontal LinearLayoutManager lays the items out in a single scrolling row.
        signs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        signs.addItemDecoration(new SpacingItemDecoration());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        colorListener = (ColorSelectionListener) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("signature");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context activity = getActivity();
        String key = getString(R.string.prefSelectedPenWidth);
        SharedPreferences preferences = PreferenceUtils.getPreferences(activity);
        if (preferences != null) {
            preferences.getInt(key, 52);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        signs = view.findViewById(R.id.rc_sheet_sign);
        ImageView img_sheet_close = view.findViewById(R.id.img_sheet_close);
        final ColorView colorView = view.findViewById(R.id.colorView);


        // ColorView reports only a position; the callback ignores it and asks the view for its
        // selected color, passing that value on.
        colorView.setColorViewListener(new IndexListener() {
            @Override
            public final void onSelected(int position) {
                colorListener.onColorChanged(colorView.getSelectedColor());
            }
        });

        img_sheet_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof ManualActivity) {

                }
                dismiss();
            }
        });

        int[] intArray = getResources().getIntArray(R.array.colorpen_standard_array);
    }
}
