/*
 * Renders a list of CategoryDetail rows in a RecyclerView, picking a layout for each row from its
 * type code: category cards or list rows, a best-seller carousel, or a show-all header.
 * onCreateViewHolder inflates the layout for the code, and onBindViewHolder passes each row to
 * bindItem, which calls the holder's bind and wires the title and container clicks to the
 * constructor callbacks. The best-seller carousel keeps its state on the adapter rather than the
 * holder: campaignAdapter, loadedItems and scrollPosition survive rebinds, so items are fetched
 * only while loadedItems is empty and the last scroll position is restored. A category tap opens
 * its subcategories only when a visible subcategory leads to items somewhere below it.
 */
package app.category.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.category.CategoryLayoutType
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult
import com.aldatix.managers.ApiRequest
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.NetworkUtils
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Category
import com.aldatix.models.Item
import com.aldatix.preordercampaigns.adapter.CampaignAdapter
import com.aldatix.preordercampaigns.adapter.PreorderImageSize
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.fragments.SortFilterMainFragment
import com.aldatix.sortfilter.providers.ItemFilterProvider
import com.aldatix.shared.views.ItemSnapHelper
import io.realm.Realm
import io.realm.RealmList
import com.aldatix.libraries.ui.helpers.ViewUtils

/**
 * Rows come from categories, while the best-seller and header rows read the adapter-level
 * category. The lambdas are how taps on categories, carousel items, the section title and the
 * container reach the caller.
 */
class CategoryAdapter(
    private val categories: ArrayList<CategoryDetail>,
    val realm: Realm,
    val context: Context,
    private val compact: Boolean,
    val apiRequest: ApiRequest,
    val category: Category?,
    private val countEnabled: Boolean,
    private val sortFilter: SortFilterMainFragment.SortAndFilterParams?,
    val onClickedCategory: (Category) -> Unit,
    val onClickedSubCategoriesButton: (Category) -> Unit,
    val onItemClickListener: (String, String) -> Unit,
    private val onClickedSeeAll: () -> Unit,
    private val onSecondaryClick: (() -> Unit)? = null
) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Created on the first best-seller bind that finds loadedItems empty, then reused by later
     * binds of that row.
     */
    var campaignAdapter: CampaignAdapter? = null
    /**
     * Index of the leftmost carousel card, estimated by CategoryScrollListener and used to scroll
     * back after a rebind.
     */
    var scrollPosition = 0
    /**
     * Assigned in init and attached to the carousel on every best-seller bind.
     */
    private var snapHelper: ItemSnapHelper
    /**
     * CampaignAdapter receives this exact list, so results are written into it in place with clear
     * and addAll rather than by replacing it; the private setter keeps that reference fixed.
     */
    var loadedItems: RealmList<Item> = RealmList()
        private set

    /**
     * Every view lookup is nullable because each view type inflates a different layout, and
     * findViewById returns null for an id that layout lacks.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: AppCompatImageView? = itemView.findViewById(R.id.iconImageView)
        private val nameText: AppCompatTextView? = itemView.findViewById(R.id.nameText)
        private val productCountText: AppCompatTextView? = itemView.findViewById(R.id.productCountText)
        private val subCategoryCountText: AppCompatTextView? =
            itemView.findViewById(R.id.subCategoryCountText)
        private val descriptionText: AppCompatTextView? =
            itemView.findViewById(R.id.descriptionText)
        val sectionTitle: AppCompatTextView? = itemView.findViewById(R.id.sectionTitle)

        private val noResultView: EdfComponentContentNoResult? = itemView.findViewById(R.id.noResult)
        private val loadingBar: ProgressBar? = itemView.findViewById(R.id.loadingBar)
        private val recyclerView: RecyclerView? = itemView.findViewById(R.id.cardsRecyclerView)
        private val showAllText: TextView? = itemView.findViewById(R.id.showAllText)
        private val headerCountText: TextView? = itemView.findViewById(R.id.headerCountText)

        val container: LinearLayout? = itemView.findViewById(R.id.container)
        /**
         * Held so that a rebind can remove the previous listener before adding a new one;
         * otherwise listeners would pile up on the same carousel.
         */
        private var scrollListener: CategoryScrollListener? = null

        inner class CategoryScrollListener(
            private val adapter: CategoryAdapter,
            private val itemWidth: Int
        ) : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                // Integer division rounds down. For example, an offset of 1000 px with a card
                // width of 465 px gives 1000 / 465 = 2.
                adapter.scrollPosition = scrollOffset / itemWidth
            }
        }
        /**
         * Runs when the best-seller request returns. Each returned id is looked up in Realm, and
         * ids with no stored Item are dropped. A null list only hides the loading bar.
         */
        private fun onBestSellersLoaded(
            holder: CategoryViewHolder,
            adapter: CategoryAdapter,
            list: List<String>?,
            success: Boolean?,
            totalCount: Int?
        ) {
            holder.loadingBar?.visibility = View.GONE
            list?.let {
                val items = RealmList<Item>()

                    for (itemId in it){
                        Item.getItemQuery(adapter.realm, itemId, false).findFirst()?.let {
                            items.add(it)
                        }
                    }


                // Clear then fill the shared list so the carousel adapter sees the new contents
                // before notifyDataSetChanged.
                loadedItems.clear()
                loadedItems.addAll(items)

                holder.sectionTitle?.visibility = View.VISIBLE
                holder.noResultView?.visibility = View.GONE
                adapter.campaignAdapter?.notifyDataSetChanged()

                // Also reached when every returned id failed the Realm lookup, not only when the
                // server sent an empty list.
                if (loadedItems.isEmpty()) {
                    holder.noResultView?.visibility = View.VISIBLE
                    holder.noResultView?.tvText?.text = TranslationManager.translate("NoResults")
                    holder.sectionTitle?.visibility = View.GONE
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(categoryDetail: CategoryDetail, viewType: Int) {
            // Card and list rows share this branch and draw from the row's own category.
            if (viewType == CategoryLayoutType.CategoryCard.code || viewType == CategoryLayoutType.CategoryList.code) {
                val category = categoryDetail.category
                category?.let {
                    nameText?.text = category.name

                    // A category with an empty or null name shows its id instead.
                    if (nameText?.text.isNullOrEmpty())
                        nameText?.text = category.id

                    // The filtered count is used only when sort/filter params exist, the
                    // brand-only filter yields a result and countEnabled is true. Every other
                    // combination shows the plain product count.
                    sortFilter?.let {
                        val filter = ItemFilterProvider.getInstance(it.tag)

                        filter.calculateFiltersWithOnlyBrands(it)?.let {
                            productCountText?.text = if (countEnabled)
                                category.getProductCountTextFor(realm, it)
                            else
                                category.getProductCountText(realm)
                        } ?: run {
                            productCountText?.text = category.getProductCountText(realm)
                        }

                    } ?: run {
                        productCountText?.text = category.getProductCountText(realm)
                    }

                    // Both force-unwraps throw if the layout has no icon view or the category has
                    // no visualUrl.
                    ImageCacheManager.loadImageCropped(imageView!!, category.visualUrl!!)

                    val subCategoryCount = category.getSubCategorySize(realm)

                    // The subcategory label appears only when there are subcategories and count
                    // mode is off. For example, 3 shows "3 " followed by the translated
                    // "Category".
                    if (subCategoryCount > 0 && !countEnabled) {
                        subCategoryCountText?.visibility = View.VISIBLE
                        subCategoryCountText?.text = "$subCategoryCount ${TranslationManager.translate("Category")}"
                    } else {
                        subCategoryCountText?.visibility = View.GONE
                    }

                    itemView.setOnClickListener { view ->
                        onCategoryTapped(category, this@CategoryAdapter)
                    }
                }
            } else if (viewType == CategoryLayoutType.BestSeller.code) {

                // Depends on the adapter's category, not categoryDetail.category, so this row
                // draws nothing when the adapter has none.
                if (category != null) {

                    // Runs ViewUtils.formatText on whatever text the title currently holds.
                    sectionTitle?.text = ViewUtils.formatText(sectionTitle?.text.toString())

                    // The fetch and adapter creation happen only while no items are loaded. After
                    // an empty result, a rebind fetches again and replaces campaignAdapter.
                    if(loadedItems.isEmpty()){
                        campaignAdapter = CampaignAdapter(
                            PreorderImageSize.SMALL,
                            context,
                            realm,
                            loadedItems,
                            { id, unitOfMeasureCode -> invokeItemSelected(this@CategoryAdapter, id, unitOfMeasureCode) },
                            { emptyAction() }
                        )

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            loadingBar?.visibility = View.VISIBLE

                            // Asks for 10 best sellers starting at offset 0. The force-unwraps
                            // throw if there is no customer id or category id.
                            apiRequest.getBestSellersForCategory(10, Utils.customer?.id!!, category!!.id!!, 0) { list, success, totalCount ->
                                onBestSellersLoaded(this, this@CategoryAdapter, list, success, totalCount)
                            }
                        } else {
                            noResultView?.visibility = View.VISIBLE
                            noResultView?.tvText?.text = TranslationManager.translate("NotConnectedToInternetError")
                            // Offline, the early return skips attaching the carousel, snap helper
                            // and scroll listener.
                            return
                        }
                    }

                    // The layout manager and adapter are reassigned on every bind, so a recycled
                    // holder picks up the shared campaignAdapter.
                    recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    recyclerView?.adapter = campaignAdapter

                    snapHelper.attach(recyclerView)

                    // Restores the carousel position saved by the scroll listener. Position 0
                    // needs no scroll.
                    if (scrollPosition > 0) {
                        recyclerView?.scrollToPosition(scrollPosition)
                    }

                    // Card width in pixels, the divisor the scroll listener uses to turn an offset
                    // into an index.
                    val itemWidth = ViewUtils.dpToPx(310f, context)

                    scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
                    scrollListener = CategoryScrollListener(this@CategoryAdapter, itemWidth).also {
                        recyclerView?.addOnScrollListener(it)
                    }
                }
            } else if (viewType == CategoryLayoutType.HeaderButton.code) {
                // The header row shows the adapter-level category's product count. The text is
                // null when there is no category.
                showAllText?.text = TranslationManager.translate("ShowAllProducts")
                headerCountText?.text = category?.getProductCountText(realm)
            }
        }

        private fun emptyAction() {
        }

        private fun invokeItemSelected(adapter: CategoryAdapter, id: String, unitOfMeasureCode: String){
            adapter.onItemClickListener.invoke(id, unitOfMeasureCode)
        }

        /**
         * A null subcategory list goes straight to onClickedCategory. Otherwise navigation
         * requires at least one non-null, non-hidden subcategory whose tree holds items;
         * isHidden!! throws if a checked subcategory has a null flag.
         */
        private fun onCategoryTapped(category: Category, adapter: CategoryAdapter) {
            val subCategories = category.subCategories

            if (subCategories == null) {
                adapter.onClickedCategory.invoke(category)
                return
            }

            // Navigate to the sub categories only if a visible one leads to items
            val shouldNavigate = subCategories.size > 0 &&
                    subCategories.any { it != null && hasItemInTree(it) && !it.isHidden!! }

            if (shouldNavigate) {
                adapter.onClickedSubCategoriesButton.invoke(category)
            } else {
                adapter.onClickedCategory.invoke(category)
            }
        }

        /**
         * Depth-first search that stops at the first category, at any depth, whose hasItem is
         * true.
         */
        private fun hasItemInTree(category: Category): Boolean {
            // Check current level
            if (category.hasItem(realm)) {
                return true
            }

            // Check subcategories recursively if needed
            val subCategories = category.subCategories
            if (subCategories != null && subCategories.size > 0) {
                val hasItemInSubcategories = subCategories.any {
                    hasItemInTree(it)
                }
                if (hasItemInSubcategories) {
                    return true
                }
            }

            return false
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemViewType(position: Int): Int {
        // This code is what onCreateViewHolder and bind compare against the CategoryLayoutType
        // codes.
        return categories[position].type.code
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // Uses the holder's own view type, which was set from getItemViewType for this position.
        holder.bind(category, holder.itemViewType)

        // Both listeners are set for every row type. Layouts without these views skip the call
        // through the safe call.
        holder.sectionTitle?.setOnClickListener {
            handleSeeAllClick(this, it)
        }

        holder.container?.setOnClickListener {
            handleSecondaryClick(this, it)
        }
    }

    private fun handleSeeAllClick(adapter: CategoryAdapter, view: View){
        adapter.onClickedSeeAll.invoke()
    }

    private fun handleSecondaryClick(adapter: CategoryAdapter, view: View){
        // Does nothing when no onSecondaryClick was supplied.
        adapter.onSecondaryClick?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Any code that matches no known type falls back to the category card layout.
        val view = if (viewType == CategoryLayoutType.BestSeller.code)
            LayoutInflater.from(parent.context).inflate(R.layout.cell_best_seller, parent, false)
        else if (viewType == CategoryLayoutType.CategoryCard.code)
            LayoutInflater.from(parent.context).inflate(R.layout.cell_supported_brand, parent, false)
        else if (viewType == CategoryLayoutType.CategoryList.code)
            LayoutInflater.from(parent.context).inflate(R.layout.cell_supported_brand_screen, parent, false)
        else if (viewType == CategoryLayoutType.HeaderButton.code)
            LayoutInflater.from(parent.context).inflate(R.layout.cell_category_show_all, parent, false)
        else
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.cell_supported_brand, parent, false)
        return CategoryViewHolder(view)
    }

    /**
     * snapHelper has no initializer, so this init block gives it its value when the adapter is
     * built.
     */
    init {
        snapHelper = ItemSnapHelper(context)
    }
}
