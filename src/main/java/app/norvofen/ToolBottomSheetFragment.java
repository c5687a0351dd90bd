/*
 * Bottom sheet that hosts the settings page of one drawing tool. It reopens on the tool last
 * stored under "selectedItemId", which is the pencil by default, selects that tab and puts the
 * matching settings fragment into the content area. Later tab changes go to a separate callback.
 * pdfView and pdfHost are passed on to the page and must be set before the view is created.
 */
package app.norvofen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.BaseFragment;

import app.callbacks.MultiCallback;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ToolBottomSheetFragment extends BottomSheetDialogFragment {
    public PDFView pdfView;
    public ToolSelector pdfHost;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // prefs is read in onCreateView, which the fragment lifecycle runs after onCreate.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BaseFragment baseFragment;
        View inflate = layoutInflater.inflate(2131558682, viewGroup, false);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) inflate.findViewById(R.id.bottom_navigation);
        ((ImageView) inflate.findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolBottomSheetFragment.this.dismiss();
            }
        });
        int i = this.prefs.getInt("selectedItemId", R.id.nav_pencil);
        // The tab is selected before the navigation listener is attached, so restoring it does not
        // fire that listener.
        bottomNavigationView.setSelectedItemId(i);
        bottomNavigationView.setOnNavigationItemSelectedListener(new MultiCallback(19, this));
        PDFView pDFView = this.pdfView;
        ToolSelector toolSelector = this.pdfHost;
        // show the settings page of the selected tool
        if (i != R.id.nav_highlight) {
            if (i != R.id.nav_pen) {
                if (i != R.id.nav_pencil) {
                    // An id with no settings page leaves the content area empty.
                    baseFragment = null;
                } else {
                    // PencilFragment's constructor calls into pDFView at once, so a null pdfView
                    // throws here.
                    baseFragment = new PencilFragment(toolSelector, pDFView);
                }
            } else {
                baseFragment = new PenSettingsFragment(toolSelector, pDFView);
            }
        } else {
            baseFragment = new NorvoFenFragment(toolSelector, pDFView);
        }
        if (baseFragment != null) {
            androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            // replace swaps out any page already in the container, so creating the view again does
            // not stack pages.
            fragmentTransaction.replace(R.id.contentFragment, baseFragment);
            fragmentTransaction.commit();
        }
        return inflate;
    }
}
