/*
 * Plain holder, not a data-binding class, for a screen with a toolbar, a title and icon, two image
 * buttons and a RecyclerView under a RelativeLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarRecyclerBinding {
    public final RelativeLayout rootLayout;
    public final ImageView icon;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final MaterialToolbar toolbar;

    public ToolbarRecyclerBinding(RelativeLayout root, ImageView icon, TextView title,
                                  RecyclerView recycler, ImageView leftBtn, ImageView rightBtn,
                                  MaterialToolbar toolbar) {
        // Each reference is stored once as given; the holder does no lookup or null checking, so
        // the caller must pass views it has already found.
        this.rootLayout = root;
        this.icon = icon;
        this.title = title;
        this.recyclerView = recycler;
        this.leftButton = leftBtn;
        this.rightButton = rightBtn;
        this.toolbar = toolbar;
    }
}
