/*
 * Shows file paths as a list or grid in a RecyclerView, with a name search, a delete dialog and a
 * rename dialog. The constructor copies the given paths into two lists. `files` (also reached as
 * dataSet) holds the rows on screen and is what NameFilter replaces. allDataSet keeps every path,
 * so each search starts from the full set. The companion flag isPdfMode, set by each constructor,
 * picks both the layout onCreateViewHolder inflates and the ids FileViewHolder looks up, so an
 * adapter must exist before its holders do.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solmerel.signature.Activities.DocumentsPerView_Activity
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.i2hammad.admanagekit.admob.NativeBannerSmall

import app.pool.ReaderHelpers
import app.listeners2.Logger2
import fonts.ErrorCallback
import view.pager.ResultHelpers

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

/**
 * dataSet and allDataSet start with the same paths and differ only after NameFilter publishes a
 * narrower list.
 */
class FileListAdapter2(
    @JvmField
    val context: Context,
    dataSet: ArrayList<String>,
    isGridView: Boolean,
    pdfMode: Boolean,
    callback: ErrorCallback,
    isLastPath: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * isGrid picks the grid or the list layout in onCreateViewHolder and never changes for the
     * adapter's life.
     */
    private val isGrid: Boolean = isGridView
    /**
     * lastPathSeg keeps the same value that isCompact exposes.
     */
    private val lastPathSeg = isLastPath
    /** Stamp lists (isLastPath): the file sheet also offers "add to right panel". */
    @JvmField
    val isCompact: Boolean = isLastPath
    private val noOfItemsPerRow = 5

    /**
     * Rows are bound from this list. NameFilter.publishResults swaps in a new list object, so a
     * reference taken earlier may stop being the one shown.
     */
    @JvmField
    var files: ArrayList<String?> = ArrayList()
    /**
     * dataSet is only another name for files: reads and writes go straight to that field. Inside
     * init, the constructor parameter of the same name shadows it, so the property must be reached
     * as this.dataSet.
     */
    var dataSet: ArrayList<String?>
        get() = files
        set(value) {
            files = value
        }
    /**
     * Every search starts from this unfiltered list. showDeleteDialog also removes a deleted path
     * from it, so an empty search later does not bring the file back.
     */
    val allDataSet: ArrayList<String> = ArrayList()
    @JvmField
    val selectedFiles: HashSet<String> = HashSet()
    @JvmField
    var isSelectionMode: Boolean = false
    @JvmField
    val callback: ErrorCallback

    /**
     * Both lists get the same paths and are then reversed, so input [a, b, c] is shown as c, b, a.
     * A search with no text restores that reversed order.
     */
    init {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)

        this.allDataSet.addAll(dataSet)


        Collections.reverse(this.dataSet)
        Collections.reverse(this.allDataSet)

        this.callback = callback
        // isPdfMode lives in the companion object and is shared by every instance, so the adapter
        // built last sets the mode for the holders of all adapters.
        isPdfMode = pdfMode
    }


    /**
     * Each call returns a new NameFilter that reads allDataSet and writes dataSet of this adapter.
     */
    override fun getFilter(): Filter {
        return NameFilter()
    }

    /**
     * A row is bound one of two ways, chosen by isPdfMode. In the non-PDF mode, the image is
     * decoded from the path itself. In PDF mode, the icon follows the file type and a PDFView
     * renders the first page. Both ways then set the name and a long-click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AdViewHolder) {
            // The context is cast to Activity here, so this branch throws ClassCastException when
            // the adapter was given any other kind of context.
            holder.adView.b(context as Activity)
        }
        else {
            val listItems = arrayOf<String?>(

                context.getString(R.string.copy_to),

                context.getString(R.string.move_to),

                context.getString(R.string.crop),

                context.getString(R.string.convert_txt),

                context.getString(R.string.convert_docx)
            )


            // The options adapter is built but not attached to any view
            val adapter: ArrayAdapter<*> = ArrayAdapter<Any?>(
                context,
                android.R.layout.simple_spinner_item, listItems
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            if (!isPdfMode) {

                (holder as FileViewHolder).filePath!!.setText(
                    FileSizeFormatter.formatSize(
                        File(
                            dataSet.get(
                                position
                            )
                        )
                    )
                )

                // The item view is tagged with the path string here, while the PDF-mode branch
                // tags its views with the position instead.
                holder.itemView.setTag(dataSet.get(position))
                // decodeFile returns null for a file it cannot decode, which leaves the thumbnail
                // empty. Any exception thrown while setting the image is swallowed so the rest of
                // the row still binds.
                try {
                    val myBitmap =
                        BitmapFactory.decodeFile(dataSet.get(position))
                    (holder as FileViewHolder).ivThumbnail!!.setImageBitmap(
                        myBitmap
                    )
                } catch (ignored: Exception) {
                }

                val file = File(dataSet.get(position))

                // The item view, its container, card, thumbnail and size text all open the same
                // file, so a tap anywhere on the row reaches openDocument. Only this listener
                // turns a failure into a Toast; a null message shows as "null".
                holder.itemView.setOnClickListener(View.OnClickListener {

                    try {
                        openDocument(context, file)

                    }
                    catch (e: Exception){
                        Toast.makeText(context, "" + e.message, Toast.LENGTH_SHORT).show()
                    }
                })

                (holder as FileViewHolder).IVmenu.setOnClickListener(OnClickListener { view: View? ->
                    BottomSheetClickListener(position, 1, this, file).onClick(view!!)
                })
                (holder as FileViewHolder).itemContainer!!.setOnClickListener(OnClickListener { view: View? ->
                    openDocument(context, file)
                })
                (holder as FileViewHolder).linearcard.setOnClickListener(View.OnClickListener { view: View? ->
                    openDocument(
                        context,
                        file
                    )
                })
                (holder as FileViewHolder).ivThumbnail!!.setOnClickListener(OnClickListener { view: View? ->
                    openDocument(context, file)
                })
                (holder as FileViewHolder).filePath!!.setOnClickListener(OnClickListener { view: View? ->
                    openDocument(context, file)
                })
            } else {

                (holder as FileViewHolder).filePath!!.setText(
                    FileSizeFormatter.formatSize(
                        File(
                            dataSet.get(
                                position
                            )
                        )
                    )
                )
                // The type is picked in this order: text by its ".txt" extension, the others by a
                // substring of the whole name.
                if (File(dataSet.get(position)).name.endsWith(".txt")) {

                    // For text files, both the small type icon and the large thumbnail show the
                    // text icon, and the PDF preview is hidden.
                    holder.imgPdf!!.setImageDrawable(
                        context.resources.getDrawable(
                            com.solmerel.signature.R.drawable.text_icon_1
                        )
                    )
                    holder.ivThumbnail!!.visibility = View.VISIBLE
                    holder.previewPdfView!!.setVisibility(View.GONE)
                    holder.ivThumbnail!!.setImageDrawable(
                        context.getDrawable(
                            com.solmerel.signature.R.drawable.text_icon_1
                        )
                    )
                } else if (File(dataSet.get(position)).name.contains("docx")) {
                    holder.imgPdf!!.setImageDrawable(
                        context.resources.getDrawable(
                            com.solmerel.signature.R.drawable.ic_list_docx
                        )
                    )
                    holder.ivThumbnail!!.visibility = View.VISIBLE
                    holder.previewPdfView!!.visibility = View.GONE
                    holder.ivThumbnail!!.setImageDrawable(
                        context.getDrawable(
                            com.solmerel.signature.R.drawable.docx_ic_1
                        )
                    )
                } else if (File(dataSet.get(position)).name.contains("pptx")) {
                    holder.ivThumbnail!!.visibility = View.VISIBLE
                    holder.previewPdfView!!.visibility = View.GONE
                    holder.ivThumbnail!!.setImageDrawable(
                        context.getDrawable(
                            com.solmerel.signature.R.drawable.ppt_ic
                        )
                    )
                    holder.imgPdf!!.setImageDrawable(
                        context.resources.getDrawable(
                            com.solmerel.signature.R.drawable.ic_list_pptx
                        )
                    )
                } else if (File(dataSet.get(position)).name.contains("xlsx")) {
                    holder.ivThumbnail!!.visibility = View.VISIBLE
                    holder.previewPdfView!!.visibility = View.GONE
                    holder.ivThumbnail!!.setImageDrawable(
                        context.getDrawable(
                            com.solmerel.signature.R.drawable.excel_ic
                        )
                    )
                    holder.imgPdf!!.setImageDrawable(
                        context.resources.getDrawable(
                            com.solmerel.signature.R.drawable.excel_ic
                        )
                    )
                } else {
                    // A name that matched none of the tests above gets the generic list icon, and
                    // the PDFView preview is shown instead of the thumbnail.
                    holder.imgPdf!!.setImageDrawable(
                        context.resources.getDrawable(
                            com.solmerel.signature.R.drawable.ic_list_other
                        )
                    )
                    holder.ivThumbnail!!.visibility = View.GONE
                    holder.previewPdfView!!.visibility = View.VISIBLE
                }

                (holder as FileViewHolder).previewPdfView!!.setTag(position)
                // The preview and the container are tagged with the row position, not the path.
                holder.itemContainer!!.setTag(position)

                val path = File(dataSet.get(position))
                // The PDFView loads the file for every type, even when the preview is hidden.
                // defaultPage(0) with pages(0) limits it to the first page, and swiping is off so
                // the preview stays a still image.
                holder.previewPdfView!!.fromFile(path)
                    .defaultPage(0)
                    .pages(0)
                    .enableSwipe(false)
                    .fitPolicy(app.annotation.FitPolicy.BOTH)
                    .swipeHorizontal(false)
                    .enableAntialiasing(true)
                    .load()
                // The preview and the container open the path. The menu below passes 0 as the
                // second argument of BottomSheetClickListener, where the non-PDF branch passes 1.
                holder.previewPdfView!!.setOnClickListener(OnClickListener { view ->
                    openDocument(context, path)
                })
                holder.itemContainer!!.setOnClickListener(OnClickListener { v ->
                    openDocument(context, path)
                })
                (holder as FileViewHolder).IVmenu
                    .setOnClickListener(OnClickListener { view: View? ->
                        BottomSheetClickListener(position, 0, this, path).onClick(view!!)
                    })
            }


            // The name shown is the last path segment: "/x/y/report.pdf" shows as "report.pdf".
            val nameItem = File(dataSet.get(position)).name

            (holder as FileViewHolder).filename.setText(nameItem)

            // Logs the bound name with the fixed tag "TAG" for each row bound.
            Logger2.log(
                "onBindViewHolder: File Name",
                File(dataSet.get(position)).name, "TAG"
            )


            (holder as FileViewHolder).itemContainer!!.setOnLongClickListener(
                ItemLongClickListener(
                    this,
                    position,
                    holder
                )
            )
        }
    }

    /**
     * The count is the size of the list on screen, so after a search it shrinks to the number of
     * matches.
     */
    override fun getItemCount(): Int {
        val maxRows = (dataSet.size + noOfItemsPerRow - 1) / noOfItemsPerRow
        return dataSet.size
    }

    /**
     * Every position reports view type 1, which onCreateViewHolder maps to a file row.
     */
    override fun getItemViewType(pos: Int): Int {
        return 1
    }

    /**
     * The position is captured when the dialog opens. Touching outside and the back key are both
     * disabled, so only the two buttons close the dialog.
     */
    fun showDeleteDialog(position: Int) {
        val dialogDelete = Dialog(
            context, com.solmerel.signature.R.style.base_dialog
        )
        dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDelete.setContentView(com.solmerel.signature.R.layout.delete_file_dialog)
        dialogDelete.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogDelete.window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialogDelete.setCanceledOnTouchOutside(false)
        dialogDelete.setCancelable(false)
        dialogDelete.show()

        val tvMessage =
            dialogDelete.findViewById<TextView>(com.solmerel.signature.R.id.tvMessage)
        val tvNegative =
            dialogDelete.findViewById<TextView>(com.solmerel.signature.R.id.tvNegative)
        val tvPositive =
            dialogDelete.findViewById<TextView>(com.solmerel.signature.R.id.tvPositive)

        tvMessage.setText(com.solmerel.signature.R.string.delete_messgae)


        // The dialog closes before deletion is tried. The lists change only when File.delete
        // returns true, so a failed delete leaves the row in place with no message.
        tvPositive.setOnClickListener(OnClickListener {
            dialogDelete.dismiss()
            val del: Boolean = File(dataSet.get(position)).delete()
            if (del) {
                // The path is removed from allDataSet by value and from dataSet by index, so
                // neither list keeps the deleted file.
                allDataSet.remove(dataSet.get(position)!!)
                dataSet.removeAt(position)
                notifyItemRemoved(position)
            }
        })

        tvNegative.setOnClickListener(OnClickListener { v: View? -> dialogDelete.dismiss() })
    }

    // Every file of the DCIM/SignatureMaker_Pro folder is compared with the name
    fun checkFileNotExists(fileName: String): Boolean {
        // The folder is the public DCIM directory plus a fixed subfolder.
        val folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/SignatureMaker_Pro/"
        val folder = File(folderPath)
        ArrayList<String>()
        if (folder.exists() && folder.isDirectory) {
            val files = folder.listFiles()!!
            if (files.size > 0) {
                for (existing in files) {
                    // Names are compared by exact, case-sensitive equality. With "a.png" present,
                    // "a.png" shows a Toast and returns false at once, while "A.png" returns true.
                    if (existing.name == fileName) {
                        Toast.makeText(context, "File Already Exist!", Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
                return true
            }
        }
        // A missing folder, a non-directory or an empty folder holds no clash and returns true.
        return true
    }

    /**
     * View type 2 inflates the native ad layout. Any other type gives a FileViewHolder whose
     * layout is one of four, chosen by isPdfMode and isGrid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val v = ResultHelpers.inflateView(
                parent,
                com.solmerel.signature.R.layout.native_small,
                parent,
                false
            )!!
            val myViewHolder = AdViewHolder(v)
            myViewHolder.adView = v.findViewById<NativeBannerSmall>(2131363536)
            return myViewHolder
        } else {
            lateinit var holder: RecyclerView.ViewHolder

            // The layout chosen here must contain the ids that FileViewHolder looks up for the
            // same isPdfMode value, since both read this flag.
            if (isPdfMode) {
                if (isGrid) {
                    holder =
                        FileViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                com.solmerel.signature.R.layout.file_more_options_every_file_grid,
                                parent,
                                false
                            )
                        )
                } else {
                    holder =
                        FileViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                com.solmerel.signature.R.layout.file_more_options_every_file,
                                parent,
                                false
                            )
                        )
                }
            } else {
                if (isGrid) {
                    holder =
                        FileViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                com.solmerel.signature.R.layout.manager_file_item_thum,
                                parent,
                                false
                            )
                        )
                } else {
                    holder =
                        FileViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                com.solmerel.signature.R.layout.manager_file_item,
                                parent,
                                false
                            )
                        )
                }
            }
            return holder
        }
    }

    /**
     * The init block reads the companion isPdfMode, so the flag must still have the value it had
     * when onCreateViewHolder picked the layout. In the non-PDF mode, previewPdfView stays null,
     * and only the PDF-mode bind branch touches it.
     */
    class FileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val filePath: TextView?
        val linearcard: CardView
        @JvmField
        val itemContainer: RelativeLayout?
        val IVmenu: ImageView
        val filename: TextView
        val imgPdf: ImageView?
        val ivThumbnail: ImageView?
        var previewPdfView: PDFView? = null

        init {
            if (isPdfMode) {
                previewPdfView = itemView.findViewById<PDFView>(com.solmerel.signature.R.id.previewPdfView)
                itemContainer = itemView.findViewById<RelativeLayout>(com.solmerel.signature.R.id.itemContainer)
                filePath = itemView.findViewById<TextView>(2131364511)
                imgPdf = itemView.findViewById<ImageView>(com.solmerel.signature.R.id.imgPdf)
                ivThumbnail = itemView.findViewById<ImageView>(com.solmerel.signature.R.id.ivThumbnail)
            } else {
                ivThumbnail = itemView.findViewById<ImageView>(com.solmerel.signature.R.id.img_thumbnail)
                filePath = itemView.findViewById<TextView>(com.solmerel.signature.R.id.file_path)
                imgPdf = itemView.findViewById<ImageView>(com.solmerel.signature.R.id.imgPdf)
                itemContainer = itemView.findViewById<RelativeLayout>(com.solmerel.signature.R.id.itemContainer)
            }
            // filename, IVmenu and linearcard are looked up in both modes, so every file layout
            // needs those three ids.
            filename = itemView.findViewById<TextView>(com.solmerel.signature.R.id.filetext)
            IVmenu = itemView.findViewById<ImageView>(com.solmerel.signature.R.id.file_options)
            linearcard = itemView.findViewById<CardView>(com.solmerel.signature.R.id.card_view)
        }
    }

    /**
     * adView is set in onCreateViewHolder right after construction; reading it before that throws.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var adView: NativeBannerSmall
    }

    inner class NameFilter : Filter() {
        /**
         * Matching is a case-insensitive substring test on the file name only, never on the
         * folders in the path. "rep" matches "/docs/Report.pdf", but "docs" does not. An empty
         * constraint returns all of allDataSet.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val results = FilterResults()
            val filteredItems = ArrayList<String?>()
            if (charString.length == 0) {
                filteredItems.addAll(allDataSet)
            } else {
                for (f in allDataSet) {
                    if (File(f).getName().lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredItems.add(f)
                    }
                }
            }
            results.values = filteredItems
            results.count = filteredItems.size

            return results
        }

        override fun publishResults(constraint: CharSequence, searchResults: FilterResults) {
            // The shown list is replaced by the filtered one and every row is rebound; allDataSet
            // stays untouched.
            dataSet = searchResults.values as ArrayList<String?>
            notifyDataSetChanged()
        }
    }

    /**
     * The soft keyboard is toggled on before the dialog shows, and either button hides it again.
     * The text box starts with the current name, extension included.
     */
    fun showRenameDialog(file: File) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.solmerel.signature.R.layout.rename_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val edtNewName = dialog.findViewById<EditText>(com.solmerel.signature.R.id.titleEditText)
        val tvNegative = dialog.findViewById<View>(com.solmerel.signature.R.id.tvNegative) as TextView
        val tvPositive = dialog.findViewById<View>(com.solmerel.signature.R.id.tvPositive) as TextView

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        edtNewName.setText(file.name)

        tvPositive.setOnClickListener(OnClickListener { v: View? ->
            dialog.dismiss()
            imm.hideSoftInputFromWindow(edtNewName.getWindowToken(), 0)
            // Trimming drops spaces and control characters at both ends. An empty result closes
            // the dialog with no change.
            val fileName = edtNewName.text.toString().trim { it <= ' ' }
            if (fileName.isEmpty()) return@OnClickListener
            // Any listed extension anywhere in the name passes, not only at the end, so
            // "a.pdf.bak" is accepted. ".doc", ".ppt" and ".xls" also match names containing
            // ".docx", ".pptx" and ".xlsx".
            if (fileName.lowercase(Locale.getDefault()).contains(
                    ".pdf"
                ) || fileName.lowercase(Locale.getDefault()).contains(".docx") || fileName.lowercase(Locale.getDefault()).contains(
                    ".doc"
                )
                || fileName.lowercase(Locale.getDefault()).contains(".ppt") || fileName.lowercase(Locale.getDefault()).contains(
                    ".pptx"
                )
                || fileName.lowercase(Locale.getDefault()).contains(
                    ".xls"
                ) || fileName.lowercase(Locale.getDefault()).contains(".xlsx")
                || fileName.lowercase(Locale.getDefault()).contains(
                    ".txt"
                ) || fileName.lowercase(Locale.getDefault()).contains(".rtf")
                || fileName.lowercase(Locale.getDefault()).contains(
                    ".html"
                )
            ) {
                renameFile(file, fileName)
            } else Toast.makeText(context, "Add Extension", Toast.LENGTH_SHORT).show()
        })

        tvNegative.setOnClickListener(OnClickListener { v: View? ->
            imm.hideSoftInputFromWindow(edtNewName.getWindowToken(), 0)
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * The new name is resolved in the same folder as the old file. A different existing file with
     * that name blocks the rename with a Toast, and a failed renameTo shows another.
     * callback.onError(-1) runs in every case once the folder exists, failures included.
     */
    fun renameFile(file: File, name: String) {
        val directory = file.getParentFile()

        if (directory!!.exists()) {
            val from = File(directory, file.getName())
            val to = File(directory, name)
            // Comparing with from lets a rename to the file's own current name skip the "already
            // exists" message.
            if (to.exists() && to != from) {
                Toast.makeText(context, "File Already Exist!", Toast.LENGTH_SHORT).show()
            } else if (from.exists() && !from.renameTo(to)) {
                Toast.makeText(context, "Rename failed", Toast.LENGTH_SHORT).show()
            }
            callback.onError(-1)
        }
    }

    object FileSizeFormatter {
        /**
         * Bytes are divided by 1000 for KB, then by 1024 for MB. 2,500,000 bytes gives 2500.0,
         * which is at least 1024, so 2500 / 1024 = 2.44140625 prints as "2.44 MB".
         */
        fun formatSize(file: File): String {
            val singleFile = file.length() / 1000.0
            // Locale.US symbols give a dot separator that toFloat can parse. Because of the
            // format-then-toFloat step, 512,000 bytes prints "512.0 KB", not "512 KB".
            val df: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            try {
                if (singleFile >= 1024) {
                    return df.format(singleFile / 1024).toFloat().toString() + " MB"
                } else {
                    return df.format(singleFile).toFloat().toString() + " KB"
                }
            } catch (e: NumberFormatException) {
                // A NumberFormatException could only come from toFloat parsing the formatted text;
                // a fixed message then replaces the size.
                e.printStackTrace()
                return "Error in size formatting"
            }
        }
    }
    companion object{
        /**
         * Shared by all adapters and holders; each adapter's constructor overwrites it.
         */
        var isPdfMode : Boolean=false
         /**
          * Starts DocumentsPerView_Activity with the file's absolute path in the "path" extra,
          * without checking that the file still exists.
          */
         fun openDocument(context: Context, file: File) {
            context.startActivity(
                Intent(context, DocumentsPerView_Activity::class.java)
                    .putExtra("path", file.absolutePath)
            )

        }

    }
}
