/*
 * Binds three variables to a row made of a container, an icon and a label. Setters and the
 * LiveData callback OR bits into dirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under the lock and updates only the view groups whose masks intersect them. The title
 * drives the label text and container visibility, the count drives the icon's count and
 * visibility, and the view model's title-tint LiveData colours both icon and label.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aldatix.route.view_model.RouteLineViewModel;

import viewadapters.CountAdapter;
import viewadapters.TextColorAdapter;
import viewadapters.TintAdapter;
import viewadapters.VisibilityAdapter;

public class TitledItemBindingImpl extends TitledItemBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private final LinearLayout container;
	private final ImageView icon;
	private final AppCompatTextView label;
	// 0x1 live value, 0x2 count, 0x4 view model, 0x8 title, 0x10 full rebind
	private long dirtyFlags = -1L;
	public TitledItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
			ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private TitledItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observed-field slot, used by updateLiveDataRegistration(0, ...) in executeBindings().
		super(bindingComponent, root, 1);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.icon = (ImageView) bindings[1];
		this.icon.setTag(null);
		this.label = (AppCompatTextView) bindings[2];
		this.label.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10L;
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
		// Variable ids 10, 2 and 13 route to setCount, setViewModel and setTitle. Id 10 needs a
		// non-null Integer, because it is unboxed into setCount's int parameter.
		if(10 == variableId) {
			setCount((Integer) variable);
		} else if(2 == variableId) {
			setViewModel((RouteLineViewModel) variable);
		} else if(13 == variableId) {
			setTitle((String) variable);
		} else {
			_variableSet = false;
		}
		return _variableSet;
	}
	public void setViewModel(RouteLineViewModel Variable) {
		this.viewModel = Variable;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	public void setCount(int Variable) {
		this.count = Variable;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}
	public void setTitle(String Variable) {
		this.title = Variable;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(13);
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
		int count = this.count;
		RouteLineViewModel viewModel = this.viewModel;
		String title = this.title;
		boolean countBoolean0 = false;
		// Mask 0x12 is the count bit plus full rebind. For example, count 3 gives true, while
		// count 0 or a negative count gives false and hides the icon.
		boolean countBoolean = (dirtyFlags & 0x12L) != 0 && count > 0;
		// Mask 0x15 is the live-value, view-model and full-rebind bits, so either a new model or a
		// new LiveData value re-reads getTitleTintLive.
		if((dirtyFlags & 0x15L) != 0) {
			if(viewModel != null) {
				viewModelValue = viewModel.getTitleTintLive();
			} else {
				viewModelValue = null;
			}
			// Slot 0 tracks only the current model's LiveData, and any previous model's LiveData
			// stops being observed here.
			updateLiveDataRegistration(0, viewModelValue);
			// A null model, LiveData or value unboxes to 0, and that 0 is passed to both colour
			// adapters.
			viewModelValueJavaLangIntegerInt0 = ViewDataBinding.safeUnbox(
				viewModelValue != null
					? (Integer) viewModelValue.getValue()
					: null);
		}
		// Mask 0x18 is the title bit plus full rebind. A null or empty title gives false and hides
		// the container; "A" gives true.
		if((dirtyFlags & 0x18L) != 0) {
			countBoolean0 = !TextUtils.isEmpty(title);
		}
		// Both writes depend only on title, so they share the 0x18 mask.
		if((dirtyFlags & 0x18L) != 0) {
			VisibilityAdapter.setVisible(this.container, countBoolean0);
			TextViewBindingAdapter.setText(this.label, title);
		}
		// The count and its visibility are written together whenever the count or a full rebind is
		// pending.
		if((dirtyFlags & 0x12L) != 0) {
			CountAdapter.setCount(this.icon, count);
			VisibilityAdapter.setVisible(this.icon, countBoolean);
		}
		// The icon tint and the label text colour use the same unboxed value, so both follow the
		// same LiveData.
		if((dirtyFlags & 0x15L) != 0) {
			TintAdapter.setTint(this.icon, viewModelValueJavaLangIntegerInt0);
			TextColorAdapter.setTextColor(this.label, viewModelValueJavaLangIntegerInt0);
		}
	}
}
