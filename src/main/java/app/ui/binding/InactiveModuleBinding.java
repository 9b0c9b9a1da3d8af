/*
 * Data-binding class for a layout holding a single no-result component, whose title is filled with
 * a translated message. The constructor maps the one bound view, clears its tag and calls
 * invalidateAll. invalidateAll marks bit 0x1 dirty and requests a rebind. executeBindings later
 * copies and clears the flags under the object's lock, and when bit 0x1 was set it writes the
 * title. The class declares no variables and observes no fields, so the title is written again
 * only after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatix.managers.TranslationManager;
import com.aldatix.shared.adapters.NoResultBindingKt;

public class InactiveModuleBinding extends NoResultBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor replaces this with 1 through invalidateAll before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public InactiveModuleBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // Requests a one-entry array from mapBindings; the view mapped into index 0 becomes
        // noResultView in the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private InactiveModuleBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult) bindings[0]
        );
        // Clears the tag that mapBindings used to place this view, so the view no longer carries
        // binding metadata.
        this.noResultView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so an invalidateAll that arrives during
        // this pass sets flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            NoResultBindingKt.setTitle(this.noResultView, TranslationManager.translate("ModuleIsNotActivePleaseSpeakToYourAdministrator"));
        }
    }

}
