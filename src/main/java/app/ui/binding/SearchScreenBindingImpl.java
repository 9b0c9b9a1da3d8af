/*
 * Concrete binding for the search screen layout, with no variables and no observables. It maps
 * five child views by resource id plus the root view, and its binding pass only clears the dirty
 * flags. invalidateAll sets bit 1, so hasPendingBindings reports true until executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.views.EdafAppBar;

public class SearchScreenBindingImpl extends SearchScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each resource id maps to a slot in the array filled by mapBindings; slot 0 is the root,
        // so the array size passed below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_search_app_bar, 1);
        sViewsWithIds.put(R.id.screen_search_input, 2);
        sViewsWithIds.put(R.id.screen_search_empty_state, 3);
        sViewsWithIds.put(R.id.screen_search_grid_container, 4);
        sViewsWithIds.put(R.id.screen_search_grid, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SearchScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private SearchScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5, the grid, is passed before slot 4, its container, to match the base
        // constructor's parameter order; localFieldCount 0 means no LiveData slots.
        super(
                bindingComponent,
                view,
                0,
                (EdafAppBar) bindings[1],
                (EdfInputWithoutLabel) bindings[2],
                (EdfComponentContentNoResult) bindings[3],
                (GridView) bindings[5],
                (FrameLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id and ignores the value; no field is written.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No view depends on variables, so the pass only resets the flags that invalidateAll set.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
