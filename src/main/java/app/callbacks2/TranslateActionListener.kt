/*
 * Handles a click in the translation screen according to its mode. Mode 0 copies the edit text's
 * current contents to the clipboard under the label "label" and shows a short toast. Any other
 * mode selects all text in that field.
 */
package app.callbacks2

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast

import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity

class TranslateActionListener(private val activity: TranslateProcessorActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                val manager = activity.getSystemService("clipboard") as ClipboardManager
                val data = ClipData.newPlainText("label", activity.getBinding().editText.text)
                manager.setPrimaryClip(data)
                Toast.makeText(activity, activity.getString(2131951916), Toast.LENGTH_SHORT).show()
            }
            else->{
                // Selecting all only highlights the text; nothing is copied or changed.
                activity.getBinding().editText.selectAll()
            }
        }
    }
}
