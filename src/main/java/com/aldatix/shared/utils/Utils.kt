/*
 * Gathers app-wide helpers in one companion object. These are Realm routines that recompute
 * per-customer item flags (hidden, sold to customer, campaign) and prune sales lines, formatters
 * for money and quantities, and typed get/put wrappers over the EdafApplication globals and
 * per-activity preferences. Session state (appSetting, user, number formats, cached lists) lives
 * in companion fields shared by every caller. updateNumberFormats must run before any formatter is
 * read, and the money getters need a loaded user and appSetting.
 * setCustomerPricesWithVisibilityGroupCheck is the main pipeline: in one async transaction it sets
 * visibility, reprices visible items, refreshes the sold-to-customer and campaign flags, and then
 * deletes lines of items that became hidden.
 */
package com.aldatix.shared.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.ApiRequest
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.LocationHelper
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting
import com.aldatix.models.Campaign
import com.aldatix.models.Customer
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.ListData
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.PrintJob
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.SyncStatues
import com.aldatix.models.User
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.CustomProperties
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.text.Regex
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmName

/**
 * Holds no instance state; all helpers and shared fields sit in the companion object.
 */
class Utils {

    companion object {
        /**
         * Exposes the companion object itself as a static field, so Java code can reach its
         * members through it.
         */
        @JvmField
        val companion = this
        /**
         * Shared request client used by fetchDocumentListToPrint and downloadDocumentList;
         * replacing it redirects both.
         */
        var apiRequest = ApiRequest()
        private var generalErrorMessage = "Error Accurred,Please Try Again Later."
        /**
         * These formatters are assigned only in updateNumberFormats; reading any of them before
         * that call throws UninitializedPropertyAccessException.
         */
        lateinit var localFormat: NumberFormat
        lateinit var localFormatWithoutSymbol: NumberFormat
        lateinit var localFormatWithoutSymbol3Digits: NumberFormat
        lateinit var localFormatWithoutSymbol2Digits: NumberFormat
        lateinit var localFormat2Digits: NumberFormat
        lateinit var localFormatWithoutDigits: NumberFormat
        lateinit var localFormatWithoutSymbol3DigitsMin0Digits: NumberFormat
        lateinit var localFormatWithoutSymbol2DigitsMin0Digits: NumberFormat
        /**
         * Holds no separator until getDoubleToShow sets it from the default-locale symbols.
         */
        var localDecimalSeperator: Char = '\u0000'
        /**
         * Day-first date-time pattern in the device locale; it can be replaced through
         * setOrderDateFormat.
         */
        private var orderDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        /**
         * The English locale keeps the digits and pattern independent of the device locale.
         */
        private var sendFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        /**
         * Kept in memory only and filled through the setters below; the getters return the same
         * list object, so callers share and can mutate it.
         */
        private var languagesList: ArrayList<ListData> = ArrayList()
        private var branchesList: ArrayList<ListData> = ArrayList()
        var fcmRegistration: JSONObject? = null
        /**
         * Both counts start at 2 until their setters change them.
         */
        private var columnCountCategory = 2
        private var columnCountGridView = 2
        /**
         * Computed once when the companion initializes, joining manufacturer and model with one
         * space; setDeviceManufacturerAndModel can override it.
         */
        private var deviceManufacturerAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"

        /**
         * Marks which of the given items this customer has a LastPrice for. It clears
         * soldToCustomer on all of them, then sets it on those whose primary key is among the
         * customer's LastPrice item ids. It writes managed objects, so it must run inside a write
         * transaction on this realm, as it does when setCustomerPricesWithVisibilityGroupCheck
         * calls it.
         */
        @JvmStatic
        fun controlAndSetItemSoldToCustomerFlag(realm: Realm, items: RealmResults<Item>, customerId: String) {
            // The reset comes first so that items missing from this customer's price history lose
            // a flag left by a previous customer.
            items.setBoolean("soldToCustomer", false)
            // distinct on itemId keeps one LastPrice per item, so the id array has no repeats.
            val lastPrices = realm.where(LastPrice::class.java).equalTo("customerId", customerId).distinct("itemId").findAll()
            // The narrowing query runs on the passed results, so only items inside that set can be
            // flagged.
            items.where().`in`(Item.primaryKey, lastPrices.map { price -> price.itemId }.toTypedArray()).findAll()
                .setBoolean("soldToCustomer", true)
        }

        /**
         * Recomputes isCampaign on every Item. It clears the flag, then sets it for each campaign
         * item of the customer, then for items of pre-order campaign lines under the
         * unit-of-measure rule below. It must run inside a write transaction, and the clear must
         * come first or it would undo flags set before it.
         */
        @JvmStatic
        fun controlAndSetItemIsCampaignFlags(realm: Realm, customerId: String?) {
            val campaignList = Utils.getCampaignsForCustomer(realm, customerId)

            // Clear every item so flags from a previous customer do not remain.
            realm.where(Item::class.java).findAll().setBoolean("isCampaign", false)
            campaignList.forEach {
                // A campaign whose item is not found in the realm is skipped.
                val item = (it as Campaign).getItem(realm)
                if (item != null) {
                    item.isCampaign = true
                }
            }

            // Pre-order lines are not filtered by customer here; every stored line is considered.
            realm.where(PreOrderCampaignLine::class.java).findAll().forEach { line ->
                val item = line.getItem(realm)

                item?.let {
                    // When base-unit sales are allowed, the item is flagged whatever unit the line
                    // uses.
                    if (appSetting?.baseUnitOfMeasureSalesAllowed == true) {
                        item.isCampaign = true
                        return@let
                    }

                    // Otherwise a base-unit line does not flag an item whose sales unit differs
                    // from its base unit. For example, with sales unit BOX and base unit PCS, a
                    // line in PCS leaves isCampaign unchanged, while a line in BOX sets it.
                    if (item.salesunitOfMeasure != item.baseUnitOfMeasure
                        && line.unitOfMeasureCode == item.baseUnitOfMeasure
                    ) {
                        return@let
                    }
                    item.isCampaign = true
                }
            }
        }

        /**
         * Looks the customer up by primary key. For blockStatus 1 or 2 it shows a dialog with the
         * matching translated warning and routes confirm to positiveCompletion and cancel to
         * negativeCompletion. Any other status calls positiveCompletion at once. If no customer
         * matches, it returns and neither callback runs.
         */
        @JvmStatic
        fun controlSelectedCustomer(context: Context, realm: Realm, selectedCustomerId: String, positiveCompletion: () -> Unit, negativeCompletion: () -> Unit) {
            val dialogManager = DialogManager(context)
            val customer = realm.where(Customer::class.java).equalTo(Customer.getPrimaryKey(), selectedCustomerId).findFirst() as? Customer ?: return

            var message: String? = null
            // Status 1 selects the ship-block message key and 2 the invoice-block key.
            if (customer.blockStatus == 1) {
                message = TranslationManager.lookup("CustomerIsBlockedToShipAreYouSure")
            } else if (customer.blockStatus == 2) {
                message = TranslationManager.lookup("CustomerIsBlockedToInvoiceAreYouSure")
            }

            if (message != null) {
                // DialogCompletionListener calls positiveCompletion on confirm and
                // negativeCompletion on cancel, after DialogManager's default handling.
                dialogManager.showMessageDialog(
                    TranslationManager.lookup("Info"),
                    message,
                    TranslationManager.lookup("Yes"),
                    true, true,
                    DialogCompletionListener(
                        positiveCompletion,
                        negativeCompletion
                    ),
                )
            } else {
                positiveCompletion()
            }
        }

        /**
         * Recomputes, on Realm's background transaction, which items this customer may see, and
         * reprices the visible ones. It then refreshes the sold-to-customer and campaign flags and
         * deletes lines of this customer's sales headers whose item became hidden. All work uses
         * the transaction realm m. When no customer matches the id, nothing is changed. onSuccess
         * is called once the transaction commits.
         */
        @JvmStatic
        fun setCustomerPricesWithVisibilityGroupCheck(realm: Realm, customerId: String?, onSuccess: Realm.Transaction.OnSuccess? = null) {
            realm.executeTransactionAsync({ m ->
                val customer = m.where(Customer::class.java).equalTo("id", customerId).findFirst() as? Customer

                if (customer != null) {

                    val priceGroup = customer.priceGroup
                    val itemList = m.where(Item::class.java).findAll()
                    var visibilityGroupChecked = false

                    // There are three modes: a list of allowed groups, else the single
                    // allowedVisibilityGroup, else no restriction. allowedVisibilityGroups must be
                    // non-null here.
                    if (customer.allowedVisibilityGroups?.size!! > 0) {
                        for (item in itemList) {
                            // Each item starts visible and unmatched; the nested loop hides it
                            // only while no group pair has matched yet.
                            item.isHidden = false
                            visibilityGroupChecked = false

                            // For example, with item groups [A] and allowed [B, A], comparing A
                            // with B hides the item, then A with A shows it and marks it matched,
                            // so it ends visible. Item groups [C] against allowed [A] end hidden,
                            // and an item with no groups stays visible.
                            item.visibilityGroups!!.forEach { itemVisibilityGroup ->
                                customer.allowedVisibilityGroups!!.forEach { allowedVisibilityGroup ->
                                    if (itemVisibilityGroup.visibilityGroupId == allowedVisibilityGroup.visibilityGroupId) {
                                        item.isHidden = false
                                        visibilityGroupChecked = true
                                    } else {
                                        if (!visibilityGroupChecked) {
                                            item.isHidden = true
                                        }
                                    }
                                }
                            }
                            // Only visible items get their unit-of-measure prices updated for this
                            // customer and price group.
                            if (!item.isHidden) {
                                for (u in item.itemUnitOfMeasures!!) u.setPricesAfterCustomerChanged(customerId, priceGroup)
                            }
                        }
                    } else if (customer.allowedVisibilityGroup != 0) {
                        for (item in itemList) {
                            // Here item group 0 means visible to everyone; otherwise the group
                            // must equal the customer's. For example, for customer group 5, items
                            // in groups 0 and 5 are shown and an item in group 3 is hidden.
                            item.isHidden = item.visibilityGroup != 0 && item.visibilityGroup != customer.allowedVisibilityGroup

                            if (!item.isHidden) {
                                for (u in item.itemUnitOfMeasures!!) u.setPricesAfterCustomerChanged(customerId, priceGroup)
                            }
                        }
                    } else {
                        // No restriction: every item is shown and repriced.
                        for (item in itemList) {
                            item.isHidden = false
                            for (u in item.itemUnitOfMeasures!!) u.setPricesAfterCustomerChanged(customerId, priceGroup)
                        }
                    }

                    // refresh last price and campaign flags for the customer
                    if (appSetting!!.hasOfflineLastPriceType()) {
                        // This runs only when the offline last-price check returns true. itemList
                        // holds every Item, so every item's flag is recomputed. customerId is
                        // non-null here because it matched a customer.
                        controlAndSetItemSoldToCustomerFlag(m, itemList, customerId!!)
                    }

                    // It runs on m in the same transaction, so its writes commit together with the
                    // visibility changes.
                    controlAndSetItemIsCampaignFlags(m, customerId)

                    // remove lines of the customer's headers whose items became hidden
                    val headers = m.where(SalesHeader::class.java).equalTo("customerId", customer.id).findAll()
                    for (header in headers) {
                        // The snapshot keeps the indices fixed while lines are deleted; objects
                        // deleted meanwhile stay in it as invalid entries.
                        val lines = header.lines!!.createSnapshot()
                        val linesSize = lines.size

                        for (lineIndex in 0 until linesSize) {
                            val line = lines[lineIndex] as SalesLine
                            // isValid skips lines already deleted as children of an earlier line
                            // in this loop; the item must also exist and still be valid.
                            if (line.isValid && line.item != null && line.item!!.isValid && line.item!!.isHidden) {
                                // Child lines that point to this line through parentLineNo are
                                // deleted first, then the line itself.
                                header.lines!!.where().equalTo("parentLineNo", line.lineNo).findAll().deleteAllFromRealm()
                                line.deleteFromRealm()
                            }
                        }
                    }
                }

            }, onSuccess)
        }

        /**
         * Deletes every PreOrderCampaignLine whose order period does not cover today, comparing
         * dates only, with both bounds inclusive: a line ending today stays and one that ended
         * yesterday goes. Lines missing a bound, or with a date that fails to parse, are kept.
         * Each deletion opens and commits its own transaction, so the caller must not already be
         * in a write transaction.
         */
        @JvmStatic
        fun checkCampaignLineAccordingOrderDate(realm: Realm) {
            for (line in realm.where(PreOrderCampaignLine::class.java).findAll()) {
                if (line.orderDateStart != null && line.orderDateEnd != null) {
                    // Splitting on "T" keeps the date part of a date-time string; a value without
                    // "T" is used whole.
                    val startDate = Regex("T").split(line.orderDateStart!!, 0).toTypedArray()[0]
                    val endDate = Regex("T").split(line.orderDateEnd!!, 0).toTypedArray()[0]
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        val start = format.parse(startDate)
                        val end = format.parse(endDate)
                        // Formatting and re-parsing today truncates the time to midnight, so an
                        // end date of today does not count as past.
                        val now = format.parse(format.format(Calendar.getInstance().time))
                        // lines whose order period does not cover today are removed
                        if (now.after(end) || now.before(start)) {
                            realm.beginTransaction()
                            line.deleteFromRealm()
                            realm.commitTransaction()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Delegates to BasketManager.checkCampaignLine; realm must not be null.
         */
        fun checkPreOrderCampaignsForBasket(realm: Realm?) {
            BasketManager.checkCampaignLine(realm!!)
        }

        /**
         * Parses user-entered number text, accepting a comma as the decimal mark, and rounds the
         * result to three decimals with roundToAndAdd. Null, empty text, or a lone "." or ","
         * gives 0.0. For example, "12,5" fails the first parse, becomes "12.5" and returns 12.5.
         * Text that fails both parses, such as "1,000.5", throws NumberFormatException.
         */
        fun checkStringNumber(value: String?): Double {
            val result = if (value == null || value.isEmpty() || value == "." || value == ",") {
                0.0
            }
            else {
                try {
                    java.lang.Double.parseDouble(value)
                }
                catch (e: Exception) {
                    java.lang.Double.parseDouble(value.replace(",","."))
                }
            }
            return result.roundToAndAdd()
        }

        /**
         * Sets the App Center user id to empty text and sends an empty custom property set.
         */
        fun clearAppCenterData() {
            AppCenter.setUserId("")
            AppCenter.setCustomProperties(CustomProperties())
        }

        /**
         * Logs the session out locally. It blanks the stored token, user and settings, resets the
         * in-memory copies and the selected customer, switches the location flag off, and
         * invalidates the current basket header. user and appSetting are nulled because their
         * getters reload from the globals only when null, so later reads parse the emptied values.
         */
        @JvmStatic
        fun clearSessionData() {
            saveToGlobals("accessToken", "")
            ConnectionManager.accessToken = ""
            saveToGlobals("user", "")
            clearAppCenterData()
            saveToGlobals("appSetting", "")
            user = null
            setCustomerIdToSP(null)
            appSetting = null
            LocationHelper.isLocationEnabled = false
            System.gc()
            BasketManager.invalidateCurrentHeader()
        }

        /**
         * Gives false when either side is null, including both; otherwise it compares the
         * contents.
         */
        infix fun String?.contentEqualsWith(seq2: String?) = seq2 != null && this != null && this.contentEquals(seq2)


        /**
         * Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 30
         * px.
         */
        fun convertDpToPixel(dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        /**
         * The inverse of convertDpToPixel: 30 px at 480 dpi gives 10 dp.
         */
        fun convertPixelsToDp(px: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        /**
         * Each entry must be a JSON object with string fields name and code. Entries that fail to
         * parse or lack either key are printed and dropped, so the result can be shorter than the
         * input.
         */
        fun convertStringArrayToListArray(array: Array<String>): ArrayList<ListData> {
            val list = ArrayList<ListData>()

            for (item in array) {
                val data = ListData()
                try {
                    val jsonObject = JSONObject(item)
                    data.name = jsonObject.getString("name")
                    data.code = jsonObject.getString("code")
                    list.add(data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return list
        }

        /**
         * Counts by how much the string shrinks when ch is removed, e.g. "a,b,c" with "," gives 2.
         * A multi-character ch yields its occurrences times its length, and ch must not be null.
         */
        fun countSpecificChars(s: String, ch: String?): Int {
            return s.length - s.replace(ch!!, "").length
        }

        /**
         * Adds one grouped condition requiring fieldName to differ from every value; for example,
         * [a, b] gives (field != a AND field != b). An empty array returns the query unchanged, so
         * no empty group is opened.
         */
        fun <T : RealmModel> notIn(query: RealmQuery<T>, fieldName: String, array: Array<String>): RealmQuery<T> {
            if (array.isEmpty()) {
                return query
            } else {
                var b = query.beginGroup()
                var isfirst = true

                for (item in array) {
                    b = if (isfirst == true) {
                        b.notEqualTo(fieldName, item)
                    } else {
                        b.and().notEqualTo(fieldName, item)
                    }

                    isfirst = false
                }
                return b.endGroup()
            }
        }

        /**
         * The tolerance is 0.02 either way: 1.0 and 1.01 count as equal, while 1.0 and 1.03 do
         * not.
         */
        fun doubleIsInErrorMargin(d1: Double, d2: Double): Boolean {
            return abs(d1 - d2) <= 0.02
        }

        /**
         * Runs only when the app type setting is 1 and the user has auto-print on. It requests the
         * pending print jobs, then one document per job; an error or a null list does nothing.
         */
        @JvmStatic
        fun fetchDocumentListToPrint() {
            if (appSetting?.appType == 1 && getUser()?.autoPrintStatus == true) {
                apiRequest.getDocumentListToPrint { printjobList, error ->
                    if (error == null && printjobList != null) {
                        downloadDocumentList(printjobList)
                    }
                }
            }
        }

        /**
         * Returns the value saved through setAppCode, or the empty default.
         */
        fun getAppCode(): String? {
            return EdafApplication.getGlobals().getString("_AppCode", "")
        }

        /**
         * The currency goes before or after the localFormat text depending on
         * getCurrencySignPosition, and users without showBalance see "-". It needs a loaded user
         * and cachedAppSetting, and it uses whatever fraction digits localFormat has at that
         * moment; getMoney sets them to 2–3.
         */
        fun getBalance(balance: Double): String {

            if (getUser()!!.showBalance) {
                return if (getCurrencySignPosition() == "Start") {
                    "${cachedAppSetting!!.applicationCurrency}${localFormat.format(balance)}"
                } else {
                    "${localFormat.format(balance)}${cachedAppSetting!!.applicationCurrency}"
                }
            } else {
                return "-"
            }
        }

        fun getBranchaesArray(): ArrayList<ListData> {
            return branchesList
        }

        fun setBranchaesArray(list: ArrayList<ListData>) {
            branchesList = list
        }

        /**
         * Returns campaigns of type 1 whose code is the customer's id, type 2 whose code is its
         * price group, and all campaigns of type 3, sorted by sortOrder and then itemId. With no
         * matching customer, both code conditions compare against null.
         */
        @JvmStatic
        fun getCampaignsForCustomer(realm: Realm, customerId: String?): RealmResults<Campaign> {
            val customer = realm.where(Customer::class.java).equalTo("id", customerId).findFirst() as? Customer

            val campaignList = realm.where(Campaign::class.java).beginGroup()
                .equalTo("type", 1).and().equalTo("code", customer?.id)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("type", 2).and().equalTo("code", customer?.priceGroup)
                .endGroup()
                .or()
                .equalTo("type", 3)
                .sort("sortOrder", Sort.ASCENDING, "itemId", Sort.ASCENDING)
                .findAll()
            return campaignList
        }

        fun getColumnCountCatgory(): Int{
            return columnCountCategory
        }

        fun getColumnCountGridView(): Int{
            return columnCountGridView
        }

        /**
         * Falls back to the text_start string resource. Callers compare the result with the
         * literal "Start", so only that exact value puts the sign first.
         */
        fun getCurrencySignPosition(): String? {
            return EdafApplication.getGlobals().getString("currency_sign_position", EdafApplication.getAppContext()!!.resources.getString(R.string.text_start))
        }

        /**
         * Get customer from SharedPreference
         */
        val customer: Customer? get() {
            // Returns null when no Realm is available or no customer id is stored; the Realm
            // opened here is closed on both exits.
            val realm = EdafApplication.getRealm() ?: return null
            val customerId = getCustomerIdFromSP()!!
            if (customerId.isEmpty()) {
                realm.close()
                return null
            }

            val customer = Customer.getCustomer(realm, customerId)

            realm.close()
            return customer
        }

        fun getDeviceManufacturerAndModel(): String {
            return deviceManufacturerAndModel
        }

        fun setDeviceManufacturerAndModel(s: String) {
            deviceManufacturerAndModel = s
        }

        /**
         * This is a per-activity preference and reads false until setDidShowNotificationPermission
         * has run for the same activity class.
         */
        fun getDidShowNotificationPermission(activity: Activity): Boolean {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)
            return preferences.getBoolean("didRequestNotificationPermission", false)
        }

        /**
         * Parses with the default-locale grouping and decimal marks. Text after the number is
         * ignored, so "12abc" gives 12.0, and text that does not start with a number throws
         * ParseException.
         */
        @Throws(ParseException::class)
        fun getDoubleFromString(value: String): Double {
            return localFormatWithoutSymbol.parse(value).toDouble()
        }

        /**
         * Formats with the locale's decimal mark and no grouping. Whole values print as integers,
         * e.g. 5.0 gives "5", and others use Double's own text with the dot swapped, e.g. 2.5
         * gives "2,5" in a comma locale. It also blanks the currency symbol of localFormat and
         * localFormat2Digits and records the separator in localDecimalSeperator.
         */
        fun getDoubleToShow(balance: Double): String {
            val symbols = DecimalFormatSymbols()
            symbols.currencySymbol = ""

            (localFormat as DecimalFormat).decimalFormatSymbols = symbols
            (localFormat2Digits as DecimalFormat).decimalFormatSymbols = symbols

            localDecimalSeperator = symbols.decimalSeparator

            if (balance == balance.toLong().toDouble()) {
                return String.format(Locale.getDefault(), "%d", balance.toLong()).toString().replace(".", localDecimalSeperator.toString())
            } else {
                return String.format(Locale.getDefault(), "%s", balance.toDouble()).toString().replace(".", localDecimalSeperator.toString())
            }

        }

        /**
         * Drops trailing zeros and keeps up to two decimals: 2.0 gives "2", 2.5 gives "2.5" and
         * 2.456 gives "2.46" in a dot-decimal locale.
         */
        fun getDoubleToShowMax2DigitMin0Digit(d: Double): String {
            return localFormatWithoutSymbol2DigitsMin0Digits.format(d)
        }

        /**
         * Uses at least two and at most three decimals: 2 gives "2.00" and 2.4567 gives "2.457" in
         * a dot-decimal locale.
         */
        fun getDoubleToShowMax3Digit(d: Double): String {
            return localFormatWithoutSymbol3Digits.format(d)
        }

        /**
         * Uses up to three decimals with no minimum, so 2.0 gives "2".
         */
        fun getDoubleToShowMax3DigitMin0Digit(d: Double): String {
            return localFormatWithoutSymbol3DigitsMin0Digits.format(d)
        }

        /**
         * Rounds to a whole number with NumberFormat's half-even mode, so 2.5 gives "2" and 3.5
         * gives "4".
         */
        fun getDoubleWithoutDigits (balance: Double): String {
            return localFormatWithoutDigits.format(balance)
        }

        /**
         * getSignature appends the file name directly to this path, so a saved path needs its
         * trailing separator.
         */
        fun getFolderPath(): String? {
            return EdafApplication.getGlobals().getString("_FolderPath", "")
        }

        /**
         * Save global values to SharedPreferences
         *
         * @param key   key
         * @param value value
         */
        @JvmStatic
        fun saveToGlobals(key: String?, value: String?) {
            EdafApplication.getGlobals().putString(key!!, value)
        }

        @JvmStatic
        fun getFromGlobals(key: String?): Long? {
            return EdafApplication.getGlobals().getLong(key!!)
        }

        @JvmStatic
        fun saveToGlobals(key: String?, value: Long) {
            EdafApplication.getGlobals().putLong(key!!, value)
        }

        @JvmStatic
        fun saveToGlobals(key: String?, value: Int) {
            EdafApplication.getGlobals().putInt(key!!, value)
        }

        @JvmStatic
        fun saveToGlobals(key: String?, value: Boolean) {
            EdafApplication.getGlobals().putBoolean(key!!, value)
        }

        fun getGENERAL_ERROR_MESSAGE(): String {
            return generalErrorMessage
        }

        fun setGENERAL_ERROR_MESSAGE(s: String) {
            generalErrorMessage = s
        }

        /**
         * Returns the saved key if there is one, else the bundled string resource.
         */
        fun getGoogleMapsAPIKey(): String? {
            return EdafApplication.getGlobals().getString("google_maps_api_key", EdafApplication.getAppContext()!!.resources.getString(R.string.google_maps_api_key))
        }

        /**
         * Builds a new Gson on each call whose Date fields read and write as
         * yyyy-MM-dd'T'HH:mm:ss, with no zone or milliseconds.
         */
        @JvmStatic
        fun getGsonInstance(): Gson
        {
            return GsonBuilder().setDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss"
            ).create()
        }

        /**
         * Defaults to "Main" until setInitialScreenPreference stores another value for the same
         * activity class.
         */
        fun getInitialScreenPreference(activity: FragmentActivity): String? {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)
            return preferences.getString("initialScreen", "Main")
        }

        fun getLanguagesArray(): ArrayList<ListData> {
            return languagesList
        }

        fun setLanguagesArray(list: ArrayList<ListData>) {
            languagesList = list
        }

        /**
         * The value is in seconds, because setLastRouteStartDate divides its milliseconds by 1000;
         * multiply by 1000 before using it as epoch millis.
         */
        fun getLastRouteStartDate(): Long? {
            return getFromGlobals("lastRouteStartDate")
        }

        @JvmStatic
        fun getFromGlobals(key: String?, defaultValue: String?): String? {
            return EdafApplication.getGlobals().getString(key!!, defaultValue!!)
        }

        @JvmStatic
        fun getFromGlobals(key: String?, defaultValue: Int): Int {
            return EdafApplication.getGlobals().getInt(key!!, defaultValue)
        }

        /**
         * Format a value as money with the application currency
         * @param balance current value
         * @param ignorePriceVisibilitySetting opportunity to bypass price visibility if needed
         * @return string
         */
        fun getMoney(balance: Double, ignorePriceVisibilitySetting: Boolean? = false): String {
            // Only an explicit true bypasses the setting; null counts as false.
            if (getUser()!!.showPrices || ignorePriceVisibilitySetting == true) {

                // localFormat is reset to 2–3 decimals on each call. For example, in an English
                // locale 1234.5 gives "1,234.50" and 1.2346 gives "1.235".
                localFormat.maximumFractionDigits = 3
                localFormat.minimumFractionDigits = 2

                return when {
                    getCurrencySignPosition() == "Start" -> {
                        // Non-breaking spaces that some locales use as grouping marks are removed,
                        // e.g. "1 234,50" becomes "1234,50".
                        val value = "${cachedAppSetting!!.applicationCurrency}${localFormat.format(balance).replace("\u00a0","")}"
                        value
                    }
                    else -> {
                        val value = "${localFormat.format(balance).replace("\u00a0","")}${cachedAppSetting!!.applicationCurrency}"
                        value
                    }
                }
            } else {
                return "-"
            }
        }

        /**
         * Same layout as getMoney, but uses localFormatWithoutSymbol3Digits and has no bypass
         * flag.
         */
        fun getMoneyToShowMax3Digit(balance: Double): String {
            if (getUser()!!.showPrices) {

                val currencySignPosition = getCurrencySignPosition()

                return when {
                    currencySignPosition == "Start" -> {
                        val value =
                            "${cachedAppSetting?.applicationCurrency}${localFormatWithoutSymbol3Digits.format(
                                balance
                            ).replace("\u00a0","")}"

                        value
                    }
                    else -> {
                        val value =
                            "${localFormatWithoutSymbol3Digits.format(balance).replace("\u00a0","")}${cachedAppSetting?.applicationCurrency}"


                        value
                    }
                }
            } else {
                return "-"
            }
        }

        @JvmStatic
        fun getMoneyWith2Digits(balance: Double): String {
            if (getUser()!!.showPrices) {

                val currencySignPosition = getCurrencySignPosition()

                return when {
                    currencySignPosition == "Start" -> {
                        val value =
                            "${cachedAppSetting?.applicationCurrency}${localFormat2Digits.format(balance).replace("\u00a0","")}"

                        value
                    }
                    else -> {
                        val value =
                            "${localFormat2Digits.format(balance).replace("\u00a0","")}${cachedAppSetting?.applicationCurrency}"

                        value
                    }
                }
            } else {
                return "-"
            }

        }

        /**
         * Strip diacritics and other non-ASCII characters
         * @param string string
         * @return replaced string
         */
        fun getNormalizedString(string: String?): String {
            // NFD splits accented letters into a base letter plus combining marks, and the regex
            // then removes every non-ASCII character. For example, "Çağ" becomes "Cag", while
            // letters with no decomposition, such as "ı", vanish.
            return if (string != null && string.isNotEmpty()) {
                val sb = Normalizer.normalize(string, Normalizer.Form.NFD)
                sb.replace("[^\\p{ASCII}]".toRegex(), "")
            } else {
                ""
            }
        }

        /**
         * Add the percentage sign on the side used by the app language
         *
         * @param number number
         */
        fun getNumberWithPercentageSign(number: String): String {
            // For the "TR" language the sign comes first, giving "%15"; for every other language
            // it follows, giving "15%".
            return if (EdafApplication.getLanguage() == "TR") {
                "%$number"
            } else {
                "$number%"
            }
        }

        fun getNumberWithPercentageSign(number: Int): String {
            return if (EdafApplication.getLanguage() == "TR") {
                "%$number"
            } else {
                "$number%"
            }
        }

        fun getOrderDateFormat(): SimpleDateFormat{
            return orderDateFormat
        }

        fun setOrderDateFormat(format: SimpleDateFormat) {
            orderDateFormat = format
        }

        /**
         * With no saved value, the default is GONE when route planning is enabled in appSetting
         * and VISIBLE otherwise; appSetting must therefore be loadable.
         */
        fun getRightFrameVisibility(activity: Activity): Int {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)
            return preferences.getInt("rightFramePanelVisibility", if (appSetting!!.routePlanEnabled) View.GONE else View.VISIBLE)
        }

        fun getSendFormat(): SimpleDateFormat {
            return sendFormat
        }

        fun setSendFormat(format: SimpleDateFormat) {
            sendFormat = format
        }

        /**
         * Reads false until the matching setter stores a value for the same activity class.
         */
        fun getShowBluetoothPermissionPreference(activity: Activity): Boolean {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)
            return preferences.getBoolean("showBluetoothPermissionWarning", false)
        }

        fun getShowMediaPermissionPreference(activity: Activity): Boolean {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)
            return preferences.getBoolean("showMediaPermissionWarning", false)
        }

        /**
         * Builds the path folder + headerId + ".png", e.g. folder /x/ and header H1 give
         * /x/H1.png, and returns it only when that file exists.
         */
        fun getSignature(headerId: String): String? {
            val signaturePath = getFolderPath() + "${headerId}.png"
            val file = File(signaturePath)
            return if (file.exists()) {
                signaturePath
            } else {
                null
            }
        }

        /**
         * Uses locale grouping with 2–3 decimals and no currency; getDoubleFromString reads this
         * back.
         */
        fun getStringFromDouble(d: Double): String {
            return localFormatWithoutSymbol.format(d)
        }

        fun getStringFromDoubleWith2Digits(d: Double): String {
            return localFormatWithoutSymbol2Digits.format(d)
        }

        /**
         * Reads the SyncStatues row whose id equals key from a fresh Realm and closes it before
         * returning. A missing row gives defaultValue, while a row with a null value throws.
         */
        fun getSynValue(key: String?, defaultValue: String): String {
            val realm = EdafApplication.getRealm()!!
            val syncStatues = (realm.where(SyncStatues::class.java).equalTo("id", key).findFirst() as? SyncStatues)
            val result = if (syncStatues != null) syncStatues.value!! else defaultValue
            realm.close()
            return result
        }

        /**
         * Buckets the days since a yyyy-MM-dd date, taken at local midnight, into color resources:
         * up to 30, 60 or 90 days, else the frequency color. For example, 45 days gives
         * last60Days. Partial days are truncated and a future date counts as negative, giving the
         * 30-day color. A null or unparsable date throws.
         */
        fun getTimeHasPassedColor(time: String?): Int {
            val visitDateAsDate = SimpleDateFormat("yyyy-MM-dd").parse(time)
            val visitDateAsCalendar = Calendar.getInstance().timeInMillis
            val diff: Duration = (visitDateAsCalendar - visitDateAsDate.time).toDuration(DurationUnit.MILLISECONDS)

            val diffInDays = diff.inWholeDays

            return when {
                diffInDays <= 30 -> {
                    R.color.last30Days
                }
                diffInDays <= 60 -> {
                    R.color.last60Days
                }
                diffInDays <= 90 -> {
                    R.color.last90Days
                }
                else -> R.color.frequecy
            }
        }

        fun getVersionName(): String {
            return "v4.21.2"
        }

        fun isTablet(): Boolean = EdafApplication.getAppContext()!!.resources.getBoolean(R.bool.isTablet)

        /**
         * True only when the stored or default app type is exactly "1".
         */
        fun isSalesPerson(): Boolean
            {
                return getAppType() == "1"
            }

        /**
         * Get application-type value saved for the current user.
         *
         * @return type of app
         */
        fun getAppType(): String? {
            // Falls back to the app_type string resource when nothing is saved.
            return EdafApplication.getGlobals().getString("_AppType", EdafApplication.getAppContext()!!.resources.getString(R.string.app_type))
        }

        /**
         * Parses the JSON into user and copies it to loginUser. It also stores the raw JSON under
         * "user" so getUser can reload it, and sends the user's details to App Center. The JSON
         * must produce a non-null user, because setAppCenterData dereferences it, and malformed
         * JSON throws from Gson.
         */
        fun parseAndSetUserFromJson(userJson: String): User? {
            user = Gson().fromJson(userJson, User::class.java)
            loginUser = user
            saveToGlobals("user", userJson)
            setAppCenterData()
            return user
        }

        /**
         * One line per property, each key followed by its value: the first key (the title) with
         * titleSeparator, the others with separator; lines joined by lineSeparator.
         */
        fun propertiesToStringWithTitle(properties: Map<String, String>, titleSeparator: String, separator: String, lineSeparator: String): String {
            // Lines follow the map's iteration order. For example, {Order: 7, Qty: 2} with ": ",
            // "=" and "\n" gives "Order: 7\nQty=2"; an empty map gives empty text.
            return properties.entries.withIndex().joinToString(lineSeparator) { (index, entry) ->
                entry.key + (if (index == 0) titleSeparator else separator) + entry.value
            }
        }

        @JvmStatic
        fun preparePdfFile(pdfData: ByteArray, path: String) {
            try {
                val parent = File(Realm.getApplicationContext()?.cacheDir.toString())
                // Creates the directory if it is missing, so that createTempFile has a parent.
                if (!parent.exists()) {
                    parent.mkdirs()
                }
                val file = File.createTempFile(path, ".pdf", parent)

                FileOutputStream(file).apply {
                    write(pdfData)
                    flush()
                    close()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Adds value, then rounds to numFractionDigits places, with ties going toward positive
         * infinity. Example: 2.3456 gives 2346 / 1000 = 2.346, and -2.5 with 0 digits gives -2.
         * NaN throws IllegalArgumentException, and results beyond the Long range are clamped.
         */
        fun Double.roundToAndAdd(numFractionDigits: Int = 3, value: Double = 0.0): Double =
            ((this + value) * 10.0.pow(numFractionDigits)).roundToLong() / 10.0.pow(numFractionDigits)

        /**
         * Returns the receiver unless it is null or empty, else the fallback; blank text such as "
         * " is kept.
         */
        fun String?.safe(string: String): String {
            return if (this != null && this.isNotEmpty()) this else string
        }

        /**
         * Sums exactly in BigDecimal, with no Double rounding drift; an empty iterable gives ZERO.
         */
        fun <T> Iterable<T>.sumByDecimal(selector: (T) -> BigDecimal): BigDecimal {
            var sum: BigDecimal = BigDecimal.ZERO
            for (element in this) {
                sum += selector(element)
            }
            return sum
        }

        /**
         * Returns the id stored by setCustomerIdToSP, or the empty default; the customer getter
         * treats empty as no selection.
         */
        fun getCustomerIdFromSP(): String? {
            return getFromGlobals("customer", "")
        }

        /**
         * Requires user to be set. It sends the user's id as the App Center user id, and the name,
         * email and app code as custom properties.
         */
        private fun setAppCenterData() {
            AppCenter.setUserId(user!!.id)
            val properties = CustomProperties()
            properties.set("userName", user!!.name)
            properties.set("email", user!!.email)
            properties.set("appCode", getAppCode())
            AppCenter.setCustomProperties(properties)
        }

            fun setColumnCountCatgory(columnCountItemCategory: Int) {
                columnCountCategory = columnCountItemCategory
            }

            fun setColumnCountGridView(columnCountItemGridView: Int)
            {
                columnCountGridView = columnCountItemGridView
            }

        /**
         * Save currency sign position in shared preferences.
         *
         * @param currencySignPosition code
         */
            fun setCurrencySignPosition(currencySignPosition: String?) {
                // Read back by getCurrencySignPosition, where only "Start" puts the sign first.
                EdafApplication.getGlobals().putString("currency_sign_position", currencySignPosition)
            }

            /**
             * It can only store true; no helper here clears the flag again.
             */
            fun setDidShowNotificationPermission(activity: Activity) {
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("didRequestNotificationPermission", true)
                editor.apply()
            }

        /**
         * Set customer in SharedPreferences
         *
         * @param customer customer
         */
            fun setCustomerIdToSP(customer: Customer?) {
                // Stores only the id; null clears the selection, which clearSessionData relies on.
                saveToGlobals("customer", customer?.id)
            }

            fun setAddVisitCustomerIdToSP(customer: Customer?) {
                // Uses a separate key, so the add-visit customer leaves the selected customer
                // unchanged.
                saveToGlobals("addVisitCustomer", customer?.id)
            }

            fun setFolderPath(folderPath: String?) {
                EdafApplication.getGlobals().putString("_FolderPath", folderPath)
            }

            fun setLastRouteStartDate(value: Long) {
                // Expects milliseconds and stores whole seconds, truncating: 1500 ms becomes 1.
                saveToGlobals("lastRouteStartDate", value / 1000)
            }

        /**
         * set app type
         *
         * @param appType code
         */
            fun setAppType(appType: String?) {
                EdafApplication.getGlobals().putString("_AppType", appType)
            }

        /**
         * Set app-code value of application and save it to shared preferences.
         *
         * @param appCode code
         */
            fun setAppCode(appCode: String?) {
                EdafApplication.getGlobals().putString("_AppCode", appCode)
            }

            fun setGoogleMapsAPIKey(apiKey: String?) {
                EdafApplication.getGlobals().putString("google_maps_api_key", apiKey)
            }

            fun setInitialScreenPreference(initialScreen: String?, activity: FragmentActivity) {
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("initialScreen", initialScreen)
                editor.apply()
            }

            fun setRightFrameVisibility(visibility: Int, activity: Activity) {
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putInt("rightFramePanelVisibility", visibility)
                editor.apply()
            }

            fun setShowBluetoothPermissionPreference(showWarning: Boolean?, activity: Activity) {
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                val editor = preferences.edit()
                // A null flag throws before anything is saved.
                editor.putBoolean("showBluetoothPermissionWarning", showWarning!!)
                editor.apply()
            }

            fun setShowMediaPermissionPreference(showWarning: Boolean?, activity: Activity) {
                val preferences = activity.getPreferences(Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("showMediaPermissionWarning", showWarning!!)
                editor.apply()
            }

            /**
             * Scrolls the RecyclerView to a position. When the destination is further away than
             * the given number of lines, it first jumps close to the destination and only
             * scrolls smoothly over the remaining lines.
             */
            fun skipLinesAndScrollSmoothly(recyclerView: RecyclerView, numberOfLinesToScrollSmoothly: Int, scrollDestination: Int) {
                // Requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
                // other manager throws ClassCastException.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // The destination counts as near when it is at most that many positions from the
                // first visible row in either direction. For example, with first visible 10 and
                // limit 5, destination 14 scrolls smoothly all the way, while 40 jumps to 35 and
                // then glides to 40.
                if (scrollDestination - firstVisibleItem <= numberOfLinesToScrollSmoothly && firstVisibleItem - scrollDestination <= numberOfLinesToScrollSmoothly) {
                    //smooth scroll the whole distance to that position
                    recyclerView.smoothScrollToPosition(scrollDestination)
                } else {
                    //do not scroll the whole distance, not smoothly. Scroll a part of the distance and smoothly scroll to destination
                    if (scrollDestination < firstVisibleItem) {
                        //scroll up to destination
                        recyclerView.scrollToPosition(scrollDestination + numberOfLinesToScrollSmoothly)
                        recyclerView.smoothScrollToPosition(scrollDestination)
                    } else {
                        //scroll down to destination
                        recyclerView.scrollToPosition(scrollDestination - numberOfLinesToScrollSmoothly)
                        recyclerView.smoothScrollToPosition(scrollDestination)
                    }
                }
            }

            /**
             * Opens a write transaction, runs completion, and commits only if completion has not
             * already committed or cancelled. use closes the realm in every case; an exception
             * skips the commit and propagates after the close.
             */
            fun Realm.useInTransaction(completion: (Realm) -> Unit) = use {
                it.beginTransaction()
                completion(it)
                if (it.isInTransaction()) it.commitTransaction()
            }

            /**
             * init number formats used in the application
             *
             */
            fun updateNumberFormats() {
                // Each formatter is a fresh default-locale instance, so a locale change takes
                // effect only after this runs again. It must run before any formatting helper.
                localFormat = NumberFormat.getInstance(Locale.getDefault())
                localFormat2Digits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol3Digits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutDigits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol3Digits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol2Digits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol2DigitsMin0Digits = NumberFormat.getInstance(Locale.getDefault())
                localFormatWithoutSymbol3DigitsMin0Digits = NumberFormat.getInstance(Locale.getDefault())

                // money
                localFormat.maximumFractionDigits = 3
                localFormat.minimumFractionDigits = 2

                // money
                localFormat2Digits.maximumFractionDigits = 2
                localFormat2Digits.minimumFractionDigits = 2

                //money without currency sign
                localFormatWithoutSymbol3Digits.maximumFractionDigits = 3
                localFormatWithoutSymbol3Digits.minimumFractionDigits = 2

                // number with zero digit
                localFormatWithoutDigits.maximumFractionDigits = 0
                localFormatWithoutDigits.minimumFractionDigits = 0

                //money without symbol
                localFormatWithoutSymbol.maximumFractionDigits = 3
                localFormatWithoutSymbol.minimumFractionDigits = 2

                //money without symbol
                localFormatWithoutSymbol3Digits.maximumFractionDigits = 3
                localFormatWithoutSymbol3Digits.minimumFractionDigits = 2

                //money without symbol 2DigitMax minOfZero
                localFormatWithoutSymbol2DigitsMin0Digits.maximumFractionDigits = 2
                // A minimum of 0 drops trailing zeros instead of padding them.
                localFormatWithoutSymbol2DigitsMin0Digits.minimumFractionDigits = 0

                //money without symbol 3DigitMax minOfZero
                localFormatWithoutSymbol3DigitsMin0Digits.maximumFractionDigits = 3
                localFormatWithoutSymbol3DigitsMin0Digits.minimumFractionDigits = 0
            }

            // Backing value of appSetting; the money formatters read it without reloading it from the globals
            private var cachedAppSetting: AppSetting? = null

            /**
             * Parses the stored JSON on the first read and caches the result. Assigning a value
             * replaces only the cache and does not write the globals. While the stored JSON is
             * empty the result stays null and is parsed again on each read.
             */
            var appSetting: AppSetting?
                get() {
                    if (cachedAppSetting != null) {
                        return cachedAppSetting
                    }
                    val appsettingJson = getFromGlobals("appSetting", "")
                    cachedAppSetting = Gson().fromJson(appsettingJson, AppSetting::class.java)
                    return cachedAppSetting
                }
                set(value) {
                    cachedAppSetting = value
                }

            /**
             * The in-memory current user; getUser fills it from the globals on demand, and
             * clearSessionData resets it.
             */
            var user: User? = null

            // The user of the last login reply; clearSessionData leaves it
            var loginUser: User? = null

            /**
             * Returns the current user, loading it from the globals when not set yet.
             */
            @JvmName("getUser1")
            fun getUser(): User? {
                // The JvmName avoids a JVM clash with the getter generated for the user property:
                // Kotlin callers use getUser(), while Java sees getUser1().
                if (user != null) {
                    return user
                }
                try {
                    val userJson = getFromGlobals("user", "")
                    // Parse failures are printed and leave user null.
                    user = Gson().fromJson(userJson, User::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return user
            }

            private fun downloadDocumentList(printjobList: List<PrintJob>) {
                // Sends one getDocumentToPrint request per job, passing its id, path and type.
                printjobList.forEach { item ->
                    apiRequest.getDocumentToPrint(item.id, item.path, item.type)
                }
            }
        }
}
