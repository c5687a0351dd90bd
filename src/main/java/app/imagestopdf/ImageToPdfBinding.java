/*
 * Inflates activity_image_to_pdf with no parent and looks up each needed view once, keeping them
 * as final public fields for the images-to-PDF screen. Some fields are second names for the same
 * view (recyclerView, portraitIcon, landscapeIcon and the three margin icons), so a change made
 * through either name affects one view. Most fields are null when the layout lacks that id. The
 * exceptions are addImageLayout and contentLayout, which fall back to another view and are never
 * null. The caller gets the inflated tree from getRoot() and sets it as its content.
 */
package app.imagestopdf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

/** View binding of ImageToPdfActivity (layout activity_image_to_pdf). */
public final class ImageToPdfBinding {
    public final View rootView;
    // The "add images" empty state (a detached view when the layout has none: the toolbar's add_image item is not it), the content shown
    // once images are picked, and the page list under the dispatcher's name.
    public final View addImageLayout;
    public final View contentLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final RecyclerView imageRecyclerView;
    public final Spinner orientationSpinner;
    public final View pageSizeRow;
    public final View bannerContainer;
    public final CompoundButton mergeSwitch;
    // Orientation options: 1 portrait, 2 landscape.
    public final LinearLayout pageSizeOption1;
    public final LinearLayout pageSizeOption2;
    public final ImageView pageSizeIcon1;
    public final ImageView pageSizeIcon2;
    public final ImageView portraitIcon;
    public final ImageView landscapeIcon;
    // Margin options: 1 none, 2 small, 3 big.
    public final LinearLayout marginOption1;
    public final LinearLayout marginOption2;
    public final LinearLayout marginOption3;
    public final ImageView marginIcon1;
    public final ImageView marginIcon2;
    public final ImageView marginIcon3;
    public final ImageView noMarginIcon;
    public final ImageView smallMarginIcon;
    public final ImageView bigMarginIcon;

    private ImageToPdfBinding(View root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        imageRecyclerView = root.findViewById(R.id.image_recycler_view);
        // The same RecyclerView object as imageRecyclerView, not a second list.
        recyclerView = imageRecyclerView;
        View addImage = root.findViewById(R.id.add_image);
        // The instanceof test also sends a view with this id that is not a RelativeLayout to the
        // detached fallback. Visibility changes on the fallback then show nothing on screen.
        addImageLayout = addImage instanceof android.widget.RelativeLayout ? addImage : new android.widget.RelativeLayout(root.getContext());
        View panel = root.findViewById(R.id.options_panel);
        // Without an options_panel the whole root stands in, so hiding contentLayout would hide
        // the entire screen.
        contentLayout = panel != null ? panel : root;
        orientationSpinner = root.findViewById(R.id.orientation_spinner);
        pageSizeRow = root.findViewById(R.id.page_size_row);
        bannerContainer = root.findViewById(R.id.banner_container);
        mergeSwitch = root.findViewById(R.id.merge_switch);
        pageSizeOption1 = root.findViewById(R.id.page_size_option_1);
        pageSizeOption2 = root.findViewById(R.id.page_size_option_2);
        pageSizeIcon1 = root.findViewById(R.id.page_size_icon_1);
        pageSizeIcon2 = root.findViewById(R.id.page_size_icon_2);
        // The orientation icons are the page-size icons under other names: portraitIcon is
        // pageSizeIcon1 and landscapeIcon is pageSizeIcon2.
        portraitIcon = pageSizeIcon1;
        landscapeIcon = pageSizeIcon2;
        marginOption1 = root.findViewById(R.id.margin_option_1);
        marginOption2 = root.findViewById(R.id.margin_option_2);
        marginOption3 = root.findViewById(R.id.margin_option_3);
        marginIcon1 = root.findViewById(R.id.margin_icon_1);
        marginIcon2 = root.findViewById(R.id.margin_icon_2);
        marginIcon3 = root.findViewById(R.id.margin_icon_3);
        // Each margin icon is the numbered icon of the same position: none is 1, small is 2, big
        // is 3.
        noMarginIcon = marginIcon1;
        smallMarginIcon = marginIcon2;
        bigMarginIcon = marginIcon3;
    }

    public static ImageToPdfBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the tree unattached, and the root's own
        // layout_ attributes have no parent to apply to.
        return new ImageToPdfBinding(inflater.inflate(R.layout.activity_image_to_pdf, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
