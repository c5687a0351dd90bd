/*
 * Draws a 1-pixel grey dashed line under each RecyclerView row and insets every row by 8 pixels on
 * the left and right. getItemOffsets sets that inset for each item. onDraw then walks the attached
 * children and strokes one horizontal line per child with the shared paint.
 */
package app.editor2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DashedDividerDecoration : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply {
        color = Color.parseColor("#888888") // Divider color
        style = Paint.Style.STROKE
        strokeWidth = 1f
        // Dash pattern: 10 pixels drawn, then 10 skipped, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(8, 0, 8, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingLeft = 16
        val paddingRight = 16

        for (i in 0 until parent.childCount) {

            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top

            val left = parent.paddingLeft + paddingLeft
            // The line starts 16 pixels in from each padded edge. For example, a parent 400 wide
            // with no padding gives a line from x=16 to x=384.
            val right = parent.width - parent.paddingRight - paddingRight

            canvas.drawLine(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)

        }

    }



}
