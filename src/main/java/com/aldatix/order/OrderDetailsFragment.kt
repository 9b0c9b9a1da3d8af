/*
 * Shows the lines of one posted order or invoice, loaded from the API, with the header's total in
 * an action bar. onCreate resolves the header and the limited-functionality flag, and
 * onViewCreated then builds the more-options menu and the adapter and starts the first load.
 * reloadData hides the content and shows the refresh spinner, and its callback then shows an
 * error, the empty view or the list. When functionality is not limited, tapping a line opens the
 * item's detail screen and the more menu can import the loaded lines into the basket.
 */
package com.aldatix.order

import androidx.core.os.BundleCompat
import androidx.navigation.fragment.navArgs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ActionListBinding

import com.android.volley.VolleyError

import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromOrderDetailsFragment
import com.aldatix.models.Item
import com.aldatix.models.ListData
import com.aldatix.models.PostedHeader
import com.aldatix.models.PostedHeaderType
import com.aldatix.models.PostedLine
import com.aldatix.shared.utils.Utils

/**
 * Lists the lines of one posted order or invoice. The header and flags come from the navigation
 * arguments, or from the arguments of newInstance/create.
 */
class OrderDetailsFragment: BaseFragment(), LinesAdapter.OnLinePressedListener {

    val args by navArgs<OrderDetailsArgs>()
    /**
     * Set in onCreate and read in reloadData and responseCallback; if neither argument source
     * supplies one, the first read throws UninitializedPropertyAccessException.
     */
    lateinit var header: PostedHeader
    lateinit var adapter: LinesAdapter

    /**
     * Rebuilt in onViewCreated, and onResume shows the more button only when it holds at least one
     * option.
     */
    private val moreOptionList = ArrayList<ListData>()
    private var _binding: ActionListBinding? = null
    private var limitedFunctionality = false

    /**
     * Valid only between onCreateView and onDestroyView; the !! throws a NullPointerException
     * outside that window.
     */
    private val binding get() = _binding!!

    override val fragmentTag: String get() = Tag
    companion object {
        const val Tag: String = "OrderDetailsFragment"

        @JvmStatic
        fun newInstance(header: PostedHeader, title: String): OrderDetailsFragment =
            create(header, title)

        /**
         * Stores the header under "header", the key that onCreate reads back when the direction
         * carries no posted header.
         */
        fun create(header: PostedHeader, title: String): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            val args = Bundle()
            args.putString("kFragmentTitle", title)
            args.putSerializable("header", header)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.action_list, container, false)
        _binding = ActionListBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The header comes from the direction, or from the "header" argument of newInstance/create.
        args.params?.postedHeader?.apply { header = this }
            ?: BundleCompat.getSerializable(requireArguments(), "header", PostedHeader::class.java)?.let { header = it }
        // A title from the direction's params replaces the fragment title.
        args.params?.title?.let { result ->
            Log.d("test_log", result)
            title = result
        }

        // Without a direction (newInstance/create) all functions are offered.
        limitedFunctionality = args.params?.limitedFunctionality ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noResultView.tvText.text = TranslationManager.lookup("NoResults")

        appBar?.layoutDivider?.visibility = View.VISIBLE
        // Only the right title is set here; the left description gets the header amount on each
        // successful load.
        binding.actionLayout.updateTexts(
            rightTitle = TranslationManager.lookup("TotalNoTax"),
            leftDescription = null,
            leftTitle = null,
            rightDescription = null,
            primaryButtonText = null,
            primaryActionButtonText = null,
            primaryVariantButtonText = null)

        // Built here, so the more button, the load callback and BasketImportCallback all need the
        // view to have been created first.
        dialogManager2 = DialogManager(requireContext())

        // Cleared first so that a recreated view does not add ImportProducts a second time.
        moreOptionList.clear()
        // The !! makes a loaded app setting a precondition; a null setting or flag throws.
        if (Utils.appSetting?.importProductsFromPastOrdersEnabled!!)
            moreOptionList.add(ListData(name = TranslationManager.lookup("ImportProducts"), code = "ImportProducts"))

        appBar?.moreButton?.setOnClickListener {
            // The completion acts only on ImportProducts and passes the lines the adapter holds at
            // that moment; if no lines have loaded, nothing is imported.
            dialogManager2.showSelectionSingleLineDialog(
                title = TranslationManager.lookup("More"),
                selectionListItems = moreOptionList,
                handlers = null,
                selectedItem = null,
                isOkButtonVisible = false,
                isCancelButtonVisible = true,
                completion = { selectedItem ->
                    if (selectedItem!!.selectionCode == "ImportProducts")
                        adapter.lines?.apply {
                            BasketManager.importProducts(this, BasketImportCallback(this@OrderDetailsFragment))
                        }
                }
            )
        }

        // The adapter must exist before reloadData, because the response callback assigns
        // adapter.lines.
        prepareRecyclerView()
        reloadData()

        binding.refreshLayout.setOnRefreshListener {
            reloadData()
        }
    }

    private fun prepareRecyclerView() {
        adapter = LinesAdapter(realm)
        adapter.setListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun reloadData() {

        // Content stays hidden until responseCallback picks one of its outcomes.
        binding.refreshLayout.isRefreshing = true
        binding.actionLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        // The request can finish after the fragment is detached or its view is destroyed. The
        // binding and context checks then skip all UI work.
        fun responseCallback(lines: List<PostedLine>?, errorMessage: String?, error: VolleyError?) {
            if (_binding == null) return
            context?.apply {

                binding.refreshLayout.isRefreshing = false
                // A Volley error goes to the session error listener, and an errorMessage can still
                // follow.
                error?.apply { conSessionErrorListener.onErrorResponse(error) }

                // On a message the list and total stay hidden, and the adapter keeps whatever
                // lines it held before.
                errorMessage?.apply {
                    binding.noResultView.tvText.text = errorMessage
                    binding.noResultView.visibility = View.VISIBLE
                    dialogManager2.showToast(errorMessage, TranslationManager.lookup("OK"), true, isTouchOutsideCancelable = true)
                    return
                }

                binding.actionLayout.visibility = View.GONE
                // The total is the header's amount, not a sum over the returned lines.
                binding.actionLayout.leftDescription = Utils.getMoneyWith2Digits(header.amount.toDouble())

                adapter.lines = lines

                // With null lines and no message, the spinner stops and the list, action layout
                // and empty view all keep their previous visibility.
                if (adapter.lines == null) return

                if (adapter.lines?.isEmpty() == true) {
                    binding.actionLayout.visibility = View.GONE
                    binding.noResultView.visibility = View.VISIBLE
                    binding.noResultView.tvText.text = TranslationManager.lookup("NoResults")
                    return
                }

                // Only a non-empty list reaches this point, so the list and total appear together.
                binding.recyclerView.visibility = View.VISIBLE
                binding.actionLayout.visibility = View.VISIBLE
                binding.noResultView.visibility = View.GONE
            }

        }

        // Orders and invoices use separate requests, and only the invoice request also passes
        // header.type.
        if (header.postedHeaderType == PostedHeaderType.TypeOrder)
            apiRequest.getOrderDetails(header.customerId, header.postedHeaderId, ::responseCallback)
        else
            apiRequest.getInvoiceDetails(header.customerId, header.postedHeaderId, header.type, ::responseCallback)
    }

    override fun onLinePressed(postedLine: PostedLine) {

        // A tap is ignored when functionality is limited or when no Item with that id exists in
        // the local Realm.
        if (!limitedFunctionality && realm.where(Item::class.java).equalTo("id", postedLine.itemId).findFirst() != null)
            presentItemDetailScreenFromOrderDetailsFragment(postedLine.itemId)
    }

    override fun onPause() {
        super.onPause()
        // Hidden on pause so the button does not stay visible after this fragment stops being
        // active; onResume decides again.
        appBar?.moreButton?.visibility = View.GONE
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        // Rebinds every row after any basket change.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The more button appears only when at least one option exists and functionality is not
        // limited.
        if (moreOptionList.size == 0 || limitedFunctionality) {
            appBar?.moreButton?.visibility = View.GONE
        } else {
            appBar?.moreButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Reports the result of a basket import back to the fragment that started it.
     */
    class BasketImportCallback(private val fragment: OrderDetailsFragment): BasketListener {
        override fun onBasketEvent(failure: BasketManager.RuleResult) {
            // Shows the failure's message in a toast through the fragment's dialogManager2.
            fragment.dialogManager2.showToast(failure.message, TranslationManager.lookup("OK"), isTouchOutsideCancelable = true, isCancelable = true)
        }
        override fun onBasketMessage(message: String?) {
            // On phones, a basket message switches the bottom navigation to the basket tab; on
            // tablets nothing happens.
            if (!Utils.isTablet()) fragment.mainActivity?.navView?.apply {
                selectedItemId = this.menu.findItem(R.id.basket).itemId
            }
        }
    }

}
