/*
 * Wires a route fragment's layout to a RouteFragmentViewModel using dirty flags and deferred
 * rebinds. Setting the view model, or a change in one of three observed LiveData values, ORs a bit
 * into dirtyFlags and requests a rebind. executeBindings later takes and clears those flags under
 * a lock and reads only the LiveData whose bits are set. It then updates the add button and
 * progress indicator visibility, the marker buttons' visibility and the info button's enabled
 * state. Clicks on three buttons reach onClick with a callback id, which calls the view model
 * after a null check.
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

import com.aldatix.route.model.RouteLineResponse;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import callback.BindingClickListener;

/**
 * Concrete binding. Its three click listeners all forward to onClick, and the callback id
 * picks the action.
 */
public class RouteFragmentBindingImpl extends RouteFragmentBinding2
    implements BindingClickListener.BindingClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots so mapBindings can place these views; slots 7 to 10 are the
    // ones the private constructor casts to the fragment container and three of the buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362554, 7);
    sViewsWithIds.put(2131362093, 8);
    sViewsWithIds.put(2131362091, 9);
    sViewsWithIds.put(2131362092, 10);
  }

  // views
  @NonNull
  private final CircularProgressIndicator loadingIndicator;
  @NonNull
  private final LinearLayout markerButtons;
  @NonNull
  private final Button markerInfoButton;
  // listeners
  private final View.OnClickListener viewModeClickListener;
  private final View.OnClickListener directionsClickListener;
  private final View.OnClickListener infoClickListener;

  // Combined values (dirty flags)
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the root and fills an 11-slot array, indices 0 to 10, which the private
   * constructor then unpacks by position.
   */
  public RouteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to its view type, so a slot holding a different view type fails here with
   * ClassCastException. The 3 is the number of LiveData fields this class observes, matching local
   * field ids 0, 1 and 2 in onFieldChange.
   */
  private RouteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (Button) bindings[6]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[9]
        , (Button) bindings[10]
        , (Button) bindings[8]
        , (FragmentContainerView) bindings[7]
        , (ConstraintLayout) bindings[0]
        );
    this.addButton.setTag(null);
    this.directionsButton.setTag(null);
    this.shareButton.setTag(null);
    this.constraintRoot.setTag(null);
    this.loadingIndicator = (CircularProgressIndicator) bindings[5];
    this.loadingIndicator.setTag(null);
    this.markerButtons = (LinearLayout) bindings[1];
    this.markerButtons.setTag(null);
    this.markerInfoButton = (Button) bindings[2];
    this.markerInfoButton.setTag(null);
    // Attaches this binding to the root view, so data binding can later find the existing binding
    // for that view.
    setRootTag(root);
    // The id given to each listener selects the branch in onClick: 3 calls toggleViewMode,
    // while 2 and 1 call selectLineFromMap.
    viewModeClickListener = new BindingClickListener(this, 3);
    directionsClickListener = new BindingClickListener(this, 2);
    infoClickListener = new BindingClickListener(this, 1);
    // invalidateAll replaces the initial -1 with 0x10 and schedules the first executeBindings,
    // which also installs the click listeners and translated texts.
    invalidateAll();
  }
  /**
   * Only fieldId 0 marks bit 0x1 and returns true to request a rebind; any other fieldId is
   * ignored. The two handlers below follow the same pattern with bits 0x2 and 0x4.
   */
  private boolean onChangeAddVisitSelected(androidx.lifecycle.LiveData obj, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingDirections(androidx.lifecycle.LiveData obj, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMarkerButtonsVisibility(androidx.lifecycle.LiveData obj, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  /**
   * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
   * addVisitSelected, 1 for loadingDirections and 2 for markerButtonsVisibility.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAddVisitSelected((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeLoadingDirections((androidx.lifecycle.LiveData) object, fieldId);
      case 2 :
        return onChangeMarkerButtonsVisibility((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Only variable id 11 is recognised, and its value is cast to RouteFragmentViewModel, so another
   * type under that id throws ClassCastException; any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((RouteFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * Bit 0x8 lies inside every mask that executeBindings tests before reading LiveData (0x19, 0x1a
   * and 0x1c), so all three values are re-read and re-registered against the new view model; for
   * example, 0x8 & 0x19 is 0x8, which is non-zero.
   */
  @Override
  public void setViewModel(@Nullable RouteFragmentViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  // ============================= View Listeners / Handlers ================================
  @Override
  public final void onClick(int callbackId, View view) {
    // Cases 1 and 2 do the same thing: they read the selected marker's current value and pass it,
    // even when null, to selectLineFromMap. If getSelectedMarker returns null, nothing is called,
    // and an unknown id is ignored.
    switch(callbackId) {
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RouteFragmentViewModel viewModel = null;
        // viewModel.getSelectedMarker()
        androidx.lifecycle.LiveData viewModelGetSelectedMarker = null;
        // viewModel.getSelectedMarker().getValue()
        RouteLineResponse viewModelGetSelectedMarkerGetValue = null;

        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModelGetSelectedMarker = viewModel.getSelectedMarker();
          if (viewModelGetSelectedMarker != null) {
            viewModelGetSelectedMarkerGetValue = (RouteLineResponse) viewModelGetSelectedMarker.getValue();
            viewModel.selectLineFromMap(viewModelGetSelectedMarkerGetValue);
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RouteFragmentViewModel viewModel = null;
        // viewModel.getSelectedMarker()
        androidx.lifecycle.LiveData viewModelGetSelectedMarker = null;
        // viewModel.getSelectedMarker().getValue()
        RouteLineResponse viewModelGetSelectedMarkerGetValue = null;

        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModelGetSelectedMarker = viewModel.getSelectedMarker();
          if (viewModelGetSelectedMarker != null) {
            viewModelGetSelectedMarkerGetValue = (RouteLineResponse) viewModelGetSelectedMarker.getValue();
            viewModel.selectLineFromMap(viewModelGetSelectedMarkerGetValue);
          }
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel
        RouteFragmentViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Case 3 needs no marker; it only toggles the view mode, and it does nothing while no
          // view model is set.
          viewModel.toggleViewMode();
        }
        break;
      }
    }
  }

  // =========================== Data Binding ===========================
  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock: changes that arrive while this method runs set fresh bits
    // and trigger another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    RouteFragmentViewModel viewModel = this.viewModel;
    // addButton is gone while directions are loading
    int addButtonVisibility = 0;
    // the info button is enabled unless a visit is being added
    boolean infoButtonEnabled;
    // the progress indicator is visible while directions are loading
    int loadingIndicatorVisibility;
    int markerButtonsVisibility;

    // 0x1f covers bits 0 to 4; if none of them is set, nothing is read and the defaults in the
    // outer else are used.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is bits 0, 3 and 4: a change of addVisitSelected itself, a new view model, or a full
      // invalidate.
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.getAddVisitSelected()
        androidx.lifecycle.LiveData viewModelAddVisitSelected = null;
        if (viewModel != null) {
          viewModelAddVisitSelected = viewModel.getAddVisitSelected();
        }
        // Moves the observer in local slot 0 onto the current LiveData, so later changes to its
        // value arrive through onFieldChange.
        updateLiveDataRegistration(0, viewModelAddVisitSelected);

        // read viewModel.getAddVisitSelected().getValue()
        boolean addVisitSelected = safeUnbox(viewModelAddVisitSelected != null
            ? (java.lang.Boolean) viewModelAddVisitSelected.getValue() : null);
        if ((dirtyFlags & 0x19L) != 0) {
          if (addVisitSelected) {
              dirtyFlags |= 64L;
          }
          else {
              dirtyFlags |= 32L;
          }
        }
        // With no view model, or an unset value, safeUnbox yields false, so infoButtonEnabled
        // becomes true.
        infoButtonEnabled = !addVisitSelected;
      }
      else {
        // This value is never applied, because the setter at the end runs only under the same 0x19
        // mask that skipped this branch.
        infoButtonEnabled = false;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.getLoadingDirections()
        androidx.lifecycle.LiveData viewModelLoadingDirections = null;
        if (viewModel != null) {
          viewModelLoadingDirections = viewModel.getLoadingDirections();
        }
        updateLiveDataRegistration(1, viewModelLoadingDirections);

        // read viewModel.getLoadingDirections().getValue()
        boolean loadingDirections = safeUnbox(viewModelLoadingDirections != null
            ? (java.lang.Boolean) viewModelLoadingDirections.getValue() : null);
        if ((dirtyFlags & 0x1aL) != 0) {
          if (loadingDirections) {
              dirtyFlags |= 1280L;
          }
          else {
              dirtyFlags |= 640L;
          }
        }
        // For example, loadingDirections true gives the indicator VISIBLE and addButton GONE; a
        // null value unboxes to false and gives the reverse.
        loadingIndicatorVisibility = loadingDirections ? View.VISIBLE : View.GONE;
        addButtonVisibility = loadingDirections ? View.GONE : View.VISIBLE;
      }
      else {
        addButtonVisibility = 0;
        loadingIndicatorVisibility = 0;
      }
      // 0x1c is bits 2, 3 and 4; the Integer value is applied as a visibility unchanged, and null
      // unboxes to 0, which is View.VISIBLE.
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.getMarkerButtonsVisibility()
        androidx.lifecycle.LiveData viewModelMarkerButtonsVisibility = null;
        if (viewModel != null) {
          viewModelMarkerButtonsVisibility = viewModel.getMarkerButtonsVisibility();
        }
        updateLiveDataRegistration(2, viewModelMarkerButtonsVisibility);

        // read viewModel.getMarkerButtonsVisibility().getValue()
        markerButtonsVisibility = safeUnbox(viewModelMarkerButtonsVisibility != null
            ? (java.lang.Integer) viewModelMarkerButtonsVisibility.getValue() : null);
      }
      else {
        markerButtonsVisibility = 0;
      }
    }
    else {
      markerButtonsVisibility = 0;
      infoButtonEnabled = false;
      loadingIndicatorVisibility = 0;
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.addButton.setVisibility(addButtonVisibility);
      this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
    }
    // Bit 4 is set only by invalidateAll, so the listeners and translated texts are installed once
    // per full invalidate, not on every LiveData change. shareButton receives the id 3 listener,
    // so its taps call toggleViewMode.
    if ((dirtyFlags & 0x10L) != 0) {
      this.directionsButton.setOnClickListener(directionsClickListener);
      TextViewBindingAdapter.setText(this.directionsButton, com.aldatix.managers.TranslationManager.translate("Directions"));
      this.shareButton.setOnClickListener(viewModeClickListener);
      this.markerInfoButton.setOnClickListener(infoClickListener);
      TextViewBindingAdapter.setText(this.markerInfoButton, com.aldatix.managers.TranslationManager.translate("Info"));
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.markerButtons.setVisibility(markerButtonsVisibility);
    }
    // A true addVisitSelected disables the marker info button, and false enables it.
    if ((dirtyFlags & 0x19L) != 0) {
      this.markerInfoButton.setEnabled(infoButtonEnabled);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.addVisitSelected
      flag 1 (0x2L): viewModel.loadingDirections
      flag 2 (0x4L): viewModel.markerButtonsVisibility
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): addVisitSelected false
      flag 6 (0x40L): addVisitSelected true
      flags 7, 9 (0x280L): loadingDirections false
      flags 8, 10 (0x500L): loadingDirections true
    flag mapping end*/
  @Override
  public void invalidateAll() {
    // Assigns instead of ORing, so pending bits are replaced by bit 4 alone; this is enough
    // because bit 4 lies inside every mask tested in executeBindings.
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True whenever any bit is still set, that is, after a change or invalidate and before
    // executeBindings clears the flags.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
}
