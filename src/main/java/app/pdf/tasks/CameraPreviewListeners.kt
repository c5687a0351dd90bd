package app.pdf.tasks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import com.solmerel.signature.NewUI.CaptureClickListener
import com.solmerel.signature.NewUI.TakePicturesActivity

/**
 * Tap to focus on the camera preview: the touched point becomes the focus and metering point.
 */
class TextToSpeechFragment(private val activity: TakePicturesActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return true
        }
        val camera = activity.settings ?: return false
        val point = activity.previewView!!.meteringPointFactory.createPoint(event.x, event.y)
        camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        return true
    }
}

/**
 * A tap on the preview area takes a picture, like the shutter overlay.
 */
class PageRangeChangeListener(
    private val activity: TakePicturesActivity,
    private val imageCapture: ImageCapture
) : View.OnClickListener {
    override fun onClick(view: View) {
        CaptureClickListener(activity, imageCapture).onClick(view)
    }
}
