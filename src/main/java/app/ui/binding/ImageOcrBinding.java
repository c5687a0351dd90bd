/*
 * Holds the image-to-text screen's views for a data-binding subclass that does the inflating and
 * lookups. This class only stores what the subclass constructor hands in. inflate is the entry
 * point that returns a ready instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2hammad.admanagekit.admob.BannerAdView;
import com.solmerel.signature.R;

/**
 * Data binding of the image-to-text screen (ImageOcrActivity, layout activity_image_ocr); the
 * generated AdBannerLayoutBinding fills it.
 */
public abstract class ImageOcrBinding extends ViewDataBinding {
    public final FrameLayout imageContainer;
    public final CardView cameraButton;
    public final ImageView pickButton;
    public final BannerAdView adBanner;
    public final CardView copyButton;
    public final ImageView imageView;
    public final CardView galleryButton;
    public final CardView shareButton;
    public final EditText ocrResultText;

    protected ImageOcrBinding(Object bindingComponent, View root, FrameLayout imageContainer, CardView cameraButton,
                              ImageView pickButton, BannerAdView adBanner, CardView copyButton, ImageView imageView,
                              CardView galleryButton, CardView shareButton, EditText ocrResultText) {
        // 0 observable fields: the base class watches nothing for this layout.
        super(bindingComponent, root, 0);
        // References are kept as given; a null passed in stays null.
        this.imageContainer = imageContainer;
        this.cameraButton = cameraButton;
        this.pickButton = pickButton;
        this.adBanner = adBanner;
        this.copyButton = copyButton;
        this.imageView = imageView;
        this.galleryButton = galleryButton;
        this.shareButton = shareButton;
        this.ocrResultText = ocrResultText;
    }

    public static ImageOcrBinding inflate(LayoutInflater inflater) {
        // No data-binding component and no parent; the subclass gets the inflated tree and is
        // returned as this abstract type.
        return new AdBannerLayoutBinding(null, inflater.inflate(R.layout.activity_image_ocr, null, false));
    }
}
