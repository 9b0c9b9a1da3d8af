/*
 * Fills the views declared by RouteDetailBinding, plus four private text views and an included row
 * binding, from an inflated view tree, then keeps them in step with a LastOrderViewModel. Changes
 * reach it three ways: through setViewModel, through three observed LiveData slots reported to
 * onFieldChange, or through invalidateAll. Each of these sets bits in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings then takes and clears the flags, re-reads
 * only the values whose mask matches, and renews the LiveData registrations as it reads. Clicks on
 * the primary button and the see-all text pass through BindingClickListener instances to onClick,
 * which calls the view model only when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import callback.BindingClickListener;
import com.aldatix.route.view_model.LastOrderViewModel;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.button.MaterialButton;

/**
 * mDirtyFlags bits: 0x1, 0x2 and 0x4 mark changes in observed slots 0, 1 and 2. 0x8 marks a new
 * view model. 0x10 is set only by invalidateAll() and forces the full pass, including listener attachment.
 */
public class RouteDetailBindingImpl2 extends RouteDetailBinding  implements BindingClickListener.BindingClickHandler {

    /**
     * Null, so mapBindings receives no included-layout information.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives two views found by ID the array indexes 9 and 10. The constructor casts these to
     * cardLayout and footerLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362411, 9);
        sViewsWithIds.put(2131362754, 10);
    }
    // views
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    private final androidx.appcompat.widget.AppCompatTextView valueOfOrderText;

    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener seeAllClickListener;

    // Included layout binding
    private final ItemRowBinding toolbar;

    private final androidx.appcompat.widget.AppCompatTextView dateText;

    private final androidx.appcompat.widget.AppCompatTextView quantityText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public RouteDetailBindingImpl2(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the view array, and indexes 0 to 10 are read below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RouteDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] sViewsWithIds) {
        // 3 is the number of observed LiveData slots, 0 to 2, which matches the cases in
        // onFieldChange. Index 0, the view tree's root, becomes headerLayout.
        super(bindingComponent, root,3, (LinearLayout) sViewsWithIds[3]
                , (MaterialButton) sViewsWithIds[7],
                (LinearLayout)sViewsWithIds[9], (RelativeLayout) sViewsWithIds[0],
                (LinearLayout) sViewsWithIds[10], (TranslatableTextView) sViewsWithIds[2]);
        // Clears the tag of each mapped view once it is stored.
        this.actionsLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) sViewsWithIds[1];
        this.titleText.setTag(null);
        final Object _toolbar = sViewsWithIds[8];
        // toolbar stays null when index 8 holds no view.
        this.toolbar = _toolbar != null ? ItemRowBinding.bind((View) _toolbar) : null;

        this.valueOfOrderText = (androidx.appcompat.widget.AppCompatTextView) sViewsWithIds[4];
        this.valueOfOrderText.setTag(null);
        this.dateText = (androidx.appcompat.widget.AppCompatTextView) sViewsWithIds[5];
        this.dateText.setTag(null);
        this.quantityText = (androidx.appcompat.widget.AppCompatTextView) sViewsWithIds[6];
        this.quantityText.setTag(null);
        // Set to the string SeeAll instead of cleared, so any code that reads this view's tag
        // finds that value.
        this.seeAllText.setTag("SeeAll");

        // Associates the root view with this binding.
        setRootTag(root);
        // listeners
        this.primaryClickListener = new BindingClickListener(this,2);
        // The source IDs select the branch in onClick: 1 calls seeAllOrders and 2 calls openOrder.
        // Both listeners exist before invalidateAll, so the first pass can attach them.
        this.seeAllClickListener = new BindingClickListener(this,1);
        // Sets only 0x10 and requests a rebind, so the first pass fills every view and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bit) {
        switch (localFieldId) {
            case 0:{
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) variable, bit);
            }
            case 1:{
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData) variable, bit);
            }
            case 2:{
                return onChangeValueLiveData((androidx.lifecycle.LiveData) variable, bit);
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the LiveData from getDateLive, so bit 0x1 drives the 0x19 branch that updates
     * dateText.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData TitleLiveData, int bit) {
        // Only bit 0 counts as a change here; any other bit value returns false and leaves the
        // flags untouched.
        if (bit == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the LiveData from getAmountLive. Its 0x2 bit matches the 0x1a mask and
     * refreshes valueOfOrderText.
     */
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.LiveData SubtitleLiveData, int bit) {
        if (bit == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData from getStatusLive. Its 0x4 bit matches the 0x1c mask and
     * refreshes quantityText.
     */
    private boolean onChangeValueLiveData(androidx.lifecycle.LiveData ValueLiveData, int bit) {
        if (bit == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 11 is the same one setViewModel passes to notifyPropertyChanged. Returning false
        // tells the caller that other IDs are not handled here.
        switch (variableId) {
            case 11:
                setViewModel((LastOrderViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LastOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets only 0x8, so listeners are not reattached. All three live data slots are still
            // re-read, because each mask in executeBindings() includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property 11, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                LastOrderViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.seeAllOrders();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LastOrderViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openOrder();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and resetting them under the lock means that changes arriving during
        // this pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String dateLiveDataValue = null;
        java.lang.String orderLabelViewModelValue = null;
        com.aldatix.route.view_model.LastOrderViewModel viewModel = this.viewModel;
        java.lang.String statusLiveDataValue = null;
        android.text.SpannableString seeAllTextViewModelValue2 = null;
        androidx.lifecycle.LiveData amountLiveData = null;
        androidx.lifecycle.LiveData dateLiveData = null;
        java.lang.String amountLiveDataValue = null;
        androidx.lifecycle.LiveData statusLiveData = null;
        java.lang.String lastOrderTitleViewModelValue = null;


        // 0x1f covers all five bits; with none of them set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10. For example, a date change alone sets 0x1, which fails
            // both 0x1a and 0x1c, so only the date is re-read and only dateText is set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDateLive()
                        dateLiveData = viewModel.getDateLive();
                    }
                    // Called even when dateLiveData is null, so slot 0 moves off any previous view
                    // model's LiveData.
                    updateLiveDataRegistration(0, dateLiveData);


                    if (dateLiveData != null) {
                        dateLiveDataValue = (java.lang.String) dateLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmountLive()
                        amountLiveData = viewModel.getAmountLive();
                    }
                    updateLiveDataRegistration(1, amountLiveData);


                    if (amountLiveData != null) {
                        amountLiveDataValue = (java.lang.String) amountLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStatusLive()
                        statusLiveData = viewModel.getStatusLive();
                    }
                    updateLiveDataRegistration(2, statusLiveData);


                    if (statusLiveData != null) {
                        statusLiveDataValue = (java.lang.String) statusLiveData.getValue();
                    }
            }
            // These three values come from plain getters and are not observed. Changes to them
            // inside the same view model appear only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSeeAllText()
                        seeAllTextViewModelValue2 = viewModel.getSeeAllText();
                        // read viewModel.getOrderLabel()
                        orderLabelViewModelValue = viewModel.getOrderLabel();
                        // read viewModel.getLastOrderTitle()
                        lastOrderTitleViewModelValue = viewModel.getLastOrderTitle();
                    }
            }
        }
        // Only invalidateAll() sets 0x10, so listeners are attached once per invalidateAll() call and not on view model
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.seeAllText.setOnClickListener(this.seeAllClickListener);
        }
        // With a null view model, these locals remain null and are passed to setText as null.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, orderLabelViewModelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, lastOrderTitleViewModelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seeAllText, seeAllTextViewModelValue2);
        }
        // Runs on amount changes, on a new view model or on invalidateAll, matching the read
        // branch above.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueOfOrderText, amountLiveDataValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateLiveDataValue);
        }
        // Runs on status changes, on a new view model or on invalidateAll.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, statusLiveDataValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, dropping any pending bits. 0x10 alone still refreshes
            // everything because every mask in executeBindings() includes it.
            mDirtyFlags = 0x10L;
        }
        // Schedules the pass rather than running executeBindings immediately.
        requestRebind();
    }

}
