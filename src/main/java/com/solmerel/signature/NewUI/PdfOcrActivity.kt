/*
 * Extracts the text of a PDF with the com.lowagie PdfReader and shows it in a text view, while
 * also rendering the document in a PDF view from its first page. The PDF comes either from a
 * picker result matched by PICK_FILE_REQUEST_CODE or from a file path passed in the path_image
 * extra at creation. Both paths store pdfUri and then call extractTextFromPdf, turning any
 * exception into a short error toast.
 */
package com.solmerel.signature.NewUI

import app.HostActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.solmerel.signature.R
import com.i2hammad.admanagekit.admob.BannerAdView
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import databinding.PdfOcrBinding
import app.pdf.tasks.PdfOcrClickListener
import app.pdf.tasks.PdfOcrTextClickListener
import java.io.File
import java.io.FileNotFoundException

class PdfOcrActivity : HostActivity() {
    /**
     * Must be set before extractTextFromPdf runs, since that method dereferences it with !!.
     */
    private var pdfUri: Uri? = null
    @JvmField val PICK_FILE_REQUEST_CODE = 12345
    lateinit var binding: PdfOcrBinding

    companion object {
        const val NO_RESULT_CODE = 0
    }

    @Throws(FileNotFoundException::class)
    private fun extractTextFromPdf() {
        binding.pdfView.fromUri(pdfUri).defaultPage(0).load()
        val inputStream = contentResolver.openInputStream(
                pdfUri!!
        )
        // use closes the input stream as soon as the PdfReader has been constructed, and the null
        // argument is the password.
        val pdfReader = inputStream.use { PdfReader(it, null) }
        val n: Int = pdfReader.numberOfPages
        var finalText = ""
        try {
            for (i in 0 until n) {
                // The extractor's page numbers are 1-based, hence i + 1, and each page builds a
                // new extractor.
                val textFromPage: String = PdfTextExtractor(pdfReader).getTextFromPage(i + 1)
                // Each page's trimmed text is followed by a newline.
                finalText = finalText + textFromPage.trim { it <= ' ' } + "\n"
            }
            // The text view is filled only after every page is extracted. For example, pages "  A
            // " and "B" give "A\nB\n". A failure on any page leaves the view unchanged, and
            // finally still closes the reader.
            binding.ocrResultText.setText(finalText)
        } finally {
            pdfReader.close()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A picked file replaces any earlier pdfUri before extraction.
            pdfUri = data?.data!!
            try {
                extractTextFromPdf();
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            PdfOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.action_send_Feedback))
        }
        // Clearing the translucent flag and enabling system bar backgrounds lets the status bar
        // color set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.new_white))
        binding.iconImage.setOnClickListener(PdfOcrClickListener(this,0))
        binding.mainContainer.setOnClickListener(PdfOcrTextClickListener(this,0))
        findViewById<BannerAdView>(R.id.bannerAdContainer).loadBanner(this)
        binding.secondaryContainer.setOnClickListener(PdfOcrClickListener(this,1))
        binding.bottomLayout.setOnClickListener(PdfOcrTextClickListener(this,1))
        binding.toolbarLayout.setOnClickListener(PdfOcrClickListener(this,2))

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        intent.getStringExtra("path_image")?.let { pdfPath ->
            if (pdfPath.isNotEmpty()) {
                // An empty path skips extraction, and a non-empty one is treated as a local file
                // path.
                pdfUri =  Uri.fromFile(File(pdfPath));

                pdfUri?.let {
                    try {
                        extractTextFromPdf();
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}
