package com.aldatix.basket

import com.aldatix.basket.BasketSteps.add
import com.aldatix.basket.BasketSteps.item
import com.aldatix.basket.BasketSteps.unit
import com.aldatix.basket.BasketSteps.write
import com.aldatix.managers.BasketManager
import com.aldatix.managers.BasketManager.RuleResult.ErrorCode
import com.aldatix.managers.TranslationManager
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.TestServer
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BasketManager's rules: what may go into a line, which line an item joins, deposits and merging. */
@RunWith(RobolectricTestRunner::class)
class BasketRulesTest {
    companion object {
        /** The server must run before the application starts, as it reads the server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.get()
        }
    }

    /** Glide keeps the application of the test that first loaded an image; the next test gets a fresh one. */
    @After
    fun releaseImageLoader() {
        Glide.tearDown()
    }


    @Before
    fun signInWithCornerMarket() {
        BasketSteps.openMain()
        val setting = Utils.appSetting!!
        setting.appType = 1
        setting.allowBuyingOutOfStockItems = true
        setting.baseUnitOfMeasureSalesAllowed = true
        setting.negativeQuantitiesAllowed = false
        setting.zeroUnitPriceAllowed = false
        setting.underCostReasonAllowed = true
        setting.splitSalesLinesEnabled = false
        setting.creditLimitCheckonSalesLine = false
    }

    @Test
    fun checkRulesForItemReportsTheFirstRuleThatFails() {
        val setting = Utils.appSetting!!
        val cola = item("I1000")
        val piece = unit(cola, "PCS")
        val box = unit(cola, "BOX")
        fun check(quantity: Double, lineQuantity: Double = 0.0, uom: UnitOfMeasure = box, price: Double = -1.0, reason: String? = null,
                  increase: Boolean? = null, decrease: Boolean? = null, campaignLineNo: Int = 0, campaignNo: String = "") =
            BasketManager.checkRulesForItem(cola, quantity, lineQuantity, uom, price, reason, campaignLineNo, campaignNo, increase, decrease)
        fun t(key: String) = TranslationManager.translate(key)
        val stored = listOf(cola.isHidden, cola.inventoryQuantity, cola.minSalesPrice, box.price)
        try {
            // 1. a hidden item is refused before anything else (here it is out of stock too)
            setting.allowBuyingOutOfStockItems = false
            write { cola.isHidden = true; cola.inventoryQuantity = 0 }
            assertEquals(t("YouCannotAddThisItemToBasket"), check(1.0)?.message)
            write { cola.isHidden = false }

            // 3. stock, when out-of-stock items may not be bought: 48 pieces are two boxes
            assertEquals(t("ItemIsOutOfStock"), check(1.0)?.message)
            write { cola.inventoryQuantity = 48 }
            assertNull(check(2.0))
            assertEquals(t("EnteredQuantityExceedsInventoryQuantity"), check(3.0)?.message)
            // 2. the quantity checked is the line's total: increase adds, decrease subtracts, both or neither replace
            assertEquals(t("EnteredQuantityExceedsInventoryQuantity"), check(1.0, 2.0, increase = true, decrease = false)?.message)
            assertNull(check(1.0, 3.0, increase = false, decrease = true))
            assertNull(check(2.0, 5.0, increase = true, decrease = true))
            assertNull(check(2.0, 5.0, increase = true))
            setting.allowBuyingOutOfStockItems = true
            assertNull(check(3.0))

            // 4. the base unit can't be sold when it differs from the sales unit
            setting.baseUnitOfMeasureSalesAllowed = false
            assertEquals(t("CannotSellFromThisUnitOfMeasure"), check(1.0, uom = piece)?.message)
            assertNull(check(1.0, uom = box))
            setting.baseUnitOfMeasureSalesAllowed = true

            // 5. a line that would become negative: a decrease past its quantity
            assertEquals(t("EnterNewQuantity"), check(4.0, 3.0, increase = false, decrease = true)?.message)
            assertNull(check(-1.0, 3.0, increase = true, decrease = false))
            setting.negativeQuantitiesAllowed = true
            assertNull(check(4.0, 3.0, increase = false, decrease = true))

            // 6. a unit without a price (-99), except on a pre-order campaign line
            val listPrice = box.price
            write { box.price = -99.0 }
            assertEquals(t("UnitOfMeasureUnavailable"), check(1.0)?.message)
            assertNull(check(1.0, campaignLineNo = 10000, campaignNo = "PO-SUMMER"))
            write { box.price = listPrice }

            // 7a. a custom price of 0 needs zeroUnitPriceAllowed; the message is translated
            assertEquals(t("PleaseEnterPrice"), check(1.0, price = 0.0)?.message)
            setting.zeroUnitPriceAllowed = true
            assertNull(check(1.0, price = 0.0, reason = "UnderCostReason1"))

            // 7b. the price per piece (box price / 24: 8.0 / 24 gives 0.33) against the lowest price 0.40 ...
            val belowLowest = check(1.0, price = 8.0)
            assertEquals(t("YouCannotAddThisItemUnderTheLowestPrice"), belowLowest?.message)
            assertEquals(ErrorCode.MINIMUMSALESPRICE, belowLowest?.code)
            assertEquals(ErrorCode.MINIMUMSALESPRICE, check(1.0, price = 8.0, reason = "   ")?.code)
            assertNull(check(1.0, price = 8.0, reason = "UnderCostReason1"))
            // ... and against the cost 0.35, which needs a reason
            write { cola.minSalesPrice = 0.0 }
            val belowCost = check(1.0, price = 8.3)
            assertEquals(t("PleaseSelectUnderCostReason"), belowCost?.message)
            assertEquals(ErrorCode.UNDERCOSTREASONREQUIRED, belowCost?.code)
            assertNull(check(1.0, price = 8.3, reason = "UnderCostReason2"))
            // 8.38 / 24 = 0.349... is below the cost, however close
            assertEquals(ErrorCode.UNDERCOSTREASONREQUIRED, check(1.0, price = 8.38)?.code)
            assertNull(check(1.0, price = listPrice))
            setting.underCostReasonAllowed = false
            assertNull(check(1.0, price = 8.3))

            // the price rules apply only to sales persons' apps (appType 1)
            setting.zeroUnitPriceAllowed = false
            setting.appType = 0
            assertNull(check(1.0, price = 0.0))
        } finally {
            // the catalogue stays as synced for the other tests of this run
            write { cola.isHidden = stored[0] as Boolean; cola.inventoryQuantity = stored[1] as Int; cola.minSalesPrice = stored[2] as Double; box.price = stored[3] as Double }
        }
    }

    @Test
    fun getIndexOfItemFindsTheLineOfTheSameItemUnitCampaignPriceAndReason() {
        val cola = item("I1000")
        val box = unit(cola, "BOX")
        val piece = unit(cola, "PCS")
        add("I1002", "PACK", 1.0)
        add("I1000", "BOX", 2.0)
        val lines = BasketManager.salesLines
        val colaIndex = lines.indexOfFirst { it.item?.id == "I1000" }

        assertEquals(colaIndex, BasketManager.getIndexOfItem(cola, box))
        assertEquals(-1, BasketManager.getIndexOfItem(cola, piece))
        assertEquals(-1, BasketManager.getIndexOfItem(cola, box, "PO-SUMMER", 10000))
        // the price: -1 ignores it; the list price or the line's actual price match, another doesn't
        assertEquals(colaIndex, BasketManager.getIndexOfItem(cola, box, customUnitPrice = box.price))
        assertEquals(colaIndex, BasketManager.getIndexOfItem(cola, box, customUnitPrice = lines[colaIndex]!!.actualPrice))
        assertEquals(-1, BasketManager.getIndexOfItem(cola, box, customUnitPrice = 11.0))
        // the reason counts only when both the line and the question have one
        write { lines[colaIndex]!!.underCostReason = "UnderCostReason1" }
        assertEquals(colaIndex, BasketManager.getIndexOfItem(cola, box, underCostReason = ""))
        assertEquals(colaIndex, BasketManager.getIndexOfItem(cola, box, underCostReason = "UnderCostReason1"))
        assertEquals(-1, BasketManager.getIndexOfItem(cola, box, underCostReason = "UnderCostReason3"))
        // another unit of an item in the basket doesn't match
        assertEquals(-1, BasketManager.getIndexOfItem(item("I1002"), unit(item("I1002"), "BTL")))

        // with split lines, every addition is a new line
        Utils.appSetting!!.splitSalesLinesEnabled = true
        assertEquals(-1, BasketManager.getIndexOfItem(cola, box))
        add("I1000", "BOX", 1.0)
        assertEquals(2, BasketManager.salesLines.count { it.item?.id == "I1000" })
    }

    @Test
    fun depositLinesFollowTheirLine() {
        // a crate of lemon soda carries one crate deposit and twelve bottle deposits
        add("I1001", "CRATE", 2.0)
        val soda = BasketManager.salesLines.first { it.item?.id == "I1001" }
        fun deposits() = BasketManager.salesLines.filter { it.parentLineNo == soda.lineNo }.associate { it.item!!.id!! to it }

        assertEquals(2.0, deposits()["D100"]!!.quantity, 0.0)
        assertEquals(24.0, deposits()["D101"]!!.quantity, 0.0)
        assertEquals(soda.lineNo + 1, deposits()["D100"]!!.lineNo)
        assertEquals(soda.lineNo + 2, deposits()["D101"]!!.lineNo)

        val answer = BasketSteps.Answer()
        BasketManager.setLine(soda, 3.0, soda.unitOfMeasure!!, -1.0, "", answer)
        answer.assertSucceeded()
        assertEquals(3.0, deposits()["D100"]!!.quantity, 0.0)
        assertEquals(36.0, deposits()["D101"]!!.quantity, 0.0)
        assertEquals(3, BasketManager.salesLines.size)

        BasketManager.deleteLine(soda, null)
        assertTrue(BasketManager.salesLines.none { it.item?.id == "I1001" || it.item?.id == "D100" || it.item?.id == "D101" })
    }

    @Test
    fun mergeJoinsLinesOfTheSameItem() {
        Utils.appSetting!!.splitSalesLinesEnabled = true
        add("I1000", "BOX", 1.0)
        add("I1002", "PACK", 3.0)
        add("I1000", "BOX", 2.0)
        add("I1000", "PCS", 5.0)
        assertEquals(4, BasketManager.parentLinesSize)

        BasketManager.mergeLinesWithSameItems()

        val lines: List<SalesLine> = BasketManager.salesLines.toList()
        assertEquals(3, lines.size)
        val boxes = lines.single { it.item?.id == "I1000" && it.unitOfMeasure?.code == "BOX" }
        assertEquals(3.0, boxes.quantity, 0.0)
        assertEquals(5.0, lines.single { it.unitOfMeasure?.code == "PCS" }.quantity, 0.0)
        assertNotEquals(-1, lines.indexOfFirst { it.item?.id == "I1002" })
    }
}
