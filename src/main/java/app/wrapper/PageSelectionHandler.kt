package app.wrapper

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity
import splitmodel.SelectionCallback
import splitoptions.SplitAction

/**
 * Page selection changes of the split screen (kind 19): the selection row shows the new range
 * string, and anything but every page switches the action to SelectPages.
 */
class PageSelectionHandler(val kind: Int, val activity: SplitPdfPagesActivity) : SelectionCallback {
    override fun onSelectionChanged(selectionString: String) {
        if (selectionString != "1-${activity.totalPages}") {
            activity.splitAction = SplitAction.SelectPages
        }
        activity.selectionRow?.setTextValue(selectionString)
    }
}
