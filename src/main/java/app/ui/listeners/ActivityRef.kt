package app.ui.listeners

import android.app.Activity
import android.net.Uri

// Holds the activity that callbacks posted to the main thread report to
class ActivityRef(context: Activity, uri: Uri) {
    /**
     * Only the activity is kept; the uri is not stored.
     */
    @JvmField
    val activity = context
}
