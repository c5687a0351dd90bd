package cydevan

import android.app.Application
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.solmerel.signature.R

class FontViewModel(application: Application) : AndroidViewModel(application) {
    val fontNames = application.resources.getStringArray(R.array.fonts_array);
    /**
     * The thread is started at construction and quit in onCleared, so it does not outlive the view
     * model.
     */
    private val fontThread = HandlerThread("FontRequest").apply { start() }
    private val fontHandler = Handler(fontThread.looper)

    val fontFamily = MutableLiveData("")
    val loading = MutableLiveData(false)
    val ready = MutableLiveData(false)

    /**
     * The loading flag under the name SelectorCallback's default branch reads (a Java field): it
     * maps it through ActivityUpdateHandler kind 7, giving "loading, or not ready yet".
     */
    @JvmField
    val enabledState: MutableLiveData<Boolean> = loading

    /**
     * While ready is false, this follows an empty source; once it is true, a new source is taken
     * on every fontFamily change.
     */
    val resultCode = ready.switchMap { isReady ->
        if (isReady) {
            fontFamily.switchMap { _ ->
                MutableLiveData<Int>()
            }
        } else {
            MutableLiveData<Int>()
        }
    }

    /**
     * Index into fontNames, starting at the first entry.
     */
    val selectedIndex = MutableLiveData(0)

    val typeface = MutableLiveData(Typeface.DEFAULT)

    override fun onCleared() {
        fontThread.quitSafely()
    }
}
