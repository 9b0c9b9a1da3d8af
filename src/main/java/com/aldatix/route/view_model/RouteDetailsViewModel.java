/*
 * Coordinates the route detail screen for one selected customer. It holds the customer summary,
 * last order and last payment view models along with a data service. selectCustomer records the
 * id, asks the service for that customer's last documents, and reloads the summary from storage.
 * When the service answers, its callback gives the order and payment view models the customer id
 * and binds their headers. A separate documents LiveData carries whatever route line is handed to
 * setDocuments.
 */
package com.aldatix.route.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.route.service.RouteDataService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RouteDetailsViewModel extends ViewModel {

    private final CustomerSummaryViewModel customerSummary;
    private final LastOrderViewModel lastOrder;
    private final LastPaymentViewModel lastPayment;
    private final RouteDataService dataService;
    private final RouteFragmentViewModel fragmentViewModel;

    private final MutableLiveData documentsData;
    private final Lazy documentsLive;

    private String selectedCustomerId;

    public RouteDetailsViewModel(
            CustomerSummaryViewModel customerSummary,
            LastOrderViewModel lastOrder,
            LastPaymentViewModel lastPayment,
            RouteDataService dataService,
            RouteFragmentViewModel fragmentViewModel

    ){
        Intrinsics.checkNotNullParameter(customerSummary, "routeCustomerSummaryViewModel");
        Intrinsics.checkNotNullParameter(lastOrder, "lastOrderViewModel");
        Intrinsics.checkNotNullParameter(lastPayment, "lastPaymentViewModel");
        Intrinsics.checkNotNullParameter(dataService, "ds");
        Intrinsics.checkNotNullParameter(fragmentViewModel, "routeFragmentViewModel");

        this.customerSummary = customerSummary;
        this.lastOrder = lastOrder;
        this.lastPayment = lastPayment;
        this.dataService = dataService;
        this.fragmentViewModel = fragmentViewModel;

        documentsData = new MutableLiveData();
        documentsLive = LazyKt.lazy(() -> this.documentsData);
    }

    /**
     * A null id skips the service and sets both cards to "-" at once. Otherwise the cards update
     * only when the callback runs.
     */
    private final void loadLastDocuments(String customerId) {
        String localCustomerId = customerId;

        if (localCustomerId != null) {
            // The callback ignores its error and customer id arguments and uses the captured id.
            // Null documents bind both cards to "-", so a failed load looks the same as a customer
            // with no documents.
            dataService.getCustomerLastDocuments(customerId, (lastDocuments, customerId1, error) -> {
                lastOrder.setCustomerId(localCustomerId);
                lastPayment.setCustomerId(localCustomerId);
                lastPayment.bindHeader(lastDocuments != null ? lastDocuments.getPayment() : null);
                lastOrder.bindHeader(lastDocuments != null ? lastDocuments.getOrder() : null);
                // Returns Unit because the callback is a Kotlin function type with a Unit result.
                return kotlin.Unit.INSTANCE;
            });
        } else {
            lastOrder.bindHeader(null);
            lastPayment.bindHeader(null);
        }
    }

    public final String getSelectedCustomerId() {
        return this.selectedCustomerId;
    }

    public final LastOrderViewModel getLastOrder() {
        return lastOrder;
    }

    public final LastPaymentViewModel getLastPayment() {
        return lastPayment;
    }

    public final CustomerSummaryViewModel getCustomerSummary() {
        return customerSummary;
    }

    public final RouteFragmentViewModel getFragmentViewModel() {
        return fragmentViewModel;
    }

    public final LiveData<RouteLineViewModel> getDocumentsLive() {
        return (LiveData) documentsLive.getValue();
    }

    /**
     * With a null id the cards show "-", but loadCustomer does nothing, so the summary keeps
     * showing the previous customer.
     */
    public final void selectCustomer(String customerId) {
        this.selectedCustomerId = customerId;
        loadLastDocuments(customerId);
        customerSummary.loadCustomer(customerId);
    }

    /**
     * postValue can be called from any thread; observers receive the route line on the main
     * thread.
     */
    public final void setDocuments(RouteLineViewModel routeLine) {
        documentsData.postValue(routeLine);
    }
}
