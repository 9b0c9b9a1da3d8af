/*
 * Exposes one customer's summary fields, such as id, name, full name, joined address, price group,
 * payment terms, balance and credit limit, as LiveData for a view to observe. Its translated
 * labels are looked up once in the constructor. The constructor fills most fields from the current
 * customer in Utils, which must exist. loadCustomer later replaces them with a customer read from
 * Realm by id. Each public getter returns a lazy read-only view of the matching MutableLiveData,
 * so observers see every later update.
 */
package com.aldatix.route.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.PriceFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.EdafApplication;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.shared.utils.Utils;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CustomerSummaryViewModel extends ViewModel {
    private final MutableLiveData customerIdData = new MutableLiveData();
    private final MutableLiveData fullNameData;
    private final MutableLiveData nameData;
    private final MutableLiveData addressData;
    private final MutableLiveData priceGroupData;
    private final MutableLiveData paymentTermsCodeData;
    private final MutableLiveData balanceData;
    private final MutableLiveData creditLimitData;

    /**
     * Each Lazy returns the same MutableLiveData instance as its backing field, typed as LiveData,
     * so callers can observe but not set it.
     */
    private final Lazy customerIdLive;
    private final Lazy fullNameLive;
    private final Lazy nameLive;
    private final Lazy addressLive;
    private final Lazy priceGroupLive;
    private final Lazy paymentTermsLive;
    private final Lazy balanceLive;
    private final Lazy creditLimitLive;

    /**
     * Labels are translated once here and not refreshed if the translation source changes during
     * this object's life.
     */
    private final String priceGroupLabel;
    private final String paymentTermsLabel;
    private final String balanceLabel;
    private final String creditLimitLabel;

    public CustomerSummaryViewModel(){
        fullNameData = new MutableLiveData();
        nameData = new MutableLiveData();
        addressData = new MutableLiveData();
        priceGroupData = new MutableLiveData();
        paymentTermsCodeData = new MutableLiveData();
        balanceData = new MutableLiveData();
        creditLimitData = new MutableLiveData();

        customerIdLive = LazyKt.lazy(() -> this.customerIdData);
        fullNameLive = LazyKt.lazy(() -> this.fullNameData);
        nameLive = LazyKt.lazy(() -> this.nameData);
        addressLive = LazyKt.lazy(() -> this.addressData);
        priceGroupLive = LazyKt.lazy(() -> this.priceGroupData);
        paymentTermsLive = LazyKt.lazy(() -> this.paymentTermsCodeData);
        balanceLive = LazyKt.lazy(() -> this.balanceData);
        creditLimitLive = LazyKt.lazy(() -> this.creditLimitData);

        priceGroupLabel = TranslationManager.lookup("PriceGroup");
        paymentTermsLabel = TranslationManager.lookup("PaymentTermsCode");
        balanceLabel = TranslationManager.lookup("Balance");
        creditLimitLabel = TranslationManager.lookup("CreditLimit");

        // Construction needs a current customer; if Utils has none, checkNotNull throws a
        // NullPointerException and the view model is never built.
        Customer customer = Utils.companion.getCustomer();
        Intrinsics.checkNotNull(customer);

        // setValue updates at once and must run on the main thread, so id and name are readable
        // right after construction. The postValue calls below only deliver on a later main-thread
        // pass.
        customerIdData.setValue(customer.getId());
        nameData.setValue(customer.getName());
        // The full name is not set here; it stays empty until loadCustomer runs.
        addressData.postValue((PriceFormatter.joinAddress(
                customer.getAddress(),
                customer.getPostCode(),
                customer.getCity()
        )));
        priceGroupData.postValue(customer.getPriceGroup());
        paymentTermsCodeData.postValue(customer.getPaymentTermsCode());
        balanceData.postValue(customer.getBalance());
        creditLimitData.postValue(customer.getCreditLimitLCY());

    }

    /**
     * Returns null when the id is null, when no Realm is available, or when the lookup finds
     * nothing.
     */
    private Customer findCustomer(String customerId){
        Customer customer = null;
        if(customerId != null){
            Realm realm = EdafApplication.Companion.getRealm();
            if (realm != null) {
                customer = Customer.Companion.getCustomer(realm, customerId);
            }
        }
        return customer;
    }

    /**
     * When no customer is found, nothing is posted and every field keeps its earlier value.
     */
    public final void loadCustomer(String customerId){
        Customer customer = findCustomer(customerId);
        if (customer != null) {
            customerIdData.postValue(customer.getId());
            String name2 = customer.getName2();
            // Name2 is appended only when non-empty, so "Acme" with "Ltd" gives "Acme Ltd", while
            // "Acme" with null or "" gives "Acme".
            fullNameData.postValue(name2 == null || name2.isEmpty()
                    ? customer.getName()
                    : customer.getName() + " " + name2);
            nameData.postValue(customer.getName());
            addressData.postValue(PriceFormatter.joinAddress(
                    customer.getAddress(),
                    customer.getPostCode(),
                    customer.getCity()
            ));
            priceGroupData.postValue(customer.getPriceGroup());
            paymentTermsCodeData.postValue(customer.getPaymentTermsCode());
            balanceData.postValue(customer.getBalance());
            creditLimitData.postValue(customer.getCreditLimitLCY());
        }
    }

    public final LiveData getAddressLive() {
        return (LiveData) addressLive.getValue();
    }

    public final LiveData getBalanceLive() {
        return (LiveData) balanceLive.getValue();
    }

    public final LiveData getCreditLimitLive() {
        return (LiveData) creditLimitLive.getValue();
    }

    public final LiveData getFullNameLive() {
        return (LiveData) fullNameLive.getValue();
    }

    public final LiveData getCustomerIdLive() {
        return (LiveData) customerIdLive.getValue();
    }

    public final LiveData getPaymentTermsLive() {
        return (LiveData) paymentTermsLive.getValue();
    }

    public final LiveData getPriceGroupLive() {
        return (LiveData) priceGroupLive.getValue();
    }

    public final String getBalanceLabel() {
        return balanceLabel;
    }

    public final String getCreditLimitLabel() {
        return creditLimitLabel;
    }

    public final String getPaymentTermsLabel() {
        return paymentTermsLabel;
    }

    public final String getPriceGroupLabel() {
        return priceGroupLabel;
    }
}
