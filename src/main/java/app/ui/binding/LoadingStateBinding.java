package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.c_2;
import androidx.databinding.l_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class LoadingStateBinding extends ErrorStateBinding {

    /**
     * Included layouts
     */
    private static final l_2.i_2 sIncludes = null;

    /**
     * Included views with ID
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values 1 to 3 are the indices the private constructor reads for the three child
        // views; index 0 is the root.
        sViewsWithIds.put(2131362275, 1);
        sViewsWithIds.put(2131362812, 2);
        sViewsWithIds.put(2131362844, 3);
    }

    /**
     * Root layout
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so w() reports pending work until l() clears it.
     */
    private long mDirtyFlags = -1L;

    public LoadingStateBinding(c_2 component, View view) {
        // The 4 matches the object array length the private constructor indexes, 0 through 3.
        this(component, view, l_2.B(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean C(int index, Object property, int value) {
        return false;
    }

    @Override
    public boolean N(int index, Object value) {
        return true;
    }

    @Override
    protected void l() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void y() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        G();
    }

    /* Constructors */
    private LoadingStateBinding(c_2 component, View view, Object[] objects) {
        super(component, view, 0, (MaterialTextView) objects[1], (ContentLoadingProgressBar) objects[2], (MaterialButton) objects[3]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        M(view);
        y();
    }
}
