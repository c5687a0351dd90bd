/*
 * Shows an expanded bottom sheet with a horizontal row of stamp images for the user to pick from.
 * onCreateDialog builds the content itself: the files saved in the app's signature folder, in path
 * order, followed by eleven built-in drawables, all passed to StampAdapter. StampAdapter turns the
 * last cell into an add-stamp tile. The host context must implement SignatureSelectionListener. It
 * is cast in onAttach and used by the adapter, and also when an activity result with request code
 * 10 and RESULT_OK hands back AppState.bitmap. behavior is set in onCreateDialog and read in
 * onStart, which runs later.
 */
package app.stamp

import com.solmerel.signature.R

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import state.AppState
import app.conversion.ClickDispatcher
import app.dialogs.SelectionClickListener
import app.signature.SignatureSelectionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StampPickerSheet : BottomSheetDialogFragment() {

    lateinit var onSignatureSelection: SignatureSelectionListener

    val requestCode = 10

    /**
     * Only a result for this sheet's own request code with RESULT_OK is handled. The picked bitmap
     * comes from AppState.bitmap rather than from data, and then the sheet closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val bitmap = AppState.bitmap
            onSignatureSelection.onSignatureSelected(bitmap)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onSignatureSelection = context as SignatureSelectionListener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Inflated without a parent and set as the dialog content, so its parent becomes the
        // bottom sheet container that BottomSheetBehavior.from needs.
        val view = View.inflate(context, R.layout.sheet_recents, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.sheet_recents_recycler)
        val resetButton = view.findViewById<TextView>(R.id.sheet_recents_reset)
        val closeButton = view.findViewById<ImageView>(R.id._cancelbutton_Path)
        closeButton.setOnClickListener(ClickDispatcher(20, this))

        resetButton.setOnClickListener { }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialog.setContentView(view)

        val parent = view.parent as View
        behavior = BottomSheetBehavior.from(parent)

        val signatureFolderPath = AppState.signatureFolder
        // Both !! throw if external storage gives no directory or the folder can't be listed. In
        // that case the dialog isn't built.
        val outputFile = requireContext().getExternalFilesDir(signatureFolderPath)
        val files = outputFile!!.listFiles()!!
        files.sorted()
        val bitmaps = ArrayList<Bitmap>()
        // Files are ordered by comparing their path strings, so for example a.png comes before
        // b.png, and img10.png comes before img2.png.
        for (f in files.sorted()) {
            bitmaps.add(BitmapFactory.decodeFile(f.path))
        }

        val context = getContext()
        val predefinedSignatureList = intArrayOf(
            R.drawable.new_stamp7,
            R.drawable.new_stamp12,
            R.drawable.new_stamp13,
            R.drawable.new_stamp14,
            R.drawable.new_stamp17,
            R.drawable.new_stamp19,
            R.drawable.new_stamp16,
            R.drawable.new_stamp18,
            R.drawable.new_stamp20,
            R.drawable.ic_splash_screen,
            R.drawable.ic_surface_logo
        )
        // Each resource must be a BitmapDrawable, because any other drawable type fails the cast.
        val fetched = ArrayList<Bitmap>()
        for (integer in predefinedSignatureList) {
            val drawable = context!!.getDrawable(integer) as BitmapDrawable?
            fetched.add(drawable!!.bitmap)
        }

        // The built-ins go after the saved files, so the list is never empty and its last entry is
        // always a built-in.
        bitmaps.addAll(fetched)
        recyclerView.adapter = StampAdapter(bitmaps, onSignatureSelection)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's view is still null while this runs, so nothing replaces the content set
        // in onCreateDialog.
        return view
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully instead of at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    lateinit var behavior: BottomSheetBehavior<View>

    inner class StampAdapter(
        val bitmaps: ArrayList<Bitmap>,
        val listener: SignatureSelectionListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Only position bitmaps.size - 1 uses addViewType. With 3 saved files there are 14 items:
        // positions 0 to 12 show stamps and position 13 shows the add tile, so the bitmap stored
        // at 13 is not drawn.
        val addViewType = 1
        val stampViewType = 2

        override fun getItemCount(): Int {
            return bitmaps.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == bitmaps.size - 1) addViewType else stampViewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == addViewType) {
                (holder as AddViewHolder).addText.text = "+ Add Stamp"
                holder.addButtonLayout.setOnClickListener(app.click.ClickDispatcher(23, this, this@StampPickerSheet))
            } else {
                val stampViewHolder = holder as StampViewHolder
                val bitmap = bitmaps[position]
                // This is the fragment's context. Glide is skipped when the fragment is detached,
                // but the click wiring below still runs.
                val context = context
                val thumbnail = stampViewHolder.thumbnail
                if (context != null) {
                    // A thumbnail request at 0.2 of the target size is shown first while the full
                    // bitmap loads.
                    val thumbnailRequest: com.bumptech.glide.RequestBuilder<Drawable> =
                        com.bumptech.glide.Glide.with(context)
                            .`as`(Drawable::class.java).sizeMultiplier(0.2f) as com.bumptech.glide.RequestBuilder<Drawable>
                    com.bumptech.glide.Glide.with(context)
                        .load(bitmap)
                        .thumbnail(thumbnailRequest).into(thumbnail)
                }
                // The bitmap is kept as the view's tag and is also given to the click listener,
                // together with the adapter and the sheet.
                thumbnail.tag = bitmap
                thumbnail.setOnClickListener(SelectionClickListener(7, bitmap, this, this@StampPickerSheet))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == addViewType) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.default_stamp_grid_item, parent, false)
                return AddViewHolder(view)
            } else {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.ma_rectangular_icon_button, parent, false)
                return StampViewHolder(view)
            }
        }

        inner class StampViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val thumbnail: ImageView = v.findViewById(R.id.imageViewLogo)
        }

        inner class AddViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val addButtonLayout: RelativeLayout = v.findViewById(R.id._rlround)
            val addText: TextView = v.findViewById(R.id._addbtntxt)
        }
    }
}
