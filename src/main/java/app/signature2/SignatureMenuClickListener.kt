/*
 * Handles clicks on SignatureEditSheet's rows and chooses what to do by action. Action 0 opens a
 * custom input dialog, and action 1 opens an alert dialog for editing the file name. Any other
 * value runs the sheet's dismissCallback and then closes the sheet. Both dialogs start from
 * owner.title and hand their text field to other listeners. Action 0 also passes owner.name, so
 * the result can reach that label.
 */
package app.signature2

import com.solmerel.signature.R

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.dialogs.HideKeyboardClickListener
import app.ui.DismissClickListener
import listeners.DialogClickListener
import listeners.InputDialogClickListener

class SignatureMenuClickListener(val owner: SignatureEditSheet, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val text = owner.name.text.toString()
                val ownerName = owner.name
                // Cancelable is turned off and outside touches are ignored, so back presses and
                // taps outside leave the dialog open until one of its two buttons acts.
                val dialog = Dialog(owner.requireContext(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_input_stamp)
                val window: Window = dialog.window!!
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val window2 = dialog.window!!
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val editText = dialog.findViewById<View>(R.id.edt_name) as EditText
                val cancelButton = dialog.findViewById<View>(R.id.tv_cancel) as TextView
                val saveButton = dialog.findViewById<View>(R.id.tv_ok) as TextView
                val textViewdialog = dialog.findViewById<View>(R.id.tv_title) as TextView
                textViewdialog.setText(R.string.rooted_warning)
                // Any exception from filling in the title is dropped, so the dialog still opens.
                try {
                    editText.setText(owner.title)
                } catch (e: Exception) {
                }
                val systemService = owner.requireContext().getSystemService("input_method")
                val inputMethodManager = systemService as InputMethodManager
                // The keyboard opens with the dialog.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                saveButton.setOnClickListener(InputDialogClickListener(inputMethodManager, editText, ownerName, dialog))
                cancelButton.setOnClickListener(HideKeyboardClickListener(inputMethodManager, editText, dialog, 1))
                dialog.show()
            }
            // A plain alert dialog whose OK listener receives the edit text and the sheet, while
            // Cancel goes to a separate dismiss listener.
            1 -> {
                val builder = androidx.appcompat.app.AlertDialog.Builder(owner.requireContext())
                builder.setTitle("Edit File Name")
                val editText2 = EditText(owner.context)
                editText2.setText(owner.title)
                builder.setView(editText2)
                builder.setPositiveButton("OK", DialogClickListener(3, editText2, owner))
                builder.setNegativeButton("Cancel", DismissClickListener(7))
                builder.show()
            }
            else -> {
                // The callback runs while the sheet is still showing. Dismiss comes after it, and
                // that in turn triggers the sheet's onDismiss.
                val pdfTask = owner.dismissCallback
                if (pdfTask != null) {
                    pdfTask.invoke()
                }
                owner.dismiss()
            }
        }
    }
}
