/*
 * Concrete binding for the route toggle row. It shows a progress indicator while the view model's
 * refreshing LiveData is true, hides a status container while refreshing or loading, and sets the
 * label text. It also puts a listener built from this handler on the toggle layout, and onClick
 * calls toggleViewMode. Setters and LiveData callbacks record bits in dirtyFlags: 1 refreshing, 2
 * loading, 4 view model, 8 label, 16 invalidateAll. executeBindings snapshots and clears them and
 * updates only the views whose masks match. The see-all text and the click listener are applied
 * only on a pass that carries bit 16.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import com.aldatix.managers.TranslationManager;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.aldatix.libraries.ui.helpers.ViewUtils;

public class RouteToggleBindingImpl extends RouteToggleBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private final CircularProgressIndicator progressIndicator;
    private final RelativeLayout statusContainer;
    /**
     * Built once in the constructor, with this class as handler and click id 1.
     */
    private final View.OnClickListener toggleListener;
    private long dirtyFlags = -1L;

    public RouteToggleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private boolean onLoadingChanged(LiveData observable, int fieldId) {
        // Only fieldId 0 sets the bit; other ids return false without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onRefreshingChanged(LiveData observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the refreshing LiveData and slot 1 is the loading LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged((LiveData) observable, fieldId);
            case 1:
                return onLoadingChanged((LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (11 == variableId) {
            setViewModel((RouteFragmentViewModel) value);
            return true;
        }
        if (15 == variableId) {
            setLabel((String) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RouteFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickId, View view) {
        RouteFragmentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.toggleViewMode();
        }
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        boolean refreshingValue;
        boolean loadingValue;
        int progressVisibility;
        int statusVisibility;

        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RouteFragmentViewModel viewModel = this.viewModel;
        String labelText = this.label;

        // Mask 23 is bits 1, 2, 4 and 16, so a change to either LiveData or to the view model
        // rereads the refreshing state.
        if ((localDirtyFlags & 23L) != 0) {
            LiveData<Boolean> routeFetchLive = null;
            if (viewModel != null) {
                routeFetchLive = viewModel.getRefreshingRoutePlanLines();
            }
            updateLiveDataRegistration(0, routeFetchLive);
            refreshingValue = ViewDataBinding.safeUnbox(routeFetchLive != null ? routeFetchLive.getValue() : null);
            if ((localDirtyFlags & 23L) != 0) {
                // Bit 128 records that refreshing is false, and it gates the loading lookup below.
                localDirtyFlags |= refreshingValue ? 256L : 128L;
            }
            if ((localDirtyFlags & 21L) != 0) {
                localDirtyFlags |= refreshingValue ? 1024L : 512L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE; the value is only applied when mask 21 (bits
            // 1, 4 and 16) matches.
            progressVisibility = (localDirtyFlags & 21L) != 0 ? (refreshingValue ? 0 : 8) : 0;
        } else {
            progressVisibility = 0;
            refreshingValue = false;
        }
        // Loading state is only read while not refreshing
        if ((localDirtyFlags & 128L) != 0) {
            // On a refreshing pass, slot 1 is not re-registered and loadingValue stays false.
            LiveData<Boolean> loadingLive = null;
            if (viewModel != null) {
                loadingLive = viewModel.getLoadingRoutePlanLines();
            }
            updateLiveDataRegistration(1, loadingLive);
            loadingValue = ViewDataBinding.safeUnbox(loadingLive != null ? loadingLive.getValue() : null);
        } else {
            loadingValue = false;
        }
        if ((localDirtyFlags & 23L) != 0) {
            // Example: refreshing false and loading true give busy true, so the status container
            // gets 4, View.INVISIBLE; with both false it gets 0, View.VISIBLE.
            boolean busy = refreshingValue || loadingValue;
            if ((localDirtyFlags & 23L) != 0) {
                localDirtyFlags |= busy ? 64L : 32L;
            }
            statusVisibility = busy ? 4 : 0;
        } else {
            statusVisibility = 0;
        }
        if ((localDirtyFlags & 16L) != 0) {
            // The text is translated for the key MapView at bind time, and it is not rewritten
            // until another pass carries bit 16.
            TextViewBindingAdapter.setText(this.seeAllText, ViewUtils.formatText(TranslationManager.translate("MapView")));
            this.toggleLayout.setOnClickListener(this.toggleListener);
        }
        if ((localDirtyFlags & 21L) != 0) {
            this.progressIndicator.setVisibility(progressVisibility);
        }
        if ((localDirtyFlags & 23L) != 0) {
            this.statusContainer.setVisibility(statusVisibility);
        }
        // Mask 24 is bits 8 and 16, so only setLabel or invalidateAll rewrites the label.
        if ((localDirtyFlags & 24L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelText);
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

    private RouteToggleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings filled six slots: 0 root, 1 progress indicator, 2 status container, 3 label
        // text, 4 toggle layout, 5 see-all text. localFieldCount 2 matches the two LiveData slots.
        super(bindingComponent, view, 2, (AppCompatTextView) bindings[5], (LinearLayout) bindings[4], (AppCompatTextView) bindings[3]);
        // seeAllText gets the tag SeeAll, while every other mapped view has its tag cleared.
        this.seeAllText.setTag("SeeAll");
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressIndicator = (CircularProgressIndicator) bindings[1];
        this.progressIndicator.setTag(null);
        this.statusContainer = (RelativeLayout) bindings[2];
        this.statusContainer.setTag(null);
        this.toggleLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        this.toggleListener = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
