/*
 * Abstract binding base for a route list screen. It holds the layout's views as public final
 * fields that the constructor sets once, including the bindings of an included content layout and
 * a toolbar. It also holds the view model variable, which only a subclass sets through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.libraries.ui.components.selections.calendar_weekday_selection.EdfCalendarWeekdaySelection;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.route.view_model.RouteFragmentViewModel;

public abstract class RouteFragmentBinding4 extends androidx.databinding.ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    public final FragmentContainerView filterFragmentContainer;

    public final EdfComponentContentNoResult noResultView;

    /**
     * Binding of the included content layout; RouteFragmentBinding3 extends this type.
     */
    public final RouteFragmentBinding2 contentBinding;

    public final RouteToggleBinding toolbarBinding;

    public final FragmentContainerView resultFragmentContainer;

    public final Button applyButton;

    public final RecyclerView recyclerView;

    public final RelativeLayout contentLayout;

    public final EdfCalendarWeekdaySelection weekdaySelection;


    /**
     * Null until a subclass's setViewModel stores it; getViewModel returns it unchanged.
     */
    protected RouteFragmentViewModel viewModel;

      protected RouteFragmentBinding4(Object _bindingComponent, View _root, int _localFieldCount
       , CoordinatorLayout coordinatorLayout, FragmentContainerView filterFragmentContainer
       , EdfComponentContentNoResult noResultView, RouteFragmentBinding2 contentBinding
       , RouteToggleBinding toolbarBinding, FragmentContainerView resultFragmentContainer
       , Button applyButton, RecyclerView recyclerView, RelativeLayout contentLayout
       , EdfCalendarWeekdaySelection weekdaySelection) {
        // _localFieldCount is the number of observable slots the subclass registers, passed
        // unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount );
        this.coordinatorLayout = coordinatorLayout;
        this.filterFragmentContainer = filterFragmentContainer;
        this.noResultView = noResultView;
        this.contentBinding = contentBinding;
        this.toolbarBinding = toolbarBinding;
        this.resultFragmentContainer = resultFragmentContainer;
        this.applyButton = applyButton;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.weekdaySelection = weekdaySelection;
    }

    public RouteFragmentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RouteFragmentViewModel universalScanViewModel) ;
}
