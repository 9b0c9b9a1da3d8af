/*
 * Lists archived sales headers for the current customer and user, and lets the user resume one as
 * the active basket. onCreate wires a ParkedOrdersAdapter with this activity as its delegate and
 * fills it from a Realm query. The adapter calls onClickChangeParkState for a row. That handler
 * rejects missing or deleted customers and asks for confirmation when the current customer is
 * blocked. validateCustomer then either hands the header to BasketManager.continueOrder directly
 * or routes through customer selection.
 */
package com.aldatix.debug

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderFilterRecyclerBinding
import com.aldatix.base.BaseActivity
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Customer
import com.aldatix.models.SalesHeader
import com.aldatix.order.ParkedOrdersAdapter
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.HeaderFilterLayout

class ArchivedOrdersActivity : BaseActivity(), ParkedOrdersAdapter.ParkStateListener {
    private lateinit var binding: HeaderFilterRecyclerBinding
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; it is passed to
     * CustomerSelectionActivity.launch in validateCustomer.
     */
    private val customerSelectionAr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    override fun showNotification(notificationMessage: String?) {}
    private lateinit var adapter: ParkedOrdersAdapter
    private lateinit var listHeaderLayout: HeaderFilterLayout
    private lateinit var listView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderFilterRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Relies on BaseActivity having a Realm instance by this point; a null realm throws here.
        adapter = ParkedOrdersAdapter(realm!!)
        listHeaderLayout = binding.headerFilter
        listHeaderLayout.actionButton.visibility = View.GONE
        listView = binding.recyclerView
        // The delegate is set before data loads, so every row action reaches
        // onClickChangeParkState on this activity.
        adapter.delegate = this
        listView.adapter = adapter
        prepareParkedOrders()
    }

    private fun changeBasketParkStatus(header: SalesHeader) {
        BasketManager.continueOrder(header)
    }

    private fun prepareParkedOrders() {
        // Only headers matching all three filters are shown: archived status, the selected
        // customer's id and the signed-in user's id.
        val dataSource = realm
            ?.where(SalesHeader::class.java)
            ?.equalTo("status", SalesHeader.Status.OrderArchived.value)
            ?.equalTo("customerId", Utils.customer?.id)
            ?.equalTo("salesPersonId", Utils.getUser()?.id)
            ?.findAll()

        adapter.loadData(dataSource)
        // The title counts the results, e.g. 3 headers give "3 Archived Orders".
        listHeaderLayout.titleText = dataSource?.size.toString() + " Archived Orders"
    }

    override fun onClickChangeParkState(header: SalesHeader?) {
        if (null != header) {
            // A header without a customerId yields a null customer and takes the inactive-customer
            // path below.
            val customer = header.customerId?.let { Customer.getCustomer(realm!!, it) }
            if (customer == null || customer?.isDeleted == true) {
                _dialogManager?.showToast(
                    TranslationManager.translate("CustomerInactive"),
                    TranslationManager.translate("OK"),
                    true,
                    true
                )
                return
            }

            var blockMsg: String? = null

            // Block warnings apply only when the archived order belongs to the currently selected
            // customer; orders for other customers go straight to validateCustomer.
            if (Utils.customer?.id?.contentEquals(header.customerId ?: "") == true) {
                // blockStatus 1 warns about shipping and 2 about invoicing; any other value shows
                // no prompt.
                if(customer?.blockStatus == 1) {
                    blockMsg = TranslationManager.translate("CustomerIsBlockedToShipAreYouSure")
                } else if (customer?.blockStatus == 2) {
                    blockMsg = TranslationManager.translate("CustomerIsBlockedToInvoiceAreYouSure")
                }

                if(blockMsg != null) {
                    // Only "Yes" continues to validateCustomer; "No" just dismisses the dialog and
                    // leaves the order archived.
                    AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage(blockMsg)
                        .setPositiveButton(TranslationManager.translate("Yes")) { dialog, which ->
                            validateCustomer(header)
                        }
                        .setNegativeButton(TranslationManager.translate("No"), null)
                        .show()
                } else {
                    validateCustomer(header)
                }
            } else {
                validateCustomer(header)
            }
        }
    }

    private fun validateCustomer(header: SalesHeader) {
        // Only salespeople go through customer matching; other users resume the order directly.
        if (Utils.isSalesPerson()) {
            val currentCustomer = Utils.customer
            // If the order's customer is already selected, the order resumes and this screen
            // closes.
            if (null != currentCustomer && null != currentCustomer.id && currentCustomer.id!!.contentEquals(header.customerId)) {
                changeBasketParkStatus(header)
                finish()
            } else {
                val customerId = header.customerId
                if (customerId == null) {
                    return
                }
                val realm = realm
                // The first callback resumes the order and then opens customer selection for the
                // order's customer; the second takes no action.
                Utils.controlSelectedCustomer(
                    this, realm!!,
                    customerId,{
                        changeBasketParkStatus(header)
                        CustomerSelectionActivity.launch(
                            this,
                            customerSelectionAr,
                            customerId
                        )
                    },{
                        // do nothing
                    }
                )
            }
        } else {
            changeBasketParkStatus(header)
            finish()
        }
    }
}
