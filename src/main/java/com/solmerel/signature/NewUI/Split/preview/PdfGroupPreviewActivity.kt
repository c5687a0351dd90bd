/*
 * Shows a swipeable preview of the PDF file paths passed in the launching intent, one path per
 * ViewPager2 page. onCreate reads the paths, attaches the adapter and a page-change callback, and
 * that callback keeps the header text and the previous/next buttons in step with the selected
 * page. Click listeners are installed whether or not any paths arrived. updatePageInfo and
 * updateNavButtons both read pdfPaths, so it must be assigned before either runs.
 */
package com.solmerel.signature.NewUI.Split.preview

import adapter.PdfPreviewAdapter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.solmerel.signature.R
import insets.InsetsListener
import app.ui.binding.ViewRefRegistry
import androidx.activity.enableEdgeToEdge
import android.widget.TextView
import com.i2hammad.admanagekit.admob.BannerAdView
import app.HostActivity
import pdf.preview.PageJumpListener
import pdf.preview.PageNavigationListener
import androidx.core.view.ViewCompat
import java.io.File
import java.util.ArrayList

class PdfGroupPreviewActivity : HostActivity() {
    lateinit var binding: ViewRefRegistry
    /**
     * Stays null when the intent carries no "pdf_paths" extra.
     */
    var pdfPaths: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ViewRefRegistry.bind(layoutInflater.inflate(R.layout.activity_pdf_group_preview, null))
        setContentView(binding.eighthMap as View)
        (binding.firstMap as BannerAdView).loadBanner(this)
        // Attach the window insets listener to the root layout
        ViewCompat.setOnApplyWindowInsetsListener(binding.fifthMap as View, InsetsListener(18))

        pdfPaths = intent.getStringArrayListExtra("pdf_paths")
        if (pdfPaths == null) {
            Log.e("PdfGroupPreviewActivity", "pdfPaths is null")
        } else {
            Log.d("PdfGroupPreviewActivity", "pdfPaths size: ${pdfPaths!!.size}")
        }

        // The adapter and callback are attached only when at least one path exists; otherwise the
        // pager stays empty and the header views are never filled.
        if (pdfPaths != null && pdfPaths!!.isNotEmpty()) {
            val adapter = PdfPreviewAdapter(this, pdfPaths!!, binding.renameMap as ViewPager2)
            (binding.renameMap as ViewPager2).adapter = adapter

            // Fills the header and buttons for the first page before any swipe happens.
            updatePageInfo(0)
            updateNavButtons(0)

            (binding.renameMap as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updatePageInfo(position)
                    updateNavButtons(position)
                }
            })
        } else {
            Log.e("PdfGroupPreviewActivity", "pdfPaths is null or empty")
        }

        (binding.reservedNames as View).setOnClickListener(PageNavigationListener(this, 0))
        (binding.counter as View).setOnClickListener(PageJumpListener(this, 0))
        (binding.extraMap as View).setOnClickListener(PageNavigationListener(this, 1))
        (binding.seventhMap as View).setOnClickListener(PageJumpListener(this, 1))
        (binding.sixthMap as View).setOnClickListener(PageNavigationListener(this, 2))
    }

    fun updatePageInfo(currentPage: Int) {
        val actualIndex = currentPage + 1
        val totalPages = pdfPaths?.size
        (binding.thirdMap as TextView).text = "$actualIndex/$totalPages File"
        // currentPage must be a valid index into pdfPaths. If pdfPaths is null, the name shown is
        // "Unknown File".
        val file = File(pdfPaths?.get(currentPage) ?: "Unknown File")
        (binding.fourthMap as TextView).text = file.name
        // Integer division truncates the size. For example, 1,600,000 bytes gives 1562 KB, which
        // is shown as "1.53 MB", while 500,000 bytes gives "488 KB".
        val fileSizeInKB = file.length() / 1024
        val pageInfo = "Size: ${
            fileSizeInKB.let {
                if (it < 1024) "$it KB" else {
                    "%.2f MB".format(it / 1024.0)
                }
            }
        } · Page: $actualIndex"
        (binding.secondMap as TextView).text = pageInfo
    }

    fun updateNavButtons(currentPage: Int) {
        val totalPages = pdfPaths?.size ?: 0
        val prevButton = binding.seventhMap as View
        val nextButton = binding.sixthMap as View

        prevButton.visibility = if (currentPage == 0) View.INVISIBLE else View.VISIBLE
        // With a single path, page 0 is both the first and the last page, so both buttons are
        // hidden.
        nextButton.visibility = if (currentPage == totalPages - 1) View.INVISIBLE else View.VISIBLE
    }
}
