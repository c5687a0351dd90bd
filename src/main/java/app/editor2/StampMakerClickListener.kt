/*
 * Handles a set of stamp-editor buttons by action code. Code 0 clears the selection, 1 to 3
 * reposition the selected stamp, 4 undoes, 5 opens the export sheet, and any other code flips the
 * grid. The repositioning branches follow the same steps as StampMakerAlignListener: they change
 * the stamp's position, append a clone carrying its selected flag to stampsToDrawUndo, then
 * invalidate stampView. Failures in those branches are caught and dropped.
 */
package app.editor2

import android.view.View
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity
import com.stamp.maker.creator.stamp.Stamp

class StampMakerClickListener(private val action: Int, private val activity: StampMakerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The activity is notified before the index is cleared, and invalidate() then
                // redraws with no selection.
                activity.onStampDeselected()
                activity.stampView.selectedStampIndex = null
                activity.stampView.invalidate()

            }
            1 -> {
                try {
                    var stampView = activity.stampView
                    val selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position;
                    // The division is on integers: a view height of 1081 puts y at 540.
                    selectedStampPosition.y = (stampView.height / 2).toFloat();
                    val copy =  selectedStamp.clone() as Stamp;
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate();
                } catch (e: java.lang.Exception) {
                }

            }
            2 -> {
                try {
                    var stampView = activity.stampView
                    val selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position;
                    // Example: getHitWidth() of 100 and measureHeight returning 0.5 put y at 25
                    // from the top edge.
                    selectedStampPosition.y = 0f + (
                            selectedStamp.getHitWidth() * selectedStamp.measureHeight(selectedStamp.styleIndex) / 2
                            )
                    val copy =  selectedStamp.clone() as Stamp;
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate();
                } catch (e: java.lang.Exception) {
                }

            }
            3 -> {
                try {
                    var stampView = activity.stampView
                    val selectedStamp = stampView.stampsToDraw[stampView.selectedStampIndex!!]
                    val selectedStampPosition = selectedStamp.position;
                    // Mirror of action 2 on the x axis, measured from the left edge.
                    selectedStampPosition.x = 0f + (
                            selectedStamp.getHitWidth() * selectedStamp.measureHeight(selectedStamp.styleIndex) / 2
                            )
                    val copy =  selectedStamp.clone() as Stamp;
                    copy.selected = selectedStamp.selected
                    stampView.stampsToDrawUndo.add(copy)
                    stampView.invalidate();
                } catch (e: java.lang.Exception) {
                }

            }
            4 -> {
                // Exceptions from undo() are caught and dropped.
                try {
                    var stampView = activity.stampView
                    stampView.undo();
                } catch (e: java.lang.Exception) {
                }

            }
            5 -> {
                activity.showExportSheet()
            }
            else -> {
                var stampView = activity.stampView
                // This branch has no try, so a null grid value makes the !! throw. The new value
                // decides which of two drawable ids is set on activity.imagelayout.
                stampView.grid.setValue(!stampView.grid.value!!)
                if (stampView.grid.value == true) {
                    activity.imagelayout.setImageResource(2131231362)
                } else {
                    activity.imagelayout.setImageResource(2131231360)
                }
                stampView.invalidate()
            }
        }
    }
}
