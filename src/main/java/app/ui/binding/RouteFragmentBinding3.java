/*
 * Binds a route map screen to a RouteFragmentViewModel. Three LiveData values control the info
 * button's enabled state, the visibility of the add button and progress indicator, and the
 * visibility of the marker button row. Three button clicks call back into the view model.
 * Observers and setViewModel only set bits in mDirtyFlags and request a rebind; executeBindings
 * later reads and clears those bits and updates only the views whose inputs changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import com.aldatix.managers.TranslationManager;
import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class RouteFragmentBinding3 extends RouteFragmentBinding2 implements BindingClickListener.BindingClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout markerButtonsLayout;

    @NonNull
    private final Button infoButton;

    /**
     * mCallback5, mCallback4 and mCallback3 carry source ids 2, 3 and 1, which onClick switches
     * on.
     */
    @NonNull
    private final View.OnClickListener mCallback5;
    /**
     * Pending-update bits: 1 add-visit flag, 2 loading flag, 4 marker buttons visibility, 8 view
     * model replaced, 16 full invalidation. The masks 25, 26 and 28 in executeBindings are each
     * one LiveData bit plus 8 and 16.
     */
    private long mDirtyFlags;

    @NonNull
    private final CircularProgressIndicator loadingIndicator;

    @NonNull
    private final View.OnClickListener mCallback4;

    @NonNull
    private final View.OnClickListener mCallback3;
    static {
        sIncludes = null;

        // Views without binding expressions still get slots: these four resource ids map to slots
        // 7 to 10 of the bindings array, which the private constructor casts and passes to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362554, 7);
        sViewsWithIds.put(2131362093, 8);
        sViewsWithIds.put(2131362091, 9);
        sViewsWithIds.put(2131362092, 10);
    }

    public RouteFragmentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    private boolean onAddVisitSelectedChanged(LiveData<Boolean> flag, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the info button state
        // dirty; any other id reports no change.
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each LiveData was registered under in executeBindings: 0
        // add-visit flag, 1 loading flag, 2 marker buttons visibility.
        switch (localFieldId) {
            case 0: {
                return onAddVisitSelectedChanged((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onLoadingDirectionsChanged((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onMarkerButtonsVisibilityChanged((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 11 is the view model variable, the same id that setViewModel notifies; any other id
        // is refused with false.
        if (11 == variableId) {
            setViewModel((RouteFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RouteFragmentViewModel viewModel) {
        this.viewModel = viewModel;

        // Bit 8 reruns every LiveData block of executeBindings, so the new view model's LiveData
        // objects are registered in place of the old ones.
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceIndex, View view) {
        // Source 1 (info button) and source 2 (directions button) both pass the selected marker's
        // value to selectLineFromMap; source 3 (share button) toggles the view mode. A null view
        // model or a null selected-marker LiveData makes the click do nothing.
        switch (sourceIndex) {
            case 1: {
                RouteFragmentViewModel viewModelLocal = this.viewModel;
                if (viewModelLocal != null) {
                    LiveData<?> selectedMarker = viewModelLocal.getSelectedMarker();
                    if (selectedMarker != null) {
                        viewModelLocal.selectLineFromMap((RouteLineResponse) selectedMarker.getValue());
                    }
                }

                break;

            }

            case 2: {
                RouteFragmentViewModel viewModelLocal = this.viewModel;
                if (viewModelLocal != null) {
                    LiveData<?> selectedMarker = viewModelLocal.getSelectedMarker();
                    if (selectedMarker != null) {
                        viewModelLocal.selectLineFromMap((RouteLineResponse) selectedMarker.getValue());
                    }
                }

                break;

            }

            case 3: {
                RouteFragmentViewModel viewModelLocal = this.viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.toggleViewMode();
                }

                break;

            }

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int addButtonVisibility = 0;
        boolean infoEnabled;
        int loadingVisibility;
        int buttonsVisibility;

        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RouteFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 31L) != 0) {

            if ((dirtyFlags & 25L) != 0) {
                // updateLiveDataRegistration observes this LiveData in slot 0 in place of any
                // earlier one; with no view model it gets null and the slot stops observing.
                LiveData<Boolean> addVisitSelected = viewModel != null ? viewModel.getAddVisitSelected() : null;
                updateLiveDataRegistration(0, addVisitSelected);

                // safeUnbox turns a missing value into false, so with no view model the info
                // button comes out enabled.
                boolean isAddVisitSelected = ViewDataBinding.safeUnbox(addVisitSelected != null ? addVisitSelected.getValue() : null);

                dirtyFlags |= isAddVisitSelected
                    ? 64L
                    : 32L;

                infoEnabled = !isAddVisitSelected;
            } else {
                infoEnabled = false;
            }

            if ((dirtyFlags & 26L) != 0) {
                LiveData<Boolean> loadingDirections = viewModel != null ? viewModel.getLoadingDirections() : null;
                updateLiveDataRegistration(1, loadingDirections);

                // Example: loading true gives the indicator VISIBLE and the add button GONE; a
                // null value counts as false and gives the reverse.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingDirections != null ? loadingDirections.getValue() : null);
                dirtyFlags |= isLoading
                    ? 1280L
                    : 640L;

                // The progress indicator replaces the add button while directions load
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
                addButtonVisibility = isLoading ? View.GONE : View.VISIBLE;
            } else {
                addButtonVisibility = 0;
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 28L) != 0) {
                LiveData<Integer> markerButtonsVisibility = viewModel != null ? viewModel.getMarkerButtonsVisibility() : null;
                updateLiveDataRegistration(2, markerButtonsVisibility);

                // A null visibility unboxes to 0, which is View.VISIBLE, so the marker buttons
                // show until the view model supplies a value.
                buttonsVisibility = ViewDataBinding.safeUnbox(markerButtonsVisibility != null ? markerButtonsVisibility.getValue() : null);
            } else {
                buttonsVisibility = 0;
            }
        } else {
            // These defaults are never applied to a view, because each update below tests its own
            // bits again.
            buttonsVisibility = 0;
            infoEnabled = false;
            loadingVisibility = 0;
        }

        if ((dirtyFlags & 26L) != 0) {

            addButton.setVisibility(addButtonVisibility);

            loadingIndicator.setVisibility(loadingVisibility);
        }

        // The listeners and translated texts depend on no observable, so they are set only on a
        // full invalidation (bit 16), as in the first pass after construction.
        if ((dirtyFlags & 16L) != 0) {
            directionsButton.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setText(directionsButton, TranslationManager.translate("Directions"));

            shareButton.setOnClickListener(mCallback4);

            infoButton.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setText(infoButton, TranslationManager.translate("Info"));
        }

        if ((dirtyFlags & 28L) != 0) {

            markerButtonsLayout.setVisibility(buttonsVisibility);
        }

        if ((dirtyFlags & 25L) != 0) {

            infoButton.setEnabled(infoEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        super.requestRebind();
    }

    private RouteFragmentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (Button) bindings[6], (Button) bindings[3], (Button) bindings[4], (Button) bindings[9], (Button) bindings[10],
            (Button) bindings[8], (FragmentContainerView) bindings[7], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // The views' binding tags are cleared once mapBindings has found them, and setRootTag then
        // ties this binding to the root view.
        this.addButton.setTag(null);
        this.directionsButton.setTag(null);
        this.shareButton.setTag(null);
        this.constraintRoot.setTag(null);
        this.markerButtonsLayout = (LinearLayout) bindings[1];
        this.markerButtonsLayout.setTag(null);
        this.infoButton = (Button) bindings[2];
        this.infoButton.setTag(null);
        this.loadingIndicator = (CircularProgressIndicator) bindings[5];
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        mCallback5 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 1);
        // invalidateAll replaces the all-ones start value with bit 16 and requests the first full
        // pass.
        invalidateAll();
    }

    private boolean onLoadingDirectionsChanged(LiveData<Boolean> flag, int fieldId) {
        // Bit 2 reruns the loading block, which sets the add button and progress indicator
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onMarkerButtonsVisibilityChanged(LiveData<Integer> flag, int fieldId) {
        // Bit 4 reruns the block that reads the marker buttons visibility and applies it to the
        // button row.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
