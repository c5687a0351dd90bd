package constraint;

import binding.WidgetCache;

import java.util.ArrayList;

public class WidgetGroup extends Widget {

	public ArrayList<Widget> children = new ArrayList<>();

	@Override
	public void reset() {
		children.clear();
		super.reset();
	}

	@Override
	public final void resetVariables(WidgetCache cache) {
		super.resetVariables(cache);
		// Resets propagate depth-first, and every child gets the same cache.
		int size = children.size();
		for (int i = 0; i < size; i++) {
			children.get(i).resetVariables(cache);
		}
	}

	/**
	 * Recurses only into children that are themselves WidgetGroups. A null list ends the walk.
	 */
	public void resolveChildren() {
		ArrayList<Widget> mChildren = children;
		if (mChildren == null) {
			return;
		}
		for (int i = 0, n = mChildren.size(); i < n; i++) {
			Widget widget = children.get(i);
			if (widget instanceof WidgetGroup) {
				((WidgetGroup) widget).resolveChildren();
			}
		}
	}
	
}
