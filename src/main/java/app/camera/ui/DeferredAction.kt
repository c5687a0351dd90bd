/*
 * Runs one of three deferred jobs picked by an integer type: storing one input future's result in
 * a ListFuture, setting up CameraX preview and capture for a TakePicturesActivity, or applying a
 * typeface to a TextView. Both public constructors fill the same four fields (type, arg, source
 * and obj). run() casts source and obj according to type, so each type must be paired with the
 * matching objects. Instances share no state; all changes land on the ListFuture or activity
 * passed in.
 */
package app.camera.ui

import androidx.camera.core.impl.utils.futures.ListFuture
import androidx.core.util.Preconditions
import com.google.common.util.concurrent.Uninterruptibles
import android.graphics.Typeface
import android.util.Rational
import android.view.KeyEvent
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.pdf.tasks.PageRangeChangeListener
import app.pdf.tasks.TextToSpeechFragment
import com.solmerel.signature.NewUI.CaptureClickListener
import com.solmerel.signature.NewUI.TakePicturesActivity
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class DeferredAction private constructor(
	private val type: Int,
	private val arg: Int,
	private val source: Any,
	private val obj: Any
) : Runnable {

	/**
	 * Reorders its arguments for the private constructor. With type CONFIG_FILTERS the callback
	 * must be a TakePicturesActivity and source a future of a ProcessCameraProvider; any type
	 * other than 0 or 1 expects a TextView, a Typeface and a style in arg.
	 */
	constructor(callback: KeyEvent.Callback, source: Any, arg: Int, type: Int) :
		this(type, arg, source, callback)

	/**
	 * Always uses type 0 and keeps the input's slot index in arg.
	 */
	constructor(listFuture: ListFuture<*>, index: Int, future: ListenableFuture<*>) :
		this(0, index, listFuture, future)

    override fun run() {
		when (type) {
			// Stores the result of one input future and completes the list once all are done
			0 -> {
				val future = obj as ListenableFuture<*>
				val listFuture = source as ListFuture<Any?>
				val remaining = listFuture.mRemaining
				val values = listFuture.mValues
				val allMustSucceed = listFuture.mAllMustSucceed
				// Each input decrements the remaining count exactly once, in the finally block.
				// With three inputs, the third call takes it from 1 to 0 and completes the list
				// with a copy of the collected values. A failed input fails the list only when
				// allMustSucceed is set, except an Error, which always does.
				if (!listFuture.isDone && values != null) {
					try {
						Preconditions.checkState(future.isDone, "Tried to set value from future which is not done")
						values[arg] = Uninterruptibles.getUninterruptibly(future)
					} catch (e: CancellationException) {
						if (allMustSucceed) {
							listFuture.cancel(false)
						}
					} catch (e: ExecutionException) {
						if (allMustSucceed) {
							listFuture.mResult!!.setException(e.cause!!)
						}
					} catch (e: RuntimeException) {
						if (allMustSucceed) {
							listFuture.mResult!!.setException(e)
						}
					} catch (e: Error) {
						listFuture.mResult!!.setException(e)
					} finally {
						val left = remaining.decrementAndGet()
						Preconditions.checkState(left >= 0, "Less than 0 remaining futures")
						if (left == 0) {
							val current = listFuture.mValues
							if (current != null) {
								listFuture.mResult!!.set(ArrayList(current))
							} else {
								Preconditions.checkState(listFuture.isDone, null)
							}
						}
					}
				} else {
					// Reaching here means the list finished early, which is expected only when
					// allMustSucceed let an input's failure complete it.
					Preconditions.checkState(allMustSucceed, "Future was done before all dependencies completed")
				}
			}
			// Binds the camera use cases once the camera provider is available
			CONFIG_FILTERS -> {
				val activity = obj as TakePicturesActivity
				try {
					val mutual_fund = (source as ListenableFuture<*>).get() as ProcessCameraProvider
					val previewBuilder = Preview.Builder()

					// An arg of -1 is passed on as 0, and any other value goes through unchanged.
					previewBuilder.setTargetAspectRatio(if (arg == -1) 0 else arg)

					val session = previewBuilder.build()

					val builder = ImageCapture.Builder()

					builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
					builder.setFlashMode(ImageCapture.FLASH_MODE_AUTO)
					val controller = builder.build()
					controller.setCropAspectRatio(Rational(3, 4))
					val groupBuilder = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
					// Releases earlier bindings, so only this preview and capture pair stays bound
					// to the activity's lifecycle.
					mutual_fund.unbindAll()

					try {
						activity.settings = mutual_fund.bindToLifecycle(activity, groupBuilder, session, controller)
					} catch (e: IllegalArgumentException) {
						e.printStackTrace()
						activity.showExitDialog()
					}

					activity.previewView!!.setOnTouchListener(TextToSpeechFragment(
					    activity))
					activity.previewContainer!!.setOnClickListener(PageRangeChangeListener(
					    activity, controller))
					session.setSurfaceProvider(activity.previewView!!.surfaceProvider)
					activity.previewOverlay!!.setOnClickListener(CaptureClickListener(
					    activity, controller))
				} catch (e: InterruptedException) {
					e.printStackTrace()
					activity.showExitDialog()
				} catch (e: ExecutionException) {
					e.printStackTrace()
					activity.showExitDialog()
				}
			}
			else -> {
				(obj as TextView).setTypeface(source as Typeface, arg)
			}
		}
	}

    companion object {
        val CONFIG_FILTERS = 1
    }
}
