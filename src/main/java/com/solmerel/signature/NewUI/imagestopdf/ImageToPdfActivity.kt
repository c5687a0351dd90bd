/*
 * Builds a PDF from picked images: each image becomes one page of a PDFBox document, scaled to fit
 * inside the chosen page size, orientation and margin, and centred on it. The activity keeps the
 * picked URIs in a list that it hands to the horizontal page adapter, and holds the current
 * orientation, margin and page size in public fields. onCreate must run first, since every helper
 * reaches views through the binding it inflates; it then wires the option rows, spinner and
 * toolbar to listener objects and observes three view model LiveData streams. addImagesToDocument
 * writes into a document the caller opens, and neither saves nor closes it.
 */
package com.solmerel.signature.NewUI.imagestopdf

import app.HostActivity
import app.callbacks2.ActivityUpdateHandler
import app.imagestopdf.BitmapLoader
import app.imagestopdf.ImagePageAdapter
import app.imagestopdf.MarginMode
import app.imagestopdf.MarginOptionClickListener
import app.imagestopdf.OrientationClickListener
import app.imagestopdf.OrientationType
import app.imagestopdf.PageSettingCallback
import app.imagestopdf.PageSize
import app.imagestopdf.PageSizeSelectListener
import app.imagestopdf.ImageToPdfBinding
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmerel.signature.R
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.crashlytics.internal.ActionDispatcher
import com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher
import com.i2hammad.admanagekit.admob.NativeBannerSmall
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.IOException
import androidx.activity.result.contract.ActivityResultContracts
import viewmodel.ImageToPdfViewModel

class ImageToPdfActivity : HostActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        // Apply padding (8dp) to a given option
        private fun applyDefaultPadding(layout: LinearLayout) {
            // Converts 8dp to pixels, adding 0.5 so that toInt rounds to nearest instead of
            // truncating: at density 2.2 that is 17.6 + 0.5 = 18.1, giving 18 rather than 17.
            val paddingInPx =
                (8 * layout.context.resources.displayMetrics.density + 0.5f).toInt() // 8dp in pixels
            layout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
        }
    }


    /**
     * These three are set in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageToPdfViewModel: ImageToPdfViewModel

    lateinit var imageAdapter: ImagePageAdapter

    lateinit var binding: ImageToPdfBinding
    @JvmField
    val imageUris: java.util.ArrayList<Uri> = ArrayList()
    @JvmField
    var orientation = OrientationType.Portrait
    @JvmField
    var margin = MarginMode.NoMargin
    @JvmField
    var pageSize = PageSize.A4
    private val imageTag: String = "image"
    // Base name of the converted file in getOutputDirectory().
    @JvmField
    var outputName: String = "ImageToPdf"
    // The pages' drag helper, attached once on the first non-empty pick.
    @JvmField
    var dragHelper: ItemTouchHelper? = null

    @JvmField
    val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia())
        { uris: List<Uri> ->
            uris.let {
                CallbackDispatcher(11, this).onActivityResult(it)


            }
        }

    fun addImagesToDocument(
        imageUris: List<Uri>,
        document: PDDocument,
        selectedPageSize: PageSize,
        margin: MarginMode,
        selectedOrientation: OrientationType
    ) {
        // Images are handled in list order, so page order in the PDF follows imageUris; an image
        // whose bitmap fails to load adds no page at all.
        for (uri in imageUris) {
            // Load the bitmap
            val bitmap = when {
                // JPEG has no alpha channel, so PNGs are first drawn onto an opaque white bitmap
                // of the same size, which makes transparent areas come out white; other MIME types
                // are loaded as they are.
                contentResolver.getType(uri) == "image/png" -> {
                    val originalBitmap = BitmapLoader.loadBitmap(this, uri)
                    originalBitmap?.let {
                        val transparentBitmap = Bitmap.createBitmap(
                            it.width,
                            it.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(transparentBitmap)
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(it, 0f, 0f, null)
                        transparentBitmap
                    }
                }

                else -> BitmapLoader.loadBitmap(this, uri)
            }

            bitmap?.let { img ->
                // The first page size option follows the image dimensions
                val pageDimensions: PDRectangle = when (selectedPageSize.ordinal) {
                    // Ordinal 0 sizes the page to the bitmap at one point per pixel, so a 1200x900
                    // image yields a 1200x900-point page and orientation is ignored; other sizes
                    // swap width and height for landscape, so 600x800 becomes 800x600.
                    0 -> PDRectangle(img.width.toFloat(), img.height.toFloat())
                    else -> {
                        var size = PDRectangle(selectedPageSize.width, selectedPageSize.height)
                        if (selectedOrientation == OrientationType.Landscape) {
                            size = PDRectangle(size.height, size.width)
                        }
                        size
                    }
                }

                // Create the page anchor
                val anchor = PDPage(pageDimensions) // Create Anchor with the calculated dimensions
                // The page is added before anything is drawn, so if writing the image throws
                // below, a blank page stays in the document.
                document.addPage(anchor)

                // Margins are in PDF points, at 72 per inch: none, half an inch or one inch on
                // each side.
                val marginValue = when (margin.ordinal) {
                    0 -> 0f
                    1 -> 36f
                    2 -> 72f
                    else -> throw NoWhenBranchMatchedException()
                }

                // Calculate the drawing area with margin
                val drawableWidth = anchor.mediaBox.width - marginValue * 2
                // The margin is taken off both sides: a 600x800 page with a 36-point margin leaves
                // 528x728 to draw in.
                val drawableHeight = anchor.mediaBox.height - marginValue * 2

                try {
                    // The stream is closed in finally even when encoding or drawing fails; any
                    // IOException is only printed, and the loop moves on to the next image.
                    val writer = PDPageContentStream(document, anchor)
                    try {
                    // Encodes the bitmap as JPEG at 0.75 quality, so each page stores a lossy
                    // re-encoding rather than the original file bytes.
                    val encodedImage = JPEGFactory.createFromImage(document, img, 0.75f)

                    // Calculate the scale factor while maintaining aspect ratio
                    val scale = minOf(
                        drawableWidth / img.width,
                        drawableHeight / img.height
                    )

                    // The smaller ratio makes the image fit in both dimensions: a 1000x1000 bitmap
                    // in a 528x728 area gives min(0.528, 0.728) = 0.528, which is 528x528 points;
                    // images smaller than the area are scaled up as well.
                    val scaledWidth = img.width * scale
                    val scaledHeight = img.height * scale

                    // Calculate position to center the image
                    val x = (anchor.mediaBox.width - scaledWidth) / 2
                    // Centring uses the full media box, which gives the same result as centring in
                    // the drawable area because the margins are equal on all sides: (600-528)/2 =
                    // 36 and (800-528)/2 = 136, with y counted from the bottom as in PDF.
                    val y = (anchor.mediaBox.height - scaledHeight) / 2

                    writer.drawImage(encodedImage, x, y, scaledWidth, scaledHeight)
                    } finally {
                        writer.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    private fun getThemeTintColor(): Int {
        // function to get the color based on the current theme
        val typedValue = intArrayOf(R.attr.colorInverse)
        // Resolves colorInverse from the current theme; getColor falls back to 0, which is fully
        // transparent, when the attribute is not set, and the TypedArray is recycled in finally so
        // it is released even then.
        val typedArray = theme.obtainStyledAttributes(typedValue)
        try {
            return typedArray.getColor(0, 0) // returns the color for the attribute
        } finally {
            typedArray.recycle()
        }
    }

    // Apply the color tint dynamically based on the theme
    fun applyIconTint(icon: ImageView) {
        val themeTintColor = getThemeTintColor()
        // Both page-size icons are reset to the neutral tint first, and the chosen icon is tinted
        // last, so its emphasis colour wins when it is one of those two.
        binding.pageSizeIcon1.imageTintList = ColorStateList.valueOf(themeTintColor)
        binding.pageSizeIcon2.imageTintList = ColorStateList.valueOf(themeTintColor)
        icon.imageTintList = ColorStateList.valueOf(getThemeIconColor())
    }


    private fun getThemeIconColor(): Int {
        // function to get the color based on the current theme
        val typedValue = intArrayOf(R.attr.colorOnPrimaryContainer)
        // Does the same lookup as getThemeTintColor, but for colorOnPrimaryContainer, the colour
        // given to the selected option's icon.
        val typedArray = theme.obtainStyledAttributes(typedValue)
        try {
            return typedArray.getColor(0, 0) // returns the color for the attribute
        } finally {
            typedArray.recycle()
        }
    }

    fun highlightPageSizeOption(option: LinearLayout) {
        // Remove highlight from all options
        binding.pageSizeOption1.setBackgroundResource(R.drawable.page_size_option_background)
        binding.pageSizeOption2.setBackgroundResource(R.drawable.page_size_option_background)

        // Highlight the selected option
        option.setBackgroundResource(R.drawable.page_size_option_selected_background)

        // Padding is set again after the background change because setBackgroundResource applies
        // the new drawable's own padding, which would otherwise replace the 8dp spacing.
        applyDefaultPadding(binding.pageSizeOption1)
        applyDefaultPadding(binding.pageSizeOption2)
    }

    // Apply color tint to ImageViews dynamically based on the theme
    fun applyIconTints(icon: ImageView) {
        val themeTintColor = getThemeTintColor()
        // Uses the same reset-then-emphasise order as applyIconTint, over the three margin icons.
        binding.marginIcon1.imageTintList = ColorStateList.valueOf(themeTintColor)
        binding.marginIcon2.imageTintList = ColorStateList.valueOf(themeTintColor)
        binding.marginIcon3.imageTintList = ColorStateList.valueOf(themeTintColor)
        icon.imageTintList = ColorStateList.valueOf(getThemeIconColor())

    }

    fun highlightMarginOption(linearLayout: LinearLayout) {
        // Remove highlight from all options
        binding.marginOption1.setBackgroundResource(R.drawable.page_size_option_background)
        binding.marginOption2.setBackgroundResource(R.drawable.page_size_option_background)
        binding.marginOption3.setBackgroundResource(R.drawable.page_size_option_background)


        // Highlight the selected option
        linearLayout.setBackgroundResource(R.drawable.page_size_option_selected_background)

        // Reapplies 8dp padding to all three margin rows after the background swap, for the same
        // reason as in highlightPageSizeOption.
        applyDefaultPadding(binding.marginOption1)
        applyDefaultPadding(binding.marginOption2)
        applyDefaultPadding(binding.marginOption3)


    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content before anything else, because every later
        // step and every helper method reaches views through it.
        binding = ImageToPdfBinding.inflate(layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)
        // Initialize ViewModel
        imageToPdfViewModel = ViewModelProvider(this).get(ImageToPdfViewModel::class)

        // Light status bar icons are requested on every version; the light navigation bar flag is
        // added only from O_MR1 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            view.systemUiVisibility =
                (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        } else {
            view.systemUiVisibility =
                (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        // SURFACE_1 is the elevation-tinted surface colour; it is applied to the toolbar, status
        // bar and navigation bar so that all three show the same colour.
        val surfaceColor = SurfaceColors.SURFACE_1.getColor(this)
        binding.toolbar.setBackgroundColor(surfaceColor)
        window.statusBarColor = surfaceColor
        window.navigationBarColor = surfaceColor

        val nativeBannerSmall = findViewById<NativeBannerSmall>(R.id.native_ad)

        nativeBannerSmall.b(this)

        // add_image and convert_to_pdf are handled by ActionDispatcher.onMenuItemClick.
        binding.toolbar.setOnMenuItemClickListener(ActionDispatcher(0, this))

        // Hides the pdf-to-image and bookmark actions in the toolbar menu; the also block ignores
        // its item and only hides the second entry.
        binding.toolbar.getMenu().findItem(R.id.action_pdf_to_image).setVisible(false)
            .also { item: MenuItem ->
                binding.toolbar.getMenu()
                    .findItem(R.id.action_addbookmarks).setVisible(false)
            }

        // Initialize the adapter
        imageAdapter = ImagePageAdapter(this, imageUris, this)
        // Pages are laid out in one horizontal row, in list order, not reversed.
        binding.imageRecyclerView.adapter = imageAdapter
        binding.imageRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

// Set animator after adapter initialization
        binding.imageRecyclerView.itemAnimator?.moveDuration = 250L

        //set on click listeners
        binding.marginOption1.setOnClickListener(MarginOptionClickListener(this, 1))
        binding.marginOption2.setOnClickListener(OrientationClickListener(this, 0))
        binding.marginOption3.setOnClickListener(MarginOptionClickListener(this, 2))
        binding.pageSizeOption1.setOnClickListener(OrientationClickListener(this, 1))
        binding.pageSizeOption2.setOnClickListener(MarginOptionClickListener(this, 3))

        // Preselects index 1 of orientationSpinner before its selection listener is assigned
        // further down.
        binding.orientationSpinner.setSelection(1)

        // Observe view model updates
        imageToPdfViewModel.orientationLive.observe(this, Observer { PageSettingCallback(this, 1).invoke(it) })
        // Each observer is tied to this activity's lifecycle, so its callback runs only while the
        // activity is at least STARTED and is removed on destroy; each emission builds a new
        // callback object.
        imageToPdfViewModel.resultLive.observe(this, Observer { ActivityUpdateHandler(4, this).invoke(it) })
        imageToPdfViewModel.marginLive.observe(this, Observer { PageSettingCallback(this, 0).invoke(it) })
        binding.orientationSpinner.onItemSelectedListener = PageSizeSelectListener(this)

        binding.pageSizeRow.setOnClickListener(MarginOptionClickListener(this, 0))

        binding.pageSizeRow.visibility = View.VISIBLE
        binding.bannerContainer.visibility = View.GONE

    }
}
