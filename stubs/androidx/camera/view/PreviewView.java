// Stand-in for androidx.camera.view.PreviewView (CameraX, not served): a view that shows the
// stand-in camera's picture.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    public enum StreamState {
        IDLE, STREAMING
    }

    private final ImageView frameView;
    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private final Preview.SurfaceProvider surfaceProvider = request -> post(() -> {
        Bitmap frame = request.getFrame();
        frameView().setImageBitmap(frame);
        streamState.setValue(frame != null ? StreamState.STREAMING : StreamState.IDLE);
    });

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Fields and method under the R8 short names the decompiled CameraX branches of the
    // dispatchers use (c = mPreviewTransform, b = the bound use case, i = mUseDisplayRotation,
    // a() = redrawPreview()); the stand-in camera never sets them.
    public androidx.camera.core.CameraSession.SurfaceProvider mSurfaceProvider;
    public b_2 c;
    public androidx.camera.core.UseCase b;
    public boolean i;

    public void a() {
    }

    private ImageView frameView() {
        return frameView;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }
}
