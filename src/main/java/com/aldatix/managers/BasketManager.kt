/*
 * Keeps a basket of sales lines under one active SalesHeader per customer and salesperson in
 * Realm, and sends finished headers to the server. Item changes go through setItem, increaseItem,
 * decreaseItem or setLine: getIndexOfItem finds a matching line, checkRulesForItem checks stock,
 * unit of measure and price, deposit child lines are kept in step, amounts are recalculated and a
 * credit check may roll the change back. Each change ends with updateBasketWithHeader, which
 * broadcasts the shared updateBasketIntent, and usually with salesLineCountControl, which adjusts
 * the direct sales fields. The header is cached in currentSalesHeader and checked again on each
 * access, and sending runs from sendSalesHeaderToServer through an optional signature upload to
 * sendHeaderToServer. Rule and credit failures reach callers as RuleResult through
 * BasketListener.onBasketEvent, and success through onBasketMessage.
 */
package com.aldatix.managers

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.android.volley.Response
import com.aldatix.EdafApplication
import com.aldatix.models.Customer
import com.aldatix.models.DepositReference
import com.aldatix.models.Item
import com.aldatix.models.PostedLine
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.Utils.Companion.doubleIsInErrorMargin
import com.aldatix.shared.utils.Utils.Companion.getSignature
import com.aldatix.shared.utils.Utils.Companion.roundToAndAdd
import com.aldatix.shared.utils.Utils.Companion.useInTransaction
import com.google.gson.JsonObject
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import org.json.JSONObject
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

object BasketManager {

    /**
     * Marker that indexOfFirst returns when no line matches; getIndexOfItem also returns it
     * whenever split sales lines are enabled.
     */
    private const val IndexNotFound = -1
    /**
     * Cached active header, reused by salesHeader only while it is still valid, managed, active
     * and owned by Utils.customer; invalidateCurrentHeader, moveArchiveFromBasket and
     * sendParkedHeaderToServer set it to null.
     */
    private var currentSalesHeader: SalesHeader? = null
    @JvmStatic
    val updateBasketIntent = Intent("BASKET_ACTION")
    private val apiRequest = ApiRequest()
    /**
     * Evaluated on every access, so each use asks EdafApplication again; the !! throws if getRealm
     * returns null.
     */
    private val realmInstance: Realm get() = EdafApplication.getRealm()!!

    @JvmStatic
    val salesHeader: SalesHeader
        get() {
            // The cache is only trusted when all five checks pass; a header whose customer differs
            // from Utils.customer (the user switched customer) falls through to a fresh lookup.
            if (currentSalesHeader != null && Utils.customer != null && currentSalesHeader?.isValid()!! && currentSalesHeader?.isManaged()!!
                && currentSalesHeader?.status == SalesHeader.Status.Active.value && Utils.run { currentSalesHeader?.customerId contentEqualsWith Utils.customer?.id }
            ) {
                return currentSalesHeader!!
            }
            // Second choice is the stored active header for the customer id from
            // Utils.getCustomerIdFromSP and the current user, which is then cached.
            activeSalesHeader?.let {
                currentSalesHeader = it
                return it
            }
            val realm = realmInstance
            // With no active header a new one is created; when the caller already holds a write
            // transaction it is written directly, because calling beginTransaction inside an open
            // transaction throws in Realm.
            return if (realm.isInTransaction) {
                realm.copyToRealmOrUpdate(createSalesHeader(null)).also {
                    currentSalesHeader = it
                }
            } else {
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(createSalesHeader(null)).also {
                    realm.commitTransaction()
                    realm.close()
                    currentSalesHeader = it
                }
            }
        }

    @JvmStatic
    val activeSalesHeader: SalesHeader? get() {
        // Looks up the first header with Active status for the saved customer id and the current
        // salesperson; returns null when none exists.
        val realm = realmInstance
        return realm.where(SalesHeader::class.java)
            .equalTo("status", SalesHeader.Status.Active.value)
            .equalTo("customerId", Utils.getCustomerIdFromSP()).equalTo("salesPersonId", Utils.user?.id).findFirst().also {
                realm.close()
            }
    }

    @JvmStatic
    val salesLines: RealmList<SalesLine> get() {
        // Returns the header's lines only when loaded, valid and non-empty; an empty or invalid
        // list is replaced by a new empty RealmList and saved, so reading salesLines can write to
        // Realm and even create a header.
        return salesHeader.lines?.takeIf { it.isLoaded() && it.isValid() && !it.isEmpty() } ?: run {
            val realm = realmInstance
            // Same transaction rule as salesHeader: reuse the caller's transaction if one is open,
            // otherwise open and commit one here.
            return if (realm.isInTransaction) {
                salesHeader.lines = RealmList()
                realm.copyToRealmOrUpdate(salesHeader)
                salesHeader.lines!!
            } else {
                realm.beginTransaction()
                salesHeader.lines = RealmList()
                realm.copyToRealmOrUpdate(salesHeader)
                realm.commitTransaction()
                realm.close()
                salesHeader.lines!!
            }
        }
    }

    @JvmStatic
    fun addOrSetDepositForLine(line: SalesLine, quantity: Double) {
        realmInstance.use { realm ->
            val ss = realm.where(DepositReference::class.java).equalTo("itemId", line.item?.id!!).equalTo("unitOfMeasureId", line.unitOfMeasure?.id).findAll() ?: return

            ss.forEachIndexed { i, reference ->
                reference.setValues()
                // Division keeps the scale of the quantity string, then truncates with toInt.
                // Example: quantity 25.0 and reference.quantity 12 give 2.083, rounded to 2.1,
                // then 2; quantity 6.0 gives 0.5, then 0. A reference.quantity of 0 makes divide
                // throw ArithmeticException.
                val depositQuantity = BigDecimal(quantity.toString()).divide(BigDecimal.valueOf(reference.quantity.toLong()), RoundingMode.HALF_EVEN).toInt()

                if (depositQuantity != 0) {
                    if (reference.deopositItem != null) {
                        // A deposit line belongs to this parent when its item id equals
                        // depositItemId and its parentLineNo equals the parent's lineNo.
                        val x = salesLines.indexOfFirst { it1 -> Utils.run { it1.item?.id contentEqualsWith reference.depositItemId } && it1.parentLineNo == line.lineNo }

                        if (x != IndexNotFound) {
                            val depositLine = salesLines[x]!!
                            // Existing deposit line gets the number of full packs times
                            // depositQuantity, e.g. 2 packs with depositQuantity 1.0 give 2.0.
                            depositLine.quantity = depositQuantity.toDouble() * reference.depositQuantity

                        } else {
                            // New deposit lines are numbered just after the parent: parent 20000
                            // with the first reference (i = 0) gives 20001, the second gives
                            // 20002, which stays below the next parent's lineNo that is 10000
                            // higher.
                            val depositLine = SalesLine.initWithItem(reference.deopositItem, reference.deopositItem?.objBaseUnitOfMeasure, line.lineNo + 1 + i, depositQuantity.toDouble())
                            depositLine.quantity = depositQuantity.toDouble() * reference.depositQuantity
                            depositLine.parentLineNo = line.lineNo
                            realm.copyToRealmOrUpdate(depositLine)
                            salesLines.add(depositLine)
                        }
                    }
                } else {
                    // When fewer than one full pack remains, the matching deposit line is deleted
                    // instead of kept at zero.
                    if (reference.deopositItem != null) {
                        val x = salesLines.indexOfFirst { it1 -> Utils.run { it1.item?.id contentEqualsWith reference.depositItemId } && (it1.parentLineNo == line.lineNo) }

                        if (x != IndexNotFound) {
                            salesLines[x]?.deleteFromRealm()
                        }
                    }
                }
            }
        }
    }


    @JvmStatic
    fun checkCampaignLine(realm: Realm) {
        val deleteList = RealmList<SalesLine>()
        if (salesLines.size != 0) {
            with(Utils) {
                realm.useInTransaction {
                    for (salesLine in salesLines) {
                        // Only lines with a campaign number and a nonzero campaign line number are
                        // checked; all other lines are left untouched.
                        if (salesLine != null && salesLine.preOrderCampaignNo != null && salesLine.preOrderCampaignLineNo != 0) {
                            val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java).equalTo("lineNo", salesLine.preOrderCampaignLineNo).and().equalTo("headerNo", salesLine.preOrderCampaignNo).findFirst()
                            if (preOrderCampaignLine == null) {

                                // Only the first child line with this parentLineNo is queued, so a
                                // line with several deposit references keeps the others; the !!
                                // throws if hasDeposit is null.
                                if (salesLine.item?.hasDeposit!!) {
                                    deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                }

                                deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                            } else if (preOrderCampaignLine.orderDateStart != null && preOrderCampaignLine.orderDateEnd != null) {
                                val startDate: String
                                val endDate: String

                                // Only the date part before "T" is parsed, so any time of day in
                                // the campaign dates is dropped.
                                startDate = preOrderCampaignLine.orderDateStart!!.split("T")[0]
                                endDate = preOrderCampaignLine.orderDateEnd!!.split("T")[0]

                                val format = SimpleDateFormat("yyyy-MM-dd")

                                val startDateN: Date
                                val endDateN: Date

                                // If either date fails to parse, the exception is swallowed and
                                // the line stays in the basket.
                                try {
                                    startDateN = format.parse(startDate)
                                    endDateN = format.parse(endDate)
                                    val nowDate = Calendar.getInstance().time
                                    val dayAfterEnd = Calendar.getInstance().apply { time = endDateN; add(Calendar.DATE, 1) }.time

                                    // Parsed dates are midnight at the start of the day in the
                                    // default time zone. The line is removed from the first moment
                                    // of the day after the end day, and also before the start day begins.
                                    if (!nowDate.before(dayAfterEnd) || nowDate.before(startDateN)) {

                                        if (salesLine.item?.hasDeposit!!) {
                                            deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                        }
                                        deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                if (salesLine.item?.hasDeposit!!) {
                                    deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                }
                                deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                            }
                        }
                    }

                    // filterNotNull drops the nulls that findFirst adds when no deposit child or
                    // line is found.
                    for (safeSalesLine in deleteList.filterNotNull()) {
                        realm.where(SalesLine::class.java).equalTo("id", safeSalesLine.id).findAll().deleteAllFromRealm()

                        // After each deletion the header is deleted as soon as its lines list is
                        // empty or null.
                        if (salesHeader.lines != null) {
                            if (salesHeader.lines!!.size == 0) {

                                salesHeader.deleteFromRealm()
                            }
                        } else {
                            salesHeader.deleteFromRealm()
                        }
                    }
                }
            }

            // Broadcast and direct sales update run after the transaction block, outside any open
            // write.
            updateBasketWithHeader()
            salesLineCountControl()
        }
    }

    @JvmStatic
    fun checkCampaignLineForParked(salesLines: RealmList<SalesLine>, realm: Realm, salesHeader: SalesHeader) {
        val deleteList = RealmList<SalesLine>()
        if (salesLines.size != 0) {
            with(Utils) {
                realm.useInTransaction {
                    for (salesLine in salesLines) {
                        if (salesLine != null && salesLine.preOrderCampaignNo != null && salesLine.preOrderCampaignLineNo != 0) {
                            val preOrderCampaignLine = realm.where(PreOrderCampaignLine::class.java).equalTo("lineNo", salesLine.preOrderCampaignLineNo).and().equalTo("headerNo", salesLine.preOrderCampaignNo).findFirst()
                            if (preOrderCampaignLine == null) {

                                if (salesLine.item?.hasDeposit!!) {
                                    deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                }

                                deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                            } else if (preOrderCampaignLine.orderDateStart != null && preOrderCampaignLine.orderDateEnd != null) {
                                val startDate: String
                                val endDate: String

                                startDate = preOrderCampaignLine.orderDateStart!!.split("T")[0]
                                endDate = preOrderCampaignLine.orderDateEnd!!.split("T")[0]

                                val format = SimpleDateFormat("yyyy-MM-dd")

                                val startDateN: Date
                                val endDateN: Date

                                try {
                                    startDateN = format.parse(startDate)
                                    endDateN = format.parse(endDate)
                                    val nowDate = Calendar.getInstance().time

                                    // Parsed dates are midnight in the default time zone, so here
                                    // a line is removed from the first moment after midnight
                                    // starting the end day, or before the start day begins.
                                    if (nowDate.after(endDateN) || nowDate.before(startDateN)) {

                                        if (salesLine.item?.hasDeposit!!) {
                                            deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                        }
                                        deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                if (salesLine.item?.hasDeposit!!) {
                                    deleteList.add(salesLines.where().equalTo("parentLineNo", salesLine.lineNo).findFirst())
                                }
                                deleteList.add(salesLines.where().equalTo("id", salesLine.id).findFirst())
                            }
                        }
                    }

                    // Each queued line is deleted through a fresh query by id, and the given
                    // header is deleted once its lines list is empty or null.
                    for (safeSalesLine in deleteList) {
                        realm.where(SalesLine::class.java).equalTo("id", safeSalesLine.id).findAll().deleteAllFromRealm()

                        if (salesHeader.lines != null) {
                            if (salesHeader.lines!!.size == 0) {

                                salesHeader.deleteFromRealm()
                            }
                        } else {
                            salesHeader.deleteFromRealm()
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun checkRulesForItem(
        item: Item,
        quantity: Double,
        lineQuantity: Double,
        unitOfMeasure: UnitOfMeasure,
        unitPrice: Double,
        underCostReason: String?,
        preOrderCampaignLineNo: Int = 0,
        preOrderCampaignHeaderNo: String = "",
        increaseEnabled: Boolean? = null,
        decreaseEnabled: Boolean? = null
    ): RuleResult? {
        if (item.isHidden) {
            return RuleResult.create(TranslationManager.translate("YouCannotAddThisItemToBasket"))
        }
        // Resulting line quantity: with only increaseEnabled, lineQuantity 3 and quantity 2 give
        // 5; with only decreaseEnabled they give 1; with neither flag, both flags or either flag
        // null the quantity replaces the line, giving 2.
        val newLineQuantity =
            if (increaseEnabled != null && decreaseEnabled != null) {
                if (increaseEnabled && !decreaseEnabled) {
                    lineQuantity + quantity
                } else if (!increaseEnabled && decreaseEnabled) {
                    lineQuantity - quantity
                } else quantity
            }
            else quantity
        if (!Utils.appSetting?.allowBuyingOutOfStockItems!!) {
            // Stock is compared in the chosen unit: inventory 10 base units with quantityPer 6
            // allows 1.67 boxes, so a resulting line of 2 is rejected; a null quantityPer counts
            // as 1.0.
            if (item.inventoryQuantity <= 0) {
                return RuleResult.create(
                    TranslationManager.translate("ItemIsOutOfStock")
                )
            } else if (item.inventoryQuantity / (unitOfMeasure.quantityPer ?: 1.0) <
                newLineQuantity
            ) {
                return RuleResult.create(
                    TranslationManager.translate("EnteredQuantityExceedsInventoryQuantity")

                )
            }
        }
        if (!Utils.appSetting?.baseUnitOfMeasureSalesAllowed!!) {
            // When base unit sales are not allowed, the base unit is refused unless it is also the
            // item's sales unit of measure.
            if (Utils.run { unitOfMeasure.code contentEqualsWith item.getBaseUnitOfMeasure()?.code } &&
                !Utils.run { item.getBaseUnitOfMeasure()?.code contentEqualsWith item.salesUnitOfMeasure?.code }
            ) {
                return RuleResult.create(
                    TranslationManager.translate("CannotSellFromThisUnitOfMeasure")
                )
            }
        }
        // The negative check uses the resulting line total.
        if (!Utils.appSetting?.getNegativeQuantitiesAllowed()!! && newLineQuantity < 0.0) {
            return RuleResult.create(
                TranslationManager.translate("EnterNewQuantity")
            )
        }
        // A price of -99.0 from getActualPrice blocks the line only outside a campaign, that is
        // when the campaign line number is 0 and the header number is empty.
        if (item.getActualPrice(
                unitOfMeasure, quantity
            ) == -99.0 && preOrderCampaignLineNo == 0 && preOrderCampaignHeaderNo == ""
        ) {
            return RuleResult.create(
                TranslationManager.translate("UnitOfMeasureUnavailable")
            )
        }
        // Price rules apply only when appType is 1.
        if (Utils.appSetting?.appType!! == 1) {
            // Without zero prices allowed, a price at or below zero is refused unless it equals
            // the list price or is -1.0, which marks a line without a custom price.
            if (!Utils.appSetting?.zeroUnitPriceAllowed!! && unitPrice <= 0.0 && unitPrice != unitOfMeasure.price && unitPrice != -1.0) {
                return RuleResult.create(TranslationManager.translate("PleaseEnterPrice"))
            }
            // Only a custom price differing from the list price is checked against minSalesPrice
            // and cost.
            if (unitPrice != -1.0 && unitPrice != unitOfMeasure.price) {

                val qtyPer: Double = unitOfMeasure.quantityPer!!
                // Price per base unit is unitPrice / quantityPer, kept to 16 significant digits.
                // For example, 12.5 per box of 6 gives 2.083333333333333. That value is what gets
                // compared with minSalesPrice and cost.
                val qty: BigDecimal = BigDecimal(unitPrice.toString()).divide(BigDecimal(qtyPer.toString()), MathContext.DECIMAL64)

                // A price per base unit under minSalesPrice passes only with an underCostReason;
                // spaces and surrounding whitespace are stripped first, so a reason of only spaces
                // counts as missing. Example: minimum 2.5 with 2.083 and no reason gives
                // MINIMUMSALESPRICE.
                if (item.minSalesPrice > 0.0 && qty.toDouble() < item.minSalesPrice) {
                    if (underCostReason?.replace(" ", "")?.trim().isNullOrEmpty() || underCostReason?.replace(" ", "")?.trim()?.isBlank() == true) {
                        return RuleResult.create(
                            TranslationManager.translate("YouCannotAddThisItemUnderTheLowestPrice"),
                            RuleResult.ErrorCode.MINIMUMSALESPRICE
                        )
                    }
                }
                // The cost check applies only when under-cost reasons are enabled; a cost of 0 or
                // less disables it.
                if (Utils.appSetting?.underCostReasonAllowed!!) {
                    if (item.cost > 0.0 && qty.toDouble() < item.cost) {
                        if (underCostReason?.replace(" ", "")?.trim().isNullOrEmpty() || underCostReason?.replace(" ", "")?.trim()?.isBlank() == true) {
                            return RuleResult.create(
                                TranslationManager.translate("PleaseSelectUnderCostReason"),
                                RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED
                            )
                        }
                    }
                }

            }
        }
        return null
    }

    @JvmStatic
    fun continueOrder(header: SalesHeader) {
        val headerId = header.id
        // getSelectedCustomerSalesHeader creates an active header when none exists, so there is
        // always one to delete.
        val validSalesHeader = getSelectedCustomerSalesHeader(header.customerId!!)
        with(Utils) {
            realmInstance.useInTransaction { realm ->
                validSalesHeader.deleteFromRealm()

                // The header is looked up again by id inside the transaction; the !! throws if it
                // no longer exists.
                realm.where(SalesHeader::class.java).equalTo("id", headerId)
                        .findFirst()!!
                        .apply {
                            this.status = SalesHeader.Status.Active.value
                        }
                        .also { realm.copyToRealmOrUpdate(it) }
            }
        }
        updateBasketWithHeader()
    }

    @JvmStatic
    fun createSalesHeader(customerId: String?): SalesHeader = SalesHeader().apply {
        this.customerId = customerId ?: Utils.getCustomerIdFromSP()
        this.salesPersonId = Utils.user?.id
        this.id = UUID.randomUUID().toString()
        this.status = SalesHeader.Status.Active.value
        this.date = Calendar.getInstance().time
        this.comment = ""
        this.dailyPriority = 0
        this.direcShipment = false
        this.type = 1
    }


    @JvmStatic
    fun decreaseItem(item: Item, quantity: Double, unitOfMeasure: UnitOfMeasure, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, completion: BasketListener?) {
        // With newDesignEnabled the line is matched on the list price; otherwise -1.0 makes price
        // ignored in matching.
        val index = if (Utils.appSetting?.newDesignEnabled!!) {
            getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, unitOfMeasure.price, "")
        } else {
            getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, -1.0, "")
        }

        if (index != IndexNotFound) {
            val currentLine = salesLines[index]!!
            // An existing line is reduced by quantity and keeps its underCostReason.
            setItem(item, quantity, unitOfMeasure, unitOfMeasure.price, currentLine.underCostReason, null, preOrderCampaignNo, preOrderCampaignLineNo, decreaseEnabled = true, completion = completion)
        } else {
            // With no matching line, a new line is started at -quantity through increaseEnabled,
            // so checkRulesForItem still refuses it when negative quantities are not allowed.
            setItem(item, -quantity, unitOfMeasure, unitOfMeasure.price, null, null, preOrderCampaignNo, preOrderCampaignLineNo, increaseEnabled = true, completion = completion)
        }

        salesLineCountControl()
    }

    @JvmStatic
    fun deleteItem(item: Item, unitOfMeasure: UnitOfMeasure, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, completion: BasketListener?, unitPrice: Double = -1.0) {
        // unitPrice defaults to -1.0, which matches the line on item, unit and campaign only.
        val index = getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, unitPrice)

        if (index != IndexNotFound) {
            val currentLine = salesLines[index]!!
            deleteLine(currentLine, completion)    // Also updates basket
        } else {
            // The listener is notified even when no line was found, so callers always get a reply.
            completion?.onBasketMessage(null)
        }

        salesLineCountControl()
    }

    @JvmStatic
    fun deleteLine(line: SalesLine, completion: BasketListener?) {
        val itemId = line.item?.id
        with(Utils) {
            realmInstance.useInTransaction {
                // Children are removed first, matched by parentLineNo equal to this line's lineNo;
                // the !! throws if hasDeposit is null.
                if (line.item?.hasDeposit!!) {
                    salesLines.where().equalTo("parentLineNo", line.lineNo).findAll().deleteAllFromRealm()
                }

                salesLines.where()
                    .equalTo("id", line.id)
                    .findAll()
                    .deleteAllFromRealm()

                // Amounts are recalculated before the empty check so a surviving header holds
                // totals without the removed line.
                salesHeader.calculateAmounts()
                if (salesLines.isEmpty()) {
                    salesHeader.deleteFromRealm()
                }
            }
            // itemId is read before the transaction because the deleted line can no longer be read
            // afterwards.
            updateBasketWithHeader(false, itemId)
            completion?.onBasketMessage(null)

        }
        salesLineCountControl()
    }

    @JvmStatic
    fun getBasketQuantityOfItem(item: Item, unitOfMeasure: UnitOfMeasure, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, customUnitPrice: Double = -1.0): Double =
            getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, customUnitPrice).takeIf { it != IndexNotFound }?.let {
                salesLines[it]?.quantity
            }  ?: 0.0

    @JvmStatic
    fun getIndexOfItem(item: Item, unitOfMeasure: UnitOfMeasure, preOrderCampaignNo: String = "",
                       preOrderCampaignLineNo: Int = 0, customUnitPrice: Double = -1.0, underCostReason: String? = ""): Int {
        // With split sales lines enabled, no line is ever found, so callers always add a new line
        // instead of changing an existing one.
        return if(Utils.appSetting?.splitSalesLinesEnabled!!)  IndexNotFound
        else {
            salesLines.indexOfFirst {
                // A line matches on item id, unit of measure id, campaign number and campaign
                // line. Only parent lines can match (parentLineNo 0), so deposit lines never do.
                // underCostReason is compared only when both the line and the argument have one. A
                // customUnitPrice of -1.0 ignores price. Any other price matches if it equals the
                // list price on a line without a custom price, or if it equals the line's
                // actualPrice. Lines reaching the campaign
                // number check must have a non-null preOrderCampaignNo or the !! throws.
                if (customUnitPrice == -1.0) {
                    // underCostReason only narrows the match when both the line's and the caller's
                    // reason are set and non-empty.
                    if (it.underCostReason != null && (underCostReason != null && !underCostReason.isNullOrEmpty())) {

                        it.item?.id!!.contentEquals(item?.id) && it.unitOfMeasure?.id!!.contentEquals(unitOfMeasure.id) &&
                                it.parentLineNo == 0 && it.preOrderCampaignLineNo == preOrderCampaignLineNo &&
                                it.preOrderCampaignNo!!.contentEquals(preOrderCampaignNo) && it.underCostReason!!.contentEquals(underCostReason)
                    } else {
                        it.item?.id!!.contentEquals(item?.id) && it.unitOfMeasure?.id!!.contentEquals(unitOfMeasure.id) &&
                                (it.parentLineNo == 0 && it.preOrderCampaignLineNo == preOrderCampaignLineNo && it.preOrderCampaignNo!!.contentEquals(preOrderCampaignNo))
                    }
                } else {

                    if (it.underCostReason != null && (underCostReason != null && !underCostReason.isNullOrEmpty())) {
                        it.item?.id!!.contentEquals(item?.id) && it.unitOfMeasure?.id!!.contentEquals(unitOfMeasure.id) &&
                                it.parentLineNo == 0 && it.preOrderCampaignLineNo == preOrderCampaignLineNo &&
                                it.preOrderCampaignNo!!.contentEquals(preOrderCampaignNo) && it.underCostReason!!.contentEquals(underCostReason) &&
                                ((customUnitPrice == unitOfMeasure.price && it.unitPrice == -1.0) || it.actualPrice == customUnitPrice )

                    } else {
                        it.item?.id!!.contentEquals(item?.id) && it.unitOfMeasure?.id!!.contentEquals(unitOfMeasure.id) &&
                                (it.parentLineNo == 0 && it.preOrderCampaignLineNo == preOrderCampaignLineNo &&
                                        it.preOrderCampaignNo!!.contentEquals(preOrderCampaignNo) && ((customUnitPrice == unitOfMeasure.price && it.unitPrice == -1.0) || it.actualPrice == customUnitPrice ))
                    }
                }

            }
        }
    }

    @JvmStatic
    fun getSelectedCustomerSalesHeader(customerId: String): SalesHeader {
        val realm = realmInstance
        var header = realm.where(SalesHeader::class.java)
            .equalTo("status", SalesHeader.Status.Active.value)
            .equalTo("customerId", customerId)
            .equalTo("salesPersonId", Utils.user?.id).findFirst()
        if (header == null) {
            realm.beginTransaction()
            header = realm.copyToRealmOrUpdate(createSalesHeader(customerId))
            realm.commitTransaction()
        }
        realm.close()
        return header
    }

    @JvmStatic
    fun hasEnoughCreditForLine(lineGrossAmount: BigDecimal = BigDecimal(0)): Boolean =
        if (Utils.customer?.creditLimitLCY!! > 0.0) {
            val orderAmount = BigDecimal(salesHeader.grossAmount.toString()).add(lineGrossAmount)

            val remainingCredit = BigDecimal(Utils.customer?.creditLimitLCY!!.toString()).subtract(BigDecimal(Utils.customer?.balance!!.toString()))

            orderAmount <= remainingCredit
        }
        else true

    /**
     * Adds posted lines to the basket in one write transaction; lines that fail the rules are
     * logged and skipped, while a failed credit check at the end rolls back the whole import.
     */
    fun importProducts(lines: List<PostedLine>, completion: BasketListener?) {
        var selectedLine: SalesLine? = null
        with(Utils) {
            realmInstance.useInTransaction { realm ->
                run breaking@ {
                    for (line in lines) {

                        // Only non-hidden items that are not themselves deposit items are
                        // imported.
                        val item = Item.getItemQuery(realm, line.itemId, includeHidden = false).equalTo("isDeposit", false).findFirst()
                        var unitOfMeasure: UnitOfMeasure? = null

                        if(item != null) {
                            // The unit of measure is found by code; if several units share the
                            // code, the last one wins because the loop never stops early.
                            item.itemUnitOfMeasures!!.forEach {
                                when (line.unitOfMeasureCode) {
                                    it.code -> {
                                        unitOfMeasure = it
                                    }
                                }
                            }
                        }

                        // Lines with a missing item, an unknown unit code or a quantity of zero or
                        // less are skipped without notice.
                        if (item != null && unitOfMeasure != null && line.quantity > BigDecimal.valueOf(0)) {
                            // lineQuantity 0.0 with no increase or decrease flags makes the rules
                            // look at the imported quantity alone, not at what is already in the
                            // basket.
                            val ruleResult = checkRulesForItem(
                                item = item,
                                quantity = line.quantity.toDouble(),
                                lineQuantity = 0.0,
                                unitOfMeasure = unitOfMeasure!!,
                                unitPrice = -1.0,
                                underCostReason = null
                            )

                            if (ruleResult != null) {
                                Log.d("importProducts error", "--> " + ruleResult.message)
                            } else {
                                val index = getIndexOfItem(item, unitOfMeasure!!)
                                // An existing matching line receives the imported quantity added
                                // to it; otherwise a new line is appended.
                                val importedLine: SalesLine = if (index != IndexNotFound) {
                                    salesLines[index]!!
                                } else {
                                    val lines = salesLines.sort("lineNo", Sort.ASCENDING)
                                    val lastSale = lines?.lastOrNull()
                                    val lastMaxId = if (lines != null && lastSale != null) {
                                        lines.last()?.lineNo ?: 0
                                    } else 0
                                    // New lines are numbered 10000 above the highest lineNo, e.g.
                                    // 30000 becomes 40000, and 10000 in an empty basket.
                                    SalesLine.initWithItem(item, unitOfMeasure!!, lastMaxId + 10_000, 0.0, "", 0)
                                        .apply { salesLines.add(this) }

                                }
                                // Imported lines always lose any custom price, so they are priced
                                // from the list.
                                importedLine.unitPrice = -1.0
                                // The imported quantity is added to the line's current quantity
                                // through roundToAndAdd.
                                importedLine.quantity = importedLine.quantity.roundToAndAdd(value = line.quantity.toDouble())
                                Log.d("importProducts", "line.quantity --> " + line.quantity)
                                if (item.hasDeposit!!) {
                                    addOrSetDepositForLine(importedLine, importedLine.quantity)
                                }
                                realm.copyToRealmOrUpdate(importedLine)
                                selectedLine = importedLine
                            }
                        }
                    }
                    // Amounts are recalculated once after all lines, so the credit check below
                    // covers the whole import.
                    salesHeader.calculateAmounts()

                    // cancelTransaction discards every line added in this call; return@breaking
                    // skips the success message, but the broadcast below still runs.
                    if (appSetting?.creditLimitCheckonSalesLine!! && !hasEnoughCreditForLine()) {
                        realm.cancelTransaction()
                        Log.d("importProducts", "cancelTransaction")
                        if(completion != null) {
                            completion.onBasketEvent(RuleResult.Factory.create(
                                TranslationManager.translate("InsufficientBalance"),
                                RuleResult.ErrorCode.UNSPECIFIED
                            ))
                        }
                        return@breaking
                    }

                    completion?.onBasketMessage(null)
                }
            }
        }
        // Broadcast carries the last imported line's number, or null when none was imported.
        updateBasketWithHeader(lineNo = selectedLine?.lineNo)
        salesLineCountControl()
    }

    @JvmStatic
    fun increaseItem(item: Item, quantity: Double, unitOfMeasure: UnitOfMeasure, underCostReason: String?, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, completion: BasketListener?) {
        // A price of -99.0 outside a campaign only shows a toast and returns; the listener is not
        // called.
        if (item.getActualPrice(
                unitOfMeasure, quantity
            ) == -99.0 && preOrderCampaignLineNo == 0
        ) {
            ToastMessages.companion.showToast(TranslationManager.translate("UnitOfMeasureUnavailable"))
            return
        }
        // Matching uses the list price and the given underCostReason, so a line with a custom
        // price is not increased.
        val index: Int = getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, customUnitPrice = unitOfMeasure.price, underCostReason = underCostReason)
        if (index != IndexNotFound) {
            val currentLine = salesLines[index]!!
            // Existing line: the quantity is added and the line's own underCostReason is kept.
            setItem(item = item,
                quantity = quantity,
                    unitOfMeasure = unitOfMeasure,
                    unitPrice = unitOfMeasure.price,
                    underCostReason = currentLine.underCostReason,
                    note = null,
                    preOrderCampaignNo = preOrderCampaignNo,
                    preOrderCampaignLineNo = preOrderCampaignLineNo,
                    increaseEnabled = true,
                    completion = completion
            )
        } else {
            // No match: increaseEnabled false makes setItem set the quantity directly on a new
            // line.
            setItem(item = item,
                    quantity = quantity,
                    unitOfMeasure = unitOfMeasure,
                    unitPrice = unitOfMeasure.price,
                    underCostReason = underCostReason,
                    note = null,
                    preOrderCampaignNo = preOrderCampaignNo,
                    preOrderCampaignLineNo = preOrderCampaignLineNo,
                    increaseEnabled = false,
                    completion = completion)
            Log.d("test_log", "1 index not found, created new line unitPrice : " + unitOfMeasure.price)
        }

        salesLineCountControl()
    }

    @JvmStatic
    fun invalidateCurrentHeader() {
        currentSalesHeader = null
    }

    @JvmStatic
    fun mergeLinesWithSameItems() {
        val toBeDeletedLines = mutableSetOf<Int>();
        with(Utils) {
            realmInstance.useInTransaction {
                var baseIdx = 0
                salesLines.forEach { line ->
                    ++baseIdx
                    var targetIdx = baseIdx
                    while (targetIdx < salesLines.size) {
                        val currentItem = salesLines[targetIdx]!!
                        if (shouldMerge(currentItem, line)) {
                            // Deposit lines merge only when their parent lines would also merge;
                            // both parents must be found by lineNo.
                            if(line.item?.isDeposit!! && currentItem.item?.isDeposit!! ){
                                val mainParent = salesLines.where().equalTo("lineNo",line.parentLineNo).findAll()
                                val compareParent = salesLines.where().equalTo("lineNo",currentItem.parentLineNo).findAll()

                                if(mainParent.isNotEmpty() && compareParent.isNotEmpty() && shouldMerge(compareParent.first()!!,mainParent.first()!!)) {
                                    toBeDeletedLines.add(currentItem.lineNo)
                                    line.quantity += currentItem.quantity
                                }

                            }else {
                                toBeDeletedLines.add(currentItem.lineNo)
                                line.quantity += currentItem.quantity
                            }
                        }
                        ++targetIdx
                    }
                    // A line whose merged quantity is exactly 0.0 is removed as well.
                    if (line.quantity == 0.0) {
                        toBeDeletedLines.add(line.lineNo)
                    }
                }
                // Marked lines are deleted by lineNo; when every line is marked, the deletion is
                // skipped.
                if (salesLines.size != toBeDeletedLines.size) { //remove deleted entities
                    salesLines.where()
                        .`in`("lineNo", toBeDeletedLines.toTypedArray())
                        .findAll()
                        .deleteAllFromRealm()
                }
            }

            // Just update the current active header. No need to provide necessary data for broadcast.
            updateBasketWithHeader()
        }
    }

    @JvmStatic
    fun moveArchiveFromBasket() {
        with(Utils) {
            realmInstance.useInTransaction {
                if (!salesLines.isEmpty()) {
                    salesHeader.status = SalesHeader.Status.OrderArchived.value
                } else {
                    salesHeader.deleteFromRealm()
                }
            }
        }
        currentSalesHeader = null

        updateBasketWithHeader() // Just update the current active header. No need to provide necessary data for broadcast.
    }

    /**
     * With no lines the header is set to directSalesInvoice 0 and amount 0.0; when the stored
     * direct sales amount exceeds the gross amount it is set to 1 and 0.0.
     */
    private fun salesLineCountControl() {
        if (salesLines.isEmpty()) {
            // updateDirectSalesData opens its own transaction, so this must not run inside one.
            updateDirectSalesData(realmInstance, false, 0.0)
            return
        }
        if (salesHeader.directSalesAmount > salesHeader.grossAmount) {
            updateDirectSalesData(realmInstance, true, 0.0)
        }
    }

    @JvmStatic
    fun sendHeaderToServer(header: SalesHeader, validatedProperties: Map<String, String>?, completion: BasketListener?, conErrorListener: Response.ErrorListener) {
        // Printing is scheduled before the request, whatever the server later answers; it needs
        // both auto print for the user and either a direct sales invoice or header type 2.
        if (Utils.user?.autoPrintStatus!!) {
            if (salesHeader.directSalesInvoice == 1 && Utils.appSetting?.directSalesInvoiceEnabled!!) {
                DocumentPrintScheduler.schedulePrint()
            } else if (salesHeader.type == 2) {
                //Print return order if enabled
                DocumentPrintScheduler.schedulePrint()

            }
        }

        // A directSalesAmount of -1.0 is replaced by gross minus the percentage discount: gross
        // 200 with discount 10 gives 180.
        if (header.directSalesAmount == -1.0) {
            with(Utils) {
                val amount = salesHeader.grossAmount - (salesHeader.grossAmount * salesHeader.discount / 100)
                realmInstance.useInTransaction {
                    salesHeader.directSalesAmount = amount
                }
            }
        }

        // Header type 2 uses the return order JSON; every other type uses the normal order JSON.
        val jsonObject: JsonObject = when (header.type) {
            2 -> header.getJsonForReturnOrder(true)
            else -> header.getJson(true)
        }
        // Each validated property is added as a string member; Gson's addProperty replaces a
        // member with the same key.
        validatedProperties?.let {
            it.forEach {
                jsonObject.addProperty(it.key, it.value)
            }
        }
        val jsonObj = JSONObject(jsonObject.toString())
        Log.d("my_test", jsonObject.toString())
        // Transport errors go to conErrorListener, server messages to onBasketEvent; in both cases
        // the header keeps its status.
        apiRequest.createOrder(jsonObj){ msg, errorMessage, err ->
           if (err != null) {
               conErrorListener.onErrorResponse(err);
               return@createOrder
           }
           if (errorMessage != null) {
               completion?.let {
                  completion.onBasketEvent(RuleResult.Factory.create(errorMessage));
                  return@createOrder
                }
               return@createOrder
            }
            with(Utils) {
                realmInstance.useInTransaction {
                    // Status 2 takes the header out of the Active query, so the next salesHeader
                    // access creates a new basket.
                    salesHeader.status = 2
                }
            }
            updateBasketWithHeader() // create new sales header
            completion?.onBasketMessage(msg)
        }
    }

    @JvmStatic
    fun sendParkedHeaderToServer(header: SalesHeader, completion: BasketListener?) {
        val jsonObject = header.getJsonForPark()

        val jsonObj = JSONObject(jsonObject.toString())
        apiRequest.saveParkedOrderToCloud(jsonObj) { errorMessage, msg ->
            if (errorMessage != null) {
                completion?.onBasketEvent(RuleResult.Factory.create(errorMessage));
                return@saveParkedOrderToCloud
            }
            // executeTransaction opens its own transaction, so the callback must arrive while no
            // other write is open.
            realmInstance.executeTransaction {
                salesHeader.deleteFromRealm()
            }
            currentSalesHeader = null
            updateBasketWithHeader()
            completion?.onBasketMessage(msg)
        }

    }

    @JvmStatic
    fun sendSalesHeaderToServer(header: SalesHeader, lifecycle: LifecycleOwner, validatedProperties: Map<String, String>?, completion: BasketListener?, conErrorListener: Response.ErrorListener) {
        val realm = realmInstance
        // A gross amount of -1.0 is copied into directSalesAmount with the invoice flag set, and
        // sendHeaderToServer then replaces that -1.0 with the discounted gross.
        if (salesHeader.grossAmount == -1.0) {
            updateDirectSalesData(realm, true, salesHeader.grossAmount)
        }

        val customer = realm.where(Customer::class.java).equalTo("id", header.customerId).findFirst()
        // A missing or deleted customer stops the send with CustomerInactive; the !! throws if
        // isDeleted is null.
        if (customer == null || customer.isDeleted!!) {
            realm.close()
            completion?.onBasketEvent(RuleResult.Factory.create(TranslationManager.translate("CustomerInactive")))
        } else {
            realm.close()
            if (salesHeader.quoteType == 1 || salesHeader.showroomOrder) {
                setShipmentAddressCode(null)
            }
            with(Utils) {
                val signature = getSignature(header.id!!)
                // With a signature the upload comes first and its URL is stored on the header
                // before the order is built, so the JSON can include it.
                if (signature != null && signature.length > 0) {
                    apiRequest.uploadDigitalSignature(signature, lifecycle) { currentSignatureImageUrl, err ->
                        if (err != null && completion != null) {
                            completion.onBasketEvent(RuleResult.Factory.create(err));
                            return@uploadDigitalSignature
                        }
                        setSignatureOfActiveSalesHeader(currentSignatureImageUrl)

                        sendHeaderToServer(header, validatedProperties, completion, conErrorListener)

                    }
                } else {
                    sendHeaderToServer(header, validatedProperties, completion, conErrorListener)
                }
            }
        }
    }

    @JvmStatic
    fun setCommentOfActiveSalesHeader(comment: String?) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.comment = comment }
        }
    }

    @JvmStatic
    fun setDailyPriorityOfActiveSalesHeader(dailyPriority: Int) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.dailyPriority = dailyPriority }
        }
    }

    @JvmStatic
    fun setDirectShipmentOfActiveSalesHeader(directShipment: Boolean) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.direcShipment = directShipment }
        }
    }

    @JvmStatic
    fun setItem(item: Item, quantity: Double, unitOfMeasure: UnitOfMeasure, underCostReason: String?, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, completion: BasketListener?) {
        val index: Int = getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, underCostReason = underCostReason)
        if (index != IndexNotFound) {
            val currentLine = salesLines[index]!!
            // Do not create a new line and update an existing one with the given values
            setItem(item, quantity, unitOfMeasure, currentLine.unitPrice, completion = completion, underCostReason = currentLine.underCostReason, note = null, preOrderCampaignNo = preOrderCampaignNo, preOrderCampaignLineNo = preOrderCampaignLineNo)
        } else {
            setItem(item, quantity, unitOfMeasure, unitOfMeasure.price, completion = completion, underCostReason = underCostReason, note = null, preOrderCampaignNo = preOrderCampaignNo, preOrderCampaignLineNo = preOrderCampaignLineNo)
        }
        salesLineCountControl()
    }

    @JvmStatic
    fun setItem(item: Item, quantity: Double, unitOfMeasure: UnitOfMeasure, unitPrice: Double, underCostReason: String?, note: String?, preOrderCampaignNo: String = "", preOrderCampaignLineNo: Int = 0, decreaseEnabled: Boolean = false, increaseEnabled: Boolean = false, completion: BasketListener?) {
        if (quantity == 0.0) {
            // Deletion uses -1.0 as price, so any line of this item, unit and campaign can match.
            deleteItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, completion, -1.0)
        } else {
            var index: Int = getIndexOfItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, unitPrice, underCostReason)


            var newItemAdded = false
            var selectedLine: SalesLine = if (index != IndexNotFound) {
                salesLines[index]!!
            } else {
                // A new line gets lineNo 10000 above the current highest, and is not added to
                // salesLines until all checks pass.
                val lines = salesLines.sort("lineNo", Sort.ASCENDING)
                val lastSale = lines?.lastOrNull()
                val lastMaxLineNo = if (lines != null && lastSale != null) {
                    lines.last()?.lineNo ?: 0
                } else 0


                SalesLine.initWithItem(item, unitOfMeasure, lastMaxLineNo + 10_000, 0.0, preOrderCampaignNo, preOrderCampaignLineNo)

            }
            var errorOccurred = false
            with(Utils) {
                // The check uses the line's current quantity so increase and decrease are judged
                // on the resulting total; a failure cancels the transaction and sets errorOccurred
                // so no success broadcast follows.
                realmInstance.useInTransaction { realm ->
                    checkRulesForItem(item, quantity, selectedLine?.quantity ?: 0.0, unitOfMeasure, unitPrice, underCostReason, preOrderCampaignLineNo = preOrderCampaignLineNo, preOrderCampaignHeaderNo = preOrderCampaignNo, increaseEnabled = increaseEnabled, decreaseEnabled = decreaseEnabled )?.also {
                        completion?.onBasketEvent(it)
                        realm.cancelTransaction()
                        errorOccurred = true
                        return@useInTransaction
                    }
                    // Stores -1.0 (no custom price) when appType is 0 or the price is not
                    // adjustable, or when unitPrice is within doubleIsInErrorMargin of the actual
                    // price or of the list price.
                    selectedLine?.unitPrice = if (appSetting?.appType == 0 || !item.isPriceAdjustable) {
                        -1.0
                    } else if (!doubleIsInErrorMargin(item.getActualPrice(unitOfMeasure, quantity), unitPrice) && !doubleIsInErrorMargin(unitPrice, unitOfMeasure.price)) {
                        unitPrice
                    } else {
                        -1.0
                    }
                    selectedLine?.underCostReason = underCostReason
                    if (!note.isNullOrEmpty()) {
                        selectedLine?.note = note
                    }

                    // decreaseEnabled subtracts, increaseEnabled adds, and with neither flag the
                    // quantity replaces the line's value.
                    if (decreaseEnabled) {
                        selectedLine?.let {
                            it.quantity = it.quantity.roundToAndAdd(value = quantity * -1.0)
                        }
                    } else if (increaseEnabled) {
                        selectedLine?.let {
                            it.quantity = it.quantity.roundToAndAdd(value = quantity)
                        }
                    } else {
                        selectedLine?.quantity = quantity
                    }
                    // Deposit lines follow the new quantity before amounts are recalculated.
                    if (item.hasDeposit!!) {
                        selectedLine?.apply {
                            addOrSetDepositForLine(this, this.quantity)
                        } ?: return@useInTransaction
                    }
                    salesHeader.calculateAmounts()
                    // A new line is not yet in salesLines, so its grossAmount is passed in
                    // explicitly; for an existing line the extra amount is zero.
                    if (appSetting?.creditLimitCheckonSalesLine!! && !hasEnoughCreditForLine(if (index == IndexNotFound) selectedLine?.grossAmount ?: BigDecimal.valueOf(0.0) else BigDecimal.valueOf(0.0))) {
                        realm.cancelTransaction()
                        completion?.onBasketEvent(RuleResult.Factory.create(
                            TranslationManager.translate("InsufficientBalance")
                        ))
                        errorOccurred = true
                        return@useInTransaction
                    }

                    // Only a line that passed every check is appended to the header's lines.
                    if (index == IndexNotFound) {
                        newItemAdded = true
                        salesLines.add(selectedLine!!)
                    }
                    realm.copyToRealmOrUpdate(selectedLine)
                    // When a decrease leaves 0.0, the transaction is committed first so deleteItem
                    // can open its own transactions and send its broadcast.
                    if (selectedLine?.quantity == 0.0) {
                        realm.commitTransaction()
                        realm.close()
                        deleteItem(item, unitOfMeasure, preOrderCampaignNo, preOrderCampaignLineNo, completion, unitPrice)
                    }
                }
            }
            // lineNo falls back to 0 when the line was deleted and is no longer valid.
            if (!errorOccurred) {
                updateBasketWithHeader(newItemAdded, item.id, lineNo = selectedLine?.takeIf { it.isValid }?.lineNo ?: 0)
                completion?.onBasketMessage(null)
            }
        }
        salesLineCountControl()
    }

    @JvmStatic
    fun setLine(line: SalesLine, quantity: Double, unitOfMeasure: UnitOfMeasure, unitPrice: Double, underCostReason: String?, completion: BasketListener?) {
        if (quantity == 0.0) {
            deleteLine(line, completion)
        } else {
            var errorOccurred = false

            with(Utils) {
                // No increase or decrease flags, so the rules judge quantity as the new total.
                realmInstance.useInTransaction { realm ->
                    checkRulesForItem(line.item!!, quantity, line.quantity, unitOfMeasure,
                        unitPrice, underCostReason, line.preOrderCampaignLineNo,
                        line.preOrderCampaignNo!!, increaseEnabled = null, decreaseEnabled = null)?.also {
                        completion?.onBasketEvent(it)
                        realm.cancelTransaction()
                        errorOccurred = true
                        return@useInTransaction
                    }
                    // Here only appType 0 forces -1.0; isPriceAdjustable is not consulted.
                    line.unitPrice = if (appSetting?.appType == 0) {
                        -1.0
                    } else if (!doubleIsInErrorMargin(line.item!!.getActualPrice(unitOfMeasure, quantity), unitPrice) && !doubleIsInErrorMargin(unitPrice, unitOfMeasure.price)) {
                        unitPrice
                    } else {
                        -1.0
                    }

                    line.underCostReason = underCostReason
                    line.quantity = quantity
                    // Deposit lines use the new quantity before the credit check, so a rollback
                    // also undoes them.
                    if (line.item?.hasDeposit!!) {
                        addOrSetDepositForLine(line, quantity)
                    }


                    salesHeader.calculateAmounts()
                    if (Utils.appSetting?.creditLimitCheckonSalesLine!! && !hasEnoughCreditForLine()) {
                        realm.cancelTransaction()
                        completion?.onBasketEvent(RuleResult.Factory.create(
                            TranslationManager.translate("InsufficientBalance")
                        ))
                        errorOccurred = true
                        return@useInTransaction
                    }

                    // Written only after the rules and credit check passed.
                    realm.copyToRealmOrUpdate(line)
                }
            }
            if (!errorOccurred) {
                updateBasketWithHeader(newItemAddedToBasket = false, itemId = line.item?.id, lineNo = line.lineNo)
                completion?.onBasketMessage(null)
            }
        }
    }

    @JvmStatic
    fun setMultiUserId(userId: String) {
        with(Utils) {
            realmInstance.useInTransaction {
                salesHeader.multiUserId = userId
            }
        }
    }

    @JvmStatic
    fun setNote(note: String?, line: SalesLine) {
        with(Utils) {
            realmInstance.useInTransaction { line.note = note ?: "" }
            updateBasketWithHeader() // Just update the current active header. No need to provide necessary data for broadcast.
        }
    }

    @JvmStatic
    fun setRequestedShipmentDateOfActiveSalesHeader(date: Date) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.requestedShipmentDate = date }
        }
    }

    @JvmStatic
    fun setShipmentAddressCode(code: String?) {
        with(Utils) {
            realmInstance.useInTransaction {
                if(code != "NONECODE") {
                    salesHeader.shipToAddressCode = code
                }
            }
        }

    }

    @JvmStatic
    fun setSignatureOfActiveSalesHeader(url: String?) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.digitalSignatureURL = url }
        }
    }

    @JvmStatic
    fun setTypeOfActiveSalesHeader(type: Int) {
        with(Utils) {
            realmInstance.useInTransaction { salesHeader.type = type }
        }
    }

    @JvmStatic
    fun shouldMerge(tempLine: SalesLine, toMainLine: SalesLine): Boolean = (!toMainLine.item?.qtyInKgFrom128Ean!!) &&
            ((Utils.run { toMainLine.item?.id contentEqualsWith tempLine.item?.id }) &&
                    (toMainLine.unitPrice == tempLine.unitPrice) &&
                    (Utils.run { toMainLine.unitOfMeasure?.code contentEqualsWith tempLine.unitOfMeasure?.code }
                            ).run {
                        // Each run step narrows the result of the step before it.
                        if (toMainLine.note != null || tempLine.note != null) this && Utils.run { toMainLine.note contentEqualsWith tempLine.note }
                        else this
                    }.run {
                        if (toMainLine.underCostReason != null || tempLine.underCostReason != null) this && Utils.run { toMainLine.underCostReason contentEqualsWith tempLine.underCostReason }
                        else this
                    }.run {
                        // Campaign lines also need the same campaign line number.
                        if (toMainLine.preOrderCampaignNo != null || tempLine.preOrderCampaignNo != null) {
                            this && Utils.run { toMainLine.preOrderCampaignNo contentEqualsWith tempLine.preOrderCampaignNo } && (toMainLine?.preOrderCampaignLineNo == tempLine?.preOrderCampaignLineNo)
                        }

                        else this
                    })

    @JvmStatic
    val parentLinesSize: Int get() = salesLines?.where()?.equalTo("parentLineNo", 0)?.findAll()?.size ?: 0

    @JvmStatic
    val totalQuantityOfBasket: Int get() = salesHeader?.totalQuantity ?: 0

    @JvmStatic
    fun updateBasketWithHeader(newItemAddedToBasket: Boolean = false,
                               itemId: String? = null,
                               lineNo: Int? = null){

        val context = EdafApplication.getAppContext()
        EdafApplication.getRealm()?.executeTransaction {
                this.salesHeader?.calculateAmounts()
            }


        // The same Intent object is changed in place, so a broadcast sent earlier shares this
        // object.
        updateBasketIntent.run {
            putExtra("newItemAddedToBasket", newItemAddedToBasket)
            putExtra("itemId", itemId)
            putExtra("lineNo", lineNo)
        }
        context?.sendBroadcast(updateBasketIntent)

    }

    @JvmStatic
    fun updateDirectSalesData(realm: Realm, directSalesInvoice: Boolean, directSalesAmount: Double) {
        realm.beginTransaction()
        if (directSalesInvoice)
            this.salesHeader.directSalesInvoice = 1
        else
            this.salesHeader.directSalesInvoice = 0
        this.salesHeader.directSalesAmount = directSalesAmount
        realm.commitTransaction()
    }

    @JvmStatic
    fun updateDiscountPercentage(realm: Realm, discountPercentage: Double) {
        realm.beginTransaction()
        this.salesHeader.discount = discountPercentage
        realm.commitTransaction()
    }

    /**
     * Validate the sales header is ready to be posted to the cloud or not.
     *
     * @return null if sales header is valid and return a message if it is not valid to be posted to the cloud.
     */
    @JvmStatic
    fun validateSalesHeader(): String? {
        // A zero or negative amount is refused before the minimum check.
        if (salesHeader.amount <= 0.0)
            return TranslationManager.translate("OrderCannotHaveNegativeAmount")

        // The minimum order amount applies only when the setting is on and the customer's minimum
        // is positive; the message ends with the formatted minimum.
        if( Utils.appSetting?.getMinimumOrderAmountEnabled()!! && Utils.customer?.minimumOrderAmount!! > 0 && (salesHeader.amount < Utils.customer?.minimumOrderAmount!!)) {

            return TranslationManager.translate("OrderCannotHasLessThanMinimumAmount") + " " + Utils.getMoney(Utils.customer?.minimumOrderAmount!!)
        }

        return null
    }

    /**
     * Result of a failed rule; objects can only be made through Factory.create, and the code
     * defaults to UNSPECIFIED.
     */
    class RuleResult private constructor(val message: String, var code: ErrorCode) {
        enum class ErrorCode {
            UNSPECIFIED,
            UNDERCOSTREASONREQUIRED,
            MINIMUMSALESPRICE
        }

        companion object Factory {
            fun create(message: String, code: ErrorCode = ErrorCode.UNSPECIFIED) = RuleResult(message, code)
        }
    }

    /**
     * Returns the id of the first line equal on item id, unit code, campaign, unitPrice and
     * underCostReason, logging each line on the way, or an empty string when none matches. Unlike
     * getIndexOfItem, it compares unitPrice exactly and also checks deposit lines.
     */
    fun getLine(item: Item, unitOfMeasureCode: String, preOrderCampaignNo: String = "",
                preOrderCampaignLineNo: Int = 0, customUnitPrice: Double = -1.0,
                underCostReason: String? = ""): String {
        salesLines.forEach {
            Log.d("my_test", "\n--> "+ it.item?.id +" \n --> "+ it.unitOfMeasure?.code+" \n --> "+ it.preOrderCampaignNo + " \n --> "+  it.preOrderCampaignLineNo
            + " \n--> "+  it.unitPrice + " \n --> "+ it.underCostReason + "  ");

            if ((it.item?.id == item.id && it.unitOfMeasure?.code == unitOfMeasureCode) && (it.preOrderCampaignNo == preOrderCampaignNo && it.preOrderCampaignLineNo == preOrderCampaignLineNo) &&
                it.unitPrice == customUnitPrice && it.underCostReason == underCostReason) {
                return it.id!!
            }
        }
        return "";

    }

}
