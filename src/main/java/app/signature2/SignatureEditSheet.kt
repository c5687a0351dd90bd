/*
 * Shows a bottom sheet that previews a signature bitmap, labels it with the current date and the
 * bitmap's PNG size, and routes its rows to click listeners. The caller sets signBitmap, title and
 * dismissCallback before the view is created, because onCreateView reads them only once. The
 * edit-name, edit-layout and PDF rows go to SignatureMenuClickListener with actions 0, 1 and 2,
 * which read name, title and dismissCallback back from this sheet. The save and cancel rows go to
 * SheetClickListener. Each time the sheet is dismissed, the stamp view's istexture value is set to
 * true.
 */
package app.signature2

import com.solmerel.signature.R

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.editor2.SavePdfTask
import app.editor2.SavePngTask
import stampeditor.StampSettingsViewModel
import com.solmerel.signature.StampMaker.stamp.StampView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class SignatureEditSheet : BottomSheetDialogFragment() {

    /**
     * Created lazily on first access and scoped to this sheet's lifecycle.
     */
    val viewModel: StampSettingsViewModel by viewModels()
    @JvmField var pdfBitmap: Bitmap? = null
    var title: String? = "Stamp"
    /**
     * Read only in onCreateView, so setting it after the view exists changes neither the preview
     * nor the size label.
     */
    @JvmField var signBitmap: Bitmap? = null
    lateinit var lyCancel: LinearLayout
    lateinit var editfilename: TextView
    lateinit var editNameLayout: LinearLayout
    lateinit var name: TextView
    @JvmField var savePngTask: SavePngTask? = null
    lateinit var lySaveSign: LinearLayout
    lateinit var lySaveSignPdf: LinearLayout
    lateinit var signPreview: ImageView
    @JvmField var stampView: StampView? = null
    lateinit var istexture: Switch
    lateinit var bottomSheetMenuTitleText: TextView
    /**
     * SignatureMenuClickListener's PDF action invokes this just before the sheet dismisses itself.
     * It may stay null.
     */
    @JvmField var dismissCallback: SavePdfTask? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.signature_viewer, container, false)

        signPreview = view.findViewById(R.id.sheet_sign_preview)
        bottomSheetMenuTitleText = view.findViewById(R.id.sheet_sign_title)
        editNameLayout = view.findViewById(R.id.sheet_sign_edit_layout)
        val optionLayout = view.findViewById<LinearLayout>(R.id.sheet_sign_option_layout)
        editfilename = view.findViewById(R.id.sheet_sign_edit_text)
        lySaveSign = view.findViewById(R.id.sheet_sign_save_layout)
        lySaveSignPdf = view.findViewById(R.id.sign_save_pdf)
        lyCancel = view.findViewById(R.id.sheet_cancel_layout)
        val textureInput = view.findViewById<TextInputEditText>(R.id.my_texture_edittext)
        istexture = view.findViewById(R.id.my_texture)
        name = view.findViewById(R.id.layout_edit_text)

        // The bitmap is encoded only to measure it. With no signBitmap, nothing is written and the
        // label shows a size of 0 bytes.
        val outputStream = ByteArrayOutputStream()
        signBitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        // The PNG's size in bytes, as formatShortFileSize takes it.
        val fileSize = outputStream.toByteArray().size.toLong()

        // The label is the full month name, two-digit day and four-digit year in the default
        // locale, followed by the size in short human-readable units.
        val formattedDate = SimpleDateFormat("MMMM dd yyyy").format(Date())
        // This check passes here because name was assigned above.
        if (this::name.isInitialized) {
            name.text = "$formattedDate ${Formatter.formatShortFileSize(context, fileSize)}"
        }

        editfilename.setOnClickListener(SignatureMenuClickListener(this, 0))
        signPreview.setImageBitmap(signBitmap)
        istexture.setOnCheckedChangeListener { buttonView, isChecked ->
        }

        bottomSheetMenuTitleText.text = title
        editNameLayout.setOnClickListener(SignatureMenuClickListener(this, 1))
        lySaveSign.setOnClickListener(SheetClickListener(this, 0))
        lySaveSignPdf.setOnClickListener(SignatureMenuClickListener(this, 2))
        lyCancel.setOnClickListener(SheetClickListener(this, 1))

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stampView?.istexture?.setValue(true)
    }
}
