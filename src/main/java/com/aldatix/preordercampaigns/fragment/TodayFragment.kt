/*
 * Builds a home screen from Realm data and recommendation requests: a rotating banner pager at the
 * top, then horizontal lists of pre-order campaign headers, discounted campaigns, new items,
 * popular items and recommended items, each under a header whose see-all opens a filtered screen.
 * onCreateView translates the headers and builds the banner pager and the campaign header list
 * once per view. onResume rebuilds the four item lists, restarts the banner timer, and fetches
 * popular and recommended ids only while those lists are still empty. Fetched ids are resolved
 * against the local Realm and written into the same list objects the adapters were built with, so
 * a refresh call is enough to show them. Card sizes alternate in the order in which list adapters
 * are first created, and basket changes redraw every list that has an adapter.
 */
package com.aldatix.preordercampaigns.fragment

import visuals.VisualItem
import visuals.VisualsPagerAdapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.TabbedPagerBinding
import com.aldatix.shared.views.ItemSnapHelper

import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromTodayFragment
import com.aldatix.managers.presentItemsScreenFromTodayFragment
import com.aldatix.managers.presentPreOrderCampaignLinesScreenFromTodayFragment
import com.aldatix.managers.presentPreOrderCampaignsScreenFromTodayFragment
import com.aldatix.models.Campaign
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.ScreenType
import com.aldatix.models.TodayHeader
import com.aldatix.preordercampaigns.adapter.CampaignAdapter
import com.aldatix.preordercampaigns.adapter.CampaignListAdapter
import com.aldatix.preordercampaigns.adapter.PreOrderCampaignHeadersAdapter
import com.aldatix.preordercampaigns.adapter.PreorderImageSize
import com.aldatix.shared.utils.Utils
import com.google.android.material.tabs.TabLayoutMediator

import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort

import java.util.ArrayList

/**
 * Each adapter field stays null until its section first passes its checks. After that the adapter
 * is reused on later resumes, and only the list it was given changes.
 */
public class TodayFragment : BaseFragment() {
    private var banners: RealmResults<TodayHeader>? = null
    private var popularItemsAdapter: CampaignAdapter? = null
    private var discountedItemsAdapter: CampaignListAdapter? = null
    private var compactItemsAdapter: CampaignAdapter? = null
    private var recommendedItemsAdapter: CampaignAdapter? = null
    /**
     * Counts timer ticks since the banner page last changed. The first tick after a reset only
     * increments it, so an automatic advance always waits at least one full 5 s interval.
     */
    private var counter = 0
    /**
     * Counts how many list adapters have asked for a card size since the last resume.
     * getCompactCardViewType uses it to alternate BIG and SMALL.
     */
    private var currentSection = 0

    private lateinit var snapHelperDiscountedItems: ItemSnapHelper
    private lateinit var snapHelperNewItems: ItemSnapHelper
    private lateinit var snapHelperPopularItems: ItemSnapHelper
    private lateinit var snapHelperPreOrderCampaigns: ItemSnapHelper
    private lateinit var snapHelperRecommendedItems: ItemSnapHelper
    private var preOrderCampaignHeaderAdapter: PreOrderCampaignHeadersAdapter? = null
    private var timer: CountDownTimer? = null
    private var visualsAdapter: VisualsPagerAdapter? = null
    /**
     * Holds the campaigns whose item still resolves in Realm. prepareDiscountedItemList refills it
     * in place because the discounted adapter keeps this same list.
     */
    private var campaigns = RealmList<Campaign>()
    private var headerList: RealmResults<PreOrderCampaignHeader>? = null
    private val newItems = RealmList<Item>()
    private val popularItems = RealmList<Item>()
    private val recommendedItems = RealmList<Item>()
    /**
     * Holds only headers with at least one campaign line. The header adapter is built on this
     * list.
     */
    private val campaignHeaderList = ArrayList<PreOrderCampaignHeader>()
    /**
     * Holds the banner entries the pager shows, main ones first. It is cleared and refilled rather
     * than replaced, so the pager adapter keeps working on the current list.
     */
    private val visuals = ArrayList<VisualItem>()

    private lateinit var binding: TabbedPagerBinding

    override val fragmentTag: String
        get() = Tag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.tabbed_pager_layout,
            container,
            false
        )
        binding = TabbedPagerBinding.bind(view)
        // A separate snap helper is created for each horizontal list, because each one is attached
        // to exactly one RecyclerView below.
        snapHelperDiscountedItems = ItemSnapHelper(requireContext())
        snapHelperNewItems = ItemSnapHelper(requireContext())
        snapHelperPopularItems = ItemSnapHelper(requireContext())
        snapHelperRecommendedItems = ItemSnapHelper(requireContext())
        snapHelperPreOrderCampaigns = ItemSnapHelper(requireContext())
        binding.noResultPrimary.tvText.setText(TranslationManager.lookup("ThereAreNoAvailableCampagins"))
        binding.noResultSecondary.tvText.setText(TranslationManager.lookup("NotConnectedToInternetError"))
        binding.noResultTertiary.tvText.setText(TranslationManager.lookup("NotConnectedToInternetError"))
        // Initialize divider layout for preorder campaigns
        binding.dividerFour.binding.icon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.OSGreen
            )
        )
        // Each divider's title and see-all label use the text already set in the layout as the
        // translation key. Changing that layout text therefore changes which translation is looked
        // up.
        binding.dividerFour.binding.title.setText(
            TranslationManager.lookup(
                binding.dividerFour.binding.title
                    .getText().toString()
            )
        )
        binding.dividerFour.binding.seeAll.setText(
            TranslationManager.lookup(
                binding.dividerFour.binding.seeAll
                    .getText().toString()
            )
        )
        binding.dividerFour.binding.seeAll.setOnClickListener { view13: View? ->
            presentPreOrderCampaignsScreenFromTodayFragment()
        }

        // Initialize divider layout for discounted items
        binding.dividerOne.binding.icon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.OSGreen
            )
        )
        binding.dividerOne.binding.title.setText(
            TranslationManager.lookup(
                binding.dividerOne.binding.title
                    .getText().toString()
            )
        )
        binding.dividerOne.binding.seeAll.setText(
            TranslationManager.lookup(
                binding.dividerOne.binding.seeAll
                    .getText().toString()
            )
        )
        binding.dividerOne.binding.seeAll.setOnClickListener { view1: View? ->
            //Open the items screen with only discounted items.
            presentItemsScreenFromTodayFragment(ScreenType.DiscountedItems)
        }

        // Initialize divider layout for new items
        binding.dividerTwo.binding.icon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.OSGreen
            )
        )
        binding.dividerTwo.binding.title.setText(
            TranslationManager.lookup(
                binding.dividerTwo.binding.title
                    .getText().toString()
            )
        )
        binding.dividerTwo.binding.seeAll.setText(
            TranslationManager.lookup(
                binding.dividerTwo.binding.seeAll
                    .getText().toString()
            )
        )
        binding.dividerTwo.binding.seeAll.setOnClickListener { view12: View? ->
            //Open the items screen with only new items.
            presentItemsScreenFromTodayFragment(ScreenType.NewItems)
        }

        // Initialize divider layout for popular items
        binding.dividerThree.binding.icon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.OSGreen
            )
        )
        binding.dividerThree.binding.title.setText(
            TranslationManager.lookup(
                binding.dividerThree.binding.title
                    .getText().toString()
            )
        )
        binding.dividerThree.binding.seeAll.setText(
            TranslationManager.lookup(
                binding.dividerThree.binding.seeAll
                    .getText().toString()
            )
        )
        binding.dividerThree.binding.seeAll.setOnClickListener { view14: View? ->
            //Open the items screen with only popular items.
            presentItemsScreenFromTodayFragment(ScreenType.PopularItems)
        }

        // Initialize divider layout for recommended items
        binding.dividerFive.binding.icon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.OSGreen
            )
        )
        binding.dividerFive.binding.title.setText(
            TranslationManager.lookup(
                binding.dividerFive.binding.title
                    .getText().toString()
            )
        )
        binding.dividerFive.binding.seeAll.setText(
            TranslationManager.lookup(
                binding.dividerFive.binding.seeAll
                    .getText().toString()
            )
        )
        binding.dividerFive.binding.seeAll.setOnClickListener { view15: View? ->
            //Open the items screen with only recommended items.
            presentItemsScreenFromTodayFragment(ScreenType.RecommendedItems)
        }
        // The campaign header list and the banner are built once per view. The item sections are
        // left to onResume because their data can change between visits.
        prepareCampaignHeaderList()
        prepareBanner()
        prepareLayout()
        return view
    }

    override fun onPause() {
        super.onPause()
        // Stops automatic rotation while the screen is hidden. onResume cancels and restarts the
        // timer with the counter back at 0, so the first tick after resuming does not move the
        // page.
        if (timer != null) {
            timer!!.cancel()
        }
        counter = 0
    }

    /**
     * Redraws every list that already has an adapter, whatever item or line changed, so each card
     * shows the current basket state.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        if (compactItemsAdapter != null) {
            (compactItemsAdapter!!.notifyDataSetChanged())
        }
        if (popularItemsAdapter != null) {
            (popularItemsAdapter!!.notifyDataSetChanged())
        }
        if (recommendedItemsAdapter != null) {
            (recommendedItemsAdapter!!.notifyDataSetChanged())
        }
        if (discountedItemsAdapter != null) {
            (discountedItemsAdapter!!.notifyDataSetChanged())
        }
    }

    override fun onResume() {
        super.onResume()
        counter = 0
        timer?.cancel()
        timer?.start()
        // Reset so card sizes are counted from the first adapter created during this resume.
        // Adapters that already exist do not take a size.
        currentSection = 0
        if (binding.rLayout.visibility == View.VISIBLE) {
            // Sizes the banner pager to a 21:9 ratio of the width reported to the callback, minus
            // a padding scaled the same way. For example, if 32 dp converts to 84 px the padding
            // is 84 / 21 * 9 = 36, and a width of 1050 gives 450 - 36 = 414 px of height.
            prepareListByTablet { maxListItemSize: Float ->
                val padding = (Utils.convertDpToPixel(32f, requireContext()).toInt() / 21.0 * 9).toInt()
                binding.viewPager.layoutParams = RelativeLayout.LayoutParams(-1, ((maxListItemSize.toInt() / 21.0) * 9).toInt() - padding)
            }
        }
        // Ids are fetched only while a list is empty, so after one successful fetch later resumes
        // reuse the stored items.
        if (popularItems.isEmpty()) {
            fetchPopularProducts()
        }
        if (recommendedItems.isEmpty()) {
            fetchRecommendedProducts()
        }
        // On first adapter creation, this call order hands out sizes in sequence. If every section
        // passes its checks, discounted takes BIG (result unused), new items SMALL, popular BIG
        // and recommended SMALL. A skipped section shifts the sizes of the sections after it.
        prepareDiscountedItemList()
        prepareNewItemList()
        preparePopularProducts()
        prepareRecommendedProducts()
        // Refreshed after the prepare calls so existing adapters pick up whatever the lists now
        // hold.
        if (popularItemsAdapter != null) {
            (popularItemsAdapter!!.refreshItems())
        }
        if (discountedItemsAdapter != null) {
            (discountedItemsAdapter!!.refreshCampaigns())
        }
        if (recommendedItemsAdapter != null) {
            (recommendedItemsAdapter!!.refreshItems())
        }
        if (compactItemsAdapter != null) {
            (compactItemsAdapter!!.refreshItems())
        }
        // The listener removes itself on the first layout change, so it reacts at most once per
        // resume.
        binding.coordinatorLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                binding.coordinatorLayout.removeOnLayoutChangeListener(this)
                // The value compared is the horizontal extent, right minus left. The pager is
                // resized only when that changed; for example, 1050 px gives 1050 / 21 * 9 = 450
                // px before the padding is subtracted.
                val height = right - left
                if (height != oldRight - oldLeft) {
                    val padding = (Utils.convertDpToPixel(32f, requireContext()).toInt() / 21.0 * 9).toInt()
                    binding.viewPager.layoutParams = RelativeLayout.LayoutParams(-1, ((height / 21.0) * 9).toInt() - padding)
                }
            }
        })
    }

    private fun fetchPopularProducts() {
        // Runs only with the recommendation engine enabled and a customer set. While the request
        // runs, only the loading indicator of this section is visible.
        if (!Utils.appSetting?.recommendationEngineEnabled!!) return
        if (Utils.customer == null) return
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.noResultSecondary.visibility = View.GONE
        binding.listTertiary.visibility = View.GONE
        // Asks for 15 popular product ids for the current customer. The ids arrive as strings and
        // are matched to local items below.
        apiRequest.getPopularProducts(
            15,
            Utils.customer?.id!!,
            0
        ) { list, _, _, _, err ->
            conSessionErrorListener.onErrorResponse(err)
            binding.loadingIndicator.visibility = View.GONE
            if (list != null) {
                // Ids with no matching local item are dropped, so the list can hold fewer than 15
                // entries. The shared list is then replaced in place and the adapter refreshed.
                val newList = RealmList<Item>()
                for (idString in list) {
                    val item = Item.getItemQuery(realm, idString, false).findFirst()
                    if (item != null) {
                        newList.add(item)
                    }
                }
                popularItems.clear()
                popularItems.addAll(newList)
                popularItemsAdapter?.refreshItems()
            }
        }
    }

    private fun fetchRecommendedProducts() {
        // Same gating and flow as fetchPopularProducts, but for the recommended section and its
        // own loading indicator.
        if (!Utils.appSetting?.recommendationEngineEnabled!!) return
        if (Utils.customer == null) return
        binding.loadingIndicatorSecondary.visibility = View.VISIBLE
        binding.noResultTertiary.visibility = View.GONE
        binding.listQuinary.visibility = View.GONE
        apiRequest.getRecommendedProducts(
            15,
            Utils.customer?.id!!,
            0
        ) { list, _, _, _, err ->
            conSessionErrorListener.onErrorResponse(err)
            binding.loadingIndicatorSecondary.visibility = View.GONE
            if (list != null) {
                val newList = RealmList<Item>()
                for (idString in list) {
                    val item = Item.getItemQuery(realm, idString, false).findFirst()
                    if (item != null) {
                        newList.add(item)
                    }
                }
                recommendedItems.clear()
                recommendedItems.addAll(newList)
                recommendedItemsAdapter?.refreshItems()
            } else if (recommendedItems.isEmpty()) {
                binding.noResultTertiary.visibility = View.VISIBLE
                binding.noResultTertiary.tvText.setText(TranslationManager.lookup("NoResults"))
            } else {
                binding.listQuinary.visibility = View.VISIBLE
            }
        }
    }

    /** Alternates the card size from one section to the next.  */
    private fun getCompactCardViewType(): PreorderImageSize {
        // Increments before testing, so the first call gives 1 → BIG, the second 2 → SMALL, the
        // third BIG again, and so on until onResume resets it to 0.
        currentSection++

        return if (currentSection % 2 == 0) {
            PreorderImageSize.SMALL
        } else {
            PreorderImageSize.BIG
        }
    }

    private fun prepareBanner() {
        // Reads every TodayHeader from Realm and keeps the results in banners. The click handler
        // below checks that field.
        banners = realm.where(TodayHeader::class.java).findAll()
        visuals.clear()
        // Main banners first, each group by sort order
        banners?.sort("sortOrder")?.sortedByDescending { it.isMain }?.let { visuals.addAll(it) }
        // With no banners the whole banner area is hidden, and no timer or adapter is created, so
        // timer stays null.
        if (visuals.isEmpty()) {
            binding.rLayout.visibility = View.GONE
            return
        }
        // The timer, the page callback and the adapter are set up only when the banner area is
        // shown.
        if (binding.rLayout.visibility == View.VISIBLE) {
            // Ticks every 5 s over 100 s and restarts itself in onFinish, so rotation goes on
            // until onPause cancels it. Example with 3 banners on page 2: the next index 3 equals
            // the size, so it wraps to page 0.
            timer = object : CountDownTimer(100000, 5000) {
                override fun onTick(l: Long) {
                    if (counter != 0) {
                        val ind = binding.viewPager.currentItem + 1
                        if (ind == visuals.size) {
                            binding.viewPager.currentItem = 0
                        } else {
                            binding.viewPager.currentItem = ind
                        }
                    }
                    counter++
                }

                override fun onFinish() {
                    start()
                }
            }
            timer!!.start()
            // Any page change, including one made by the timer, resets counter. Because onTick
            // increments after moving the page, counter ends at 1 and the next tick advances
            // again, while a manual swipe delays the next advance by one tick.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    counter = 0
                }
            })
            // Built only once. Later calls reuse it with the refilled visuals list.
            if (visualsAdapter == null) {
                visualsAdapter = VisualsPagerAdapter(
                    false,
                    visuals,
                    requireContext()
                ) { ind: Int ->
                    if (banners == null) return@VisualsPagerAdapter
                    // The tapped banner is looked up by position, and its target opens only if it
                    // exists in Realm. An item is matched by its id value, a category value is
                    // passed straight on, and a pre-order campaign needs a header whose no equals
                    // the value.
                    val banner = visuals[ind] as TodayHeader
                    if (banner!!.dataType == TodayHeader.DATATYPE.ITEM.dataType) {
                        val realm = EdafApplication.getRealm()!!
                        if (Item.getItemQuery(realm, banner.value, false).count() > 0) {
                            banner.value?.let { presentItemDetailScreenFromTodayFragment(it) }
                        }
                    } else if (banner.dataType == TodayHeader.DATATYPE.CATEGORY.dataType) {
                        banner.value?.let { presentItemsScreenFromTodayFragment(it) }
                    } else if (banner.dataType == TodayHeader.DATATYPE.PRE_ORDER_CAMPAIGN.dataType) {
                        val value = banner.value
                        if (value != null && realm.where(PreOrderCampaignHeader::class.java).equalTo("no", value)
                                .findFirst() != null
                        ) {
                            presentPreOrderCampaignLinesScreenFromTodayFragment(value)
                        }
                    }
                }
            }
            binding.viewPager.adapter = visualsAdapter
            binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A single banner gets no page indicator. With more, the mediator links one tab per
            // page and applies no tab setup.
            if (visuals.size <= 1) {
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.tabLayout.visibility = View.VISIBLE
                TabLayoutMediator(
                    binding.tabLayout, binding.viewPager
                ) { _, _ -> }.attach()
            }
        }
    }

    private fun prepareCampaignHeaderList() {
        // Headers are read in ascending sortOrder, which is the order the list shows them in.
        headerList =
            realm.where(PreOrderCampaignHeader::class.java).sort("sortOrder", Sort.ASCENDING)
                .findAll()
        campaignHeaderList.clear()
        if (headerList != null && !headerList!!.isEmpty()) {
            for (header in headerList as RealmResults<PreOrderCampaignHeader>) {
                // Headers without lines are skipped. If none remain, the whole section is hidden
                // and no adapter is attached.
                if (header.preOrderCampaignLineSize > 0) campaignHeaderList.add(header)
            }
            if (campaignHeaderList.isEmpty()) {
                binding.sectionLayoutThree.visibility = View.GONE
                return
            } else {
                binding.sectionLayoutThree.visibility = View.VISIBLE
            }
            // The adapter is created once. Tapping a header passes its no to the campaign lines
            // screen.
            if (preOrderCampaignHeaderAdapter == null){
                preOrderCampaignHeaderAdapter = PreOrderCampaignHeadersAdapter(requireActivity(), realm, campaignHeaderList,
                    1
                ) { no: String -> presentPreOrderCampaignLinesScreenFromTodayFragment(no) }
            }
            binding.rvPreOrderCampaignHeaders.layoutManager = LinearLayoutManager(
                requireActivity().applicationContext, RecyclerView.HORIZONTAL, false
            )
            binding.rvPreOrderCampaignHeaders.adapter = preOrderCampaignHeaderAdapter
            snapHelperPreOrderCampaigns.attachToRecyclerView(binding.rvPreOrderCampaignHeaders)
        } else {
            binding.sectionLayoutThree.visibility = View.GONE
        }
    }

    private fun prepareDiscountedItemList() {
        // Without a customer, or with an empty customer id, the section is left exactly as it was.
        if (Utils.customer == null) {
            return
        }
        if (Utils.customer?.id == null || Utils.customer?.id!!.isEmpty()) {
            return
        }
        // This local campaigns shadows the field. Only entries whose item resolves in Realm are
        // copied into this.campaigns.
        val campaigns = Utils.getCampaignsForCustomer(realm, Utils.customer?.id)
        this.campaigns.clear()
        if (campaigns != null && !campaigns.isEmpty()) {
            for (campaign in campaigns) {
                val item = campaign.getItem(realm)
                if (item != null) {
                    this.campaigns.add(campaign)
                }
            }
        }
        if (!this.campaigns.isEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            if (discountedItemsAdapter == null) {
                // Takes a card-size slot only to keep the alternation for the sections after it.
                // The returned size is not passed to this adapter.
                getCompactCardViewType()
                discountedItemsAdapter =
                    CampaignListAdapter(
                        requireContext(),
                        realm,
                        true,
                        this.campaigns
                    ) { campaign: Campaign ->
                        if (Utils.appSetting?.openItemDetailCardWithSalesUnitOfMeasure!!) {
                            // With openItemDetailCardWithSalesUnitOfMeasure set, the detail screen
                            // opens with the item id only. Otherwise the campaign's unit of
                            // measure code is passed as well.
                            presentItemDetailScreenFromTodayFragment(
                                campaign.itemId!!
                            )
                        } else {
                            presentItemDetailScreenFromTodayFragment(
                                campaign.itemId!!,
                                campaign.unitOfMeasureCode.toString()
                            )
                        }
                    }
            }
            binding.rvDiscountedItems.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            binding.rvDiscountedItems.adapter = discountedItemsAdapter
            snapHelperDiscountedItems.attachToRecyclerView(binding.rvDiscountedItems)
        } else {
            binding.contentLayout.visibility = View.GONE
        }
    }

    private fun prepareLayout() {
        // Tablets hide the banner area. onResume's pager sizing and the timer setup in
        // prepareBanner both check this visibility.
        binding.rLayout.visibility =
            if (Utils.isTablet()) View.GONE else View.VISIBLE
    }

    private fun prepareNewItemList() {
        // Selects items flagged new that are not deleted. They are then ordered in memory and
        // copied into newItems, which the compact adapter uses.
        val items = Item.getItemsQuery(realm, false)
            ?.equalTo("isNew", true)
            ?.and()
            ?.equalTo("isDeleted", false)
            ?.findAll()
        newItems.clear()

        // Sorted by the new items sort order, then by id
        val result = items?.sortedWith(compareBy<Item?>({ it?.sortOrderForNewItems }, { it?.id }))
        newItems.addAll(result!!)
        // The section is hidden when there is no customer, even if new items exist. newItems is
        // still refilled above for the existing adapter.
        if (Utils.customer == null || newItems.isEmpty()) {
            binding.sectionLayoutOne.visibility = View.GONE
            return
        } else {
            binding.sectionLayoutOne.visibility = View.VISIBLE
        }
        // The trailing callback for this list does nothing, unlike the popular and recommended
        // lists.
        if (compactItemsAdapter == null) {
            val type = getCompactCardViewType()
            compactItemsAdapter = CampaignAdapter(
                type,
                requireContext(),
                realm,
                newItems,
                { id: String, unitOfMeasureCode: String ->
                    presentItemDetailScreenFromTodayFragment(
                        id, unitOfMeasureCode
                    )
                }) { }
        }
        binding.rvNewItems.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.rvNewItems.adapter = compactItemsAdapter
        snapHelperNewItems.attachToRecyclerView(binding.rvNewItems)
    }

    private fun preparePopularProducts() {
        // Gated like fetchPopularProducts. If either check fails, the section's visibility is left
        // untouched.
        if (!Utils.appSetting?.recommendationEngineEnabled!!) return
        if (Utils.customer == null) return
        binding.sectionLayoutTwo.visibility = View.VISIBLE
        // Being offline takes priority over any stored items: the list is hidden, the connection
        // error is shown, and no adapter is attached on this pass.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.noResultSecondary.visibility = View.VISIBLE
            binding.loadingIndicator.visibility = View.GONE
            binding.listTertiary.visibility = View.GONE
            binding.noResultSecondary.tvText.setText(TranslationManager.lookup("NotConnectedToInternetError"))
            return
        }

        // An empty list with no request loading means the last fetch produced no usable items.
        if (popularItems.isEmpty() && binding.loadingIndicator.visibility == View.GONE) {
            binding.listTertiary.visibility = View.GONE
            binding.noResultSecondary.visibility = View.VISIBLE
            binding.noResultSecondary.tvText.setText(TranslationManager.lookup("NoResults"))
        }
        if (popularItemsAdapter == null) {
            val type = getCompactCardViewType()
            popularItemsAdapter = CampaignAdapter(
                type,
                requireContext(),
                realm,
                popularItems,
                { id: String, unitOfMeasureCode: String ->
                    presentItemDetailScreenFromTodayFragment(
                        id, unitOfMeasureCode
                    )
                }) {
                // Whenever the adapter invokes this callback, it hides the loader and shows either
                // the list or NoResults, depending on whether popularItems has entries.
                binding.loadingIndicator.visibility = View.GONE
                if (popularItems.isEmpty()) {
                    binding.listTertiary.visibility = View.GONE
                    binding.noResultSecondary.visibility = View.VISIBLE
                    binding.noResultSecondary.tvText.setText(TranslationManager.lookup("NoResults"))
                } else {
                    binding.noResultSecondary.visibility = View.GONE
                    binding.listTertiary.visibility = View.VISIBLE
                }
            }
        }
        binding.listTertiary.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.listTertiary.adapter = popularItemsAdapter
        snapHelperPopularItems.attachToRecyclerView(binding.listTertiary)
    }

    private fun prepareRecommendedProducts() {
        // Mirrors preparePopularProducts for the recommended section, using listQuinary,
        // noResultTertiary and the secondary loading indicator.
        if (!Utils.appSetting?.recommendationEngineEnabled!!) return
        if (Utils.customer == null) return
        binding.sectionLayoutFour.visibility = View.VISIBLE
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.noResultTertiary.visibility = View.VISIBLE
            binding.loadingIndicatorSecondary.visibility = View.GONE
            binding.listQuinary.visibility = View.GONE
            binding.noResultTertiary.tvText.setText(TranslationManager.lookup("NotConnectedToInternetError"))
            return
        }
        if (recommendedItems.isEmpty() && binding.loadingIndicatorSecondary.visibility == View.GONE) {
            binding.noResultTertiary.visibility = View.VISIBLE
            binding.listQuinary.visibility = View.GONE
            binding.noResultTertiary.tvText.setText(TranslationManager.lookup("NoResults"))
        }
        if (recommendedItemsAdapter == null) {
            val type = getCompactCardViewType()
            recommendedItemsAdapter = CampaignAdapter(
                type,
                requireContext(),
                realm,
                recommendedItems,
                { id: String, unitOfMeasureCode: String ->
                    presentItemDetailScreenFromTodayFragment(
                        id, unitOfMeasureCode
                    )
                }) {
                // Whenever the adapter invokes it, this callback hides the secondary loader and
                // shows either NoResults or the recommended list.
                binding.loadingIndicatorSecondary.visibility = View.GONE
                if (recommendedItems.isEmpty()) {
                    binding.noResultTertiary.visibility = View.VISIBLE
                    binding.noResultTertiary.tvText.setText(TranslationManager.lookup("NoResults"))
                } else {
                    binding.noResultTertiary.visibility = View.GONE
                    binding.listQuinary.visibility = View.VISIBLE
                }
            }
        }
        binding.listQuinary.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.listQuinary.adapter = recommendedItemsAdapter
        snapHelperRecommendedItems.attachToRecyclerView(binding.listQuinary)
    }

    companion object {
        const val Tag = "TodayFragment"

        @JvmStatic
        fun newInstance(): TodayFragment {
            val args = Bundle()
            val fragment = TodayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
