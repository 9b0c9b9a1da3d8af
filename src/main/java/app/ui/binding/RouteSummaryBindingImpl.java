/*
 * Drives one TextView, label, from two view models. The one given to setViewModel supplies an
 * edit-mode LiveData<Boolean> that picks the text color, and the one given to setItem supplies a
 * LiveData<String> for the text. Setters and LiveData callbacks record what changed as bits in
 * dirtyFlags: 1 for edit mode, 2 for summary, 4 for setViewModel, 8 for setItem and 16 for
 * invalidateAll. executeBindings later snapshots and clears those bits and updates only the parts
 * they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aldatix.R;
import com.aldatix.route.view_model.RouteLineViewModel;

public class RouteSummaryBindingImpl extends HeaderFooterBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    /**
     * Guarded by this object's monitor, because setters and LiveData callbacks write it while
     * executeBindings reads and clears it; the constructor's invalidateAll replaces the initial
     * value with 16.
     */
    private long dirtyFlags = -1L;

    public RouteSummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private boolean onColorStateChanged(LiveData observable, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onTextChanged(LiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: slot 0
        // holds the edit-mode LiveData and slot 1 holds the summary LiveData.
        switch (localFieldId) {
            case 0:
                return onColorStateChanged((LiveData) observable, fieldId);
            case 1:
                return onTextChanged((LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown variable ids return false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (11 == variableId) {
            setViewModel((RouteLineViewModel) value);
            return true;
        }
        if (12 == variableId) {
            setItem((RouteLineViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RouteLineViewModel viewModel) {
        this.headerViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setItem(RouteLineViewModel viewModel) {
        this.footerViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        boolean colorFlag;
        int textColor = 0;
        String summaryText;

        synchronized (this) {
            // The flags are copied and reset under the lock, so bits set by a callback during this
            // pass are kept for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RouteLineViewModel viewModel = this.headerViewModel;
        RouteLineViewModel routeViewModel = this.footerViewModel;

        // Mask 21 is bits 1, 4 and 16. Example: if only setViewModel has run since the last pass,
        // the flags are 4, so 4 & 21 is nonzero and the color is recomputed, while 4 & 26 is 0 and
        // the text is left alone.
        if ((localDirtyFlags & 21L) != 0L) {
            LiveData<Boolean> editModeLive = null;
            if (viewModel != null) {
                editModeLive = viewModel.getEditModeLive();
            }
            // Re-registers slot 0 on the current LiveData, or clears it when the view model is
            // null, so later value changes arrive as bit 1.
            updateLiveDataRegistration(0, editModeLive);
            // safeUnbox turns a null value into false, so a null view model or an unset value
            // gives the gray66 color.
            colorFlag = ViewDataBinding.safeUnbox(editModeLive != null ? editModeLive.getValue() : null);
            if ((localDirtyFlags & 21L) != 0) {
                localDirtyFlags |= colorFlag ? 64L : 32L;
            }
            TextView textTarget = this.label;
            textColor = colorFlag ? ViewDataBinding.getColorFromResource(textTarget, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(textTarget, R.color.gray66);
        }
        if ((localDirtyFlags & 26L) != 0) {
            LiveData<String> summaryLive = null;
            if (routeViewModel != null) {
                summaryLive = routeViewModel.getSummaryLive();
            }
            // Slot 1 follows the item's summary LiveData; with no item, the text becomes null.
            updateLiveDataRegistration(1, summaryLive);
            summaryText = summaryLive != null ? summaryLive.getValue() : null;
        } else {
            summaryText = null;
        }
        if ((localDirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.label, summaryText);
        }
        if ((localDirtyFlags & 21L) != 0) {
            this.label.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    private RouteSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
