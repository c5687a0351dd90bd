/*
 * Lets the user crop a signature bitmap that comes from shared AppState, with button clicks
 * handled by listener classes that get this activity and an integer code. onCreate binds the
 * layout, wires the buttons, and either finishes at once when no usable bitmap exists or loads the
 * bitmap into the crop view. A centered default rectangle is placed only after the image is set.
 * Pressing back does not leave directly but opens a confirmation dialog.
 */
package com.solmerel.signature.Activities.ScanSign

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ImageContainerBinding
import com.solmerel.signature.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.listeners.BaseSignatureActivity
import app.signature.async.CropActivityClickListener
import app.signature.async.CropConfirmClickListener
import app.dialogs.DialogButtonListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppState

class CropSignatureActivity : BaseSignatureActivity() {

    lateinit var binding: ImageContainerBinding
    companion object {
        const val DEFAULT_FLAG = 0

        // Places a centered crop rectangle over the bitmap
        @JvmStatic
        fun setDefaultCropPoints(heroCropActivity: CropSignatureActivity, bitmap: Bitmap) {
            val dws = bitmap.width
            val dhs = bitmap.height

            val centerX = dws / 2
            val centerY = dhs / 2
            var width = dws / 3.2f
            var height = dhs / 7.1f
            // toInt truncates the float half-sizes, and the corners are listed clockwise from
            // top-left in the order passed to setCropPoints.
            var tl = Point(centerX - width.toInt(), centerY - height.toInt())
            var tr = Point(centerX + width.toInt(), centerY - height.toInt())
            var br = Point(centerX + width.toInt(), centerY + height.toInt())
            var bl = Point(centerX - width.toInt(), centerY + height.toInt())
            var points = arrayOf(tl, tr, br, bl)
            heroCropActivity.binding.cropView.setCropPoints(points)
        }
    }
    var imageUri: Uri? = null
    lateinit var bitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_crop_signature
        )


        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        //set intent data to uri variable

        imageUri = intent.data

        //dark status bar icons

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        binding.leftImage.setOnClickListener(CropActivityClickListener(this, 1))

        val density = resources.displayMetrics.density
        binding.bottomImage.setOnClickListener(CropConfirmClickListener(this, 0))

        binding.rightImage.setOnClickListener(CropActivityClickListener(this,2))

        // finish does not end onCreate, so everything needing the bitmap sits in the else branch,
        // leaving the lateinit bitmap unset on this path.
        if (AppState.bitmap == null || AppState.bitmap!!.isRecycled) {
            finish()
        } else {
            bitmap = AppState.bitmap!!
            // The default points are set after setImageToCrop inside the same coroutine, so the
            // rectangle is applied to the loaded image.
            CoroutineScope(Dispatchers.Main).launch {
                binding.cropView.setImageToCrop(bitmap)
                setDefaultCropPoints(this@CropSignatureActivity, bitmap)
            }
            val crop_btn = findViewById<ImageView>(R.id.crop_btn)
            crop_btn.setOnClickListener(CropConfirmClickListener(this, 1))

            // This replaces the code-2 listener set earlier, so with a valid bitmap the right
            // image reports code 3.
            binding.rightImage .setOnClickListener(CropActivityClickListener(this, 3))
        }
    }

    override fun onBackPressed() {
        val dialog = Dialog(this, R.style.TransparentDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by touching outside or pressing back, so only its two
        // buttons close it.
        dialog.setCancelable(false)
        dialog.show()

        val dialog_dismiss_btn = dialog.findViewById<TextView>(R.id.dialog_cancel_btn)
        val dialog_close_btn = dialog.findViewById<TextView>(R.id.dialog_close_btn)
        dialog_close_btn.setOnClickListener(CropActivityClickListener(this, 0))

        dialog_dismiss_btn.setOnClickListener(DialogButtonListener(dialog, 10))
    }
}
