/*
 * Tests model methods on a Realm database that gets a fresh random name in each test and is set as
 * the default, so model code that opens the default Realm sees the same rows. @Before also sets
 * the number formats, sets a best-price app setting and resets the customer global. @After drops
 * the app setting and closes the Realm. The uom and item helpers build unmanaged objects with
 * price tiers and units that each test copies in inside a transaction.
 */
package com.aldatix.models

import com.aldatix.EdafApplication
import com.aldatix.managers.TranslationManager
import com.aldatix.models.AppSetting.PriceSelectionType
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.UUID

/** The jobs of the data models on the in-memory database: category tree, barcodes, prices, stock. */
@RunWith(RobolectricTestRunner::class)
class ModelJobsTest {
    private lateinit var realm: Realm

    @Before
    fun openRealm() {
        Realm.init(EdafApplication.getAppContext())
        // A random name gives each test an empty database.
        val config = RealmConfiguration.Builder().name("models-" + UUID.randomUUID()).build()
        Realm.setDefaultConfiguration(config)
        realm = Realm.getInstance(config)
        Utils.updateNumberFormats()
        Utils.appSetting = AppSetting().apply { priceSelectionMethod = PriceSelectionType.PriceSelectionTypeBestPrice.value }
        // Resets the customer global so that a customer set by an earlier test does not carry
        // over.
        Utils.saveToGlobals("customer", "")
    }

    @After
    fun closeRealm() {
        Utils.appSetting = null
        realm.close()
    }

    /**
     * Each tier is a (minimum quantity, price) pair added to the unit's minimum-quantity prices.
     */
    private fun uom(code: String, name: String, per: Double, price: Double, vararg tiers: Pair<Double, Double>) = UnitOfMeasure().apply {
        id = UUID.randomUUID().toString()
        this.code = code
        this.name = name
        quantityPer = per
        this.price = price
        prices = RealmList()
        minimumQuantityPrices = RealmList()
        for ((qty, p) in tiers) minimumQuantityPrices!!.add(Prices().apply { id = UUID.randomUUID().toString(); type = 3; minimumQuantity = qty; this.price = p })
    }

    /**
     * The first unit becomes the base unit and the last one the sales unit; with a single unit,
     * both are the same.
     */
    private fun item(id: String, category: String?, hidden: Boolean = false, vararg units: UnitOfMeasure) = Item().apply {
        this.id = id
        subCategoryId = category
        isHidden = hidden
        isDeleted = false
        itemUnitOfMeasures = RealmList()
        units.forEach { itemUnitOfMeasures!!.add(it) }
        if (units.isNotEmpty()) {
            baseUnitOfMeasure = units[0].code; objBaseUnitOfMeasure = units[0]
            salesunitOfMeasure = units.last().code; objSalesunitOfMeasure = units.last()
        }
    }

    @Test
    fun categoryTreeCountsItsVisibleItemsAndShowsTheParentPath() {
        realm.executeTransaction { r ->
            val c = Category().apply { id = "A_B_C"; name = "Still"; subCategories = RealmList() }
            val b = Category().apply { id = "A_B"; name = "Water"; subCategories = RealmList(c) }
            val a = Category().apply { id = "A"; name = "Drinks"; subCategories = RealmList(b) }
            r.copyToRealmOrUpdate(a)
            r.copyToRealmOrUpdate(item("i1", "A_B"))
            r.copyToRealmOrUpdate(item("i2", "A_B_C"))
            r.copyToRealmOrUpdate(item("i3", "A_B_C", hidden = true))
            r.copyToRealmOrUpdate(item("i4", "A"))
            r.copyToRealmOrUpdate(item("i5", "X"))
        }
        val a = realm.where(Category::class.java).equalTo("id", "A").findFirst()!!
        val c = realm.where(Category::class.java).equalTo("id", "A_B_C").findFirst()!!

        // getAllItems covers the whole subtree: i1, i2, i3 and i4, but not i5 in X. The count text
        // leaves out the hidden i3, giving 3.
        assertEquals(4, a.getAllItems(realm).size)
        assertEquals("3 " + TranslationManager.translate("Items"), a.getProductCountText(realm))
        // Only the direct child Water counts as a subcategory of Drinks.
        assertEquals(1, a.getSubCategorySize(realm))
        // Still holds i2 and the hidden i3; only i2 is counted.
        assertEquals(1L, c.getItemsCount(realm))
        assertTrue(a.isMain)
        // The path is expected to list the ancestors' names, then the category's own id.
        assertEquals("Drinks > Water > A_B_C", c.getParentPath(c, null))
    }

    @Test
    fun barcodeFindsTheItemUnitAlsoWithoutALeadingZero() {
        realm.executeTransaction { r ->
            val shown = item("i1", "A", false, uom("PCS", "Piece", 1.0, 2.0), uom("BOX", "Box", 6.0, 12.0))
            r.copyToRealmOrUpdate(CrossReference(shown, "BOX").apply { barcode = "8690001234567" })
            val hidden = item("i2", "A", true, uom("PCS", "Piece", 1.0, 2.0))
            r.copyToRealmOrUpdate(CrossReference(hidden, "PCS").apply { barcode = "8690009999999" })
        }
        // The code with a leading 0 still finds the barcode stored without it.
        val found = CrossReference.getReferencesFromBarcode(realm, "08690001234567")!!
        assertEquals(1, found.size)
        assertEquals("i1", found[0]!!.item!!.id)
        assertEquals("BOX", found[0]!!.UnitOfMeasure!!.code)

        // The hidden item's barcode returns no reference, and an unknown code gives an empty list
        // rather than null.
        assertEquals(0, CrossReference.getReferencesFromBarcode(realm, "8690009999999")!!.size)
        assertEquals(0, CrossReference.getReferencesFromBarcode(realm, "01234")!!.size)
    }

    @Test
    fun itemPriceTiersAndStockTexts() {
        lateinit var managed: Item
        realm.executeTransaction { r ->
            managed = r.copyToRealmOrUpdate(item("i1", "A", false, uom("PCS", "Piece", 1.0, 2.0),
                uom("BOX", "Box", 6.0, 10.0, 5.0 to 8.0, 10.0 to 11.0, 10.0 to 12.0)))
            managed.inventoryQuantity = 24
            managed.inventoryStatus = 1
        }
        val box = managed.salesUnitOfMeasure!!
        assertEquals(10.0, managed.getActualPrice(box, 4.0), 0.0)   // no tier for 4
        assertEquals(8.0, managed.getActualPrice(box, 5.0), 0.0)    // tier below the list price
        assertEquals(10.0, managed.getActualPrice(box, 10.0), 0.0)  // tiers above the list price don't raise it
        // Without the list-price cap, quantity 10 is expected to give 11, the lower of the two
        // tiers set at minimum 10.
        assertEquals(11.0, box.getActualPriceForQuantity(10.0), 0.0) // best price: the cheapest tier

        // 24 pieces in stock at 6 per box gives 4 boxes.
        assertEquals("4 Box / 24 Piece", managed.quantityText)
        assertEquals(TranslationManager.translate("OnStock"), managed.stockText)
        realm.executeTransaction {
            managed.inventoryStatus = 3
            managed.nextAvailableDate = "2026-03-05T00:00:00"
        }
        // With status 3 and a next available date, the stock text is expected to end with that
        // date in day/month/year form.
        assertTrue(managed.stockText, managed.stockText.endsWith(": 05/03/2026"))
        realm.executeTransaction { managed.nextAvailableDate = null }
        assertEquals(TranslationManager.translate("InTransit"), managed.stockText)
    }

    @Test
    fun salesLinePricesTakeTheSetPriceTheTierAndVat() {
        lateinit var line: SalesLine
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Customer().apply { id = "C1"; isDeleted = false; isEuCustomer = false })
            val it = r.copyToRealmOrUpdate(item("i1", "A", false, uom("BOX", "Box", 6.0, 10.0, 5.0 to 8.0)).apply { vatPercentage = 20.0 })
            line = r.copyToRealmOrUpdate(SalesLine.initWithItem(it, it.salesUnitOfMeasure, 10000, 5.0))
        }
        // The customer is set after the line is made; the VAT checks below depend on it.
        Utils.saveToGlobals("customer", "C1")
        assertEquals(8.0, line.actualPrice, 0.0)             // no set price: tier under the list price
        // Amount is 5 × 8 = 40, and VAT at 20% of 40 is 8.
        assertEquals(0, BigDecimal("40").compareTo(line.lineAmount))
        assertEquals(8.0, line.vatAmount.toDouble(), 1e-9)
        realm.executeTransaction { line.unitPrice = 7.0 }
        assertEquals(7.0, line.actualPrice, 0.0)             // a set price under the tier stays
        realm.executeTransaction { line.quantity = 2.0 }
        assertEquals(7.0, line.actualPrice, 0.0)
        realm.executeTransaction { line.unitPrice = -1.0 }
        assertEquals(10.0, line.actualPrice, 0.0)            // no tier for 2: the list price
        // Gross amount is 2 × 10 = 20, plus 20% VAT, which gives 24.
        assertEquals(24.0, line.grossAmount.toDouble(), 1e-9)  // 2 x 10 plus 20% VAT
        realm.executeTransaction { r -> r.where(Customer::class.java).findFirst()!!.isEuCustomer = true }
        // Once the customer is an EU customer, the VAT on the same line drops to zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(line.vatAmount))
    }
}
