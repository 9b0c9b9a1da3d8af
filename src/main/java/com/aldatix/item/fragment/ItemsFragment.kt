package com.aldatix.item.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aldatix.shared.views.AppBarStateChangeListener
import com.aldatix.shared.views.setStatusBar
import com.aldatix.libraries.ui.helpers.ViewUtils.tint
import app.ui.binding.SpecialBannerBinding
import com.android.volley.VolleyError
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.item.adapter.ItemsAdapter
import com.aldatix.libraries.ui.components.chips.EdfChipMulti
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromItemsFragment
import com.aldatix.models.Brand
import com.aldatix.models.Campaign
import com.aldatix.models.Category
import com.aldatix.models.Customer
import com.aldatix.models.Item
import com.aldatix.models.ListItem
import com.aldatix.models.enum_.ItemLayoutType
import com.aldatix.shared.extensions.FastSmoothScrollGridLayoutManager
import com.aldatix.shared.extensions.FastSmoothScrollLayoutManager
import com.aldatix.shared.extensions.prepareLayoutFor
import com.aldatix.shared.extensions.setItemCount
import com.aldatix.shared.utils.GridSpacingItemDecoration
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.activities.SortFilterMainActivity
import com.aldatix.sortfilter.fragments.SortFilterMainFragment
import com.aldatix.sortfilter.providers.ItemFilterProvider
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.SearchResultsBinding
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.aldatix.sortfilter.models.FilterGroup
import com.aldatix.sortfilter.models.FilterGroupType
import com.aldatix.sortfilter.models.FilterItem
import com.aldatix.sortfilter.models.ListItemSortType
import com.aldatix.sortfilter.models.SortField
import kotlin.math.roundToInt

/**
 * realm, apiRequest, appBar, title and conSessionErrorListener are used throughout without being
 * declared in this class body; the loaders read realm and apiRequest directly.
 */
class ItemsFragment : BaseFragment() {
    /**
     * Set in onCreateView, so every loader, listener and lifecycle method here that touches views
     * must run after it.
     */
    private lateinit var binding: SearchResultsBinding
    /**
     * Wraps the specialBannerContainer child of the inflated layout; only brand mode makes its
     * root visible and wires its header text, image and back control.
     */
    private lateinit var specialBanner: SpecialBannerBinding

    /**
     * Key for the ItemFilterProvider instance shared with the sort and filter screen, and the
     * fragmentTag returned when the favorite argument is false.
     */
    private val tagForItems = "ItemsFragment"
    private val tagForFavorites = "FavoriteItemsFragment"

    var category: Category? = null
    var itemsAdapter: ItemsAdapter? = null

    /**
     * Rows currently shown, headers and items alike. Loaders clear it or append to it in place and
     * then notify the adapter built over it; the field itself is never reassigned.
     */
    var listItems = arrayListOf<ListItem>()
    /**
     * Mode flags. checkArgs sets at most one of them from forWhat, and onViewCreated tests them in
     * a fixed order so the first true flag picks the loader; all false means category mode.
     * forHaveYouSeenThis is not a mode of its own: it switches the popular and recommended
     * requests to their basket-filtered endpoints.
     */
    private var forBrandItems = false
    private var forDiscountedItems = false
    private var forNewItems = false
    private var forBestSellers = false
    private var forRecommendedItems = false
    private var forPopularItems = false
    private var forHaveYouSeenThis = false
    private var forMissedItems = false
    private var forPreviouslyPurchasedItems = false
    private var forSimilarProducts = false
    private var forFavoriteItems = false
    /**
     * True while the last response said more pages exist. Each reloadMore call increments
     * pageNumber first when it is true, and the scroll listeners only ask for another page when it
     * is true.
     */
    private var hasNextPage = false
    /**
     * Time in milliseconds of the last scroll-driven chip refresh; addRVItemsOnScrollListeners
     * ignores scroll events that arrive less than 1000 ms after it.
     */
    private var lastScrollStateCheck: Long = 0
    private  var selectedCategoryId: String? = null
    /**
     * Page index sent to the paged endpoints; starts at 0 and is overwritten by the page number
     * each response reports.
     */
    private var pageNumber = 0
    /**
     * Width in pixels handed to every ItemsAdapter; onViewCreated halves it on tablets, so 1600
     * becomes 800.
     */
    private var screenWidth = 0

    /**
     * Indexes in listItems of GroupTitle rows. The span lookup gives these the full column count
     * and every other row one column, so with three columns a header at index 0 fills a row and
     * items 1 to 3 share the next.
     */
    var positions = arrayListOf<Int>()

    val args: ItemsFragmentArgs by navArgs()

    /**
     * Null until the sort and filter screen returns a result or the saved bundle restores one
     * under sortSource; while null, fillData keeps the default order and applies no filter.
     */
    private var currentSortAndFilterParams: SortFilterMainFragment.SortAndFilterParams? = null

    /**
     * Both managers are created in onViewCreated but only one is set on resultsList. The detached
     * one has no children, so its findFirstVisibleItemPosition returns NO_POSITION and the scroll
     * checks that need a position of 0 or more pass over it.
     */
    var linearLayoutManager: FastSmoothScrollLayoutManager? = null
    var gridManager: FastSmoothScrollGridLayoutManager? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroy. Only the favorites screen
     * rebuilds its whole list on a change, because there a change can add or drop rows; every
     * other case redraws one row.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, intent: Intent) {
            when (intent.action) {
                "FavoritesChanged" -> {
                    if (itemsAdapter != null) {
                        if (forFavoriteItems) { // All items on this screen are favorites, so the whole list is reloaded
                            reloadFavoriteItems()
                        } else {
                            // Other screens redraw only the row for the item named in the extra; a
                            // missing extra or an item not in the list (position below 0) changes
                            // nothing.
                            val itemId = intent.getStringExtra("itemId")
                            if (itemId != null) {
                                itemsAdapter?.let {
                                    val pos = it.getPositionForItemId(itemId)
                                    if (pos >= 0) it.notifyItemChanged(pos)
                                }
                            }
                        }
                    }
                }
                // A basket update redraws the matching row in every mode, with the same lookup and
                // the same handling of missing ids as above.
                BasketManager.updateBasketIntent.action -> {
                    val itemId = intent.getStringExtra("itemId")
                    if (itemId != null) {
                        itemsAdapter?.let {
                            val pos = it.getPositionForItemId(itemId)
                            if (pos >= 0) it.notifyItemChanged(pos)
                        }
                    }
                }
            }
        }
    }
    /**
     * GroupTitle rows found in listItems; each becomes one chip in layoutCategoryFilter in the
     * same order, which refreshSelectedSubCategory relies on to pair chips with entries.
     */
    private var subCategoryList = arrayListOf<ListItem>()
    /**
     * Header number from the navigation params; stays an empty string when the params carry none.
     */
    private var campaignHeaderNo = ""
    /**
     * Visibility applied to the app bar divider in onPause and onResume; nothing in this class
     * assigns it a value other than GONE.
     */
    private var layoutDividerVisibility = View.GONE

    /**
     * Maps forWhat text to one mode flag. Null or unknown text leaves every flag false, which
     * selects category mode. forHaveYouSeenThis may also be set by the params flag read first.
     */
    private fun checkArgs() {
        // reloadAllItems reads the same params value again, so both agree on the category.
        selectedCategoryId = this.args.params.selectedCategoryId
        this.forHaveYouSeenThis = this.args.params.forHaveYouSeenThese

        // Only a non-null headerNo overwrites the field.
        args.params.headerNo?.let {
            this.campaignHeaderNo = it
        }

        when(args.params.forWhat?.text) {
            "forNewItems" -> forNewItems = true
            "forMissedItems" -> forMissedItems = true
            "forDiscountedItems" -> forDiscountedItems = true
            "forBestSellers" -> forBestSellers = true
            "forPopularItems" -> forPopularItems = true
            "favorite" -> forFavoriteItems = true
            "forHaveYouSeenThese" -> forHaveYouSeenThis = true
            "forPreviouslyPurchasedItems" -> forPreviouslyPurchasedItems = true
            "forSimilarProducts" -> forSimilarProducts = true
            "forBrandItems" -> forBrandItems = true
            "forRecommendedItems" -> forRecommendedItems = true
            else -> {}
        }
    }

    /**
     * Ids of leaf categories (those with an empty sub-category list) reached by fillData, appended
     * on each pass through the tree.
     */
    private val categoryIdList = arrayListOf<String>()
    /**
     * Inflates search_results, binds both view groups and restores sort and filter state; list
     * content is loaded later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.search_results, container, false)

        // Both bindings come from the same inflated view. Change animations are turned off after
        // this so notifyItemChanged from the receiver rebinds a row in place instead of
        // cross-fading it.
        binding = SearchResultsBinding.bind(v)
        specialBanner = SpecialBannerBinding.bind(v.findViewById(R.id.specialBannerContainer))

        (binding.resultsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Restores params written by onSaveInstanceState. Android 13 and later use the typed
        // getParcelable overload; older versions use the untyped one.
        savedInstanceState?.let {
            currentSortAndFilterParams = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                it.getParcelable<SortFilterMainFragment.SortAndFilterParams>("sortSource")
            else
                it.getParcelable("sortSource", SortFilterMainFragment.SortAndFilterParams::class.java)
        }

        // Posted to the main looper, so it runs after onViewCreated has loaded listItems; the
        // count passed to the filter button includes item rows only, not headers. The callback
        // reloads the category list.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.filterButton.prepareLayoutFor(requireActivity(), currentSortAndFilterParams, listItems.filter { listItem  -> listItem.item != null }.count()) {
                reloadAllItems()
            }
        }, 25)

        return v
    }

    /**
     * Left empty; row updates for basket changes arrive through the broadcast receiver instead.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * for example if the view was never created; the catch prints it and lets onDestroy finish.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            requireContext().unregisterReceiver(
                broadcastReceiver
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brand mode recolours the status bar as its banner collapses and expands, so leaving the
     * screen sets it to the _2CA53E colour resource; it needs both an activity and a context.
     */
    override fun onPause() {
        super.onPause()

        if(forBrandItems) {
            val activity = activity
            if(activity != null) {
                val context = context
                if (context != null) {
                    setStatusBar(
                        activity,
                        context,
                        R.color._2CA53E
                    )
                }
            }
        }

        appBar?.layoutDivider?.visibility = layoutDividerVisibility
    }

    /**
     * In brand mode the app bar is hidden because the special banner acts as the header.
     * prepareListByTablet hands the callback a width in pixels, which is converted to dp for the
     * adapter before the grid column count and header span rule are set.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        if(forBrandItems){
            appBar?.visibility = View.GONE
        }

        appBar?.layoutDivider?.visibility = layoutDividerVisibility
        appBar?.layoutDivider?.visibility = View.GONE

        prepareListByTablet { screenWidth ->
            itemsAdapter?.setSpanCount(Utils.convertPixelsToDp(screenWidth, requireContext()).toInt())
            // Column count comes from Utils.getColumnCountGridView; headers listed in positions
            // span all of those columns.
            gridManager!!.spanCount = Utils.getColumnCountGridView()
            gridManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (positions.contains(position)) {
                        Utils.getColumnCountGridView() //number of columns when viewtype is header
                    } else { //rules for other view type
                        1
                    }
                }
            }
        }

        // The span rule is also set outside the callback, so headers fill a whole grid row whether
        // or not the callback runs.
        gridManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (positions.contains(position)) {
                    Utils.getColumnCountGridView()
                } else {
                    1
                }
            }
        }

        // A full rebind lets every row pick up the span and width settings made above.
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * checkArgs must run first because the loaders read the mode flags; the layout managers and
     * screenWidth must be set before any loader, since adapters take screenWidth and the scroll
     * listeners read the managers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkArgs()
        gridManager = FastSmoothScrollGridLayoutManager(requireActivity(), Utils.getColumnCountGridView())
        linearLayoutManager = FastSmoothScrollLayoutManager(requireActivity())

        // Phones use the linear manager with a fixed size; tablets use the grid with a 12dp
        // spacing decoration whose column count matches Utils.getColumnCountGridView.
        if(!Utils.isTablet()) {
            binding.resultsList.layoutManager = linearLayoutManager
            binding.resultsList.setHasFixedSize(true)
        } else {
            val space = resources.getDimensionPixelSize(R.dimen._12dp)
            binding.resultsList.addItemDecoration(GridSpacingItemDecoration(Utils.getColumnCountGridView(), space, true, 0))
            binding.resultsList.layoutManager = gridManager
        }

        // Width in pixels from the default display metrics; on tablets it is halved before any
        // adapter is built.
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        if(Utils.isTablet()) {
            screenWidth /= 2
        }

        // Exactly one loader runs, chosen by the first true flag in this order. Favorites,
        // previously purchased and brand modes set no translated title here, and best sellers
        // takes its category name. Only category mode shows the filter button and builds the sort
        // list.
        if(forFavoriteItems){
            reloadFavoriteItems()
        } else if (forNewItems) {
            this.title = TranslationManager.translate("NewItems")
            reloadNewItems()
        } else if(forSimilarProducts) {
            this.title = TranslationManager.translate("SimilarProducts")
            reloadSimilarProducts()
        }else if(forDiscountedItems) {
            this.title = TranslationManager.translate("DiscountedItems")
            reloadDiscountedItems()
        } else if(forPreviouslyPurchasedItems) {
            reloadPreviouslyPurchasedListData()
        } else if(forPopularItems) {
            this.title = TranslationManager.translate("Popular")
            reloadPopularItems()
        } else if(forRecommendedItems) {
            this.title = TranslationManager.translate("Recommended")
            reloadRecommendedItems()
        } else if(forMissedItems) {
            this.title = TranslationManager.translate("PurchasedBefore")
            reloadMissedItems()
        } else if(forBrandItems) {
            reloadBrandItems()
        } else if(forBestSellers) {
            this.title = TranslationManager.translate("Bestsellers")
            reloadBestSellers()
        } else {
            binding.filterButton.root.setVisibility(View.VISIBLE)
            buildSortList()
            reloadAllItems()
        }

        // Both actions go to the one receiver. ContextCompat.registerReceiver requires an export
        // flag, and RECEIVER_EXPORTED is the one given.
        val intentFilter = IntentFilter()
        intentFilter.addAction("FavoritesChanged")
        intentFilter.addAction(BasketManager.updateBasketIntent.action)
        ContextCompat.registerReceiver(requireContext(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)

        // The footer starts hidden and is shown at the end unless both the filter button and the
        // special banner are visible; with the filter button visible and the banner gone, for
        // example, it is shown.
        binding.footerBinding.root.visibility = View.GONE

        binding.filterButton.chipScroll.setOnClickListener {
            openSortFilterMainFragment()
        }

        if (binding.filterButton.root.visibility != View.GONE && specialBanner.root.visibility != View.GONE) {
            return
        } else {
            binding.footerBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Missed items come only from the server. Offline, an error message is shown and no paging
     * listener is added; otherwise the first page is requested when the list is empty and a
     * listener requests later pages near the end.
     */
    private fun reloadMissedItems() {
        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        if(!NetworkUtils.isNetworkAvailable(activity)) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("NotConnectedToInternetError")
        } else {
            if (this.listItems.isEmpty()) {
                reloadMoreMissedItems()
            }

            binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each manager is checked in turn; only the one attached to resultsList has
                    // children, so the other fails the visiblePosition >= 0 test.
                    if (linearLayoutManager != null) {
                        val visibleCount = linearLayoutManager!!.childCount
                        val totalCount = linearLayoutManager!!.itemCount
                        val visiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()

                        // Example: page 0 gave 15 rows and 6 are visible from index 9, so 6 + 9 =
                        // 15 >= 15 and 15 >= 0 * 15, and the next page is requested.
                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) { // 15 is the page size
                            reloadMoreMissedItems()
                        }
                    }

                    if (gridManager != null) {
                        val visibleCount = gridManager!!.childCount
                        val totalCount = gridManager!!.itemCount
                        val visiblePosition = gridManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMoreMissedItems()
                        }
                    }
                }
            })
        }
    }

    /**
     * Built from local Realm data only: items not deleted and flagged new, ordered by
     * sortOrderForNewItems with id breaking ties. The list is rebuilt and a new adapter attached;
     * there is no paging and no network check.
     */
    private fun reloadNewItems() {

        val itemsQuery = Item.getItemsQuery(realm, false)
        val items = itemsQuery

            ?.equalTo(Item::isDeleted.name, false)?.and()?.equalTo(
                Item::isNew.name,
                true
            )?.sort(
                Item::sortOrderForNewItems.name, Sort.ASCENDING,
                Item::id.name, Sort.ASCENDING
            )?.findAll()

        // Clearing in place keeps the same list object that the new adapter then receives.
        listItems.clear()
        // Each row gets index 0 and the layout type from the item's productListLayoutType, with 0
        // used when the item is null.
        items!!.forEach { item ->
            listItems.add(
                ListItem(
                    0,
                    item,
                    type = ItemLayoutType.get(item?.productListLayoutType ?: 0)
                )
            )
        }

        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
    }

    /**
     * Discounted rows come from the current customer's campaigns. Without a customer or customer
     * id, the list is cleared but no adapter is created or attached by this method.
     */
    private fun reloadDiscountedItems() {
        val customer: Customer? = Utils.customer
        var campaignList: RealmResults<Campaign>? = null

        if(customer != null) { //discounted items come from customer
            Utils.customer!!.id?.let { campaignList = Utils.getCampaignsForCustomer(realm, Utils.customer!!.id) }
        }

        listItems.clear()
        // Each campaign is resolved to its item; campaigns whose item resolves to null are
        // dropped, and the adapter is created only inside this block.
        campaignList?.let { campaigns ->
            campaigns.forEach { campaign ->
                val item = campaign.getItem(realm)
                val listItem = ListItem(
                    0, item, type = ItemLayoutType.get(item?.productListLayoutType ?: 0)
                )
                if(listItem.item != null) {
                    listItems.add(listItem)
                }
            }

            itemsAdapter = ItemsAdapter(
                requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
            ) { item -> presentItemDetailScreenFromItemsFragment(item) }

            binding.resultsList.adapter = itemsAdapter
        }
    }

    /**
     * Loads similar products for the selected item in one request, with no paging. An empty or
     * missing item id leaves the screen untouched, and the request is made only while the list is
     * still empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun reloadSimilarProducts() {
        val selectedItemId = this.args.params.selectedItemId

        if (!selectedItemId.isNullOrEmpty()) {
            itemsAdapter = ItemsAdapter(
                requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
            ) { item -> presentItemDetailScreenFromItemsFragment(item) }

            binding.resultsList.adapter = itemsAdapter
            if(this.listItems.isEmpty()) {
                // The error, possibly null, is passed to conSessionErrorListener before anything
                // else. Returned item numbers are looked up in Realm and ones not stored locally
                // are skipped, so fewer rows than ids may appear.
                apiRequest.getSimilarProducts(selectedItemId, Utils.customer?.id!!, 50) { resultantCategoryItemsChildren: List<String>?, errorTxt: String?, error: VolleyError? ->
                    conSessionErrorListener.onErrorResponse(error)
                    // The response can arrive after the fragment has lost its context; returning
                    // here keeps the callback away from the views.
                    if (context == null) return@getSimilarProducts
                    // A null or empty result shows the no-results view; otherwise the view is
                    // hidden and rows are appended.
                    if (resultantCategoryItemsChildren != null && !resultantCategoryItemsChildren.isEmpty()) {
                        binding.noResult.visibility = View.GONE
                        for (itemNo in resultantCategoryItemsChildren) {
                            val item = Item.getItemQuery(realm, itemNo, false).findFirst()
                            item?.let {
                                listItems.add(
                                    ListItem(
                                        0,
                                        it,
                                        type = ItemLayoutType.get(it.productListLayoutType)
                                    )
                                )
                            }
                        }
                        itemsAdapter?.notifyDataSetChanged()
                    } else {
                        binding.noResult.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Local list of liked, non-deleted items ordered by sortOrder then id. It runs at start-up and
     * again from the receiver whenever favorites change, so each call attaches a fresh adapter and
     * shows or hides the empty message to match.
     */
    private fun reloadFavoriteItems() {
        val itemsQuery = Item.getItemsQuery(realm, false)
        val items = itemsQuery
            ?.and()?.equalTo(Item::isDeleted.name, false)?.and()?.equalTo(Item::isLiked.name, true)
            ?.sort(Item::sortOrder.name, Sort.ASCENDING,
                Item::id.name, Sort.ASCENDING)?.findAll()

        listItems.clear()
        items!!.forEach { item ->
            listItems.add(
                ListItem(
                    0,
                    item,
                    type = ItemLayoutType.get(item?.productListLayoutType ?: 0)
                )
            )
        }

        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        // The no-results view shows the translated NoResults text when nothing is liked and is
        // hidden otherwise.
        if(this.listItems.isEmpty() && listItems.size == 0) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("NoResults")
        } else {
            binding.noResult.visibility = View.GONE
        }
    }

    /**
     * Popular items are paged from the server with the same pattern as missed items;
     * reloadMorePopularItems chooses the basket-filtered endpoint when forHaveYouSeenThis is set.
     */
    private fun reloadPopularItems() {
        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        // Offline, only the message is shown and no paging listener is added.
        if(!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("NotConnectedToInternetError")
        } else {
            if (this.listItems.isEmpty()) {
                reloadMorePopularItems()
            }

            // Same end-of-list test as in reloadMissedItems, with both managers checked in turn.
            binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (linearLayoutManager != null) {
                        val visibleCount = linearLayoutManager!!.childCount
                        val totalCount = linearLayoutManager!!.itemCount
                        val visiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMorePopularItems()
                        }
                    }

                    if (gridManager != null) {
                        val visibleCount = gridManager!!.childCount
                        val totalCount = gridManager!!.itemCount
                        val visiblePosition = gridManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMorePopularItems()
                        }
                    }
                }
            })
        }
    }

    /**
     * Local list of items flagged soldToCustomer, ordered by sortOrder then id.
     */
    private fun reloadPreviouslyPurchasedListData() {

        val itemsQuery = Item.getItemsQuery(realm, false)
        val items = itemsQuery
            ?.and()?.equalTo(Item::soldToCustomer.name, true)?.sort(
                Item::sortOrder.name , Sort.ASCENDING,
                Item::id.name , Sort.ASCENDING)?.findAll()

        listItems.clear()
        items!!.forEach { item ->
            listItems.add(
                ListItem(
                    0,
                    item,
                    type = ItemLayoutType.get(item?.productListLayoutType ?: 0)
                )
            )
        }

        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        // Only an empty result sets the message here; this method has no branch that hides the
        // no-results view.
        if(listItems.isEmpty() && listItems.size == 0) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("YouDoNotHaveAnyItems")
        }
    }

    /**
     * Recommended items follow the popular pattern: offline message, first page when the list is
     * empty, then a paging listener.
     */
    private fun reloadRecommendedItems() {
        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        if(!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("NotConnectedToInternetError")
        } else {
            if (this.listItems.isEmpty()) {
                reloadMoreRecommendedItems()
            }

            binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (linearLayoutManager != null) {
                        val visibleCount = linearLayoutManager!!.childCount
                        val totalCount = linearLayoutManager!!.itemCount
                        val visiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMoreRecommendedItems()
                        }
                    }

                    if (gridManager != null) {
                        val visibleCount = gridManager!!.childCount
                        val totalCount = gridManager!!.itemCount
                        val visiblePosition = gridManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMoreRecommendedItems()
                        }
                    }
                }
            })
        }
    }

    /**
     * Best sellers are scoped to the category id from params, which is reused for every page
     * request. The category's name becomes the title; an empty name is replaced by a single space,
     * while a missing category or null name leaves the title null.
     */
    private fun reloadBestSellers() {
        val selectedCategoryId = this.args.params.selectedCategoryId

        category = realm.where(Category::class.java).equalTo(Category::id.name, selectedCategoryId).findFirst()
        title = category?.name

        val title = this.title
        if(title != null && title.isEmpty()) {
            this.title = " "
        }

        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
        if(!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.noResult.visibility = View.VISIBLE
            binding.noResult.tvText.text = TranslationManager.translate("NotConnectedToInternetError")
        } else {
            // The first page is requested only while the list is empty.
            if (this.listItems.isEmpty()) {
                reloadMoreBestSellers(selectedCategoryId)
            }

            // Same end-of-list test as in reloadMissedItems, passing the captured category id on
            // each request.
            binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (linearLayoutManager != null) {
                        val visibleCount = linearLayoutManager!!.childCount
                        val totalCount = linearLayoutManager!!.itemCount
                        val visiblePosition = linearLayoutManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) { // 15 is the page size
                            reloadMoreBestSellers(selectedCategoryId)
                        }
                    }

                    if (gridManager != null) {
                        val visibleCount = gridManager!!.childCount
                        val totalCount = gridManager!!.itemCount
                        val visiblePosition = gridManager!!.findFirstVisibleItemPosition()

                        if (hasNextPage && visibleCount + visiblePosition >= totalCount && visiblePosition >= 0 && totalCount >= pageNumber * 15) {
                            reloadMoreBestSellers(selectedCategoryId)
                        }
                    }
                }
            })
        }
    }

    /**
     * Brand mode shows the collapsing special banner, looks up the brand by code for its image and
     * description, then lists its items from Realm with no paging.
     */
    private fun reloadBrandItems() {
        specialBanner.root.visibility = View.VISIBLE

        val brandCode = this.args.params.brandCode
        val brand = realm.where(Brand::class.java)
            .equalTo(Brand::code.name, brandCode)
            .findFirst()

        val headerText = brand?.description

        // With no matching brand the image is hidden and the header text is null.
        if(brand != null) {
            val v = specialBanner.root
            val imgCollapse: AppCompatImageView = v.findViewById(R.id.imgCollapse)

            ImageCacheManager.loadImage(imgCollapse, brand.visualUrl!!)
        } else {
            specialBanner.root.findViewById<AppCompatImageView>(R.id.imgCollapse).visibility = View.GONE
        }

        // The banner's own back control pops the navigation back stack, since onResume hides the
        // regular app bar in this mode.
        specialBanner.root.findViewById<LinearLayout>(R.id.layoutBack)
            .setOnClickListener {
                this.findNavController().popBackStack()
            }

        val tvHeaderText: AppCompatTextView = specialBanner.root.findViewById(R.id.tvHeaderText)
        tvHeaderText.text = headerText

        // percentage drives the image fade: 0 keeps alpha 1.0, 40 gives 0.6 and 100 gives 0.0.
        // COLLAPSED and IDLE2 use dark text, a black icon tint and, on phones, a white status bar;
        // EXPANDED and IDLE1 use white text and icon with a black status bar. Tablets keep their
        // status bar colour.
        specialBanner.root.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?, percentage: Int) {
                val imageView: AppCompatImageView = specialBanner.root.findViewById(R.id.imgCollapse)

                imageView.alpha = 1.0f - (percentage.toDouble() / 100.0).toFloat()

                when (state) {
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        context?.let {context ->
                            tvHeaderText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.textColor1
                                )
                            )

                            tint(
                                specialBanner.root.findViewById(R.id.icCollapse),
                                ContextCompat.getColor(context, R.color.black)
                            )

                            if(!Utils.isTablet()) {
                                activity?.let { setStatusBar(it, context, R.color.white) }
                            }
                        }
                    }

                    AppBarStateChangeListener.State.EXPANDED -> {
                        context?.let {context ->
                            tvHeaderText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )

                            tint(
                                specialBanner.root.findViewById(R.id.icCollapse),
                                ContextCompat.getColor(context, R.color.white)
                            )

                            if(!Utils.isTablet()) {
                                activity?.let { setStatusBar(it, context, R.color.black) }
                            }
                        }
                    }

                    AppBarStateChangeListener.State.IDLE1 -> {
                        context?.let {context ->
                            tvHeaderText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )

                            tint(
                                specialBanner.root.findViewById(R.id.icCollapse),
                                ContextCompat.getColor(context, R.color.white)
                            )

                            if(!Utils.isTablet()) {
                                activity?.let { setStatusBar(it, context, R.color.black) }
                            }
                        }
                    }

                    AppBarStateChangeListener.State.IDLE2 -> {
                        context?.let {context ->
                            tvHeaderText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.textColor1
                                )
                            )

                            tint(
                                specialBanner.root.findViewById(R.id.icCollapse),
                                ContextCompat.getColor(context, R.color.black)
                            )

                            if(!Utils.isTablet()) {
                                activity?.let { setStatusBar(it, context, R.color.white) }
                            }
                        }
                    }

                    else -> {}
                }
            }
        })

        // Items match through the linked brand's code field, deleted ones excluded, ordered by
        // sortOrder then id.
        val realmQuery = Item.getItemsQuery(realm, false)
        val items = realmQuery?.and()?.equalTo(Item::isDeleted.name, false)
            ?.and()?.equalTo("brand.${Brand::code.name}", brandCode)
            ?.sort(Item::sortOrder.name, Sort.ASCENDING,
                Item::id.name, Sort.ASCENDING)?.findAll()

        listItems.clear()
        items!!.forEach { item ->
            listItems.add(
                ListItem(
                    0,
                    item,
                    type = ItemLayoutType.get(item?.productListLayoutType ?: 0)
                )
            )
        }

        itemsAdapter = ItemsAdapter(
            requireContext(), this@ItemsFragment.realm, listItems, true, screenWidth
        ) { item -> presentItemDetailScreenFromItemsFragment(item) }

        binding.resultsList.adapter = itemsAdapter
    }

    /**
     * Category mode entry point, also called after sort and filter changes. The id from params
     * must match a stored category. After loading, chips are built from the GroupTitle rows, and
     * the chip strip is emptied and hidden when there are none.
     */
    private fun reloadAllItems() {
        this.selectedCategoryId = this.args.params.selectedCategoryId

        category = realm.where(Category::class.java).equalTo(Category::id.name, selectedCategoryId).findFirst()
        title = category!!.name

        val title = this.title
        // A null or empty category name falls back to the category id as the title.
        if(title == null || title.isEmpty()) {
            this.title = category!!.id
        }

        // A category object that is no longer valid in Realm is fetched again by id before
        // loadData reads it.
        if(!category!!.isValid) {
            this.category = realm.where(Category::class.java).equalTo(Category::id.name, selectedCategoryId).findFirst()
        }

        loadData(category!!, selectedCategoryId!!)

        subCategoryList.clear()

        // Chips are derived from the rows loadData just built, so this must come after it.
        subCategoryList = checkSubCategoriesList()

        if(subCategoryList.size != 0) {
            binding.layoutCategoryFilter.visibility = View.VISIBLE
            loadCategoryFilter(subCategoryList)
        } else {
            binding.layoutCategoryFilter.removeAllViews()
            binding.layoutCategoryFilter.visibility = View.GONE
        }
    }
    /**
     * Collects GroupTitle rows in list order, skipping any already collected.
     */
    private fun checkSubCategoriesList(): ArrayList<ListItem> {
        val subCategoryList = arrayListOf<ListItem>()

        listItems.forEachIndexed { index, listItem ->
            if(listItem.type == ItemLayoutType.GroupTitle) {
                if(!subCategoryList.contains(listItems[index])) {
                    subCategoryList.add(listItems[index])
                }
            }
        }

        return subCategoryList
    }
    /**
     * An adapter is created only when the list is empty; later calls reattach the existing one,
     * and the rows are rebuilt in place through fillData. When exactly one GroupTitle exists it is
     * removed, so a single header shows no header row and no chip: rows Header, A, B become A, B.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadData(selectedCategory: Category, selectedCategoryId: String) {
        if(listItems.isEmpty()) {
            itemsAdapter = ItemsAdapter(
                requireActivity(), this@ItemsFragment.realm, listItems, true, screenWidth
            ) { item -> presentItemDetailScreenFromItemsFragment(item) }

            binding.resultsList.adapter = itemsAdapter
        } else {
            binding.resultsList.adapter = itemsAdapter
        }

        // positions is cleared together with the rows so header indexes refer to the new list.
        listItems.clear()
        positions.clear()

        fillData(listItems, selectedCategory, selectedCategoryId)

        val hasOnlyOneGroupTitle =
            listItems.filter { listItem -> listItem.type == ItemLayoutType.GroupTitle }.size == 1
        if (hasOnlyOneGroupTitle) {
            val groupTitle =
                listItems.first { listItem -> listItem.type == ItemLayoutType.GroupTitle }
            // positions holds Int values, so remove treats the header's index as a value and drops
            // that entry.
            val indexOfGroupTitle = listItems.indexOf(groupTitle)
            positions.remove(indexOfGroupTitle)
            listItems.remove(groupTitle)
            subCategoryList.clear()
            subCategoryList = checkSubCategoriesList()
            loadCategoryFilter(subCategoryList)
        }

        itemsAdapter?.notifyDataSetChanged()
        // The filter button count skips header rows: 2 headers and 30 items show 30.
        binding.filterButton.setItemCount(listItems.filter { listItem -> listItem.item != null }.count())
    }
    /**
     * Requests the next popular page. forHaveYouSeenThis selects the endpoint that also receives
     * the basket item ids. Both callbacks resolve ids locally, skip unknown ones, take hasNextPage
     * and pageNumber from the response, append rows and notify the adapter; the no-results view
     * appears only when the response has no ids and the list is still empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun reloadMorePopularItems() {
        binding.progressBar.visibility = View.VISIBLE

        // Trace: the first call, with hasNextPage false, sends page 0; a response reporting page 0
        // with more pages makes the next call send page 1.
        if (hasNextPage) {
            pageNumber++
        }

        if(!forHaveYouSeenThis) {
            apiRequest.getPopularProducts(15, Utils.customer?.id!!, pageNumber) { itemsIds: List<String>?, hasNextPage: Boolean?, pageNumber: Int?, errorTxt: String?, error: VolleyError? ->
                conSessionErrorListener.onErrorResponse(error)
                if (context == null) return@getPopularProducts
                binding.progressBar.visibility = View.GONE
                if (itemsIds != null) {
                    val items = RealmList<Item>()

                    itemsIds.forEach { itemId ->
                        val item = Item.getItemQuery(realm, itemId, false).findFirst()
                        if (item != null) {
                            items.add(item)
                        }
                    }

                    // A null hasNextPage counts as no further pages, which stops scroll-triggered
                    // loads.
                    this.hasNextPage = hasNextPage ?: false

                    // The page number from the response replaces the local one when present.
                    if (pageNumber != null) {
                        this.pageNumber = pageNumber
                    }

                    items.forEach { item ->
                        listItems.add(
                            ListItem(
                                0,
                                item,
                                type = ItemLayoutType.get(item.productListLayoutType)
                            )
                        )
                    }

                    itemsAdapter?.notifyDataSetChanged()
                }

                if ((itemsIds.isNullOrEmpty()) && this.listItems.size == 0) {
                    binding.noResult.visibility = View.VISIBLE
                    binding.noResult.tvText.text = TranslationManager.translate("NoResults")
                }
            }
        } else {
            // Request body: a JSON object whose itemsInBasket key holds an array of the ids of
            // items on the basket's sales lines.
            val body = JSONObject()

            val itemIds = JSONArray()
            val salesLines = BasketManager.salesLines

            for (line in salesLines) {
                try {
                    val item = line.item
                    itemIds.put(item?.id!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            try {
                body.put("itemsInBasket", itemIds)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Same page size, customer id and page number as the plain request, plus the basket
            // body.
            apiRequest.getPopularProductsFilterByBasket(body, 15, Utils.customer?.id!!, pageNumber) { itemsIds: List<String>?, hasNextPage: Boolean?, pageNumber: Int?, errorTxt: String?, error: VolleyError? ->
                conSessionErrorListener.onErrorResponse(error)
                if (context == null) return@getPopularProductsFilterByBasket
                binding.progressBar.visibility = View.GONE
                if (itemsIds != null) {
                    val items = RealmList<Item>()

                    itemsIds.forEach { itemId ->
                        val item = Item.getItemQuery(realm, itemId, false).findFirst()

                        if (item != null) {
                            items.add(item)
                        }
                    }

                    this.hasNextPage = hasNextPage ?: false

                    if (pageNumber != null) {
                        this.pageNumber = pageNumber
                    }

                    items.forEach { item ->
                        listItems.add(
                            ListItem(
                                0,
                                item,
                                type = ItemLayoutType.get(item.productListLayoutType)
                            )
                        )
                    }

                    itemsAdapter?.notifyDataSetChanged()
                }

                if ((itemsIds.isNullOrEmpty()) && this.listItems.size == 0) {
                    binding.noResult.visibility = View.VISIBLE
                    binding.noResult.tvText.text = TranslationManager.translate("NoResults")
                }
            }
        }
    }
    /**
     * Requests the next best-seller page for the category; with no category id nothing is
     * requested. This callback has no error parameter, so nothing is passed to
     * conSessionErrorListener here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun reloadMoreBestSellers(selectedCategoryId: String?) {
        binding.progressBar.visibility = View.VISIBLE

        if (hasNextPage) {
            pageNumber++
        }

        if (selectedCategoryId != null) {
            apiRequest.getBestSellersForCategory(15, Utils.customer?.id!!, selectedCategoryId, pageNumber) { resultantCategoryItemsChildren: List<String>?, hasNextPage: Boolean?, pageNumber: Int? ->
                if (context == null) return@getBestSellersForCategory
                binding.progressBar.visibility = View.GONE
                if (resultantCategoryItemsChildren != null) {
                    val items = RealmList<Item>()
                    for (itemId in resultantCategoryItemsChildren) {
                        val item =
                            Item.getItemQuery(realm, itemId, false).findFirst()
                        if (item != null) {
                            items.add(item)
                        }
                    }

                    this.hasNextPage = hasNextPage ?: false

                    if (pageNumber != null) {
                        this.pageNumber = pageNumber
                    }

                    items.forEach { item ->
                        listItems.add(
                            ListItem(
                                0,
                                item,
                                type = ItemLayoutType.get(item.productListLayoutType)
                            )
                        )
                    }

                    itemsAdapter?.notifyDataSetChanged()
                }

                if ((resultantCategoryItemsChildren.isNullOrEmpty()) && this.listItems.size == 0) {
                    binding.noResult.visibility = View.VISIBLE
                    binding.noResult.tvText.text = TranslationManager.translate("NoResults")
                }
            }
        }
    }

    /**
     * Missed items always use the basket-filtered endpoint, with the basket item ids in the body
     * as in the other basket requests.
     */
    private fun reloadMoreMissedItems() {
        binding.progressBar.visibility = View.VISIBLE

        if (hasNextPage) {
            pageNumber++
        }

        val body = JSONObject()

        val itemIds = JSONArray()
        val salesLines = BasketManager.salesLines

        for (line in salesLines) {
            try {
                val item = line.item
                itemIds.put(item?.id!!)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        try {
            body.put("itemsInBasket", itemIds)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Besides the steps shared with the other paged loaders, this callback hides the progress
        // bar again after notifying the adapter.
        apiRequest.getMissedItemsFilterByBasket(body, 15, Utils.customer?.id!!, pageNumber) { itemIds: List<String>?, hasNextPage: Boolean?, pageNumber: Int?, errorTxt: String?, error: VolleyError? ->
            conSessionErrorListener.onErrorResponse(error)
            if (context == null) return@getMissedItemsFilterByBasket
            binding.progressBar.visibility = View.GONE
            if (itemIds != null) {
                val items = RealmList<Item>()

                itemIds.forEach { itemId ->
                    val item = Item.getItemQuery(realm, itemId, false).findFirst()
                    if (item != null) {
                        items.add(item)
                    }
                }

                this.hasNextPage = hasNextPage ?: false

                if (pageNumber != null) {
                    this.pageNumber = pageNumber
                }

                items.forEach { item ->
                    listItems.add(
                        ListItem(
                            0,
                            item,
                            type = ItemLayoutType.get(item.productListLayoutType)
                        )
                    )
                }

                itemsAdapter?.notifyDataSetChanged()

                binding.progressBar.visibility = View.GONE
            }

            if ((itemIds.isNullOrEmpty()) && this.listItems.size == 0) {
                binding.noResult.visibility = View.VISIBLE
                binding.noResult.tvText.text = TranslationManager.translate("NoResults")
            }
        }
    }

    /**
     * Works like reloadMorePopularItems, except that every appended row uses ItemLayoutType.Normal
     * whatever the item's own layout type.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun reloadMoreRecommendedItems() {
        binding.progressBar.visibility = View.VISIBLE

        if (hasNextPage) {
            pageNumber++
        }

        if(!forHaveYouSeenThis) {
            apiRequest.getRecommendedProducts(15, Utils.customer?.id!!, pageNumber) { itemsIds: List<String>?, hasNextPage: Boolean?, pageNumber: Int?, errorTxt: String?, error: VolleyError? ->
                conSessionErrorListener.onErrorResponse(error)
                if (context == null) return@getRecommendedProducts
                binding.progressBar.visibility = View.GONE
                if (itemsIds != null) {
                    val items = RealmList<Item>()

                    itemsIds.forEach { itemId ->
                        val item = Item.getItemQuery(realm, itemId, false).findFirst()
                        if (item != null) {
                            items.add(item)
                        }
                    }

                    this.hasNextPage = hasNextPage ?: false

                    if (pageNumber != null) {
                        this.pageNumber = pageNumber
                    }

                    items.forEach { item ->
                        listItems.add(
                            ListItem(
                                0,
                                item,
                                type = ItemLayoutType.Normal
                            )
                        )
                    }

                    itemsAdapter?.notifyDataSetChanged()

                    binding.progressBar.visibility = View.GONE
                }

                if ((itemsIds.isNullOrEmpty()) && this.listItems.size == 0) {
                    binding.noResult.visibility = View.VISIBLE
                    binding.noResult.tvText.text = TranslationManager.translate("NoResults")
                }
            }
        } else {
            // Basket body built the same way as in reloadMoreMissedItems.
            val body = JSONObject()

            val itemIds = JSONArray()
            val salesLines = BasketManager.salesLines

            for (line in salesLines) {
                try {
                    val item = line.item
                    itemIds.put(item?.id!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            try {
                body.put("itemsInBasket", itemIds)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            apiRequest.getRecommendedProductsFilterByBasket(body, 15, Utils.customer?.id!!, pageNumber) { itemIds: List<String>?, hasNextPage: Boolean?, pageNumber: Int?, errorTxt: String?, error: VolleyError? ->
                conSessionErrorListener.onErrorResponse(error)
                if (context == null) return@getRecommendedProductsFilterByBasket
                binding.progressBar.visibility = View.GONE
                if (itemIds != null) {
                    val items = RealmList<Item>()

                    itemIds.forEach { itemId ->
                        val item = Item.getItemQuery(realm, itemId, false).findFirst()
                        if (item != null) {
                            items.add(item)
                        }
                    }

                    this.hasNextPage = hasNextPage ?: false

                    if (pageNumber != null) {
                        this.pageNumber = pageNumber
                    }

                    items.forEach { item ->
                        listItems.add(
                            ListItem(
                                0,
                                item,
                                type = ItemLayoutType.Normal
                            )
                        )
                    }

                    itemsAdapter?.notifyDataSetChanged()

                    binding.progressBar.visibility = View.GONE
                }

                if ((itemIds.isNullOrEmpty()) && this.listItems.size == 0) {
                    binding.noResult.visibility = View.VISIBLE
                    binding.noResult.tvText.text = TranslationManager.translate("NoResults")
                }
            }
        }
    }
    /**
     * Appends headers and items for selectedCategory and then, depth first, for each visible
     * sub-category. The top category looked up by selectedCategoryId (when not hidden) is used
     * only to build relative paths. Any exception is printed and ends the walk, keeping the rows
     * added so far.
     */
    private fun fillData(
        listItems: ArrayList<ListItem>,
        selectedCategory: Category,
        selectedCategoryId: String
    ) {
        try {
            val category = realm.where(Category::class.java).equalTo(Category::id.name,
                selectedCategoryId).and().equalTo(Category::isHidden.name, false).findFirst()

            // A sort field that maps to a Realm field name sorts by it in the chosen direction;
            // BestMatch, or no params, maps to null and keeps sortOrder then id.
            val sortType = currentSortAndFilterParams?.selected?.sortField
            val sortFieldName = getSortFieldName(sortType)
            val realmItems = if(sortFieldName != null) {
                val item = selectedCategory.getItems(realm).where()
                    .equalTo(Item::isDeleted.name, false)
                    .sort(sortFieldName,
                        if (currentSortAndFilterParams!!.selected!!.isAscending)
                            Sort.ASCENDING
                        else
                            Sort.DESCENDING)
                    .findAll()

                item ?: selectedCategory.getItems(realm).where()
                    .equalTo(Item::isDeleted.name, false)
                    .sort(
                        Item::sortOrder.name, Sort.ASCENDING,
                        Item::id.name, Sort.ASCENDING
                    )
                    .findAll()
            } else {
                selectedCategory.getItems(realm).where()
                    .equalTo(Item::isDeleted.name, false)
                    .sort(
                        Item::sortOrder.name, Sort.ASCENDING,
                        Item::id.name, Sort.ASCENDING
                    )
                    .findAll()
            }

            // With params set, the sorted results pass through the filter instance keyed by
            // tagForItems; otherwise they are used as they are.
            val filtered = currentSortAndFilterParams?.let {
                ItemFilterProvider.getInstance(tagForItems).calculateFilters(it, realmItems)
            } ?: realmItems

            // A category with both items and sub-categories gets a main header, recorded in
            // positions.
            if(selectedCategory.getItemsCount(realm) > 0 && selectedCategory.getSubCategorySize(realm) > 0) {
                listItems.add(ListItem(category = selectedCategory, type = ItemLayoutType.GroupTitle, isMain = true))
                positions.add(listItems.size - 1)
            }

            // A non-main leaf other than the top category gets a header showing its path below the
            // top category, but only when the top category has items or sub-categories. Example:
            // top Food with leaf Dairy gives a Dairy header followed by Dairy's items.
            if (!selectedCategory.isMain && (selectedCategory.getSubCategorySize(realm) > 0 || filtered.size > 0) ) {
                val listItem = ListItem(category = selectedCategory, type = ItemLayoutType.GroupTitle)
                if(category != null) {
                    listItem.subCategoryName = getCategoryPath(category, selectedCategory)
                }
                if(selectedCategory.getSubCategorySize(realm) == 0) {
                    if (listItem.category!!.id != selectedCategoryId && category != null) {
                        if (category.itemCount > 0 || category.getSubCategorySize(realm) > 0) {
                            listItems.add(listItem)
                            positions.add(listItems.size - 1)
                        }
                    }
                }
            }

            // Each item row keeps its index in the filtered results and the same relative path as
            // its category header.
            filtered.forEachIndexed { i, item ->

                val listItem = ListItem(i, item, type = ItemLayoutType.get(item.productListLayoutType))

                if(category != null) {
                    listItem.subCategoryName = getCategoryPath(category, selectedCategory)
                }

                // Items without a sales unit of measure are left out, so the stored indexes can
                // have gaps.
                if (item.objSalesunitOfMeasure != null) {
                    listItems.add(listItem)
                }
            }

            // A category with an empty sub-category list is recorded as a leaf; otherwise each
            // non-hidden sub-category is filled in turn with the same top category id.
            if (selectedCategory.subCategories != null && selectedCategory.subCategories!!.size == 0) {
                categoryIdList.add(selectedCategory.id!!)
            } else {
                selectedCategory.subCategories!!.forEach { category: Category? ->
                    if (!(category?.isHidden)!!) {
                        fillData(listItems, category!!, selectedCategoryId)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first row whose category is the given one or whose category's first parent is
     * it, so a chip for a parent can land on its first child header. Returns 0 when nothing
     * matches, which sends a chip tap to the top.
     */
    private fun findIndexForCategory(selectedCategory: Category): Int {
        listItems.forEachIndexed { index, listItem ->
            if(listItem.category != null) {
                val listCategory = listItem.category
                if (listCategory != null) {
                    if (listCategory.parentCategories?.isNotEmpty() == true) {
                        val category = listCategory.parentCategories?.first() as Category?
                        if(category != null && category.id == selectedCategory.id) {
                            return index
                        }
                    }
                    if (listCategory.id == selectedCategory.id) {
                        return index
                    }
                }
            }
        }
        return 0
    }


    /**
     * Gives the second category's path relative to the first. If the paths read Food and Food >
     * Dairy > Milk, splitting on Food followed by the separator leaves an empty part and Dairy >
     * Milk, and the second part is returned; with no separator match, as for the top category
     * itself, the result is empty.
     */
    private fun getCategoryPath(selectedCategory: Category, category: Category): String {
        val selectedCategoryFullPath = selectedCategory.getParentPath(selectedCategory, selectedCategory.name)
        val categoryFullPath = category.getParentPath(category, category.name)

        // Regex.escape makes category names that contain regex characters match literally.
        val parts = categoryFullPath
            .split(Regex(Regex.escape(selectedCategoryFullPath) + " > "))
            .toTypedArray()

        return if (parts.size > 1) {
            parts[1]
        } else {
            ""
        }
    }

    /**
     * Maps the chosen sort to a Realm field name; price sorts through the linked
     * objBaseUnitOfMeasure.price. Anything else, BestMatch included, gives null and the default
     * order.
     */
    private fun getSortFieldName(field: SortField?): String? = when(field) {
        SortField.ItemId -> Item::id.name
        SortField.ItemName -> Item::name.name
        SortField.Price -> "objBaseUnitOfMeasure.price"
        else -> null
    }

    /**
     * Sort options offered to the sort and filter screen; filled once and reused.
     */
    private var listItemSortList = arrayListOf<ListItemSortType>()

    /**
     * Five options always: best match, and product number and name in both directions. Two price
     * options are added only for non-sales users whose showPrices is true, giving seven.
     */
    private fun buildSortList() {
        if (listItemSortList.isEmpty()) {
            val ascIcon = R.drawable.ic_sort_ascending
            val descIcon = R.drawable.ic_sort_descending

            listItemSortList.add(ListItemSortType(TranslationManager.translate("BestMatch"), SortField.BestMatch, false, null))
            listItemSortList.add(ListItemSortType(TranslationManager.translate("ProductNo"), SortField.ItemId, true, ascIcon))
            listItemSortList.add(ListItemSortType(TranslationManager.translate("ProductNo"), SortField.ItemId, false, descIcon))
            listItemSortList.add(ListItemSortType(TranslationManager.translate("Name"), SortField.ItemName, true, ascIcon))
            listItemSortList.add(ListItemSortType(TranslationManager.translate("Name"), SortField.ItemName, false, descIcon))

            if(!Utils.isSalesPerson()) {
                if (Utils.getUser()?.showPrices!!)
                    listItemSortList.addAll(
                        arrayListOf(
                            ListItemSortType(TranslationManager.translate("Price"), SortField.Price, true, ascIcon),
                            ListItemSortType(TranslationManager.translate("Price"), SortField.Price, false, descIcon),
                        )
                    )
            }
        }
    }

    /**
     * Rebuilds the chip strip from the header rows: a main header shows its category name, others
     * show their sub-category path. The right margin of 12 is in pixels, while the 16dp end icon
     * is converted to pixels.
     */
    private fun loadCategoryFilter(subCategoryList: ArrayList<ListItem>) {
        binding.layoutCategoryFilter.removeAllViews()

        for (i in subCategoryList.indices) {
            val hCategoryChip = EdfChipMulti(requireContext(), null, 0)
            if (subCategoryList[i].isMain) {

                hCategoryChip.setTitleText(subCategoryList[i].category?.name!!)

            } else {

                hCategoryChip.setTitleText(subCategoryList[i].subCategoryName!!)

            }

            hCategoryChip.layout.background = ContextCompat.getDrawable(requireContext(), R.drawable.category_item_background)

            val lp = hCategoryChip.layout.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 12, 0)
            hCategoryChip.layoutParams = lp

            hCategoryChip.imgEndIcon.layoutParams.height = Utils.convertDpToPixel(16f, requireContext()).roundToInt()
            hCategoryChip.imgEndIcon.layoutParams.width = Utils.convertDpToPixel(16f, requireContext()).roundToInt()

            hCategoryChip.imgEndIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_go_to))

            hCategoryChip.imgEndIcon.imageTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey_button)

            // On tap every scroll listener on resultsList is removed, paging ones included, so the
            // smooth scroll does not re-highlight chips on its way; the chosen chip is highlighted
            // at once and the chip listener returns after 2000 ms.
            hCategoryChip.setOnClickListener {
                binding.resultsList.clearOnScrollListeners()

                val category = subCategoryList[i].category
                val index = findIndexForCategory(category!!)

                binding.resultsList.smoothScrollToPosition(index)

                refreshSelectedSubCategory(index, subCategoryList)
                
                Handler(Looper.getMainLooper()).postDelayed({
                    addRVItemsOnScrollListeners(subCategoryList)
                }, 2000)
            }

            binding.layoutCategoryFilter.addView(hCategoryChip)
        }

        addRVItemsOnScrollListeners(subCategoryList)

        // After 500 ms, a list that cannot scroll up is at the top, so the first chip is
        // highlighted.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!binding.resultsList.canScrollVertically(-1)) {
                refreshSelectedSubCategory(0, subCategoryList)
            }
        }, 500)
    }

    // Highlights the chip of the sub category that contains the given list position and scrolls it to the middle
    private fun refreshSelectedSubCategory(index: Int, subCategoriesList: ArrayList<ListItem>) {
        val context = context
        if (context != null) {
            var chipIndex = 0
            // Chips pair with subCategoriesList by position; every child here was added by
            // loadCategoryFilter as an EdfChipMulti.
            for (chip in binding.layoutCategoryFilter.children as Sequence<EdfChipMulti>) {
                try {
                    val category = subCategoriesList[chipIndex].category!!
                    val indexForCategory = findIndexForCategory(category)
                    // Counts rows whose item's subCategoryId equals this chip's category id; 0 is
                    // used when there is no adapter.
                    val itemCount = itemsAdapter?.data?.filter { listItem ->
                        listItem.item?.subCategoryId == subCategoriesList[chipIndex].category?.id
                    }?.size

                    // A chip is selected when index lies between its header row and that row plus
                    // its item count: a header at 10 with 4 items selects 10 to 14. The selected
                    // chip is scrolled to the middle of the strip: x 600, strip width 400 and chip
                    // width 100 give scrollX 450.
                    if (index >= indexForCategory && index <= indexForCategory + (itemCount ?: 0)) {
                        chip.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.selected_chip_text))
                        chip.imgEndIcon.imageTintList = ContextCompat.getColorStateList(requireActivity(), R.color.white)
                        chip.layout.background = ContextCompat.getDrawable(context, R.drawable.category_item_background_selected)
                        ObjectAnimator.ofInt(
                            binding.categoryFilterScroll,
                            "scrollX",
                            chip.x.toInt() - binding.categoryFilterScroll.measuredWidth / 2 + chip.measuredWidth / 2
                        ).setDuration(250).start()
                    } else {
                        chip.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.chip_text))
                        chip.imgEndIcon.imageTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey_button)
                        chip.layout.background = ContextCompat.getDrawable(context, R.drawable.category_item_background)
                    }
                    chipIndex++
                } catch (e: IndexOutOfBoundsException) {
                    // An index past the end of subCategoriesList is printed and that chip left in
                    // its current style.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * At most once per 1000 ms of scrolling, the chip for the first visible row is highlighted
     * after a 250 ms delay. Only the attached manager reports a position other than NO_POSITION.
     */
    private fun addRVItemsOnScrollListeners(b: ArrayList<ListItem>) {
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if ((System.currentTimeMillis() - lastScrollStateCheck) > 1000) {

                    super.onScrolled(recyclerView, dx, dy)

                    linearLayoutManager?.let {listManager ->
                        val visiblePosition: Int = listManager.findFirstVisibleItemPosition()
                        if ((visiblePosition != RecyclerView.NO_POSITION)) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                refreshSelectedSubCategory(visiblePosition, b)
                            }, 250)
                        }
                    }

                    gridManager?.let {gridLayoutManager ->
                        val visiblePosition2: Int = gridLayoutManager.findFirstVisibleItemPosition()
                        if ((visiblePosition2 != RecyclerView.NO_POSITION)) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                refreshSelectedSubCategory(visiblePosition2, b)
                            }, 250)
                        }
                    }

                    // The timestamp is taken only when a refresh was scheduled, so scroll events
                    // in between are ignored.
                    lastScrollStateCheck = System.currentTimeMillis()
                }
            }
        })
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started. A RESULT_OK carrying params under delegate stores them, reloads the
     * category list and rewires the filter button with the new item count; any other result
     * changes nothing.
     */
    private val startSortFilterMainActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val params = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                data?.getParcelableExtra<SortFilterMainFragment.SortAndFilterParams>("delegate")
            else
                data?.getParcelableExtra("delegate", SortFilterMainFragment.SortAndFilterParams::class.java)

            params?.let { params ->
                currentSortAndFilterParams = params
                reloadAllItems()
                binding.filterButton.prepareLayoutFor(requireActivity(), currentSortAndFilterParams!!, listItems.filter { listItem  -> listItem.item != null }.count()) {
                    reloadAllItems()
                }
            }
        }
    }

    /**
     * Starts the sort and filter activity. Existing params are sent back unchanged; otherwise new
     * ones carry the sort list and a category filter group holding the current category, which
     * must be set. The filter instance receives every non-deleted item of the category first, and
     * nothing launches if that query yields null.
     */
    private fun openSortFilterMainFragment() {
        val intent = Intent(requireContext(), SortFilterMainActivity::class.java)

        val filterItems = arrayListOf<FilterItem>()
        filterItems.add(FilterItem(category?.id!!, category!!.name))

        val filterGroups = arrayListOf<FilterGroup>()
        filterGroups.add(FilterGroup(FilterGroupType.Category, filterItems))

        val params = currentSortAndFilterParams
            ?: SortFilterMainFragment.SortAndFilterParams(listItemSortList, null, filterGroups, tagForItems, false)
        intent.putExtra("delegate", params)

        category?.getAllItems(realm)?.where()?.equalTo(Item::isDeleted.name, false)?.findAll()?.let { allItems ->
            ItemFilterProvider.getInstance(tagForItems).result = allItems
            startSortFilterMainActivity.launch(intent)
        }
    }

    /**
     * Reads a favorite boolean from the raw arguments bundle, separate from the forWhat text that
     * checkArgs reads; false when absent.
     */
    private fun isFavorites() = this.arguments?.getBoolean("favorite", false) ?: false

    /**
     * Tag chosen from the favorite argument, not from forFavoriteItems.
     */
    override val fragmentTag: String get() = if (isFavorites()) {
        tagForFavorites
    } else {
        tagForItems
    }

    /**
     * Stores the current params, possibly null, under the key onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("sortSource", currentSortAndFilterParams)
    }
}
