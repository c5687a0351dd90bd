/*
 * Handles clicks on a batch document screen: kind 0 finishes the activity, and any other kind
 * opens a save-file dialog prefilled with the toolbar title. The dialog's cancel and save buttons
 * get listeners; the save listener receives the name field, the dialog and a holder for the title
 * view.
 */
package app.callbacks2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.R
import app.dialogs.DialogButtonListener2
import app.dialogs.FileActionClickListener2
import kotlin.jvm.internal.Ref

class BatchDocClickListener(
    val activity: BatchDocActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
                return
            }
            else -> {
                // A new dialog is built on each click, and no field keeps it once it is shown.
                val dialog = Dialog(activity, R.style.Theme_AlertDialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_save_file)
                val window = dialog.window!!
                // The transparent background lets the layout's own drawable show, and the
                // MATCH_PARENT width set next stretches the dialog across the screen.
                window.setBackgroundDrawable(ColorDrawable(0))
                val layoutWindow = dialog.window!!
                layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val text = dialog.findViewById<EditText>(R.id.input_file_name_filesave_et)
                val cancelButton = dialog.findViewById<TextView>(R.id.cancel_savefile_tv)
                val saveButton = dialog.findViewById<TextView>(R.id.save_file_tv)
                val extensionView = dialog.findViewById<TextView>(R.id.extension_filesave_tv)
                // The title view is passed to the save listener inside an ObjectRef holder, not as
                // a plain view.
                val titleRef = Ref.ObjectRef<View>()
                val titleView = activity.findViewById<View>(R.id.toolbarBatchTitle_tv)
                titleRef.element = titleView
                // The cast throws if the toolbar title view is not a TextView; its current text
                // seeds the file name field.
                text.setText((titleView as TextView).text)
                cancelButton.setOnClickListener(DialogButtonListener2(dialog, 1))
                saveButton.setOnClickListener(FileActionClickListener2(text, titleRef, activity, dialog))
                dialog.show()
                return
            }
        }
    }
}
