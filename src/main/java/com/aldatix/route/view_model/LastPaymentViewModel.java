/*
 * Backs a "last payment" card for one customer, following the same pattern as the last-order card.
 * bindHeader sums a payment's lines into one formatted amount and formats its date, or shows "-"
 * for both when there is no payment. The customer id passed to setCustomerId is kept in
 * customerIdEvent. openPayment and seeAllPayments read it from there and repost it as the id for
 * opening that payment or the full list. Translated title, label and "see all" text are fixed at
 * construction.
 */
package com.aldatix.route.view_model;

import com.aldatix.libraries.ui.helpers.ViewUtils;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.managers.TranslationManager;
import com.aldatix.models.PaymentHeader;
import com.aldatix.models.PaymentLine;
import com.aldatix.shared.extensions.live_data.SingleLiveEvent;
import com.aldatix.shared.utils.Utils;
import com.aldatix.shared.utils.WHFormatter;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LastPaymentViewModel extends ViewModel {
   private final String lastPaymentTitle;
   private final SpannableString seeAllText;
   private final String paymentLabel;
   private final MutableLiveData totalData;
   private final Lazy totalLive;
   private final MutableLiveData customerIdData;
   private final Lazy customerIdLive;
   private final MutableLiveData amountData;
   private final Lazy amountLive;
   private final MutableLiveData dateData;
   private final Lazy dateLive;
   /**
    * Holds the current customer id, read back by openPayment and seeAllPayments.
    */
   private final SingleLiveEvent customerIdEvent;
   private final Lazy customerIdEventLive;
   private final SingleLiveEvent openPaymentEvent;
   private final Lazy openPaymentLive;
   private final SingleLiveEvent seeAllEvent;
   private final Lazy seeAllLive;

   public LastPaymentViewModel() {
      this.lastPaymentTitle = TranslationManager.lookup("LastPayment");
      this.seeAllText = (SpannableString) ViewUtils.formatText(TranslationManager.lookup("SeeAll"));
      this.paymentLabel = TranslationManager.lookup("Payment");
      this.totalData = new MutableLiveData();
      this.totalLive = LazyKt.lazy(() -> totalData);
      this.customerIdData = new MutableLiveData();
      this.customerIdLive = LazyKt.lazy(() -> customerIdData);
      this.amountData = new MutableLiveData();
      this.amountLive = LazyKt.lazy(() -> amountData);
      this.dateData = new MutableLiveData();
      this.dateLive = LazyKt.lazy(() -> dateData);
      this.customerIdEvent = new SingleLiveEvent();
      this.customerIdEventLive = LazyKt.lazy(() -> customerIdEvent);
      this.openPaymentEvent = new SingleLiveEvent();
      this.openPaymentLive = LazyKt.lazy(() -> openPaymentEvent);
      this.seeAllEvent = new SingleLiveEvent();
      this.seeAllLive = LazyKt.lazy(() -> seeAllEvent);
   }

   /**
    * The id comes from customerIdEvent, so nothing is posted until a setCustomerId post has been
    * delivered.
    */
   public final void openPayment() {
      String customerId = (String) this.getCustomerIdEventLive().getValue();
      if (customerId != null) {
         this.openPaymentEvent.postValue(customerId);
      }
   }

   public final LiveData<String> getOpenPaymentLive() {
      return (LiveData) this.openPaymentLive.getValue();
   }

   public final LiveData getCustomerIdEventLive() {
      return (LiveData) this.customerIdEventLive.getValue();
   }

   public final LiveData getAmountLive() {
      return (LiveData) this.amountLive.getValue();
   }

   public final LiveData getDateLive() {
      return (LiveData) this.dateLive.getValue();
   }

   public final LiveData<String> getSeeAllLive() {
      return (LiveData) this.seeAllLive.getValue();
   }

   public final String getLastPaymentTitle() {
      return this.lastPaymentTitle;
   }

   public final String getPaymentLabel() {
      return this.paymentLabel;
   }

   public final SpannableString getSeeAllText() {
      return this.seeAllText;
   }

   /**
    * Follows the same rule as openPayment: without a delivered customer id, no event is posted.
    */
   public final void seeAllPayments() {
      String customerId = (String) this.getCustomerIdEventLive().getValue();
      if (customerId != null) {
         this.seeAllEvent.postValue(customerId);
      }
   }

   /**
    * The id goes into customerIdEvent, which is the field openPayment and seeAllPayments read.
    */
   public final void setCustomerId(String customerId) {
      Intrinsics.checkNotNullParameter(customerId, "customerId");
      this.customerIdEvent.postValue(customerId);
   }

   /**
    * The total starts at zero, so a payment with no lines shows the formatted value of 0.
    * BigDecimal addition is exact before the single conversion to double; lines of 10.50 and 4.25
    * sum to 14.75 before formatting.
    */
   public final void bindHeader(PaymentHeader lastPayment) {
      BigDecimal amount = new BigDecimal(0);
      if (lastPayment != null) {
         for (PaymentLine line : lastPayment.getPaymentLines()) {
            amount = amount.add(line.getAmount());
         }

         this.amountData.postValue(Utils.companion.getMoneyWith2Digits(amount.doubleValue()));
         this.dateData.postValue(WHFormatter.dateToString(lastPayment.getDate(), "dd/MM/yyy"));
      } else {
         // With no payment, both amount and date show "-".
         this.amountData.postValue("-");
         this.dateData.postValue("-");
      }

   }
}
