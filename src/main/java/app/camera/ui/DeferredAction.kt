package app.camera.ui

import L.n_2
import android.graphics.Typeface
import android.util.Rational
import android.view.KeyEvent
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import app.pdf.tasks.PageRangeChangeListener
import app.pdf.tasks.TextToSpeechFragment
import camera.CameraSession
import camera.CameraUseCase
import camera.CaptureController
import camera.UseCaseGroupBuilder
import com.solmerel.signature.NewUI.CaptureClickListener
import com.solmerel.signature.NewUI.TakePicturesActivity
import com.google.common.util.concurrent.ListenableFuture
import filter.BitmapFilters
import filter.CaptureOptions
import filter.ConfigReader
import filter.ExposureEffect
import filter.PreviewOptions
import filter.SpecialEffectsOperation
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * type selects the work: 0 collects one future into a list, CONFIG_FILTERS binds the camera, and
 * any other value sets a typeface.
 */
class DeferredAction private constructor(
	private val type: Int,
	private val arg: Int,
	private val source: Any,
	private val obj: Any
) : Runnable {

	/**
	 * The callback becomes obj, so for the typeface branch it must be a TextView and source a
	 * Typeface.
	 */
	constructor(callback: KeyEvent.Callback, source: Any, arg: Int, type: Int) :
		this(type, arg, source, callback)

	/**
	 * index is the slot in the result list that this future fills.
	 */
	constructor(listFuture: n_2, index: Int, future: ListenableFuture<*>) :
		this(0, index, listFuture, future)

    override fun run() {
		when (type) {
			// Stores the result of one input future and completes the list once all are done
			0 -> {
				val future = obj as ListenableFuture<*>
				val listFuture = source as n_2
				val remaining = listFuture.i
				val values = listFuture.b
				val allMustSucceed = listFuture.c
				// The value is dropped if the list is already done or its values were cleared.
				if (!listFuture.isDone && values != null) {
					try {
						h6.g_2.s("Tried to set value from future which is not done", future.isDone)
						values[arg] = L.g_2.b(future)
					} catch (e: CancellationException) {
						if (allMustSucceed) {
							// Failures only fail the whole list when every input must succeed.
							// Otherwise that slot keeps its earlier value.
							listFuture.cancel(false)
						}
					} catch (e: ExecutionException) {
						if (allMustSucceed) {
							listFuture.n.b(e.cause)
						}
					} catch (e: RuntimeException) {
						if (allMustSucceed) {
							listFuture.n.b(e)
						}
					} catch (e: Error) {
						// An Error always fails the list, whatever allMustSucceed says.
						listFuture.n.b(e)
					} finally {
						// The counter drops on every outcome, so the list completes only after
						// each input has finished once.
						val left = remaining.decrementAndGet()
						h6.g_2.s("Less than 0 remaining futures", left >= 0)
						if (left == 0) {
							val current = listFuture.b
							if (current != null) {
								// A copy is delivered, so later writes to the values array do not
								// change the result.
								listFuture.n.a(ArrayList(current))
							} else {
								h6.g_2.s(null, listFuture.isDone)
							}
						}
					}
				} else {
					// Reaching here with the list already done is only expected when every input
					// must succeed.
					h6.g_2.s("Future was done before all dependencies completed", allMustSucceed)
				}
			}
			// Binds the camera use cases once the camera provider is available
			CONFIG_FILTERS -> {
				val activity = obj as TakePicturesActivity
				try {
					val mutual_fund = (source as ListenableFuture<*>).get() as ProcessCameraProvider
					val previewBuilder = CameraSession.Builder()
					val previewConfig = previewBuilder.config

					// An arg of -1 is stored as 0.
					previewConfig.set(PreviewOptions.PREVIEW_FRAMES, if (arg == -1) 0 else arg)

					val mutualFunds = BitmapFilters(ConfigReader.wrap(previewConfig))
					SpecialEffectsOperation.register(mutualFunds)
					val session = CameraSession(mutualFunds)
					session.sessionType = CameraSession.DEFAULT_MODE

					val builder = CaptureController.Builder()
					val captureConfig = builder.config

					captureConfig.set(CaptureOptions.MAX_IMAGES, 1)
					captureConfig.set(CaptureOptions.FLASH_MODE, 0)
					captureConfig.set(PreviewOptions.CONTROL, 0)
					val controller = builder.build()
					controller.responseAction = Rational(3, 4)
					val UseCaseGroupBuilders = LinkedHashSet<CameraUseCase>()
					UseCaseGroupBuilders.add(ExposureEffect(1))
					val groupBuilder = UseCaseGroupBuilder(0)
					groupBuilder.useCases = UseCaseGroupBuilders
					// Earlier bindings are released first, so only this set of use cases stays
					// bound.
					mutual_fund.unbindAll()

					try {
						activity.settings = mutual_fund.bindToLifecycle(activity, groupBuilder, session, controller)
					} catch (e: IllegalArgumentException) {
						e.printStackTrace()
						// The listeners below are still attached even when binding failed.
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
				} catch (e: ExecutionException) {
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
