package app.wrapper

import afm.CharMetric
import afm.FontMetrics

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
import billing.BillingManager

import callbacks.TaggedCompleteListener

import chain.ChainNode

import collectors.SafeCollector

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity
import com.desoline.android.pdfreader.pdfium.PdfDocument
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import concurrent.CompleterResolver
import concurrent.FutureCompleter

import constants.SignatureConstants

import core.FontSelectedListener
import core.VersionInfo

import coroutines.CancellableContinuation
import coroutines.CoroutineScope

import document.DocWriter
import document.DocumentException
import document.ExceptionConverter

import drawable.LazyBitmapResource

import drawing.InkDrawing

import editbar.ColorSelectedListener
import editbar.FillSignBottomBar

import engine.Resource

import flow.Flow
import flow.FlowCollector

import fonts.FontDirFinder
import fonts.OS400FontDirFinder
import fonts.PlatformFontDirFinder

import geometry.BoundingBox

import glyphs.Ligature

import handlers.HandlerFactory

import helpers.ToastHelper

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

import kotlin.coroutines.coroutineContext

import messages.Messages

import metrics.CounterFactory

import nametree.PdfNameTree

import network.CacheDirProvider

import app.codec.Options

import pdf.IccProfile
import pdf.IndirectReference
import pdf.IntHashtable
import pdf.PdfArray
import pdf.PdfBoolean
import pdf.PdfByteBuffer
import pdf.PdfContents
import pdf.PdfDate
import pdf.PdfDictionary
import pdf.PdfDocumentModel
import pdf.PdfEncryption
import pdf.PdfFormField
import pdf.PdfName
import pdf.PdfReader
import pdf.PdfStamperImpl
import pdf.PdfStream
import pdf.PdfString
import pdf.PdfWriter
import pdf.ReaderIndirectReference
import pdf.ReaderStream
import pdf.StampContent

import purchases.PurchasesListener

import security.BadPasswordException

import source.DocumentSource

import style.TextStyleListener

import tagging.TagStructure

import text.StringUtil

import app.transcode.ResourceTranscoder

import windows.WindowsFontDirFinder

import xmp.XmpException
import xmp.XmpMetaParser

/** Wraps one object whose role is chosen by [kind]; each role uses its own part of the methods below. */
class TaggedWrapper : CompleterResolver, ColorSelectedListener, InkListener, ResourceTranscoder, DocumentSource,
    Flow<Any?>, PurchasesListener, OnCompleteListener<Any?>, FontSelectedListener, TextStyleListener, HostCallback {

    /**
     * The constructor fixes this value. Each method casts target to the type its role needs, so
     * calling a method of another role throws ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: ChainNode, second: ChainNode) {
        kind = 18
        target = second
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 11
        target = workDatabase
    }

    constructor(produceNewData: (Any?) -> Any?) {
        kind = 4
        target = produceNewData
    }

    /**
     * Kind 5 holds a HashMap and kind 9 a ConcurrentHashMap. Every other kind holds an async
     * handler on the main looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            9 -> target = ConcurrentHashMap<Any, Any>()
            else -> target = HandlerFactory.createAsync(Looper.getMainLooper())
        }
    }

    constructor(view: View, scope: CoroutineScope) {
        kind = 17
        target = view
    }

    /** Opens [reader] for stamping into [output]. */
    constructor(reader: PdfReader, output: FileOutputStream) {
        kind = 13
        var index = 0
        val stamper = PdfStamperImpl(PdfDocumentModel(), output)
        stamper.readerMap = HashMap()
        HashMap<Any?, Any?>()
        stamper.xrefMap = IntHashtable()
        stamper.pageStamps = HashMap()
        stamper.closed = false
        stamper.needsUpdate = true
        stamper.namePtr = intArrayOf(0)
        HashSet<Any?>()
        TagStructure()
        stamper.fieldTemplates = HashSet()
        stamper.namedDestinations = HashMap()
        val counter = CounterFactory.INSTANCE.counter
        stamper.counter = counter
        // An encrypted document can be stamped only if it was opened with the owner password.
        if (reader.encrypted && !reader.ownerPasswordUsed) {
            throw BadPasswordException(Messages.compose("pdfreader.not.opened.with.owner.password"), 0)
        }
        // A reader can back only one stamper. Setting tampered here makes a second construction
        // with the same reader throw.
        if (reader.tampered) {
            throw DocumentException(Messages.compose("the.original.document.was.reused.read.it.again.from.file"))
        }
        reader.tampered = true
        val pageRefs = reader.pageRefs
        val pageCache = pageRefs.pageCache
        // This runs at most once per reader, because keepPages stays true afterwards. The cache
        // slots are cleared from last to first and the count is reset to zero.
        if (pageCache != null && !pageRefs.keepPages) {
            pageRefs.keepPages = true
            val table = pageCache.table
            var length = table.size
            while (--length >= 0) {
                table[length] = null
            }
            pageCache.count = 0
        }
        stamper.reader = reader
        val file = reader.tokens.file
        if (reader.encrypted) {
            val names = PdfReader.protectedNames
        }
        val pdfVersion = reader.pdfVersion
        stamper.pdfVersion.setAtLeastVersion(pdfVersion)
        val markInfo = reader.catalog.getAsDict(PdfName.MARK_INFO)
        // Tagging is enabled only when the catalog has MarkInfo with Marked true and also a
        // StructTreeRoot. It has to be set before open() below, which is why an already opened
        // stamper throws.
        if (markInfo != null && PdfBoolean.PDF_TRUE.equals(markInfo.getAsBoolean(PdfName.MARKED))
            && reader.catalog.getAsDict(PdfName.STRUCT_TREE_ROOT) != null
        ) {
            if (stamper.opened) {
                throw IllegalArgumentException(Messages.compose("tagging.must.be.set.before.opening.the.document"))
            }
            stamper.tagged = true
            stamper.taggingVersion = 1
        }
        stamper.open()
        stamper.document.addWriter(stamper)
        reader.xrefObjects.size
        val outputIntents = reader.catalog.getAsArray(PdfName.OUTPUT_INTENTS)
        if (outputIntents != null) {
            val intents = outputIntents.arrayList
            if (intents.size > 0) {
                var profileStream: PdfStream? = null
                // This picks the first OutputIntents entry whose DestOutputProfile is a stream.
                // Entries without one are passed over, and if none qualify, profileStream stays
                // null.
                while (index < intents.size) {
                    val intent = outputIntents.getAsDict(index)
                    if (intent != null) {
                        val profile = intent.getDirectObject(PdfName.DEST_OUTPUT_PROFILE)
                        if (profile != null && profile.isStream()) {
                            profileStream = profile as PdfStream
                        } else {
                            profileStream = null
                        }
                        if (profileStream != null) {
                            break
                        }
                    }
                    index++
                }
                // Profile bytes are read only for streams that come from the file. An IOException
                // is rethrown unchecked as ExceptionConverter.
                if (profileStream is ReaderStream) {
                    try {
                        IccProfile.getInstance(PdfReader.getStreamBytes(profileStream))
                    } catch (e: IOException) {
                        throw ExceptionConverter(e)
                    }
                }
            }
        }
        target = stamper
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        val fileName = filenameForUrl(url, extension, true)
        val file = File(parentDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * The preview is always tinted. The document changes only for the tool last selected, and text
     * and date apply the colour to the text editor instead.
     */
    override fun onColorChanged(selectedColor: Int) {
        val bottomBar = target as FillSignBottomBar
        bottomBar.colorPreview.setColorFilter(selectedColor)

        Log.e("TAG", "setPDFFillAndSignBottomBarContainer: selected id$selectedColor")
        val editor = bottomBar.editor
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

    override fun showResourceMessage() {
        ToastHelper.showToast((target as InkDrawing).view.context, 2131951964)
    }

    /**
     * The target is the suspend block being collected. releaseIntercepted runs even when the block
     * throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (target as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun updateDrawingRect(textRect: RectF) {
        val sb = StringBuilder()
        val drawing = target as InkDrawing

        var maxY = 1
        var minX = -1
        var minY = -1
        var maxX = 1

        for (point in drawing.points) {
            minX = Math.min(minX, point.x)
            maxX = Math.max(maxX, point.x)
            minY = Math.min(minY, point.y)
            maxY = Math.max(maxY, point.y)
            // Every point is written as "x,y," with a trailing comma, so (3,4),(5,6) gives
            // "3,4,5,6,".
            sb.append(point.x).append(",").append(point.y).append(",")
        }

        val left = minX.toFloat()
        val bottom = minY.toFloat()
        val annotator = drawing.view.annotator
        val id = annotator.nativeCore
            .createInkAnnotation(annotator.documentPtr, drawing.pageIndex, left, bottom, drawing.strokeWidth, drawing.strokeColor, drawing.alpha, drawing.mOutlineTextColor, drawing.mOutlineColor, sb.toString())

        // Top is the larger y and bottom the smaller. The padding below therefore grows the box
        // outward on all sides.
        val drawRect = RectF(left, maxY.toFloat(), maxX.toFloat(), bottom)

        // For points (-4,-2) and (10,7) with stroke width 2, the annotation rect is left -6, top
        // 9, right 12, bottom -4.
        val padding = drawing.strokeWidth
        drawing.view.annotator.setRect(
            id,
            drawRect.left - padding,
            drawRect.top + padding,
            drawRect.right + padding,
            drawRect.bottom - padding
        )

        drawing.view.annotator.setBorderStyle(id, drawing.borderStyle)
        // The annotation is closed before the page is refreshed and reloaded, so the redraw
        // includes it.
        drawing.view.annotator.closeAnnotation(id)

        drawing.view.refreshPage(drawing.pageIndex, drawing.pageSize)

        drawing.view.annotator.reloadPage(drawing.pageIndex)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
        val callback = target as BillingCallback
        for (purchase in purchases) {
            callback.manager.handlePurchase(purchase)
        }
        // An empty purchase list clears the premium state. A non-empty list only hands each
        // purchase to the manager.
        if (purchases.size == 0) {
            val manager = callback.manager
            val premiumState = BillingManager.premiumState
            manager.setPremium(false)
        }
    }

    /**
     * The target function receives the completer, and its result is returned unchanged.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? = (target as (FutureCompleter) -> Any?).invoke(completer)

    override fun transcode(resource: Resource?, options: Options?): Resource? {
        // A null resource gives null. Otherwise the resource is wrapped with the held Resources.
        return if (resource == null) null else LazyBitmapResource(target as Resources, resource)
    }

    /**
     * Applies only while the text or date tool is selected. The preview takes the editor's
     * typeface just set, so all three views share it, and a null typeface is passed through as is.
     */
    override fun onFontChanged(typeFace: Typeface?) {
        Log.e("TAG", "onFontTyeSelected: ${typeFace}")
        val bottomBar = target as FillSignBottomBar
        if (FillSignBottomBar.lastSelectedId == bottomBar.txt.id || FillSignBottomBar.lastSelectedId == bottomBar.date.id){
            val editor = bottomBar.editor
            val textEditor = editor.pdfView.annotationManager.textEditor
            textEditor.typeface = typeFace
            textEditor.textView?.typeface = typeFace
            textEditor.previewTextView?.typeface = textEditor.typeface
            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun createDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument {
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
        val stamper = target as PdfStamperImpl
        val closed = stamper.closed
        if (closed) {
            return
        }
        if (!closed) {
            val fieldTemplates = stamper.fieldTemplates
            val noTemplates = fieldTemplates.isEmpty()
            val reader = stamper.reader
            // AcroForm resources are touched only when field templates exist. AcroForm and DR are
            // created when missing.
            if (!noTemplates) {
                val catalog = reader.catalog
                val acroFormKey = PdfName.ACROFORM
                var acroForm = PdfReader.getPdfObjectRelative(catalog.get(acroFormKey), catalog) as PdfDictionary?
                if (acroForm == null) {
                    acroForm = PdfDictionary()
                    catalog.put(acroFormKey, acroForm)
                }
                val resourcesKey = PdfName.DR
                var resources = PdfReader.getPdfObjectRelative(acroForm.get(resourcesKey), acroForm) as PdfDictionary?
                if (resources == null) {
                    resources = PdfDictionary()
                    acroForm.put(resourcesKey, resources)
                }
                for (template in fieldTemplates) {
                    PdfFormField.mergeResources(resources, template.getResources() as PdfDictionary, stamper)
                }
                val fontKey = PdfName.FONT
                var fonts = resources.getAsDict(fontKey)
                if (fonts == null) {
                    fonts = PdfDictionary()
                    resources.put(fontKey, fonts)
                }
                // Helv and ZaDb are added as indirect font objects only if the merged resources
                // lack them. An existing DA is never replaced.
                val helv = PdfName.HELV
                val fontMap = fonts.hashMap
                if (!fontMap.containsKey(helv)) {
                    val font = PdfDictionary(fontKey)
                    font.put(PdfName.BASEFONT, PdfName.HELVETICA)
                    font.put(PdfName.ENCODING, PdfName.WIN_ANSI_ENCODING)
                    font.put(PdfName.NAME, helv)
                    font.put(PdfName.SUBTYPE, PdfName.TYPE1)
                    fonts.put(helv, stamper.addToBody(font).getIndirectReference())
                }
                val zadb = PdfName.ZADB
                if (!fontMap.containsKey(zadb)) {
                    val font = PdfDictionary(fontKey)
                    font.put(PdfName.BASEFONT, PdfName.ZAPFDINGBATS)
                    font.put(PdfName.NAME, zadb)
                    font.put(PdfName.SUBTYPE, PdfName.TYPE1)
                    fonts.put(zadb, stamper.addToBody(font).getIndirectReference())
                }
                val defaultAppearanceKey = PdfName.DA
                if (acroForm.get(defaultAppearanceKey) == null) {
                    acroForm.put(defaultAppearanceKey, PdfString("/Helv 0 Tf 0 g "))
                }
            }
            val catalog = reader.catalog
            val catalogVersion = stamper.pdfVersion.catalogVersion
            if (catalogVersion != null) {
                catalog.put(PdfName.VERSION, catalogVersion)
            }
            val acroForm = PdfReader.getPdfObjectRelative(catalog.get(PdfName.ACROFORM), reader.catalog) as PdfDictionary?
            stamper.closed = true
            stamper.flushSharedObjects()
            val document = stamper.document
            val javaScripts = document.documentLevelJs
            // The JavaScript name tree replaces any JavaScript entry under Names.
            if (!javaScripts.isEmpty()) {
                val catalogDict = reader.catalog
                val namesKey = PdfName.NAMES
                var names = PdfReader.getPdfObjectRelative(catalogDict.get(namesKey), catalogDict) as PdfDictionary?
                if (names == null) {
                    names = PdfDictionary()
                    catalogDict.put(namesKey, names)
                }
                val tree = PdfNameTree.writeTree(javaScripts, stamper)
                names.put(PdfName.JAVASCRIPT, stamper.addToBody(tree).getIndirectReference())
            }
            val attachments = document.attachments
            val noAttachments = attachments.isEmpty()
            var encryptionReference: IndirectReference? = null
            if (!noAttachments) {
                val catalogDict = reader.catalog
                val namesKey = PdfName.NAMES
                var names = PdfReader.getPdfObjectRelative(catalogDict.get(namesKey), catalogDict) as PdfDictionary?
                if (names == null) {
                    names = PdfDictionary()
                    catalogDict.put(namesKey, names)
                }
                val embeddedFiles = PdfReader.getPdfObjectRelease(names.get(PdfName.EMBEDDED_FILES)) as PdfDictionary?
                val existing = HashMap<Any?, Any?>()
                if (embeddedFiles != null) {
                    PdfNameTree.readTree(embeddedFiles, existing, null)
                }
                // names already in use get " 1", " 2", ... appended until they are unique
                for (entry in attachments.entries) {
                    val key = entry.key
                    val builder = StringBuilder(key)
                    var counter = 0
                    while (existing.containsKey(builder.toString())) {
                        counter++
                        builder.append(" ")
                        builder.append(counter)
                    }
                    existing.put(builder.toString(), entry.value)
                }
                val tree = PdfNameTree.writeTree(existing, stamper)
                val embeddedFilesKey = PdfName.EMBEDDED_FILES
                val oldEmbeddedFiles = names.get(embeddedFilesKey)
                if (oldEmbeddedFiles != null) {
                    // The old EmbeddedFiles tree is killed before the merged tree takes its place.
                    PdfReader.killIndirect(oldEmbeddedFiles)
                }
                names.put(embeddedFilesKey, stamper.addToBody(tree).getIndirectReference())
            }
            // When OCProperties already exists, only OCGs and the default configuration's ON,
            // Order, OFF and AS entries are replaced. Any other entries are kept.
            if (!stamper.documentOcgs.isEmpty()) {
                stamper.fillOcProperties()
                val ocPropertiesKey = PdfName.OCPROPERTIES
                val ocProperties = catalog.getAsDict(ocPropertiesKey)
                if (ocProperties == null) {
                    reader.catalog.put(ocPropertiesKey, stamper.ocProperties)
                } else {
                    val ocgsKey = PdfName.OCGS
                    ocProperties.put(ocgsKey, stamper.ocProperties.get(ocgsKey))
                    val defaultConfigKey = PdfName.D
                    var defaultConfig = ocProperties.getAsDict(defaultConfigKey)
                    if (defaultConfig == null) {
                        defaultConfig = PdfDictionary()
                        ocProperties.put(defaultConfigKey, defaultConfig)
                    }
                    val onKey = PdfName.ON
                    defaultConfig.put(onKey, stamper.ocProperties.getAsDict(defaultConfigKey).get(onKey))
                    val orderKey = PdfName.ORDER
                    defaultConfig.put(orderKey, stamper.ocProperties.getAsDict(defaultConfigKey).get(orderKey))
                    val offKey = PdfName.OFF
                    defaultConfig.put(offKey, stamper.ocProperties.getAsDict(defaultConfigKey).get(offKey))
                    val asKey = PdfName.AS
                    defaultConfig.put(asKey, stamper.ocProperties.getAsDict(defaultConfigKey).get(asKey))
                }
                PdfWriter.checkConformance(stamper, 7, stamper.ocProperties)
            }
            val trailer = reader.trailer
            val infoKey = PdfName.INFO
            val infoObject = trailer.get(infoKey)
            val oldInfoReference: IndirectReference?
            if (infoObject != null && infoObject.isIndirect()) {
                oldInfoReference = infoObject as IndirectReference
            } else {
                oldInfoReference = null
            }
            // This is the object number of the old indirect Info dictionary, which the copy loop
            // below leaves out so that only the new Info is written. The value is -1 when Info is
            // direct or absent, and that matches no object, because numbering starts at 1.
            val skipNumber = if (oldInfoReference != null) oldInfoReference.number else -1
            val oldInfo = reader.trailer.getAsDict(infoKey)
            val producer: String?
            if (oldInfo != null) {
                val producerKey = PdfName.PRODUCER
                if (oldInfo.get(producerKey) != null) {
                    producer = oldInfo.getAsString(producerKey).toUnicodeString()
                } else {
                    producer = null
                }
            } else {
                producer = null
            }
            val versionInfo = VersionInfo.getInstance()
            val newProducer: String
            // The producer is extended only when an old producer exists and the version string
            // contains the checked marker. Any earlier "; modified using" tail is cut first, so
            // "X; modified using V1" becomes "X; modified using V2" rather than growing each time.
            if (producer != null && (versionInfo.version as String).indexOf("iText\u00ae") != -1) {
                val index = producer.indexOf("; modified using")
                newProducer = (if (index == -1) StringBuffer(producer) else StringBuffer(producer.substring(0, index)))
                    .append("; modified using ").append(versionInfo.version as String).toString()
            } else {
                newProducer = versionInfo.version as String
            }
            val newInfo = PdfDictionary()
            if (oldInfo != null) {
                // Old Info entries are copied as resolved direct objects. ModDate and Producer are
                // then overwritten, and Producer is stored as UTF-16 big-endian.
                for (key in oldInfo.hashMap.keys) {
                    newInfo.put(key, PdfReader.getPdfObject(oldInfo.get(key)))
                }
            }
            val modDate = PdfDate()
            newInfo.put(PdfName.MOD_DATE, modDate)
            newInfo.put(PdfName.PRODUCER, PdfString(newProducer, "UnicodeBig"))
            val infoReference = stamper.addToBodyUncompressed(newInfo).getIndirectReference()
            val metadataKey = PdfName.METADATA
            val metadataObject = PdfReader.getPdfObject(catalog.get(metadataKey))
            var metadataBytes: ByteArray?
            if (metadataObject != null && metadataObject.isStream()) {
                metadataBytes = PdfReader.getStreamBytesRaw(metadataObject as ReaderStream)
                PdfReader.killIndirect(catalog.get(metadataKey))
            } else {
                metadataBytes = null
            }
            val xmpMetadata = stamper.xmpMetadata
            if (xmpMetadata != null) {
                metadataBytes = xmpMetadata
            }
            val xmpStream = if (metadataBytes == null) {
                null
            } else {
                // metadata that the parser rejects is stored as the raw bytes
                try {
                    ByteArrayOutputStream()
                    XmpMetaParser.parse(metadataBytes)
                    throw NullPointerException()
                } catch (e: XmpException) {
                    PdfStream(metadataBytes)
                } catch (e: IOException) {
                    PdfStream(metadataBytes)
                }
            }
            if (xmpStream != null) {
                val typeKey = PdfName.TYPE
                val metadataName = PdfName.METADATA
                xmpStream.put(typeKey, metadataName)
                xmpStream.put(PdfName.SUBTYPE, PdfName.XML)
                val encryption = stamper.crypto
                // The /Crypt filter entry is added only when the encryption leaves metadata
                // unencrypted.
                if (encryption != null && !encryption.encryptMetadata) {
                    val filters = PdfArray()
                    filters.add(PdfName.CRYPT)
                    xmpStream.put(PdfName.FILTER, filters)
                }
                val body = stamper.body
                catalog.put(metadataName, body.add(xmpStream, body.getIndirectReferenceNumber(), 0, true).getIndirectReference())
            }
            val destinations = stamper.namedDestinations
            if (!destinations.isEmpty()) {
                val catalogDict = reader.catalog
                val namesKey = PdfName.NAMES
                var dests: PdfDictionary? = catalogDict.getAsDict(namesKey)
                if (dests != null) {
                    dests = dests.getAsDict(PdfName.DESTS)
                }
                if (dests == null) {
                    dests = reader.catalog.getAsDict(PdfName.DESTS)
                }
                // When neither Names/Dests nor a catalog Dests exists, a Names dictionary is
                // created whose Dests holds an empty Names array.
                if (dests == null) {
                    dests = PdfDictionary()
                    val names = PdfDictionary()
                    dests.put(namesKey, PdfArray())
                    names.put(PdfName.DESTS, dests)
                    reader.catalog.put(namesKey, names)
                }
                val namesArray = PdfStamperImpl.getNamesArray(dests)
                // Each destination adds two entries, its name string and then an indirect
                // reference to it.
                for (key in destinations.keys) {
                    namesArray.add(PdfString(key.toString()))
                    val destination = destinations[key]
                    val reference = stamper.body.getPdfIndirectReference()
                    val body = stamper.body
                    namesArray.add(body.add(destination, reference.number, reference.generation, true).getIndirectReference())
                }
            }
            // Contents is rebuilt as a fresh array. A missing or unusable entry becomes an empty
            // array, an existing array is copied, and a single stream is wrapped in a one-element
            // array.
            for (pageStamp in stamper.pageStamps.values) {
                val pageDictionary = pageStamp.pageDictionary
                val contentsKey = PdfName.CONTENTS
                val contents = PdfReader.getPdfObjectRelative(pageDictionary.get(contentsKey), pageDictionary)
                val contentsArray: PdfArray
                if (contents == null) {
                    contentsArray = PdfArray()
                    pageDictionary.put(contentsKey, contentsArray)
                } else if (contents.isArray()) {
                    contentsArray = PdfArray(contents as PdfArray)
                    pageDictionary.put(contentsKey, contentsArray)
                } else if (contents.isStream()) {
                    contentsArray = PdfArray()
                    contentsArray.add(pageDictionary.get(contentsKey))
                    pageDictionary.put(contentsKey, contentsArray)
                } else {
                    contentsArray = PdfArray()
                    pageDictionary.put(contentsKey, contentsArray)
                }
                val buffer = PdfByteBuffer()
                if (pageStamp.under != null) {
                    buffer.append(PdfContents.SAVE_STATE)
                    stamper.applyRotation(pageDictionary, buffer)
                    val underContent = pageStamp.under.content
                    val bytes = underContent.buffer
                    buffer.appendRange(0, underContent.count, bytes)
                    buffer.append(PdfContents.RESTORE_STATE)
                }
                if (pageStamp.over != null) {
                    // This q is left open on purpose. It wraps the page's original content and is
                    // closed by the Q that starts the over stream, so graphics-state changes in
                    // the original content cannot reach the over content.
                    buffer.append(PdfContents.SAVE_STATE)
                }
                val underStream = PdfStream(buffer.toByteArray())
                val compressionLevel = stamper.compressionLevel
                underStream.flateCompress(compressionLevel)
                // The under stream goes before all existing content and the over stream after it.
                // The resulting order is: under, original content, over.
                contentsArray.addFirst(stamper.addToBody(underStream).getIndirectReference())
                buffer.count = 0
                if (pageStamp.over != null) {
                    // The space keeps the Q from running into the last token of the preceding
                    // content stream.
                    buffer.appendByte(32)
                    val restoreState = PdfContents.RESTORE_STATE
                    buffer.append(restoreState)
                    val overContent = pageStamp.over.content
                    buffer.appendRange(0, 0, overContent.buffer)
                    buffer.append(PdfContents.SAVE_STATE)
                    stamper.applyRotation(pageDictionary, buffer)
                    val bytes = overContent.buffer
                    buffer.appendRange(0, overContent.count, bytes)
                    buffer.appendRange(0, restoreState.size, restoreState)
                    val overStream = PdfStream(buffer.toByteArray())
                    overStream.flateCompress(compressionLevel)
                    contentsArray.add(stamper.addToBody(overStream).getIndirectReference())
                }
                val resourcesKey = PdfName.RESOURCES
                val pageResources = pageStamp.pageResources.getResources()
                pageStamp.pageDictionary.put(resourcesKey, pageResources)
            }
            val stamperReader = stamper.reader
            val rootNumber = (stamperReader.trailer.get(PdfName.ROOT) as ReaderIndirectReference).number
            var number = 1
            // Every catalog, name-tree and page-dictionary edit above has to be finished before
            // this loop, because it writes the reader's objects, the catalog included, into the
            // body as they stand now. Objects that read as null and the old Info object are
            // skipped. Only the root catalog is kept out of object streams.
            while (number < stamperReader.xrefObjects.size) {
                val obj = stamperReader.readObject(number)
                if (obj != null && skipNumber != number) {
                    val newNumber = stamper.getNewObjectNumber(stamperReader, number, 0)
                    val inObjectStream = number != rootNumber
                    stamper.body.add(obj, newNumber, 0, inObjectStream)
                }
                number++
            }
            val crypto = stamper.crypto
            // The file ID comes from the encryption's document ID when encrypting, otherwise from
            // the first ID in the original trailer, and failing both from a newly created document
            // ID.
            val fileId = if (crypto != null) {
                encryptionReference = stamper.addToBodyUncompressed(crypto.getEncryptionDictionary()).getIndirectReference()
                PdfEncryption.createInfoId(stamper.crypto.documentId, true)
            } else {
                val ids = stamperReader.trailer.getAsArray(PdfName.ID)
                if (ids != null && ids.getAsString(0) != null) {
                    PdfEncryption.createInfoId(ids.getAsString(0).getBytes(), true)
                } else {
                    PdfEncryption.createInfoId(PdfEncryption.createDocumentId(), true)
                }
            }
            val rootReference = stamperReader.trailer.get(PdfName.ROOT) as ReaderIndirectReference
            val root = IndirectReference(stamper.getNewObjectNumber(stamperReader, rootReference.number, 0), 0)
            stamper.body.writeCrossReferenceTable(stamper.output, root, infoReference, encryptionReference, fileId, stamper.prevXref)
            val append = stamper.append
            val output = stamper.output
            // In append mode only startxref and %%EOF follow the cross-reference data. Otherwise a
            // full trailer is written.
            if (append) {
                PdfWriter.writeKeyInfo(output)
                output.write(DocWriter.getIsoBytes("startxref\n"))
                output.write(DocWriter.getIsoBytes(stamper.body.offset.toString()))
                output.write(DocWriter.getIsoBytes("\n%%EOF\n"))
            } else {
                PdfWriter.PdfTrailer(stamper.body.size(), stamper.body.offset, root, infoReference, encryptionReference, fileId, stamper.prevXref)
                    .toPdf(stamper, output)
            }
            // The output is flushed and closed here, so nothing can be written after close().
            output.flush()
            output.close()
            stamper.counter.written()
        }
    }

    /**
     * Applies only to the text or date tool. The current typeface family is kept and only its
     * style changes, for example both boxes checked gives BOLD_ITALIC.
     */
    override fun onStyleChanged(isBoldChecked: Boolean, isItalicChecked: Boolean, isInderLineChecked: Boolean) {
        val bottomBar = target as FillSignBottomBar
        if (FillSignBottomBar.lastSelectedId == bottomBar.txt.id || FillSignBottomBar.lastSelectedId == bottomBar.date.id){
            val editor = bottomBar.editor
            val textEditor = editor.pdfView.annotationManager.textEditor

            textEditor.textView?.let {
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
                    // Only the underline bit of the paint flags changes. All other flags are
                    // preserved.
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    it.paintFlags = it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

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

            editor.pdfView.annotationManager.updateTextBox()
            editor.pdfView.annotationManager.refreshHandles()
            editor.pdfView.annotationManager.textEditor.refresh()
            editor.pdfView.invalidate()
        }
    }

    /** Lists the font files found in the platform's font directories. */
    fun acquire(): ArrayList<URI> {
        if ((target as FontDirFinder?) == null) {
            val finder: Any
            if (System.getProperty("java.vendor").equals("The Android Project")) {
                finder = PlatformFontDirFinder(0)
            } else {
                val os = System.getProperty("os.name")
                finder = when {
                    os.startsWith("Windows") -> WindowsFontDirFinder()
                    os.startsWith("Mac") -> PlatformFontDirFinder(1)
                    os.startsWith("OS/400") -> OS400FontDirFinder()
                    else -> PlatformFontDirFinder(2)
                }
            }
            target = finder
        }
        val directories = (target as FontDirFinder).find()
        val files = ArrayList<URI>()
        for (directory in directories as ArrayList<File>) {
            collectFontFiles(directory, files)
        }
        return files
    }

    /**
     * Lookup order is json, then zip, then gzip, and the first existing file wins. Temp names are
     * never returned, so partially written downloads are not found.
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
     * A task exception takes precedence over cancellation. Cancellation is passed on with a null
     * cause.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as CancellableContinuation<Any?>
        if (exception == null) {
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
     * Page numbers start at 1. Numbers outside 1 to the page count give null, and the under
     * content is created once per page and then reused.
     */
    fun getUnderContent(pageNumber: Int): StampContent? {
        val stamper = target as PdfStamperImpl
        if (pageNumber >= 1) {
            if (pageNumber <= stamper.reader.pageRefs.size()) {
                val pageStamp = stamper.getPageStamp(pageNumber)
                if (pageStamp.under == null) {
                    pageStamp.under = StampContent(stamper, pageStamp)
                }
                return pageStamp.under
            }
        }
        return null
    }

    fun onSignatureSaved(path: String) {
        val activity = target as AutoSignActivity
        // When the caller asked for a bitmap, the decoded file is stored in the shared field and
        // the activity finishes with result -1.
        if (activity.intent.getBooleanExtra(SignatureConstants.returnBitmapExtra, false)) {
            val intent = Intent()
            SignatureConstants.signatureBitmap = BitmapFactory.decodeFile(path)
            activity.setResult(-1, intent)
            activity.finish()
        } else {
            val info = activity.reviewInfo
            if (info == null) {
                activity.proceedWithSignature(path)
            } else {
                activity.reviewManager.launchReviewFlow(activity, info)
                    .addOnCompleteListener(TaggedCompleteListener(15, activity, path))
            }
        }
    }

    /**
     * A plain file sitting at the cache directory path is deleted so the directory can be created.
     */
    fun parentDir(): File {
        val provider = target as CacheDirProvider
        val file = File(provider.context.cacheDir, "lottie_network_cache")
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
        val fontMetrics = FontMetrics()
        val start = readString()
        if ("StartFontMetrics" != start) {
            throw IOException(StringUtil.concat("Error: The AFM file should start with StartFontMetrics and not '", start, "'"))
        }
        // The version number after StartFontMetrics is read and discarded.
        readFloat()
        var charMetricsRead = false
        var key: String
        do {
            key = readString()
            if ("EndFontMetrics" == key) {
                return fontMetrics
            }
            if ("FontName" == key) {
                fontMetrics.fontName = readLine()
                continue
            }
            if ("FullName" == key) {
                readLine()
                continue
            }
            if ("FamilyName" == key) {
                fontMetrics.familyName = readLine()
                continue
            }
            // Keys whose values are not kept are still read, so the stream stays at the next key.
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
                fontMetrics.comments.add(comment)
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
            if ("StartCharMetrics" != key) {
                break
            }
            val count = readInt()
            // The count comes from the file. A negative count makes ArrayList throw
            // IllegalArgumentException.
            val charMetrics = ArrayList<CharMetric>(count)
            for (n in 0 until count) {
                val metric = CharMetric()
                // Each line holds commands ending in ";", for example "C 32 ; WX 250 ; N space ;".
                // An unknown command throws.
                val line = readLine()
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
                            // CH takes its code in radix 16.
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
                        if (command != "L") {
                            throw IOException("Unknown CharMetrics command '$command'")
                        }
                        val ligature = Ligature()
                        tokenizer.nextToken()
                        tokenizer.nextToken()
                        metric.ligatures.add(ligature)
                        verifySemicolon(tokenizer)
                    }
                } catch (e: NumberFormatException) {
                    throw IOException("Error: Corrupt AFM document:$e")
                }
                charMetrics.add(metric)
            }
            val end = readString()
            if (end != "EndCharMetrics") {
                throw IOException(StringUtil.concat("Error: Expected 'EndCharMetrics' actual '", end, "'"))
            }
            fontMetrics.charMetrics = charMetrics
            fontMetrics.charMetricsMap = HashMap(fontMetrics.charMetrics.size)
            // Metrics are keyed by name. When two share a name, the later one replaces the earlier
            // in the map, while the list keeps both.
            for (metric in charMetrics) {
                fontMetrics.charMetricsMap.put(metric.name, metric)
            }
            charMetricsRead = true
        } while (true)
        if (!charMetricsRead) {
            throw IOException(StringUtil.concat("Unknown AFM key '", key, "'"))
        }
        return fontMetrics
    }

    override fun toString(): String {
        when (kind) {
            // Kind 10 reports the held Boolean, or that it is not yet set.
            10 -> return StringBuilder("NotNullProperty(")
                .append(if ((target as Boolean?) != null) "value=" + (target as Boolean?) else "value not initialized yet")
                .append(')')
                .toString()
            else -> return super.toString()
        }
    }

    @Throws(IOException::class)
    fun readFloat(): Float {
        // A malformed number throws NumberFormatException here, not IOException.
        return readString().toFloat()
    }

    @Throws(IOException::class)
    fun readInt(): Int {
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
        // Skipping leading whitespace also skips line breaks, so an empty value yields the start
        // of the following line. The terminating CR or LF is consumed, and the LF of a CRLF pair
        // is skipped as whitespace by the next read.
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
        val builder = StringBuilder(24)
        val input: InputStream = target as BufferedInputStream
        var read = input.read()
        while (isWhitespace(read)) {
            read = input.read()
        }
        builder.append(read.toChar())
        // The single whitespace character that ends the token is consumed.
        var next = input.read()
        while (next != -1 && !isWhitespace(next)) {
            builder.append(next.toChar())
            next = input.read()
        }
        return builder.toString()
    }

    @Throws(DocumentException::class)
    fun setEncryption(userPassword: ByteArray?, ownerPassword: ByteArray?) {
        val writer: PdfWriter = target as PdfStamperImpl
        // Encryption can only be set while the body holds at most one entry, that is, before
        // content is written.
        if (writer.body.size() > 1) {
            throw DocumentException(Messages.compose("content.was.already.written.to.the.output"))
        }
        writer.setEncryption(userPassword, ownerPassword, 2052, 10)
    }

    companion object {

        /** Adds the font files below [file] to [files], skipping directories whose name starts with a dot. */
        @JvmStatic
        fun collectFontFiles(file: File, files: ArrayList<URI>) {
            if (!file.isDirectory) return
            val children = file.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory) {
                    if (!child.name.startsWith("."))
                        collectFontFiles(child, files)
                } else {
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
            var suffix = extension.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // A 10-character suffix leaves 232 characters for the name. Longer names are replaced
            // by the 32-character MD5 hex digest of the stripped name.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the name is cut to the maximum length instead.
                    name = name.substring(0, maxLength)
                    return StringUtil.concat("lottie_cache_", name, suffix)
                }
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (i in bytes.indices) {
                    // For a byte, %02x gives two unsigned hex digits, so -1 becomes "ff".
                    builder.append(String.format("%02x", bytes[i]))
                }
                name = builder.toString()
            }
            return StringUtil.concat("lottie_cache_", name, suffix)
        }

        @JvmStatic
        fun isWhitespace(c: Int): Boolean {
            // These are space, tab, CR and LF. End of stream (-1) is not whitespace, so the skip
            // loops stop there.
            return c == 32 || c == 9 || c == 13 || c == 10
        }

        @JvmStatic
        @Throws(IOException::class)
        fun verifySemicolon(tokenizer: StringTokenizer) {
            // Every char-metrics command must be followed by a separate ";" token.
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }
            val token = tokenizer.nextToken()
            if (";" != token) {
                throw IOException(StringUtil.concat("Error: Expected semicolon in stream actual='", token, "'"))
            }
        }
    }
}
