/*
 * Declares the abstract data-binding base for a route fragment layout. It keeps final references
 * to six buttons, a fragment container and the constraint root, plus a nullable view-model slot
 * that subclasses fill through setViewModel. The concrete subclass passes in the views it maps
 * from the layout and reacts to changes in the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.aldatix.route.view_model.RouteFragmentViewModel;

/**
 * DataBinding class for the Route fragment layout.
 * Binds the layout root ConstraintLayout and provides access to referenced views and the ViewModel.
 */
public abstract class RouteFragmentBinding2
    extends ViewDataBinding {

  // ---- UI Views from layout ----
  @NonNull
  public final Button addButton;
  @NonNull
  public final Button directionsButton;
  @NonNull
  public final Button shareButton;
  @NonNull
  public final Button infoButton;
  @NonNull
  public final Button editButton;
  @NonNull
  public final Button deleteButton;
  @NonNull
  public final FragmentContainerView fragmentContainer;
  @NonNull
  public final ConstraintLayout constraintRoot;

  // ---- ViewModel ----
  @Nullable
  protected RouteFragmentViewModel viewModel;

  /**
   * localFieldCount tells the ViewDataBinding base how many observable fields the subclass
   * registers; the subclass shown passes 3. The views are stored as given, with no null checks.
   */
  protected RouteFragmentBinding2(Object _bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull Button addButton,
      @NonNull Button directionsButton,
      @NonNull Button shareButton,
      @NonNull Button infoButton,
      @NonNull Button editButton,
      @NonNull Button deleteButton,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout constraintRoot) {
    super(_bindingComponent, root, localFieldCount);
    this.addButton = addButton;
    this.directionsButton = directionsButton;
    this.shareButton = shareButton;
    this.infoButton = infoButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.fragmentContainer = fragmentContainer;
    this.constraintRoot = constraintRoot;
  }

  /**
   * Sets the ViewModel to be used for this binding.
   */
  public abstract void setViewModel(@Nullable RouteFragmentViewModel viewModel);
}
