package app.ui.binding;

import android.view.View;

/**
 * Binds the list screen layout. It observes no LiveData, so its only state is a single dirty bit.
 */
public class ListScreenBindingImpl extends NavigationBinding  {

    private static final androidx.databinding.l_2.i_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.rightTopLayout, 4);
        sViewsWithIds.put(R.id.rightBottomNavigation, 5);
        sViewsWithIds.put(R.id.navHostFragment, 6);
        sViewsWithIds.put(R.id.mapContainer, 7);
    }
    private final EmptyLayoutBinding contentBinding;

    public ListScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.c_2 bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 covers indices 0–7, fewer than the other navigation screens because this layout has
        // fewer views.
        this(bindingComponent, root, androidx.databinding.l_2.B(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // The 0 matches C, which handles no slots. Each null fills the place of a view this layout
        // does not have, so code using the shared fields must allow for them being null here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.aldatix.shared.views.EdafAppBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , null
            , null
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , null
            , (com.aldatix.shared.views.components.EdfBottomNavigationView) bindings[6]
            , null
            , null
            , null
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
