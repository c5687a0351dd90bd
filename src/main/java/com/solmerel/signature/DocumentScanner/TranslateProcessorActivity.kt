/*
 * Shows an image or a PDF, pulls its text into an editable field, and translates that text from
 * English into a language picked in a spinner, all with ML Kit and OpenPDF. onCreate inflates and
 * checks the layout, wires the spinner, then loads the input named by intent extras: for a PDF it
 * extracts text page by page, and otherwise it displays the shared bitmap. Any bitmap held in
 * AppState is also run through on-device text recognition. Extracted text is stored in
 * AppState.currentText, which each spinner selection later translates. Results and failures go to
 * the callback objects built with this activity, and onDestroy releases the recognizer.
 */
package com.solmerel.signature.DocumentScanner

import adapters.SuccessListenerAdapter
import app.HostActivity
import app.ui.binding.TranslateBinding
import app.callbacks.MultiCallback
import app.callbacks2.TranslateActionClickListener
import app.callbacks2.TranslateActionListener
import app.callbacks2.TranslateFailureListener
import app.callbacks2.TranslateResultCallback
import app.callbacks2.VoidResultHandler
import listeners.DownloadFailureListener
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import state.AppState
import androidx.viewbinding.ViewBindings
import com.solmerel.signature.R

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class TranslateProcessorActivity : HostActivity() {


    /**
     * Assigned partway through onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TranslateBinding


    /**
     * Replaced in onCreate by the intent extra, so a missing extra makes it null and sends the
     * load down the image branch.
     */
    private var fileType: String? = "image"
    /**
     * Created in onCreate after the layout checks pass; onDestroy checks it was initialized before
     * closing it.
     */
    private lateinit var recognizer: TextRecognizer
    private lateinit var spinner: Spinner


    /**
     * Kotlin accessor for the lateinit binding; calling it before onCreate assigns binding throws
     * rather than returning null.
     */
    fun getBinding() = binding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching, so the root stays detached until
        // setContentView adds it.
        val rootView = layoutInflater.inflate(2131558522, null, false)

        // Every view the layout must contain; the first one missing aborts with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup only confirms the view exists; the results kept below feed the binding.
        requireView<RelativeLayout>(2131362043)
        requireView<AppBarLayout>(2131362045)
        requireView<ImageView>(2131362079)
        // The root is cast directly, so the layout's top-level element must be a RelativeLayout or
        // this throws ClassCastException.
        val rootLayout = rootView as RelativeLayout
        requireView<ConstraintLayout>(2131362395)
        val firstActionLayout = requireView<LinearLayout>(2131362399)
        val secondActionLayout = requireView<LinearLayout>(2131362409)
        val thirdActionLayout = requireView<LinearLayout>(2131362414)
        val fourthActionLayout = requireView<LinearLayout>(2131362415)
        val photoView = requireView<PhotoView>(2131362743)
        requireView<ImageView>(2131362944)
        requireView<ImageView>(2131362954)
        requireView<ImageView>(2131363015)
        requireView<ImageView>(2131363038)
        requireView<LottieAnimationView>(2131363319)
        val pdfView = requireView<PDFView>(2131363669)
        val loadingAnimation = requireView<LottieAnimationView>(2131363988)
        // The spinner is only checked here; it is fetched again by id once the content view is
        // set.
        requireView<Spinner>(R.id.targetLabel)
        requireView<CardView>(2131364243)
        requireView<TextView>(2131364266)
        requireView<TextView>(2131364291)
        requireView<TextView>(2131364302)
        requireView<TextView>(2131364313)
        requireView<TextView>(2131364315)
        requireView<MaterialToolbar>(2131364429)
        val editText = requireView<EditText>(2131364524)

        // The binding holds just the views that later code reads: the four action rows, both
        // viewers, the loading animation and the text field.
        this.binding = TranslateBinding(
            rootLayout,
            firstActionLayout,
            secondActionLayout,
            thirdActionLayout,
            fourthActionLayout,
            photoView,
            pdfView,
            loadingAnimation,
            editText
        )

        // The !! cannot fail here because binding was assigned on the line above.
        setContentView(getBinding()!!.root)

        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        supportActionBar?.hide()
        // The spinner positions of these labels must match the cases in onItemSelected, since the
        // language code is picked by index alone.
        val targetLanguages = arrayOf(
            "English",
            "العربية",
            "Deutsch",
            "French",
            "Russian",
            "Japanese"
        )

        spinner = findViewById(R.id.targetLabel)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, targetLanguages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(adapter)



        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {


                (getBinding()?.editText as EditText).getText()
                val option: TranslatorOptions
                // Maps the selected index to an ML Kit language code; for example, position 2
                // ("Deutsch") gives "de", and position 0 falls to English.
                val languageCode: String = when (position) {
                    1 -> "ar"
                    2 -> "de"
                    3 -> "fr"
                    4 -> "ru"
                    5 -> "ja"
                    else -> TranslateLanguage.ENGLISH
                }
                // The source language is always English, whatever text was extracted.
                option = TranslatorOptions.Builder()
                    .setSourceLanguage(TranslateLanguage.ENGLISH)
                    .setTargetLanguage(languageCode)
                    .build()
                // A new translator client is built on every selection for the chosen source and
                // target pair.
                val englishGermanTranslator: Translator = Translation.getClient(option)

                // The model download is allowed only over Wi-Fi.
                val conditions = DownloadConditions.Builder()
                    .requireWifi()
                    .build()
                // The download's success and failure go to their own listeners; the translate call
                // below is issued in the same pass and is not chained on this task.
                englishGermanTranslator.downloadModelIfNeeded(conditions).addOnSuccessListener(
                    SuccessListenerAdapter(VoidResultHandler())
                )
                    .addOnFailureListener(DownloadFailureListener(6))
                // Translates whatever text AppState holds at the moment of selection; the result
                // and any failure are handed to callbacks tagged with 1.
                englishGermanTranslator.translate(AppState.currentText)
                    .addOnSuccessListener(
                        MultiCallback(
                            13,
                            TranslateResultCallback(
                                this@TranslateProcessorActivity,
                                1
                            )
                        )
                    )
                    .addOnFailureListener(
                        TranslateFailureListener(
                            this@TranslateProcessorActivity,
                            1
                        )
                    )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        })


        resources.getColor(R.color.black)
        // The file type comes from the launching intent; only the exact string "pdf" selects the
        // PDF path.
        fileType = intent.getStringExtra("key_text_input_file_type")

        (getBinding()?.loadingAnimation as LottieAnimationView).setSpeed(2.0f)

        if (fileType == "pdf") {

            // fileUri is used without a null check in fromUri, and the !! below throws if the
            // extra is missing.
            val fileUri: Uri? = intent.getParcelableExtra("key_text_input_file")
            val parser = (getBinding()?.pdfView as PDFView).fromUri(fileUri)
            // The viewer opens on its first page.
            parser.defaultPage = 0
            parser.load()
            // The reader is built while the stream is open, and use closes the stream once
            // construction returns; null is passed as the password.
            val ocr = contentResolver.openInputStream(fileUri!!).use { PdfReader(it, null) }
            val pageCount: Int = ocr.numberOfPages

            try {
                // Append the trimmed text of every page to what was extracted so far
                for (pageIndex in 0 until pageCount) {
                    // PdfTextExtractor numbers pages from 1, so the zero-based loop index is
                    // shifted by one.
                    val pageText: String = PdfTextExtractor(ocr).getTextFromPage(pageIndex + 1)
                    // Trimming drops spaces and control characters at both ends, so a page reading
                    // " Hi \n" adds "Hi" and one newline.
                    extractedText = extractedText + pageText.trim { it <= ' ' } + "\n"
                }
                (getBinding()?.loadingAnimation as LottieAnimationView).setVisibility(View.GONE)
                (getBinding()?.photoView as PhotoView).setVisibility(View.GONE)
                (getBinding()?.editText as EditText).setVisibility(View.VISIBLE)
                (getBinding()?.photoView as PhotoView).setVisibility(View.GONE)
                (getBinding()?.editText as EditText).setText(extractedText)
                // Stores the shown text in shared state so a later spinner selection translates
                // the PDF's extracted content.
                AppState.currentText = (getBinding()?.editText as EditText).text.toString()

            } catch (e: Exception) {
            } finally {
                // The reader is closed in finally, so it is released whether or not extraction
                // threw.
                ocr.close()
            }
        } else {
            (getBinding()?.photoView as PhotoView).setImageBitmap(AppState.currentBitmap)
        }
        val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.bounce
        )
        // Passing true makes the set's accelerate interpolator apply to the bounce animation it
        // holds.
        val hyperspaceJumpAnimation2 = AnimationSet(true)
        hyperspaceJumpAnimation2.setInterpolator(AccelerateInterpolator())
        hyperspaceJumpAnimation2.addAnimation(hyperspaceJumpAnimation)
        // Recognition runs whenever a bitmap is present in shared state, in the PDF case as well
        // as the image case.
        val mSis = AppState.currentBitmap

        if (mSis != null)
        {
            // The bitmap is given a rotation of 0, and results and failures go to callbacks tagged
            // with 0.
            recognizer.process(InputImage.fromBitmap(mSis, 0))
                .addOnSuccessListener(
                    MultiCallback(12, TranslateResultCallback(this, 0))
                ).addOnFailureListener(
                TranslateFailureListener(
                    this,
                    0
                )
            )
        }
        (getBinding()?.firstActionLayout as LinearLayout).setOnClickListener(TranslateActionListener(this, 0))
        (getBinding()?.fourthActionLayout as LinearLayout).setOnClickListener(TranslateActionClickListener(this, 0))
        (getBinding()?.thirdActionLayout as LinearLayout).setOnClickListener(TranslateActionListener(this, 1))
        (getBinding()?.secondActionLayout as LinearLayout).setOnClickListener(TranslateActionClickListener(this, 1))


    }


    /**
     * Accumulates the text of each PDF page in order, each page ending in a newline.
     */
    private var extractedText: String = ""



    override fun onDestroy() {
        // onCreate can throw at a missing view before the recognizer is assigned, so the check
        // avoids an uninitialized access during teardown.
        if (::recognizer.isInitialized) {
            recognizer.close()
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_MODE = 0

    }
}
