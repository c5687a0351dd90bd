/*
 * Shows a prompt for one PDF tool chosen by the caller, lets the user pick a document, and
 * forwards it to the matching tool screen. onCreate reads the tool number from the "current_value"
 * extra into selectedType and sets the texts for that number. When the user picks a file, the
 * content picker's callback maps the same number to an activity class and passes the picked URI as
 * the "path_image1" extra. A second route, startSignDoc2Pdf, starts SignDoc2PdfActivity for a
 * result, and onActivityResult opens the returned file in PDFViewActivity.
 */
package com.solmerel.signature.NewUI

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import com.solmerel.signature.PDFTOOL.CompressPDFActivity
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.conversion.ClickDispatcher
import state.AppState
import app.dialogs.ActionClickListener
import java.io.File

class SelectPDFFile : AppCompatActivity() {

    /**
     * Set in onCreate. It is 0 until then, and -1 when the launching intent carries no
     * "current_value".
     */
    var selectedType: Int = 0
    /**
     * The same request code is used by startSignDoc2Pdf and checked in onActivityResult.
     */
    val requestCode = 85762
    lateinit var intent_selected: Intent
    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. The callback receives the picked content URI, or null when the
     * picker is dismissed; in the null case this screen finishes.
     */
    val pickDocumentLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { result ->
            var cls: Class<*>? = null
            if (result != null) {
                // Only the numbers 1 to 8 select a target. Any other value, including 11 to 13
                // handled in onCreate, leaves cls null, so nothing is launched.
                when (this@SelectPDFFile.selectedType) {
                    1 -> {
                        cls = CompressPDFActivity::class.java
                    }

                    2 -> {
                        cls = SplitPdfPagesActivity::class.java
                    }

                    3 -> {
                        cls = MergePdfActivity::class.java
                    }

                    4 -> {
                        cls = PdfToImagesActivity::class.java
                    }

                    5 -> {
                        cls = ProtectPdfActivity::class.java
                    }

                    6 -> {
                        cls = UnlockPdfActivity::class.java
                    }

                    7 -> {
                        cls = RotatePDFPagesActivity::class.java
                    }

                    8 -> {
                        cls = AddPdfPageNumbersActivity::class.java
                    }
                }
                if (cls != null) {
                    this@SelectPDFFile.intent_selected =
                        Intent(this@SelectPDFFile, cls).putExtra(
                            "path_image1",
                            result.toString()
                        )

                    // Type 8 also closes this screen after launching. Other types leave it on the
                    // back stack, so the user returns here.
                    if (this@SelectPDFFile.selectedType == 8)
                    {
                        startActivity(this@SelectPDFFile.intent_selected )
                        finish()
                    }
                    else {
                        startActivity(this@SelectPDFFile.intent_selected )
                    }


                }

            } else {
                finish()
            }
        }

    /**
     * The type string is passed through as the "type" extra, and the result arrives in
     * onActivityResult under requestCode.
     */
    fun startSignDoc2Pdf(
        type: String
    ) {
        val intent = Intent(this, SignDoc2PdfActivity::class.java)
        intent.putExtra("type", type)
        this.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this .requestCode) {
            if (resultCode == RESULT_OK && intent != null) {
                val documentFilePath = intent.getStringExtra("DOCUMENT_UUID")
                if (documentFilePath != null) {
                    try {
                        AppState.select_pdf_file = true
                        val intent2 = Intent(this, PDFViewActivity::class.java)
                        val file = File(documentFilePath)
                        intent2.putExtra("external_document_request_uri", Uri.fromFile(file))
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PDFViewActivity in this task
                        // and clears the activities above it, instead of stacking a second one.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent2)
                        return
                    } catch (e: Exception) {
                        return
                    }
                }
                return
            }
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_p_d_f_file)
        supportActionBar?.hide()
        window.decorView.systemUiVisibility = 8192

        val iv_backImage = findViewById<ImageView>(R.id.iv_backImage)
        iv_backImage.setOnClickListener(ClickDispatcher(9, this))

        // Marks the application-wide activityTracker as started whenever this screen is created.
        MyApplication.instance.activityTracker.activityStarted = true

        findViewById<CardView>(R.id.card_item).setOnClickListener(
            ActionClickListener(10, this)
        )

        var selected_type_name = findViewById<TextView>(R.id.selected_type_name)
        // Read before the text setup below, because every branch there depends on it, and so does
        // the later picker callback.
        selectedType = this@SelectPDFFile.intent.getIntExtra("current_value", -1)
        var tv_message = findViewById<TextView>(R.id.tv_message)
        var tv_tv_title_dialog = findViewById<TextView>(R.id.tv_tv_title_dialog)

        // Types 1 to 8 set the tool name and the message; types 11 to 13 also set the dialog
        // title. Any other value leaves the layout's default texts.
        if (selectedType == 1) {
            selected_type_name.setText(getString(2131951896))
            tv_message.setText(getString(2131952690))
        } else if (selectedType == 2) {
            selected_type_name.setText(getString(2131952894))
            tv_message.setText(getString(2131952803))
        } else if (selectedType == 3) {
            selected_type_name.setText(getString(2131952361))
            tv_message.setText(getString(2131951872))
        } else if (selectedType == 4) {
            selected_type_name.setText(getString(2131952564))
            tv_message.setText(getString(2131951907))
        } else if (selectedType == 5) {
            selected_type_name.setText(getString(2131952658))
            tv_message.setText(getString(2131952041))
        } else if (selectedType == 6) {
            selected_type_name.setText(getString(2131953016))
            tv_message.setText(getString(2131952700))
        } else if (selectedType == 7) {
            selected_type_name.setText(getString(2131952720))
            tv_message.setText(getString(2131952721))
        } else if (selectedType == 8) {
            selected_type_name.setText(getString(2131951673))
            tv_message.setText(getString(2131951674))
        }
        else if (selectedType == 11) {
            tv_tv_title_dialog.setText(getString(2131952795))
            selected_type_name.setText(getString(2131951911))
            tv_message.setText(getString(2131952317))
        }
        else if (selectedType == 12) {
            tv_tv_title_dialog.setText(getString(2131952789))
            selected_type_name.setText(getString(2131951909))
            tv_message.setText(getString(2131952320))
        }
        else if (selectedType == 13) {
            tv_tv_title_dialog.setText(getString(2131952771))
            selected_type_name.setText(getString(2131951908))
            tv_message.setText(getString(2131952318))
        }

    }

}
