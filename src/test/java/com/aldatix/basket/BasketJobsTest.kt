/*
 * Robolectric tests that drive MainActivity through a sales person's basket and order jobs and
 * then check BasketManager's state, the local Realm records and the request bodies TestServer
 * recorded. Each test opens the main screen with BasketSteps.openMain, fills the basket with add,
 * and moves between screens with the bottom navigation and the private screen helpers below.
 * Robolectric does not launch started activities, so the test catches each started intent with
 * awaitStarted or awaitStartedForResult and builds the activity from it. idle runs posted work,
 * and awaitUntil waits for network answers. The PrintedPage shadow records the HTML that printing
 * hands to a WebView.
 */
package com.aldatix.basket

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldatix.R
import com.aldatix.basket.BasketSteps.SERVER
import com.aldatix.basket.BasketSteps.add
import com.aldatix.basket.BasketSteps.pressInDialog
import com.aldatix.basket.BasketSteps.realm
import com.aldatix.basket.activity.BasketOperationsActivity
import com.aldatix.basket.activity.HaveYouSeenTheseActivity
import com.aldatix.basket.activity.SalesLineDetailActivity
import com.aldatix.basket.activity.SignatureActivity
import com.aldatix.catalogue.CatalogueSteps
import com.aldatix.debug.ArchivedOrdersActivity
import com.aldatix.debug.DebugActivity
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.SalesHeader
import com.aldatix.order.OrderDetailsFragment
import com.aldatix.order.ParkedOrderDetailFragment
import com.aldatix.shared.fragments.PhoneUIHolderFragment
import com.aldatix.shared.utils.Utils
import com.aldatix.testing.Screens
import com.aldatix.testing.Screens.awaitStarted
import com.aldatix.testing.Screens.awaitStartedForResult
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.Screens.returnResult
import com.aldatix.testing.Screens.withText
import com.aldatix.testing.TestServer
import com.aldatix.testing.TestServer.awaitUntil
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** The basket and order jobs as a sales person does them on the main screen. */
@RunWith(RobolectricTestRunner::class)
class BasketJobsTest {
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


    @Test
    fun editALineFromTheBasket() {
        val main = BasketSteps.openMain()
        add("I1000", "BOX", 1.0)
        val basket = basketScreen(main)

        // A tap on the first row's price panel starts SalesLineDetailActivity for a result. The
        // test takes the captured intent and builds that activity itself.
        row(basket, 0).findViewById<View>(R.id.listItem_pricePanel).performClick()
        val started = awaitStartedForResult(main, SalesLineDetailActivity::class.java)
        val detail = Robolectric.buildActivity(SalesLineDetailActivity::class.java, started.intent).setup().get()
        detail.binding.contentBinding.quantityInput.editText.setText("3")
        detail.binding.contentBinding.unitPriceInput.editText.setText("12")
        detail.binding.contentBinding.updateButton.performClick()
        // Lets the update reach BasketManager and the basket list before anything is asserted.
        idle()

        assertTrue(detail.isFinishing)
        val line = BasketManager.salesLines.single()
        assertEquals(3.0, line.quantity, 0.0)
        assertEquals(12.0, line.unitPrice, 0.0)
        // 3 × 12 gives 36, formatted with the same Utils.getMoney the row uses. row lays the list
        // out again, so the rebound row is read.
        assertEquals(Utils.getMoney(36.0), text(row(basket, 0), R.id.listItem_amountTextView))
    }

    @Test
    fun checkoutSendsTheOrderAndStartsANewBasket() {
        val main = BasketSteps.openMain()
        add("I1000", "BOX", 3.0)
        add("I1002", "PACK", 2.0)
        // Read before the checkout, because a successful send starts a new basket with another
        // header id, as the last assertions check.
        val headerId = BasketManager.salesHeader.id!!
        val checkout = openCheckout(main)

        checkout.binding.btnSendOrder.performClick()
        pressInDialog(TranslationManager.lookup("Yes"))
        awaitUntil { checkout.isFinishing }

        // posted returns the JSON bodies the server received under that name. last() is the body
        // of this test's send.
        val sent = SERVER.posted("orders").last()
        assertEquals(headerId, sent.get("id").asString)
        assertEquals(2, sent.getAsJsonArray("salesLines").size())
        assertEquals(SalesHeader.Status.RequestSent.value, realm().where(SalesHeader::class.java).equalTo("id", headerId).findFirst()!!.status)
        assertNotEquals(headerId, BasketManager.salesHeader.id)
        assertTrue(BasketManager.salesLines.isEmpty())
    }

    @Test
    fun parkedOrderIsContinuedIntoTheBasket() {
        val main = BasketSteps.openMain()
        add("I1000", "BOX", 2.0)
        add("I1001", "CRATE", 1.0)
        val headerId = BasketManager.salesHeader.id!!
        val checkout = openCheckout(main)

        checkout.binding.btnParkOrder.performClick()
        pressInDialog(TranslationManager.lookup("Yes"))
        awaitUntil { checkout.isFinishing }
        val parked = SERVER.posted("parkedOrders").last()
        assertEquals(headerId, parked.get("id").asString)
        // Two lines were added, but the crate line of I1001 carries two deposit lines (see
        // BasketRulesTest.depositLinesFollowTheirLine), so 2 + 2 = 4 lines are parked.
        assertEquals(4, parked.getAsJsonArray("parkedSalesLines").size())
        assertTrue(BasketManager.salesLines.isEmpty())

        // More > Orders > Parked orders, the parked order, Continue
        val parkedOrders = ordersTab(main, 1)
        awaitUntil { rows(parkedOrders) > 0 }
        // The list shows an order as "#" plus the first ten characters of its header id, so the
        // row is found by that text.
        val position = (0 until rows(parkedOrders)).first { text(row(parkedOrders, it), R.id.idText) == "#" + headerId.substring(0, 10) }
        row(parkedOrders, position).findViewById<View>(R.id.container).performClick()
        idle()
        val detail = currentScreen(main) as ParkedOrderDetailFragment
        // The detail screen loads its lines after it opens, so the test waits until all four are
        // listed before pressing Continue.
        awaitUntil { detail.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 4 }
        withText(detail.requireView(), TranslationManager.translate("Continue")).performClick()
        pressInDialog(TranslationManager.translate("Yes"))
        // Continuing makes the parked header the basket's header again. The wait ends once the
        // basket carries the parked id.
        awaitUntil { BasketManager.salesHeader.id == headerId }

        // Exactly one continue request for this id, and the deposits come back as lines too (4 in
        // all).
        assertEquals(1, SERVER.posted("continuedParkedOrders").count { it.get("id").asString == headerId })
        assertEquals(2.0, BasketManager.salesLines.single { it.item?.id == "I1000" }.quantity, 0.0)
        assertEquals(4, BasketManager.salesLines.size)
    }

    @Test
    fun sentOrdersListShowsTheSentOrder() {
        val main = BasketSteps.openMain()
        add("I1004", "CARTON", 2.0)
        // Sends through BasketManager directly, without the checkout screens, and gives back the
        // server's order number.
        val orderNo = sendTheBasket(main)

        val sentOrders = ordersTab(main, 0)
        awaitUntil { rows(sentOrders) > 0 }
        val numbers = sentOrderNumbers(sentOrders)
        // The list of numbers is the failure message, so a miss shows what was listed.
        assertTrue(numbers.toString(), numbers.contains("#" + orderNo.substring(0, 10)))
    }

    @Test
    fun productsOfASentOrderAreImportedIntoTheBasket() {
        val main = BasketSteps.openMain()
        add("I1008", "CARTON", 1.0)
        add("I1002", "PACK", 4.0)
        val orderNo = sendTheBasket(main)

        val sentOrders = ordersTab(main, 0)
        awaitUntil { rows(sentOrders) > 0 }
        val numbers = sentOrderNumbers(sentOrders)
        // indexOf gives -1 when the order is missing. The assertion in also fails with the order
        // number and the list before row would fail on a null view holder.
        row(sentOrders, numbers.indexOf("#" + orderNo.substring(0, 10)).also { assertTrue("$orderNo in $numbers", it >= 0) }).performClick()
        idle()
        val details = currentScreen(main) as OrderDetailsFragment
        awaitUntil { rows(details) == 2 }
        // Import is offered in the more menu of the order details. It adds the order's lines to
        // the basket and, as the last assertion checks, switches to the basket screen.
        details.appBar!!.moreButton.performClick()
        pressInDialog(TranslationManager.lookup("ImportProducts"))
        idle()

        assertEquals(1.0, BasketManager.salesLines.single { it.item?.id == "I1008" }.quantity, 0.0)
        assertEquals(4.0, BasketManager.salesLines.single { it.item?.id == "I1002" }.quantity, 0.0)
        assertTrue(currentScreen(main) is BasketFragment)
    }

    @Test
    fun applyShowsTheRecommendationsFirstWhenTheyAreOn() {
        val main = BasketSteps.openMain()
        add("I1000", "BOX", 1.0)
        // With recommendations on, Apply starts HaveYouSeenTheseActivity rather than
        // BasketOperationsActivity. openCheckout switches them off for that reason.
        Utils.appSetting!!.basketRecommendationEnabled = true
        withText(basketScreen(main).requireView(), TranslationManager.lookup("Apply")).performClick()
        val started = awaitStartedForResult(main, HaveYouSeenTheseActivity::class.java)
        val recommendations = Robolectric.buildActivity(HaveYouSeenTheseActivity::class.java, started.intent).setup().get()
        idle()

        // Expects one TabLayout whose tabs are, in order, the translations of Recommended, Popular
        // and PurchasedBefore.
        val tabs = Screens.all(recommendations.window.decorView, TabLayout::class.java).single()
        assertEquals(listOf("Recommended", "Popular", "PurchasedBefore").map { TranslationManager.lookup(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun orderWithASignatureIsSentOnce() {
        val main = BasketSteps.openMain()
        add("I1006", "BOX", 2.0)
        val headerId = BasketManager.salesHeader.id!!
        val checkout = openCheckout(main)

        checkout.binding.btnSignature.performClick()
        val started = awaitStartedForResult(checkout, SignatureActivity::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, started.intent).setup().get()
        // A stroke is drawn so the field has a signature before Apply is pressed.
        draw(signature.findViewById(R.id.edfPaintView))
        signature.findViewById<View>(R.id.btnApply).performClick()
        assertTrue(signature.isFinishing)
        // Hands the signature activity's result back to checkout. The subtitle turning to the
        // translated "Change" shows checkout took the signature.
        returnResult(checkout, started, signature)
        assertEquals(TranslationManager.lookup("Change"), checkout.binding.btnSignature.subTitle)

        // Counts taken before sending, so the assertions measure only this send, whatever earlier
        // tests posted.
        val signaturesBefore = SERVER.posted("signatures").size
        val orderRequestsBefore = orderRequests()
        checkout.binding.btnSendOrder.performClick()
        pressInDialog(TranslationManager.lookup("Yes"))
        awaitUntil { checkout.isFinishing }
        // time for a second answer of the upload, if one came
        val until = SystemClock.uptimeMillis() + 1000
        awaitUntil { SystemClock.uptimeMillis() > until }

        assertEquals(signaturesBefore + 1, SERVER.posted("signatures").size)
        val sent = SERVER.posted("orders").filter { it.get("id").asString == headerId }
        assertEquals(1, sent.size)
        // Counts raw "POST api/orders" requests as well as bodies for this id, so a repeated
        // request would show even when its body matched.
        assertEquals(orderRequestsBefore + 1, orderRequests())
        // A non-empty signature URL shows the order went out after the signature upload, carrying
        // its result.
        assertFalse(sent.single().get("digitalSignatureURL").asString.isEmpty())
    }

    /**
     * Config installs PrintedPage as the WebView shadow for this test only, so the printed page
     * can be read.
     */
    @Test
    @Config(shadows = [PrintedPage::class])
    fun printingTheBasketHandsOverAPageWithItsLinesAndTotal() {
        val main = BasketSteps.openMain()
        Utils.appSetting!!.commisionDocumentPrintAllowed = true
        add("I1000", "BOX", 2.0)
        add("I1004", "CARTON", 1.0)
        val basket = basketScreen(main)

        basket.appBar!!.moreButton.performClick()
        // The print entry's text is the translated Print followed by "(EUR)".
        pressInDialog(TranslationManager.lookup("Print") + "(EUR)")

        val page = PrintedPage.last!!
        assertTrue(page, page.contains("Cola 0.33 l can") && page.contains("Salted chips 150 g"))
        assertTrue(page, page.contains(Utils.getMoneyWith2Digits(BasketManager.salesHeader.grossAmount)))
        // No "#ITEMS#" marker may be left in the page, so the template's item placeholder was
        // filled.
        assertFalse(page, page.contains("#ITEMS#"))
    }

    @Test
    fun archivedOrderIsListedOnTheDebugScreenAndReopens() {
        val main = BasketSteps.openMain()
        add("I1000", "BOX", 2.0)
        val headerId = BasketManager.salesHeader.id!!
        // The basket is put aside as archived (no screen offers that), then reopened from the debug screen.
        BasketManager.moveArchiveFromBasket()
        // Turned on before More opens, as the test then taps layoutBtnDebug on that screen.
        Utils.appSetting!!.debugEnabled = true
        main.navView!!.selectedItemId = R.id.more
        idle()
        currentScreen(main).requireView().findViewById<View>(R.id.layoutBtnDebug).performClick()
        val debug = Robolectric.buildActivity(DebugActivity::class.java, awaitStarted(main, DebugActivity::class.java)).setup().get()
        withText(debug.window.decorView, "Archived Orders").performClick()
        val archived = Robolectric.buildActivity(ArchivedOrdersActivity::class.java, awaitStarted(debug, ArchivedOrdersActivity::class.java)).setup().get()

        // CatalogueSteps.row finds the archived list's row by its shown text: "#" plus the first
        // ten characters of the id.
        val row = CatalogueSteps.row(archived.findViewById(R.id.recyclerView), "#" + headerId.substring(0, 10))
        row.findViewById<View>(R.id.container).performClick()
        idle()

        // Choosing an archived order closes the list and makes that order the basket again, with
        // its one line of two boxes.
        assertTrue(archived.isFinishing)
        assertEquals(headerId, BasketManager.salesHeader.id)
        assertEquals(2.0, BasketManager.salesLines.single().quantity, 0.0)
    }

    /** Sends the basket as the checkout does; returns the number the server gave the order. */
    private fun sendTheBasket(main: MainActivity): String {
        // Answer receives the send's callback. The wait ends once it reports success.
        val answer = BasketSteps.Answer()
        BasketManager.sendSalesHeaderToServer(BasketManager.salesHeader, main, null, answer, main.conSessionErrorListener)
        awaitUntil { answer.succeeded }
        // The order number is the _orderNo field of the last order body the server recorded.
        return SERVER.posted("orders").last().get("_orderNo").asString
    }

    private fun sentOrderNumbers(sentOrders: Fragment): List<String> =
        (0 until rows(sentOrders)).map { text(row(sentOrders, it), R.id.tvOrderNumber) }

    /**
     * Counts every recorded request line that is exactly "POST api/orders", so a second request
     * for the same order counts too.
     */
    private fun orderRequests(): Int = SERVER.requests().count { it == "POST api/orders" }

    // ---- the screens

    private fun currentScreen(main: MainActivity): Fragment {
        // The main screen's pages live in this nav host. Its primary navigation fragment is the
        // page shown; without one, the last fragment it added is taken.
        val host = main.supportFragmentManager.findFragmentById(R.id.mainSlaveNavHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }

    private fun basketScreen(main: MainActivity): BasketFragment {
        // Selecting the bottom navigation item navigates. idle lets the navigation finish before
        // the fragment is read.
        main.navView!!.selectedItemId = R.id.basket
        idle()
        return currentScreen(main) as BasketFragment
    }

    /** The basket's Apply button opens the order options (recommendations switched off). */
    private fun openCheckout(main: MainActivity): BasketOperationsActivity {
        Utils.appSetting!!.basketRecommendationEnabled = false
        val basket = basketScreen(main)
        withText(basket.requireView(), TranslationManager.lookup("Apply")).performClick()
        val intent = awaitStarted(main, BasketOperationsActivity::class.java)
        return Robolectric.buildActivity(BasketOperationsActivity::class.java, intent).setup().get()
    }

    /** More > Orders, then the tab at position (0 sent orders, 1 parked orders). */
    private fun ordersTab(main: MainActivity, position: Int): Fragment {
        // More opens first, then its Orders button, and each step is idled so the next screen
        // exists before it is looked up.
        main.navView!!.selectedItemId = R.id.more
        idle()
        currentScreen(main).requireView().findViewById<View>(R.id.layoutBtnOrders).performClick()
        idle()
        val holder = currentScreen(main) as PhoneUIHolderFragment
        // The holder's first ViewPager2 switches tabs, and tabs[position] is the fragment of that
        // page.
        Screens.all(holder.requireView(), ViewPager2::class.java).first().currentItem = position
        idle()
        return holder.tabs[position]
    }

    /**
     * The first RecyclerView that Screens.all returns under the screen's view, so a screen with
     * several lists gives that one.
     */
    private fun recycler(screen: Fragment): RecyclerView =
        Screens.all(screen.requireView(), RecyclerView::class.java).first()

    /** The rows the list shows (0 while it is hidden, as it is while loading). */
    private fun rows(screen: Fragment): Int = recycler(screen).takeIf { it.isShown }?.adapter?.itemCount ?: 0

    /**
     * Robolectric does not lay views out by itself. Measuring and laying out at 1080 × 4000 px
     * makes the list create view holders for the rows that fit.
     */
    private fun row(screen: Fragment, position: Int): View {
        val list = recycler(screen)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Rows outside those 4000 px have no holder, so asking for one fails here on the null
        // check.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int): String = row.findViewById<android.widget.TextView>(id).text.toString()

    /** A finger stroke across the signature field. */
    private fun draw(view: View) {
        // All events share the down time t. Ten moves of 15 and 8 px every 10 ms run from (20, 20)
        // to (170, 100), and the final move (i = 10) meets the up event's point at t + 120.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20f + i * 15, 20f + i * 8, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170f, 100f, 0))
        idle()
    }
}

/** Keeps the last page the app hands to a WebView (Robolectric has no print service to hand it on to). */
@Implements(WebView::class)
class PrintedPage : ShadowWebView() {
    /**
     * super keeps ShadowWebView's own handling, so the WebView still acts as Robolectric models
     * it, and the data is kept as well.
     */
    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        last = data
    }

    companion object {
        /**
         * Held in the companion, so a test reads it without reaching the shadow instance. It holds
         * the data of the most recent call and stays null until a page is loaded.
         */
        var last: String? = null
    }
}
