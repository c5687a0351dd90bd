/*
 * Routes one click to one of seven actions chosen by caseId, casting host, payload and extra to
 * types that depend on that case. Case 0 opens a file-list row or toggles its selection, 1 views a
 * scanned barcode link, 2 and the else branch pass a bitmap to a sheet's listener and close the
 * sheet, 3 shares a file through a chooser, 4 applies an eraser brush, 5 leaves the manual signing
 * screen, and 6 checks a file name before starting a crop task. The creator must pass objects that
 * match the case, or onClick throws ClassCastException. No state is kept between clicks.
 */
package app.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import brushes.BrushType
import brushes.BrushesRepository
import app.filebrowser.FileListFragment
import app.pages.DialogDismissListener
import app.files.ModelFile
import app.model.PageItem
import app.share.SignatureSheetFragment
import app.annotation.AnnotationType
import app.stamp.StampPickerSheet
import state.AppState
import app.ui.binding.MessageDialogBinding
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.DocumentView.DocumentReadActivity
import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.File
import java.util.ArrayList

// One listener class shared by several screens; caseId selects the action and
// host, payload and extra carry the objects that action works on.
class DispatchingClickListener(
    val caseId: Int,
    val host: Any?,
    val payload: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any caseId outside 0 to 6 falls to the else branch, so it is handled as a stamp pick.
        when (caseId) {
            0 -> {
                val adapter = host as FileListAdapter2
                val file = payload as File
                val holder = extra as FileListAdapter2.FileViewHolder
                // The view tag must hold the adapter position as an Int. The URI and the selection
                // set both use dataSet[position], while the extension checks use the payload file.
                val position = view.tag as Int
                val ctx = adapter.context
                // Outside selection mode a click opens the file. A .pdf goes to the PDF viewer as
                // a FileProvider content URI, a name ending in txt goes to the text reader by raw
                // path, and any other extension does nothing.
                if (!adapter.isSelectionMode) {
                    if (file.name.endsWith(".pdf")) {
                        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", File(adapter.dataSet[position]!!))
                        // The shared viewer flag is cleared on every PDF open, before the activity
                        // starts.
                        AppState.pdfViewerFlag = false
                        val intent = Intent(ctx, PDFViewActivity::class.java)
                        intent.putExtra("external_document_request_uri", uri)
                        ctx.startActivity(intent)
                    } else if (file.name.endsWith("txt")) {
                        val intent = Intent(ctx, DocumentReadActivity::class.java)
                        intent.putExtra("path", file.absolutePath)
                        intent.putExtra("file_name", file.name)
                        ctx.startActivity(intent)
                    }
                } else if (adapter.selectedFiles.contains(adapter.dataSet[position]!!)) {
                    adapter.selectedFiles.remove(adapter.dataSet[position]!!)
                    holder.itemContainer!!.setBackgroundColor(ctx.resources.getColor(R.color.white))
                } else {
                    adapter.selectedFiles.add(adapter.dataSet[position]!!)
                    holder.itemContainer!!.setBackgroundColor(ctx.resources.getColor(R.color.color_selected_file))
                }
            }
            1 -> {
                val context = host as DocumentScanActivity
                val barcode = payload as Barcode
                val dialog = extra as BottomSheetDialog
                // A barcode without a URL bookmark opens the text "null", as before.
                val uri = Uri.parse(barcode.url?.url.toString())
                context.startActivity(Intent("android.intent.action.VIEW", uri))
                dialog.dismiss()
            }
            2 -> {
                val cat = host as String
                val holder = payload as SignatureSheetFragment.SignatureAdapter
                val sheet = extra as SignatureSheetFragment
                // A path equal to "Empty", in any letter case, does nothing. If the file cannot be
                // decoded to a bitmap, the sheet also stays open and no signature is passed on.
                if ("Empty".equals(cat, ignoreCase = true).not()) {
                    val bitmap = BitmapFactory.decodeFile(cat)
                    if (bitmap != null) {
                        holder.listener.onPageRendered(bitmap, AnnotationType.BitmapSignature)
                        sheet.dismiss()
                    }
                }
            }
            3 -> {
                val ctx = host as FileListFragment
                val cat = (payload as ModelFile).path
                val file = File(cat)
                // activity!! throws if the fragment is no longer attached. The sheet in extra is
                // dismissed after this block, whether or not a share was started.
                val uri: Uri? = FileProvider.getUriForFile(ctx.activity!!.applicationContext, ctx.activity!!.applicationContext.packageName + ".provider", file)
                if (uri != null) {
                    val share = Intent()
                    share.setAction("android.intent.action.SEND")
                    // The flag lets the receiving app read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The MIME type is looked up through the content resolver for the provider URI
                    // and is set together with the data.
                    share.setDataAndType(uri, ctx.activity!!.contentResolver.getType(uri))
                    share.putExtra("android.intent.extra.STREAM", uri)
                    ctx.activity!!.startActivity(Intent.createChooser(share, ctx.activity!!.resources.getString(R.string.share_title)))
                }
                (extra as BottomSheetDialog).dismiss()
            }
            4 -> {
                val activity = host as ManualActivity
                val item = payload as BrushesRepository
                val dialog = extra as BottomSheetDialog
                // The bottom sheet is passed on so that applyFontToDialog receives it with the
                // SoftEraser type and the repository.
                activity.applyFontToDialog(BrushType.SoftEraser, item, dialog)
            }
            5 -> {
                val ctx = host as androidx.activity.OnBackPressedCallback
                val alertDialog = payload as Dialog
                val manual = extra as ManualActivity
                // The back callback is re-enabled first, and only then is the dialog dismissed and
                // the activity finished.
                ctx.isEnabled = true
                alertDialog.dismiss()
                manual.finish()
            }
            6 -> {
                val txt = host as TextInputEditText
                val editor = payload as CropOrganizePDFActivity
                val alertDialog = extra as AlertDialog
                // An empty name shows a message dialog and leaves the name dialog open, so the
                // user can try again. OK on the message closes it through DialogDismissListener
                // with code 0.
                if ((txt.length() == 0)) {
                    val msg = editor.getString(R.string.error_new_file_name)
                    var builder = AlertDialog.Builder(editor)
                    val dialogBinding = MessageDialogBinding.inflate(LayoutInflater.from(editor))
                    builder.setView(dialogBinding.root)
                    dialogBinding.messageText.text = msg
                    val ok_btn = dialogBinding.okButton as RelativeLayout
                    val simpleAlert = builder.create()
                    ok_btn.setOnClickListener(DialogDismissListener(simpleAlert, 0))
                    simpleAlert.setCanceledOnTouchOutside(true)
                    // The transparent background replaces the default window background behind the
                    // inflated layout.
                    simpleAlert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    simpleAlert.show()
                } else {
                    // When a name is given, the name dialog is cancelled first. Then the page
                    // numbers are gathered in the current order of editor.pages, so pages numbered
                    // 3, 1, 2 give [3, 1, 2].
                    alertDialog.cancel()
                    val name = txt.text.toString()
                    var list_2 = editor.pages
                    val int_list = ArrayList<Int>()
                    for (page in list_2) {
                        // Each entry in pages must be a PageItem, or this cast throws.
                        int_list.add((page as PageItem).pageNumber)
                    }
                    val progress = editor.progressMain
                    // The task receives the new name, the ordered page numbers and the progress
                    // view, and execute starts it.
                    editor.CropPagesTask(name, int_list, progress).execute()
                }
            }
            else -> {
                // Here host must be the chosen stamp bitmap. It goes to the adapter's listener,
                // and then the picker sheet is dismissed.
                val bitmap = host as Bitmap
                val adapter = payload as StampPickerSheet.StampAdapter
                val dialog = extra as StampPickerSheet
                adapter.listener.onSignatureSelected(bitmap)
                dialog.dismiss()
            }
        }
    }
}
