/*
 * Shows the bitmap held in AppState.sharedBitmap in a CropImageView, where the user can rotate it,
 * reset the selection to the full image, crop it, and confirm. onCreate loads the native OpenCV
 * library once per process, wraps a copy of the shared bitmap in an EditState, builds a horizontal
 * filter strip, and asks Glide to deliver the image to a target holding this activity. Rotate,
 * crop and Done all write their result back into AppState.sharedBitmap, so that shared field is
 * how the edited image leaves this screen. Done returns only a result code.
 */
package com.solmerel.signature.Activities

import app.callbacks2.ImageLoadTarget as PreviewLoadTarget
import com.solmerel.signature.R
import app.ui.binding.ProgressListBinding as ActivityCropLayoutBinding
import app.ui.binding.BrightnessDialogBaseBinding
import app.dialogs.FilterAdapter
import app.editor.EditState
import app.editor.FilterItem
import app.editor.FilterViewModel
import imaging.BitmapFilters
import app.ui.listeners.CropDocumentClickListener
import app.ui.listeners.EditorClickListener
import app.ui.listeners.ImageLoadTarget
import state.AppState
import app.util.AppHelpers
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import fonts.IntCallback
import graphics.MatrixUtils
import me.pqpo.smartcropperlib.view.CropImageView

class CropDocument_Activity : Base_Activity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, IntCallback {

    lateinit var binding: ActivityCropLayoutBinding

    /**
     * onCreate fills these from the binding in shifted order: cardFirst from secondCard,
     * cardSecond from thirdCard, and cardThird from firstCard.
     */
    private lateinit var cardFirst: MaterialCardView
    private lateinit var cardSecond: MaterialCardView
    private lateinit var cardThird: MaterialCardView

    lateinit var cropImageView: CropImageView
    lateinit var bottomSheet: BottomSheetDialog

    private val sourceLoader = FilterViewModel()

    private var filters: ArrayList<FilterItem>? = null

    private var adapter: FilterAdapter? = null

    /**
     * onIndexChanged removes this instance from cropConfigs; remove does nothing when it is
     * absent.
     */
    private val cropConfig = AppHelpers(24, false)
    private val cropConfigs = ArrayList<AppHelpers>()

    /**
     * Only the rotate branch sets this private field, so the seek bar does nothing until the image
     * has been rotated once.
     */
    private var currentBitmap: Bitmap? = null
    @JvmField var originalBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null

    private var inputUri: Uri? = null
    @JvmField var imageEditor: EditState? = null

    @JvmField var scale = 1f
    @JvmField var baseScale = 1f
    @JvmField var maxScale = 1f

    @JvmField var pendingTask: BrightnessDialogBaseBinding? = null
    // Value of the dialog slider being moved (read and written by the slider listener).
    var progressValue: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the layout inflates to a different binding class.
        binding = androidx.databinding.DataBindingUtil.setContentView<androidx.databinding.ViewDataBinding>(this, R.layout.activity_crop_layout) as ActivityCropLayoutBinding
        bottomSheet = BottomSheetDialog(this, R.style.BottomSheetCustom)

        inputUri = intent.data

        cardFirst = binding.secondCard
        cardSecond = binding.thirdCard
        cardThird = binding.firstCard


        // Two cards share EditorClickListener and differ only in the index passed to it.
        cardFirst.setOnClickListener(EditorClickListener(this, 0))
        cardSecond.setOnClickListener(CropDocumentClickListener(this, 0))
        cardThird.setOnClickListener(EditorClickListener(this, 1))



        filters = ArrayList()
        filters = sourceLoader.getFilters()
        val displayImageFilter = findViewById<ImageView>(R.id.displayImageFilter)
        val cropSeekbar = findViewById<SeekBar>(R.id.cropSeekbar)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        val imgCrop = findViewById<ImageView>(R.id.imgCrop)
        val doneBtn = findViewById<ImageView>(R.id.doneBtn)
        cropImageView = findViewById(R.id.cropImageView)
        val fullImg = findViewById<MaterialCardView>(R.id.fullImgCard)
        val rotateImg = findViewById<LinearLayout>(R.id.rotateImg)
        val cropImg = findViewById<LinearLayout>(R.id.cropImg)
        // All six views share this activity as listener, and onClick tells them apart by view id.
        listOf(imgBack, imgCrop, doneBtn, fullImg, rotateImg, cropImg).forEach { it.setOnClickListener(this) }


        // The companion flag lives for the whole process, so later instances skip loadLibrary.
        if (!openCvLoaded) {
            System.loadLibrary("opencv_java4")
            openCvLoaded = true
        }

        // When no bitmap is shared, nothing is loaded and no filter adapter is created, so the
        // screen stays empty.
        val extractedBitmap = AppState.sharedBitmap
        if (extractedBitmap != null) {

            val bitmapCopy = Bitmap.createBitmap(extractedBitmap)

            imageEditor = EditState(bitmapCopy, extractedBitmap, inputUri)
            previewBitmap = extractedBitmap

            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.setHasFixedSize(true)

            if (openCvLoaded) {
                adapter = FilterAdapter(this, filters, this, previewBitmap)
                binding.recyclerView.adapter = adapter
            }
            val requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap().load(AppState.sharedBitmap)
            requestBuilder.into(ImageLoadTarget(this) as com.bumptech.glide.request.target.Target<Bitmap>)

        }



        cropSeekbar.setOnSeekBarChangeListener(this)




    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack ->
                onBackPressed()

            R.id.rotateImg -> {
                // The rotated copy is built from the old bitmap before the old one is recycled,
                // because createBitmap reads its pixels. A 1000x600 image becomes 600x1000.
                val bitmap = AppState.sharedBitmap
                val matrix = MatrixUtils.rotationMatrix(90f)
                val newBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                AppState.sharedBitmap!!.recycle()
                System.gc()
                AppState.sharedBitmap = newBitmap
                currentBitmap = newBitmap
                cropImageView.setImageToCrop(AppState.sharedBitmap)

                // The Glide callback sets the image again when the load completes. The
                // setFullImgCrop call below runs right away, before that callback.
                val requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap().load(AppState.sharedBitmap)
                requestBuilder.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        cropImageView.setImageToCrop(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                cropImageView.setFullImgCrop()
                Log.e("CropDocument_Activity", "onClick: Rotate")
            }

            R.id.fullImgCard -> {
                cropImageView.setFullImgCrop()
            }

            R.id.cropImg -> {
                // When canRightCrop is false, this branch does nothing and gives no message.
                if (cropImageView.canRightCrop()) {
                    AppState.sharedBitmap = cropImageView.crop()
                }
            }

            R.id.doneBtn -> {

                // A crop that returns null ends the activity with RESULT_CANCELED. Otherwise the
                // bitmap stays in AppState for the caller.
                if (cropImageView.canRightCrop()) {
                    AppState.sharedBitmap = cropImageView.crop()
                    if (AppState.sharedBitmap != null) {
                        val data = intent
                        // setIntent changes only this activity's own intent. setResult gets no
                        // Intent, so the caller receives just the code.
                        data.setData(inputUri)
                        setIntent(data)
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                } else {
                    // A failed Done shows a toast and resets the selection to the full image.
                    Toast.makeText(this, R.string.cannot_crop, Toast.LENGTH_SHORT).show()
                    cropImageView.setFullImgCrop()
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Work happens only when the thumb is released, not on every progress change. A progress of 50
     * passes 0.5 to scaleBitmap, and a non-null result is loaded through Glide into a
     * PreviewLoadTarget with index 1.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            R.id.cropSeekbar -> {
                val brightnessValue = seekBar.progress.toFloat()
                if (currentBitmap != null && currentBitmap!!.width > 0 && currentBitmap!!.height > 0) {
                    val brightenedBitmap = BitmapFilters.scaleBitmap(currentBitmap, (brightnessValue / 100f))
                    if (brightenedBitmap != null) {
                        val requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap().load(brightenedBitmap)
                        requestBuilder.into(PreviewLoadTarget(this, 1))
                    }
                }
            }
        }

    }

    /**
     * Called through IntCallback with the chosen filter position. An index outside filters throws
     * IndexOutOfBoundsException. The method then disables the whole container tree and shows the
     * progress bar.
     */
    override fun onIndexChanged(index: Int) {
        val sharedText = AppState.sharedText
        val filterItemObj = filters!![index]
        cropConfigs.remove(cropConfig)
        disableRecursively(binding.container)
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Selection follows argument order: the first card gets the primary colour and the other two
     * get nav_color.
     */
    fun highlightCard(
        one: CardView,
        two: CardView,
        three: CardView
    ) {
        one.setCardBackgroundColor(resources.getColor(R.color.colorPrimary))
        two.setCardBackgroundColor(resources.getColor(R.color.nav_color))
        three.setCardBackgroundColor(resources.getColor(R.color.nav_color))
    }

    /**
     * Same pattern for labels: the first turns colorPrimary and the other two turn colorBlack.
     */
    fun highlightText(one: TextView, two: TextView, three: TextView) {
        one.setTextColor(resources.getColor(R.color.colorPrimary))
        two.setTextColor(resources.getColor(R.color.colorBlack))
        three.setTextColor(resources.getColor(R.color.colorBlack))
    }


    companion object {

        @JvmField
        var openCvLoaded = false

        /**
         * Depth-first: it disables the group itself and then each child in index order, so
         * recursion depth matches the depth of the view tree.
         */
        @JvmStatic
        fun disableRecursively(view: View) {
            view.isEnabled = false
            if (view is ViewGroup) {
                var i = 0
                while (i < view.childCount) {
                    val child = view.getChildAt(i)
                    disableRecursively(child)
                    i++
                }
            }
        }
    }
}
