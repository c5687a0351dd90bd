package app.callbacks2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FeatureCallback
import app.common.PrefsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.otaliastudios.cameraview.controls.WhiteBalance
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool
import com.solmerel.signature.R
import java.util.Collections
import java.util.Date
import java.util.Locale

/** The scan tools of the tools sheet, four to a tab, in the tools adapter's order. */
private val TOOL_NAMES = listOf(
    "SINGLE", "BATCH", "BOOK", "QRCODE",
    "ID_CARD_ONE_SIDED", "ID_CARD_TWO_SIDED", "PASSPORT", "TEXT",
    "TRANSLATE", "SINGLE", "BATCH", "QRCODE"
)

/** Shows tools in the sheet's list; a tap on one picks it (FeatureCallback 4). */
private fun showTools(activity: DocumentScanActivity, sheet: BottomSheetDialog, tools: List<RecentTool>) {
    val list = sheet.findViewById<RecyclerView>(R.id.recent_list) ?: return
    val adapter = RecentToolsAdapter()
    adapter.tools = tools
    adapter.callback = FeatureCallback(4, activity, sheet)
    list.adapter = adapter
}

private fun toolGroup(group: Int): List<RecentTool> =
    TOOL_NAMES.subList(group * 4, group * 4 + 4).map { RecentTool(it, Date()) }

/**
 * The settings dialog's options: mode 0 steps the white balance and stores it, any other mode
 * switches between the back and front camera. The label shows the new value in lower case.
 */
class ScanOptionClickListener(
    private val activity: DocumentScanActivity, private val label: TextView, private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cameraView = activity.binding().cameraView
        when (mode) {
            0 -> {
                val values = WhiteBalance.values()
                val next = values[(cameraView.whiteBalance.ordinal + 1) % values.size]
                cameraView.whiteBalance = next
                PrefsHelper.putString(activity, "key_white_balance", next.name)
                label.text = next.name.lowercase(Locale.getDefault())
            }
            else -> {
                val facing = cameraView.toggleFacing()
                label.text = facing.name.lowercase(Locale.getDefault())
            }
        }
    }
}

/** The tools sheet's recent (mode 0) and tools (other modes) buttons. */
class ScanSheetClickListener(
    private val activity: DocumentScanActivity, private val sheet: BottomSheetDialog, private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode == 0) {
            val recent = RecentToolsStore.loadRecentTools(activity)
            Collections.reverse(recent)
            // The list always shows four rows, so a short history is filled up with tools.
            val rows = ArrayList(recent.take(4))
            toolGroup(0).forEach { if (rows.size < 4) rows.add(it) }
            showTools(activity, sheet, rows)
        } else {
            showTools(activity, sheet, toolGroup(0))
        }
    }
}

/** The tools sheet's professional (0), business (1) and more (2) tabs. */
class ScanTabClickListener(
    private val activity: DocumentScanActivity, private val sheet: BottomSheetDialog, private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        showTools(activity, sheet, toolGroup(mode.coerceAtMost(2)))
    }
}
