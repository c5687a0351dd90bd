/*
 * A helper widget that stores padding, measure specs and measured sizes, and flags the widgets it
 * references as members of a virtual layout. It measures one child at a time by filling the single
 * reused measureCache and copying the results back onto that child. If no measurer has been set,
 * measureChild borrows the parent container's measurer and keeps it for later calls.
 */
package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

/**
 * A widget that measures its children through the measurer of the layout.
 */
public class WidgetLayout extends HelperWidget {

	public int paddingStart = 0;
	public int paddingTop = 0;
	public int paddingEnd = 0;
	public int paddingBottom = 0;
	public int widthSpec = 0;
	public int heightSpec = 0;

	public boolean dirty = false;
	public int measuredWidth = 0;
	public int measuredHeight = 0;
	public final BasicMeasure.Measure measureCache = new BasicMeasure.Measure();
	public BasicMeasure.Measurer measurer = null;
	
	/**
	 * Only the first mWidgetsCount slots of mWidgets are visited, and null slots are skipped.
	 */
	public final void captureWidgets() {
		int len = mWidgetsCount;
		for (int j = 0; j < len; j++) {
			ConstraintWidget child = mWidgets[j];
			if (child != null) {
				child.setInVirtualLayout(true);
			}
		}
	}
	
	/**
	 * An empty body; the parameters come in the order left, top, height, width.
	 */
	public void setBounds(int left, int top, int height, int width) {}

	 public final void measureChild(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour horizontalBehaviour, int widthSpec, ConstraintWidget.DimensionBehaviour verticalBehaviour, int heightSpec) {
		 BasicMeasure.Measurer measurer2 = measurer;
		 // If we don't have a measurer, use the parent's.
		 if (measurer2 == null && mParent != null) {
			 // The cast requires the parent to be a ConstraintWidgetContainer. Storing the result
			 // in measurer means later calls skip this lookup.
			 measurer2 = ((ConstraintWidgetContainer) mParent).getMeasurer();
			 measurer = measurer2;
		 }
		 // With no measurer of its own and either no parent or a parent without one, the child
		 // keeps its current size and baseline.
		 if (measurer2 == null) {
			 return;
		 }

		 // measureCache is shared by every call, so all four inputs are overwritten before each
		 // measure. Results from the previous child must not be read after this point.
		 measureCache.horizontalBehavior = horizontalBehaviour;
		 measureCache.verticalBehavior = verticalBehaviour;
		 measureCache.horizontalDimension = widthSpec;
		 measureCache.verticalDimension = heightSpec;

		 // The measurer fills the measured fields of measureCache, and the next four lines copy
		 // them onto the widget.
		 measurer2.measure(widget, measureCache);
		 widget.setWidth(measureCache.measuredWidth);
		 widget.setHeight(measureCache.measuredHeight);
		 widget.setHasBaseline(measureCache.measuredHasBaseline);
		 widget.setBaselineDistance(measureCache.measuredBaseline);
	 }

}
