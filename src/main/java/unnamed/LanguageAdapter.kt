/*
 * Shows languages as rows, each with a flag loaded by Glide, a name and a radio button, and keeps
 * one row checked. A tap on the row or on its radio button moves selectedPosition, whose setter
 * refreshes the old and the new row. The tapped position then goes to the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmerel.signature.R
import model.Language

/**
 * The language list: one row per language with its flag and name; a tap selects the row (one at a
 * time) and reports its position.
 */
class LanguageAdapter(
    private val languages: List<Language>,
    private val callback: SelectorCallback<Int>
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    fun interface SelectorCallback<T> {
        fun onSelectorEvent(event: T)
    }

    /**
     * Starts at 0, so the first row shows as checked until a tap. Rebinding both rows clears the
     * old radio button and checks the new one.
     */
    var selectedPosition: Int = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.language_flag)
        val name: TextView = view.findViewById(R.id.language_name)
        val radio: RadioButton = view.findViewById(R.id.language_radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.name.text = language.name
        Glide.with(holder.flag).load(language.flagUrl).into(holder.flag)
        // This is set on every bind because holders are reused; otherwise a recycled row would
        // keep another row's check.
        holder.radio.isChecked = position == selectedPosition
        val select = View.OnClickListener {
            // The position is read at click time, not captured at bind, since rows may move after
            // binding; NO_POSITION means the row is going away.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                selectedPosition = pos
                callback.onSelectorEvent(pos)
            }
        }
        holder.itemView.setOnClickListener(select)
        holder.radio.setOnClickListener(select)
    }
}
