/*
 * Looks up the items for a scanned barcode and acts on the result. It adds a single match to the
 * basket, opens it in ModalActivity, or lists several matches in a dialog. The parsed primary code
 * is searched among the Realm cross references first, and the secondary code is tried only when
 * that finds nothing. A parsed quantity travels along as the count string. The returned
 * BarcodeResult carries a flag, a message for the caller, and whether an item was found. The
 * overload without fromCamera discards that result.
 */
package com.aldatix.shared.utils

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.item.adapter.ProductItemAdapter
import com.aldatix.libraries.core.barcode.parser.BarcodeParser
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.BarcodeResult
import com.aldatix.models.CrossReference
import com.aldatix.models.Item
import com.aldatix.shared.activities.ModalActivity

object Barcode {
    /**
     * Builds a RecyclerView of the matching items inside a dialog titled with the SelectItem
     * translation. Tapping a row hides the dialog and opens ModalActivity with modal type 3, the
     * item id, the count and the fromCamera flag.
     */
    private fun showMultipleItemListFromBarcode(context: Context,
                                                dialogManager: DialogManager,
                                                data: ArrayList<Item>,
                                                count: String,
                                                navController: NavController?,
                                                fromCamera: Boolean) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        //View list
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null)
        val itemRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val l: (Item) -> Unit =
            {item ->
                dialogManager.hide()

                // Open Item Modal
                val intent = Intent(context, ModalActivity::class.java)
                intent.putExtra("fromCamera", fromCamera)
                intent.putExtra("itemId", item.id)
                intent.putExtra("modalType", 3)
                intent.putExtra("count", count)
                context?.startActivity(intent)
            }

        val adapter = ProductItemAdapter(data, l)
        itemRecyclerView.adapter = adapter
        itemRecyclerView.layoutManager = layoutManager
        itemRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // The dialog shows only a cancel button and can be dismissed with back or by touching
        // outside it.
        dialogManager.showCancelableViewDialog(
            TranslationManager.translate("SelectItem"),
                    "",
            view,
            isCancelButtonVisible = true,
            isOkButtonVisible = false,
            isCancelable = true,
            isTouchOutsideCancelable = true,
            handlers = ItemDialogCallback(),
            false
        )

    }

    fun showItemFromBarcode(context: Context?, barCode: String?,
                            navController: NavController?,
                            dialogManager: DialogManager?) {
        showItemFromBarcode(context, barCode, false, navController, dialogManager)
    }

    fun showItemFromBarcode(context: Context?, barCode: String?,
                            fromCamera: Boolean,
                            navController: NavController?,
                            dialogManager: DialogManager?): BarcodeResult {
        // Without a context nothing is looked up, and a result with an empty message and no item
        // found is returned.
        context ?: return BarcodeResult(true, "", false)
        dialogManager?.hide() // hide previous dialog first
        val realm = EdafApplication.getRealm()
        var count = ""

        // barCode must be non-null and the parser must return a result; otherwise the forced
        // unwrap throws NullPointerException.
        val barcodeResult = BarcodeParser.getResultOf(barCode!!)!!

        var refList: List<CrossReference>?
        refList = if (barcodeResult.primaryCode != null && realm != null) barcodeResult.primaryCode?.let { CrossReference.getReferencesFromBarcode(realm, it) } else null
        // The secondary code is tried when the primary lookup found nothing or was skipped because
        // there was no primary code or no Realm.
        if ((refList == null || refList.size == 0) && barcodeResult.secondaryCode != null) {
            refList = if (realm != null) CrossReference.getReferencesFromBarcode(realm, barcodeResult.secondaryCode!!) else null
        }

        // The quantity is kept in its string form, and an empty count later means a quantity of
        // 1.0.
        if (barcodeResult.quantity != null) count = "" + barcodeResult.quantity

        if (refList != null && refList.size != 0) {
            if (refList.size == 1) {
                // With exactly one match, the user's autoAddItemToBasket setting decides between
                // adding to the basket directly and opening the item modal. A missing user counts
                // as false.
                val autoAddItemToBasket = Utils.getUser()?.autoAddItemToBasket
                if (autoAddItemToBasket == true) {
                    var resultMessage = ""
                    val unit = refList[0]?.item?.objSalesunitOfMeasure
                    val itemName = refList[0]?.item?.itemName

                    if (refList[0]?.item != null && unit != null) {
                        // Adds the parsed count, or 1.0 when none was parsed, in the item's sales
                        // unit of measure.
                        BasketManager.increaseItem(refList[0]!!.item!!,
                                                   if (count.isEmpty()) 1.0 else count.toDouble(),
                                                   unit,
                                                   null,
                                                   "",
                                                   0,
                            object : BasketListener{
                                override fun onBasketMessage(message: String?) {
                                    // The message reaches the returned result only if
                                    // onBasketMessage runs inside increaseItem before this method
                                    // returns; otherwise the message stays empty.
                                    resultMessage = itemName + " " + TranslationManager.translate("AddedToBasketMessage")
                                }

                                override fun onBasketEvent(failure: BasketManager.RuleResult) {
                                }
                            })

                    }

                    // Return bar code result
                    return BarcodeResult(true, resultMessage, refList[0]?.item != null)


                } else {
                    // The modal opens only when both the item id and the unit of measure are set.
                    // The result still reports an item found whenever itemId alone is present.
                    if (refList[0]?.itemId != null && refList[0]?.unitOfMeasureCode != null ) {
                        val intent = Intent(context, ModalActivity::class.java)
                        intent.putExtra("fromCamera", fromCamera)
                        intent.putExtra("itemId", refList[0]?.itemId)
                        intent.putExtra("modalType", 3)
                        intent.putExtra("count", count)
                        context.startActivity(intent)
                    }

                    return BarcodeResult(false, "", refList[0]?.itemId != null)
                }
            } else {
                // Iterate refList and capture all items and add them to ArrayList

                val items = arrayListOf<Item>()

                // References without an item are dropped, so the dialog can list fewer rows than
                // there were references.
                for (ref in refList) {
                    ref.item?.let { items.add(it) }
                }

                // dialogManager must be non-null on this path, or the forced unwrap throws.
                showMultipleItemListFromBarcode(context, dialogManager!!, items,
                                                count, navController, fromCamera
                )
            }
        } else { return BarcodeResult(true, TranslationManager.translate("CouldNotFindItemWithBarcode"), false) }

        // This is reached only after the multi-match dialog, and the found flag looks at the first
        // reference's item alone.
        return BarcodeResult(
            false,
            "",
            refList[0]?.item != null
        )

    }

}
