/*
 * Data-binds one route line row. A RouteLineViewModel supplies plain values (address, customer
 * name, description, balance, credit limit, sort order text) and six LiveData values (a label
 * text, an edit-mode flag and four tints). These are written into the row's views and two included
 * child bindings. LiveData observers, setViewModel and invalidateAll set bits in mDirtyFlags and
 * ask for a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose masks match. A click on the row container hands the view model's route line to its
 * fragment view model as the selection.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.BindingClickListener;
import com.aldatix.managers.TranslationManager;
import com.aldatix.route.view_model.RouteLineViewModel;
import com.aldatix.route.view_model.RouteFragmentViewModel;
import com.aldatix.shared.extensions.data_binding.TextViewBindingAdapterKt;
import com.aldatix.shared.utils.Utils;
import viewadapters.TextColorAdapter;
import viewadapters.TintAdapter;
import viewadapters.VisibilityAdapter;
import com.aldatix.R;

/**
 * Data-bound route line item. The mDirtyFlags bits are 1, 2, 4, 8, 16 and 32 for observed slots 0
 * to 5 (getName, getLabelColor, getSelected, getIconColor, getValueColor, getStatusColor), 64 for
 * a replaced view model, and 128 for a full pass. Each apply mask in executeBindings() is 192 plus one slot bit,
 * e.g. 193 for name.
 */
public class RouteBalanceItemBinding extends RouteFragmentBinding7 implements BindingClickListener.BindingClickHandler {
    /**
     * Shared by every instance and built once in the static block. It tells mapBindings which
     * layouts are included and in which slots their bindings go.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps one view id to slot 19 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Tinted with the status colour, together with balanceLabel's and statusText's text colour.
     */
    private final ImageView actionIcon;
    private final AppCompatTextView addressText;
    private final LinearLayout addressSection;
    private final LinearLayout addressContainer;
    private final LinearLayout balanceContainer;
    private final RelativeLayout creditContainer;
    private final AppCompatTextView balanceLabel;
    private final AppCompatTextView balanceTitle;
    private final AppCompatTextView balanceAmount;
    private final AppCompatTextView creditTitle;
    private final AppCompatTextView creditAmount;
    private final AppCompatTextView descriptionText;
    /**
     * Shows the sort order text while the row is not selected. collapsedSortOrderText shows the
     * same text while it is selected.
     */
    private final TextView expandedSortOrderText;
    private final TextView collapsedSortOrderText;
    private final ImageView dividerIcon;
    private final ImageView statusIcon;
    /**
     * Set on balanceContainer during a full pass. Its clicks arrive in onClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Pending-change bits. Outside the constructor they are read and written only under the
     * instance lock, so observers and executeBindings do not lose each other's updates.
     */
    private long mDirtyFlags;
    /**
     * Included binding from slot 18. It receives the view model, and its invalidation, lifecycle
     * owner, pending check and binding pass follow this binding's.
     */
    private final IconBindingBase balanceBinding;
    /**
     * Included binding from slot 17. It receives the view model both through setViewModel and
     * through setItem.
     */
    private final HeaderFooterBindingBase statusIndicatorBinding;

    static {
        // The slot count 20 must equal the count in the public constructor, because slots 0 to 19
        // are read there. Slot 1 hosts two includes at slots 17 and 18, in the same order as the
        // layout names. The constructor casts slot 17 to HeaderFooterBindingBase and slot
        // 18 to IconBindingBase.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includedLayouts;
        // Slot 1 is creditContainer in the constructor, so both included layouts sit inside that
        // view.
        includedLayouts.setIncludes(1, new String[]{"molecule_route_status_text", "molecule_route_status_indicator"}, new int[]{17, 18}, new int[]{R.layout.molecule_route_status_text, R.layout.molecule_route_status_indicator});
        sViewsWithIds = new SparseIntArray();
        // The view carrying this id is stored in slot 19, which the constructor passes up as
        // container.
        sViewsWithIds.put(2131362962, 19);
    }

    public RouteBalanceItemBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree and fills a 20-element array by slot. The private
        // constructor then casts each slot to its view or binding type.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, sIncludes, sViewsWithIds));
    }

    private RouteBalanceItemBinding(DataBindingComponent component, View view, Object[] objArr) {
        // 6 is the number of observed LiveData slots, matching the cases in onFieldChange. Slot 19
        // becomes the inherited container and slot 4 the inherited statusText.
        super(component, view, 6, (RelativeLayout) objArr[19], (AppCompatTextView) objArr[4]);
        // invalidateAll() at the end of the constructor overwrites this with 128.
        this.mDirtyFlags = -1L;
        this.actionIcon = (ImageView) objArr[9];
        // mapBindings finds views through their tags, so each tag is cleared once the view is held
        // in a field. The same step repeats for every view below.
        this.actionIcon.setTag(null);
        this.balanceContainer = (LinearLayout) objArr[0];
        this.balanceContainer.setTag(null);
        this.creditContainer = (RelativeLayout) objArr[1];
        this.creditContainer.setTag(null);
        this.balanceLabel = (AppCompatTextView) objArr[10];
        this.balanceLabel.setTag(null);
        this.statusIndicatorBinding = (HeaderFooterBindingBase) objArr[17];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.statusIndicatorBinding);
        this.statusIcon = (ImageView) objArr[11];
        this.statusIcon.setTag(null);
        this.balanceBinding = (IconBindingBase) objArr[18];
        setContainedBinding(this.balanceBinding);
        this.balanceTitle = (AppCompatTextView) objArr[12];
        this.balanceTitle.setTag(null);
        this.balanceAmount = (AppCompatTextView) objArr[13];
        this.balanceAmount.setTag(null);
        this.creditTitle = (AppCompatTextView) objArr[14];
        this.creditTitle.setTag(null);
        this.creditAmount = (AppCompatTextView) objArr[15];
        this.creditAmount.setTag(null);
        this.descriptionText = (AppCompatTextView) objArr[16];
        this.descriptionText.setTag(null);
        this.expandedSortOrderText = (TextView) objArr[2];
        this.expandedSortOrderText.setTag(null);
        this.collapsedSortOrderText = (TextView) objArr[3];
        this.collapsedSortOrderText.setTag(null);
        this.addressContainer = (LinearLayout) objArr[5];
        this.addressContainer.setTag(null);
        this.dividerIcon = (ImageView) objArr[6];
        this.dividerIcon.setTag(null);
        this.addressText = (AppCompatTextView) objArr[7];
        this.addressText.setTag(null);
        this.addressSection = (LinearLayout) objArr[8];
        this.addressSection.setTag(null);
        // statusText is stored by the superclass, so its tag is cleared here.
        this.statusText.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(view);
        // onClick does not read the id 1, since this is the only callback.
        this.mCallback1 = new BindingClickListener(this, 1);
        // Must stay last, because invalidateAll() touches both included bindings, which are assigned above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first. Then each include is asked, so a change
        // waiting only in an include still reports true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.balanceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 alone forces a full pass because every apply mask in executeBindings() contains 128. Both
            // includes are reset the same way.
            this.mDirtyFlags = 128L;
        }
        this.statusIndicatorBinding.invalidateAll();
        this.balanceBinding.invalidateAll();
        // Schedules a binding pass instead of running executeBindings at once.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot given to updateLiveDataRegistration in executeBindings, and each case
        // marks that slot's bit. For example, a change on slot 3 (the icon tint LiveData) sets bit
        // 8.
        switch (i) {
            case 0:
                return onChangeModelName((androidx.lifecycle.LiveData) obj, i2);
            case 1:
                return onChangeModelTotal((androidx.lifecycle.LiveData) obj, i2);
            case 2:
                return onChangeModelStatus((androidx.lifecycle.LiveData) obj, i2);
            case 3:
                return onChangeModelDividerColor((androidx.lifecycle.LiveData) obj, i2);
            case 4:
                return onChangeModelFlag((androidx.lifecycle.LiveData) obj, i2);
            case 5:
                return onChangeModelRoutes((androidx.lifecycle.LiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeModelName(androidx.lifecycle.LiveData liveData, int i) {
        // Only field id 0 counts as a change. Any other id returns false and leaves the flags
        // alone; the five handlers below follow the same rule.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelTotal(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 1 is the label tint LiveData, and bit 2 joins it to the 194 mask.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelStatus(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 2 is the edit-mode LiveData, and bit 4 drives the 196 mask.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelDividerColor(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 3 is the icon tint LiveData, and bit 8 drives the 200 mask.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeModelFlag(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 4 is the title tint LiveData, and bit 16 drives the 208 mask.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelRoutes(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 5 is the status tint LiveData, and bit 32 drives the 224 mask.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so both includes observe their LiveData against the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.statusIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        this.balanceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 11 is the only one handled, and it must match the notifyPropertyChanged(11) call in
        // setViewModel. Other ids return false.
        if (11 != i) {
            return false;
        }
        // A value that is not a RouteLineViewModel makes this cast throw ClassCastException.
        setViewModel((RouteLineViewModel) obj);
        return true;
    }

    public void setViewModel(RouteLineViewModel routeLineViewModel) {
        this.viewModel = routeLineViewModel;
        synchronized (this) {
            // Bit 64 is in 192 and in every slot mask, so a new view model refreshes every value
            // except the 128-only click listener and the translated titles.
            this.mDirtyFlags |= 64;
        }
        // 11 is the same id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are taken and reset together under the lock, so a change that arrives
            // during this pass sets fresh bits and causes another pass.
            this.mDirtyFlags = 0L;
        }
        RouteLineViewModel routeLineViewModel = this.viewModel;
        Drawable background;
        int statusColor;
        String description;
        String address;
        boolean descriptionVisible;
        String sortOrderText;
        String balanceText;
        String creditLimitText;
        boolean selected;
        boolean notSelected;
        String name;
        String customerName;
        boolean addressVisible;
        int iconColor;
        int labelColor;
        int valueColor;
        // 255 covers bits 1 to 128. When none is set, every local takes an empty default and no
        // apply block below runs; only the include passes at the end still run.
        if ((255 & dirtyFlags) != 0) {
            // The plain getters have no LiveData to announce changes, so they are re-read only for
            // a new view model or a full pass.
            if ((dirtyFlags & 192) != 0) {
                Double creditLimit;
                String fullDescription;
                Double balance;
                if (routeLineViewModel != null) {
                    address = routeLineViewModel.getAddress();
                    customerName = routeLineViewModel.getCustomerName();
                    description = routeLineViewModel.getFullDescription();
                    creditLimit = routeLineViewModel.getCreditLimit();
                    sortOrderText = routeLineViewModel.getSortOrderText();
                    fullDescription = routeLineViewModel.getFullDescription();
                    balance = routeLineViewModel.getBalance();
                } else {
                    address = null;
                    customerName = null;
                    description = null;
                    creditLimit = null;
                    sortOrderText = null;
                    fullDescription = null;
                    balance = null;
                }
                boolean addressEmpty = TextUtils.isEmpty(address);
                // safeUnbox turns a null Double into 0.0, so a missing balance or credit limit
                // shows whatever getMoneyWith2Digits gives for zero.
                double creditLimitValue = ViewDataBinding.safeUnbox(creditLimit);
                boolean descriptionEmpty = TextUtils.isEmpty(fullDescription);
                double balanceValue = ViewDataBinding.safeUnbox(balance);
                // TextUtils.isEmpty is true for null and for an empty string, so either case hides
                // the address views and, below, the description.
                addressVisible = !addressEmpty;
                creditLimitText = Utils.getMoneyWith2Digits(creditLimitValue);
                descriptionVisible = !descriptionEmpty;
                balanceText = Utils.getMoneyWith2Digits(balanceValue);
            } else {
                address = null;
                customerName = null;
                description = null;
                descriptionVisible = false;
                sortOrderText = null;
                balanceText = null;
                addressVisible = false;
                creditLimitText = null;
            }
            // Example: with only bit 1 set (a new label text), 193 matches but 192 does not. Only
            // this LiveData is re-read, and only balanceLabel's text is rewritten below.
            if ((dirtyFlags & 193) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getTimeLabelLive();
                } else {
                    liveData = null;
                }
                // Points slot 0's observer at the current LiveData. With a null view model this
                // passes null, which drops the old observation.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    name = (String) liveData.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 194) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getLabelTintLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // A null LiveData or a null value both become colour 0. The same holds for the
                // other tints below.
                labelColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                labelColor = 0;
            }
            long selectionFlags = dirtyFlags & 196;
            if (selectionFlags != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getEditModeLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                // A null edit-mode value counts as not selected.
                selected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (selectionFlags != 0) {
                    dirtyFlags |= selected ? 512L : 256L;
                }
                boolean notSelectedValue = !selected;
                // The selected flag picks one of two background drawables, resolved from the
                // container's context.
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.balanceContainer.getContext(), selected ? 2131230872 : 2131230871);
                notSelected = ViewDataBinding.safeUnbox(notSelectedValue);
            } else {
                selected = false;
                notSelected = false;
                background = null;
            }
            if ((dirtyFlags & 200) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getIconTintLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                iconColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                iconColor = 0;
            }
            if ((dirtyFlags & 208) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getTitleTintLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                valueColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                valueColor = 0;
            }
            if ((dirtyFlags & 224) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (routeLineViewModel != null) {
                    liveData = routeLineViewModel.getStatusTintLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                statusColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                statusColor = 0;
            }
        } else {
            description = null;
            sortOrderText = null;
            notSelected = false;
            selected = false;
            descriptionVisible = false;
            addressVisible = false;
            customerName = null;
            name = null;
            background = null;
            iconColor = 0;
            address = null;
            statusColor = 0;
            balanceText = null;
            creditLimitText = null;
            valueColor = 0;
            labelColor = 0;
        }
        // 196 is 4 + 64 + 128: the background and the choice of sort order text follow the
        // edit-mode flag. For example, selected true shows collapsedSortOrderText and hides
        // expandedSortOrderText.
        if ((dirtyFlags & 196) != 0) {
            ViewBindingAdapter.setBackground(this.balanceContainer, background);
            VisibilityAdapter.setVisible(this.expandedSortOrderText, notSelected);
            VisibilityAdapter.setVisible(this.collapsedSortOrderText, selected);
        }
        // Bit 128 alone, so this runs only on a full pass. The listener and the uppercase
        // translated titles do not depend on the view model.
        if ((dirtyFlags & 128) != 0) {
            this.balanceContainer.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setText(this.balanceTitle, TranslationManager.translate("Balance").toUpperCase());
            TextViewBindingAdapter.setText(this.creditTitle, TranslationManager.translate("CreditLimit").toUpperCase());
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.balanceLabel, name);
        }
        // The status tint colours balanceLabel's text, actionIcon and statusText. statusText's
        // text is the customer name set in the 192 block.
        if ((dirtyFlags & 224) != 0) {
            TextColorAdapter.setTextColor(this.balanceLabel, statusColor);
            TintAdapter.setTint(this.actionIcon, statusColor);
            TextColorAdapter.setTextColor(this.statusText, statusColor);
        }
        // Both includes get the view model here, before their own passes run at the end of this
        // method.
        if ((dirtyFlags & 192) != 0) {
            this.statusIndicatorBinding.setViewModel(routeLineViewModel);
            this.statusIndicatorBinding.setItem(routeLineViewModel);
            this.balanceBinding.setViewModel(routeLineViewModel);
            TextViewBindingAdapter.setText(this.balanceAmount, balanceText);
            TextViewBindingAdapter.setText(this.creditAmount, creditLimitText);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            VisibilityAdapter.setVisible(this.descriptionText, descriptionVisible);
            TextViewBindingAdapter.setText(this.expandedSortOrderText, sortOrderText);
            TextViewBindingAdapter.setText(this.collapsedSortOrderText, sortOrderText);
            VisibilityAdapter.setVisible(this.addressContainer, addressVisible);
            TextViewBindingAdapter.setText(this.addressText, address);
            VisibilityAdapter.setVisible(this.addressSection, addressVisible);
            TextViewBindingAdapter.setText(this.statusText, customerName);
        }
        if ((dirtyFlags & 200) != 0) {
            TintAdapter.setTint(this.statusIcon, iconColor);
            TintAdapter.setTint(this.dividerIcon, iconColor);
        }
        // The label tint goes through setTextTintColorWithAttr for the two titles and the
        // description.
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapterKt.setTextTintColorWithAttr(this.balanceTitle, labelColor);
            TextViewBindingAdapterKt.setTextTintColorWithAttr(this.creditTitle, labelColor);
            TextViewBindingAdapterKt.setTextTintColorWithAttr(this.descriptionText, labelColor);
        }
        // The title tint colours the two amounts and the address text.
        if ((dirtyFlags & 208) != 0) {
            TextColorAdapter.setTextColor(this.balanceAmount, valueColor);
            TextColorAdapter.setTextColor(this.creditAmount, valueColor);
            TextColorAdapter.setTextColor(this.addressText, valueColor);
        }
        // Runs each include's pending bindings after this binding's own, so the view model they
        // were just given is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.statusIndicatorBinding);
        ViewDataBinding.executeBindingsOn(this.balanceBinding);
    }

    @Override // callback.BindingClickListener.BindingClickHandler
    public final void onClick(int i, View view) {
        Object obj;
        RouteLineViewModel routeLineViewModel = this.viewModel;
        // A click does nothing when there is no view model or the view model has no fragment view
        // model.
        if (routeLineViewModel == null || (obj = routeLineViewModel.getFragmentViewModel()) == null) {
            return;
        }
        ((RouteFragmentViewModel) obj).setSelected(routeLineViewModel.getRouteLine());
    }
}
