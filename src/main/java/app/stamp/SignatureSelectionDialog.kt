/*
 * Bottom-sheet picker that shows signature images stored under the app's external files directory
 * in a horizontal list, followed by a trailing add entry. The host context must implement
 * SignatureSelectionListener. onAttach captures it and hands it to the adapter. When a result with
 * request code 10 comes back OK, the host also receives AppState.bitmap and the dialog closes.
 * onCreateDialog builds the content and keeps the sheet behavior, which onStart then uses to
 * expand the sheet.
 */
package app.stamp

import com.solmerel.signature.R

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import state.AppState
import app.conversion.ClickDispatcher
import app.dialogs.SliderChangeListener
import app.signature.SignatureSelectionListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class SignatureSelectionDialog : BottomSheetDialogFragment() {

    lateinit var onSignatureSelection: SignatureSelectionListener
    private lateinit var behavior: BottomSheetBehavior<View>
    /**
     * onActivityResult acts only on results that carry this code.
     */
    private val requestCode = 10

    override fun onActivityResult(resultRequestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(resultRequestCode, resultCode, data)
        // Both the code and RESULT_OK must match; a cancelled or foreign result leaves the dialog
        // open.
        if ((requestCode == resultRequestCode) and (resultCode == Activity.RESULT_OK)) {
            // The chosen bitmap is read from shared AppState; the Intent data is not consulted.
            val bitmap = AppState.bitmap
            onSignatureSelection.onSignatureSelected(bitmap)
            this.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener. It is set here,
        // before onCreateDialog passes it to the adapter.
        onSignatureSelection = context as SignatureSelectionListener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Inside apply, this is the BottomSheetDialog, so the fragment is aliased for its
            // context and fields.
            val fragment = this@SignatureSelectionDialog
            val view = View.inflate(fragment.context, R.layout.bottom_sheet_modal, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvImages)
            val noOptionTitle = view.findViewById<TextView>(R.id.noOptionTitle)
            view.findViewById<ImageView>(R.id.cancelBtn)
                .setOnClickListener(ClickDispatcher(19, fragment))
            // An empty listener makes the title consume taps without doing anything.
            noOptionTitle.setOnClickListener {}
            recyclerView.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
            setContentView(view)
            // The view gets its parent only after setContentView, so the behavior is taken here;
            // onStart depends on it being set.
            fragment.behavior = BottomSheetBehavior.from(view.parent as View)

            val rootDirectory = AppState.signatureDir
            val dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()

            // Stays null when the fragment has no context or getExternalFilesDir returns null;
            // then no adapter is set and the list shows nothing.
            val imageFiles: ArrayList<String>? = fragment.context?.getExternalFilesDir(rootDirectory)?.let { dir ->
                dir.absolutePath.listImageFiles().apply {
                    // For a missing directory the list stays empty and no Empty entry is appended,
                    // so even the add entry is absent.
                    if (dir.exists() && dir.isDirectory) {
                        // sorted returns a new list, which is copied back into the same ArrayList
                        // because apply yields the receiver. For example, /d/b.png and /d/a.png
                        // become /d/a.png, /d/b.png, Empty.
                        val sorted = this.sorted()
                        clear()
                        addAll(sorted)
                        add("Empty")
                    }
                }
            }

            // Every path except the trailing Empty is shown as an image.
            val adapter = imageFiles?.let { SignatureAdapter(it, onSignatureSelection) }
            recyclerView.adapter = adapter
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = view

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    inner class SignatureAdapter(private val items: ArrayList<String>, val listener: SignatureSelectionListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val addViewType = 1
        private val imageViewType = 2

        override fun getItemCount(): Int = items.size
        override fun getItemViewType(position: Int): Int =
            when (position) {
                // The last position always gets the add type, whatever its text. With 3 items,
                // position 2 is the add entry and positions 0 and 1 are images.
                items.size - 1 -> addViewType // this is a static view
                else -> imageViewType
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val fragment = this@SignatureSelectionDialog
            when (getItemViewType(position)) {
                // The add entry's container gets a DispatchingClickListener with code 13, this
                // adapter and the fragment.
                addViewType -> (holder as AddViewHolder).container.setOnClickListener(DispatchingClickListener(13, this, fragment))
                else -> holder.run {
                    // Casts the holder so imageView is reachable; a holder of another type would
                    // throw ClassCastException.
                    this@run as ImageViewHolder
                    val fileUrl = items[position]
                    val context = fragment.context
                    // Skipped when the fragment has no context, so no image load is started for
                    // this bind.
                    context?.let {
                        // A reduced request at a 0.2 size multiplier is passed as the thumbnail
                        // for the full load into imageView.
                        val thumbnail = Glide.with(it).`as`(Drawable::class.java).sizeMultiplier(0.2f)
                        Glide.with(it).load(fileUrl).thumbnail(thumbnail).into(imageView)
                    }
                    // The path is stored as the view's tag and is also passed to the click
                    // listener.
                    imageView.tag = fileUrl
                    // An image click goes to a SliderChangeListener built with code 9, the file
                    // path, this adapter and the fragment.
                    imageView.setOnClickListener(SliderChangeListener(9, fileUrl, this@SignatureAdapter, fragment))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val fragment = this@SignatureSelectionDialog
            // The add type inflates the add-entry layout; every other type gets the image item
            // layout.
            if (viewType == addViewType) return AddViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.signature_list_add_case, parent, false))
            return ImageViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.signature_list_item, parent, false))
        }

        private inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.ivImage)
        }


        private inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container: RelativeLayout = itemView.findViewById(R.id.addFlavorLayout)
        }
    }

    companion object {
        /**
         * Depth-first walk that adds the absolute path of each regular file, whatever its
         * extension, and descends into subdirectories. It returns an empty list for a missing path
         * or a non-directory, and a null listFiles result adds nothing.
         */
        private fun String.listImageFiles(): ArrayList<String> = ArrayList<String>().apply {
            val file = File(this@listImageFiles)
            if (file.exists() && file.isDirectory) {
                val list = file.listFiles()
                if (list != null) {
                    for (i in list) {
                        val path = i.absolutePath
                        if (i.isFile) this.add(path)
                        else {
                            val nested = path.listImageFiles()
                            // Nested results are appended in listFiles order; sorting happens only
                            // later, in onCreateDialog.
                            if (nested.size > 0) this.addAll(nested)
                        }
                    }
                }
            }
        }
    }
}
