/*
 * Prepares the page-numbering screen of AddPdfPageNumbersActivity when invoked from a coroutine.
 * It loads the activity's document, then fills the toolbar, file-name, label and page-count views,
 * makes sure the tools directory exists, and attaches click listeners. It reads and writes the
 * activity's fields directly, so the activity's binding must be set before invoke. navIcon is
 * assigned from the binding before it is dereferenced later on. The PDF setup job is launched
 * separately on the main dispatcher and is not awaited.
 */
package com.solmerel.signature.NewUI

import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.google.android.gms.common.util.Strings
import app.files.FileUtils
import view.pager.ResultHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pdf.tasks.PageNumberOptionsListener
import app.pdf.tasks.PageNumbersClickListener
import app.pdf.tasks.setupPdfJob
import java.io.File

class ContentLoadCoroutine(private val activity: AddPdfPageNumbersActivity) {
    suspend operator fun invoke() {
        val uri = activity.pdfUri
        val mime = activity.mimeType
        val pageCount = activity.loadDocument(uri, mime)
        // A result of -1 from loadDocument stops all setup, leaving every view and listener
        // untouched.
        if (pageCount == -1) return

        val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(R.attr.colorOnPrimary))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()

        val b = activity.binding!!
        b.toolbar.setNavigationOnClickListener(PageNumbersClickListener(activity, 1))
        activity.navIcon = b.navigationIcon

        b.toolbar.setTitle(R.string.AddPageNumbers)

        if (activity.pdfUri != null) {
            try {
                // Any exception while reading the name shows the unable-to-obtain text instead of
                // aborting setup, and a blank or whitespace-only name shows the unknown-name text.
                val fileName = FileUtils.getFileName(activity, activity.pdfUri!!)
                if (!Strings.isEmptyOrWhitespace(fileName)) {
                    b.fileNameText.text = activity.getString(R.string.FileName, fileName)
                } else {
                    b.fileNameText.setText(R.string.UnknownFileName)
                }
            } catch (e: Exception) {
                b.fileNameText.setText(R.string.UnableToObtainFileName)
            }
        } else {
            b.fileNameText.setText(R.string.FileNotSetError)
        }

        // A new main-thread scope runs setupPdfJob concurrently, and invoke goes on to the label
        // setup without waiting for it.
        CoroutineScope(Dispatchers.Main).launch { activity.setupPdfJob() }

        b.leftLabelText.text = activity.getLeftLabels()[1]
        b.centerLabelText.text = activity.getCenterLabels()[1]
        b.rightLabelText.text = activity.getRightLabels()[0]

        b.pageCountText.text = activity.pageCount.toString()

        val toolsPath = MyApplication.getPdfToolsPath(activity)
        // A slash is appended to the tools path, and mkdir creates only the final directory level
        // when it is missing.
        activity.pdfToolsDir = File(ResultHelpers.concat(toolsPath, "/"))
        if (!activity.pdfToolsDir!!.exists()) {
            activity.pdfToolsDir!!.mkdir()
        }

        val nav = activity.navIcon!!
        nav.setOnClickListener(PageNumberOptionsListener(activity, 1))
        b.topLeftButton.setOnClickListener(PageNumbersClickListener(activity, 3))
        b.topRightButton.setOnClickListener(PageNumberOptionsListener(activity, 2))
        b.bottomLeftButton.setOnClickListener(PageNumbersClickListener(activity, 4))
        b.bottomRightButton.setOnClickListener(PageNumberOptionsListener(activity, 3))
        b.bottomCenterButton.setOnClickListener(PageNumbersClickListener(activity, 5))
    }

}
