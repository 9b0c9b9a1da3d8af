/*
 * Shows the lines of one parked sales order from the local Realm store and lets the user continue
 * that order into the basket. onCreateView reads the header id from the navigation arguments,
 * looks up the stored SalesHeader and sets up the Continue button. It then calls
 * loadOrRefreshData, which pull-to-refresh calls again. loadOrRefreshData fetches the lines,
 * filters and sorts them into parkedOrderLines, passes them to the adapter and recomputes the
 * untaxed total. Continuing runs through validateCustomer and continueParkedOrder, which let the
 * order proceed only when the relevant basket has no lines, then pop this screen.
 */
package com.aldatix.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldatix.R
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActionListRefreshBinding
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.components.symbols.EdfActionLayout
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromParkedOrderDetailFragment
import com.aldatix.models.Customer
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.shared.utils.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Acts as the adapter's click listener, so tapping an item area of a row opens that item's detail
 * screen.
 */
class ParkedOrderDetailFragment : BaseFragment(), ParkedSalesLineAdapter.OnItemAreaClickListener {
    private lateinit var binding: ActionListRefreshBinding
    private lateinit var adapter: ParkedSalesLineAdapter
    /**
     * Set from the navigation arguments in onCreateView; later calls unwrap it with !!, so they
     * rely on it being non-null by then.
     */
    private var salesHeaderId: String? = ""
    /**
     * Working list rebuilt after each successful fetch. It is still empty when the adapter is
     * created, and after a failed fetch its size decides whether the action bar is shown.
     */
    private val parkedOrderLines: MutableList<SalesLine> = ArrayList()
    val args: ParkedOrderDetailFragmentArgs by navArgs()
    override val fragmentTag: String
        get() = "ParkedOrderDetailFragment"

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        //no-op
    }

    /**
     * With the openItemDetailCardWithSalesUnitOfMeasure setting on, the item's sales unit of
     * measure is used; otherwise the row's unit is used. A null item id or a null chosen unit
     * makes the click do nothing.
     */
    override fun onClickItemArea(item: Item, unitOfMeasureCode: String) {
        val openItemDetailCardWithSalesUnitOfMeasure =
            Utils.appSetting?.openItemDetailCardWithSalesUnitOfMeasure == true
        val uomCode: String? =
            if (openItemDetailCardWithSalesUnitOfMeasure) item.objSalesunitOfMeasure?.code
            else unitOfMeasureCode
        val itemId = item.id ?: return
        val unitOfMeasure = uomCode ?: return
        presentItemDetailScreenFromParkedOrderDetailFragment(
            itemId,
            unitOfMeasure
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appBar?.layoutDivider?.visibility = View.VISIBLE

        // The snackbar appears only on a fresh creation, not when the fragment is recreated with
        // saved state.
        if (savedInstanceState == null)
            dialogManager2.showSnackBar(
                TranslationManager.translate("ItemsMayUpdated"), TranslationManager.translate("Close")
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.action_list_refresh, container, false)

        binding = ActionListRefreshBinding.bind(root)

        salesHeaderId = args.params.salesHeaderId
        title = args.params.title
        if (salesHeaderId.isNullOrEmpty()) {
            findNavController().popBackStack()
        }

        // If no stored header matches the id, or it has no lines, the screen pops back and returns
        // the inflated view without setting anything else up.
        val header = realm.where(SalesHeader::class.java)
            .equalTo("id", this.salesHeaderId).findFirst()

        if (header?.lines == null) {
            findNavController().popBackStack()
            return root
        }

        // The title is "#" plus the first ten characters of the id; substring(0, 10) throws for an
        // id shorter than ten characters, and a null id gives "#null".
        title = "#${header!!.id?.substring(0, 10)}"

        // Each line adds price times quantity, taking the price of the pre-order campaign line
        // that matches on lineNo and headerNo, or actualPrice when none matches. Example: quantity
        // 3 at actualPrice 2.5 adds 7.5; with a campaign price of 2.0 it adds 6.0.
        var totalNoTax = 0.0
        header.lines!!.forEach {
            val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java)
                .equalTo("lineNo", it.preOrderCampaignLineNo)
                .and()
                .equalTo("headerNo", it.preOrderCampaignNo).findFirst()

            totalNoTax += if (preOrderCampaignLine == null)
                it.actualPrice * it.quantity else preOrderCampaignLine.price * it.quantity
        }

        // The left text starts as the header's stored amount; loadOrRefreshData later replaces it
        // with the recomputed total.
        binding.actionLayout.updateTexts(
            TranslationManager.translate("TotalNoTax"), null, Utils.getMoney(header.amount), null,
            TranslationManager.translate("Continue"), null,
            null
        )

        binding.actionLayout.setActionHandlers(object : EdfActionLayout.ActionHandlers {
            // A missing or deleted customer stops with a toast. If the header belongs to the
            // currently selected customer, blockStatus 1 or 2 first asks for confirmation with a
            // ship-block or invoice-block message. Any other status, or a different customer, goes
            // straight to validateCustomer.
            override fun primaryButtonHandler() {
                super.primaryButtonHandler()
                var customer: Customer? = null
                // customer stays null when the header has no customerId, which leads to the
                // inactive-customer toast.
                header.customerId?.let {
                    customer = Customer.getCustomer(realm, it)
                }

                if (customer == null || customer?.isDeleted == true) {
                    dialogManager2.showToast(
                        TranslationManager.translate("CustomerInactive"),
                        TranslationManager.translate("OK")
                    )
                } else {
                    if (Utils.customer?.id?.contentEquals(header.customerId ?: "") == true) {
                        var message: String? = null
                        if (customer?.blockStatus == 1)
                            message = TranslationManager.translate("CustomerIsBlockedToShipAreYouSure")
                        else if (customer?.blockStatus == 2)
                            message = TranslationManager.translate("CustomerIsBlockedToInvoiceAreYouSure")
                        // With a block message, validateCustomer runs only when the dialog is
                        // confirmed; the elvis branch covers the case with no message.
                        message?.let {
                            dialogManager2.showMessageDialog(
                                TranslationManager.translate("ParkedOrders"),
                                it,
                                TranslationManager.translate("Yes"),
                                true,
                                false,
                                object : DialogManager.DialogHandlers {
                                    override fun onConfirm() {
                                        validateCustomer(header)
                                    }
                                }
                            )

                        } ?: validateCustomer(header)
                    } else
                        validateCustomer(header)
                }
            }
        })

        // parkedOrderLines is still empty at this point, so the list starts blank; the rows arrive
        // through adapter.lines in loadOrRefreshData.
        val sortedLines = parkedOrderLines.sortedBy {
            it.lineNo
        }

        adapter = ParkedSalesLineAdapter(realm, sortedLines, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.adapter = adapter
        // The same header object is used for every refresh; loadOrRefreshData queries it again if
        // it has become invalid.
        loadOrRefreshData(this.salesHeaderId!!, header)
        binding.refreshLayout.setOnRefreshListener {
            loadOrRefreshData(this.salesHeaderId!!, header)
        }

        adapter.listener = this

        binding.noResultView.tvText.text = TranslationManager.translate("YouDoNotHaveAnyItems")
        return root
    }

    private fun changeBasketParkStatus(salesHeader: SalesHeader) {
        BasketManager.continueOrder(salesHeader)
    }

    // Asks for confirmation when the basket is empty; otherwise the basket has to be emptied first
    private fun continueParkedOrder(
        salesHeader: SalesHeader?, onContinueOrderResult: (() -> Unit),
        onError: (() -> Unit),
    ) {
        // A null basket header or null lines returns without calling either callback.
        val lines = salesHeader?.lines ?: return
        // Only an empty basket lets the order continue. After confirmation the server is asked to
        // continue this screen's salesHeaderId. On error the progress is hidden, a toast is shown
        // and neither callback runs; on success onContinueOrderResult runs.
        if (lines.size == 0) {
            dialogManager2.showMessageDialog(
                TranslationManager.translate("Basket"),
                TranslationManager.translate("AreYouSureWantToContinue"),
                TranslationManager.translate("Yes"),
                true,
                true, object : DialogManager.DialogHandlers {
                    override fun onConfirm() {
                        super.onConfirm()
                        dialogManager.showProgress()
                        apiRequest.continueParkedOrder(this@ParkedOrderDetailFragment.salesHeaderId!!) { error ->
                            error?.let {
                                dialogManager.hide()
                                dialogManager2.showToast(
                                    error,
                                    TranslationManager.translate("OK"),
                                    true,
                                    true
                                )
                                return@continueParkedOrder
                            }

                            dialogManager.hide()
                            onContinueOrderResult()
                        }
                    }
                })
            return
        }
        // A basket that still has lines gets a snackbar with duration 0L, then onError runs; in
        // validateCustomer that still navigates away without continuing.
        dialogManager2.showSnackBar(
            TranslationManager.translate("EmptyBasketToContinue"),
            TranslationManager.translate("Close"),
            0L
        )
        onError()
    }

    /**
     * Hides the list and the action bar while the request runs, then rebuilds everything from the
     * lines of the salesHeader that was passed in.
     */
    private fun loadOrRefreshData(salesHeaderId: String, salesHeader: SalesHeader) {
        binding.refreshLayout.isRefreshing = true
        binding.actionLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        apiRequest.getParkedOrderLines(realm, salesHeaderId) {
            it?.let { error ->
                dialogManager2.showToast(
                    error,
                    TranslationManager.translate("OK"),
                    true,
                    true
                )
                // After an error the list shows whatever lines the last successful load left, and
                // the action bar is shown only if there are some.
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.visibility = View.VISIBLE
                binding.actionLayout.visibility =
                    if (parkedOrderLines.isNotEmpty()) View.VISIBLE else View.GONE
                return@getParkedOrderLines
            }
            // A null lines list counts as valid here, so the list is cleared and stays empty.
            if (salesHeader.lines?.isValid != false) {
                parkedOrderLines.clear()
                salesHeader.lines?.forEach { salesLine ->
                    if (salesLine.parentLineNo != 0) {
                        // Child lines are only shown when their parent line is present
                        if (salesHeader.lines!!.any { s -> s.lineNo == (salesLine.parentLineNo) }) {
                            parkedOrderLines.add(salesLine)
                        }
                    } else
                        parkedOrderLines.add(salesLine)
                }
            } else {
                // The stored header is no longer valid, so it is read again shortly
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 500 ms later with a fresh query; if the header is gone, nothing more
                    // happens and the refresh indicator keeps the state set at the start.
                    val header = realm.where(SalesHeader::class.java)
                        .equalTo("id", salesHeaderId).findFirst()
                    header?.let {
                        loadOrRefreshData(salesHeaderId, it)
                    }
                }, 500)
                return@getParkedOrderLines
            }
            // Sorting by lineNo keeps the rows in line-number order whatever order the store
            // returns.
            val sortedLines = parkedOrderLines.sortedBy { it.lineNo }
            adapter.lines = sortedLines
            binding.recyclerView.visibility = View.VISIBLE

            // Same rule as the total in onCreateView, but over all header lines, including child
            // lines left out of the list, shown to two decimals.
            var totalNoTax = 0.0
            salesHeader.lines!!.forEach {
                val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java)
                    .equalTo("lineNo", it.preOrderCampaignLineNo)
                    .and()
                    .equalTo("headerNo", it.preOrderCampaignNo).findFirst()

                totalNoTax += if (preOrderCampaignLine == null)
                    it.actualPrice * it.quantity else preOrderCampaignLine.price * it.quantity
            }
            binding.actionLayout.leftDescription = Utils.getMoneyWith2Digits(totalNoTax)
            // The flag is true when the list is empty; the no-result view then replaces the action
            // bar.
            val visibility = sortedLines.isEmpty()
            binding.actionLayout.visibility = if (!visibility) View.VISIBLE else View.GONE
            binding.noResultView.visibility = if (visibility) View.VISIBLE else View.GONE
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * If the selected customer owns the header, or the user is not a salesperson, the check uses
     * the current basket header. On success the order continues and the screen pops; on phones the
     * bottom navigation then switches to the basket. If the basket has lines, the navigation is
     * the same but nothing is continued. Otherwise the header customer's own basket header is
     * checked instead.
     */
    internal fun validateCustomer(salesHeader: SalesHeader) {
        val customer = Utils.customer

        if (customer?.id?.contentEquals(salesHeader.customerId) == true || !Utils.isSalesPerson()) {
            continueParkedOrder(BasketManager.salesHeader, {
                changeBasketParkStatus(salesHeader)
                if (!Utils.isTablet()) {
                    findNavController().popBackStack()

                    // The cast throws if navView is missing or is not a BottomNavigationView.
                    val bottomNavigationView =
                        requireActivity().findViewById<View>(R.id.navView) as BottomNavigationView
                    bottomNavigationView.selectedItemId = R.id.basket
                } else {
                    findNavController().popBackStack()
                }
            }, {
                if (!Utils.isTablet()) {
                    findNavController().popBackStack()
                    val bottomNavigationView =
                        requireActivity().findViewById<View>(R.id.navView) as BottomNavigationView
                    bottomNavigationView.selectedItemId = R.id.basket
                } else {
                    findNavController().popBackStack()
                }
            })
        } else {
            // A null context or a null customerId on the header means nothing happens.
            context?.let { context ->
                salesHeader.customerId?.let { customerId ->
                    continueParkedOrder(
                        BasketManager.getSelectedCustomerSalesHeader(customerId),
                        {
                            Utils.controlSelectedCustomer(
                                context,
                                realm,
                                customerId,
                                {
                                    // Here the screen pops before the park status changes, the
                                    // reverse of the order in the first branch; then customer
                                    // selection opens for that customer.
                                    findNavController().popBackStack()
                                    changeBasketParkStatus(salesHeader)
                                    (activity as? MainActivity)?.let { activity ->
                                        CustomerSelectionActivity.start(
                                            this.requireActivity(),
                                            activity.customerSelectionForParkerOrdersAr
                                            , customerId
                                        )
                                    }
                                }
                            ) { }
                        }, {
                            // When the customer's basket still has lines, only the customer check
                            // and customer selection run, without changing the park status.
                            Utils.controlSelectedCustomer(
                                context,
                                realm,
                                customerId,
                                {
                                    findNavController().popBackStack()
                                    (activity as? MainActivity)?.let { activity ->
                                        CustomerSelectionActivity.start(
                                            this.requireActivity(),
                                            activity.customerSelectionForParkerOrdersAr
                                            , customerId
                                        )
                                    }
                                }
                            ) {}
                        }
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(salesHeaderId: String): ParkedOrderDetailFragment {
            // Puts the translated ParkedOrders title under kFragmentTitle and the id under
            // salesHeaderId in a plain Bundle.
            val args = Bundle()
            args.putString("kFragmentTitle", TranslationManager.translate("ParkedOrders"))
            args.putString("salesHeaderId", salesHeaderId)
            val fragment = ParkedOrderDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
