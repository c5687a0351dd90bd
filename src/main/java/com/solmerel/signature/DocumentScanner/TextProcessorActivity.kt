/*
 * Shows a scanned image or a PDF next to the text taken from it, with tabs to switch between the
 * two. onCreate inflates the layout, checks that each required view exists, builds the binding,
 * and reads the file type from the launching intent. For "pdf" it renders the document in the PDF
 * viewer and puts each page's extracted text into the editable text view; otherwise it shows the
 * bitmap held in AppState. Whenever that shared bitmap is set, ML Kit text recognition runs on it
 * asynchronously and reports to the registered success or failure callback. The recognizer is
 * created in onCreate and closed in onDestroy.
 */
package com.solmerel.signature.DocumentScanner

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.HostActivity
import app.callbacks.MultiCallback
import app.click.CallbackDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import app.callbacks2.ActivityClickListener
import app.callbacks2.SelectorCallback
import app.callbacks2.TextProcessorClickListener
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import state.AppState
import app.ui.binding.PdfEditorBinding2
import androidx.viewbinding.ViewBindings

/**
 * All setup happens in onCreate. The only state kept across calls is the recognizer, the binding
 * and the file type.
 */
class TextProcessorActivity : HostActivity() {
    /**
     * Assigned in onCreate only after every view check passes, so it stays uninitialized if
     * onCreate throws. For that reason onDestroy guards its close call with isInitialized.
     */
    lateinit var recognizer: TextRecognizer

    /**
     * Holds the ten views that later code reads. Views that are only checked for presence during
     * inflation are not kept anywhere.
     */
    lateinit var binding: PdfEditorBinding2

    /**
     * The "image" default is overwritten in onCreate by the intent extra, which may be null. Only
     * the exact value "pdf" selects the PDF path, so null or any other string is handled as an
     * image.
     */
    var fileType: String? = "image"

    companion object {
        const val DEFAULT_VALUE = 0
        const val processMode = 0
    }

    /**
     * Each lookup first stores its id in i and then checks it. When a lookup returns null, the
     * nested ifs fall through to the throw at the end, and i names the first missing view.
     * Example: if activity_logo is absent, the activity_container and activity_header checks pass,
     * i is R.id.activity_logo, and the exception message carries that resource name. Only a
     * complete layout reaches the setup block and its early return.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent so that the root can become the content view directly once the
        // checks pass.
        val inflate = layoutInflater.inflate(R.layout.activity_text_preview, null, false)
        var i = R.id.activity_container
        if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_container) as RelativeLayout?) != null) {
            i = R.id.activity_header
            if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_header) as AppBarLayout?) != null) {
                i = R.id.activity_logo
                if ((ViewBindings.findChildViewById<View>(inflate, R.id.activity_logo) as ImageView?) != null) {
                    // The inflated root itself is cast to RelativeLayout and passed to the binding
                    // as its first argument.
                    val relativeLayout = inflate as RelativeLayout
                    i = R.id.bottomContainer
                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.bottomContainer) as ConstraintLayout?) != null) {
                        i = R.id.firstOption
                        val linearLayout = ViewBindings.findChildViewById<View>(inflate, R.id.firstOption) as LinearLayout?
                        if (linearLayout != null) {
                            i = R.id.leftContainer
                            val linearLayout2 = ViewBindings.findChildViewById<View>(inflate, R.id.leftContainer) as LinearLayout?
                            if (linearLayout2 != null) {
                                i = R.id.optionsLayout
                                val linearLayout3 = ViewBindings.findChildViewById<View>(inflate, R.id.optionsLayout) as LinearLayout?
                                if (linearLayout3 != null) {
                                    i = R.id.rightContainer
                                    val linearLayout4 = ViewBindings.findChildViewById<View>(inflate, R.id.rightContainer) as LinearLayout?
                                    if (linearLayout4 != null) {
                                        i = R.id.secondOption
                                        val photoView = ViewBindings.findChildViewById<View>(inflate, R.id.secondOption) as PhotoView?
                                        if (photoView != null) {
                                            i = R.id.shareImage
                                            if ((ViewBindings.findChildViewById<View>(inflate, R.id.shareImage) as ImageView?) != null) {
                                                i = R.id.shareTextLayout
                                                if ((ViewBindings.findChildViewById<View>(inflate, R.id.shareTextLayout) as ImageView?) != null) {
                                                    i = R.id.shareTextView
                                                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.shareTextView) as ImageView?) != null) {
                                                        i = R.id.shareTextIcon
                                                        if ((ViewBindings.findChildViewById<View>(inflate, R.id.shareTextIcon) as ImageView?) != null) {
                                                            i = R.id.thirdOption
                                                            if ((ViewBindings.findChildViewById<View>(inflate, R.id.thirdOption) as LottieAnimationView?) != null) {
                                                                i = R.id.pdfView
                                                                val pdfView = ViewBindings.findChildViewById<View>(inflate, R.id.pdfView) as PDFView?
                                                                if (pdfView != null) {
                                                                    i = R.id.shareImageLayout
                                                                    val lottieAnimationView2 = ViewBindings.findChildViewById<View>(inflate, R.id.shareImageLayout) as LottieAnimationView?
                                                                    if (lottieAnimationView2 != null) {
                                                                        i = R.id.toolbarGroup
                                                                        val tabLayout = ViewBindings.findChildViewById<View>(inflate, R.id.toolbarGroup) as TabLayout?
                                                                        if (tabLayout != null) {
                                                                            i = R.id.txtBack
                                                                            if ((ViewBindings.findChildViewById<View>(inflate, R.id.txtBack) as TextView?) != null) {
                                                                                i = R.id.txtFontTitle
                                                                                if ((ViewBindings.findChildViewById<View>(inflate, R.id.txtFontTitle) as TextView?) != null) {
                                                                                    i = R.id.txtShareImage
                                                                                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.txtShareImage) as TextView?) != null) {
                                                                                        i = R.id.txtShareText
                                                                                        if ((ViewBindings.findChildViewById<View>(inflate, R.id.txtShareText) as TextView?) != null) {
                                                                                            i = R.id.toolbar
                                                                                            if ((ViewBindings.findChildViewById<View>(inflate, R.id.toolbar) as MaterialToolbar?) != null) {
                                                                                                i = R.id.titleView
                                                                                                val editText = ViewBindings.findChildViewById<View>(inflate, R.id.titleView) as EditText?
                                                                                                if (editText != null) {
                                                                                                    // Receives the root, the four LinearLayout
                                                                                                    // containers, the PhotoView, the PDFView, the
                                                                                                    // LottieAnimationView found under shareImageLayout,
                                                                                                    // the TabLayout and the EditText. Later code reaches
                                                                                                    // all of them through the binding's fields.
                                                                                                    binding = PdfEditorBinding2(relativeLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, photoView, pdfView, lottieAnimationView2, tabLayout, editText)
                                                                                                    setContentView(binding.topContainer)
                                                                                                    // Created here, after the binding exists, so that
                                                                                                    // onDestroy can use isInitialized to decide whether
                                                                                                    // it must be closed.
                                                                                                    recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                                                                                                    supportActionBar?.hide()
                                                                                                    val color = resources.getColor(R.color.dark_colorPrimary)
                                                                                                    // Read before any view is filled, because the branch
                                                                                                    // below depends on it. A missing extra leaves
                                                                                                    // fileType null.
                                                                                                    fileType = intent.getStringExtra("key_text_input_file_type")
                                                                                                    // This status bar color is replaced by white a few
                                                                                                    // lines below, so white is the one in effect. The
                                                                                                    // navigation bar keeps the dark primary color.
                                                                                                    window.statusBarColor = color
                                                                                                    window.navigationBarColor = color
                                                                                                    (binding.thirdOption as LottieAnimationView).speed = 2.0f
                                                                                                    // Asks for dark status bar icons, which stay
                                                                                                    // readable on the white status bar color set on the
                                                                                                    // next line.
                                                                                                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                                                                    window.statusBarColor = getColor(R.color.md_white_1000)
                                                                                                    // Exact string comparison, so a null file type goes
                                                                                                    // to the image branch.
                                                                                                    if (fileType == "pdf") {
                                                                                                        // If this extra is missing, uri is null and the
                                                                                                        // non-null assertion when opening the stream throws.
                                                                                                        val uri = intent.getParcelableExtra<Uri>("key_text_input_file")
                                                                                                        // The viewer loads the same uri that is parsed for
                                                                                                        // text below, and opens on page index 0.
                                                                                                        val loader = binding.pdfView.newLoader(uri)
                                                                                                        loader.defaultPage = 0
                                                                                                        loader.load()
                                                                                                        val resolver = contentResolver
                                                                                                        val openInputStream = resolver.openInputStream(uri!!)
                                                                                                        // use closes the content stream once PdfReader has
                                                                                                        // been built from it. The reader itself is closed in
                                                                                                        // the finally block below.
                                                                                                        val reader = openInputStream.use { PdfReader(it, null) }
                                                                                                        val pageCount = reader.numberOfPages
                                                                                                        // Any exception during extraction is caught and
                                                                                                        // ignored, so the text view and the visibilities
                                                                                                        // keep their earlier state. The finally block still
                                                                                                        // closes the reader.
                                                                                                        try {
                                                                                                            // Collect the trimmed text of every page into one document
                                                                                                            var stringBuffer = ""
                                                                                                            // PdfTextExtractor numbers pages from 1 while the
                                                                                                            // loop counts from 0, so page i10 + 1 is read. With
                                                                                                            // pageCount 3, pages 1, 2 and 3 are read in that
                                                                                                            // order.
                                                                                                            for (i10 in 0 until pageCount) {
                                                                                                                // A new extractor is built for each page over the
                                                                                                                // same open reader.
                                                                                                                val textFromPage = PdfTextExtractor(reader).getTextFromPage(i10 + 1)
                                                                                                                // Drops every character at or below ' ' from both
                                                                                                                // ends of the page text, which covers spaces and
                                                                                                                // control characters. Line breaks inside the page
                                                                                                                // are kept.
                                                                                                                val docText = textFromPage.trim { it <= ' ' }
                                                                                                                // Each page's text is followed by a newline. With a
                                                                                                                // single page "A", the result is "A\n".
                                                                                                                stringBuffer = stringBuffer + docText + "\n"
                                                                                                            }
                                                                                                            // Once extraction succeeds, the animation and photo
                                                                                                            // views are hidden and the text view is shown, so
                                                                                                            // the screen opens on the extracted text.
                                                                                                            binding.thirdOption.visibility = View.GONE
                                                                                                            binding.secondOption.visibility = View.GONE
                                                                                                            binding.titleView.visibility = View.VISIBLE
                                                                                                            binding.secondOption.visibility = View.GONE
                                                                                                            // setText replaces any earlier content with the full
                                                                                                            // multi-page text.
                                                                                                            binding.titleView.setText(stringBuffer)
                                                                                                        } catch (unused: Exception) {
                                                                                                        } finally {
                                                                                                            reader.close()
                                                                                                        }
                                                                                                    } else {
                                                                                                        (binding.secondOption as PhotoView).setImageBitmap(AppState.currentBitmap)
                                                                                                    }
                                                                                                    val loadAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.loading_dynamic_text)
                                                                                                    val animationSet = AnimationSet(true)
                                                                                                    animationSet.interpolator = AccelerateInterpolator()
                                                                                                    animationSet.addAnimation(loadAnimation)
                                                                                                    // Read once into a local so that the null check and
                                                                                                    // the recognition use the same bitmap. Recognition
                                                                                                    // runs whenever a bitmap is present, in the PDF
                                                                                                    // branch as well.
                                                                                                    val bitmap = AppState.currentBitmap
                                                                                                    if (bitmap != null) {
                                                                                                        // Rotation 0 means the bitmap is treated as already
                                                                                                        // upright.
                                                                                                        val image = InputImage.fromBitmap(bitmap, 0)
                                                                                                        // process returns a Task at once. Its result reaches
                                                                                                        // the listeners later, after onCreate has returned.
                                                                                                        val task = recognizer.process(image)
                                                                                                        // Success results go to a CallbackDispatcher that
                                                                                                        // wraps a SelectorCallback, and failures go to a
                                                                                                        // MultiCallback. Each of them is built with this
                                                                                                        // activity.
                                                                                                        task.addOnSuccessListener(CallbackDispatcher(9, SelectorCallback(1, this))).addOnFailureListener(MultiCallback(11, this))
                                                                                                    }
                                                                                                    // Each of the four containers gets a listener built
                                                                                                    // with this activity and an index. Each of the two
                                                                                                    // listener classes is used once with index 0 and
                                                                                                    // once with index 1.
                                                                                                    binding.optionsLayout.setOnClickListener(ActivityClickListener(this, 0))
                                                                                                    binding.firstOption.setOnClickListener(TextProcessorClickListener(this, 0))
                                                                                                    binding.rightContainer.setOnClickListener(ActivityClickListener(this, 1))
                                                                                                    binding.leftContainer.setOnClickListener(TextProcessorClickListener(this, 1))
                                                                                                    val tabLayout2 = binding.toolbarGroup
                                                                                                    // Only onTabSelected acts. Unselect and reselect do
                                                                                                    // nothing, so tapping the current tab again changes
                                                                                                    // nothing.
                                                                                                    val tabListener = object : TabLayout.OnTabSelectedListener {
                                                                                                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                                                                                                        }

                                                                                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                                                                                            // The tab text must equal "Image" exactly. A null
                                                                                                            // tab or any other label is treated as the text tab.
                                                                                                            val isImage = tab?.text == "Image"
                                                                                                            val activity = this@TextProcessorActivity
                                                                                                            // For a PDF, the image tab shows the PDF viewer;
                                                                                                            // otherwise it shows the photo view. In both cases
                                                                                                            // the text view is hidden.
                                                                                                            if (isImage) {
                                                                                                                if (activity.fileType == "pdf") {
                                                                                                                    activity.binding.pdfView.visibility = View.VISIBLE
                                                                                                                    activity.binding.secondOption.visibility = View.GONE
                                                                                                                    activity.binding.titleView.visibility = View.GONE
                                                                                                                } else {
                                                                                                                    activity.binding.pdfView.visibility = View.GONE
                                                                                                                    activity.binding.secondOption.visibility = View.VISIBLE
                                                                                                                    activity.binding.titleView.visibility = View.GONE
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Any tab other than the image tab shows only the
                                                                                                                // editable text view.
                                                                                                                activity.binding.pdfView.visibility = View.GONE
                                                                                                                activity.binding.secondOption.visibility = View.GONE
                                                                                                                activity.binding.titleView.visibility = View.VISIBLE
                                                                                                            }
                                                                                                        }

                                                                                                        override fun onTabReselected(tab: TabLayout.Tab?) {
                                                                                                        }
                                                                                                    }
                                                                                                    (tabLayout2 as TabLayout).addOnTabSelectedListener(tabListener)
                                                                                                    // Returns before the throw below, which is reached
                                                                                                    // only when a required view is missing.
                                                                                                    return
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first lookup that failed, and getResourceName turns it into the
        // full resource name used in the message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    /**
     * The guard avoids UninitializedPropertyAccessException when onCreate threw before the
     * recognizer was created.
     */
    override fun onDestroy() {
        if (::recognizer.isInitialized) {
            recognizer.close()
        }
        super.onDestroy()
    }
}
