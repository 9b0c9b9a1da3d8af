/*
 * Data-binding implementation for a smaller navigation screen. mapBindings fills an 8-slot array,
 * taking slots 3 to 7 from the id table and slots 0 to 2 from binding tags. The superclass
 * receives those views, with null for the six views this layout lacks. No data is bound; one dirty
 * flag only tracks whether the first pass has run.
 */
package app.ui.binding;

import android.view.View;
import com.aldatix.R;

public class ListScreenBindingImpl extends NavigationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here differ from the 13-slot screens. For example, mapContainer is slot 7,
        // not 3, and the constructor reads bindings[7] for it.
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.rightTopLayout, 4);
        sViewsWithIds.put(R.id.rightBottomNavigation, 5);
        sViewsWithIds.put(R.id.navHostFragment, 6);
        sViewsWithIds.put(R.id.mapContainer, 7);
    }
    private final EmptyLayoutBinding contentBinding;

    public ListScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument position must line up with the NavigationBinding constructor. For example,
        // the base receives slot 4, the rightTopLayout view, cast as a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.aldatix.shared.views.EdafAppBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , null
            , null
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , null
            , (com.aldatix.shared.views.components.EdfBottomNavigationView) bindings[5]
            , null
            , null
            , null
            );
        this.bodyLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        // Slot 2 holds the included layout's root when present; otherwise contentBinding is null.
        Object oldViewBinding = bindings[2];
        this.contentBinding = oldViewBinding != null ? EmptyLayoutBinding.bind((View) oldViewBinding) : null;
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so one pass is scheduled and then cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses. executeBindings() clears it without touching any view.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is accepted and reported as set, with null passed on in place of the
        // given value.
        if (11 == variableId) {
            setViewModel(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable Object ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings() return false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
