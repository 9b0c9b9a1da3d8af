/*
 * Shows the basket's sales lines in a list with an empty-state view, a total, an apply button and
 * an app-bar menu for merging lines and printing. Lines come from BasketManager through
 * SalesLinesAdapter, whose delegate callbacks (line press, delete, item press, basket updated)
 * come back here to open other screens or to reload the UI and scroll. The binding exists only
 * between onCreateView and onDestroyView. moreList must be filled in prepareUIElements before the
 * menu button reads it. The last line's id is kept across onStop and saved state, so a return
 * without new lines does not scroll again.
 */
package com.aldatix.basket

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.AnalyticsLogger

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract

import app.ui.binding.ListWithEmptyBinding

import printing.CacheFileWriter

import com.aldatix.base.BaseFragment
import com.aldatix.basket.activity.BasketOperationsActivity
import com.aldatix.basket.activity.HaveYouSeenTheseActivity
import com.aldatix.libraries.core.permissions.PermissionsHelper
import com.aldatix.libraries.ui.components.symbols.EdfActionLayout
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.main.activity.CustomerSelectionActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromBasketFragment
import com.aldatix.managers.showSalesLineDialogFragment
import com.aldatix.models.ListData
import com.aldatix.models.SalesLine
import com.aldatix.shared.utils.Utils

import io.realm.Realm

class BasketFragment : BaseFragment(), SalesLinesAdapter.Delegate {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if it is
     * read outside that window.
     */
    private var _binding: ListWithEmptyBinding? = null

    private var adapter: SalesLinesAdapter? = null
    /**
     * Entries for the app-bar menu; each second value is a selection code matched in the when
     * block of prepareUIElements.
     */
    private var moreList: ArrayList<ListData> = ArrayList()
    override val fragmentTag: String = Tag
    private val binding get() = _binding!!

    /**
     * Id of the list's last sales line when the screen was last left; scrollToBottom compares the
     * current last line against it.
     */
    private var lastLineId: String? = null
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the launcher is handed to the sales-line dialog and its
     * result goes to handleUnderCostReasonResult.
     */
    private var underCostReasonAr = registerForActivityResult(StartForResultContract()) {
        handleUnderCostReasonResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListWithEmptyBinding.inflate(inflater, container, false)
        val root: View = binding.root

        prepareUIElements()

        // With recommendations enabled, the recommendation screen opens through basketOperationsAr
        // so its result is handled; otherwise the operations screen starts directly and no result
        // comes back.
        binding.actionLayout.setActionHandlers(object : EdfActionLayout.ActionHandlers {
            override fun primaryButtonHandler() {
                super.primaryButtonHandler()
                if (Utils.appSetting?.basketRecommendationEnabled == true) {
                    val intent = Intent(activity, HaveYouSeenTheseActivity::class.java)
                    basketOperationsAr.launch(intent)
                } else {
                    val intent = Intent(activity, BasketOperationsActivity::class.java)
                    // Gives a title such as "7 Piece (4 Items)", with translated words; the item
                    // count here is the size of all sales lines, whereas reloadBasketUI counts
                    // only lines with parentLineNo 0.
                    intent.putExtra("appBarTitle", "${BasketManager.totalQuantityOfBasket} ${TranslationManager.lookup("Piece")} (${BasketManager.salesLines.size} ${TranslationManager.lookup("Items")})")
                    startActivity(intent)
                }
            }
        })

        // An absent or empty saved value keeps the id held in memory from onStop.
        val lineNo = savedInstanceState?.getString("lineNo", "")
        lastLineId = if (!lineNo.isNullOrEmpty()) lineNo else lastLineId

        // Must come after lastLineId is restored, because prepareRecyclerView ends with
        // scrollToBottom, which reads it.
        prepareRecyclerView()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Acts only on RESULT_OK. The extra "CustomerMustChoose" is read twice: as a boolean it opens
     * customer selection through MainActivity's launcher, and as a string it is shown as a toast.
     */
    var basketOperationsAr = registerForActivityResult(StartForResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data?.getBooleanExtra("CustomerMustChoose", false) == true) {
                (activity as? MainActivity)?.let { activity -> CustomerSelectionActivity.start(activity, activity.customerSelectionAr, null) }
            }
            // A Bundle returns the default for getBooleanExtra when the stored value is a string,
            // and null for getStringExtra when it is a boolean, so for a given extra only one of
            // the two branches acts.
            it.data?.getStringExtra("CustomerMustChoose")?.let { it1 ->
                dialogManager.showToast(it1, TranslationManager.lookup("Close"), true, true)
            }
        }
    }

    private fun mergeLines() {
        AnalyticsLogger.logEvent("mergeButtonPressed", pageName)

        // With one parent line or none there is nothing to merge, so the method returns before the
        // confirmation dialog; the event above is still logged.
        if (BasketManager.parentLinesSize <= 1) {
            return
        }

        dialogManager2.showMessageDialog(TranslationManager.lookup("Basket"), TranslationManager.lookup("AreYouSureToMergeItems"), TranslationManager.lookup("Yes"), true, true, object : DialogManager.DialogHandlers {

            override fun onConfirm() {
                BasketManager.mergeLinesWithSameItems()
            }

            override fun onCancel() {
                dialogManager2.hide()
            }
        })
    }

    private fun prepareRecyclerView() {

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager

        // The delegate is set so that adapter callbacks reach this fragment; the adapter must
        // exist before scrollToBottom, which does nothing while it is null.
        adapter = SalesLinesAdapter(requireActivity(), realm)
        adapter!!.delegate = this

        binding.recyclerView.adapter = adapter
        // Not forced, so it scrolls only when the last line differs from the remembered lastLineId
        // or none is remembered.
        scrollToBottom()
    }

    @SuppressLint("SetTextI18n")
    private fun prepareUIElements() {
        binding.noResultView.tvText.text = TranslationManager.lookup("ThereAreNoItemsInYourCart")

        appBar!!.moreButton.visibility = VISIBLE
        binding.actionLayout.updateTexts(TranslationManager.lookup("TotalNoTax"), null, "", null, TranslationManager.lookup("Apply"), "", "")

        // Cleared first because onCreateView can run again on the same instance after
        // onDestroyView, and plain appends would then duplicate entries.
        moreList.clear()

        moreList.add(ListData(TranslationManager.lookup("MergeLines"), "MergeLines"))

        // The two print entries appear only when this setting is true; with currency code "USD"
        // the second label reads "Print(USD)".
        if(Utils.appSetting?.commisionDocumentPrintAllowed == true) {

            moreList.add(ListData(TranslationManager.lookup("Print"), "Print"))

            moreList.add(ListData(String.format("%s(${Utils.appSetting?.applicationCurrency})", TranslationManager.lookup("Print")), "PrintWithPrice"))
        }

        if (moreList.size == 0) {
            appBar!!.moreButton.visibility = GONE
        }

        // e!! throws if the dialog completes with a null selection.
        appBar!!.moreButton.setOnClickListener {
            dialogManager2.showSelectionSingleLineDialog(
                TranslationManager.lookup("More"), moreList,
                null, null, false,
                isCancelButtonVisible = true,
                completion = { e ->

                        when (e!!.selectionCode) {
                            "MergeLines" -> {
                                mergeLines()
                            }
                            "Print" -> {
                                AnalyticsLogger.logEvent("printButtonPressed", pageName)

                                this@BasketFragment.createPrintHtml(false)
                            }
                            "PrintWithPrice" -> {
                                AnalyticsLogger.logEvent("printWithPriceButtonPressed", pageName)

                                this@BasketFragment.createPrintHtml(true)
                            }
                            "RemoveAll" -> {
                                BasketManager.moveArchiveFromBasket()
                            }

                        }
                })
        }
    }

    /**
     * Refreshes the header from the lines, then builds the HTML; if the HTML is null nothing
     * happens. Of the exceptions caught, only those whose message contains "WebView" show a
     * snackbar, and the rest are dropped silently.
     */
    private fun createPrintHtml(isPriceEnabled: Boolean) {
        BasketManager.updateBasketWithHeader()

        val htmlText = BasketManager.salesHeader.generateHtmlForPreOrderDocument(requireContext(), isPriceEnabled)

        htmlText?.let {
            try {

                val b = WebView(requireContext())
                // The asset base URL lets relative references in the HTML resolve to files in the
                // app's assets.
                b.loadDataWithBaseURL("file:///android_asset/", htmlText, "text/html", "UTF-8", null)

                printDocument(b)
            } catch (e: Exception) {

                e.message?.let { message ->
                    if (message.contains("WebView")) {
                        dialogManager2.showSnackBar(TranslationManager.lookup("GeneralError"))
                    }
                }
            }
        }
    }

    /**
     * The WebView is never attached to a layout; printing waits for onPageFinished so that the
     * print adapter captures the loaded page.
     */
    private fun printDocument(b: WebView) {
        b.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // context!! throws if the fragment has been detached by the time the page finishes
                // loading.
                val printManager = context!!.getSystemService(Context.PRINT_SERVICE) as PrintManager

                val printAdapter: PrintDocumentAdapter = b.createPrintDocumentAdapter("Document")

                // In auto-print mode, below API 33 without write permission, it only asks for the
                // permission and returns, so nothing is written and printing must be started
                // again; from API 33 the check is skipped.
                if (Utils.getUser()?.autoPrintStatus == true) {
                    if (!PermissionsHelper.isPermissionGranted(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        PermissionsHelper.askPermissionsFor(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        return
                    }

                    // The print adapter's output is written under the cache directory with the
                    // name "orders", and a please-wait snackbar is shown instead of the system
                    // print dialog.
                    val cacheFileWriter = CacheFileWriter(Realm.getApplicationContext()?.cacheDir.toString(), "orders")
                    cacheFileWriter.write(printAdapter)

                    dialogManager2.showSnackBar(TranslationManager.lookup("MessagePleaseWait"))
                    return
                } else {
                    // Without auto-print, the system print flow starts with default attributes
                    // under the given job name.
                    val printJob = printManager.print("Contoso Print", printAdapter, PrintAttributes.Builder().build())

                    printManager.printJobs.add(printJob)
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reloadBasketUI() {
        // Counts every line, child lines included; only zero versus non-zero matters below.
        val totalLineCount = BasketManager.salesLines.size

        // For a header of type 2 the total shows "-" instead of the amount.
        binding.actionLayout.leftDescription = if (BasketManager.salesHeader.type == 2) "-" else Utils.getMoneyWith2Digits(BasketManager.salesHeader.amount)

        adapter!!.notifyDataSetChanged()

        // Counts only top-level lines: with three lines, one of which has a non-zero parentLineNo,
        // this gives 2.
        val totalItemCount = BasketManager.salesLines?.count { it?.parentLineNo == 0 } ?: 0

        title = "${BasketManager.totalQuantityOfBasket} ${TranslationManager.lookup("Piece")} (${totalItemCount} ${TranslationManager.lookup("Items")})"

        // An empty basket hides the list, the action bar and the menu button and shows the empty
        // view.
        if (totalLineCount == 0) {
            binding.recyclerView.visibility = GONE
            binding.actionLayout.visibility = GONE

            binding.noResultView.visibility = VISIBLE

            appBar!!.moreButton.visibility = GONE
        } else {
            // Menu visibility follows moreList, matching onResume.
            if(moreList.size == 0) {
                appBar!!.moreButton.visibility = GONE
            } else {
                appBar!!.moreButton.visibility = VISIBLE
            }
            binding.actionLayout.visibility = VISIBLE
            binding.recyclerView.visibility = VISIBLE

            if (BasketManager.salesLines.size == 0) {
                binding.noResultView.visibility = VISIBLE
            } else {
                binding.noResultView.visibility = GONE
            }
        }
    }

    /**
     * Scrolls once the list has more than two items; realSize is the last index, so 5 items give
     * 4. The scroll is posted so it runs after the pending layout.
     */
    private fun scrollToBottom(forceToBottom: Boolean = false) {
        if (adapter != null) {
            val newSize = adapter!!.itemCount
            val realSize = newSize - 1
            // The try covers only posting; an exception inside the posted block runs later and is
            // not caught here.
            try {
                binding.recyclerView.post {
                    if (newSize > 2) {
                        // Unforced calls with a remembered id skip the scroll when the last line
                        // is unchanged; forced calls, or calls with no remembered id, always
                        // scroll. Tablets use the smooth helper with 15, phones jump.
                        if (!lastLineId.isNullOrEmpty() && !forceToBottom) {
                            // Only scroll when the last line is not the one remembered before
                            if (adapter!!.getSalesLineId(realSize) != lastLineId) {
                                if(!Utils.isTablet()){
                                    binding.recyclerView.scrollToPosition(realSize)
                                } else {
                                    Utils.skipLinesAndScrollSmoothly(binding.recyclerView, 15, realSize)
                                }
                            }
                        } else {
                            if(Utils.isTablet()){
                                Utils.skipLinesAndScrollSmoothly(binding.recyclerView, 15, realSize)
                            } else {
                                binding.recyclerView.scrollToPosition(realSize)
                            }
                        }
                    }
                }
            } catch (exp: Exception) {

            }
        }
    }

    /**
     * Tablets only. It walks salesLines, keeping the index, and scrolls to the position of the
     * line whose lineNo matches; a match at index 6 whose item has a deposit scrolls to 5. This
     * assumes adapter positions follow salesLines order.
     */
    private fun scrollToUpdatedLine(lineNo: Int) {
        if(Utils.isTablet()) {
            if (adapter != null) {
                val newSize = adapter!!.itemCount

                try {
                    binding.recyclerView.post {
                        var counter = 0
                        BasketManager.salesLines.forEach {
                            if(it?.lineNo == lineNo) {

                                Utils.skipLinesAndScrollSmoothly(binding.recyclerView, 15, if(it.item?.hasDeposit ?: false) (counter - 1) else counter)
                            }
                            counter++
                        }
                    }
                } catch (exp: Exception) {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLinePressed(salesLine: SalesLine) {
        // A deleted Realm object reports isValid false, so stale lines open no dialog.
        if (salesLine.isValid) {
            showSalesLineDialogFragment(salesLine, underCostReasonAr)
        }
    }

    /**
     * Nothing happens when data is null. The line is looked up in Realm by the returned id, and
     * the under-cost reason dialog opens only when customUnitPrice is present. A missing line, a
     * missing quantity or non-numeric text throws, and the catch shows a general-error toast.
     */
    private fun handleUnderCostReasonResult(result: ActivityResult) {
        val data = result.data
        if (data != null) {
            val salesLineId = data.getStringExtra("salesLineId")
            val quantity = data.getStringExtra("quantity")
            val customUnitPrice = data.getStringExtra("customUnitPrice")

            val salesLine: SalesLine? = realm.where(SalesLine::class.java).equalTo("id", salesLineId).findFirst()

            try {
                customUnitPrice?.let {
                    showUnderCostReasonDialogForItem(salesLine!!,
                        salesLine.item,
                        salesLine.unitOfMeasure,
                        quantity!!.toDouble(),
                        customUnitPrice.toDouble(),
                        false,
                        null)
                }
            } catch (e: Exception) {
                dialogManager.showToast(TranslationManager.lookup("GeneralError"), TranslationManager.lookup("OK"), true, true)
            }
        }
    }

    override fun onDeletePressed(salesLine: SalesLine) {
        BasketManager.deleteLine(salesLine, null)
    }

    /**
     * Nothing happens when the item or its id is null. The unit comes from the item's sales unit
     * when the setting is true, otherwise from the line; a null unit code makes itemUOM!! throw.
     */
    override fun onItemPressed(salesLine: SalesLine) {
        salesLine.item.let {
            it?.id?.let { id ->

                val itemUOM = if (true == Utils.appSetting?.openItemDetailCardWithSalesUnitOfMeasure) salesLine.item?.objSalesunitOfMeasure?.code
                else salesLine.unitOfMeasure?.code

                presentItemDetailScreenFromBasketFragment(id, itemUOM!!)
            }
        }
    }

    /**
     * Reloads first so the adapter reflects the change. A new item forces a scroll to the end
     * whatever lastLineId holds; an edit scrolls to that line, which happens only on tablets.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        reloadBasketUI()

        if (newItemAddedToBasket) {
            scrollToBottom(true)
        } else {
            scrollToUpdatedLine(lineNo)
        }
    }

    override fun onResume() {
        super.onResume()

        // onStop hid the menu button, so its visibility is set again here from moreList.
        appBar!!.layoutDivider.visibility = VISIBLE
        if(moreList.size == 0) {
            appBar?.moreButton?.visibility = GONE
        } else {
            appBar?.moreButton?.visibility = VISIBLE
        }

        // The basket may have changed while the screen was away, so totals, title and visibility
        // are rebuilt.
        reloadBasketUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the last adapter line's id under "lineNo", which onCreateView reads back; nothing
        // is saved without a view, a user or any items.
        if (_binding != null && Utils.getUser() != null) {
            val layoutManager = _binding?.recyclerView?.layoutManager
            if (layoutManager != null) {
                val itemCount = layoutManager.itemCount
                if (itemCount > 0) {
                    val lineNo = adapter?.getSalesLineId(itemCount - 1)
                    outState.putString("lineNo", lineNo)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // onResume shows the button again when there are menu entries.
        appBar!!.moreButton.visibility = GONE

        if (Utils.getUser() != null) {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager != null) {
                val itemCount = layoutManager.itemCount
                if (itemCount > 0) {
                    // Kept in memory for the next scrollToBottom when the view is recreated
                    // without saved state.
                    lastLineId = adapter?.getSalesLineId(itemCount - 1)
                }
            }
        }
    }

    companion object {

        /**
         * Returned as fragmentTag.
         */
        const val Tag: String = "BasketFragment"

    }
}
