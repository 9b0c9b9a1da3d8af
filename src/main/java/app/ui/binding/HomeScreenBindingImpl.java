package app.ui.binding;

import android.view.View;

/**
 * Binds the home screen layout. It observes no LiveData, so its only state is a single dirty bit.
 */
public class HomeScreenBindingImpl extends NavigationBinding  {

    private static final androidx.databinding.l_2.i_2 sIncludes = null;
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

    public HomeScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.c_2 bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.l_2.B(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // The 0 matches C, which handles no slots. The null fills the place of a view this layout
        // does not have.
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
            , (com.aldatix.shared.views.components.EdfBottomNavigationView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (com.aldatix.shared.views.EdafAppBar) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        this.bottomNavigationLayout.setTag(null);
        this.contentLayout.setTag(null);
        // The included layout at index 2 is bound only when present; otherwise contentBinding
        // stays null.
        Object oldViewBinding = bindings[2];
        this.contentBinding = oldViewBinding != null ? EmptyLayoutBinding.bind((View) oldViewBinding) : null;
        M(root);
        y();
    }

    @Override
    public void y() {
        synchronized(this) {
                // 0x2 is the only bit this class uses. l() clears it without touching any view.
                mDirtyFlags = 0x2L;
        }
        G();
    }

    @Override
    public boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean N(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            util.TypeCheck.check(variable);
            setViewModel(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable viewmodel.LifecycleHolder ViewModel) {
    }

    @Override
    protected boolean C(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void l() {
        // Clearing under the lock makes w() return false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
