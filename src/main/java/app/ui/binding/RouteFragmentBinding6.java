/*
 * Binds a route screen layout to a RouteFragmentViewModel through Android data binding: view model
 * LiveData drives visibilities, refresh state, labels and a weekday calendar widget, while three
 * inverse listeners write the widget's calendar state, selected date and selected month back.
 * setViewModel, invalidateAll and onFieldChange record changes as bits in mDirtyFlags.
 * executeBindings then snapshots the bits, re-reads and re-observes only the affected LiveData,
 * and updates only the matching views. The included contentBinding and toolbarBinding get the view
 * model and lifecycle owner from here and run their own bindings at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.CalendarState;
import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.managers.TranslationManager;
import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.route.service.RouteDataService;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.aldatix.shared.adapters.NoResultBindingKt;
import com.aldatix.shared.extensions.data_binding.EdfCalendarWeekdaySelectionKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Date;
import java.util.List;

public class RouteFragmentBinding6 extends RouteFragmentBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    @Nullable
    private static final SparseIntArray includedViews;

    static {
        // mapBindings fills fifteen binding slots, 0 to 14. The layouts included under slots 1 and
        // 2 are bound as slots 12 and 13, which the constructor casts to contentBinding and
        // toolbarBinding.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(15);
        bindingIncludes.setIncludes(1, new String[]{"fragment_map"}, new int[]{12}, new int[]{2131558514});
        bindingIncludes.setIncludes(2, new String[]{"molecule_visit_text"}, new int[]{13}, new int[]{2131558591});
        includedViews = new SparseIntArray();
        // This view is located by its id rather than by a binding tag and lands in slot 14, which
        // is passed to the superclass as its RelativeLayout argument.
        includedViews.put(2131362907, 14);
    }
    
    private final LinearLayout v4;
    private final LinearLayout mboundView1;
    private final SwipeRefreshLayout v6;
    
    private final CircularProgressIndicator v8;
    
    private final LinearLayout v10;

    /**
     * Created on the first pass that has a route data service and reused afterwards; each later
     * pass only swaps the service it points to.
     */
    private RouteRefreshListener mRefreshListener;
    
    /**
     * Runs when the calendar widget reports a state change: it reads the widget's current
     * CalendarState and stores it in the view model's calendarState LiveData, and does nothing
     * while no view model or LiveData is present. Storing the value notifies the observer on field
     * 4, so the next pass pushes that state back into the widget.
     */
    private InverseBindingListener calenderStateandroidTextAttrTrue = new InverseBindingListener() {
        @Override
        public void onChange() {
            CalendarState calendarState = EdfCalendarWeekdaySelectionKt.getCalendarState(RouteFragmentBinding6.this.weekdaySelection);
            RouteFragmentViewModel model = RouteFragmentBinding6.this.viewModel;
            if (model != null) {
                MutableLiveData viewModelCalendarState = model.getCalendarState();
                if (viewModelCalendarState != null) {
                    viewModelCalendarState.setValue(calendarState);
                }
            }
        }
    };
    
    /**
     * Same pattern for the selected date: the widget's date goes into the LiveData from
     * getMSelectedDate, which is observed as field 0.
     */
    private InverseBindingListener selectedDateandroidTextAttrTrue = new InverseBindingListener() {
        @Override
        public void onChange() {
            Date selectedDate = EdfCalendarWeekdaySelectionKt.getSelectedDate(RouteFragmentBinding6.this.weekdaySelection);
            RouteFragmentViewModel model = RouteFragmentBinding6.this.viewModel;
            if (model != null) {
                MutableLiveData viewModelSelectedDate = model.getMSelectedDate();
                if (viewModelSelectedDate != null) {
                    viewModelSelectedDate.setValue(selectedDate);
                }
            }
        }
    };
    
    /**
     * Same pattern for the selected month: the value is written to the LiveData from
     * getSelectedMonth, which is observed as field 9. A change there also re-feeds the monthly
     * plan list, because that list is read under the same mask.
     */
    private InverseBindingListener selectedMonthandroidTextAttrTrue = new InverseBindingListener() {
        @Override
        public void onChange() {
            Date selectedMonth = EdfCalendarWeekdaySelectionKt.getSelectedMonth(RouteFragmentBinding6.this.weekdaySelection);
            RouteFragmentViewModel model = RouteFragmentBinding6.this.viewModel;
            if (model != null) {
                MutableLiveData viewModelSelectedMonth = model.getSelectedMonth();
                if (viewModelSelectedMonth != null) {
                    viewModelSelectedMonth.setValue(selectedMonth);
                }
            }
        }
    };
    
    // Bits 0-12 mark changed observed fields, bit 13 the view model, bit 14 a full rebind.
    private long mDirtyFlags = -1L;

    public RouteFragmentBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the views and included bindings in slot
        // order, 15 entries in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, bindingIncludes, includedViews));
    }
    private RouteFragmentBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, matching cases 0 to 12 in onFieldChange.
        // The array slots are cast to the superclass's view fields in its parameter order.
        super(bindingComponent, root, 13
            , (CoordinatorLayout) bindings[1]
            , (FragmentContainerView) bindings[10]
            , (EdfComponentContentNoResult) bindings[9]
            , (app.ui.binding.RouteFragmentBinding2) bindings[12]
            , (app.ui.binding.RouteToggleBinding) bindings[13]
            , (FragmentContainerView) bindings[11]
            , (Button) bindings[7]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[14]
            , (EdfCalendarWeekdaySelection) bindings[3]
            );
        // Once each view is captured from the slot array, its tag is cleared.
        this.coordinatorLayout.setTag(null);
        this.filterFragmentContainer.setTag(null);
        this.noResultView.setTag(null);
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding's pass.
        setContainedBinding(this.contentBinding);
        this.v4 = (LinearLayout) bindings[0];
        this.v4.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.v6 = (SwipeRefreshLayout) bindings[4];
        this.v6.setTag(null);
        this.v8 = (CircularProgressIndicator) bindings[5];
        this.v8.setTag(null);
        this.v10 = (LinearLayout) bindings[8];
        this.v10.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.resultFragmentContainer.setTag(null);
        this.applyButton.setTag(null);
        this.recyclerView.setTag(null);
        this.weekdaySelection.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // The first pass is a full one: invalidateAll replaces the initial all-ones flags with the
        // full-rebind bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock every writer of mDirtyFlags uses. The included
        // bindings are asked next, so pending work in either include also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: every mask tested in executeBindings contains
                // 0x4000, so this single bit makes the next pass re-read and re-apply everything,
                // including the one-time translations and inverse listeners.
                mDirtyFlags = 16384L;
        }
        contentBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id for viewModel, the same id passed to notifyPropertyChanged. Any
        // other id is reported back as not set by returning false.
        if (11 == variableId) {
            setViewModel((RouteFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RouteFragmentViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0x2000 is in every mask except the full-rebind one. A new view model therefore
            // re-reads all LiveData and re-registers observers, but leaves the translations and
            // inverse listeners as installed.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(11);
        // Schedules executeBindings. Bits set before that pass runs accumulate in mDirtyFlags and
        // are handled together.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes observe their own LiveData, so they are given the same owner as this
        // binding.
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of an observed LiveData or included binding, and each handler
        // sets the matching bit. For example, slot 3 sets 0x8, so the next pass runs only the
        // loading branches. Returning true asks for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedDate((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeContentBinding((app.ui.binding.RouteFragmentBinding2) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingRoutePlanLines((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCalendarState((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAddVisitSelected((LiveData) object, fieldId);
            case 6 :
                return onChangeToolbarBinding((app.ui.binding.RouteToggleBinding) object, fieldId);
            case 7 :
                return onChangeViewModelInMapMode((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelMonthlyAvailablePlans((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedMonth((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelRemainingVisitsText((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelNoResultVisibility((LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelSelected((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(MutableLiveData ViewModelSelectedDate, int fieldId) {
        // fieldId 0 means the whole object changed, which is what a LiveData emission reports; any
        // other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentBinding(app.ui.binding.RouteFragmentBinding2 ContentBinding, int fieldId) {
        // Bits 0x2 and here 0x40 for the includes are outside every mask in executeBindings, so a
        // change inside an include leads only to the closing executeBindingsOn calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(LiveData ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingRoutePlanLines(LiveData ViewModelLoadingRoutePlanLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarState(MutableLiveData ViewModelCalendarState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddVisitSelected(LiveData ViewModelAddVisitSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(app.ui.binding.RouteToggleBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInMapMode(LiveData ViewModelInMapMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthlyAvailablePlans(LiveData ViewModelMonthlyAvailablePlans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMonth(MutableLiveData ViewModelSelectedMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingVisitsText(LiveData ViewModelRemainingVisitsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoResultVisibility(LiveData ViewModelNoResultVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(LiveData ViewModelSelected, int fieldId) {
        // Bit 0x1000, together with the view model and full-rebind bits, forms the 0x7000 mask
        // that controls the filter container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change arriving during the
        // pass sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch in this pass uses the same view model, even if
        // setViewModel replaces the field meanwhile.
        RouteFragmentViewModel viewModel = this.viewModel;
        // Each of these values is used only by an apply step whose mask matches the read branch
        // that sets it, so the initial values matter only when a LiveData or its value is null.
        String txtSelectVisitString = null;
        int loadingVisibility = 0;
        int listVisibility = 0;
        int addVisitVisibility = 0;
        boolean addButtonEnabled = false;
        int mapVisibility = 0;
        int listModeVisibility = 0;
        RouteRefreshListener refreshListener = null;
        List monthlyAvailablePlansValue = null;
        boolean refreshing = false;
        int selectedVisibility = 0;
        CalendarState calendarStateValue = null;
        String remainingVisitsTextValue = null;
        int noResultVisibilityValue = 0;
        Date selectedDateValue = null;
        Date selectedMonthValue = null;

        // 0x7fbd covers every bit except the include bits 0x2 and 0x40, so a pass triggered only
        // by an include skips all reads.
        if ((dirtyFlags & 0x7fbdL) != 0) {
            // Each read branch fires on its own field bit or on 0x2000 or 0x4000; here 0x6001
            // combines the selected-date bit with those two.
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData viewModelSelectedDate = null;
                if (viewModel != null) {
                    // read viewModel.selectedDate
                    viewModelSelectedDate = viewModel.getMSelectedDate();
                }
                // Re-points observed slot 0 at the LiveData the current view model returns, so a
                // replaced view model stops feeding this binding through the old instance. With no
                // view model, null is passed and nothing is observed in that slot.
                updateLiveDataRegistration(0, viewModelSelectedDate);
                if (viewModelSelectedDate != null) {
                    selectedDateValue = (Date) viewModelSelectedDate.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                RouteDataService routeDataService = null;
                if (viewModel != null) {
                    // read viewModel.routeDataService
                    routeDataService = viewModel.getRouteDataService();
                }
                LiveData viewModelRefreshing = null;
                if (routeDataService != null) {
                    // read viewModel.routeDataService.isRefreshing
                    viewModelRefreshing = routeDataService.isRefreshing();
                }
                updateLiveDataRegistration(2, viewModelRefreshing);
                // safeUnbox turns a missing LiveData or unset value into false, so in that case
                // the swipe layout is told it is not refreshing.
                refreshing = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? (Boolean) viewModelRefreshing.getValue() : null);
                // The listener depends only on the service, so it is updated only with a new view
                // model or a full rebind, and only when a service exists. Otherwise
                // refreshListener stays null and v6 receives a null listener.
                if ((dirtyFlags & 0x6000L) != 0 && routeDataService != null) {
                    RouteRefreshListener listener = mRefreshListener;
                    if (listener == null) {
                        listener = new RouteRefreshListener();
                        mRefreshListener = listener;
                    }
                    refreshListener = listener.setService(routeDataService);
                }
            }
            if ((dirtyFlags & 0x6000L) != 0) {
                String txtSelectVisit = null;
                if (viewModel != null) {
                    txtSelectVisit = viewModel.getTxtSelectVisit();
                }
                // toString is applied to whatever getTxtSelectVisit returns; a null result leaves
                // the no-result title null.
                if (txtSelectVisit != null) {
                    // read viewModel.getTxtSelectVisit().toString()
                    txtSelectVisitString = txtSelectVisit.toString();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData viewModelLoadingRoutePlanLines = null;
                if (viewModel != null) {
                    // read viewModel.loadingRoutePlanLines
                    viewModelLoadingRoutePlanLines = viewModel.getLoadingRoutePlanLines();
                }
                updateLiveDataRegistration(3, viewModelLoadingRoutePlanLines);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoadingRoutePlanLines != null
                        ? (Boolean) viewModelLoadingRoutePlanLines.getValue() : null);
                dirtyFlags |= loading ? 0x1040000L : 0x820000L;
                // read loading ? View.VISIBLE : View.GONE
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
                // read loading ? View.GONE : View.VISIBLE
                listVisibility = loading ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData viewModelCalendarState = null;
                if (viewModel != null) {
                    // read viewModel.calendarState
                    viewModelCalendarState = viewModel.getCalendarState();
                }
                updateLiveDataRegistration(4, viewModelCalendarState);
                if (viewModelCalendarState != null) {
                    calendarStateValue = (CalendarState) viewModelCalendarState.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData viewModelAddVisitSelected = null;
                if (viewModel != null) {
                    // read viewModel.addVisitSelected
                    viewModelAddVisitSelected = viewModel.getAddVisitSelected();
                }
                updateLiveDataRegistration(5, viewModelAddVisitSelected);
                boolean addVisitSelected = ViewDataBinding.safeUnbox(viewModelAddVisitSelected != null
                        ? (Boolean) viewModelAddVisitSelected.getValue() : null);
                dirtyFlags |= addVisitSelected ? 0x10000L : 0x8000L;
                // read addVisitSelected ? View.VISIBLE : View.GONE
                addVisitVisibility = addVisitSelected ? View.VISIBLE : View.GONE;
                // read !addVisitSelected
                addButtonEnabled = ViewDataBinding.safeUnbox(!addVisitSelected);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData viewModelInMapMode = null;
                if (viewModel != null) {
                    // read viewModel.inMapMode
                    viewModelInMapMode = viewModel.isInMapMode();
                }
                updateLiveDataRegistration(7, viewModelInMapMode);
                boolean inMapMode = ViewDataBinding.safeUnbox(viewModelInMapMode != null
                        ? (Boolean) viewModelInMapMode.getValue() : null);
                dirtyFlags |= inMapMode ? 0x500000L : 0x280000L;
                // read inMapMode ? View.VISIBLE : View.GONE
                mapVisibility = inMapMode ? View.VISIBLE : View.GONE;
                // read inMapMode ? View.GONE : View.VISIBLE
                listModeVisibility = inMapMode ? View.GONE : View.VISIBLE;
            }
            // Plans and selected month are read together because availableMonthlyPlan needs both,
            // so a change to either bit, 0x100 or 0x200, refreshes the plan list with the current
            // month.
            if ((dirtyFlags & 0x6300L) != 0) {
                LiveData viewModelMonthlyAvailablePlans = null;
                LiveData viewModelSelectedMonth = null;
                if (viewModel != null) {
                    // read viewModel.monthlyAvailablePlans and viewModel.selectedMonth
                    viewModelMonthlyAvailablePlans = viewModel.getMonthlyAvailablePlans();
                    viewModelSelectedMonth = viewModel.getSelectedMonth();
                }
                updateLiveDataRegistration(8, viewModelMonthlyAvailablePlans);
                updateLiveDataRegistration(9, viewModelSelectedMonth);
                if (viewModelMonthlyAvailablePlans != null) {
                    monthlyAvailablePlansValue = (List) viewModelMonthlyAvailablePlans.getValue();
                }
                if (viewModelSelectedMonth != null) {
                    selectedMonthValue = (Date) viewModelSelectedMonth.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData viewModelRemainingVisitsText = null;
                if (viewModel != null) {
                    // read viewModel.remainingVisitsText
                    viewModelRemainingVisitsText = viewModel.getRemainingVisitsText();
                }
                updateLiveDataRegistration(10, viewModelRemainingVisitsText);
                if (viewModelRemainingVisitsText != null) {
                    remainingVisitsTextValue = (String) viewModelRemainingVisitsText.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData viewModelNoResultVisibility = null;
                if (viewModel != null) {
                    // read viewModel.noResultVisibility
                    viewModelNoResultVisibility = viewModel.getNoResultVisibility();
                }
                updateLiveDataRegistration(11, viewModelNoResultVisibility);
                // A null LiveData or value unboxes to 0, which equals View.VISIBLE, so v10 is
                // shown in that case.
                noResultVisibilityValue = ViewDataBinding.safeUnbox(viewModelNoResultVisibility != null
                        ? (Integer) viewModelNoResultVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData viewModelSelected = null;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                updateLiveDataRegistration(12, viewModelSelected);
                // read viewModel.selected.getValue() != null
                boolean hasSelection = (viewModelSelected != null
                        ? (RouteLineResponse) viewModelSelected.getValue() : null) != null;
                // The filter container is shown exactly when the selected route line is non-null;
                // for example, an empty selection yields View.GONE.
                selectedVisibility = hasSelection ? View.VISIBLE : View.GONE;
                dirtyFlags |= hasSelection ? 0x4000000L : 0x2000000L;
            }
        }
            // The apply phase uses the same masks as the reads above, so each view is set only
            // from values computed in this pass.
            if ((dirtyFlags & 0x7000L) != 0) {
                this.filterFragmentContainer.setVisibility(selectedVisibility);
            }
            if ((dirtyFlags & 0x6000L) != 0) {
                // These setters depend only on the view model itself, so they run only when it
                // changes or on a full rebind. Passing viewModel into both includes is how those
                // bindings get their data.
                NoResultBindingKt.setTitle(this.noResultView, txtSelectVisitString);
                this.contentBinding.setViewModel(viewModel);
                this.v6.setOnRefreshListener(refreshListener);
                this.toolbarBinding.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                this.contentBinding.getRoot().setVisibility(mapVisibility);
                this.mboundView1.setVisibility(listModeVisibility);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                this.v6.setRefreshing(refreshing);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                this.v8.setVisibility(loadingVisibility);
                this.recyclerView.setVisibility(listVisibility);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                this.v10.setVisibility(noResultVisibilityValue);
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                // The toolbar include shows the remaining-visits text as its label.
                this.toolbarBinding.setLabel(remainingVisitsTextValue);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                this.resultFragmentContainer.setVisibility(addVisitVisibility);
                this.applyButton.setEnabled(addButtonEnabled);
            }
            // Translations and the three inverse listeners do not depend on the view model, so
            // they are installed only on a full rebind and survive later setViewModel calls.
            if ((dirtyFlags & 0x4000L) != 0) {
                TextViewBindingAdapter.setText(this.applyButton, TranslationManager.translate("Add"));
                EdfCalendarWeekdaySelectionKt.setCalendarState(this.weekdaySelection, calenderStateandroidTextAttrTrue);
                this.weekdaySelection.setMonthlyPlanTranslation(TranslationManager.translate("Monthly"));
                EdfCalendarWeekdaySelectionKt.setListeners(this.weekdaySelection, selectedDateandroidTextAttrTrue);
                EdfCalendarWeekdaySelectionKt.setMonthListeners(this.weekdaySelection, selectedMonthandroidTextAttrTrue);
                this.weekdaySelection.setWeekTranslation(TranslationManager.translate("WeekOfYearAcronym"));
                this.weekdaySelection.setWeeklyPlanTranslation(TranslationManager.translate("Weekly"));
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                // The view model's state is pushed into the widget here, and any change the user
                // makes flows back through calenderStateandroidTextAttrTrue.
                this.weekdaySelection.setCalendarState(calendarStateValue);
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                EdfCalendarWeekdaySelectionKt.setSelectedDate(this.weekdaySelection, selectedDateValue);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                EdfCalendarWeekdaySelectionKt.setSelectedMonth(this.weekdaySelection, selectedMonthValue);
            }
            if ((dirtyFlags & 0x6300L) != 0) {
                EdfCalendarWeekdaySelectionKt.availableMonthlyPlan(this.weekdaySelection, monthlyAvailablePlansValue, selectedMonthValue);
            }
        // The includes run their pending bindings after receiving the view model above, so they
        // are updated within this same pass.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    /**
     * A single instance is kept in mRefreshListener. onRefresh calls the stored service, and the
     * binding attaches this listener only after setService has received a non-null service.
     */
    public static class RouteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private RouteDataService value;
        public RouteRefreshListener setService(RouteDataService value) {
            this.value = value;
            // Returning null for a null service lets the caller pass null to the swipe layout
            // instead of attaching a listener that has no service.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.setRequestReload();
        }
    }
}
