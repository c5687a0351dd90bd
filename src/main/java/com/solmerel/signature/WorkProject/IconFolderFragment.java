/*
 * Shows one asset folder as a grid and reports the tapped entry to the hosting activity. Its
 * arguments, which Icons_Activity's pager adapter supplies, give the parent and child folder names
 * and the display options. These are read into fields when the view is created. Filling the grid
 * is posted as a DispatchRunnable once the view exists. The attaching context must implement
 * OnImagePickedListener, because each tap's item string is passed to it.
 */
package com.solmerel.signature.WorkProject;

import app.ui.DispatchRunnable;

import base.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import view.pager.ResultHelpers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solmerel.signature.R;

public class IconFolderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public FragmentActivity mainActivity;
    public String folderName;
    public boolean fitCenter;
    public IconFolderFragment.OnImagePickedListener listener;
    public int colorFilter = -1;
    public int itemHeight = 100;
    public int numColumns = 3;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity is the only receiver of picks, so attaching to a context without
            // the interface fails at once instead of at the first tap.
            listener = (OnImagePickedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here, and the child name must not be null; the adapter passes an
        // empty string when there are no subfolders.
        String parentFolderName = getArguments().getString("parent_folder_path");
        String subFolderName = getArguments().getString("child_folder_path");
        fitCenter = getArguments().getBoolean("fit_center");
        // A missing key keeps the field's initial value: -1 for the colour filter, 100 for item
        // height, 3 columns.
        colorFilter = getArguments().getInt("color_filter", colorFilter);
        itemHeight = getArguments().getInt("item_height", itemHeight);
        numColumns = getArguments().getInt("num_columns", numColumns);
        // Parent "icons" with child "arrows" gives "icons/arrows"; an empty child leaves just
        // "icons".
        folderName = subFolderName.length() > 0 ? ResultHelpers.concat3(parentFolderName, "/", subFolderName) : parentFolderName;
        return inflater.inflate(R.layout.frag_icon_folder, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView gridView = view.findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        // Posting defers the grid work to a later turn of this thread's message loop instead of
        // running it inside onViewCreated.
        new Handler().post(new DispatchRunnable(0, this, gridView));
    }

    @Override
    public final void onItemClick(AdapterView<?> parents, View view, int index, long id) {
        // Grid items are expected to be Strings; the cast fails for any other item type.
        listener.onImagePicked((String)parents.getItemAtPosition(index));
    }

    public interface OnImagePickedListener {
        void onImagePicked(String uri);
    }
}
