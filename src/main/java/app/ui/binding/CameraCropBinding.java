/*
 * Holds typed references to the camera-and-crop screen's twelve named views: camera preview, crop
 * view, zoomable photo view, the control buttons, three panels and a progress indicator. Screen
 * code reads these fields instead of looking views up. Concrete subclasses fill the fields from
 * their mapped view array and pass them up through the constructor. inflate is the entry point
 * that returns whichever subclass the data-binding mapper builds for the layout. The fields are
 * final, so a binding's view references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.otaliastudios.cameraview.CameraView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import me.pqpo.smartcropperlib.view.CropImageView;

import com.solmerel.signature.R;

public abstract class CameraCropBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;

    public final ImageView closeButton;
    public final CameraView cameraView;
    public final CropImageView cropView;
    public final PhotoView photoView;
    public final ImageView gridButton;
    public final ImageView flipButton;
    public final ImageView flashButton;
    public final ImageView shutterButton;
    public final LinearLayout cropPanel;
    public final LinearLayout filterPanel;
    public final LinearLayout bottomPanel;
    public final CircularProgressIndicator progressIndicator;

    public CameraCropBinding(
            DataBindingComponent component,
            View root,
            ImageView closeButton,
            CameraView cameraView,
            CropImageView cropView,
            PhotoView photoView,
            ImageView gridButton,
            ImageView flipButton,
            ImageView flashButton,
            ImageView shutterButton,
            LinearLayout cropPanel,
            LinearLayout filterPanel,
            LinearLayout bottomPanel,
            CircularProgressIndicator progressIndicator
    ) {
        // The zero tells ViewDataBinding that no observable fields are tracked, so it sets up no
        // change listeners for this binding.
        super(component, root, 0);
        this.closeButton = closeButton;
        this.cameraView = cameraView;
        this.cropView = cropView;
        this.photoView = photoView;
        this.gridButton = gridButton;
        this.flipButton = flipButton;
        this.flashButton = flashButton;
        this.shutterButton = shutterButton;

        this.cropPanel = cropPanel;
        this.filterPanel = filterPanel;
        this.bottomPanel = bottomPanel;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Inflates activity_camera through the data-binding mapper, which picks ScannerBindingImpl or
     * ScannerBindingImplV2 from the root's tag (portrait or landscape variant).
     */
    public static CameraCropBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns an unattached root, so the
        // caller must add binding.getRoot() to a window or view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_camera, null, false);
    }
}
