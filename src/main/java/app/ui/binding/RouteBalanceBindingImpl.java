/*
 * Binds a CustomerSummaryViewModel to eleven text views. Four label views read plain getters, and
 * seven value views each follow one LiveData slot. Dirty bits drive every update: onFieldChange
 * raises bit n (0 to 6) when slot n reports a change, setViewModel raises bit 7 and invalidateAll
 * sets bit 8. executeBindings takes and clears the bits under the lock and re-registers each
 * affected slot on its current LiveData. It then reads the values and writes only the views whose
 * masks meet the bits. Balance and credit limit pass through Utils.getMoneyWith2Digits; the other
 * values are written as strings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatix.shared.utils.Utils;
import com.aldatix.BR;
import com.aldatix.R;

public class RouteBalanceBindingImpl extends RouteDetailBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 17 are layout containers reached by id. Slots 0 to 11 are the root and the bound
     * text views, which mapBindings finds by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.balanceGuideLine, 12);
        sViewsWithIds.put(R.id.paymentContainer, 13);
        sViewsWithIds.put(R.id.priceGroupContainer, 14);
        sViewsWithIds.put(R.id.topContainer, 15);
        sViewsWithIds.put(R.id.priceGroupIconContainer, 16);
        sViewsWithIds.put(R.id.contentLayout, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RouteBalanceBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 is the array length, covering slots 0 to 17.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each mapped slot into the superclass view fields by position. The view in each slot
     * must be of the cast class, or construction throws ClassCastException.
     */
    private RouteBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 equals the number of slots (0–6) that C dispatches and that executeBindings() passes to P.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[13]
            , (com.aldatix.shared.views.TranslatableTextView) bindings[8]
            , (com.aldatix.shared.views.TranslatableTextView) bindings[10]
            , (com.aldatix.shared.views.TranslatableTextView) bindings[6]
            , (com.aldatix.shared.views.TranslatableTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // These four label views keep a string tag, while the other bound views have their binding
        // tags cleared to null.
        this.labelThree.setTag("Balance");
        this.titleText.setTag("CreditLimit");
        this.subtitleText.setTag("PaymentTermsCode");
        this.valueOne.setTag("PriceGroup");
        this.sectionThree.setTag(null);
        // The only bound view not handed to the superclass, so this class keeps its own field for
        // it.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.labelOne.setTag(null);
        this.footerText.setTag(null);
        this.labelFour.setTag(null);
        this.descriptionText.setTag(null);
        this.valueTwo.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        // Requests a full first pass, so hasPendingBindings() reports pending work until executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is in every mask checked in executeBindings, so
                // the next pass recomputes and rewrites all eleven views.
                mDirtyFlags = 0x100L;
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
        // 11 is the same id notified in setViewModel. The cast throws ClassCastException for a
        // value of another type, and other ids return false.
        if (11 == variableId) {
            setViewModel((com.aldatix.route.view_model.CustomerSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.aldatix.route.view_model.CustomerSummaryViewModel ViewModel) {
        // The field is written before bit 7 (0x80) is raised, so the next executeBindings() reads the new model.
        // Bit 7 makes executeBindings() re-read the labels and every LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies property listeners first, then schedules the pass that consumes bit 0x80.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first argument of P in executeBindings(). Slot 5 is credit status (bit
        // 0x20) and slot 6 is description (bit 0x40), even though their handlers appear in a
        // different order below.
        switch (localFieldId) {
            case 0 :
                return onChangeBalance((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeCreditLimit((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangePaymentTerms((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangePriceGroup((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeCreditStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        // An unknown slot number returns false, so no bit is set and no rebind follows.
        return false;
    }
    private boolean onChangeBalance(androidx.lifecycle.LiveData ViewModelBalance, int fieldId) {
        // Only whole-value notifications (BR._all) mark the slot. Other field ids return false and
        // leave the flags unchanged, and the six handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimit(androidx.lifecycle.LiveData ViewModelCreditLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentTerms(androidx.lifecycle.LiveData ViewModelPaymentTerms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceGroup(androidx.lifecycle.LiveData ViewModelPriceGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.LiveData ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditStatus(androidx.lifecycle.LiveData ViewModelCreditStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setViewModel during this pass takes effect in
        // the next one.
        com.aldatix.route.view_model.CustomerSummaryViewModel ViewModel = this.viewModel;
        java.lang.String ViewModelBalanceLabel = null;
        java.lang.String ViewModelCreditLimitLabel = null;
        java.lang.String ViewModelPaymentTermsLabel = null;
        java.lang.String ViewModelPriceGroupLabel = null;
        java.lang.String utilsGetMoneyWith2Digits2ViewModelBalanceGetValue = null;
        java.lang.String ViewModelCreditLimitGetValue = null;
        java.lang.String ViewModelPaymentTermsGetValue = null;
        java.lang.String utilsGetMoneyWith2Digits2ViewModelPriceGroupGetValue = null;
        java.lang.String ViewModelStatusGetValue = null;
        java.lang.String ViewModelCreditStatusGetValue = null;
        java.lang.String ViewModelDescriptionGetValue = null;

        // 0x1ff covers bits 0 to 8. When none is set, no value is read and every write mask below
        // also fails, so no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Labels need bit 7 or 8 and a model. With a null model they stay null and are written
            // as null.
            if ((dirtyFlags & 0x180L) != 0 && ViewModel != null) {
                ViewModelBalanceLabel = ViewModel.getBalanceLabel();
                ViewModelCreditLimitLabel = ViewModel.getCreditLimitLabel();
                ViewModelPaymentTermsLabel = ViewModel.getPaymentTermsLabel();
                ViewModelPriceGroupLabel = ViewModel.getPriceGroupLabel();
            }
            // Each mask is its own bit plus 0x180. For example, a balance change sets 0x1, so only
            // the 0x181 blocks match and only labelFour is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData ViewModelBalance = null;
                if (ViewModel != null) {
                    ViewModelBalance = ViewModel.getBalanceLive();
                }
                // Slot 0 is the number onFieldChange maps back to bit 0x1. Passing null, as
                // happens when the model is null, drops the slot's previous observer.
                updateLiveDataRegistration(0, ViewModelBalance);
                // safeUnbox turns a null Double into 0.0, so with no model or no value the
                // formatter receives 0.0. A value that is not a Double fails the cast.
                utilsGetMoneyWith2Digits2ViewModelBalanceGetValue = Utils.getMoneyWith2Digits(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelBalance != null ? (java.lang.Double) ViewModelBalance.getValue() : null));
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData ViewModelCreditLimit = null;
                if (ViewModel != null) {
                    // Slot 1 observes getPriceGroupLive, and its String value is written to
                    // labelOne.
                    ViewModelCreditLimit = ViewModel.getPriceGroupLive();
                }
                updateLiveDataRegistration(1, ViewModelCreditLimit);
                if (ViewModelCreditLimit != null) {
                    // Price group, payment terms, status, credit status and description are cast
                    // to String and shown as they are, unlike balance and price group.
                    ViewModelCreditLimitGetValue = (java.lang.String) ViewModelCreditLimit.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData ViewModelPaymentTerms = null;
                if (ViewModel != null) {
                    ViewModelPaymentTerms = ViewModel.getPaymentTermsLive();
                }
                updateLiveDataRegistration(2, ViewModelPaymentTerms);
                if (ViewModelPaymentTerms != null) {
                    ViewModelPaymentTermsGetValue = (java.lang.String) ViewModelPaymentTerms.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData ViewModelPriceGroup = null;
                if (ViewModel != null) {
                    // Slot 3 observes getCreditLimitLive, and its formatted value is written to
                    // footerText.
                    ViewModelPriceGroup = ViewModel.getCreditLimitLive();
                }
                updateLiveDataRegistration(3, ViewModelPriceGroup);
                // Credit limit is read as a Double and passed to the money formatter like balance,
                // so its LiveData must hold a Double.
                utilsGetMoneyWith2Digits2ViewModelPriceGroupGetValue = Utils.getMoneyWith2Digits(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPriceGroup != null ? (java.lang.Double) ViewModelPriceGroup.getValue() : null));
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData ViewModelStatus = null;
                if (ViewModel != null) {
                    // Slot 4 observes getFullNameLive, and its value is written to mboundView1.
                    ViewModelStatus = ViewModel.getFullNameLive();
                }
                updateLiveDataRegistration(4, ViewModelStatus);
                if (ViewModelStatus != null) {
                    ViewModelStatusGetValue = (java.lang.String) ViewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData ViewModelCreditStatus = null;
                if (ViewModel != null) {
                    // Slot 5 observes getCustomerIdLive, and its value is written to labelTwo.
                    ViewModelCreditStatus = ViewModel.getCustomerIdLive();
                }
                updateLiveDataRegistration(5, ViewModelCreditStatus);
                if (ViewModelCreditStatus != null) {
                    ViewModelCreditStatusGetValue = (java.lang.String) ViewModelCreditStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.LiveData ViewModelDescription = null;
                if (ViewModel != null) {
                    // Slot 6 observes getAddressLive, and its value is written to valueTwo.
                    ViewModelDescription = ViewModel.getAddressLive();
                }
                updateLiveDataRegistration(6, ViewModelDescription);
                if (ViewModelDescription != null) {
                    ViewModelDescriptionGetValue = (java.lang.String) ViewModelDescription.getValue();
                }
            }
        }
        // A LiveData change alone never sets 0x80 or 0x100, so labels are rewritten only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, ViewModelBalanceLabel);
            TextViewBindingAdapter.setText(this.titleText, ViewModelCreditLimitLabel);
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelPaymentTermsLabel);
            TextViewBindingAdapter.setText(this.valueOne, ViewModelPriceGroupLabel);
        }
        // Each write uses the same mask as the block that filled its variable. So whenever a view
        // is written, its value was computed in this pass.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, ViewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, ViewModelCreditLimitGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, utilsGetMoneyWith2Digits2ViewModelPriceGroupGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Formatted values are never null strings, so a missing balance still shows the
            // formatter's result for 0.0 rather than empty text.
            TextViewBindingAdapter.setText(this.labelFour, utilsGetMoneyWith2Digits2ViewModelBalanceGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, ViewModelPaymentTermsGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.valueTwo, ViewModelDescriptionGetValue);
        }
        // Example: a change on slot 5 sets 0x20, which meets only the 0x1a0 mask, so labelTwo
        // alone is rewritten. After setViewModel, 0x80 meets every mask and all eleven views are
        // rewritten.
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, ViewModelCreditStatusGetValue);
        }
    }
    // dirty flags: bits 0-6 live data fields, bit 7 view model, bit 8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
