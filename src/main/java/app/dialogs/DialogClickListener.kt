/*
 * Handles clicks for many unrelated views through one View.OnClickListener, where the integer kind
 * picks the action and the three untyped values, target, data and extra, are cast inside that
 * action. Kinds 0 to 8 share a signature image, select a page, open a date picker, show file
 * properties, hide the keyboard, apply an eraser brush, save an organized PDF, toggle between grid
 * and list layouts, and confirm a file deletion. Any other kind picks a saved signature. Nothing
 * is checked when the listener is built, so a caller that passes the wrong types for its kind only
 * fails with a ClassCastException when the view is clicked.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.solmerel.signature.R
import com.solmerel.signature.Activities.Activity_Creation
import com.solmerel.signature.Activities.ViewPdf_Activity
import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.DateSetListener
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import app.adapters.PageSelectAdapter
import brushes.BrushType
import brushes.BrushesRepository
import app.filebrowser.DismissListener
import app.filebrowser.FileListFragment
import app.files.FileManager
import app.files.ModelFile
import app.pages.DialogDismissListener
import app.sheets.FileBrowserFragment
import app.share.DateListAdapter
import app.stamp.SignatureSelectionDialog
import app.ui.binding.MessageDialogBinding
import app.ui.listeners.DeleteFileListener
import app.ui.listeners.DismissDialogListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The three values are stored as given and reused on every click, so each branch sees the same
 * objects each time. Any kind outside 0 to 8, negatives included, falls to the signature branch,
 * which expects a String path, a SignatureAdapter and a SignatureSelectionDialog.
 */
class DialogClickListener(
    val kind: Int,
    val target: Any,
    val data: Any,
    val extra: Any
) : View.OnClickListener {

    /**
     * The action depends only on the constructor values and never on the clicked view, so the
     * listener behaves the same on whichever view it is set.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Share the signature image through the system chooser
                val stampSelectListener = target as android.app.Activity
                val activity = stampSelectListener
                val file = data as File
                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared in the manifest; otherwise getUriForFile throws
                // IllegalArgumentException and the chooser never opens.
                val uriForFile = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                intent.type = "image/*"
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.solmerel.signature\n\n"
                )
                // The flag lets the receiver of the chooser read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val createChooser = Intent.createChooser(intent, "Share Signature")
                // Each package the query returns is granted read and
                // write on the URI before the chooser starts.
                val queryIntentActivities = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val iterator = queryIntentActivities.iterator()
                while (iterator.hasNext()) {
                    activity.grantUriPermission(
                        iterator.next().activityInfo.packageName,
                        uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                // The options sheet passed as extra is dismissed only after the chooser has been
                // started.
                activity.startActivity(createChooser)
                (extra as BottomSheetDialog).dismiss()
            }
            1 -> {
                val adapter = target as PageSelectAdapter
                val viewHolder = data as app.adapters.PageSelectViewHolder
                val pItemPair = extra as Pair<Int, Int>
                // The row position comes from the itemView tag, which must hold an Int. The full
                // notifyDataSetChanged rebinds every row, so the old highlight is cleared as the
                // new one is drawn.
                adapter.selectedIndex = viewHolder.itemView.tag as Int
                adapter.documentScanActivity.onItemSelected(pItemPair)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val toolSelector = target as com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector
                // The picker opens on today's date. Calendar.MONTH is zero-based, as
                // DatePickerDialog expects, so March arrives as 2 and is passed through unchanged.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val textView = data as TextView
                val dateListAdapter = extra as DateListAdapter
                // DateSetListener receives the TextView and the DateListAdapter, so whatever is
                // done with the picked date happens there, not here.
                DatePickerDialog(toolSelector.activity, DateSetListener(textView, dateListAdapter), year, month, day).show()
            }
            3 -> {
                // Show the file properties dialog
                val fileListFragment = target as FileListFragment
                // The !! throws if the fragment is no longer attached to an activity when the
                // click arrives.
                val owner = fileListFragment.activity!!
                val dialog = Dialog(owner)
                dialog.setContentView(R.layout.popup_btm_sheet_property)
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
                val file2 = File((data as ModelFile).path)
                val textView2 = dialog.findViewById<TextView>(R.id.name)
                val textView3 = dialog.findViewById<TextView>(R.id.file_name)
                val textView4 = dialog.findViewById<TextView>(R.id.path)
                val textView5 = dialog.findViewById<TextView>(R.id.date)
                val textView6 = dialog.findViewById<TextView>(R.id.size)
                dialog.findViewById<TextView>(R.id.button_close).setOnClickListener(DismissListener(dialog))
                // The byte length is handed over as a Double. For a path that doesn't exist,
                // java.io.File reports a length of 0 and a lastModified of 0, so the dialog still
                // opens and shows those values.
                val formatFileSize = FileManager.formatFileSize(file2.length().toDouble())
                val simpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SimpleDateFormat("dd,MMMM,yyyy hh,mm,a") else SimpleDateFormat("dd,MMMM,yyyy hh,mm,a")
                // The pattern prints the day, the full month name and the year, then the 12-hour
                // hour, the minute and the AM/PM marker, all separated by commas, with names in
                // the default locale.
                val format = simpleDateFormat.format(file2.lastModified())
                // The file name fills both the title view and the name field.
                textView2.text = file2.name
                textView3.text = file2.name
                textView4.text = file2.absolutePath
                textView5.text = format
                textView6.text = formatFileSize
                (extra as BottomSheetDialog).dismiss()
            }
            4 -> {
                val editText = data as EditText
                val dialog2 = extra as Dialog
                (target as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
                dialog2.dismiss()
            }
            5 -> {
                val manualActivity = target as ManualActivity
                val brushesRepository = data as BrushesRepository
                val bottomSheetDialog = extra as BottomSheetDialog
                // Always applies the HardEraser brush, whatever the clicked view; the repository
                // and the sheet are passed through to ManualActivity.
                manualActivity.applyFontToDialog(BrushType.HardEraser, brushesRepository, bottomSheetDialog)
            }
            6 -> {
                val textInputEditText = target as TextInputEditText
                val organizePDFActivity = data as OrganizePDFActivity
                val alertDialog = extra as androidx.appcompat.app.AlertDialog
                // Only an empty field takes this path; any other text, spaces included, is passed
                // on exactly as typed.
                if (textInputEditText.length() == 0) {
                    // Empty file name: show a message dialog instead of saving
                    val string = organizePDFActivity.getString(R.string.file_name_cant_be_empty)
                    val builder = androidx.appcompat.app.AlertDialog.Builder(organizePDFActivity)
                    val inflate = MessageDialogBinding.inflate(LayoutInflater.from(organizePDFActivity))
                    builder.setView(inflate.root)
                    inflate.messageText.text = string
                    val create = builder.create()
                    // The OK button closes only this message dialog, so the naming dialog stays
                    // open for another try.
                    inflate.okButton.setOnClickListener(DialogDismissListener(create, 2))
                    create.setCanceledOnTouchOutside(true)
                    // ColorDrawable(0) is a fully transparent colour, so only the inflated message
                    // layout is visible.
                    create.window!!.setBackgroundDrawable(ColorDrawable(0))
                    create.show()
                } else {
                    // The naming dialog is closed first, and only then is the task started with
                    // the name as typed.
                    alertDialog.cancel()
                    val trim = textInputEditText.text.toString()
                    val pageItems = organizePDFActivity.pages
                    // Page numbers are taken in the current order of the activity's page list. For
                    // example, items holding pageNumber 3, 1 and 2 give the task [3, 1, 2], copied
                    // into a new ArrayList.
                    val pageIndexes = pageItems.map { it.pageNumber }.toMutableList()
                    val mainContainer = organizePDFActivity.progressMain
                    organizePDFActivity.OrganizePagesTask(trim, ArrayList(pageIndexes), mainContainer).execute()
                }
            }
            7 -> {
                // Toggle between grid and list mode and update the loaded file lists
                val creationActivity = target as Activity_Creation
                val viewPager = data as ViewPager
                val adapter = viewPager.adapter!!
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(creationActivity)
                // The stored flag, false by default, is read before it is flipped. With false, the
                // icon becomes grid, true is saved and the added file fragments reload with true;
                // the next click sets the list icon, saves false and reloads with false.
                val preferences = sharedPreferences.getBoolean("grid_and_list", false)
                val imageView = extra as ImageView
                if (preferences) {
                    imageView.setImageDrawable(creationActivity.getDrawable(R.drawable.list))
                } else {
                    imageView.setImageDrawable(creationActivity.getDrawable(R.drawable.grid))
                }
                sharedPreferences.edit().putBoolean("grid_and_list", !preferences).apply()
                var i = 0
                while (i < adapter.count) {
                    // instantiateItem is called for every adapter position. Fragments that aren't
                    // added to the activity, or aren't a FileBrowserFragment, are skipped, so only
                    // attached file lists reload.
                    val baseFragment = viewPager.adapter!!.instantiateItem(viewPager, i) as Fragment
                    if (baseFragment.isAdded && baseFragment is FileBrowserFragment) {
                        baseFragment.loadFiles(!preferences)
                    }
                    i++
                }
            }
            8 -> {
                val viewPdfActivity = target as ViewPdf_Activity
                val file = data as File
                val builder = AlertDialog.Builder(viewPdfActivity)
                builder.setMessage(R.string.are_you_sure)
                    .setPositiveButton(viewPdfActivity.getString(R.string.delete), DeleteFileListener(viewPdfActivity, file, viewPdfActivity))
                    .setNegativeButton(viewPdfActivity.getString(R.string.cancel), DismissDialogListener())
                // The alert is shown and the options sheet is closed at once; the file is deleted
                // only if the user then taps the delete button, which DeleteFileListener handles.
                builder.show()
                (extra as BottomSheetDialog).dismiss()
            }
            else -> {
                // Pick a saved signature unless the placeholder entry was tapped
                val path = target as String
                val adapter2 = data as SignatureSelectionDialog.SignatureAdapter
                val dialog3 = extra as SignatureSelectionDialog
                // The comparison ignores case in the default locale, so a path of "EMPTY" or
                // "empty" counts as the placeholder and the click does nothing.
                val isEmpty = path.lowercase(Locale.getDefault()) == "Empty".lowercase(Locale.getDefault())
                if (!isEmpty) {
                    // decodeFile returns null for a missing or undecodable file; in that case no
                    // signature is reported and the dialog stays open.
                    val bitmap = BitmapFactory.decodeFile(path)
                    if (bitmap != null) {
                        adapter2.listener.onSignatureSelected(bitmap)
                        dialog3.dismiss()
                    }
                }
            }
        }
    }
}
