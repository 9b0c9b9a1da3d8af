/*
 * Concrete binding for a layout with only a LinearLayout root and no variables or observed data.
 * The constructor maps the single root view, clears its tag, sets the root tag and calls
 * invalidateAll. From then on the dirty flag only records whether the first executeBindings pass
 * has run, and no step writes to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleBindingImpl extends SimpleBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private final LinearLayout container;
	// pending-change bits; all set until the first binding pass
	private long dirtyFlags = -1L;
	public SimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private SimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the all-set initial value with bit 0x1, so hasPendingBindings() reports pending until executeBindings()
			// clears it.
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
		// Reports every variable id as accepted, even though nothing is stored.
		return true;
	}
	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flag is the whole binding pass; no view is written.
			this.dirtyFlags = 0;
		}
	}
}
