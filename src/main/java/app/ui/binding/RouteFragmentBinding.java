/*
 * Declares the data-binding base for a screen with two buttons, a CoordinatorLayout, six labelless
 * inputs and two bindable view model slots whose setters a subclass implements. The static bind
 * methods fetch the binding for an existing view through its layout id and cast it to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.route.view_model.RouteDetailsViewModel;
import com.aldatix.route.view_model.RouteVisitViewModel;

public abstract class RouteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EdfInputWithoutLabel inputAddress;

  @NonNull
  public final EdfInputWithoutLabel inputCalendar;

  @NonNull
  public final EdfInputWithoutLabel inputContact;

  @NonNull
  public final EdfInputWithoutLabel inputCustomer;

  @NonNull
  public final EdfInputWithoutLabel inputEndTime;

  @NonNull
  public final EdfInputWithoutLabel inputStartTime;

  /**
   * Stored by the subclass's setter. The getter returns the last stored value, or null before any
   * set.
   */
  @Bindable
  protected RouteVisitViewModel routeDetails;

  @Bindable
  protected RouteDetailsViewModel routeSummary;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view references
   * arrive already resolved.
   */
  protected RouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EdfInputWithoutLabel inputAddress,
      @NonNull EdfInputWithoutLabel inputCalendar, @NonNull EdfInputWithoutLabel inputContact,
      @NonNull EdfInputWithoutLabel inputCustomer, @NonNull EdfInputWithoutLabel inputEndTime,
      @NonNull EdfInputWithoutLabel inputStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.coordinatorLayout = coordinatorLayout;
    this.inputAddress = inputAddress;
    this.inputCalendar = inputCalendar;
    this.inputContact = inputContact;
    this.inputCustomer = inputCustomer;
    this.inputEndTime = inputEndTime;
    this.inputStartTime = inputStartTime;
  }

  public RouteVisitViewModel getRouteDetails() {
    return routeDetails;
  }

  public abstract void setRouteDetails(@Nullable RouteVisitViewModel routeDetails);

  public RouteDetailsViewModel getRouteSummary() {
    return routeSummary;
  }

  public abstract void setRouteSummary(@Nullable RouteDetailsViewModel routeSummary);

  @NonNull
  public static RouteFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static RouteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this abstract type, so the view must come
    // from that layout.
    return (RouteFragmentBinding)ViewDataBinding.bind(component, view, 2131558500);
  }
}
