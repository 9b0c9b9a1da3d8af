/*
 * Shows the posted order headers of one customer, or of a chosen date, in a list on phones or a
 * grid on tablets, with pull-to-refresh and a date filter for salespersons. onViewCreated reads
 * the embedded flag and customer id back from the arguments, binds the views, builds the
 * PostedHeaderAdapter and wires the filter and refresh callbacks; onResume then fetches.
 * fetchOrders queries the API by date while filterDate is set and by customer otherwise.
 * applyOrdersResult turns the reply into rows, a message or an empty notice, plus a count
 * subtitle. Tapping a row opens the order details screen.
 */
package com.aldatix.order;

import kotlin.jvm.functions.Function3;

import analytics.AnalyticsLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.aldatix.R;
import com.aldatix.base.BaseFragment;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.managers.NavManagerKt;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.models.PostedHeader;
import com.aldatix.shared.utils.Utils;
import com.aldatix.shared.utils.WHFormatter;
import com.aldatix.shared.views.HeaderFilterLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public final class SentOrdersFragment extends BaseFragment implements PostedHeaderAdapter.OnHeaderClickListener {

    /**
     * The view fields are filled in onViewCreated, and their getters throw if read earlier.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EdfComponentContentNoResult layoutInfo;
    private PostedHeaderAdapter adapter;
    private HeaderFilterLayout headerFilterLayout;
    /**
     * Null means no date filter; while it is set, fetches go by date and the customer id is not
     * used.
     */
    private Date filterDate;
    /**
     * embedded and customerId are kept both here and in the arguments bundle, because a fragment
     * that the framework recreates through the no-argument constructor gets only its arguments
     * back.
     */
    private boolean embedded;

    private String customerId;
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's factory as SentOrdersFragment.newInstance(). */
    public static SentOrdersFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fragment with embedded false and no customer id, so its fetches fall back to
         * the active customer; the translated "SentOrders" text becomes both the kFragmentTitle
         * argument and the tab title.
         */
        public final SentOrdersFragment newInstance() {
            SentOrdersFragment sentOrdersFragment = new SentOrdersFragment(false, null);
            Bundle bundle = new Bundle();
            TranslationManager.Companion companion = TranslationManager.companion;
            bundle.putString("kFragmentTitle", companion.lookup("SentOrders"));
            sentOrdersFragment.setTabTitle(companion.lookup("SentOrders"));
            // setArguments replaces the bundle made by the constructor, so kEmbedded and
            // kCustomerId are absent and onViewCreated keeps the field values false and null.
            sentOrdersFragment.setArguments(bundle);
            sentOrdersFragment.setEmbeddedInPhoneUIHolder(true);
            return sentOrdersFragment;
        }

        private Companion() {}
    }

    public SentOrdersFragment() {
    }

            /**
             * Copies both values into a fresh arguments bundle under kEmbedded and kCustomerId for
             * onViewCreated to read back.
             */
            public SentOrdersFragment(boolean embedded, String customerId) {
        this.embedded = embedded;
        this.customerId = customerId;
        Bundle arguments = new Bundle();
        arguments.putBoolean("kEmbedded", embedded);
        arguments.putString("kCustomerId", customerId);
        setArguments(arguments);
    }

    /**
     * Needs the adapter created in onViewCreated; the fragment itself becomes the row click
     * listener, which opens order details.
     */
    private final void prepareRecyclerView() {
        getRecyclerView().setAdapter(this.adapter);
        PostedHeaderAdapter postedHeaderAdapter = this.adapter;
        if (postedHeaderAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            postedHeaderAdapter = null;
        }
        postedHeaderAdapter.setListener(this);
    }

    private final void fetchOrders(String customerId) {
        AnalyticsLogger.logEvent("fetchOrders", getPageName());
        // When checkNetwork returns false, the method stops before touching the spinner, so the
        // list keeps its current state.
        if (!checkNetwork()) {
            return;
        }
        // The spinner runs and the list stays hidden (8 is View.GONE) until applyOrdersResult
        // answers.
        getSwipeRefreshLayout().setRefreshing(true);
        getRecyclerView().setVisibility(8);
        // One callback serves both requests: it takes the header list, a message and a Volley
        // error and hands them to applyOrdersResult.
        Function3 responseCallback = (list, message, error) -> applyOrdersResult(this, (List) list, (String) message, (VolleyError) error);
        Date date = this.filterDate;
        if (date != null) {
            HeaderFilterLayout headerFilterLayout = this.headerFilterLayout;
            if (headerFilterLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
                headerFilterLayout = null;
            }
            // The filter title shows the translated "Filter" word and the chosen date as
            // dd/MM/yyyy.
            headerFilterLayout.setTitleText(TranslationManager.companion.lookup("Filter") + " : " + WHFormatter.dateToString(this.filterDate, "dd/MM/yyyy"));
            getApiRequest().getOrdersByDate(date, responseCallback);
            return;
        }
        // Without a date filter, orders are loaded for the given or the active customer
        if (customerId == null) {
            Customer customer = Utils.Companion.getCustomer();
            customerId = customer != null ? customer.getId() : null;
        }
        HeaderFilterLayout headerFilterLayout2 = this.headerFilterLayout;
        if (headerFilterLayout2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
            headerFilterLayout2 = null;
        }
        // Clears the order count left from an earlier result before the new request.
        headerFilterLayout2.setSubTitleText("");
        HeaderFilterLayout headerFilterLayout3 = this.headerFilterLayout;
        if (headerFilterLayout3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
            headerFilterLayout3 = null;
        }
        TranslationManager.Companion companion = TranslationManager.companion;
        headerFilterLayout3.setTitleText(companion.lookup("Filter") + " : " + companion.lookup("ActiveCustomer"));
        // If no id was passed and no active customer exists, checkNotNull throws
        // NullPointerException before any request is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNull(customerId);
        getApiRequest().getOrdersByCustomer(customerId, responseCallback);
    }

    /**
     * Handles every reply: it stops the spinner, passes any Volley error to the session error
     * listener and still carries on, then gives a non-null message priority over the list.
     */
    private static final Unit applyOrdersResult(SentOrdersFragment this_, List list, String str, VolleyError volleyError) {
        this_.getSwipeRefreshLayout().setRefreshing(false);
        if (volleyError != null) {
            this_.getConSessionErrorListener().onErrorResponse(volleyError);
        }
        HeaderFilterLayout headerLayout = null;
        Integer count = null;
        if (str != null) {
            PostedHeaderAdapter postedHeaderAdapter = this_.adapter;
            if (postedHeaderAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                postedHeaderAdapter = null;
            }
            // With a message, the rows are emptied and the message appears in the info view; the
            // list stays hidden from fetchOrders and the subtitle is cleared.
            postedHeaderAdapter.setHeaders(new ArrayList());
            this_.getLayoutInfo().getTvText().setText(str);
            this_.getLayoutInfo().setVisibility(0);
            HeaderFilterLayout headerFilterLayout = this_.headerFilterLayout;
            if (headerFilterLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
            } else {
                headerLayout = headerFilterLayout;
            }
            headerLayout.setSubTitleText("");
        } else {
            PostedHeaderAdapter postedHeaderAdapter2 = this_.adapter;
            if (postedHeaderAdapter2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                postedHeaderAdapter2 = null;
            }
            postedHeaderAdapter2.setHeaders(list);
            // The list is made visible whether or not it has rows.
            this_.getRecyclerView().setVisibility(0);
            // A non-null, non-empty list hides the info view and sets the subtitle to the count,
            // two spaces and the translated "Orders" word, so 3 headers give 3 followed by two
            // spaces and that word.
            if (list != null && (!(list.isEmpty()))) {
                this_.getLayoutInfo().setVisibility(8);
                HeaderFilterLayout headerFilterLayout2 = this_.headerFilterLayout;
                if (headerFilterLayout2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
                    headerFilterLayout2 = null;
                }
                PostedHeaderAdapter postedHeaderAdapter3 = this_.adapter;
                if (postedHeaderAdapter3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    postedHeaderAdapter3 = null;
                }
                // The count is read back from the adapter, which holds the same list just passed
                // to setHeaders.
                List<PostedHeader> headers = postedHeaderAdapter3.getHeaders();
                if (headers != null) {
                    count = Integer.valueOf(headers.size());
                }
                headerFilterLayout2.setSubTitleText(count + "  " + TranslationManager.companion.lookup("Orders"));
            } else {
                // A null or empty list shows the translated YouDoNotHaveAnyOrders text and clears
                // the subtitle.
                this_.getLayoutInfo().setVisibility(0);
                this_.getLayoutInfo().getTvText().setText(TranslationManager.companion.lookup("YouDoNotHaveAnyOrders"));
                HeaderFilterLayout headerFilterLayout3 = this_.headerFilterLayout;
                if (headerFilterLayout3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
                } else {
                    headerLayout = headerFilterLayout3;
                }
                headerLayout.setSubTitleText("");
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Column callback for prepareListByTablet; it ignores the value it receives.
     */
    private static final Unit onTabletColumnsChanged(float f) {
        return Unit.INSTANCE;
    }

    /**
     * Handed to the filter layout as a getter, so the layout reads the current filterDate on each
     * use rather than the value at setup.
     */
    private static final Date getFilterDate(SentOrdersFragment this_) {
        return this_.filterDate;
    }

    /**
     * Stores the date picked in the filter, logs the press and refetches; a non-null date sends
     * the next request by date.
     */
    private static final Unit onDateFiltered(SentOrdersFragment this_, Date date) {
        this_.filterDate = date;
        AnalyticsLogger.logEvent("filterButtonPressed", this_.getPageName());
        this_.fetchOrders(this_.customerId);
        return Unit.INSTANCE;
    }

    /**
     * Pull-to-refresh repeats the fetch with the current filter and customer id.
     */
    private static final void onRefresh(SentOrdersFragment this_) {
        this_.fetchOrders(this_.customerId);
    }

    @Override // com.aldatix.order.PostedHeaderAdapter.OnHeaderClickListener
    public void onHeaderClicked(PostedHeader order) {
        String str;
        AnalyticsLogger.logEvent("onSelectedOrder", getPageName());
        try {
            String substring = order.getPostedHeaderId().substring(0, 10);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            str = '#' + substring;
        } catch (Exception e) {
            str = '#' + order.getPostedHeaderId();
        }
        // The embedded flag goes to the navigation helper along with the order and the title.
        NavManagerKt.presentOrderDetailsScreenFromPhoneUIHolderFragment(this, order, str, this.embedded);
    }

    @Override // com.aldatix.base.BaseFragment
    public String getFragmentTag() {
        return "SentOrdersFragment";
    }

    public final EdfComponentContentNoResult getLayoutInfo() {
        EdfComponentContentNoResult contentNoResult = this.layoutInfo;
        if (contentNoResult != null) {
            return contentNoResult;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("layoutInfo");
        return null;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_sales_open_orders_list, container, false);
    }

    @Override // com.aldatix.base.BaseFragment
    public void onReceivedBasketUpdated(boolean z, int i) {
        PostedHeaderAdapter postedHeaderAdapter = this.adapter;
        if (postedHeaderAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            postedHeaderAdapter = null;
        }
        postedHeaderAdapter.notifyDataSetChanged();
    }

    @Override // com.aldatix.base.BaseFragment, androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        fetchOrders(this.customerId);
        prepareListByTablet(f -> onTabletColumnsChanged(((Float) f).floatValue()));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.embedded = arguments.getBoolean("kEmbedded", this.embedded);
            this.customerId = arguments.getString("kCustomerId", this.customerId);
        }
        View findViewById = view.findViewById(R.id.headerFilterLayout);
        this.headerFilterLayout = (HeaderFilterLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.list);
        setRecyclerView((RecyclerView) findViewById2);
        View findViewById3 = view.findViewById(R.id.swipeRefreshLayout);
        setSwipeRefreshLayout((SwipeRefreshLayout) findViewById3);
        View findViewById4 = view.findViewById(R.id.layoutInfo);
        setLayoutInfo((EdfComponentContentNoResult) findViewById4);
        // The grid manager is always created with the Utils column count but is only installed on
        // tablets; phones get a vertical LinearLayoutManager.
        setGridLayoutManager(new GridLayoutManager(getActivity(), Utils.Companion.getColumnCountGridView()));
        if (!Utils.Companion.isTablet()) {
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            getRecyclerView().setLayoutManager(getGridLayoutManager());
        }

        // Hides the filter header (8 is View.GONE) for users who are not salespersons.
        if (!Utils.Companion.isSalesPerson()) {
            HeaderFilterLayout headerFilterLayout = this.headerFilterLayout;
            if (headerFilterLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
                headerFilterLayout = null;
            }
            headerFilterLayout.setVisibility(8);
        }

        SentOrdersFragment this_ = this;
        // The adapter must exist before prepareRecyclerView installs it and before any fetch
        // result arrives.
        this.adapter = new PostedHeaderAdapter(getRealm());
        HeaderFilterLayout headerFilterLayout2 = this.headerFilterLayout;
        if (headerFilterLayout2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listHeaderLayout");
            headerFilterLayout2 = null;
        }
        // The filter layout gets the dialog manager, a getter for the current date, and the
        // callback that stores a new date and refetches.
        headerFilterLayout2.setFilterClickListener(getDialogManager2(), () -> getFilterDate(this_), date -> onDateFiltered(this_, (Date) date));
        getSwipeRefreshLayout().setOnRefreshListener(() -> onRefresh(this_));
        prepareRecyclerView();
    }

    public final void setLayoutInfo(EdfComponentContentNoResult edfComponentContentNoResult) {
        // The setters reject null by throwing, so a view id not found in the layout fails here
        // rather than at first use.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edfComponentContentNoResult, "<set-?>");
        this.layoutInfo = edfComponentContentNoResult;
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<set-?>");
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        return null;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }
}
