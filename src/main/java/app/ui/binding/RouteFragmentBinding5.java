/*
 * Binds a route screen layout to a RouteFragmentViewModel. The constructor maps the views and two
 * included layouts into fields, and setViewModel or invalidateAll set bits in dirtyFlags and
 * request a rebind. Each onChange method sets one bit when an observed LiveData or included
 * binding reports a change. executeBindings takes and clears those bits under the lock, re-reads
 * only the LiveData whose bits are set, re-registers observers for them, and pushes the values
 * into views and the two included bindings. The two inverse listeners carry the weekday
 * selection's chosen date and month back into the view model, and RouteRefreshListener turns a
 * swipe-to-refresh gesture into a reload request on the route data service.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection;
import com.aldatix.managers.TranslationManager;
import com.aldatix.route.service.RouteDataService;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.aldatix.shared.extensions.data_binding.EdfCalendarWeekdaySelectionKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Date;
import java.util.List;

public class RouteFragmentBinding5 extends RouteFragmentBinding4 {

    /**
     * Created on the first rebind that sees the view model or whole-binding bit with a non-null
     * route data service, then reused; later rebinds only swap the service it forwards to.
     */
    private RouteRefreshListener refreshListener;
    /**
     * Ten binding slots, the same count given to mapBindings; slots 8 and 9 receive the included
     * bindings, which the private constructor casts to RouteFragmentBinding2 and
     * RouteToggleBinding.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    static {
        // fragment_map is included in view 1 (binding index 8), molecule_visit_text in view 2 (binding index 9)
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(10);
        INCLUDED_LAYOUTS.setIncludes(1, new String[] { "fragment_map" }, new int[] { 8 }, new int[] { 2131558514 });
        INCLUDED_LAYOUTS.setIncludes(2, new String[] { "molecule_visit_text" }, new int[] { 9 }, new int[] { 2131558591 });
    }
    /**
     * Passed to mapBindings as the id table; all ten slots, 0 to 9, are already covered by the
     * indices the private constructor reads.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final android.widget.LinearLayout containerLayout;
    /**
     * Shown only when not in map mode; its visibility is always the opposite of the map content's.
     */
    private final android.widget.LinearLayout listModeLayout;
    /**
     * Its refresh listener and refreshing state are both set in executeBindings from the view
     * model's route data service.
     */
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * Visible while route plan lines load, while the recycler view is hidden at the same time.
     */
    private final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;
    // Inverse Binding Event Handlers
    private InverseBindingListener selectedDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedDate.value
            java.util.Date viewModelSelectedDateValue = EdfCalendarWeekdaySelectionKt.getSelectedDate(weekdaySelection);
            // Reads the outer field at call time, so a view model set later through setViewModel
            // receives the change; with no view model or no LiveData the picked date is dropped.
            RouteFragmentViewModel viewModel = RouteFragmentBinding5.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.util.Date> viewModelSelectedDate = viewModel.getMSelectedDate();
                if (viewModelSelectedDate != null) {
                    // setValue notifies observers, including this binding's own registration under
                    // id 0, which marks bit 0x1 and pushes the date back into the widget on the
                    // next rebind; LiveData requires this call on the main thread.
                    viewModelSelectedDate.setValue(viewModelSelectedDateValue);
                }
            }
        }
    };
    /**
     * Attached to the weekday selection only when bit 0x400 is set, that is after invalidateAll,
     * together with the date listener above.
     */
    private InverseBindingListener selectedMonthListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedMonth.value
            java.util.Date viewModelSelectedMonthValue = EdfCalendarWeekdaySelectionKt.getSelectedMonth(weekdaySelection);
            RouteFragmentViewModel viewModel = RouteFragmentBinding5.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.util.Date> viewModelSelectedMonth = viewModel.getSelectedMonth();
                if (viewModelSelectedMonth != null) {
                    // Same round trip as the date listener, through registration id 7 and bit
                    // 0x80, which also refreshes the monthly plan list at the next rebind.
                    viewModelSelectedMonth.setValue(viewModelSelectedMonthValue);
                }
            }
        }
    };
    // Taming dirty flags -- we want to know if any changes have occurred
    // since the last time bind was called.  This sets all the bits to
    // identify which fields have changed.
    private long dirtyFlags = -1L;

    public RouteFragmentBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are mapped from the root, the count INCLUDED_LAYOUTS was sized for.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private RouteFragmentBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields, ids 0 to 8 handled in onFieldChange; slots
        // 1, 3, 6, 7, 8 and 9 go to the parent, and slots 0, 2, 4 and 5 are kept in this class's
        // own fields below.
        super(bindingComponent, root, 9, ((CoordinatorLayout) bindings[1]), null, null, ((RouteFragmentBinding2) bindings[8]), ((RouteToggleBinding) bindings[9]), null, ((Button) bindings[7]), ((RecyclerView) bindings[6]), null, ((EdfCalendarWeekdaySelection) bindings[3]));
        // Each mapped view's tag is reset to null once the view has been captured in a field.
        this.coordinatorLayout.setTag(null);
        // Registers the included binding as a child; it and toolbarBinding are also invalidated,
        // given the lifecycle owner and executed by this binding.
        setContainedBinding(this.contentBinding);
        this.containerLayout = ((android.widget.LinearLayout) bindings[0]);
        this.containerLayout.setTag(null);
        this.listModeLayout = ((android.widget.LinearLayout) bindings[2]);
        this.listModeLayout.setTag(null);
        this.refreshLayout = ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]);
        this.refreshLayout.setTag(null);
        this.loadingIndicator = ((com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]);
        this.loadingIndicator.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.applyButton.setTag(null);
        this.recyclerView.setTag(null);
        this.weekdaySelection.setTag(null);
        setRootTag(root);
        // Sets bit 0x400, which every mask in executeBindings includes, so the first pass binds
        // every view, translation and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: earlier bits, including the initial -1L, are replaced, which
                // loses nothing because 0x400 alone selects every block.
                dirtyFlags = 0x400L;
        }
        this.contentBinding.invalidateAll();
        this.toolbarBinding.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; the included bindings are asked only
            // outside it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 11 returns false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            setViewModel((RouteFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RouteFragmentViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x200 reads the new view
        // model; 0x200 is in every read mask, so every LiveData is fetched again and its
        // registration moves to the new instances.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Property id 11 is the same id setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings observe their own LiveData under the same owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 3, 5, 6, 7 and 8 are the ids passed to updateLiveDataRegistration in
        // executeBindings; 1 and 4 belong to the included bindings. Each case sets bit 1 shifted
        // left by its id, e.g. id 5 sets 0x20 and id 8 sets 0x100; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedDate(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1 :
                return onChangeMapFragment(((RouteFragmentBinding2) object), fieldId);
            case 2 :
                return onChangeRefreshing(((androidx.lifecycle.LiveData) object), fieldId);
            case 3 :
                return onChangeLoadingRoutePlanLines(((androidx.lifecycle.LiveData) object), fieldId);
            case 4 :
                return onChangeMoleculeVisitText(((RouteToggleBinding) object), fieldId);
            case 5 :
                return onChangeInMapMode(((androidx.lifecycle.LiveData) object), fieldId);
            case 6 :
                return onChangeMonthlyAvailablePlans(((androidx.lifecycle.LiveData) object), fieldId);
            case 7 :
                return onChangeSelectedMonth(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 8 :
                return onChangeRemainingVisitsText(((androidx.lifecycle.LiveData) object), fieldId);
        }
        return false;
    }

    // fieldId 0 stands for any property change
    private boolean onChangeSelectedDate(androidx.lifecycle.MutableLiveData ViewModelSelectedDate, int fieldId) {
        // Any other field id leaves dirtyFlags alone and returns false, so the caller is told
        // nothing changed.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside the 0x7ed read mask and every apply mask, so a change here only leads
     * to executeBindingsOn for the included bindings.
     */
    private boolean onChangeMapFragment(RouteFragmentBinding2 MapFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reselects mask 0x604, which re-reads refreshing but leaves the refresh listener,
     * applied only under 0x600, untouched.
     */
    private boolean onChangeRefreshing(androidx.lifecycle.LiveData ViewModelRouteDataServiceRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reselects the loading block under mask 0x608.
     */
    private boolean onChangeLoadingRoutePlanLines(androidx.lifecycle.LiveData ViewModelLoadingRoutePlanLines, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like bit 0x2, bit 0x10 selects no read or apply block in executeBindings.
     */
    private boolean onChangeMoleculeVisitText(RouteToggleBinding MoleculeVisitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reselects the map mode block under mask 0x620.
     */
    private boolean onChangeInMapMode(androidx.lifecycle.LiveData ViewModelInMapMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads both the plan list and the selected month under mask 0x6c0, since they are
     * applied together.
     */
    private boolean onChangeMonthlyAvailablePlans(androidx.lifecycle.LiveData ViewModelMonthlyAvailablePlans, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matches both 0x680 and 0x6c0, updating the selected month and the plan list.
     */
    private boolean onChangeSelectedMonth(androidx.lifecycle.MutableLiveData ViewModelSelectedMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reselects mask 0x700, the toolbar label.
     */
    private boolean onChangeRemainingVisitsText(androidx.lifecycle.LiveData ViewModelRemainingVisitsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; changes arriving during this pass set fresh bits and
        // cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so every block in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        RouteFragmentViewModel viewModel = this.viewModel;
        int loadingIndicatorVisibility;
        int recyclerViewVisibility;
        int listModeVisibility;
        Date selectedMonthValue;
        String remainingVisitsTextValue;
        List monthlyAvailablePlansValue;
        Date selectedDateValue;
        RouteRefreshListener refreshListenerValue;
        boolean refreshingValue;
        int mapVisibility;

        // 0x7ed is every LiveData bit plus 0x200 and 0x400; when only 0x2 or 0x10 is set nothing
        // is read and the defaults below are unused, because each apply mask matches its read
        // mask.
        if ((dirtyFlags & 0x7edL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.selectedDate.value
                LiveData viewModelSelectedDate = (viewModel != null) ? viewModel.getMSelectedDate() : null;
                // Registers this LiveData under id 0, replacing any earlier one, so later setValue
                // calls reach onChangeSelectedDate; a null view model clears the registration.
                updateLiveDataRegistration(0, viewModelSelectedDate);
                // A missing view model or LiveData yields null, which is then passed to
                // setSelectedDate.
                selectedDateValue = (viewModelSelectedDate != null) ? (Date) viewModelSelectedDate.getValue() : null;
            } else {
                selectedDateValue = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.routeDataService.refreshing.value
                RouteDataService viewModelRouteDataService = (viewModel != null) ? viewModel.getRouteDataService() : null;
                LiveData viewModelRouteDataServiceRefreshing = (viewModelRouteDataService != null)
                        ? viewModelRouteDataService.isRefreshing() : null;
                updateLiveDataRegistration(2, viewModelRouteDataServiceRefreshing);
                // safeUnbox turns a null Boolean into false, so refreshing stops when there is no
                // service or no value yet.
                refreshingValue = ViewDataBinding.safeUnbox(viewModelRouteDataServiceRefreshing != null
                        ? (Boolean) viewModelRouteDataServiceRefreshing.getValue() : null);
                // The listener is bound only on view model or full invalidation; for a
                // refreshing-only change (dirtyFlags 0x4) it stays null here, which is harmless
                // because the listener is applied only under mask 0x600.
                if ((dirtyFlags & 0x600L) != 0 && viewModelRouteDataService != null) {
                    RouteRefreshListener listener = refreshListener;
                    if (listener == null) {
                        listener = new RouteRefreshListener();
                        refreshListener = listener;
                    }
                    // setValue returns null for a null service, but the check above already
                    // requires one here.
                    refreshListenerValue = listener.setValue(viewModelRouteDataService);
                } else {
                    refreshListenerValue = null;
                }
            } else {
                refreshingValue = false;
                refreshListenerValue = null;
            }
            long loadingFlags = dirtyFlags & 0x608L;
            if (loadingFlags != 0) {
                // read viewModel.loadingRoutePlanLines.value
                LiveData viewModelLoadingRoutePlanLines = (viewModel != null) ? viewModel.getLoadingRoutePlanLines() : null;
                updateLiveDataRegistration(3, viewModelLoadingRoutePlanLines);
                // Example: true gives the indicator 0 (View.VISIBLE) and the recycler 8
                // (View.GONE); null unboxes to false, showing the list and hiding the indicator.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoadingRoutePlanLines != null
                        ? (Boolean) viewModelLoadingRoutePlanLines.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 266240L : 133120L;
                }
                loadingIndicatorVisibility = loading ? 0 : 8;
                recyclerViewVisibility = loading ? 8 : 0;
            } else {
                recyclerViewVisibility = 0;
                loadingIndicatorVisibility = 0;
            }
            long mapModeFlags = dirtyFlags & 0x620L;
            if (mapModeFlags != 0) {
                // read viewModel.inMapMode.value
                LiveData viewModelInMapMode = (viewModel != null) ? viewModel.isInMapMode() : null;
                updateLiveDataRegistration(5, viewModelInMapMode);
                // Example: true shows the map content and hides listModeLayout; false or null does
                // the reverse, so exactly one of the two is visible after this block.
                boolean inMapMode = ViewDataBinding.safeUnbox(viewModelInMapMode != null
                        ? (Boolean) viewModelInMapMode.getValue() : null);
                if (mapModeFlags != 0) {
                    dirtyFlags |= inMapMode ? 81920L : 40960L;
                }
                listModeVisibility = inMapMode ? 8 : 0;
                mapVisibility = inMapMode ? 0 : 8;
            } else {
                listModeVisibility = 0;
                mapVisibility = 0;
            }
            // Both LiveData are read together since availableMonthlyPlan needs both values; either
            // bit 0x40 or 0x80 triggers both reads.
            if ((dirtyFlags & 0x6c0L) != 0) {
                // read viewModel.monthlyAvailablePlans.value and viewModel.selectedMonth.value
                LiveData viewModelMonthlyAvailablePlans;
                LiveData viewModelSelectedMonth;
                if (viewModel != null) {
                    viewModelMonthlyAvailablePlans = viewModel.getMonthlyAvailablePlans();
                    viewModelSelectedMonth = viewModel.getSelectedMonth();
                } else {
                    viewModelMonthlyAvailablePlans = null;
                    viewModelSelectedMonth = null;
                }
                updateLiveDataRegistration(6, viewModelMonthlyAvailablePlans);
                updateLiveDataRegistration(7, viewModelSelectedMonth);
                monthlyAvailablePlansValue = (viewModelMonthlyAvailablePlans != null)
                        ? (List) viewModelMonthlyAvailablePlans.getValue() : null;
                selectedMonthValue = (viewModelSelectedMonth != null) ? (Date) viewModelSelectedMonth.getValue() : null;
            } else {
                monthlyAvailablePlansValue = null;
                selectedMonthValue = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.remainingVisitsText.value
                LiveData viewModelRemainingVisitsText = (viewModel != null) ? viewModel.getRemainingVisitsText() : null;
                // Registration id 8; its value becomes the toolbar label.
                updateLiveDataRegistration(8, viewModelRemainingVisitsText);
                remainingVisitsTextValue = (viewModelRemainingVisitsText != null)
                        ? (String) viewModelRemainingVisitsText.getValue() : null;
            } else {
                remainingVisitsTextValue = null;
            }
        } else {
            mapVisibility = 0;
            refreshingValue = false;
            refreshListenerValue = null;
            remainingVisitsTextValue = null;
            recyclerViewVisibility = 0;
            loadingIndicatorVisibility = 0;
            listModeVisibility = 0;
            selectedDateValue = null;
            selectedMonthValue = null;
            monthlyAvailablePlansValue = null;
        }
        // batch finished

        if ((dirtyFlags & 0x620L) != 0) {
            // Applied only under the same mask that computed the two visibilities, so the
            // else-branch defaults are never written here.
            this.contentBinding.getRoot().setVisibility(mapVisibility);
            this.listModeLayout.setVisibility(listModeVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Pushed into the included bindings on view model or full changes; they bind
            // themselves in executeBindingsOn at the end.
            this.contentBinding.setViewModel(viewModel);
            // May pass null, which leaves the refresh layout without a listener when there is no
            // route data service.
            this.refreshLayout.setOnRefreshListener(refreshListenerValue);
            this.toolbarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.refreshLayout.setRefreshing(refreshingValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.toolbarBinding.setLabel(remainingVisitsTextValue);
        }
        // Runs only after invalidateAll: texts come from TranslationManager.translate with fixed
        // keys, and the two inverse listeners are attached here once instead of on every pass.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setText(this.applyButton, TranslationManager.translate("Add"));
            this.weekdaySelection.setMonthlyPlanTranslation(TranslationManager.translate("Monthly"));
            EdfCalendarWeekdaySelectionKt.setListeners(this.weekdaySelection, this.selectedDateListener);
            EdfCalendarWeekdaySelectionKt.setMonthListeners(this.weekdaySelection, this.selectedMonthListener);
            this.weekdaySelection.setWeekTranslation(TranslationManager.translate("WeekOfYearAcronym"));
            this.weekdaySelection.setWeeklyPlanTranslation(TranslationManager.translate("Weekly"));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A null date from a missing view model is passed to the widget as is.
            EdfCalendarWeekdaySelectionKt.setSelectedDate(this.weekdaySelection, selectedDateValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            EdfCalendarWeekdaySelectionKt.setSelectedMonth(this.weekdaySelection, selectedMonthValue);
        }
        if ((dirtyFlags & 0x6c0L) != 0) {
            // Uses selectedMonthValue from this same pass, read under 0x6c0, so the plan list and
            // the month come from one snapshot.
            EdfCalendarWeekdaySelectionKt.availableMonthlyPlan(this.weekdaySelection, monthlyAvailablePlansValue, selectedMonthValue);
        }
        // Included bindings run last, after they have received the view model in this pass.
        executeBindingsOn(contentBinding);
        executeBindingsOn(toolbarBinding);
    }
    // Listener Stub Implementations
    public static class RouteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * The service a swipe forwards to; replaced in place on each rebind that sets the view
         * model.
         */
        private RouteDataService value;
        @Override
        public void onRefresh() {
            // Each swipe asks the service for a reload; the listener is attached only while value
            // is non-null, since setValue returns null otherwise.
            this.value.setRequestReload();
        }

        public RouteRefreshListener setValue(RouteDataService value) {
            this.value = value;
            // Returning null instead of the listener lets executeBindings detach it from the
            // refresh layout when the service is missing.
            return this.value == null ? null : this;
        }
    }
}
