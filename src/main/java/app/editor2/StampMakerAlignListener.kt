/*
 * Handles one stamp-editor button, chosen by the action code passed at construction. Codes 0 and 4
 * toggle the layers panel. Codes 1 to 3 move the stamp at stampView.selectedStampIndex, append a
 * clone of it to stampView.stampsToDrawUndo and redraw. Any other code calls redo().
 */
package app.editor2

import android.view.View
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity
import com.stamp.maker.creator.stamp.Stamp

class StampMakerAlignListener(private val action: Int, private val activity: StampMakerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.toggleLayersPanel()
            }
            1 -> {
                // A null selectedStampIndex or an index outside stampsToDraw throws inside the try
                // and is caught, so with nothing selected the click does nothing.
                try {
                    var stampView = activity.stampView
                    val selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position;
                    // Writes into the PointF that position returns. For a StampImage that is the
                    // stored object, so the stamp moves in place. The division is on integers: a
                    // width of 1081 gives x = 540.
                    selectedStampPosition.x = (stampView.width / 2).toFloat()
                    val copy =  selectedStamp.clone() as Stamp;
                    // StampImage.clone() builds a new object without passing the selected flag, so
                    // the flag is copied over here.
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate();
                } catch (exception: java.lang.Exception) {
                }

            }
            2 -> {
                try {
                    var stampView = activity.stampView
                    val selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position
                    var height = stampView.height
                    val xxx = selectedStamp
                    // Example: a view height of 1000, getWidth() of 100 and measureHeight
                    // returning 0.5 give y = 1000 - 25 = 975.
                    selectedStampPosition.y = height - (((selectedStamp.getWidth().toFloat() * xxx.measureHeight(selectedStamp.styleIndex)) / 2.0f))
                    val copy = selectedStamp.clone() as Stamp
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate()
                } catch (exception: java.lang.Exception) {
                }

            }
            3 -> {
                try {
                    val stampView = activity.stampView
                    var selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position
                    var width = stampView.width
                    val xxx = selectedStamp
                    // Same formula as action 2, but on the x axis, using getHitWidth() and the
                    // view width.
                    selectedStampPosition.x = width - (((selectedStamp.getHitWidth() * xxx.measureHeight(selectedStamp.styleIndex)) / 2.0f))
                    var copy = selectedStamp.clone() as Stamp
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate()
                } catch (exception: java.lang.Exception) {
                }

            }
            4 -> {
                activity.toggleLayersPanel()
            }
            else -> {
                try {
                    val stampView = activity.stampView
                    stampView.redo()
                } catch (exception: java.lang.Exception) {
                }

            }
        }

    }
}
