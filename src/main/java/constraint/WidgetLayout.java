package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import measure.MeasureSupport;

/**
 * A widget that measures its children through the measurer of the layout.
 */
public class WidgetLayout extends GroupingWidget {

	/**
	 * Paddings, specs and measured sizes are plain public fields with no checks, so any caller may
	 * change them between passes.
	 */
	public int paddingStart = 0;
	public int paddingTop = 0;
	public int paddingEnd = 0;
	public int paddingBottom = 0;
	public int widthSpec = 0;
	public int heightSpec = 0;

	public boolean dirty = false;
	public int measuredWidth = 0;
	public int measuredHeight = 0;
	public final MeasureSupport.Measure measureCache = new MeasureSupport.Measure();
	public MeasureSupport.Measurer measurer = null;
	
	@Override
	public final void captureWidgets() {
		// Only the first widgetCount slots are visited, and empty (null) slots are skipped.
		int len = widgetCount;
		for (int j = 0; j < len; j++) {
			Widget child = widgets[j];
			if (child != null) {
				child.inLayout = true;
			}
		}
	}
	
	public void setBounds(int left, int top, int height, int width) {}

	 public final void measureChild(Widget widget, Widget.SizeBehaviour horizontalBehaviour, int widthSpec, Widget.SizeBehaviour verticalBehaviour, int heightSpec) {
		 MeasureSupport.Measurer measurer2 = measurer;
		 // If we don't have a measurer, use the parent's.
		 while (measurer2 == null && parent != null) {
			 measurer2 = ((RootWidget) parent).measurer;
			 measurer = measurer2;
		 }

		 // One Measure object is reused for every child, so its results must be copied onto the
		 // widget right after the measurer call.
		 measureCache.horizontalBehaviour = horizontalBehaviour;
		 measureCache.verticalBehaviour = verticalBehaviour;
		 measureCache.horizontalSize = widthSpec;
		 measureCache.verticalSize = heightSpec;

		 ((ConstraintLayout.b_2) measurer2).b(widget, measureCache);
		 widget.setWidth(measureCache.measuredWidth);
		 widget.setHeight(measureCache.measuredHeight);
		 widget.hasBaseline = measureCache.measuredHasBaseline;
		 widget.setBaselineDistance(measureCache.measuredBaseline);
	 }

}
