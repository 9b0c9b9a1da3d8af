/*
 * Two Robolectric tests of Utils that drive it through shared static state: Utils.appSetting,
 * Utils.user, the default Locale and the app language are set before each check, and reset puts
 * them back afterwards. The first test pins a locale and refreshes the number formats, then reads
 * formatted money, number and percent texts. The second seeds a uniquely named Realm with one
 * customer, three items in different visibility groups and an open order. It then runs
 * setCustomerPricesWithVisibilityGroupCheck twice, each time waiting on its completion callback,
 * and checks hidden flags, chosen prices and the remaining order lines.
 */
package com.aldatix.shared

import com.aldatix.EdafApplication
import com.aldatix.models.AppSetting
import com.aldatix.models.AppSetting.PriceSelectionType
import com.aldatix.models.Customer
import com.aldatix.models.Item
import com.aldatix.models.Prices
import com.aldatix.models.SalesHeader
import com.aldatix.models.SalesLine
import com.aldatix.models.UnitOfMeasure
import com.aldatix.models.User
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.TestServer
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.UUID

/** What Utils decides: money and number texts, and what a change of customer does to items, prices and open orders. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    /**
     * Captured when the test class is instantiated, so reset can restore whatever locale was in
     * force before the test changed it.
     */
    private val saved = Locale.getDefault()

    @After
    fun reset() {
        // Every static the tests touch is restored here, so one test's locale, settings or
        // language cannot leak into the next test in the same JVM.
        Locale.setDefault(saved)
        Utils.appSetting = null
        Utils.user = null
        EdafApplication.setLanguage("")
    }

    @Test
    fun moneyAndNumbersFollowTheLocaleTheCurrencySideAndThePriceVisibility() {
        Locale.setDefault(Locale.US)
        Utils.updateNumberFormats()
        Utils.appSetting = AppSetting().apply { applicationCurrency = "€" }
        Utils.user = User().apply { showPrices = true }

        Utils.setCurrencySignPosition("Start")
        // The assertions expect up to three fraction digits when they are needed and at least two
        // otherwise: 1234.5 reads 1,234.50 and 3.14159 reads 3.142.
        assertEquals("€1,234.50", Utils.getMoney(1234.5))
        assertEquals("€3.142", Utils.getMoney(3.14159))
        Utils.setCurrencySignPosition("End")
        assertEquals("1,234.50€", Utils.getMoney(1234.5))
        // The two-digit variant rounds 2.999 up to 3.00.
        assertEquals("3.00€", Utils.getMoneyWith2Digits(2.999))
        assertEquals("2.50€", Utils.getMoneyToShowMax3Digit(2.5))
        assertEquals("5", Utils.getDoubleToShow(5.0))
        assertEquals("2.5", Utils.getDoubleToShow(2.5))
        // At most two digits: 1.2499 rounds to 1.25, while 5.0 from getDoubleToShow drops its
        // fraction entirely.
        assertEquals("1.25", Utils.getDoubleToShowMax2DigitMin0Digit(1.2499))
        assertEquals("15%", Utils.getNumberWithPercentageSign("15"))
        EdafApplication.setLanguage("TR")
        assertEquals("%15", Utils.getNumberWithPercentageSign("15"))

        Utils.user = User().apply { showPrices = false }
        // With prices hidden for the user, money reads as a dash unless the second argument forces
        // it to be shown.
        assertEquals("-", Utils.getMoney(1234.5))
        assertEquals("1,234.50€", Utils.getMoney(1234.5, true))

        Locale.setDefault(Locale.GERMANY)
        // Refreshed after the locale change, so the German separators apply: 1234.5 reads
        // 1.234,50€.
        Utils.updateNumberFormats()
        Utils.user = User().apply { showPrices = true }
        assertEquals("1.234,50€", Utils.getMoney(1234.5))
        assertEquals("2,5", Utils.getDoubleToShow(2.5))
    }

    /**
     * Each unit has a base price of 1.0 and four price entries: one for customer C1, one for
     * another customer at 0.5, one for price group G1 and a general one without a code.
     */
    private fun unitWithPrices(customerPrice: Double, groupPrice: Double, generalPrice: Double) = UnitOfMeasure().apply {
        id = UUID.randomUUID().toString(); code = "PCS"; quantityPer = 1.0; price = 1.0
        minimumQuantityPrices = RealmList()
        prices = RealmList(
            Prices().apply { id = UUID.randomUUID().toString(); type = 1; code = "C1"; price = customerPrice },
            Prices().apply { id = UUID.randomUUID().toString(); type = 1; code = "OTHER"; price = 0.5 },
            Prices().apply { id = UUID.randomUUID().toString(); type = 2; code = "G1"; price = groupPrice },
            Prices().apply { id = UUID.randomUUID().toString(); type = 3; price = generalPrice })
    }

    private fun item(id: String, group: Int) = Item().apply {
        this.id = id; visibilityGroup = group; isDeleted = false
        itemUnitOfMeasures = RealmList(unitWithPrices(8.0, 9.0, 7.0))
    }

    @Test
    fun changingTheCustomerHidesItemsOfOtherGroupsRepricesAndDropsTheirOrderLines() {
        TestServer.get()
        Realm.init(EdafApplication.getAppContext())
        // A random name gives each run its own Realm file, so data from earlier runs cannot affect
        // the hidden flags or the prices.
        val config = RealmConfiguration.Builder().name("customer-change-" + UUID.randomUUID()).build()
        Realm.setDefaultConfiguration(config)
        val realm = Realm.getInstance(config)
        EdafApplication.getGlobals().putString("_AppType", "1")   // a sales person
        Utils.appSetting = AppSetting().apply { priceSelectionMethod = PriceSelectionType.PriceSelectionTypeBestPrice.value }
        Utils.saveToGlobals("customer", "C1")
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(Customer().apply { id = "C1"; isDeleted = false; priceGroup = "G1"; allowedVisibilityGroup = 5; allowedVisibilityGroups = RealmList() })
            val all = r.copyToRealmOrUpdate(item("all", 0))
            r.copyToRealmOrUpdate(item("mine", 5))
            val other = r.copyToRealmOrUpdate(item("other", 7))
            r.copyToRealmOrUpdate(SalesHeader().apply {
                id = "H1"; customerId = "C1"
                lines = RealmList(SalesLine.initWithItem(all, all.itemUnitOfMeasures!![0], 10000, 1.0),
                    SalesLine.initWithItem(other, other.itemUnitOfMeasures!![0], 20000, 1.0))
            })
        }
        var done = false
        Utils.setCustomerPricesWithVisibilityGroupCheck(realm, "C1") { done = true }
        // The callback may run later, so the test polls until the flag flips.
        TestServer.awaitUntil { done }

        fun item(id: String) = realm.where(Item::class.java).equalTo("id", id).findFirst()!!
        assertFalse(item("all").isHidden)
        assertFalse(item("mine").isHidden)
        assertTrue(item("other").isHidden)
        // best-price setting: the lowest of the prices that apply to this customer (not the 0.5 of another customer)
        assertEquals(7.0, item("mine").itemUnitOfMeasures!![0]!!.price, 0.0)
        // Item "other" is in group 7, which customer C1 (allowed group 5) may not see, so its unit
        // keeps the base price 1.0.
        assertEquals(1.0, item("other").itemUnitOfMeasures!![0]!!.price, 0.0)  // hidden items keep theirs
        val lines = realm.where(SalesHeader::class.java).equalTo("id", "H1").findFirst()!!.lines!!
        // The order line for the hidden item is removed; the line for "all" (group 0) stays.
        assertEquals(listOf("all"), lines.map { it.item!!.id })

        // vertical setting: the customer's own price before the group's and the general one
        Utils.appSetting = AppSetting().apply { priceSelectionMethod = PriceSelectionType.PriceSelectionTypeVertical.value }
        // Cleared so the second wait really waits for the second callback.
        done = false
        Utils.setCustomerPricesWithVisibilityGroupCheck(realm, "C1") { done = true }
        TestServer.awaitUntil { done }
        assertEquals(8.0, item("mine").itemUnitOfMeasures!![0]!!.price, 0.0)
        realm.close()
    }
}
