/*
 * Concrete binding for a form layout with no variables and no observed data. mapBindings collects
 * three views into an array: the root at index 0 and two views found by id through sViewsWithIds.
 * The constructor hands these to the base class. The dirty flag only records whether the first
 * binding pass has run, and executeBindings does nothing but clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BaseFormBindingImpl extends BaseFormBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each id maps to the slot in the mapBindings array where that view is stored; slot 0 is
		// reserved for the root.
		sViewsWithIds.put(2131363110, 1);
		sViewsWithIds.put(2131363103, 2);
	}
	// pending-change bits; all set until the first binding pass
	private long dirtyFlags = -1L;
	public BaseFormBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
			ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private BaseFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The views are passed by slot: slot 2 goes to titleView and slot 1 to subtitleView,
		// matching the slot numbers registered in sViewsWithIds.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0],
			(AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets the dirty flag and schedules the first pass, so hasPendingBindings reports true
		// until executeBindings runs.
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
