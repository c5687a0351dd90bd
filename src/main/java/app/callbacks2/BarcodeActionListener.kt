/*
 * Runs one of two actions for a scanned barcode when a view is clicked, chosen by the mode given
 * at construction. Mode 0 copies the barcode's raw value to the clipboard and shows a toast. Any
 * other mode shares the display value as plain text through a chooser. Both paths then close the
 * bottom sheet.
 */
package app.callbacks2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeActionListener(
    private val activity: DocumentScanActivity,
    private val barcode: Barcode,
    private val dialog: BottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog1 = dialog
        val barcode1 = barcode
        val context = activity
        when(mode){
            0->{
                // Kotlin's toString on a null rawValue yields the text "null", so a barcode
                // without a raw value still copies a non-empty string.
                val value = barcode1.rawValue.toString()
                val manager = context.getSystemService("clipboard") as ClipboardManager
                // The clip label and the toast text both come from string resources of the
                // activity.
                manager.setPrimaryClip(ClipData.newPlainText(context.getString(2131951702), value))
                Toast.makeText(context, context.getString(2131951918), Toast.LENGTH_LONG).show()
                dialog1.dismiss()
            }
            else->{
                // This branch uses displayValue, not rawValue, so the shared text can differ from
                // what mode 0 copies.
                val value = barcode1.displayValue.toString()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, value)
                intent.type = "text/plain"
                context.startActivity(Intent.createChooser(intent, "Share via"))
                dialog1.dismiss()
            }
        }
    }
}
