/*
 * Concrete navigation binding that maps the inflated root into a binding array, picks views out of
 * it by index and passes them to the parent constructor. A dirty-flag word guarded by
 * synchronized(this) records whether a rebind is pending. Construction marks it dirty through
 * invalidateAll, and executeBindings clears it. No view model value is stored or applied, so a
 * rebind only resets the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;


import com.aldatix.shared.views.EdafAppBar;
import com.aldatix.shared.views.components.EdfBottomNavigationView;
import com.aldatix.R;

public class NavigationBindingImpl extends NavigationBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Pairs view ids with slots in the array that mapBindings fills, for example main_container with
   * slot 7.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overlay_container, 3);
    sViewsWithIds.put(R.id.toolbar_layout, 4);
    sViewsWithIds.put(R.id.secondary_layout, 5);
    sViewsWithIds.put(R.id.fragment_container_secondary, 6);
    sViewsWithIds.put(R.id.main_container, 7);
  }

  private final EmptyLayoutBinding mIncludedLayout;

  private long mDirtyFlags = -1L;

  public NavigationBindingImpl(@NonNull DataBindingComponent bindingComponent,
    @NonNull View root) {
    // 8 is the size of the bindings array, so slots 0 through 7 are the only valid indexes read in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
      sIncludes, sViewsWithIds));
  }

  private NavigationBindingImpl(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (EdafAppBar) bindings[3],
      (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (FrameLayout) bindings[5], null, null,
      (FragmentContainerView) bindings[4], null, (EdfBottomNavigationView) bindings[6], null, null, null);
    this.bodyLayout.setTag(null);
    this.toolbarLayout.setTag(null);
    // The included layout is bound only when its slot was filled, leaving the field null
    // otherwise.
    this.mIncludedLayout = (bindings[2] != null) ? EmptyLayoutBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets it to
      // zero.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 11 is reported as handled; any other id returns false so the caller knows
    // the variable was not taken.
    if (11 == variableId) {
      setViewModel(null);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable Object ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
