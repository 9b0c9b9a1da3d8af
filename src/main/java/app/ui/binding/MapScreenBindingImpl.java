/*
 * Data-binding implementation for the map navigation screen. mapBindings fills a 13-slot array
 * from the id table below and from binding tags. The private constructor casts the slots into the
 * NavigationBinding superclass. A single dirty flag records whether the pass requested by
 * invalidateAll has run. No variable or observable field feeds any view.
 */
package app.ui.binding;

import android.view.View;
import com.aldatix.R;

public class MapScreenBindingImpl extends NavigationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 12 come from this table. Slots 0 to 2 are not listed, so mapBindings finds them
     * by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mapContainer, 3);
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.rightLayout, 6);
        sViewsWithIds.put(R.id.rightTopLayout, 7);
        sViewsWithIds.put(R.id.routeAppBar, 8);
        sViewsWithIds.put(R.id.supportAppBar, 9);
        sViewsWithIds.put(R.id.rightNavHostFragment, 10);
        sViewsWithIds.put(R.id.bottomNavigationView, 11);
        sViewsWithIds.put(R.id.navHostFragment, 12);
    }
    private final EmptyLayoutBinding contentBinding;

    public MapScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 11 (bottomNavigationView) is cast to EdfBottomNavigationView and slot 12
     * (navHostFragment) to FrameLayout. The view under each id must be of that class, or
     * construction throws ClassCastException.
     */
    private MapScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.aldatix.shared.views.EdafAppBar) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , null
            , (com.aldatix.shared.views.EdafAppBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (com.aldatix.shared.views.components.EdfBottomNavigationView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (com.aldatix.shared.views.EdafAppBar) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        this.bodyLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        Object oldViewBinding = bindings[2];
        // bindings[2] is null when the included layout is absent, which leaves contentBinding
        // null.
        this.contentBinding = oldViewBinding != null ? EmptyLayoutBinding.bind((View) oldViewBinding) : null;
        setRootTag(root);
        // Runs last, so the first pass is requested only after the tags are cleared and the root
        // tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses. executeBindings() clears it without touching any view.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings, which then clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the all-ones initial value, so pending stays
            // true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is claimed. The argument is not stored, so setting it changes nothing on
        // screen.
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
