/*
 * Shows saved signature images in a horizontal bottom sheet whose first slot is an add card. The
 * host context must implement `PageRenderListener`, which `onAttach` casts it to. `onCreateDialog`
 * walks the signatures directory recursively, puts a placeholder at index 0 and gives the paths to
 * the adapter. When a result with request code 10 and `RESULT_OK` comes back, the shared
 * `AppState.bitmap` goes to the host as a `BitmapSignature` and the sheet closes. `onCreateDialog`
 * sets `behavior`, which `onStart` later uses to expand the sheet.
 */
package app.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionClickListener
import app.click.ClickDispatcher
import app.dialogs.DispatchingClickListener
import state.AppState
import app.annotation.AnnotationType
import com.bumptech.glide.Glide
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class SignatureSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in `onAttach`; reading it before attachment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var onSignatureSelection: PageRenderListener
    /**
     * Assigned in `onCreateDialog`; `onStart` depends on the dialog having been created first.
     */
    lateinit var behavior: BottomSheetBehavior<View>
    val signatureRequestCode = 10
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signatureRequestCode && resultCode == Activity.RESULT_OK) {
            onSignatureSelection.onPageRendered(AppState.bitmap, AnnotationType.BitmapSignature)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onSignatureSelection = context as PageRenderListener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView: View = View.inflate(context, R.layout.bottom_sheet_signature, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rvParentFile)
        val noDataTv = contentView.findViewById<TextView>(R.id.noDoc)
        val cancel = contentView.findViewById<ImageView>(R.id.btnClose)
        cancel.setOnClickListener(ActionClickListener(4,this))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialog.setContentView(contentView)

        // After `setContentView` the content's parent is the sheet container, and
        // `BottomSheetBehavior.from` needs that view; calling it before `setContentView` would
        // fail.
        val parent = contentView.parent as View
        behavior = BottomSheetBehavior.from(parent)
        // A null signatures path throws `NullPointerException` at the `!!` below.
        var dirPath = MyApplication.getSignaturesPath()

        val createdDir = File(dirPath!!)
        val list = ArrayList<String>()
        // If the directory is missing, the list stays empty, no placeholder is added and the
        // adapter shows no items.
        if (createdDir.exists() && createdDir.isDirectory) {
            // `listFiles` returns null on an I/O error; the list then holds only the placeholder.
            val children = createdDir.listFiles()
            if (children != null) {
                // Iterate through child files and subdirectories
                for (child in children) {
                    val path = child.absolutePath
                    if (child.isFile) {
                        // Child is a regular file
                        list.add(path)
                    } else {
                        // Child is a subdirectory, recursively collect file paths
                        val result = collectFilePaths(path)
                        // Empty subdirectories add nothing; only regular files end up in the list.
                        if (result.size > 0) list.addAll(result)
                    }
                }
                val immutableList = list.toList()
                list.clear()
                list.addAll(immutableList)
            }
            // Position 0 is always drawn as the add card, so this entry is never loaded as an
            // image. Example: a.png and b.png give ["Empty", a.png, b.png], that is the add card
            // plus two thumbnails.
            list.add(0, "Empty")
        }
        recyclerView.adapter = SignatureAdapter(list,onSignatureSelection)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return view
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet at full height instead of its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    inner class SignatureAdapter(val imagePaths: ArrayList<String>, val listener: PageRenderListener) :
      RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val VIEW_TYPE_ADD = 1
        val VIEW_TYPE_ITEM = 2

        inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = itemView.findViewById(R.id.imageView)
        }

        inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addCard: RelativeLayout = itemView.findViewById(R.id.addCard)
        }

        /**
         * The view type depends only on position, not on the entry's content.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
        }

        override fun getItemCount(): Int {
            return imagePaths.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == VIEW_TYPE_ADD) {
                val addHolder = holder as AddViewHolder
                addHolder.addCard.setOnClickListener(ClickDispatcher(5, this, this@SignatureSheetFragment))
            } else {
                val itemHolder = holder as ImageViewHolder
                val imagePath = imagePaths[position]
                itemHolder.imageView.let {
                    val context = this@SignatureSheetFragment.context
                    if (context != null) {
                        val appContext = context.applicationContext
                        if (appContext != null) {
                            // A copy at 0.2 size is loaded as a quick preview until the full image
                            // is ready. Using the application context ties these loads to the app,
                            // not to the fragment's lifecycle.
                            val thumbnailRequest = Glide.with(appContext).asDrawable().sizeMultiplier(0.2f)
                            Glide.with(appContext).load(imagePath).thumbnail(thumbnailRequest).into(it)
                        }
                    }
                    // The tag records which file the view shows, and the same path goes to the
                    // click listener.
                    it.tag = imagePath
                    it.setOnClickListener(DispatchingClickListener(2,imagePath, this, this@SignatureSheetFragment))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_ADD) {
                // Inflating with the parent and `attachToRoot` false applies the RecyclerView's
                // layout params without adding the view twice.
                val view = LayoutInflater.from(this@SignatureSheetFragment.context).inflate(R.layout.item_add_card, parent, false)
                AddViewHolder(view)
            } else {
                val view = LayoutInflater.from(this@SignatureSheetFragment.context).inflate(R.layout.item_image, parent, false)
                ImageViewHolder(view)
            }
        }
    }


    companion object {
        /**
         * Walks depth-first and returns only regular files, in `listFiles` order, which is
         * unsorted. A missing path or a plain file returns an empty list. Recursion depth equals
         * the nesting depth of the directories.
         */
        fun collectFilePaths(path: String): ArrayList<String> {
            val fileOrDirectory = File(path)
            val paths = ArrayList<String>()
            if (fileOrDirectory.exists() && fileOrDirectory.isDirectory) {
                fileOrDirectory.listFiles()?.forEach { child ->
                    val childPath = child.absolutePath
                    if (child.isFile) {
                        // Child is a regular file
                        paths.add(childPath)
                    } else {
                        // Child is a subdirectory, recursively collect file paths
                        val subDirectoryPaths = collectFilePaths(childPath)
                        if (subDirectoryPaths.size > 0) paths.addAll(subDirectoryPaths)
                    }
                }
            }
            return paths
        }
    }
}
