/*
 * Holds the app's configuration flags and numeric modes, and turns them into the values the
 * screens read. Nullable Boolean flags are read through getters that replace null with a fixed
 * default. Integer mode fields are compared against the value numbers of the nested enums.
 * paymentDocumentPrintOutType is decoded as a bit mask into selectable print-out options.
 * locationFrequency is kept in seconds but read in milliseconds, and determineInitialAppScreen
 * picks the start screen from the stored name, the route-plan flag and the device type.
 */
package com.aldatix.models

import com.aldatix.shared.utils.Utils
import app.snackbar.SelectionItem

class AppSetting {
    var id: String? = null
    var applicationCurrency: String? = null
    var debugEnabled = false
    var salesHeaderCommentEnabled = false
    var salesLineCommentEnabled = false
    var orderDigitalSignatureEnabled: Boolean? = null
    var orderDocumentTypeSelectionEnabled: Boolean? = null
    var negativeQuantitiesAllowed: Boolean? = null
    var requestedShipmentDateAllowed: Boolean? = null
    var pricePresentation = 0
    var inventoryStatusType = 0
    var directShipmentAllowed: Boolean? = null
    var zeroUnitPriceAllowed: Boolean? = null
    var mailInvoiceEnabled: Boolean? = null
    var orderDailyPriorityAllowed: Boolean? = null
    var baseUnitOfMeasureSalesAllowed: Boolean? = null
    var doubleQuantitiesAllowed: Boolean? = null
    var creditLimitCheckonSalesLine: Boolean? = null
    var salesCreditMemoAllowed: Boolean? = null
    var allowPriceAdjustment: Boolean? = null
    var showCostOnItemCard: Boolean? = null
    var showOrderProfitEnabled: Boolean? = null
    var appType = 0
    var applySalesPersonFilterToCustomerType = 0
    @Deprecated("As of new api release, replaced by {@link #applySalesPersonFilterToCustomerType}")
    var applySalesPersonFilterToCustomerList: Boolean? = null
    var showHidePricesEnabled: Boolean? = null
    var newDesignEnabled = false
    var priceSelectionMethod = 0
    var showRecommendedPriceOnItemDetail = false
    var recommendationEngineEnabled = false
    var basketRecommendationEnabled = false
    var availableLotOnItemDetailEnabled = false
    /**
     * Bit mask decoded by both print-out getters: bit 1 adds the PDF option and bit 2 adds the
     * Zebra option, so 3 enables both.
     */
    var paymentDocumentPrintOutType = 0
    var openItemDetailCardWithSalesUnitOfMeasure: Boolean? = null
    var downloadImagesOnBackgroundType = 0
    var paymentsEnabled = false
    var directSalesInvoiceEnabled = false
    var showRoomEnabled = false
    var showTotalPriceWithRecommendedPrice = false
    /**
     * Compared by hasOfflineLastPriceType against the ItemLastPriceType values, not against the
     * enum itself.
     */
    var itemLastPriceType = 0
    var itemPriceGroupSelectionEnabled = false
    var routePlanEnabled = false
    var onlineOrderValidationRequired = false
    var underCostReasonAllowed: Boolean? = null
    var itemInventoryCustomerLocationFilterEnabled = false
    var importProductsFromPastOrdersEnabled = false
    /**
     * An empty string means no start screen is chosen; determineInitialAppScreen then falls back
     * depending on routePlanEnabled.
     */
    var initialAppScreen: String = ""
    var parkOrderDisabled = false
    public var salesInvoiceDiscountAllowed = false
    var splitSalesLinesEnabled: Boolean? = null
    var opticonBarcodeReaderAllowed: Boolean? = null
    var allowBuyingOutOfStockItems: Boolean? = null
    var showLastPricesOnItemCard: Boolean? = null
    private var minimumOrderAmountEnabled: Boolean? = null

    /**
     * Unlike the other flag getters, a missing value counts as allowed, so null returns true.
     */
    fun getAllowPriceAdjustment(): Boolean {
        return allowPriceAdjustment ?: true
    }

    /**
     * On the first read of a null value this writes false back into the field, so later getter
     * calls and direct field reads see false rather than null, and the cast below always has a
     * value.
     */
    fun getNegativeQuantitiesAllowed(): Boolean {
        if (negativeQuantitiesAllowed == null) {
            negativeQuantitiesAllowed = false
        }
        return negativeQuantitiesAllowed as Boolean
    }

    fun getShowOrderProfitEnabled(): Boolean {
        return showOrderProfitEnabled ?: false
    }

    var commisionDocumentPrintAllowed: Boolean? = null

    // Stored in seconds, exposed in milliseconds
    var locationFrequency = 0
        get() = field * 1000
        /**
         * Only code inside this class can assign the value. For example, a stored 30 reads as
         * 30000, and stored values above 2147483 overflow Int when multiplied.
         */
        private set

    /**
     * Declared nullable but never returns null, because a missing value comes back as false.
     */
    fun getMinimumOrderAmountEnabled(): Boolean? {
        return if (minimumOrderAmountEnabled == null) false else minimumOrderAmountEnabled
    }

    object CustomerFilterTypes {
        const val FOR_SALES_PERSON = 1

        const val FOR_SALES_AREA = 2
    }

    enum class PriceSelectionType(val value: Int) {
        PriceSelectionTypeBestPrice(0),
        PriceSelectionTypeVertical(1),
    }

    enum class InventoryStatusType(val value: Int) {
        InventoryStatusTypeDisabled(0),
        InventoryStatusTypeAmounts(1),
        InventoryStatusTypeTextWithBackground(2),
        InventoryStatusTypeAmountsWithBackground(3),
    }

    @Deprecated(
        message = "As of new api release, replaced by {@link #applySalesPersonFilterToCustomerType}",
        replaceWith = ReplaceWith("applySalesPersonFilterToCustomerList ?: false")
    )
    /**
     * Applies the same false default to the deprecated list flag.
     */
    fun getApplySalesPersonFilterToCustomerList(): Boolean {
        return applySalesPersonFilterToCustomerList ?: false
    }

    /**
     * 0 - Disabled
     * 1 - Offline
     * 2 - Online
     * 3 - Offline and Online
     */
    enum class ItemLastPriceType(public val value: Int) {
        Disabled(0),
        Offline(1),
        Online(2),
        OfflineAndOnline(3),
    }

    /**
     * Builds a new list on every access. For example, a value of 3 gives PDF ("0") then Zebra
     * ("1"), while 0 or a value without bits 1 and 2 gives an empty list.
     */
    val paymentDocumentPrintOutTypes: ArrayList<ListData>
        get() {
            val printOutTypes: ArrayList<ListData> = ArrayList<ListData>()
            if ((paymentDocumentPrintOutType and 1) == 1) {
                printOutTypes.add(ListData("PDF", "0"))
            }
            if ((paymentDocumentPrintOutType and 2) == 2) {
                printOutTypes.add(ListData("Zebra", "1"))
            }
            return printOutTypes
        }

    /**
     * Uses the same decoding as paymentDocumentPrintOutTypes but is typed for SelectionItem, so
     * adding ListData entries here compiles only if ListData is a SelectionItem.
     */
    fun getPaymentDocumentPrintOutTypesForDialog(): ArrayList<SelectionItem> {
        val printOutTypes: ArrayList<SelectionItem> = ArrayList<SelectionItem>()
        if ((paymentDocumentPrintOutType and 1) == 1) {
            printOutTypes.add(ListData("PDF", "0"))
        }
        if ((paymentDocumentPrintOutType and 2) == 2) {
            printOutTypes.add(ListData("Zebra", "1"))
        }
        return printOutTypes
    }

    /**
     * True for 1 (Offline) and 3 (OfflineAndOnline), and false for 0, 2 or any unlisted number.
     */
    fun hasOfflineLastPriceType(): Boolean {
        return itemLastPriceType == ItemLastPriceType.Offline.value
                || itemLastPriceType == ItemLastPriceType.OfflineAndOnline.value
    }


    /**
     * Returns categories when no initial screen is set and route plan is
     * disabled, or when basket is initial but the device is a tablet.
     */
    fun determineInitialAppScreen(): String {
        // If initialAppScreen is empty and routePlanEnabled is true, the empty string is returned
        // unchanged. "basket" on a device that is not a tablet stays "basket".
        return if ((initialAppScreen == "" && !routePlanEnabled)
            || (initialAppScreen == "basket" && Utils.isTablet())
        ) {
            "categories"
        } else initialAppScreen
    }
}
