/*
 * Turns values emitted to one callback into screen updates, with kind choosing the branch and how
 * target and payload are cast. Branch 0 loads a document's pages into a batch screen, branch 1
 * reacts to a WorkManager job reaching its final state on a protect screen, and branch 2 rebuilds
 * split options for a split action. Any other kind adds a picked stamp image to the stamp view and
 * closes the bottom sheet. No state is kept between calls.
 */
package app.callbacks2

import ads.AdManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.split.ui.PageRangeItem
import app.wrapper.PageSelectionHandler
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity
import com.solmerel.signature.NewUI.Split.PageRangeView
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity
import com.solmerel.signature.R
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.fenvevia.ActivityLaunchListener
import app.adapters.GroupDocAdapter
import app.document.db.DocumentWithPages
import app.pdf.pages.PdfPageAdapter
import splitoptions.SplitAction
import app.split.ui.LabeledTextRow
import app.editor2.StampAsset
import app.editor2.StampImage
import java.io.File
import kotlin.jvm.internal.Ref

class ResultDispatcher(
    val target: androidx.appcompat.app.AppCompatActivity,
    val payload: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Built only when a document arrives; when the document is null, branch 0 returns before
        // using it.
        var adapter: GroupDocAdapter? = null
        when (kind) {
            0 -> {
                val document = value as DocumentWithPages?
                val activity = target as BatchDocActivity
                val idRef = payload as Ref.LongRef
                if (document != null) {
                    val pages = document.pages
                    val id = idRef.element
                    adapter = GroupDocAdapter(activity, pages, id)
                }
                // A null document returns here and leaves activity.pages and the current adapter
                // unchanged.
                val loaded = document ?: return Unit
                val pages = loaded.pages
                activity.pages = pages
                Log.e("TAG", "onCreate: document key " + pages.size)
                activity.binding.recyclerView.setAdapter(adapter)
                return Unit
            }
            1 -> {
                val workInfo = value as androidx.work.WorkInfo
                val activity = target as ProtectPdfActivity
                val outputPath = payload as String
                val state = workInfo.state
                // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so only the first two
                // show a toast; enqueued, running, blocked and cancelled states do nothing.
                if (state.isFinished && state == androidx.work.WorkInfo.State.SUCCEEDED) {
                    Toast.makeText(activity, activity.getString(R.string.converted), Toast.LENGTH_SHORT).show()
                    val intent = Intent(activity, PDFViewActivity::class.java)
                    // The output path becomes a file URI for the viewer; the launch is handed to
                    // AdManager as a listener instead of being started directly.
                    intent.putExtra("external_document_request_uri", Uri.fromFile(File(outputPath)))
                    AdManager.getInstance().showAd(activity, ActivityLaunchListener(activity, intent, 0))
                } else if (state.isFinished && state == androidx.work.WorkInfo.State.FAILED) {
                    Toast.makeText(activity, activity.getString(R.string.failed), Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            2 -> {
                val action = value as SplitAction
                val activity = target as SplitPdfPagesActivity
                activity.splitAction = action
                (payload as TextView).setElevation(1.0F)
                val binding = activity.binding
                binding.optionsLayout.removeAllViews()
                (activity.binding.rangeView as PageRangeView).setVisibility(View.GONE)
                when (action) {
                    // ExtractAllPages leaves all layout work to the activity's setupAllPages.
                    SplitAction.ExtractAllPages -> activity.setupAllPages()
                    SplitAction.SelectPages -> {
                        val drawable = activity.getDrawable(R.drawable.ic_both_pages_layout_ui)
                        (activity.binding.startView as TextView).setBackground(drawable)
                        val selectedDrawable = activity.getDrawable(R.drawable.ic_both_pages_selected_layout_ui)
                        (activity.binding.endView as TextView).setBackground(selectedDrawable)
                        val labelRow = LabeledTextRow(activity)
                        activity.selectionRow = labelRow
                        activity.binding.optionsLayout.addView(labelRow)
                        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        activity.binding.recyclerView.setLayoutManager(manager)
                        // One unselected entry per page of the document.
                        val list = ArrayList<PageRangeItem>()
                        // For totalPages 3 the list is (1,false), (2,false), (3,false); a total
                        // below 1 gives an empty range and an empty list.
                        val range = 1..activity.totalPages
                        for (page in range) {
                            list.add(PageRangeItem(page, false))
                        }
                        val uri = activity.fileUri
                        val selectAdapter: PdfPageAdapter?
                        if (uri != null) {
                            selectAdapter = PdfPageAdapter(activity, uri, list, false)
                        } else {
                            selectAdapter = null
                        }
                        activity.binding.recyclerView.setAdapter(selectAdapter)
                        // Without a file URI the recycler is cleared and the selection row keeps
                        // its default text.
                        if (selectAdapter == null) return Unit
                        selectAdapter.callback = PageSelectionHandler(19, activity)
                        val row = activity.selectionRow!!
                        // The row text comes from the adapter's range string for the list built
                        // above, where no page is selected yet.
                        row.setTextValue(selectAdapter.toRangeString())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                val asset = value as StampAsset
                val activity = target as StampMakerActivity
                val sheet = payload as BottomSheetDialog
                // The asset is scaled to 100 by 100 without filtering, whatever its aspect ratio.
                val bitmap = Bitmap.createScaledBitmap(asset.bitmap, 100, 100, false)
                val view = activity.stampView
                // Integer division happens before the conversion to float, so a width of 301 gives
                // a center of 150.0.
                val centerX = (view.getWidth() / 2).toFloat()
                val centerY = (view.getHeight() / 2).toFloat()
                val center = PointF(centerX, centerY)
                // Labels number stamps by count, so adding to a view holding two stamps yields "3
                // - Image/Logo ".
                val label = (view.stampsToDraw.size + 1).toString() + " - Image/Logo "
                val stamp = StampImage(center, label, -7829368, 200.0F, 200.0F, 0.0F, bitmap, 255.0F)
                view.stampsToDraw.add(stamp)
                // The new stamp is the last item, so its index is size minus one; the listener is
                // then notified, and the !! throws if the view has none.
                view.selectedStampIndex = view.stampsToDraw.size - 1
                val listener = view.onStampSelectedListener!!
                listener.onStampSelected()
                view.invalidate()
                // The sheet is dismissed only after the stamp is added, selected and the view
                // invalidated.
                sheet.dismiss()
                return Unit
            }
        }
    }
}
