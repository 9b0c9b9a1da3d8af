/*
 * Shows the current customer's open or closed invoices in a list, or in a grid on tablets, with
 * totals in a bar below. newInstance stores the Type in the arguments, and onCreate reads it back.
 * onViewCreated builds the views and the adapter, while onResume and pull-to-refresh call
 * fetchInvoices. fetchInvoices requests data by type.code and passes the result to
 * reloadAdapterData, which computes the totals and hands the list to the adapter. As the adapter's
 * listener, the fragment opens the details screen for a tapped row and downloads and shows the PDF
 * when the details button is pressed.
 */
package com.aldatix.invoice

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.AnalyticsLogger

import com.aldatix.base.BaseFragment
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentOrderDetailsScreenFromPhoneUIHolderFragment
import com.aldatix.models.PostedHeader
import com.aldatix.shared.activities.PdfViewerActivity
import com.aldatix.shared.utils.Utils
import com.google.gson.Gson

import java.math.BigDecimal
import java.util.HashMap

import app.ui.binding.RouteListBinding

class InvoicesFragment : BaseFragment(), InvoicesAdapter.OnInvoiceActionListener {

    private var _binding: RouteListBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView, so asynchronous
     * callbacks check _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: InvoicesAdapter
    /**
     * Stays Open until onCreate reads the value from the arguments.
     */
    private var type : Type = Type.Open

    companion object {
        const val Tag = "InvoicesFragment"
        /**
         * The type is stored in the arguments so it survives recreation of the fragment. The
         * translated "Open" or "Closed" title goes both into the arguments and into tabTitle.
         */
        @JvmStatic
        fun newInstance(type: Type): InvoicesFragment {
            val args = Bundle().apply {
                putSerializable("type", type)
                if (type == Type.Open) {
                    putString("kFragmentTitle", TranslationManager.lookup("Open"))
                } else {
                    putString("kFragmentTitle", TranslationManager.lookup("Closed"))
                }
            }
            val fragment = InvoicesFragment()
            fragment.arguments = args
            if (type == Type.Open) {
                fragment.tabTitle = TranslationManager.lookup("Open");
            } else {
                fragment.tabTitle = TranslationManager.lookup("Closed");
            }
            fragment.embeddedInPhoneUIHolder = true
            return fragment
        }
    }

    /**
     * The code is the value sent to the invoice request: Open is 1 and Closed is 2.
     */
    enum class Type(val code : Int) {
        Open(1),
        Closed(2);
    }



    override val fragmentTag: String get() {
        return Tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the class-typed getSerializable is used, and the untyped call is kept for
        // older versions. Either way the fragment expects the "type" argument set by newInstance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            type = arguments?.getSerializable("type", Type::class.java) as Type
        } else {
            type = arguments?.getSerializable("type") as Type
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RouteListBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        prepareRecyclerView()
        binding.refreshLayout.setOnRefreshListener {
            fetchInvoices()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again each time the fragment resumes, so the list reflects changes made on other
        // screens.
        fetchInvoices()
        prepareListByTablet {  }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    /**
     * Does nothing when there is no network and leaves the current views as they are. Otherwise it
     * shows the refresh spinner and hides the list and totals while loading. It requires a current
     * customer.
     */
    private fun fetchInvoices() {
        if (!checkNetwork()) return
        binding.recyclerView.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.refreshLayout.isRefreshing = true
        binding.actionLayout.visibility = View.GONE
        apiRequest.getInvoices(Utils.customer?.id!!, type.code) { items, errorText, connectionType ->
            // the view may already be gone while the fragment is still attached
            if (context == null || _binding == null) return@getInvoices
            binding.refreshLayout.isRefreshing = false
            // A reported connection type is passed to the session error listener before the result
            // is handled.
            connectionType?.let { conSessionErrorListener.onErrorResponse(it) }
            // An error message replaces the header title and is shown in the empty view, and the
            // list area is hidden.
            if (errorText != null) {
                binding.filterHeader.titleText = errorText
                binding.refreshLayout.visibility = View.GONE
                binding.noResultView.visibility = View.VISIBLE
                binding.noResultView.tvText.text = errorText
                return@getInvoices
            }
            // When no invoices come back, the no-invoices message is shown and the adapter keeps
            // its previous items.
            if (items == null || items.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.noResultView.tvText.text = TranslationManager.lookup("YouDoNotHaveAnyInvoice")
                binding.noResultView.visibility = View.VISIBLE
                return@getInvoices
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.noResultView.visibility = View.GONE
            binding.actionLayout.visibility = View.VISIBLE
            // reloadAdapterData then overrides the totals bar visibility set just above, based on
            // the type and the user's price setting.
            reloadAdapterData(items)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }


    private fun initializeViews() {
        binding.filterHeader.titleText = ""
        binding.filterHeader.actionButton.visibility = View.GONE
        binding.noResultView.tvText.text = TranslationManager.lookup("YouDoNotHaveAnyInvoice")
        // The grid's column count comes from Utils, but the grid is used only on tablets; phones
        // get a single-column list.
        gridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountGridView())
        if (!Utils.isTablet()) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            binding.recyclerView.layoutManager = gridLayoutManager
        }
        // The left label is the gross total and the right label is the remaining total, matching
        // the two sums computed in reloadAdapterData.
        binding.actionLayout.updateTexts(TranslationManager.lookup("Total"),TranslationManager.lookup("RemainingAmount"), null, null, null, null, null)
    }

    private fun prepareRecyclerView() {
        adapter = InvoicesAdapter(requireContext())
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter
        // The first call passes no items, so both totals read zero and the adapter shows no rows
        // until the fetch returns.
        reloadAdapterData()
    }

    /**
     * For open invoices the totals bar is visible only when the user's showPrices flag is true,
     * and it is always hidden for closed ones.
     */
    private fun reloadAdapterData(items : List<PostedHeader>? = null) {
        // update action layout
        when(type) {
            Type.Open -> {
                if (Utils.getUser()?.showPrices == true) {
                    binding.actionLayout.visibility = View.VISIBLE
                } else {
                    binding.actionLayout.visibility = View.GONE
                }
            }
            Type.Closed -> {
                binding.actionLayout.visibility = View.GONE
            }
        }
        // The sums are kept as BigDecimal and converted to Double only for formatting. For
        // example, gross amounts of 100.00 and 50.50 with remaining amounts of 0 and 20 give
        // 150.50 on the left and 20.00 on the right.
        var sum = BigDecimal.ZERO
        if (items != null) {
            items.onEach {
                sum = sum.add(it.grossAmount)
            }
        }
        binding.actionLayout.leftDescription = Utils.getMoney(sum.toDouble())
        sum = BigDecimal.ZERO
        if (items != null) {
            items.onEach {
                sum = sum.add(it.remainingAmount)
            }
        }
        binding.actionLayout.rightDescription = Utils.getMoney(sum.toDouble())

        // notify adapter
        binding.filterHeader.visibility = View.GONE
        adapter.setItems(items)
    }

    /**
     * Builds the PDF path from the customer ID, the posted header ID and the document type, and
     * asks for an uncached application/pdf response while a progress dialog is shown.
     */
    override fun onDownloadPdfButtonPressed(invoice: PostedHeader) {
        AnalyticsLogger.logEvent("downloadPdfButtonPressed", pageName)
        var pdfDocument: ByteArray? = null
        dialogManager.showProgress("")
        val params = HashMap<String, String>()
        params["Cache-Control"] = "no-cache"
        params["Content-Type"] = "application/pdf"
        ConnectionManager.getInputStream("customers/" + Utils.customer?.id + "/invoices/" + invoice.postedHeaderId + "/pdf?type=" + invoice.type,
            params,
            { result ->
                dialogManager.hide()
                // The progress dialog is hidden first, and a null body ends the call with nothing
                // shown.
                pdfDocument = result as ByteArray?
                if (pdfDocument == null) return@getInputStream
                // The viewer is opened only while the fragment is attached to a MainActivity.
                val parentActivity = activity as? MainActivity ?: return@getInputStream
                // The bytes reach the viewer through the globals store as JSON, not through the
                // launch call.
                Utils.saveToGlobals("pdfViewer", Gson().toJson(pdfDocument))
                PdfViewerActivity.start(invoice,
                    parentActivity
                )
            },
            {
                // On failure the dialog is closed and a "could not find invoice" toast is shown.
                dialogManager.hide()
                dialogManager2.showToast(TranslationManager.lookup("CouldNotFindInvoice"),TranslationManager.lookup("Close"), true, true)
            })
    }

    override fun onInvoiceSelected(invoice: PostedHeader) {
        var title : String
        try {
            // For IDs shorter than 10 characters, substring throws and the catch falls back to the
            // full ID, so "INV42" becomes "#INV42", the same title the adapter shows.
            title = "#" + invoice.postedHeaderId.substring(0, 10)
        } catch (e: Exception) {
            title = "#" + invoice.postedHeaderId
        }
        presentOrderDetailsScreenFromPhoneUIHolderFragment(invoice, title )
    }

    /**
     * A basket change recomputes the totals from the adapter's current items and redraws them
     * without fetching again.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        reloadAdapterData(adapter.getItems())
    }

}
