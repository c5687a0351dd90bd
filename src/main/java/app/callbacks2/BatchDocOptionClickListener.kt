/*
 * Handles option clicks on a batch document screen. Kind 0, and any kind above 1, both raise the
 * stored file-saved counter and show a progress dialog, then launch a coroutine on the main
 * dispatcher. Kind 0 runs the activity's save job and the others run a discard coroutine. Kind 1
 * shows a confirmation dialog that cannot be cancelled; its save button reuses this class with
 * kind 2 and its cancel button goes to a dispatching listener.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.click.DispatchingClickListener
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatchDocOptionClickListener(
    val activity: BatchDocActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editor: SharedPreferences.Editor = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                // The stored value is the activity's savedFileCounter plus one, so a field value
                // of 4 writes 5 under fileSavedCounter.
                editor.putInt("fileSavedCounter", activity.savedFileCounter + 1)
                editor.apply()
                editor.clear()
                val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
                // The same inflated loading view goes both to the progress dialog and to the job,
                // so the job works with the view the dialog shows.
                val progressDialog = activity.createProgressDialog(activity, loadingView)
                // Runs the save job on the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch(block = BatchDocActivity.SaveFileJob(activity, progressDialog, loadingView, null) as suspend CoroutineScope.() -> Unit)
                return
            }
            1 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.batch_exit_confirm_dialog)
                val window = dialog.window!!
                window.setBackgroundDrawable(ColorDrawable(0))
                val layoutWindow = dialog.window!!
                layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // With both cancel paths turned off, the dialog can be closed only through its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val cancelButton = dialog.findViewById<TextView>(R.id.cancel_savefile_tv)
                val saveButton = dialog.findViewById<TextView>(R.id.save_file_tv)
                // Kind 2 reaches the else branch below, which discards instead of saving.
                saveButton.setOnClickListener(BatchDocOptionClickListener(activity, 2))
                cancelButton.setOnClickListener(DispatchingClickListener(2, dialog, activity))
                dialog.show()
                return
            }
            else -> {
                val editor: SharedPreferences.Editor = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                editor.putInt("fileSavedCounter", activity.savedFileCounter + 1)
                editor.apply()
                editor.clear()
                val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
                val progressDialog = activity.createProgressDialog(activity, loadingView)
                // Same counter update and progress dialog as kind 0, but the launched block is
                // DiscardMessageCoroutine instead of the save job.
                CoroutineScope(Dispatchers.Main).launch(block = DiscardMessageCoroutine(activity, progressDialog, loadingView, null) as suspend CoroutineScope.() -> Unit)
                return
            }
        }
    }
}
