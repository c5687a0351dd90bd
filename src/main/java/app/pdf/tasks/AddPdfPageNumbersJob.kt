/*
 * Writes a page-numbered copy of the chosen PDF into the activity's output directory. The progress
 * dialog is shown first, the file work runs on the IO dispatcher, and onPdfSaved then receives
 * either "Successful" or null.
 */
package app.pdf.tasks

import androidx.documentfile.provider.DocumentFile
import app.files.FileUtils
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Save numbered PDF
suspend fun AddPdfPageNumbersActivity.addPdfPageNumbersJob() {
    try {
        AddPdfPageNumbersActivity.showProgressDialog(this)
        val outputPath: String? = withContext(Dispatchers.IO) {
            saveNumberedPdf(this@addPdfPageNumbersJob)
        }
        AddPdfPageNumbersActivity.onPdfSaved(this, outputPath)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns null when pdfUri is absent or when any step throws, including a null outputDir. Before
 * calling writeNumberedPdf it sets the activity's outputFileName and outputFile, and
 * writeNumberedPdf uses them.
 */
private fun saveNumberedPdf(context: AddPdfPageNumbersActivity): String? {
    val inUri = context.pdfUri ?: return null
    try {
        // source file name, falling back to the resolver's name
        var originalFileName: String? = FileUtils.getFileName(context, inUri)
        if (originalFileName.isNullOrBlank()) {
            originalFileName = DocumentFile.fromSingleUri(context, inUri)?.name
        }
        val safeName: String = if (originalFileName.isNullOrBlank()) "document.pdf" else originalFileName
        // The .pdf suffix is added even when the name already ends in it, so report.pdf becomes
        // Page_nos_report.pdf.pdf.
        context.outputFileName = "Page_nos_$safeName.pdf"
        context.outputFile = File(context.outputDir!!.absolutePath + "/" + context.outputFileName)
        // A previous output with the same name is deleted before the new file is written.
        if (context.outputFile.exists()) {
            context.outputFile.delete()
        }
        context.writeNumberedPdf(inUri, context.outputFile)
        return "Successful"
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
