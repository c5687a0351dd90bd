/*
 * Shows recently used tools in a RecyclerView list, at most four rows. Each row is inflated from a
 * layout and gets a label built from the tool's name. Its icon comes from matching that name
 * against a fixed set of tool names. A click on a row is handed to MenuItemClickListener along
 * with the row position and this adapter.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.MenuItemClickListener
import com.solmerel.signature.DocumentScanner.RecentUsedToots.RecentTool
import com.solmerel.signature.R
import app.callbacks.FeatureCallback
import java.util.Locale

class RecentToolsAdapter : RecyclerView.Adapter<RecentToolsAdapter.ToolViewHolder>() {

    /**
     * Assigning a new list does not refresh the view on its own; notifying the adapter is left to
     * whoever assigns it.
     */
    @JvmField
    var tools: List<RecentTool> = ArrayList()
    @JvmField
    var callback: FeatureCallback? = null

    /**
     * The holder keeps no view references, so onBindViewHolder looks its views up on every bind.
     */
    class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragemnt_recent, parent, false)
        return ToolViewHolder(view)

    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        // The position is below getItemCount, which never exceeds tools.size, so this index stays
        // in range.
        val tool = tools[position]
        // The label keeps the first character uppercased, lowercases the rest and turns
        // underscores into spaces. For example, "ID_CARD_ONE_SIDED" becomes "Id card one sided".
        // An empty name would throw at [0].
        holder.itemView.findViewById<TextView>(R.id.tool_name).text =
            (tool.toolName[0].uppercaseChar() + tool.toolName.substring(1).lowercase(Locale.getDefault()))
                .replace("_", " ")

        val imageView = holder.itemView.findViewById<ImageView>(R.id.tool_type_image)

        // Names are matched exactly, case included, against the raw name rather than the formatted
        // label. A name outside this set sets no image.
        if(tool.toolName.contentEquals("SINGLE")){
            imageView.setImageResource(R.drawable.ic_manual_single)
        }
        else if(tool.toolName.contentEquals("BATCH")) {
            imageView.setImageResource(R.drawable.ic_automatic)
        }
        else if(tool.toolName.contentEquals("BOOK")) {
            imageView.setImageResource(R.drawable.ic_book)
        }
        else if(tool.toolName.contentEquals("ID_CARD_ONE_SIDED")){
            imageView.setImageResource(R.drawable.ic_card)
        }
        else if(tool.toolName.contentEquals("ID_CARD_TWO_SIDED")){
            imageView.setImageResource(R.drawable.ic_card_two_sided)
        }
        else if(tool.toolName.contentEquals("PASSPORT")){
            imageView.setImageResource(R.drawable.ic_passport)
        }
        else if(tool.toolName.contentEquals("TEXT")){
            imageView.setImageResource(R.drawable.ic_open_text)
        }
        else if(tool.toolName.contentEquals("TRANSLATE")){
            imageView.setImageResource(R.drawable.ic_open_language)
        }
        else if(tool.toolName.contentEquals("QRCODE")){
            imageView.setImageResource(R.drawable.ic_qr_code)
        }


        // The listener is built with the position at bind time. A new listener replaces the
        // previous one on each rebind.
        holder.itemView.setOnClickListener(MenuItemClickListener(position, 2, this))

    }

    /**
     * Reports at most four rows.
     */
    override fun getItemCount(): Int = minOf(4, tools.size)

}
