/*
 * Builds an editable collage of scanned images and exports it as a single-page A4 PDF. When the
 * screen is created, it reads a saved counter to name the PDF. It then adds image stickers, either
 * from the one bitmap in AppState or from every stored page of the document. Selecting a sticker
 * stores its bitmap in AppState.sharedBitmap, and a result with request code 14 puts that shared
 * bitmap back onto the sticker. Saving captures the preview layout, writes the PDF, advances the
 * counter, opens the PDF viewer and closes this screen.
 */
package com.solmerel.signature.DocumentScanner.idcard

import state.AppState
import app.dialogs.DialogButtonListener
import app.document.db.DocumentDatabase
import app.ui.binding.IdCardPreviewBinding
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.solmerel.signature.R
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.ImageScrapbookItem
import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerHolderView
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import idcard.listeners.StickerRotateListener
import idcard.listeners.StickerToolListener
import app.HostActivity
import com.lowagie.text.PageSize
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.pdf.PdfWriter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Registers itself as the sticker holder's selection callback, so sticker selections reach
 * onStickerImageSelected and onStickerSelectionCleared.
 */
class IDCardPreviewActivity : HostActivity(), StickerHolderView.TextStickerSelectionCallback {

    /**
     * The base name without the ".pdf" extension, set in onCreate. savePdf reads it, so onCreate
     * must run first.
     */
    private lateinit var pdfname: String
    /**
     * Read from the "fileSavedCounter" preference, which defaults to 1. savePdf stores this value
     * plus one, so the next screen uses a new file name.
     */
    private var savedFileCounter = DEFAULT_OFFSET
    /**
     * Selects which document's pages are loaded from the database; it is 1 when the intent carries
     * no id.
     */
    private var documentId = 1

    lateinit var binding: IdCardPreviewBinding

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /** Launch block that saves the page as a PDF (see savePdfContinuation). */
    class SavePdfContinuation(private val activity: IDCardPreviewActivity, completion: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
        /**
         * Runs savePdfContinuation inside the given continuation. The result is either the block's
         * own value or the suspended marker when savePdf suspends at its IO switch.
         */
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            val block: suspend () -> Unit = { savePdfContinuation(activity) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind = IdCardPreviewBinding.inflate(layoutInflater)
        binding = bind

        setContentView(binding.root)
        binding.stickerHolder.setTextStickerSelectionCallback(this)

        // DEFAULT_OFFSET is 0, which is the value of the private preferences mode. The first run
        // therefore gets counter 1 and a name formatted from temp_pdf with 1.
        savedFileCounter = getSharedPreferences("Prefs", DEFAULT_OFFSET).getInt("fileSavedCounter", 1)
        pdfname = getString(R.string.temp_pdf, savedFileCounter)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.color_white)

        intent.getIntExtra("key_page_id", 1)
        documentId = intent.getIntExtra("key_document_id", 1)

        // Runs on the main thread after onCreate returns, so stickers appear only after the layout
        // is set up.
        CoroutineScope(Dispatchers.Main).launch {
            // One-sided ID cards and passports use the single bitmap already held in AppState.
            // Every other type loads all pages of the document.
            if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED
                || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.PASSPORT) {
                binding.stickerHolder.addSticker(ImageScrapbookItem(AppState.sharedBitmap))
            } else {
                for (page in DocumentDatabase.getDatabase(this@IDCardPreviewActivity)
                    .getPageDao().getPagesForDocument(documentId)) {
                    val filp = Uri.parse(page.filteredImageUri).path
                    val options = BitmapFactory.Options()
                    // Decodes bounds only, which fills outWidth and outHeight without allocating
                    // pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(filp, options)
                    // A new Options object starts with inSampleSize 0. Raising it to 1 keeps the
                    // integer divisions below from dividing by zero.
                    if (options.inSampleSize < 1) {
                        options.inSampleSize = 1
                    }
                    // Free heap is max minus used memory. The bitmap estimate is width × height ×
                    // 4 bytes divided by the square of the sample size. For a 3000×4000 image that
                    // is 48,000,000 bytes, so GC is requested when less than 72,000,000 bytes are
                    // free.
                    if ((Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
                        .freeMemory())).toFloat() < ((options.outWidth * options.outHeight * 4) / (options.inSampleSize * options.inSampleSize)) * 1.5f) {
                        System.gc()
                        System.gc()
                    }
                    // Each step divides the estimate by the new square of the sample size. At
                    // sample size 2 the image needs 12,000,000 bytes, so 24,000,000 bytes must be
                    // free.
                    while ((Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
                            .freeMemory())).toFloat() < ((options.outWidth * options.outHeight * 4) / (options.inSampleSize * options.inSampleSize)) * 2.0f) {
                        options.inSampleSize++
                    }
                    options.inJustDecodeBounds = false
                    options.inSampleSize = maxOf(options.inSampleSize, 1)
                    options.inDither = false
                    options.inMutable = true
                    // Decodes at reduced resolution; for example, sample size 2 turns 3000×4000
                    // into 1500×2000.
                    val decodeFile = BitmapFactory.decodeFile(filp, options)
                    binding.stickerHolder.addSticker(ImageScrapbookItem(decodeFile))
                }
            }
        }

        // Each listener gets this activity plus an integer code. Codes 0 and 1 are used with both
        // listener types, and code 2 with the close button.
        binding.toolLayout1.setOnClickListener(StickerToolListener(this, 0))
        binding.toolLayout3.setOnClickListener(StickerRotateListener(this, 0))
        binding.toolLayout2.setOnClickListener(StickerToolListener(this, 1))
        binding.toolLayout5.setOnClickListener(StickerRotateListener(this, 1))

        binding.closeButton.setOnClickListener(StickerToolListener(this, 2))
    }

    override fun onStickerImageSelected(item: ImageScrapbookItem?) {
        // The `!!` operator throws if the holder reports a null item. The stored bitmap is what
        // onActivityResult later applies back to the sticker.
        AppState.sharedBitmap = item!!.bitmap
    }

    override fun onStickerSelectionCleared() {
        binding.toolLayout4.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            // Applies whatever AppState.sharedBitmap holds when this result arrives.
            binding.stickerHolder.setEditImageOnSticker(AppState.sharedBitmap)
        }
    }

    /**
     * Does not call super, so Back never closes the screen directly. Leaving goes through the
     * buttons of a dialog that cannot be cancelled.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.save_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With both turned off, only the dialog's own buttons can dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        val textView1 = dialog.findViewById<TextView>(R.id.btn_save)
        val textView2 = dialog.findViewById<TextView>(R.id.btn_cancel)

        textView2!!.setOnClickListener(StickerRotateListener(this, 2))

        textView1!!.setOnClickListener(DialogButtonListener(dialog, 3))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.preview_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Must run on the main thread because it reads the view's drawing cache. Only the file stream
     * is opened on the IO dispatcher.
     */
    suspend fun savePdf() {
        val edit = getSharedPreferences("Prefs", DEFAULT_OFFSET).edit()
        // The counter is advanced before the file is written, so the next name changes even if
        // this export fails. For example, counter 3 is stored as 4 while this file keeps the name
        // built from 3.
        edit.putInt("fileSavedCounter", savedFileCounter + 1)
        edit.apply()
        edit.clear()

        // Clears sticker selection before the layout is captured.
        binding.stickerHolder.deselectStickers()
        binding.previewLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        binding.previewLayout.setDrawingCacheEnabled(true)
        binding.previewLayout.buildDrawingCache()
        val createBitmap = binding.previewLayout.getDrawingCache()

        val pdfPath = MyApplication.getExternalFilesPath()
        val destFile = File("$pdfPath/")
        if (!destFile.exists()) {
            destFile.mkdirs()
        }
        val pdfFile = File(destFile, "$pdfname.pdf")
        // An existing file with the same name is deleted and rewritten.
        if (pdfFile.exists()) {
            pdfFile.delete()
        }
        val pdfDocument = Document()


        val writer = withContext(Dispatchers.IO) {
            PdfWriter.getInstance(pdfDocument, FileOutputStream(pdfFile))
        }

        // Registers the page-event handler class from ApplyFilterActivity on the writer.
        writer.setPageEvent(ApplyFilterActivity.PageEventHandler())
        pdfDocument.open()


        pdfDocument.addCreationDate()
        pdfDocument.addAuthor(resources.getString(R.string.app_tag))
        pdfDocument.addCreator(resources.getString(R.string.app_tag))
        // A4 is 595×842 points.
        val pageInfo = PageSize.A4
        pdfDocument.setPageSize(pageInfo)


        pdfDocument.newPage()

        val fileOut = ByteArrayOutputStream()
        // Re-encodes the capture as JPEG at quality 90 for embedding.
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOut)
        val image = Image.getInstance(fileOut.toByteArray())
        // Keeps the aspect ratio. A 1080×1500 capture scales by min(595/1080, 842/1500) ≈ 0.551 to
        // about 595×826. That gives offsets of 0 and about 7.8 points on the next line.
        image.scaleToFit(pageInfo.width, pageInfo.height)
        // centre the scaled image on the page
        image.setAbsolutePosition((pageInfo.width - image.scaledWidth) / 2.0f, (pageInfo.height - image.scaledHeight) / 2.0f)
        pdfDocument.add(image)
        // Closing the document writes out the PDF file.
        pdfDocument.close()

        // Replaces this activity's intent property, so later reads of intent return the viewer
        // intent.
        intent = Intent(this@IDCardPreviewActivity, PDFViewActivity::class.java)
        intent.putExtra("external_document_request_uri", Uri.fromFile(pdfFile))
        intent.putExtra("DisplayButtonsOnStart", false)
        startActivity(intent)
        // Finishing after starting the viewer means Back from the viewer does not return to this
        // screen.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // The save starts on the main thread (it draws the preview); savePdf opens the file on the IO dispatcher. The item is still passed on to super.
            CoroutineScope(Dispatchers.Main).launch {
                savePdf()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
