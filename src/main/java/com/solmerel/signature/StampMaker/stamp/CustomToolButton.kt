/*
 * A vertical compound button that inflates an icon above a label and takes its icon and text from
 * XML attributes. Selection state is copied onto both child views. setSelectedState also swaps the
 * icon background between the selected and unselected drawables.
 */
package com.solmerel.signature.StampMaker.stamp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solmerel.signature.R
import graphics.FontPickerStyleable

@SuppressLint("CustomViewStyleable")
class CustomToolButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    val iconView: ImageView
    private val textView: TextView

    /**
     * Reports the icon's state rather than the layout's own flag, because setSelected below never
     * calls super.
     */
    override fun isSelected(): Boolean {
        return iconView.isSelected
    }

    fun setImage(imageResId: Drawable?) {
        iconView.setImageDrawable(imageResId)
    }

    override fun setSelected(isSelected: Boolean) {
        iconView.setSelected(isSelected)
        textView.setSelected(isSelected)
    }

    /**
     * Differs from setSelected only in also swapping the icon background, so callers that need the
     * visual highlight must use this one.
     */
    fun setSelectedState(isSelected: Boolean) {
        iconView.setSelected(isSelected)
        textView.setSelected(isSelected)
        if (isSelected) {
            iconView.setBackground(
                androidx.core.content.ContextCompat.getDrawable(
                    getContext(), R.drawable.button_selected
                )
            )
        } else {
            iconView.setBackground(
                androidx.core.content.ContextCompat.getDrawable(
                    getContext(), R.drawable.button_unselected
                )
            )
        }
    }

    fun setText(text: String?) {
        textView.text = text
    }

    init {
        // attachToRoot is true, so the inflated children become children of this LinearLayout;
        // this must run before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.custom_toolbutton, this, true)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        iconView = findViewById(R.id.icon_view)
        textView = findViewById(R.id.text_view)

        // When the view is built in code with null attrs, no attributes are read and the icon and
        // text stay empty until setImage or setText is called.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, FontPickerStyleable.attrs, 0, 0
            )
            // Index 0 is read as the icon and index 1 as the text, so they follow the order of
            // FontPickerStyleable.attrs.
            val iconResId: Drawable? = typedArray.getDrawable(0)
            val text = typedArray.getString(1)
            setImage(iconResId)
            setText(text)
            // The TypedArray is recycled only after both values have been read and applied.
            typedArray.recycle()
        }
    }
}
