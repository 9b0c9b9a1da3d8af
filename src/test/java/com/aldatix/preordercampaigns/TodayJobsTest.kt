/*
 * Robolectric tests of the Today screen reached from More: its banner pager, the pre-order
 * campaign flow, and the add and remove buttons on item cards. Each test opens the main screen and
 * may first rewrite stored records through BasketSteps.write. It then opens Today and checks
 * either the current destination of the main nav host or the lines and amounts in BasketManager's
 * sales header. The helpers wait until a list has laid out a position before returning that row's
 * view.
 */
package com.aldatix.preordercampaigns

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldatix.R
import com.aldatix.basket.BasketSteps
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketManager
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.TodayHeader
import com.aldatix.testing.Screens
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.TestServer
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** The Today screen (More > Campaigns) of the sales person for Corner Market: banners, pre-order campaigns, item cards. */
@RunWith(RobolectricTestRunner::class)
class TodayJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.get()
        }
    }

    @Test
    fun bannersShowMainFirstBySortOrderAndOpenTheirTarget() {
        val main = BasketSteps.openMain()
        // The sweets banner (sort order 3) becomes the main one: it leads, then summer (1) and chips (2).
        BasketSteps.write { r -> r.where(TodayHeader::class.java).findAll().forEach { it.isMain = it.value == "CAT-SNK_SWEET" } }
        openToday(main)
        // Three banners: the pager and the tab strip must agree on the count.
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals(3, main.findViewById<TabLayout>(R.id.tab_layout).tabCount)

        // The expected destinations in pager order: the main banner first, then the others by sort
        // order. Each page is clicked and its destination checked, then Back must return to Today
        // before the next page is tried.
        val targets = listOf(R.id.itemsFragment2, R.id.preOrderCampaignLinesFragment2, R.id.itemDetailFragment2)
        for ((position, target) in targets.withIndex()) {
            val pager = main.findViewById<ViewPager2>(R.id.view_pager)
            pager.setCurrentItem(position, false)
            page(pager, position).performClick()
            idle()
            assertEquals(target, screen(main))
            main.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(R.id.todayFragment, screen(main))
        }
    }

    @Test
    fun campaignLineAddsToBasketAtCampaignPrice() {
        val main = BasketSteps.openMain()
        openToday(main)
        // The See all link in the section under divider_4 opens the list of pre-order campaigns.
        main.findViewById<View>(R.id.divider_4).findViewById<View>(R.id.seeAll).performClick()
        idle()
        assertEquals(R.id.preOrderCampaignsFragment, screen(main))
        val campaigns = main.findViewById<RecyclerView>(R.id.recycler)
        row(campaigns, 0).findViewById<View>(R.id.mediaAndPriceLinearLayout).performClick()
        idle()
        assertEquals(R.id.preOrderCampaignLinesFragment, screen(main))

        val lines = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Two taps on plus must give one basket line of 2 boxes of I1000, tied to the campaign by
        // its number and line number.
        row(lines, 0).findViewById<View>(R.id.btnPlus).performClick()
        row(lines, 0).findViewById<View>(R.id.btnPlus).performClick()
        idle()
        val line = BasketManager.salesHeader!!.lines!!.single()
        assertEquals("I1000", line.item!!.id)
        assertEquals("BOX", line.unitOfMeasure!!.code)
        assertEquals("PO-SUMMER", line.preOrderCampaignNo)
        assertEquals(10000, line.preOrderCampaignLineNo)
        assertEquals(2.0, line.quantity, 0.0)
        // 2 boxes at the campaign price 11.20
        assertEquals(22.4, BasketManager.salesHeader!!.amount, 0.001)

        // On the campaign's last order day its line stays in the basket when the customer is picked again (More > customer).
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date()) + "T00:00:00"
        // Only PO-SUMMER's lines get today's date as their order end, written as local midnight in
        // the form the records use.
        BasketSteps.write { r -> r.where(PreOrderCampaignLine::class.java).equalTo("headerNo", "PO-SUMMER").findAll().forEach { it.orderDateEnd = today } }
        main.navView!!.selectedItemId = R.id.more
        idle()
        // The customer is picked again through the route details title, and the campaign line must
        // survive that step with its quantity of 2.
        main.findViewById<View>(R.id.routeDetailsTitle).performClick()
        Screens.pickCornerMarket(main)
        assertEquals(2.0, BasketManager.salesHeader!!.lines!!.single().quantity, 0.0)
    }

    @Test
    fun cardChipsChangeTheBasket() {
        val main = BasketSteps.openMain()
        openToday(main)
        val newItems = main.findViewById<RecyclerView>(R.id.list_2)
        val chips = row(newItems, 0)
        val item = BasketSteps.item("I1005")
        val unit = item.salesUnitOfMeasure!!

        // Each tap is followed by idle so the basket updates in between: 1, then 2, then back to 1
        // after minus.
        chips.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        chips.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        assertEquals(2.0, BasketManager.getBasketQuantityOfItem(item, unit), 0.0)
        chips.findViewById<View>(R.id.btnMinus).performClick()
        idle()
        assertEquals(1.0, BasketManager.getBasketQuantityOfItem(item, unit), 0.0)

        // A discounted campaign card adds its own item beside it.
        val discounted = main.findViewById<RecyclerView>(R.id.list_1)
        row(discounted, 0).findViewById<View>(R.id.btnAdd).performClick()
        idle()
        // Two lines: the one unit of I1005 left from above and the discounted card's own item.
        assertEquals(2, BasketManager.salesHeader!!.lines!!.size)
    }

    private fun openToday(main: MainActivity) {
        main.navView!!.selectedItemId = R.id.more
        idle()
        main.findViewById<View>(R.id.layoutBtnCampaigns).performClick()
        idle()
        assertEquals(R.id.todayFragment, screen(main))
    }

    /**
     * The id of the destination now shown in the main nav host, compared with navigation ids such
     * as R.id.todayFragment.
     */
    private fun screen(main: MainActivity): Int =
        Navigation.findNavController(main, R.id.mainSlaveNavHostFragment).currentDestination!!.id

    /**
     * A ViewPager2's first child is its internal RecyclerView, so a banner page is reached as a
     * row of that list.
     */
    private fun page(pager: ViewPager2, position: Int): View = row(pager.getChildAt(0) as RecyclerView, position)

    /** The row view at position once the list has laid it out. */
    private fun row(list: RecyclerView, position: Int): View {
        // findViewHolderForAdapterPosition returns null until the row has been laid out, so the
        // test waits for it.
        TestServer.awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
