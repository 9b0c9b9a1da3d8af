/*
 * Shows the categories that contain items matching the current brand-only filter and lets the user
 * apply one as the Category filter. The arguments carry the shared params and an optional "id".
 * Without an id the screen is the main level: it lists the categories of the filtered items in
 * compact form and hides the action button. With an id it lists only the sub categories of that
 * category that hold filtered items, and shows a breadcrumb and an Apply button. Tapping a
 * category either opens another instance of this screen for it, or, when it has no matching sub
 * categories, applies it through onClickedSeeAll. That method replaces the Category group in the
 * params and pops back to sortFilterMainFragment.
 */
package com.aldatix.sortfilter.fragments

import analytics.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.adapter.CategoryAdapter
import app.category.adapter.CategoryDetail
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.category.CategoryLayoutType
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.navigate
import com.aldatix.models.Category
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.providers.ItemFilterProvider
import app.ui.binding.RouteDetailBinding2
import com.aldatix.sortfilter.models.FilterGroup
import com.aldatix.sortfilter.models.FilterGroupType
import com.aldatix.sortfilter.models.FilterItem
import com.aldatix.libraries.ui.helpers.ViewUtils

class CategorySelectionFragment : BaseFragment() {
    override val fragmentTag: String
        get() = "BaseFragment"
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}

    /**
     * Stays true unless an "id" argument is present, and it decides both the query in
     * getCategories and the layout choices below.
     */
    private var isMain: Boolean = true
    private var category: Category? = null
    private var sortAndFilterParams: SortFilterMainFragment.SortAndFilterParams? = null
    private lateinit var adapter: CategoryAdapter
    private var _binding: RouteDetailBinding2? = null
    private val binding get() = _binding!!
    private var parentCategoryId: String? = null
    /**
     * The adapter holds this same list, and getCategories appends to it. The fragment instance can
     * outlive its view, so the list keeps its rows; the isEmpty checks below then skip rebuilding
     * the adapter and reloading.
     */
    private var categories = arrayListOf<CategoryDetail>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.route_detail2, container, false)

        _binding = RouteDetailBinding2.bind(view)
        title = TranslationManager.lookup("Categories")
        arguments?.let {
            // The typed getParcelable overload exists from API 33, and the untyped one is used
            // below it. This runs on every view creation, not once in onCreate.
            sortAndFilterParams = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("deprecation") it.getParcelable("delegate")
            } else {
                it.getParcelable(
                    "delegate",
                    SortFilterMainFragment.SortAndFilterParams::class.java,
                )
            }
            // A category id means this screen lists the sub categories of that category
            val catId = it.getString("id")
            if (catId != null) {
                // findFirst returns null when no category has this id; isMain still becomes false,
                // so the screen runs in sub level mode with no category.
                category = realm.where(Category::class.java).equalTo("id", catId).findFirst()
                isMain = false
                parentCategoryId = catId
            }
        }

        binding.contentLayout.visibility = View.VISIBLE
        binding.actionButton.text = TranslationManager.lookup("Apply")
        val params = binding.actionButton.layoutParams as LinearLayout.LayoutParams
        // The 6dp top margin is converted to pixels for this device's density before it is
        // applied.
        params.topMargin = Utils.convertDpToPixel(6f, requireContext())
            .toInt()
        binding.actionButton.layoutParams = params
        binding.filterHeader.root.visibility = View.VISIBLE

        context?.let {
            if (categories.isEmpty()) {
                // compact is true only at the main level, and every click callback routes back
                // into this fragment.
                adapter = CategoryAdapter(
                    categories,
                    realm = realm,
                    context = it,
                    compact = isMain,
                    apiRequest = apiRequest,
                    category = category,
                    countEnabled = true,
                    sortFilter = sortAndFilterParams,
                    onClickedCategory = { category -> onClickedCategory(category) },
                    onClickedSubCategoriesButton = { category ->
                        onClickedSubCategoriesButton(category)
                    },
                    onItemClickListener = { _, _ -> },
                    onClickedSeeAll = { this.category?.let { category -> onClickedSeeAll(category) } },
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, 1, false)
        // At the sub level, Apply applies the parent category itself rather than one of its sub
        // categories.
        if (isMain) {
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener {
                category?.let { category -> onClickedSeeAll(category) }
            }
        }

        // Loads rows only on the first view creation; after that the retained list is reused.
        if (categories.isEmpty()) {
            getCategories()
        }

        category?.let {
            // For example, a category named Drinks gives a title of "Drinks (" followed by its
            // product count text and ")".
            title = it.name + " (" + it.getProductCountText(realm) + ")"
        }

        if (isMain) {
            binding.recyclerView.setPadding(0, 0, 0, ViewUtils.dpToPx(8.0f, requireContext()))
        }

        setCategoryBreadCrumb()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Recomputes the items that match the brand filter alone; if the provider returns null,
     * nothing is added. At the main level, it collects each item's categoryId and queries the
     * categories whose id is in that set, so every matching category is loaded once. At the sub
     * level, it keeps a sub category only if at least one item has that subCategoryId. For
     * example, if the sub categories are A, B and C and the items have A and C, the list shows A
     * and C.
     */
    private fun getCategories() {
        sortAndFilterParams?.let {
            ItemFilterProvider.getInstance(
                it.tag,
            )
                .calculateFiltersWithOnlyBrands(it)
                ?.let { items ->
                    if (isMain) {
                        // Main level: categories of the filtered items
                        realm.where(Category::class.java)
                            .`in`(
                                "id",
                                items.map { item -> item?.categoryId }
                                    .toTypedArray(),
                            )
                            .findAll()?.let { list ->
                                categories.addAll(
                                    list.map { catItem ->
                                        CategoryDetail(
                                            category = catItem,
                                            type = CategoryLayoutType.CategoryList,
                                        )
                                    },
                                )
                            }
                    } else {
                        // Sub level: only sub categories that contain at least one filtered item
                        category?.subCategories?.forEach { cat ->
                            val count =
                                items.where()
                                    .equalTo("subCategoryId", cat.id)
                                    ?.findFirst()
                            if (count != null) {
                                categories.add(
                                    CategoryDetail(
                                        category = cat,
                                        type = CategoryLayoutType.CategoryList,
                                    ),
                                )
                            }
                        }
                    }
                    // Reports every row as inserted from position 0, which holds because this runs
                    // only when the list was empty.
                    adapter.notifyItemRangeInserted(0, adapter.itemCount)
                }
        }
    }

    /**
     * Runs the brand-only filter again at click time. If the category has no sub categories for
     * those items, it is applied at once; otherwise another instance of this screen opens with its
     * id and the same params. If the params or the results are null, the click does nothing.
     */
    private fun onClickedCategory(category: Category?) {
        AnalyticsLogger.logEvent("onClickedCategory", pageName)
        category?.let {
            val bundle = Bundle()
            bundle.putString("id", it.id)
            bundle.putParcelable("delegate", sortAndFilterParams)
            sortAndFilterParams?.let { it1 ->
                val items = ItemFilterProvider.getInstance(
                    it1.tag,
                )
                    .calculateFiltersWithOnlyBrands(it1)
                items?.let { results ->
                    val count = it.getSubCategorySizeFor(realm, results)
                    if (count == 0) {
                        onClickedSeeAll(it)
                    } else {
                        findNavController().navigate("categorySelectionFragment", bundle, null)
                    }
                }
            }
        }
    }

    /**
     * Builds a one-item Category group from the category's id and name; a null id throws at the !!
     * below.
     */
    private fun onClickedSeeAll(category: Category) {
        sortAndFilterParams?.let { params ->
            val list: ArrayList<FilterItem> = arrayListOf()
            list.add(
                FilterItem(
                    category.id!!,
                    category.name,
                ),
            )
            val filterGroups = FilterGroup(
                type = FilterGroupType.Category,
                items = list,
            )
            // Replace any previously applied category filter with the chosen category
            val removeItem = params.filters.find { it.type == FilterGroupType.Category }

            if (removeItem != null) {
                params.filters.remove(removeItem)
            }
            params.filters.add(filterGroups)
            // Pops back to sortFilterMainFragment and keeps that destination, without setting
            // back-stack data; the only change made here is to this params object's filter list.
            findNavController().popBackStack("sortFilterMainFragment", false)
        }
    }

    /**
     * Uses the same decision as onClickedCategory: open the next level if it has matching sub
     * categories, otherwise apply this category. Only the analytics event name differs.
     */
    private fun onClickedSubCategoriesButton(category: Category?) {
        AnalyticsLogger.logEvent("onClickedSubCategoriesButton", pageName)

        category?.let {
            val bundle = Bundle()
            bundle.putString("id", it.id)
            bundle.putParcelable("delegate", sortAndFilterParams)
            sortAndFilterParams?.let { it1 ->
                val items = ItemFilterProvider.getInstance(
                    it1.tag,
                )
                    .calculateFiltersWithOnlyBrands(it1)
                items?.let { results ->
                    val count = it.getSubCategorySizeFor(realm, results)
                    if (count == 0) {
                        onClickedSeeAll(it)
                    } else {
                        findNavController().navigate("categorySelectionFragment", bundle, null)
                    }
                }
            }
        }
    }

    private fun setCategoryBreadCrumb() {
        // The breadcrumb is hidden at the main level. When category is null, the safe call skips
        // the whole expression, including the !! arguments, and the text is set to null.
        binding.titleText.visibility = if (isMain) View.GONE else View.VISIBLE
        binding.titleText.text = category?.getParentPath(category!!, category!!.name)
    }
}
