/*
 * Sets up the screen for password-protecting a PDF. onCreate inflates the layout, looks up each
 * required child view by ID and wraps them in an ActivityViewBinding. It then wires the two
 * password fields, the buttons and the footer to listener classes that call back into this
 * activity, and chooses between the preview and the placeholder. validatePasswords keeps the
 * footer enabled only while both entries match, and it shows a mismatch error. Files chosen
 * through fileLauncher, or passed in through the "path_image1" extra, go to the same
 * CallbackDispatcher handling.
 */
package com.solmerel.signature.NewUI.ProtectPdf

import ads.AdManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.HostActivity
import androidx.viewbinding.ViewBindings
import app.click.TextChangeWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import app.fenvevia.ProtectPdfClickListener
import app.fenvevia.ProtectPdfConfirmActionListener
import app.fenvevia.ProtectPdfPasswordActionListener
import app.fenvevia.ProtectPdfSubmitListener
import app.ui.binding.ActivityViewBinding
import app.watermark2.ConfigurableTextWatcher
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher
import java.io.File

class ProtectPdfActivity : HostActivity() {
    @JvmField
    var imageUri: Uri? = null
    lateinit var binding: ActivityViewBinding

    @JvmField
    var filePath: String? = null

    /**
     * The footer is enabled only when the first entry is non-empty and equals the confirmation.
     * The error appears only when both are filled and differ. For example, "abc" against ""
     * disables the footer with no error, and "abc" against "abd" disables it and shows the
     * mismatch error.
     */
    fun validatePasswords() {
        val password = binding.editText.text.toString()
        val confirmpassword = (binding.inputField as TextInputEditText).text.toString()
        val isValid = password.isNotEmpty() && password == confirmpassword
        // A disabled View does not fire its click listener, so this gate stops the footer's submit
        // listener from running.
        binding.footerView.setEnabled(isValid)

        if (password.isNotEmpty() && confirmpassword.isNotEmpty()) {
            if (password == confirmpassword) {
                (binding.inputLayout as TextInputLayout).setError(null)
            } else {
                (binding.inputLayout as TextInputLayout).setError(getString(R.string.password_does_not_match))
            }
        } else {
            (binding.inputLayout as TextInputLayout).setError(null)
        }
    }

    /**
     * This is registered as a field initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED. Picked content Uris go to a CallbackDispatcher bound to
     * this activity.
     */
    @JvmField
    val fileLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackDispatcher(9, this) as androidx.activity.result.ActivityResultCallback<android.net.Uri?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent and is not attached, because it becomes the
        // content view through setContentView below.
        val view = layoutInflater.inflate(2131558496, null, false)

        // Every required child view must be present; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val imageView = ViewBindings.findChildViewById(view, 2131361889) as ImageView? ?: missingView(2131361889)
        // Views looked up without keeping the result are only checked for presence. They are not
        // passed to the binding.
        ViewBindings.findChildViewById(view, 2131362050) as AppBarLayout? ?: missingView(2131362050)
        val frameLayout = ViewBindings.findChildViewById(view, 2131362098) as FrameLayout? ?: missingView(2131362098)
        ViewBindings.findChildViewById(view, 2131362209) as CardView? ?: missingView(2131362209)
        ViewBindings.findChildViewById(view, 2131362211) as CardView? ?: missingView(2131362211)
        val constraintLayout =
            ViewBindings.findChildViewById(view, 2131362214) as ConstraintLayout? ?: missingView(2131362214)
        ViewBindings.findChildViewById(view, 2131362391) as TextView? ?: missingView(2131362391)
        ViewBindings.findChildViewById(view, 2131363209) as LinearLayout? ?: missingView(2131363209)
        val relativeLayout =
            ViewBindings.findChildViewById(view, 2131363211) as RelativeLayout? ?: missingView(2131363211)
        val relativeLayout2 =
            ViewBindings.findChildViewById(view, 2131363228) as RelativeLayout? ?: missingView(2131363228)
        val pdfView = ViewBindings.findChildViewById(view, 2131363687) as PDFView? ?: missingView(2131363687)
        val button = ViewBindings.findChildViewById(view, 2131363796) as Button? ?: missingView(2131363796)
        val imageView2 = ViewBindings.findChildViewById(view, 2131363886) as ImageView? ?: missingView(2131363886)
        val textInputLayout =
            ViewBindings.findChildViewById(view, 2131363892) as TextInputLayout? ?: missingView(2131363892)
        val editText =
            ViewBindings.findChildViewById(view, 2131363893) as TextInputEditText? ?: missingView(2131363893)
        ViewBindings.findChildViewById(view, 2131364057) as TextView? ?: missingView(2131364057)
        val toolbar = ViewBindings.findChildViewById(view, 2131364440) as MaterialToolbar? ?: missingView(2131364440)
        val textView = ViewBindings.findChildViewById(view, 2131364510) as TextView? ?: missingView(2131364510)
        val passwordLayout =
            ViewBindings.findChildViewById(view, 2131364528) as TextInputLayout? ?: missingView(2131364528)
        val editText2 =
            ViewBindings.findChildViewById(view, 2131364529) as TextInputEditText? ?: missingView(2131364529)

        // The cast requires the inflated root to be a RelativeLayout, or a ClassCastException is
        // thrown here.
        val binding = ActivityViewBinding(
            view as RelativeLayout, imageView, frameLayout, constraintLayout, relativeLayout,
            relativeLayout2, pdfView, button, imageView2, textInputLayout, editText,
            toolbar, textView, editText2
        )
        // This must be assigned before any listener below can fire, because validatePasswords and
        // the listeners read the lateinit binding.
        this.binding = binding
        val root: View = binding.rootLayout
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        // Light status bar, plus light navigation bar from API 27
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            root.setSystemUiVisibility(-2147475440)
        } else {
            root.setSystemUiVisibility(-2147475456)
        }
        // passwordLayout is not part of the binding, so its hint is set through the local
        // reference. Both hints are set at runtime, which overrides any hint in the layout.
        passwordLayout.setHint(getString(R.string.enter_password))
        (binding.inputLayout as TextInputLayout).setHint(getString(R.string.reenter_password))
        binding.secondContainer.setOnClickListener(ProtectPdfClickListener(this, 0))
        binding.editText.addTextChangedListener(ConfigurableTextWatcher(3, this))
        (binding.inputField as TextInputEditText).addTextChangedListener(TextChangeWatcher(this, 1))
        binding.secondImage.setOnClickListener(ProtectPdfSubmitListener(this, 0))
        binding.firstImage.setOnClickListener(ProtectPdfClickListener(this, 1))
        binding.editText.setOnEditorActionListener(ProtectPdfPasswordActionListener(this))
        (binding.inputField as TextInputEditText).setOnEditorActionListener(ProtectPdfConfirmActionListener(this))
        binding.footerView.setOnClickListener(ProtectPdfSubmitListener(this, 1))

        // The ad is loaded only if one is not already loaded, so reopening the screen does not
        // start a second load.
        if (!AdManager.getInstance().isLoaded()) {
            AdManager.getInstance().load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        }

        val filePath1 = intent.getStringExtra("path_image")
        if (filePath1 != null && filePath1.isNotEmpty()) {
            imageUri = Uri.fromFile(File(filePath1))
            // Exactly one of the placeholder and the preview is shown.
            binding.secondLayout.setVisibility(View.GONE)
            binding.pdfView.setVisibility(View.VISIBLE)
        } else {
            binding.secondLayout.setVisibility(View.VISIBLE)
            binding.pdfView.setVisibility(View.GONE)
        }
        // The select step (as every tool) hands the picked file on as a Uri string in "path_image1": taken as a pick here
        intent.getStringExtra("path_image1")?.let { CallbackDispatcher(9, this).onActivityResult(Uri.parse(it)) }
    }

    /** Hands the protect work's WorkInfo updates to ResultDispatcher. */
    class ObserverWrapper(val callback: (Any?) -> Unit) : Observer<Any?> {
        /**
         * Each value, null included, is passed unchanged to callback.
         */
        override fun onChanged(value: Any?) {
            callback(value)
        }
    }
}
