/*
 * Backs a "last order" card for one customer. Translated title, label and "see all" text are fixed
 * at construction. Amount, date and status are LiveData filled by bindHeader, with "-"
 * placeholders when there is no order. setCustomerId stores the customer id. openOrder and
 * seeAllOrders read it back and post it as a one-off event for the view to act on. Each getter
 * returns a lazy read-only view of its backing field.
 */
package com.aldatix.route.view_model;

import com.aldatix.libraries.ui.helpers.ViewUtils;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.managers.TranslationManager;
import com.aldatix.models.PostedHeader;
import com.aldatix.shared.extensions.live_data.SingleLiveEvent;
import com.aldatix.shared.utils.Utils;
import com.aldatix.shared.utils.WHFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LastOrderViewModel extends ViewModel {
    private final String lastOrderTitle;
    private final SpannableString seeAllText;
    private final String orderLabel;
    private final MutableLiveData amountData;
    private final Lazy amountLive;
    private final MutableLiveData customerIdData;
    private final Lazy customerIdLive;
    private final MutableLiveData dateData;
    private final Lazy dateLive;
    private final MutableLiveData statusData;
    private final Lazy statusLive;
    /**
     * openOrder posts the customer id here; seeAllEvent below is the same pattern for
     * seeAllOrders.
     */
    private final SingleLiveEvent openOrderEvent;
    private final Lazy openOrderLive;
    private final SingleLiveEvent seeAllEvent;
    private final Lazy seeAllLive;

    public LastOrderViewModel() {
        this.lastOrderTitle = TranslationManager.lookup("LastOrder");
        // The cast throws ClassCastException if formatText returns any CharSequence other than a
        // SpannableString.
        this.seeAllText = (SpannableString) ViewUtils.formatText(TranslationManager.lookup("SeeAll"));
        this.orderLabel = TranslationManager.lookup("Order");
        this.amountData = new MutableLiveData();
        this.amountLive = LazyKt.lazy(() -> amountData);
        this.customerIdData = new MutableLiveData();
        this.customerIdLive = LazyKt.lazy(() -> customerIdData);
        this.dateData = new MutableLiveData();
        this.dateLive = LazyKt.lazy(() -> dateData);
        this.statusData = new MutableLiveData();
        this.statusLive = LazyKt.lazy(() -> statusData);
        this.openOrderEvent = new SingleLiveEvent();
        this.openOrderLive = LazyKt.lazy(() -> openOrderEvent);
        this.seeAllEvent = new SingleLiveEvent();
        this.seeAllLive = LazyKt.lazy(() -> seeAllEvent);
    }

    /**
     * setCustomerId uses postValue, so a call made before that post has been delivered still reads
     * the earlier id, or null, in which case no event is posted.
     */
    public final void openOrder() {
        String customerId = (String) getCustomerIdLive().getValue();
        if (customerId != null) {
            this.openOrderEvent.postValue(customerId);
        }
    }

    public final LiveData getAmountLive() {
        return (LiveData) this.amountLive.getValue();
    }

    public final LiveData<String> getOpenOrderLive() {
        return (LiveData) this.openOrderLive.getValue();
    }

    public final LiveData getCustomerIdLive() {
        return (LiveData) this.customerIdLive.getValue();
    }

    public final LiveData getDateLive() {
        return (LiveData) this.dateLive.getValue();
    }

    public final LiveData getStatusLive() {
        return (LiveData) this.statusLive.getValue();
    }

    public final LiveData<String> getSeeAllLive() {
        return (LiveData) this.seeAllLive.getValue();
    }

    public final String getLastOrderTitle() {
        return this.lastOrderTitle;
    }

    public final String getOrderLabel() {
        return this.orderLabel;
    }

    public final SpannableString getSeeAllText() {
        return this.seeAllText;
    }

    /**
     * Same rule as openOrder: nothing is posted until a customer id has been delivered.
     */
    public final void seeAllOrders() {
        String customerId = (String) getCustomerIdLive().getValue();
        if (customerId != null) {
            this.seeAllEvent.postValue(customerId);
        }
    }

    /**
     * A null id is rejected with an exception rather than clearing the stored one.
     */
    public final void setCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        this.customerIdData.postValue(customerId);
    }

    /**
     * With an order, the amount is converted to double and formatted by Utils, the date by
     * WHFormatter with the given pattern, and the status through its translation key. With null,
     * all three fields show "-".
     */
    public final void bindHeader(PostedHeader lastOrder) {
        if (lastOrder != null) {
            this.amountData.postValue(Utils.companion.getMoneyWith2Digits(lastOrder.getAmount().doubleValue()));
            this.dateData.postValue(WHFormatter.dateToString(lastOrder.getDate(), "dd/MM/yyy"));
            this.statusData.postValue(TranslationManager.lookup(lastOrder.getStatusDescriptionKey()));
            return;
        }
        this.amountData.postValue("-");
        this.dateData.postValue("-");
        this.statusData.postValue("-");
    }
}
