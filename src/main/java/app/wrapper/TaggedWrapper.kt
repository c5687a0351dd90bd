/*
 * Wraps a single target object and acts in one of several roles chosen by an integer kind. Each
 * interface method casts target to the type its role needs, so calling a method from another role
 * fails with a ClassCastException. The constructors set kind and target directly, fix the kind, or
 * build the target from the kind. The roles cover fill-and-sign pickers, ink annotations, billing
 * listeners, Task-to-coroutine bridging, PDF stamping, font file discovery, cache file naming and
 * an AFM metrics parser. The parser's readString, readLine, readInt and readFloat all consume one
 * shared BufferedInputStream target, so they must be called in the file's token order.
 */
package app.wrapper

import com.tom_roush.fontbox.afm.CharMetric
import com.tom_roush.fontbox.afm.FontMetrics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import androidx.work.impl.WorkDatabase

import billing.BillingCallback

import callbacks.TaggedCompleteListener


import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity
import com.desoline.android.pdfreader.pdfium.PdfDocument
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import androidx.concurrent.futures.CallbackToFutureAdapter

import state.AppState

import core.FontSelectedListener

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

import com.lowagie.text.DocumentException

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource

import drawing.InkDrawing

import editbar.ColorSelectedListener
import editbar.FillSignBottomBar

import com.bumptech.glide.load.engine.Resource
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.tom_roush.fontbox.util.autodetect.AndroidFontDirFinder
import com.tom_roush.fontbox.util.autodetect.FontDirFinder
import com.tom_roush.fontbox.util.autodetect.MacFontDirFinder
import com.tom_roush.fontbox.util.autodetect.OS400FontDirFinder
import com.tom_roush.fontbox.util.autodetect.UnixFontDirFinder

import com.tom_roush.fontbox.util.BoundingBox

import com.tom_roush.fontbox.afm.Ligature

import androidx.core.os.HandlerCompat

import app.pdf2.ImageUtils

import host.HostCallback

import ink.InkListener

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap


import network.CacheDirProvider

import app.codec.Options

import com.lowagie.text.pdf.PdfContentByte
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import com.lowagie.text.pdf.PdfWriter

import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.PurchasesResponseListener

import app.settings.BillingStateObserver

import source.DocumentSource

import style.TextStyleListener


import app.transcode.ResourceTranscoder

import com.tom_roush.fontbox.util.autodetect.WindowsFontDirFinder

/** Wraps one object whose role is chosen by [kind]; each role uses its own part of the methods below. */
class TaggedWrapper : CallbackToFutureAdapter.Resolver<Any?>, ColorSelectedListener, InkListener, ResourceTranscoder<Bitmap, BitmapDrawable>, DocumentSource,
    Flow<Any?>, PurchasesUpdatedListener, PurchasesResponseListener, OnCompleteListener<Any?>, FontSelectedListener, TextStyleListener, HostCallback {

    /**
     * Only toString branches on kind; every other method trusts the caller to have built the
     * wrapper with a matching target.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, because acquire() replaces a null target with the font directory finder it picks
     * and reuses it on later calls.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form: the caller must pass a target whose type matches what the methods of that kind
     * cast it to.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * target stays null here, so for kind 10 toString reports the value as not initialized, and
     * acquire() picks a finder on its first call.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind 18 and keeps second as the target.
     */
    constructor(first: Any?, second: Any?) {
        kind = 18
        target = second
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 11
        target = workDatabase
    }

    /**
     * Kind 4 keeps the function itself as the target.
     */
    constructor(produceNewData: (Any?) -> Any?) {
        kind = 4
        target = produceNewData
    }

    /**
     * Builds the target from kind: 5 gets a HashMap, 9 a ConcurrentHashMap, and any other value,
     * for example 3, an async Handler on the main looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            9 -> target = ConcurrentHashMap<Any, Any>()
            else -> target = HandlerCompat.createAsync(Looper.getMainLooper())
        }
    }

    /**
     * Kind 17 keeps the view as the target.
     */
    constructor(view: View, scope: CoroutineScope) {
        kind = 17
        target = view
    }

    /** Opens [reader] for stamping into [output]. */
    constructor(reader: PdfReader, output: FileOutputStream) {
        // The stamper is created at once, so getUnderContent, setEncryption and close() all work
        // on this one instance and need this kind.
        kind = 13
        target = PdfStamper(reader, output)
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        // isTemp = true puts ".temp" before the extension, so getCachedFile, which looks only for
        // non-temp names, does not find this file. It needs a CacheDirProvider target for
        // parentDir().
        val fileName = filenameForUrl(url, extension, true)
        val file = File(parentDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                // Copies in 1024-byte chunks, so memory use stays fixed whatever the stream
                // length.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    // read returns -1 only at end of stream; any other count, even a short one, is
                    // written as is.
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                // FileOutputStream opens the file truncated, so an older file with the same name
                // is overwritten.
                output.flush()
            } finally {
                // The nested finally blocks close the output before the input, and close the input
                // even when opening the file throws, so the caller's stream is always closed here.
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Tints the preview with the picked color, then routes it by the static lastSelectedId. For
     * currencySign, crown or privacyButton it sets the annotation color. For txt or date it
     * recolors the text editor. Any other id changes only the preview.
     */
    override fun onColorChanged(selectedColor: Int) {
        val bottomBar = target as FillSignBottomBar
        bottomBar.colorPreview.setColorFilter(selectedColor)

        Log.e("TAG", "setPDFFillAndSignBottomBarContainer: selected id$selectedColor")
        val editor = bottomBar.editor
        // The shape tools share one annotation color; invalidate() redraws the page so the change
        // shows at once.
        if (FillSignBottomBar.lastSelectedId == bottomBar.currencySign.id){
            editor.pdfView.annotationManager.setColor(selectedColor)
            editor.pdfView.invalidate()
        }
        if (FillSignBottomBar.lastSelectedId == bottomBar.crown.id){
            editor.pdfView.annotationManager.setColor(selectedColor)
            editor.pdfView.invalidate()
        }
        if (FillSignBottomBar.lastSelectedId == bottomBar.privacyButton.id){
            editor.pdfView.annotationManager.setColor(selectedColor)
            editor.pdfView.invalidate()
        }
        // For text tools the order is the same as in onFontChanged and onStyleChanged: update the
        // text box, refresh the handles, refresh the editor, then invalidate the view.
        if (FillSignBottomBar.lastSelectedId == bottomBar.txt.id){
            editor.pdfView.annotationManager.textEditor.setTextColor(selectedColor.toInt())
            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
            Log.e("Color", "setPDFFillAndSignBottomBarContainer: text$selectedColor")
        }

        if (FillSignBottomBar.lastSelectedId == bottomBar.date.id){
            Log.e("Color", "setPDFFillAndSignBottomBarContainer: date$selectedColor")
            editor.pdfView.annotationManager.textEditor.setTextColor(selectedColor.toInt())
            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
        }
    }

    /**
     * Needs an InkDrawing target and shows the toast with its view's context and a fixed string
     * resource id.
     */
    override fun showResourceMessage() {
        ImageUtils.showToast((target as InkDrawing).view.context, 2131951964)
    }

    /**
     * The target is the suspend block being collected; it runs in a safe flow, so it emits only from
     * the collecting coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new flow is built on every collect, so the target block runs again, from its start,
        // for each collector.
        kotlinx.coroutines.flow.flow<Any?> {
            (target as suspend (FlowCollector<Any?>) -> Unit).invoke(this)
        }.collect(collector)
    }

    /**
     * Turns the drawing's points into a native ink annotation placed at the lower-left of their
     * bounds, then pads its rect by the stroke width, closes it and reloads the page.
     */
    override fun updateDrawingRect(textRect: RectF) {
        val sb = StringBuilder()
        val drawing = target as InkDrawing

        // Starting each bound at the opposite extreme lets the first point replace all four; with
        // no points they stay at these extremes and are passed on unchanged.
        var maxY = Int.MIN_VALUE
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE

        for (point in drawing.points) {
            minX = Math.min(minX, point.x)
            maxX = Math.max(maxX, point.x)
            minY = Math.min(minY, point.y)
            maxY = Math.max(maxY, point.y)
            // Points (10,20) and (30,5) serialize as "10,20,30,5," with a trailing comma and give
            // minX 10, maxX 30, minY 5, maxY 20.
            sb.append(point.x).append(",").append(point.y).append(",")
        }

        val left = minX.toFloat()
        val bottom = minY.toFloat()
        val annotator = drawing.view.annotator
        val id = annotator.nativeCore
            .createInkAnnotation(annotator.documentPtr, drawing.pageIndex, left, bottom, drawing.strokeWidth, drawing.strokeColor, drawing.alpha, drawing.mOutlineTextColor, drawing.mOutlineColor, sb.toString())

        // top holds maxY and bottom holds minY, so y grows upward here; that is why padding raises
        // top and lowers bottom below.
        val drawRect = RectF(left, maxY.toFloat(), maxX.toFloat(), bottom)

        // With the bounds above and a stroke width of 4 the rect becomes left 6, top 24, right 34,
        // bottom 1, so the stroke edges are not clipped.
        val padding = drawing.strokeWidth
        drawing.view.annotator.setRect(
            id,
            drawRect.left - padding,
            drawRect.top + padding,
            drawRect.right + padding,
            drawRect.bottom - padding
        )

        // The border style is set while the id is still open; closeAnnotation comes after every
        // setter.
        drawing.view.annotator.setBorderStyle(id, drawing.borderStyle)
        drawing.view.annotator.closeAnnotation(id)

        // The page is refreshed before it is reloaded from the annotator.
        drawing.view.refreshPage(drawing.pageIndex, drawing.pageSize)

        drawing.view.annotator.reloadPage(drawing.pageIndex)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A null list returns without touching premium state, unlike an empty list.
        val purchases = purchases ?: return
        val callback = target as BillingCallback
        for (purchase in purchases) {
            callback.manager.handlePurchase(purchase)
        }
        // A non-null empty list, meaning nothing was bought or still owned, clears premium; one or
        // more purchases go only through handlePurchase.
        if (purchases.size == 0) {
            val manager = callback.manager
            manager.setPremium(false)
        }
    }

    /** Kind 21: the purchases the settings screen queried are handed to it one by one. */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // billingResult is not checked; an empty list does nothing, so unlike onPurchasesUpdated
        // this path never clears premium.
        val fragment = (target as BillingStateObserver).fragment
        for (purchase in purchases) {
            fragment.handlePurchase(purchase)
        }
    }

    /**
     * The target function receives the completer and must later set, fail or cancel it. Its return
     * value only labels the future in debug output.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = (target as (CallbackToFutureAdapter.Completer<Any?>) -> Any?).invoke(completer)

    override fun transcode(resource: Resource<Bitmap>?, options: Options?): Resource<BitmapDrawable>? {
        // A null resource maps to null; otherwise the bitmap is wrapped in a resource that builds
        // the BitmapDrawable with the target Resources only when it is requested.
        return if (resource == null) null else LazyBitmapDrawableResource.obtain(target as Resources, resource)
    }

    override fun onFontChanged(typeFace: Typeface?) {
        Log.e("TAG", "onFontTyeSelected: ${typeFace}")
        val bottomBar = target as FillSignBottomBar
        // Fonts apply only while the txt or date tool is selected; any other selection just logs.
        if (FillSignBottomBar.lastSelectedId == bottomBar.txt.id || FillSignBottomBar.lastSelectedId == bottomBar.date.id){
            val editor = bottomBar.editor
            val textEditor = editor.pdfView.annotationManager.textEditor
            textEditor.typeface = typeFace
            // The views may be null; the ?. skips a missing view, but the editor's own typeface is
            // still set.
            textEditor.textView?.typeface = typeFace
            // Uses the typeface just stored on the editor, so both views end up with the same
            // font.
            textEditor.previewTextView?.typeface = textEditor.typeface
            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun createDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument {
        // Needs a File target, opened read-only; a missing file throws FileNotFoundException
        // before PdfiumCore is reached, and password may be null.
        return core.newDocument(
            ParcelFileDescriptor.open(
                target as File,
                ParcelFileDescriptor.MODE_READ_ONLY
            ),
            password
        )
    }

    /**
     * Finishes the stamped document: merges pending form resources, names, the info dictionary,
     * metadata and page contents, then writes the changed objects, the cross-reference table and the trailer.
     */
    fun close() {
        // getUnderContent and setEncryption must run before this, since the same stamper is
        // finished here.
        val stamper = target as PdfStamper
        stamper.close()
    }

    /**
     * Applies bold, italic and underline to the editor's text view and preview view, only for the
     * txt and date tools, then runs the same refresh chain as the color and font handlers.
     */
    override fun onStyleChanged(isBoldChecked: Boolean, isItalicChecked: Boolean, isInderLineChecked: Boolean) {
        val bottomBar = target as FillSignBottomBar
        if (FillSignBottomBar.lastSelectedId == bottomBar.txt.id || FillSignBottomBar.lastSelectedId == bottomBar.date.id){
            val editor = bottomBar.editor
            val textEditor = editor.pdfView.annotationManager.textEditor

            textEditor.textView?.let {
                // The two flags map to one style constant: both set gives BOLD_ITALIC, only bold
                // BOLD, only italic ITALIC, neither NORMAL.
                val typefaceStyle: Int = when {
                    isBoldChecked && isItalicChecked -> Typeface.BOLD_ITALIC
                    isBoldChecked -> Typeface.BOLD
                    isItalicChecked -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                // Passing the view's current typeface keeps the font family and changes only the
                // style; Android fakes bold or skew when the family lacks that face.
                it.setTypeface(
                    it.typeface,
                    typefaceStyle
                )

                if (isInderLineChecked) {
                    // OR sets only the underline bit and leaves the other paint flags alone.
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    // AND with the inverted bit clears only the underline bit; for example flags
                    // 0x49 with underline 0x08 become 0x41.
                    it.paintFlags = it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

            // The preview gets the same style and underline separately, so it matches the edited
            // text.
            textEditor.previewTextView?.let {

                val typefaceStyle: Int = when {
                    isBoldChecked && isItalicChecked -> Typeface.BOLD_ITALIC
                    isBoldChecked -> Typeface.BOLD
                    isItalicChecked -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                it.setTypeface(
                    it.typeface,
                    typefaceStyle
                )
                if (isInderLineChecked) {
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    it.paintFlags = it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

            // Runs whether or not either view was present.
            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
        }
    }

    /** Lists the font files found in the platform's font directories. */
    fun acquire(): ArrayList<URI> {
        // The finder is chosen on the first call and kept in target, so later calls skip the
        // platform checks but still rescan the disk.
        if ((target as FontDirFinder?) == null) {
            val finder: Any
            // The Java vendor string identifies the Android runtime; everywhere else os.name
            // decides.
            if (System.getProperty("java.vendor").equals("The Android Project")) {
                finder = AndroidFontDirFinder()
            } else {
                // Prefix matching maps, for example, "Windows 10" to the Windows finder; any
                // unmatched name falls back to the Unix finder.
                val os = System.getProperty("os.name")
                finder = when {
                    os.startsWith("Windows") -> WindowsFontDirFinder()
                    os.startsWith("Mac") -> MacFontDirFinder()
                    os.startsWith("OS/400") -> OS400FontDirFinder()
                    else -> UnixFontDirFinder()
                }
            }
            target = finder
        }
        val directories = (target as FontDirFinder).find()
        val files = ArrayList<URI>()
        // Each directory is walked recursively and its matches are appended to one list, so a file
        // reached through two directories is listed twice.
        for (directory in directories as ArrayList<File>) {
            collectFontFiles(directory, files)
        }
        return files
    }

    /**
     * Checks the final (non-temp) names in the order JSON, ZIP, GZIP and returns the first that
     * exists; if none exists it returns null.
     */
    fun getCachedFile(url: String): File? {
        val jsonFile = File(parentDir(), filenameForUrl(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(parentDir(), filenameForUrl(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(parentDir(), filenameForUrl(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Bridges a finished Task into the waiting coroutine held in target.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as CancellableContinuation<Any?>
        // An exception takes priority; only without one is cancellation checked, and only then is
        // the result delivered.
        if (exception == null) {
            // Cancelling with a null cause cancels the continuation without a specific exception.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Page numbers start at 1 in PdfStamper; the returned layer draws beneath the page's existing
     * content.
     */
    fun getUnderContent(pageNumber: Int): PdfContentByte? {
        val stamper = target as PdfStamper
        return stamper.getUnderContent(pageNumber)
    }

    /**
     * Routes a saved signature at path either back to a PDF caller or on to a preview, showing the
     * review flow first when review info is ready.
     */
    fun onSignatureSaved(path: String) {
        val activity = target as AutoSignActivity
        // Opened from a PDF: the decoded image goes into the shared AppState.bitmap, and the
        // activity returns RESULT_OK with an empty intent and finishes.
        if (activity.intent.getBooleanExtra(AppState.EXTRA_FROM_PDF, false)) {
            val intent = Intent()
            AppState.bitmap = BitmapFactory.decodeFile(path)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // Without review info the preview opens at once; otherwise the review flow runs first
            // and its completion is handed to a TaggedCompleteListener of kind 15 carrying the
            // activity and path.
            val info = activity.reviewInfo
            if (info == null) {
                activity.openPreview(path)
            } else {
                activity.reviewManager.launchReviewFlow(activity, info)
                    .addOnCompleteListener(TaggedCompleteListener(15, activity, path))
            }
        }
    }

    /**
     * Called once per cache file lookup, so every call repeats these filesystem checks.
     */
    fun parentDir(): File {
        val provider = target as CacheDirProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
        // A plain file with the directory's name is deleted first so that mkdirs can create the
        // directory in its place.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /** Reads AFM font metrics from the wrapped stream. */
    @Throws(IOException::class)
    fun parseFontMetrics(): FontMetrics {
        // Reads key tokens in a loop. Stored keys fill fontMetrics, and the other known keys have
        // their values read and dropped. StartCharMetrics reads a counted block, and
        // EndFontMetrics returns at once.
        val fontMetrics = FontMetrics()
        val start = readString()
        // The first token must be exactly StartFontMetrics, or the stream is rejected before
        // anything else is read.
        if ("StartFontMetrics" != start) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '" + start + "'")
        }
        // The version number after the start key is read only to move past it.
        readFloat()
        var charMetricsRead = false
        var key: String
        do {
            // Every value below is consumed even when it is not kept, so the next readString lands
            // on a key.
            key = readString()
            if ("EndFontMetrics" == key) {
                // EndFontMetrics returns at once with whatever was collected, even if no character
                // metrics were read.
                return fontMetrics
            }
            if ("FontName" == key) {
                fontMetrics.fontName = readLine()
                continue
            }
            if ("FullName" == key) {
                // Read whole lines are values that may contain spaces, such as "Helvetica Bold".
                readLine()
                continue
            }
            if ("FamilyName" == key) {
                fontMetrics.familyName = readLine()
                continue
            }
            if ("Weight" == key) {
                readLine()
                continue
            }
            if ("FontBBox" == key) {
                val box = BoundingBox()
                box.lowerLeftX = readFloat()
                box.lowerLeftY = readFloat()
                box.upperRightX = readFloat()
                box.upperRightY = readFloat()
                fontMetrics.fontBBox = box
                continue
            }
            if ("Version" == key) {
                readLine()
                continue
            }
            if ("Notice" == key) {
                readLine()
                continue
            }
            if ("EncodingScheme" == key) {
                fontMetrics.encodingScheme = readLine()
                continue
            }
            if ("MappingScheme" == key) {
                readInt()
                continue
            }
            if ("EscChar" == key) {
                readInt()
                continue
            }
            if ("CharacterSet" == key) {
                fontMetrics.characterSet = readLine()
                continue
            }
            if ("Characters" == key) {
                readInt()
                continue
            }
            if ("IsBaseFont" == key) {
                // Boolean values are parsed only to consume their token.
                java.lang.Boolean.parseBoolean(readString())
                continue
            }
            if ("VVector" == key) {
                readFloat()
                readFloat()
                continue
            }
            if ("IsFixedV" == key) {
                java.lang.Boolean.parseBoolean(readString())
                continue
            }
            if ("CapHeight" == key) {
                fontMetrics.capHeight = readFloat()
                continue
            }
            if ("XHeight" == key) {
                fontMetrics.xHeight = readFloat()
                continue
            }
            if ("Ascender" == key) {
                fontMetrics.ascender = readFloat()
                continue
            }
            if ("Descender" == key) {
                fontMetrics.descender = readFloat()
                continue
            }
            if ("StdHW" == key) {
                readFloat()
                continue
            }
            if ("StdVW" == key) {
                readFloat()
                continue
            }
            if ("Comment" == key) {
                val comment = readLine()
                fontMetrics.addComment(comment)
                continue
            }
            if ("UnderlinePosition" == key) {
                readFloat()
                continue
            }
            if ("UnderlineThickness" == key) {
                readFloat()
                continue
            }
            if ("ItalicAngle" == key) {
                fontMetrics.italicAngle = readFloat()
                continue
            }
            if ("CharWidth" == key) {
                readFloat()
                readFloat()
                continue
            }
            if ("IsFixedPitch" == key) {
                java.lang.Boolean.parseBoolean(readString())
                continue
            }
            // Any key not handled above ends the loop; the check after the loop decides between
            // returning and throwing.
            if ("StartCharMetrics" != key) {
                break
            }
            // Exactly this many lines are read; for example "StartCharMetrics 2" reads two metric
            // lines, then expects EndCharMetrics.
            val count = readInt()
            val charMetrics = ArrayList<CharMetric>(count)
            for (n in 0 until count) {
                val metric = CharMetric()
                val line = readLine()
                // A line such as "C 65 ; WX 722 ; N A ;" gives characterCode 65, wx 722 and name
                // A, with each value followed by its own ";" token.
                val tokenizer = StringTokenizer(line)
                try {
                    while (tokenizer.hasMoreTokens()) {
                        val command = tokenizer.nextToken()
                        if (command == "C") {
                            metric.characterCode = Integer.parseInt(tokenizer.nextToken())
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "CH") {
                            // CH reads the code in base 16, so "CH 41 ;" gives characterCode 65.
                            metric.characterCode = Integer.parseInt(tokenizer.nextToken(), 16)
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "WX") {
                            metric.wx = tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W0X") {
                            // Of all the commands only C, CH, WX and N are stored; the other
                            // numbers are parsed to check them and then dropped.
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W1X") {
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "WY") {
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W0Y") {
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W1Y") {
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W") {
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W0") {
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "W1") {
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "VV") {
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "N") {
                            metric.name = tokenizer.nextToken()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        if (command == "B") {
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            tokenizer.nextToken().toFloat()
                            verifySemicolon(tokenizer)
                            continue
                        }
                        // Any command outside the list is an error; only L is left to handle.
                        if (command != "L") {
                            throw IOException("Unknown CharMetrics command '$command'")
                        }
                        // An L command consumes its two tokens and adds a Ligature to the metric.
                        val ligature = Ligature()
                        tokenizer.nextToken()
                        tokenizer.nextToken()
                        metric.addLigature(ligature)
                        verifySemicolon(tokenizer)
                    }
                } catch (e: NumberFormatException) {
                    throw IOException("Error: Corrupt AFM document:$e")
                }
                charMetrics.add(metric)
            }
            // After the counted lines the next token must be EndCharMetrics.
            val end = readString()
            if (end != "EndCharMetrics") {
                throw IOException("Error: Expected 'EndCharMetrics' actual '" + end + "'")
            }
            fontMetrics.charMetrics = charMetrics
            charMetricsRead = true
        } while (true)
        // Reached only through the break: an unknown key after a character metrics block returns
        // what was read, but without one it throws naming that key.
        if (!charMetricsRead) {
            throw IOException("Unknown AFM key '" + key + "'")
        }
        return fontMetrics
    }

    override fun toString(): String {
        when (kind) {
            // Kind 10 treats target as a Boolean; a null target prints "value not initialized
            // yet", otherwise for example "NotNullProperty(value=true)".
            10 -> return StringBuilder("NotNullProperty(")
                .append(if ((target as Boolean?) != null) "value=" + (target as Boolean?) else "value not initialized yet")
                .append(')')
                .toString()
            else -> return super.toString()
        }
    }

    @Throws(IOException::class)
    fun readFloat(): Float {
        // A non-numeric token throws NumberFormatException directly, not wrapped as in readInt.
        return readString().toFloat()
    }

    @Throws(IOException::class)
    fun readInt(): Int {
        // A bad integer is rethrown as IOException, so callers handle a single exception type.
        val value = readString()
        try {
            return Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    /** Reads the rest of the line after skipping leading whitespace. */
    @Throws(IOException::class)
    fun readLine(): String {
        // Skips leading whitespace, including earlier line breaks, then reads up to CR, LF or end
        // of stream; the terminator is consumed and trailing spaces are kept. For example "
        // Helvetica Bold\n" gives "Helvetica Bold".
        val builder = StringBuilder(60)
        val input: InputStream = target as BufferedInputStream
        var read = input.read()
        while (isWhitespace(read)) {
            read = input.read()
        }
        builder.append(read.toChar())
        var next = input.read()
        while (next != -1 && next != 13 && next != 10) {
            builder.append(next.toChar())
            next = input.read()
        }
        return builder.toString()
    }

    /** Reads the next whitespace-separated token. */
    @Throws(IOException::class)
    fun readString(): String {
        // Skips leading whitespace, then reads up to the next whitespace, which is consumed. For
        // example "FontName Helvetica" gives "FontName", and a following readLine gives
        // "Helvetica".
        val builder = StringBuilder(24)
        val input: InputStream = target as BufferedInputStream
        var read = input.read()
        while (isWhitespace(read)) {
            read = input.read()
        }
        builder.append(read.toChar())
        var next = input.read()
        while (next != -1 && !isWhitespace(next)) {
            builder.append(next.toChar())
            next = input.read()
        }
        return builder.toString()
    }

    @Throws(DocumentException::class)
    fun setEncryption(userPassword: ByteArray?, ownerPassword: ByteArray?) {
        // Needs the kind 13 stamper target.
        val writer = target as PdfStamper
        // Only printing is allowed, the content is encrypted with 128-bit AES, and the metadata
        // stream is left unencrypted.
        writer.setEncryption(userPassword, ownerPassword, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128 or PdfWriter.DO_NOT_ENCRYPT_METADATA)
    }

    companion object {

        /** Adds the font files below [file] to [files], skipping directories whose name starts with a dot. */
        @JvmStatic
        fun collectFontFiles(file: File, files: ArrayList<URI>) {
            // A non-directory argument adds nothing; a null listFiles result, from an I/O error or
            // missing permission, is skipped the same way.
            if (!file.isDirectory) return
            val children = file.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory) {
                    // Dot-prefixed directories are not descended into, but dot-prefixed font files
                    // are still added.
                    if (!child.name.startsWith("."))
                        collectFontFiles(child, files)
                } else {
                    // The Locale.US lowercase makes the match case-insensitive in any locale, so
                    // "Arial.TTF" is added, while "fonts.ttf" is left out by the prefix rule.
                    val name = child.name.lowercase(Locale.US)
                    if ((name.endsWith(".ttf") || name.endsWith(".otf") || name.endsWith(".pfb") || name.endsWith(".ttc"))
                        && !name.startsWith("fonts.")
                    ) {
                        files.add(child.toURI())
                    }
                }
            }
        }

        /** Builds the cache file name for [url]; names that would be too long use the MD5 hex digest instead. */
        @JvmStatic
        fun filenameForUrl(url: String, extension: FileExtension, isTemp: Boolean): String {
            // The suffix is the extension string, with ".temp" in front of it for temp files.
            var suffix = extension.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // The limit shrinks as the suffix grows; a 10-character suffix allows 232 name
            // characters.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is truncated to the limit instead, so the result still
                    // fits.
                    name = name.substring(0, maxLength)
                    return "lottie_cache_" + name + suffix
                }
                // MD5 yields 16 bytes, printed below as 32 hex characters, so long URLs always
                // give names of the same length.
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (i in bytes.indices) {
                    // Each byte is printed as two lowercase hex digits; for example -1 gives "ff".
                    builder.append(String.format("%02x", bytes[i]))
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + suffix
        }

        @JvmStatic
        fun isWhitespace(c: Int): Boolean {
            // Only space, tab, CR and LF count; -1 from end of stream is not whitespace, so the
            // skip loops stop there.
            return c == 32 || c == 9 || c == 13 || c == 10
        }

        @JvmStatic
        @Throws(IOException::class)
        fun verifySemicolon(tokenizer: StringTokenizer) {
            // Each command's values must be followed by a separate ";" token; a missing one is an
            // error.
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }
            val token = tokenizer.nextToken()
            // The match is exact, so "65;" written without a space fails here because the
            // tokenizer returns "65;" as one token.
            if (";" != token) {
                throw IOException("Error: Expected semicolon in stream actual='" + token + "'")
            }
        }
    }
}
