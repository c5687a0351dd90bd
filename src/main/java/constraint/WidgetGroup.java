/*
 * A constraint widget that owns a list of child widgets. It empties that list on reset and passes
 * each solver-variable reset on to every child.
 */
package constraint;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {

	public ArrayList<ConstraintWidget> children = new ArrayList<>();

	@Override
	public void reset() {
		children.clear();
		super.reset();
	}

	@Override
	public final void resetSolverVariables(Cache cache) {
		super.resetSolverVariables(cache);
		int size = children.size();
		for (int i = 0; i < size; i++) {
			children.get(i).resetSolverVariables(cache);
		}
	}

	/**
	 * Walks the children and recurses into each nested WidgetGroup. It does no other work, so on a
	 * tree with no nested groups the call has no effect.
	 */
	public void resolveChildren() {
		ArrayList<ConstraintWidget> mChildren = children;
		if (mChildren == null) {
			return;
		}
		for (int i = 0, n = mChildren.size(); i < n; i++) {
			ConstraintWidget widget = children.get(i);
			if (widget instanceof WidgetGroup) {
				((WidgetGroup) widget).resolveChildren();
			}
		}
	}
	
}
