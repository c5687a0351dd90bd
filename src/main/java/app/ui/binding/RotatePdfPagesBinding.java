/*
 * Inflates activity_rotate_pdf_pages and keeps only its toolbar and done button; the layout's
 * other views get no field here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.solmerel.signature.R;

/** Views of the rotate pages screen (activity_rotate_pdf_pages) that the activity binds. */
public final class RotatePdfPagesBinding {
    public final RelativeLayout root;
    public final MaterialToolbar toolbar;
    public final View btnDone;

    private RotatePdfPagesBinding(RelativeLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.btnDone = root.findViewById(R.id.btnDone);
    }

    public static RotatePdfPagesBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        return new RotatePdfPagesBinding((RelativeLayout) inflater.inflate(R.layout.activity_rotate_pdf_pages, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
