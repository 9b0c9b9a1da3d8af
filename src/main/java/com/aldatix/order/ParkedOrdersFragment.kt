/*
 * Lists the current user's parked orders in a pull-to-refresh RecyclerView and opens an order's
 * details when its row is tapped. onViewCreated picks a linear layout on phones or a grid on
 * tablets, creates the adapter with this fragment as its delegate, and calls reloadData. The same
 * reload runs on pull-to-refresh and on basket updates. reloadData calls
 * apiRequest.getParkedOrders, then reads the parked headers from Realm, deletes those whose
 * customer is flagged deleted and passes the list to the adapter. A message returned by the
 * request is kept and shown as a snackbar on a later onResume.
 */
package com.aldatix.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentParkedOrderDetailsScreenFromPhoneUIHolderFragment
import com.aldatix.models.Customer
import com.aldatix.models.SalesHeader
import com.aldatix.shared.utils.Utils

import io.realm.Sort

import java.util.ArrayList

import app.ui.binding.ListRefreshBinding

class ParkedOrdersFragment : BaseFragment() , ParkedOrdersAdapter.ParkStateListener {

    companion object {
        const val Tag: String = "ParkedOrdersFragment"

        @JvmStatic
        fun newInstance(): ParkedOrdersFragment {
            val fragment = ParkedOrdersFragment()

            val args = Bundle()

            args.putString("kFragmentTitle", TranslationManager.lookup("ParkedOrders"))
            fragment.tabTitle = TranslationManager.lookup("ParkedOrders")

            fragment.arguments = args
            fragment.embeddedInPhoneUIHolder = true

            return fragment
        }
    }


    /**
     * Holds a request message that has not yet been shown; an empty value means there is nothing
     * to show.
     */
    private var message: String = ""
    private var _binding: ListRefreshBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: ListRefreshBinding get() = _binding!!
    /**
     * Assigned in prepareListView, which onViewCreated calls before its first reloadData.
     */
    lateinit var adapter: ParkedOrdersAdapter

    private fun prepareListView() {
        adapter = ParkedOrdersAdapter(realm)
        adapter.delegate = this
        binding.recyclerView.adapter = adapter
    }

    private fun reloadData() {
        // Collects the ids of customers flagged as deleted, read once before the request starts.
        val ttCustomers =
            realm.where(Customer::class.java).equalTo("isDeleted", true).findAll()
                .map { it.id ?: "" }

        val ttOrdersToDelete = ArrayList<String>()

        // Shows the spinner and hides the list until the request callback finishes.
        binding.refreshLayout.isRefreshing = true
        binding.recyclerView.visibility = View.GONE
        // Inside the callback, rows are read from Realm rather than from the callback arguments:
        // parked status, the current user's id, newest date first.
        apiRequest.getParkedOrders(realm, 1) { orders, mess ->
            val salesHeaders =
                realm.where(SalesHeader::class.java)
                    .equalTo("status", SalesHeader.Status.Parked.value)
                    .equalTo("salesPersonId", Utils.getUser()?.id)
                    .sort("date", Sort.DESCENDING).findAll()

            // Parked orders of deleted customers are removed locally
            salesHeaders.forEach {
                val customerId = it.customerId ?: ""
                if (ttCustomers.contains(customerId)) {
                    // Each matching header must have a non-null id.
                    ttOrdersToDelete.add(it.id!!)
                }
            }

            // All collected orders are deleted in one transaction, after the loop has finished
            // reading the results.
            realm.executeTransaction {
                val headers = realm.where(SalesHeader::class.java).`in`("id", ttOrdersToDelete.toTypedArray()).findAll()
                headers.deleteAllFromRealm()
            }
            adapter.loadData(salesHeaders)
            // The callback can arrive after the view is destroyed. The adapter has already
            // received the data, but every step below touches binding, so they are skipped.
            if (_binding == null) return@getParkedOrders
            binding.recyclerView.visibility = View.VISIBLE

            if (salesHeaders.size > 0){
                binding.noResultView.visibility = View.GONE
            } else { binding.noResultView.visibility = View.VISIBLE
                // An empty result shows the translated "no orders" text instead of the list.
                binding.noResultView.tvText.text = TranslationManager.lookup("YouDoNotHaveAnyOrders")
            }
            binding.refreshLayout.isRefreshing = false
            // The message is only stored here; if the reload finishes while the fragment is
            // already resumed, it waits for the next onResume.
            if (mess != null) {
                message = mess
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.list_refresh, container, false)
        _binding = ListRefreshBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not reached through it later.
        _binding = null
    }

    /**
     * Any basket update triggers a full reload, whatever item or line changed.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket:Boolean, lineNo: Int) {
        reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid is built on every device, using the column count from Utils, but only tablets
        // use it.
        gridLayoutManager = GridLayoutManager(this.activity, Utils.getColumnCountGridView())

        if (!Utils.isTablet()) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            binding.recyclerView.layoutManager = gridLayoutManager
        }
        prepareListView()
        reloadData()
        // Pull-to-refresh reruns the same reload, which turns the spinner off when it finishes.
        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
    }

    override val fragmentTag: String get() = Tag

    override fun onResume() {
        super.onResume()
        // The message is cleared once shown, so it appears only once.
        if (message.isNotEmpty()) {
            dialogManager2.showSnackBar(message, TranslationManager.lookup("OK"))
            message = ""
        }

        prepareListByTablet {

        }
    }

    override fun onClickChangeParkState(header: SalesHeader?) {
        header?.let {
            // The tapped header must have a non-null id, which is passed with the translated
            // "ParkedOrders" title to the details screen.
            presentParkedOrderDetailsScreenFromPhoneUIHolderFragment(it.id!!, TranslationManager.lookup("ParkedOrders"))
        }
    }
}
