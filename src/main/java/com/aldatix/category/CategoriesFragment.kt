/*
 * Shows categories stored in Realm in one of two modes: top-level main categories as a grid, or,
 * when a parentCategoryId argument is given, that parent's visible subcategories as a vertical
 * list. onCreateView reads the arguments, builds an adapter over the shared categories list and
 * fills that list once through getCategories. onViewCreated leaves the screen if the parent has no
 * items anywhere below it, and sets the "show all products" header. The click callbacks log an
 * analytics event and then navigate to the items, item detail or nested categories screens.
 * Throughout, checkItemSize keeps out categories whose tree holds no items.
 */
package com.aldatix.category

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.adapter.CategoryAdapter
import categorylist.CategoriesFragmentArgs
import app.category.adapter.CategoryDetail
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.main.activity.MainActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentCategoriesScreenFromCategoriesFragment
import com.aldatix.managers.presentItemDetailScreenFromCategoriesFragment
import com.aldatix.managers.presentItemsScreenFromCategoriesFragment
import com.aldatix.models.Category
import com.aldatix.models.ScreenType
import com.aldatix.shared.utils.Utils
import app.ui.binding.RouteDetailBinding2
import com.aldatix.libraries.ui.helpers.ViewUtils
import io.realm.Sort

class CategoriesFragment : BaseFragment() {
    /**
     * Parsing is lazy: the first read of args calls ArgumentsProvider, which throws if the
     * fragment was created without an arguments bundle.
     */
    private val argsDelegate: NavArgsLazy<CategoriesFragmentArgs> = NavArgsLazy(CategoriesFragmentArgs::class, ArgumentsProvider(this))
    val args: CategoriesFragmentArgs
        get() = argsDelegate.value
    private lateinit var activity: MainActivity
    private lateinit var adapter: CategoryAdapter
    /**
     * The adapter receives this same list, and getCategories appends rows to it in place.
     */
    private var categories: ArrayList<CategoryDetail> = ArrayList()
    private var category: Category? = null
    private var categoryGridLayoutManager: GridLayoutManager? = null
    /**
     * Stays true unless onCreateView finds a parentCategoryId argument.
     */
    private var isMain: Boolean = true
    private var parentCategoryId: String? = null
    private var _binding: RouteDetailBinding2? = null

    /**
     * Throws a NullPointerException if read before onCreateView binds the view or after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!

    // True when the category or any of its sub categories has items.
    private fun checkItemSize(category: Category): Boolean {
        // The search is depth first, and any() stops at the first subcategory whose tree has an
        // item. For example, if A and its child B are empty but grandchild C has an item, the call
        // on A returns true.
        return if (category.hasItem(realm)) {
            true
        } else if (category.subCategories?.size!! > 0) {
            category.subCategories!!.any {
                checkItemSize(it!!)
            }
        } else {
            false
        }
    }

    /**
     * Appends rows and never clears the list, so callers run it only while the list is empty. It
     * also sets the header row, which needs the binding to exist already.
     */
    private fun getCategories() {
        if (isMain) {
            // This local shadows the field, so rows are added through this.categories.
            val categories = realm.where(Category::class.java)
                .equalTo(Category::isHidden.name, false)
                .sort(Category::sortOrder.name, Sort.ASCENDING, Category::id.name, Sort.ASCENDING)
                .findAll()
            // Only categories flagged isMain that have items somewhere in their tree become grid
            // cards.
            categories?.forEach { category ->
                if (category.isMain && checkItemSize(category)) {
                    this.categories.add(CategoryDetail(category, CategoryLayoutType.CategoryCard))
                }
            }
            binding.routeInfo.root.visibility = View.GONE
        } else {
            // The category looked up here is the same parent that onCreateView stored in the
            // field; the header below reads the field through this.category.
            val category = realm.where(Category::class.java).equalTo(Category::id.name, parentCategoryId).findFirst()
            category?.subCategories?.let { subCategories ->
                if (Utils.appSetting?.recommendationEngineEnabled == true) {
                    // A null category marks a best-seller row, and it is placed ahead of every
                    // subcategory row.
                    categories.add(CategoryDetail(category = null, CategoryLayoutType.BestSeller))
                }
                subCategories.sort(Category::sortOrder.name, Sort.ASCENDING, Category::id.name, Sort.ASCENDING).forEach { category ->
                    if (category == null) return@forEach
                    // Hidden subcategories and subcategories with no items anywhere in their tree
                    // are skipped.
                    if (checkItemSize(category) && !category.isHidden!!) {
                        categories.add(CategoryDetail(category, CategoryLayoutType.CategoryList))
                    }
                }
                binding.routeInfo.root.visibility = View.VISIBLE
                binding.routeInfo.titleText.text = TranslationManager.translate("ShowAllProducts")
                binding.routeInfo.subtitleText.text = this.category?.getProductCountText(realm)
                binding.routeInfo.root.setOnClickListener { onClickedParentCategory(this.category) }
            }
        }
    }

    private fun onClickedCategory(category: Category?) {
        // The event is logged before the null check, so a click on a null category is still
        // counted.
        AnalyticsLogger.logEvent("onClickedCategory", pageName)
        if (category == null)
            return
        presentItemsScreenFromCategoriesFragment(category.id!!, ScreenType.Category)
    }

    private fun onClickedParentCategory(category: Category?) {
        AnalyticsLogger.logEvent("onClickedCategory", pageName)
        if (category == null)
            return
        // Passes the screen title, which onCreateView sets to the parent's name with its product
        // count.
        presentItemsScreenFromCategoriesFragment(category.id!!, ScreenType.Category, title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_categories, container, false)
        // The binding must exist before getCategories runs, because getCategories writes to
        // binding.routeInfo.
        _binding = RouteDetailBinding2.bind(layout)

        title = TranslationManager.translate("Categories")

        activity = getActivity() as MainActivity
        // The span count is taken again in onResume so the grid can follow a changed column count.
        categoryGridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountCatgory())

        // A parentCategoryId argument switches the screen into subcategory list mode and loads
        // that parent.
        args.parentCategoryId?.let {
            category = realm.where(Category::class.java).equalTo(Category::id.name, it).findFirst()
            isMain = false
            parentCategoryId = it
        }

        context?.let {
            // A new adapter is built only while the list is empty. When the view is created again
            // for the same fragment instance, the earlier adapter and its rows are reused.
            if (categories.isEmpty()) {
                adapter = CategoryAdapter(
                    categories = categories,
                    realm = realm,
                    context = it,
                    compact = isMain,
                    apiRequest = apiRequest,
                    category = category,
                    countEnabled = false,
                    sortFilter = null,
                    onClickedCategory = {
                        onClickedCategory(it)
                    },
                    onClickedSubCategoriesButton = {
                        onClickedSubCategoriesButton(it)
                    },
                    onItemClickListener = { id, unitOfMeasureCode ->
                        presentItemDetailScreenFromCategoriesFragment(id, unitOfMeasureCode)
                    },
                    onClickedSeeAll = {
                        category?.let { presentItemsScreenFromCategoriesFragment(it.id!!, ScreenType.BestSellers) }
                    },
                    onSecondaryClick = {
                        category?.let {
                            // Passing category opens the parent's items screen with the current
                            // title.
                            onClickedParentCategory(category)
                        }
                    }
                )
            }
        }
        binding.recyclerView.adapter = adapter

        if (isMain) {
            binding.recyclerView.layoutManager = categoryGridLayoutManager
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // This guard stops getCategories from adding the rows a second time when the view is
        // recreated.
        if (categories.isEmpty()) {
            getCategories()
        }
        if (category != null) {
            // For a parent named Drinks, the title becomes "Drinks (" followed by the product
            // count text and a closing ")".
            title = "${category?.name} (" + category?.getProductCountText(realm) + ")"
        }

        // Only the main grid gets 8dp margins on the left, top and right, plus 8dp of bottom
        // padding. The list mode keeps the layout's own spacing.
        if (isMain) {
            val layoutParams: ConstraintLayout.LayoutParams = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(ViewUtils.dpToPx(8f, requireContext()), ViewUtils.dpToPx(8f, requireContext()), ViewUtils.dpToPx(8f, requireContext()), 0)
            binding.recyclerView.setPadding(0, 0, 0, ViewUtils.dpToPx(8f, requireContext()))
            binding.recyclerView.layoutParams = layoutParams
        }

        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any use of binding after this point throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        prepareListByTablet {
            // Each resume passes this block to prepareListByTablet, which recomputes the grid's
            // column count.
            categoryGridLayoutManager?.spanCount = Utils.getColumnCountCatgory()
        }
    }

    /**
     * Basket changes need no refresh on this screen.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentCategory = category
        // If the parent's items are gone from its whole tree, the screen pops itself off the back
        // stack.
        if (currentCategory != null && !checkItemSize(currentCategory))
            findNavController().popBackStack()

        // The header is set again here because getCategories runs only on the first view creation.
        if (isMain) {
            binding.routeInfo.root.visibility = View.GONE
        } else {
            binding.routeInfo.root.visibility = View.VISIBLE
            binding.routeInfo.titleText.text = TranslationManager.translate("ShowAllProducts")
            binding.routeInfo.subtitleText.text = this.category?.getProductCountText(realm)
            binding.routeInfo.root.setOnClickListener { onClickedParentCategory(this.category) }
        }
    }

    private fun onClickedSubCategoriesButton(category: Category?) {
        AnalyticsLogger.logEvent("onClickedSubCategoriesButton", pageName)

        // Null categories are ignored after the event has been logged.
        category ?: return

        // Opens this same kind of screen again, with the clicked category as the new parent.
        presentCategoriesScreenFromCategoriesFragment(category.id!!)
    }

    override val fragmentTag: String
        get() = "BaseFragment"
}
