/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance carries an
 * integer kind fixed at construction, and onClick switches on it to cast owner and payload to the
 * types that branch expects. Branches launch pickers, close dialogs, open popup menus, update list
 * selections and removals, clear the cache and forward stamp or watermark choices. No state is
 * kept between clicks, because each branch reads what it needs from owner, payload or the clicked
 * view at click time. Kinds 0 to 13 have their own branches, and every other value falls through
 * to the text-watermark branch.
 */
package app.click

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import app.adapters.DocumentMenuListener
import app.adapters.GroupDocAdapter
import app.adapters.PageSelectAdapter
import app.adapters.PopupDismissListener
import app.adapters2.DocumentMenuListener as PageMenuListener
import app.adapters2.PageSliderAdapter
import kotlin.Pair
import app.callbacks.ConfirmCallback
import android.app.Dialog as ConfirmationDialog
import app.dialogs.PdfMergeAdapter
import app.document.db.Page
import app.editor2.StampAdapter
import app.editor2.StampAsset
import app.stamp.SignatureSelectionDialog
import app.stamp.TextStampSheet
import app.watermark.WatermarkType
import ads.FullScreenAdManager
import com.solmerel.signature.Activities.Dashboard_Activity
import com.solmerel.signature.Activities.SettingMainActivity
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.ImranEditor.views.EditorView
import com.solmerel.signature.NewUI.ImageOcrActivity
import com.solmerel.signature.NewUI.MergePdfActivity
import com.solmerel.signature.NewUI.Split.PageRangeItemView
import com.solmerel.signature.NewUI.Split.PageRangeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

// Shared click listener: kind selects the action, owner and payload are the values it works on.
class DispatchingClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * Every branch casts owner and payload without checking them first. A listener built with a
     * kind that does not match its pair throws ClassCastException on the first click, not when it
     * is constructed.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // marks the ad as shown and launches the picker
                (owner as FullScreenAdManager).activityStarted = true
                val string = (payload as PdfWatermarkActivity1).getString(2131952568)
                payload.imagePickerLauncher.launch(string)
            }
            1 -> { // removes an item from the merge list
                val activity = owner as MergePdfActivity
                val holder = payload as PdfMergeAdapter.PdfItemViewHolder
                // The position is read on each click rather than captured at bind time, so it
                // follows any earlier removals in the same list.
                val position = holder.getLayoutPosition()
                val removed = position
                val updated = activity.selectedUris
                updated.removeAt(removed)
                activity.refreshThumbnails()
                // The adapter is handed the same list that was just shortened.
                // notifyDataSetChanged then rebinds every row against the new size.
                activity.listAdapter.uris = updated
                activity.listAdapter.notifyDataSetChanged()
            }
            2 -> { // BatchDocActivity cancel dialog
                (owner as Dialog).cancel()
                (payload as BatchDocActivity).finish()
            }
            3 -> { // options menu of a document
                val adapter = owner as GroupDocAdapter
                val pageRecord = payload as Page
                val popup = PopupMenu(adapter.activity, view)
                popup.getMenuInflater().inflate(2131689490, popup.menu)
                popup.setOnMenuItemClickListener(DocumentMenuListener(adapter, pageRecord))
                popup.setOnDismissListener(PopupDismissListener())
                popup.show()
            }
            4 -> { // selects the clicked page
                val adapter = owner as PageSelectAdapter
                val item = payload as Pair<String?, Uri?>
                // The index comes from the clicked view's tag, which must hold an Int.
                // selectedIndex is set before notifyDataSetChanged so the rebind draws the new
                // selection.
                adapter.selectedIndex = view.tag as Int
                adapter.activity.onItemSelected(item)
                adapter.notifyDataSetChanged()
            }
            5 -> { // dismisses the dialog, then runs its callback
                (owner as ConfirmationDialog).dismiss()
                (payload as ConfirmCallback).onConfirmed()
            }
            6 -> { // EditorView: reselects the current item and closes the sheet
                val editorView = owner as EditorView
                editorView.selectItem(editorView.selectedItem)
                (payload as BottomSheetDialog).dismiss()
            }
            7 -> { // ImageOcrActivity: picks an image from the gallery
                (owner as Dialog).dismiss()
                val activity = payload as ImageOcrActivity
                val intent = Intent("android.intent.action.PICK")
                intent.setType("image/*")
                // The chosen image is delivered to the activity's result handling under
                // PICK_IMAGE_REQUEST_CODE.
                activity.startActivityForResult(intent, activity.PICK_IMAGE_REQUEST_CODE)
            }
            8 -> { // PageRangeView: removes a range and renumbers the rest
                val pageRangeView = owner as PageRangeView
                val pageRangeItemView = payload as PageRangeItemView
                val rangeContainer = pageRangeView.rangeContainer
                // When only one range is left, the click does nothing, so the container always
                // keeps at least one range.
                if (rangeContainer.getChildCount() != 1) {
                    rangeContainer.removeView(pageRangeItemView)
                    val childCount = rangeContainer.getChildCount()
                    var index = 0
                    // The child count is read once after the removal. The loop adds and removes
                    // nothing, so the count stays valid throughout.
                    while (index < childCount) {
                        val childAt = rangeContainer.getChildAt(index)
                        var pageRangeItemView2: PageRangeItemView? =
                            null as PageRangeItemView?
                        if (childAt is PageRangeItemView) {
                            pageRangeItemView2 = childAt
                        }
                        val pageRangeItemView3 = pageRangeItemView2
                        if (pageRangeItemView3 != null) {
                            // Titles are renumbered from 1. For example, removing the second of
                            // three ranges relabels the remaining two as "Range 1" and "Range 2".
                            pageRangeItemView3.titleRange = "Range " + (index + 1)
                        }
                        if (pageRangeItemView3 != null) {
                            pageRangeItemView3.totalPages = pageRangeView.totalPages
                        }
                        // The remove button is hidden only when a single range remains, which
                        // matches the guard at the top of this branch.
                        if (rangeContainer.getChildCount() == 1) {
                            if (pageRangeItemView3 != null) {
                                pageRangeItemView3.buttonRemove.setVisibility(View.GONE)
                            }
                        } else if (pageRangeItemView3 != null) {
                            pageRangeItemView3.buttonRemove.setVisibility(View.VISIBLE)
                        }
                        index++
                    }
                    val listener = pageRangeView.pageRangesListener
                    if (listener != null) {
                        // The listener receives the full recomputed list of ranges, not just the
                        // one that was removed.
                        listener.onPageRangesUpdated(pageRangeView.getPageRanges())
                    }
                }
            }
            9 -> { // options menu of a page
                val adapter = owner as PageSliderAdapter
                val holder = payload as PageSliderAdapter.PageViewHolder
                // The position is taken when the menu opens and passed to the menu listener. The
                // menu action uses this stored value rather than re-reading it.
                val bindingAdapterPosition = holder.getBindingAdapterPosition()
                val popup = PopupMenu(view.getContext(), view)
                val menuInflater = popup.getMenuInflater()
                menuInflater.inflate(2131689472, popup.menu)
                popup.setOnMenuItemClickListener(
                    PageMenuListener(
                        adapter,
                        bindingAdapterPosition,
                        view,
                    ),
                )
                popup.show()
            }
            10 -> { // Dashboard_Activity exit dialog
                Dashboard_Activity.dismissAndExit(
                    owner as Dialog,
                    payload as Dashboard_Activity,
                )
            }
            11 -> { // SettingMainActivity: clears the cache and shows its new size
                val settingMainActivity = owner as SettingMainActivity
                val textViewRef = payload as Ref.ObjectRef<*>
                val applicationContext = settingMainActivity.getApplicationContext()
                try {
                    val cacheDir = applicationContext.getCacheDir()
                    // Deleting and measuring sit in separate try blocks, so a failed delete still
                    // lets the size be measured and shown.
                    SettingMainActivity.deleteRecursively(cacheDir)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                val applicationContext2 = settingMainActivity.getApplicationContext()
                // The size starts at 0 and stays 0 if measuring throws, so the label then reads "0
                // bytes". For example, 4096 remaining bytes shows as "4096 bytes".
                var directorySize = 0L
                try {
                    val cacheDir = applicationContext2.getCacheDir()
                    directorySize = SettingMainActivity.getDirectorySize(cacheDir)
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                }
                (textViewRef.element as TextView).setText("$directorySize bytes")
            }
            12 -> { // passes the clicked stamp on
                val adapter = owner as StampAdapter
                val stampAsset = payload as StampAsset
                adapter.onStampClick(stampAsset)
            }
            13 -> { // SignatureSelectionDialog: disables selection and closes
                val adapter = owner as SignatureSelectionDialog.SignatureAdapter
                val dialog = payload as SignatureSelectionDialog
                // Selection is switched off through the listener before the dialog closes.
                adapter.listener.setSelectionEnabled(false)
                dialog.dismiss()
            }
            else -> { // applies the entered text as a text watermark
                val textStampSheet = owner as TextStampSheet
                // The payload must be a view that contains a TextView with this id. Its current
                // text is read at click time, so the latest entry is what gets applied.
                val textView = (payload as View).findViewById<View>(2131364597) as TextView
                val string2 = textView.getText().toString()
                textStampSheet.onWatermarkTypeChangeListener.onWatermarkChanged(WatermarkType.Text, string2)
            }
        }
    }
}
