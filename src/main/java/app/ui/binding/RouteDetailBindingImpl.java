/*
 * Binds a RouteDetailsViewModel to a scrolling screen built from four included card layouts. Each
 * card gets its own sub-model, and the footer card is shown only while the view model's documents
 * LiveData holds a value. Changes come in through setViewModel, through onFieldChange when the
 * LiveData or an included binding reports a change, and through invalidateAll. Each of these sets
 * bits in mDirtyFlags and leads to a rebind. executeBindings then takes and clears those bits
 * under the object's lock, pushes the needed values into the included bindings and runs their
 * pending bindings. The lifecycle owner, hasPendingBindings and invalidateAll are also passed on
 * to all four includes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.aldatix.route.view_model.CustomerSummaryViewModel;
import com.aldatix.route.view_model.LastOrderViewModel;
import com.aldatix.route.view_model.LastPaymentViewModel;
import com.aldatix.route.view_model.RouteDetailsViewModel;
import com.aldatix.route.view_model.RouteLineViewModel;

/**
 * Fills fields held by ScrollScreenBinding: scrollView, the header, content and footer bindings,
 * and viewModel.
 */
public class RouteDetailBindingImpl extends ScrollScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 1, the LinearLayout, holds four includes that become child bindings at slots 2 to
        // 5. The 6 is the total slot count, covering slots 0 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"listitem_customer_summary", "view_visit_card", "view_last_order_card", "view_last_payment_card"},
            new int[] {2, 3, 4, 5},
            new int[] {2131558538, 2131558689, 2131558677, 2131558678});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The card at slot 2, which the superclass does not hold. It receives the customer summary.
     */
    @NonNull
    private final RouteDetailBinding3 mboundView01;
    /**
     * Pending-work bits are 0x1 content, 0x2 documents LiveData, 0x4 header, 0x8 footer, 0x10 new
     * view model and 0x20 full invalidation. The field starts with all bits set, but invalidateAll
     * in the constructor replaces that with 0x20. It is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public RouteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RouteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match slots 0 to 3 in onFieldChange. The casts rely on slot order: 3
        // is content, 4 is footer and 5 is header.
        super(bindingComponent, root, 4
            , (android.widget.ScrollView) bindings[0]
            , (RouteDetailBinding) bindings[4]
            , (AbstractRouteBinding) bindings[5]
            , (RouteBaseBinding) bindings[3]
            );
        this.scrollView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (RouteDetailBinding3) bindings[2];
        // Each include becomes a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Any change of the LiveData marks 0x2, which makes executeBindings re-read the value and
     * reset the footer.
     */
    private boolean onChangeViewModelLiveData(LiveData<?> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The four handlers differ only in the bit they set. Returning true tells the base class to
     * rebind; any other fieldId returns false.
     */
    private boolean onChangeContentBinding(RouteBaseBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderBinding(AbstractRouteBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterBinding(RouteDetailBinding FooterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * These slots must agree with updateLiveDataRegistration(1, ...) and with the field count
     * passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((RouteBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLiveData((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeHeaderBinding((AbstractRouteBinding) object, fieldId);
            case 3 :
                return onChangeFooterBinding((RouteDetailBinding) object, fieldId);
        }
        return false;
    }



    /**
     * Each included binding needs the owner too, because LiveData observation in a binding follows
     * that binding's own lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 2, the view model, is accepted, and a value of another type fails the cast.
     * Returning false tells the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.aldatix.route.view_model.RouteDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aldatix.route.view_model.RouteDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so changes made during this pass set new
        // bits and get a pass of their own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RouteDetailsViewModel viewModel = this.viewModel;
        // 0 is View.VISIBLE, which is kept whenever the LiveData holds a value.
        int footerVisibility = 0;
        RouteLineViewModel routeLine = null;
        CustomerSummaryViewModel customerSummary = null;
        // 0x32 is 0x20 | 0x10 | 0x02. A LiveData update alone gives 0x2: this test passes, the
        // 0x30 test fails, and only the footer is rebound.
        long routeLineDirty = dirtyFlags & 0x32L;
        LastPaymentViewModel lastPayment;
        LastOrderViewModel lastOrder;
        if (routeLineDirty != 0L) {
            // Card models are read only for a new view model or a full invalidation. Otherwise the
            // nulls set here are never pushed, because the later push uses the same 0x30 test.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                lastPayment = viewModel.getLastPayment();
                customerSummary = viewModel.getCustomerSummary();
                lastOrder = viewModel.getLastOrder();
            } else {
                lastPayment = null;
                customerSummary = null;
                lastOrder = null;
            }
            LiveData<?> routeLineLive;
            if (viewModel != null) {
                routeLineLive = viewModel.getDocumentsLive();
            } else {
                routeLineLive = null;
            }
            boolean routeLineMissing = true;
            // Replaces the slot-1 registration, so the LiveData of a replaced view model stops
            // being observed. Passing null just clears the slot.
            updateLiveDataRegistration(1, routeLineLive);
            if (routeLineLive != null) {
                routeLine = (RouteLineViewModel) routeLineLive.getValue();
            }
            if (routeLine != null) {
                routeLineMissing = false;
            }
            if (routeLineDirty != 0L) {
                // 0x40 or 0x80 marks the branch taken, but only in the local copy; these bits
                // never reach mDirtyFlags.
                dirtyFlags |= routeLineMissing ? 128L : 64L;
            }
            // The footer card is hidden while the live value is absent
            if (routeLineMissing) {
                footerVisibility = View.GONE;
            }
        } else {
            routeLine = null;
            lastPayment = null;
            lastOrder = null;
        }
        // Example: after setViewModel(null), dirtyFlags is 0x10. Both blocks run, every card gets
        // a null model, and the footer is hidden because no LiveData exists.
        if ((dirtyFlags & 0x30L) != 0L) {
            mboundView01.setViewModel(customerSummary);
            contentBinding.setViewModel(lastOrder);
            headerBinding.setViewModel(lastPayment);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            footerBinding.getRoot().setVisibility(footerVisibility);
            footerBinding.setViewModel(routeLine);
        }
        // Children run their pending bindings inside this pass, so the cards show the new models
        // right away.
        executeBindingsOn(mboundView01);
        executeBindingsOn(footerBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flags are read under the lock; the children are checked without it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, and it lies in both masks, so the next pass redoes everything.
                // The children are invalidated too, so their views rebind even when their models
                // are unchanged.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        footerBinding.invalidateAll();
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }
}
