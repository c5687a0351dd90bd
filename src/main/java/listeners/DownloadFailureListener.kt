package listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs a failed model download; the screen goes on without it.
 */
class DownloadFailureListener(private val source: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.e("DownloadFailure", "model download failed ($source)", exception)
    }
}
