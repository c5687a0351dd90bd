/*
 * Inflates the page-list layout and binds its toolbar, title, list and the two action buttons by
 * id, once, at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

/**
 * View binding of the scanned document's page list (BatchDocActivity, layout activity_batch_doc).
 */
public final class ActivityBatchDocBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TextView title;
    public final View icon;
    public final RecyclerView recyclerView;
    /** Adds pages: opens the scanner. */
    public final View leftButton;
    /** Saves the pages as a PDF. */
    public final View rightButton;

    /**
     * Ids are looked up only in the inflated root, so a view missing from this layout leaves its
     * field null.
     */
    private ActivityBatchDocBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        recyclerView = root.findViewById(R.id.recyclerView);
        leftButton = root.findViewById(R.id.leftButton);
        rightButton = root.findViewById(R.id.rightButton);
    }

    public static ActivityBatchDocBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes aren't turned into layout params, and the
        // caller must attach the returned root itself.
        return new ActivityBatchDocBinding(inflater.inflate(R.layout.activity_batch_doc, (ViewGroup) null, false));
    }

    public View getRoot() {
        return root;
    }
}
