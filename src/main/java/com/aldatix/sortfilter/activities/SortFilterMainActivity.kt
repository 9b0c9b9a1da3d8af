/*
 * Reads a SortAndFilterParams object from the launching intent's "delegate" extra, shows it in a
 * layout with an app bar, and builds the navigation graph in code rather than from a resource. The
 * graph has three fragment destinations: the main sort and filter screen, which is the start
 * destination, then brand selection and category selection. Each destination receives the same
 * params object as its default "delegate" argument, along with a translated title. If the extra is
 * missing, no graph is set.
 */
package com.aldatix.sortfilter.activities

import com.aldatix.R
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.NavHostFragment
import com.aldatix.base.BaseActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.views.EdafAppBar
import com.aldatix.sortfilter.fragments.BrandSelectionFragment
import com.aldatix.sortfilter.fragments.CategorySelectionFragment
import com.aldatix.sortfilter.fragments.SortFilterMainFragment
import com.aldatix.sortfilter.fragments.SortFilterMainFragment.SortAndFilterParams
import app.ui.binding.AppBarContainerBinding

class SortFilterMainActivity : BaseActivity() {
    private var sortAndFilterParams: SortAndFilterParams? = null
    private lateinit var binding: AppBarContainerBinding
    lateinit var appBar: EdafAppBar

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 (TIRAMISU) added the typed overload of getParcelableExtra, and older versions
        // fall back to the deprecated untyped call. Both return null when the intent has no
        // "delegate" extra.
        sortAndFilterParams = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("delegate")
        } else {
            intent.getParcelableExtra("delegate", SortAndFilterParams::class.java)
        }

        // This must run after setContentView, because the nav host fragment is looked up by id in
        // the layout that call attaches.
        buildNavigationGraph()

        buildAppbar()
    }

    private fun buildAppbar() {
        appBar = binding.appBar

        appBar.backButton.visibility = View.VISIBLE
        // Tapping back finishes the whole activity from any destination instead of popping the
        // navigation back stack.
        appBar.backLayout.setOnClickListener { finish() }

        appBar.layoutDivider.visibility = View.GONE
        appBar.searchButton.visibility = View.GONE
    }

    override fun showNotification(notificationMessage: String?) {
        // The message must be non-null, because `!!` throws a NullPointerException on null.
        showToastForNotificationOnActivity(notificationMessage!!)
    }

    private fun buildNavigationGraph() {
        // Without params the method returns before it touches the controller, so this activity
        // sets no graph.
        val sortAndFilterParams = sortAndFilterParams ?: return
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navHostController = navHostFragment.navController
        val navigatorProvider = navHostController.navigatorProvider

        // The start route must equal mainFragment's route so that the main screen opens first.
        val builder = NavGraphBuilder(navigatorProvider, "sortFilterMainFragment", null)

        val mainFragment =
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                "sortFilterMainFragment",
                SortFilterMainFragment::class,
            )

        // The params are given as argument defaults, so each destination receives them without a
        // bundle being passed at navigate time. A value supplied in a navigate call overrides the
        // default.
        mainFragment.argument("delegate") {
            type = NavType.ParcelableType(SortAndFilterParams::class.java)
            defaultValue = sortAndFilterParams
        }

        mainFragment.argument("title") {
            type = NavType.StringType
            // Titles are translated once, when the graph is built, and not each time a destination
            // opens.
            defaultValue = TranslationManager.translate("FilterAndSort")
        }

        // Only the main destination declares isParent and isParentShowCloseButton. The brand and
        // category destinations do not.
        mainFragment.argument("isParent") {
            type = NavType.BoolType
            defaultValue = true
        }

        mainFragment.argument("isParentShowCloseButton") {
            type = NavType.BoolType
            defaultValue = true
        }

        builder.destination(mainFragment)

        val brandFragment =
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                "brandSelectionFragment",
                BrandSelectionFragment::class,
            )

        brandFragment.argument("delegate") {
            type = NavType.ParcelableType(SortAndFilterParams::class.java)
            defaultValue = sortAndFilterParams
        }

        brandFragment.argument("title") {
            type = NavType.StringType
            defaultValue = TranslationManager.translate("SelectBrand")
        }

        builder.destination(brandFragment)

        val categoryFragment =
            FragmentNavigatorDestinationBuilder(
                builder.provider.getNavigator(FragmentNavigator::class.java),
                "categorySelectionFragment",
                CategorySelectionFragment::class,
            )

        categoryFragment.argument("delegate") {
            type = NavType.ParcelableType(SortAndFilterParams::class.java)
            defaultValue = sortAndFilterParams
        }

        categoryFragment.argument("title") {
            type = NavType.StringType
            defaultValue = TranslationManager.translate("SelectCategory")
        }

        builder.destination(categoryFragment)

        // Assigning a graph makes the controller navigate to its start destination,
        // sortFilterMainFragment.
        navHostController.graph = builder.build()
    }
}
