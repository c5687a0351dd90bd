/*
 * Abstract data binding for activity_organize_pdf that holds its views as public final fields,
 * with a static inflate that builds the concrete binding through DataBindingUtil.
 * ScanLayoutBinding maps the views and passes them to the constructor, including the header it
 * builds from an included layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.i2hammad.admanagekit.admob.BannerAdView;

import app.pool.MultiTaskHolder;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solmerel.signature.R;
import androidx.databinding.DataBindingComponent;

public abstract class BaseScanLayoutBinding extends ViewDataBinding {
    /**
     * Set in the static block, so it is not a compile-time constant and is read from this class at
     * run time.
     */
    public static final int DEFAULT_FLAGS;
    public final ImageView backImage;
    public final FrameLayout frameContainer;
    public final BannerAdView adBanner;
    public final ImageView topImage;
    public final ImageView sideImage;
    public final ImageView bottomImage;
    /**
     * Built by ScanLayoutBinding from the included header view; it is null when the layout
     * provides no include at that slot.
     */
    public final MultiTaskHolder includedHeader;
    public final LinearLayout buttonRow;
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final RelativeLayout rootLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BaseScanLayoutBinding(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout, ImageView backImage, FrameLayout frameContainer, BannerAdView adBanner, ImageView topImage, ImageView sideImage, ImageView bottomImage, MultiTaskHolder includedHeader, LinearLayout buttonRow, ProgressBar progressBar, RelativeLayout contentLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
        // 0 observable fields: the binding watches no variables.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.frameContainer = frameContainer;
        this.adBanner = adBanner;
        this.topImage = topImage;
        this.sideImage = sideImage;
        this.bottomImage = bottomImage;
        this.includedHeader = includedHeader;
        this.buttonRow = buttonRow;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Inflates activity_organize_pdf and binds it (ScanLayoutBinding). */
    public static BaseScanLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the returned
        // binding's root itself; the generic result is inferred as this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_organize_pdf, null, false);
    }
}
