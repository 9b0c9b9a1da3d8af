/*
 * Binds a view model's schedule LiveData to the tint of one ImageView. setViewModel and the
 * LiveData change callback set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, re-registers the observed LiveData in slot 0, unboxes its
 * current value and applies it through TintAdapter. All three bits lead to the same work, so any
 * change re-reads the whole chain.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aldatix.route.view_model.RouteLineViewModel;

import viewadapters.TintAdapter;

public class IconBindingImpl extends IconBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private final LinearLayout container;
	// 0x1 live value, 0x2 view model, 0x4 full rebind
	private long dirtyFlags = -1L;
	public IconBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private IconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observed-field slot is reserved for the LiveData registered in executeBindings. In
		// the mapBindings array, the icon is at index 1 and the container root at index 0.
		super(bindingComponent, root, 1, (ImageView) bindings[1]);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.icon.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting 0x4 alone is enough for the first pass, because executeBindings tests the
			// mask 0x7, which includes this bit.
			dirtyFlags = 0x4L;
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
		switch(localFieldId) {
			case 0:
				return onChangeViewModelValue((LiveData) object, fieldId);
		}
		return false;
	}
	/**
	 * Only fieldId 0, the whole-value change, marks bit 0x1. Returning true tells the base class a
	 * rebind is needed.
	 */
	private boolean onChangeViewModelValue(LiveData viewModelValue, int fieldId) {
		switch(fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean _variableSet = true;
		// Variable id 12 is the view model. Any other id is reported as unhandled by returning
		// false.
		if(12 == variableId) {
			setViewModel((RouteLineViewModel) variable);
		} else {
			_variableSet = false;
		}
		return _variableSet;
	}
	@Override
	public void setViewModel(RouteLineViewModel Variable) {
		this.viewModel = Variable;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		LiveData viewModelValue = null;
		int viewModelValueJavaLangIntegerInt0 = 0;
		RouteLineViewModel viewModel = this.viewModel;
		// Mask 0x7 covers the live-value, view-model and full-rebind bits, so either a new model
		// or a new LiveData value re-fetches getScheduleLive.
		if((dirtyFlags & 0x7L) != 0) {
			if(viewModel != null) {
				viewModelValue = viewModel.getScheduleLive();
			} else {
				viewModelValue = null;
			}
			// Re-registering slot 0 replaces the observer on any previous LiveData, so only the
			// current model's value triggers onFieldChange.
			updateLiveDataRegistration(0, viewModelValue);
			// safeUnbox maps a null model, null LiveData or null value to 0, so setTint receives 0
			// instead of throwing.
			viewModelValueJavaLangIntegerInt0 = ViewDataBinding.safeUnbox(
				viewModelValue != null
					? (Integer) viewModelValue.getValue()
					: null);
		}
		if((dirtyFlags & 0x7L) != 0) {
			TintAdapter.setTint(this.icon, viewModelValueJavaLangIntegerInt0);
		}
	}
}
