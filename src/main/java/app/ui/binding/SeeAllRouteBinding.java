/*
 * Binds a last-payment card to a LastPaymentViewModel. The constructor maps the layout's views
 * into numbered slots, hands five of them to AbstractRouteBinding, clears their binding tags and
 * creates two click listeners that route back through onClick. Setting the view model,
 * invalidating everything, or a change in the model's date or amount LiveData sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * same lock and refreshes only the views whose mask matches.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import com.aldatix.route.view_model.LastPaymentViewModel;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.button.MaterialButton;

public class SeeAllRouteBinding extends AbstractRouteBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts includesMap = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Gives the view with this id slot 8, which is later passed up as rightContainer; the
        // other slots come from the views' binding tags, and the 9 below is the slot count.
        viewIdMap.put(2131362411, 8);
    }

    private final AppCompatTextView headerText;
    private final ItemRowBinding includedHeader;
    private final AppCompatTextView subtitleText;
    private final AppCompatTextView actionText;

    private final View.OnClickListener seeAllClickListener;
    private final View.OnClickListener rowClickListener;

    /**
     * Bit 0x1 means the date LiveData changed, 0x2 the amount LiveData, 0x4 a new view model, 0x8
     * a full refresh. It starts with every bit set, but the constructor's invalidateAll overwrites
     * it with 0x8.
     */
    private long dirtyFlags = -1L;

    public SeeAllRouteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includesMap, viewIdMap));
    }

    private SeeAllRouteBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root,
                                @NonNull Object[] bindings) {
        // 2 is the number of observed local fields, slot 0 for date and slot 1 for amount,
        // matching onFieldChange's cases. Slots used: 6 button, 3 left, 8 right, 0 content, 2
        // see-all.
        super(bindingComponent, root, 2,
                (MaterialButton) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[0],
                (TranslatableTextView) bindings[2]);

        // Clears the tags that mapBindings read; rightContainer was found by id, not by tag, so it
        // is left alone, and seeAllText receives "SeeAll" instead of null.
        this.actionButton.setTag(null);
        this.leftContainer.setTag(null);
        this.contentLayout.setTag(null);

        this.headerText = (AppCompatTextView) bindings[1];
        this.headerText.setTag(null);

        Object includedHeaderBind = bindings[7];
        // When slot 7 is empty, includedHeader stays null instead of failing.
        this.includedHeader = includedHeaderBind != null ? ItemRowBinding.bind((View) includedHeaderBind) : null;

        this.subtitleText = (AppCompatTextView) bindings[4];
        this.subtitleText.setTag(null);

        this.actionText = (AppCompatTextView) bindings[5];
        this.actionText.setTag(null);

        this.seeAllText.setTag("SeeAll");

        setRootTag(root);

        // Source ids 2 and 1 are what onClick switches on. Changing either here
        // requires changing it there too.
        this.seeAllClickListener = new BindingClickListener(this, 2);
        this.rowClickListener = new BindingClickListener(this, 1);

        // Sets the 0x8 bit so the first pass installs the click listeners and fills every text.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (11 == variableId) {
            setViewModel((LastPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LastPaymentViewModel viewModel) {
        // Example: flags 0x0 become 0x4, so the next pass rereads the three plain getters and
        // re-registers both LiveData, but leaves the listeners alone because 0x4 & 0x8 is 0.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 falls inside masks 0xc, 0xd and 0xe and also installs
            // the listeners, so any bits it discards are still covered.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the date LiveData and 1 the amount, as registered in executeBindings; a
        // true return marks the binding dirty.
        switch (localFieldId) {
            case 0: {
                return onFirstFieldChanged((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onSecondFieldChanged((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onFirstFieldChanged(LiveData<String> leakedObj, int fieldId) {
        // Only field id 0 sets the bit; any other id returns false and schedules nothing, the same
        // rule as the amount handler below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondFieldChanged(LiveData<String> leakedObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 comes from seeAllText and calls seeAllPayments; source 2 comes from
        // actionButton and calls openPayment. Both do nothing while no view model is set.
        switch (sourceId) {
            case 1: {
                LastPaymentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.seeAllPayments();
                }
                break;
            }
            case 2: {
                LastPaymentViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPayment();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so bits set while this pass runs survive for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String lastPaymentTitle = null;
        SpannableString seeAllLabel = null;
        String buttonLabel = null;
        String dateText = null;
        String amountText = null;
        LastPaymentViewModel viewModel = this.viewModel;

        // 0xc means model or full refresh, 0xd adds the date bit, 0xe adds the amount bit.
        // Example: a date change alone gives 0x1, so only the date block runs and only actionText
        // is rewritten.
        if (((dirtyFlags & 0xfL) != 0L)) {
            // With a null model the three labels stay null and are written as null, clearing old
            // text.
            if (((dirtyFlags & 0xcL) != 0L) && (viewModel != null)) {
                lastPaymentTitle = viewModel.getLastPaymentTitle();
                seeAllLabel = viewModel.getSeeAllText();
                buttonLabel = viewModel.getPaymentLabel();
            }
            if (((dirtyFlags & 0xdL) != 0L)) {
                LiveData<String> dateLd = viewModel != null ? viewModel.getDateLive() : null;
                // Re-registering slot 0 ties future date changes to onFirstFieldChanged; passing
                // null when the model is gone drops the previous observer.
                updateLiveDataRegistration(0, dateLd);
                if (dateLd != null) {
                    dateText = dateLd.getValue();
                }
            }
            if (((dirtyFlags & 0xeL) != 0L)) {
                LiveData<String> amountLd = viewModel != null ? viewModel.getAmountLive() : null;
                updateLiveDataRegistration(1, amountLd);
                if (amountLd != null) {
                    amountText = amountLd.getValue();
                }
            }
        }

        // Listeners are installed only on a full refresh, since they do not depend on the model.
        if (((dirtyFlags & 0x8L) != 0L)) {
            this.actionButton.setOnClickListener(seeAllClickListener);
            this.seeAllText.setOnClickListener(rowClickListener);
        }
        if (((dirtyFlags & 0xcL) != 0L)) {
            TextViewBindingAdapter.setText(this.actionButton, buttonLabel);
            TextViewBindingAdapter.setText(this.headerText, lastPaymentTitle);
            TextViewBindingAdapter.setText(this.seeAllText, seeAllLabel);
        }
        // The amount LiveData feeds subtitleText, while the date LiveData below feeds actionText.
        if (((dirtyFlags & 0xeL) != 0L)) {
            TextViewBindingAdapter.setText(this.subtitleText, amountText);
        }
        if (((dirtyFlags & 0xdL) != 0L)) {
            TextViewBindingAdapter.setText(this.actionText, dateText);
        }
    }
}
