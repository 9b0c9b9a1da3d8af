/*
 * Data binding for a ConstraintLayout-rooted layout with no bindable variables, built on
 * ErrorStateBinding. The public constructor maps the view tree into four slots: index 0 is the
 * root, and indexes 1 to 3 are the children whose IDs are listed in sViewsWithIds. The private
 * constructor passes those three children to the superclass. The dirty flags only record whether
 * executeBindings has run since the last invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class LoadingStateBinding extends ErrorStateBinding {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Included views with ID
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These indexes must match the objects[1] to objects[3] casts in the private constructor;
        // index 0 is left for the root.
        sViewsWithIds.put(2131362275, 1);
        sViewsWithIds.put(2131362812, 2);
        sViewsWithIds.put(2131362844, 3);
    }

    /**
     * Root layout
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public LoadingStateBinding(DataBindingComponent component, View view) {
        // 4 is the length of the array that mapBindings fills: the root plus the three mapped
        // children.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object property, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Returns false for every index, so this binding accepts no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all executeBindings does; no view is updated.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules a later executeBindings, which clears the flag set just above.
        requestRebind();
    }

    /* Constructors */
    private LoadingStateBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (MaterialTextView) objects[1], (ContentLoadingProgressBar) objects[2], (MaterialButton) objects[3]);
        rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's tag once mapBindings has used it, and setRootTag then links this
        // binding to view.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and requests a rebind, so a new instance runs executeBindings
        // once.
        invalidateAll();
    }
}
