/*
 * Drives the main activity's catalogue screens under Robolectric: each test signs in through
 * CatalogueSteps.openMain, moves through tabs, lists and dialogs by clicking, and calls idle after
 * each click so queued work settles. It then checks the shown lists, BasketManager's lines or what
 * the stub server received. Activities the app starts are captured by awaitStarted or
 * awaitStartedForResult and built from their intents, and results go back through returnResult.
 * The private steps at the end locate the shown list, read its names and walk from the categories
 * tab to an item list or an item detail.
 */
package com.aldatix.catalogue

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.basket.BasketSteps.item
import com.aldatix.basket.BasketSteps.realm
import com.aldatix.catalogue.CatalogueSteps.SERVER
import com.aldatix.catalogue.CatalogueSteps.dialogText
import com.aldatix.catalogue.CatalogueSteps.openMain
import com.aldatix.catalogue.CatalogueSteps.row
import com.aldatix.catalogue.CatalogueSteps.rows
import com.aldatix.catalogue.CatalogueSteps.selectTab
import com.aldatix.catalogue.CatalogueSteps.texts
import com.aldatix.category.CategoriesFragment
import com.aldatix.item.activity.NewItemPriceGroupPricesActivity
import com.aldatix.item.fragment.ItemAvailableLotsFragment
import com.aldatix.item.fragment.ItemDetailFragment
import com.aldatix.item.fragment.ItemsFragment
import com.aldatix.item.fragment.ProductDetailFragment
import com.aldatix.item.fragment.SearchFragmentNew
import com.aldatix.libraries.ui.components.chips.EdfChip
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.components.symbols.EdfInputActionLayout
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Category
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.activities.SortFilterMainActivity
import com.aldatix.sortfilter.models.ListItemSortType
import com.aldatix.sortfilter.models.SortField
import com.aldatix.testing.Screens.all
import com.aldatix.testing.Screens.awaitStarted
import com.aldatix.testing.Screens.awaitStartedForResult
import com.aldatix.testing.Screens.currentScreen
import com.aldatix.testing.Screens.idle
import com.aldatix.testing.Screens.returnResult
import com.aldatix.testing.Screens.withText
import com.aldatix.testing.TestServer
import com.aldatix.testing.TestServer.awaitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** The catalogue jobs from the main screen: categories, item lists, sort and filter, search, item detail. */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    companion object {
        /** The app reads the server's address when it starts, so the server runs before the first test. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.get()
        }
    }

    @Test
    fun browseToASubCategorysItems() {
        // The default arguments sign in as the sales person, who then has Corner Market picked as
        // customer.
        val main = openMain()
        selectTab(main, R.id.categories)
        val categories = currentScreen(main) as CategoriesFragment
        assertTrue(texts(list(categories)).contains(category("CAT-SNK").name))

        // Clicking a main category keeps the categories destination, which the id check proves,
        // and shows that category's sub-categories.
        row(list(categories), category("CAT-BEV").name!!).performClick()
        idle()
        assertEquals(R.id.categoriesFragment, nav(main).currentDestination!!.id)
        val subCategories = currentScreen(main) as CategoriesFragment
        row(list(subCategories), category("CAT-BEV_SOFT").name!!).performClick()
        idle()

        // A sub-category opens its items, titled with the sub-category's name; the names are
        // compared in the order the list shows them.
        val items = currentScreen(main) as ItemsFragment
        assertEquals(category("CAT-BEV_SOFT").name, items.title)
        assertEquals(listOf("Cola 0.33 l can", "Lemon soda 1 l bottle"), itemNames(items))
    }

    @Test
    fun sortByPriceAndFilterByBrand() {
        // The customer login is used here; openMain sets the app type to "0" for it.
        val main = openMain("customer", "customer123")
        val items = categoryItems(main, "CAT-BEV")
        val (started, sortFilter) = openSortFilter(main, items)
        val screen = sortFilter.window.decorView

        // The sort chip is found by its ListItemSortType tag: price, descending. The click is made
        // on the chip binding's root view.
        all(screen, EdfChip::class.java).first {
            (it.tag as? ListItemSortType)?.let { sort -> sort.sortField == SortField.Price && !sort.isAscending } == true
        }.binding.root.performClick()
        // Opens the level whose shown list holds the FizzCo row; that row is then ticked.
        screen.findViewById<View>(R.id.relativeRow).performClick()
        idle()
        row(all(screen, RecyclerView::class.java).first { it.isShown }, "FizzCo").performClick()
        // Apply is pressed twice with an idle between the presses; after the second, the screen
        // must be finishing.
        withText(screen, TranslationManager.lookup("Apply")).performClick()
        idle()
        withText(screen, TranslationManager.lookup("Apply")).performClick()
        idle()
        assertTrue(sortFilter.isFinishing)
        // Hands the finished screen's result back to the main activity, which then updates the
        // item list checked below.
        returnResult(main, started, sortFilter)

        // FizzCo's items only, dearest first (the list's own order is the other way round).
        assertEquals(listOf("Lemon soda 1 l bottle", "Cola 0.33 l can"), itemNames(items))
        // The chosen brand stays visible on the item list's screen.
        assertTrue(texts(items.requireView()).contains("FizzCo"))
    }

    @Test
    fun categoryFilterOpensASubCategoryAndAppliesIt() {
        val main = openMain()
        val items = categoryItems(main, "CAT-BEV")
        val (started, sortFilter) = openSortFilter(main, items)
        val screen = sortFilter.window.decorView

        // relativeBottom opens the category filter; clicking the main category row then shows its
        // sub-categories.
        screen.findViewById<View>(R.id.relativeBottom).performClick()
        idle()
        row(all(screen, RecyclerView::class.java).first { it.isShown }, category("CAT-BEV").name!!).performClick()
        idle()
        // The sub level: the category's own sub-categories, with Apply.
        val subCategories = all(screen, RecyclerView::class.java).first { it.isShown }
        // The first text of each row must be the sub-category name, with CAT-BEV_SOFT before
        // CAT-BEV_WATER.
        assertEquals(listOf("CAT-BEV_SOFT", "CAT-BEV_WATER").map { category(it).name }, rows(subCategories).map { texts(it).first() })
        row(subCategories, category("CAT-BEV_WATER").name!!).performClick()
        idle()
        withText(screen, TranslationManager.lookup("Apply")).performClick()
        idle()
        returnResult(main, started, sortFilter)

        // Only the water items remain, in the order the list shows them.
        assertEquals(listOf("Still water 1.5 l", "Sparkling water 0.5 l"), itemNames(items))
    }

    @Test
    fun searchByNameAndByBarcodeWithHistory() {
        val main = openMain()
        selectTab(main, R.id.search)
        val view = (currentScreen(main) as SearchFragmentNew).requireView()
        val field = view.findViewById<EditText>(R.id.searchInput)

        // Typing alone brings results without pressing search; the tab in use matches by name, so
        // only the lemon soda shows.
        field.setText("lemon")
        idle()
        assertEquals(listOf("Lemon soda 1 l bottle"), names(view.findViewById(R.id.recycler)))
        // The search action records the term, which the history checked below relies on.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The tab at index 2 matches the typed number against the items, and it finds the still
        // water.
        view.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        field.setText("4000000010056")
        idle()
        assertEquals(listOf("Still water 1.5 l"), names(view.findViewById(R.id.recycler)))
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // By description: a word of the item's text, not of its name.
        view.findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        field.setText("lemon")
        idle()
        assertEquals(listOf("Dish soap 500 ml", "Lemon soda 1 l bottle"), names(view.findViewById(R.id.recycler)))

        // An empty field shows the history list, with the latest term first: the barcode, then
        // "lemon".
        field.setText("")
        idle()
        val history = view.findViewById<RecyclerView>(R.id.secondRecycler)
        assertEquals(listOf("4000000010056", "lemon"), rows(history).map { it.findViewById<TextView>(R.id.keyText).text.toString() })
        // Tapping a history term puts it back into the search field.
        row(history, "lemon").findViewById<View>(R.id.keyText).performClick()
        idle()
        assertEquals("lemon", field.text.toString())
    }

    @Test
    fun addAndRemoveFromACardChangesTheBasket() {
        val main = openMain()
        val items = categoryItems(main, "CAT-BEV_SOFT")
        val cola = item("I1000")

        // The card's plus button adds one of the item's sales unit to the basket.
        row(list(items), "Cola 0.33 l can").findViewById<View>(R.id.btnPlus).performClick()
        idle()
        assertEquals(1.0, BasketManager.getBasketQuantityOfItem(cola, cola.objSalesunitOfMeasure!!), 0.0)
        assertEquals(1, BasketManager.salesLines.size)
        // Corner Market's own price of the box (11.90) is below the general one (12.50): best price takes it.
        assertEquals(11.90, BasketManager.salesLines.single().actualPrice, 1e-9)
        // The card shows the basket quantity as the text "1".
        assertEquals("1", row(list(items), "Cola 0.33 l can").findViewById<TextView>(R.id.txtItemsCountInBasket).text.toString())

        // Minus at a quantity of one removes the line altogether, leaving no sales lines.
        row(list(items), "Cola 0.33 l can").findViewById<View>(R.id.btnMinus).performClick()
        idle()
        assertEquals(0, BasketManager.salesLines.size)
    }

    @Test
    fun aSecondBoxWithinTheCustomersCreditIsAdded() {
        val main = openMain()
        val items = categoryItems(main, "CAT-BEV_SOFT")
        val cola = item("I1000")
        fun tapPlus() {
            row(list(items), "Cola 0.33 l can").findViewById<View>(R.id.btnPlus).performClick()
            idle()
        }
        // The first box is added before any credit check, and its gross amount then sizes the
        // limit.
        tapPlus()
        // Corner Market's credit holds two boxes and a half, and each change is checked against it.
        val oneBox = BasketManager.salesHeader.grossAmount
        // With a limit of 2.5 boxes and a balance of 0, a second box totals 2 boxes and fits. A
        // third would total 3 and is refused with the InsufficientBalance dialog, so the quantity
        // stays 2.
        realm().executeTransaction { Utils.customer!!.apply { creditLimitLCY = oneBox * 2.5; balance = 0.0 } }
        // Turns on the check of each line change against the customer's credit.
        Utils.appSetting!!.creditLimitCheckonSalesLine = true
        try {
            tapPlus()
            assertEquals(2.0, BasketManager.getBasketQuantityOfItem(cola, cola.objSalesunitOfMeasure!!), 0.0)
            tapPlus()
            assertEquals(2.0, BasketManager.getBasketQuantityOfItem(cola, cola.objSalesunitOfMeasure!!), 0.0)
            assertTrue(dialogText(), dialogText().contains(TranslationManager.translate("InsufficientBalance")))
        } finally {
            realm().executeTransaction { Utils.customer!!.creditLimitLCY = 0.0 }
            BasketManager.deleteItem(cola, cola.objSalesunitOfMeasure!!, "", 0, null, -1.0)
            idle()
        }
    }

    @Test
    fun detailAddsTheChosenUnitAndQuantityAndTogglesFavourite() {
        val main = openMain()
        val detail = itemDetail(main, "CAT-BEV_SOFT", "Cola 0.33 l can") as ItemDetailFragment
        val view = detail.requireView()
        val cola = item("I1000")

        // Selects the Piece row, enters 3 and presses the button, so the basket line is kept under
        // the PCS unit.
        row(view.findViewById(R.id.routeList), "Piece").findViewById<View>(R.id.itemUOMMainRowContainer).performClick()
        view.findViewById<EdfInputWithoutLabel>(R.id.routeDetailsInput).editText.setText("3")
        view.findViewById<View>(R.id.routeDetailsButton).performClick()
        idle()
        val piece = cola.itemUnitOfMeasures!!.first { it.code == "PCS" }
        assertEquals(3.0, BasketManager.getBasketQuantityOfItem(cola, piece), 0.0)

        // The liked state is read before the tap; the tap flips it in the stored item, and
        // awaitUntil waits until the server has a likes post carrying the new value.
        val liked = cola.isLiked
        view.findViewById<View>(R.id.routeDetailsImage).performClick()
        assertNotEquals(liked, item("I1000").isLiked)
        awaitUntil { SERVER.posted("likes").any { it.get("itemId").asString == "I1000" && it.get("liked").asBoolean != liked } }
    }

    @Test
    fun priceGroupsListThePricesOfEachUnit() {
        val main = openMain()
        val detail = itemDetail(main, "CAT-BEV_SOFT", "Cola 0.33 l can")
        // panelFour starts the price groups activity; its captured intent is used to build the
        // activity here.
        detail.requireView().findViewById<View>(R.id.panelFour).performClick()
        val intent = awaitStarted(main, NewItemPriceGroupPricesActivity::class.java)
        val prices = Robolectric.buildActivity(NewItemPriceGroupPricesActivity::class.java, intent).setup().get()
        idle()

        val box = row(prices.findViewById(R.id.recycler_view), "Box of 24")
        val codes = rows(box.findViewById(R.id.rv_priceGroupList)).map { it.findViewById<TextView>(R.id.tv_code).text.toString() }
        // The Box of 24 row lists its price group codes, which must include HORECA and the
        // translated All.
        assertTrue(codes.toString(), codes.containsAll(listOf("HORECA", TranslationManager.translate("All"))))
    }

    @Test
    fun availableLotsShowTheStockPerWarehouse() {
        val main = openMain()
        val detail = itemDetail(main, "CAT-BEV_SOFT", "Cola 0.33 l can")
        // panelThree adds the lots fragment to the main activity's fragment manager, where exactly
        // one is expected.
        detail.requireView().findViewById<View>(R.id.panelThree).performClick()
        idle()
        val lots = main.supportFragmentManager.fragments.filterIsInstance<ItemAvailableLotsFragment>().single()
        val list = all(lots.requireView(), RecyclerView::class.java).first()
        // The lots arrive after the click, so the test waits until the adapter has at least one
        // row.
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }

        val shown = rows(list).flatMap { texts(it) }
        assertTrue(shown.toString(), shown.contains("Main warehouse"))
        assertTrue(shown.toString(), shown.contains("L-2401"))
    }

    @Test
    fun aRuleFailureShowsItsMessage() {
        // As the customer, the detail screen is a ProductDetailFragment with a number input and an
        // action button.
        val main = openMain("customer", "customer123")
        val detail = itemDetail(main, "CAT-BEV_SOFT", "Cola 0.33 l can") as ProductDetailFragment
        val input = detail.requireView().findViewById<EdfInputActionLayout>(R.id.inputActionLayout)

        // More boxes than the warehouses hold.
        input.edtNumberInput.editText.setText("1000")
        input.btnAction.performClick()
        idle()

        // The refused quantity shows the inventory message and adds no line to the basket.
        assertTrue(dialogText(), dialogText().contains(TranslationManager.translate("EnteredQuantityExceedsInventoryQuantity")))
        assertEquals(0, BasketManager.salesLines.size)
    }

    // ---- steps

    private fun category(id: String): Category = realm().where(Category::class.java).equalTo("id", id).findFirst()!!

    private fun nav(main: MainActivity) = Navigation.findNavController(main, R.id.mainSlaveNavHostFragment)

    /**
     * The first visible RecyclerView under the screen's view; hidden lists are skipped.
     */
    private fun list(screen: Fragment): RecyclerView = all(screen.requireView(), RecyclerView::class.java).first { it.isShown }

    /**
     * Rows without a txtName view or text are dropped, so only item rows give names.
     */
    private fun names(list: RecyclerView): List<String> = rows(list).mapNotNull { it.findViewById<TextView>(R.id.txtName)?.text?.toString() }

    private fun itemNames(items: ItemsFragment): List<String> = names(items.requireView().findViewById(R.id.resultsList))

    /** Categories tab, the main category of the given category, then its items (the sub-category, or all). */
    private fun categoryItems(main: MainActivity, categoryId: String): ItemsFragment {
        selectTab(main, R.id.categories)
        val category = category(categoryId)
        // A category without parents is its own main one: CAT-BEV opens itself, while CAT-BEV_SOFT
        // opens its first parent.
        val parent = category.parentCategories?.firstOrNull() ?: category
        row(list(currentScreen(main)), parent.name!!).performClick()
        idle()
        val subCategories = currentScreen(main)
        // When the asked-for category is the main one, routeInfoRow opens all its items; otherwise
        // the sub-category's row is clicked.
        if (parent.id == categoryId) {
            subCategories.requireView().findViewById<View>(R.id.routeInfoRow).performClick()
        } else {
            row(list(subCategories), category.name!!).performClick()
        }
        idle()
        return currentScreen(main) as ItemsFragment
    }

    /** The item list's filter chip opens the sort and filter screen. */
    private fun openSortFilter(main: MainActivity, items: ItemsFragment): Pair<IntentForResult, SortFilterMainActivity> {
        items.requireView().findViewById<View>(R.id.filter_bar_chip_scroll).performClick()
        // The screen is started for a result; keeping the captured IntentForResult lets
        // returnResult send the result back to the main activity later.
        val started = awaitStartedForResult(main, SortFilterMainActivity::class.java)
        val sortFilter = Robolectric.buildActivity(SortFilterMainActivity::class.java, started.intent).setup().get()
        idle()
        return Pair(started, sortFilter)
    }

    private fun itemDetail(main: MainActivity, categoryId: String, itemName: String): Fragment {
        val items = categoryItems(main, categoryId)
        // The click area opens the detail; its fragment type depends on the login, so callers cast
        // it.
        row(list(items), itemName).findViewById<View>(R.id.panelItemClickArea).performClick()
        idle()
        return currentScreen(main)
    }
}
