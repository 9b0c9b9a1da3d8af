/*
 * Wraps a layout whose root is a LinearLayout and that has no child views to bind. bind rejects
 * null with a NullPointerException and otherwise casts the view, so a root of another type throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class EmptyLayoutBinding {
	private final LinearLayout root;
	private EmptyLayoutBinding(LinearLayout root) {
		this.root = root;
	}
	public LinearLayout getRoot() {
		return root;
	}
	public static EmptyLayoutBinding bind(View rootView) {
		if(rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new EmptyLayoutBinding((LinearLayout) rootView);
	}
}
