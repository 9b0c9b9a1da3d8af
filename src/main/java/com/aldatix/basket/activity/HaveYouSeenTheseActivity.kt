/*
 * Opens a Have You Seen These screen made of three item-list tabs: recommended, popular and
 * previously purchased items. Each tab is an ItemsFragment given a Direction under the "params"
 * key, carrying its screen type and the forHaveYouSeenThese flag. The three fragments are packed
 * into one Direction that becomes a default argument of the inflated navigation graph. The graph's
 * start destination, the navigation container fragment, receives that Direction along with a
 * translated title. The app bar is reduced to a back control that finishes the activity.
 */
package com.aldatix.basket.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.AppBarFragmentBinding
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.item.fragment.ItemsFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Direction
import com.aldatix.models.ScreenType
import com.aldatix.shared.views.EdafAppBar

class HaveYouSeenTheseActivity : BaseActivity() {  // Have you seen these?

    /**
     * Set in onCreate before any view access; reading it earlier throws.
     */
    private lateinit var binding: AppBarFragmentBinding
    lateinit var appBar: EdafAppBar

    private var fragmentContainer: FragmentContainerView? = null

    private fun onBackClick(activity: HaveYouSeenTheseActivity, view: View?) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // create tabbed fragments for different sections of Have You Seen These
        val direction1 = ItemsFragment()
        val arg1 = Bundle()
        val params1 = Direction()
        params1.forWhat = ScreenType.RecommendedItems
        params1.forHaveYouSeenThese = true
        arg1.putParcelable("params", params1)
        direction1.arguments = arg1
        // Tab titles come from TranslationManager lookups rather than fixed strings.
        direction1.tabTitle = TranslationManager.lookup("Recommended")
        direction1.embeddedInPhoneUIHolder = true

        val direction2 = ItemsFragment()
        val arg2 = Bundle()
        val params2 = Direction()
        params2.forWhat = ScreenType.PopularItems
        params2.forHaveYouSeenThese = true
        arg2.putParcelable("params", params2)
        direction2.arguments = arg2
        direction2.tabTitle = TranslationManager.lookup("Popular")
        direction2.embeddedInPhoneUIHolder = true

        val direction3 = ItemsFragment()
        val arg3 = Bundle()
        val params3 = Direction()
        params3.forWhat = ScreenType.MissedItems
        params3.forHaveYouSeenThese = true
        arg3.putParcelable("params", params3)
        direction3.arguments = arg3
        direction3.tabTitle = TranslationManager.lookup("PurchasedBefore")
        direction3.embeddedInPhoneUIHolder = true

        // create Direction for navigationcontainerfragment's params
        val newDirection = Direction()
        // List order is the order in which the container fragment receives the three tabs.
        newDirection.fragments = mutableListOf(direction1, direction2, direction3)

        // set this Direction to be passed as params to navigationcontainerfragment
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.plugin_fragment_container) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.xml.navigation_container_fragment_graph)
        // Title and fragments are supplied as graph-level default arguments, so the start
        // destination receives them without a navigate call that carries arguments.
        val titleType = NavArgument.Builder().setDefaultValue(TranslationManager.lookup("HaveYouSeenThese")).build()
        val paramsType = NavArgument.Builder().setDefaultValue(newDirection).build()
        graph.addArgument("title", titleType)
        graph.addArgument("params", paramsType)
        // The start destination is set before the graph is assigned, because assigning the graph
        // on the next line is what opens it.
        graph.setStartDestination(R.id.navigationcontainerfragment)
        navController.graph = graph

        fragmentContainer = binding.fragmentContainer
        appBar = binding.appBar
        appBar.backButton.visibility = View.VISIBLE
        val activity: HaveYouSeenTheseActivity = this
        // The back control finishes this activity directly; the view argument is unused.
        appBar.backLayout.setOnClickListener {view -> onBackClick(activity, view) }
        appBar.layoutDivider.visibility = View.GONE
        appBar.searchButton.visibility = View.GONE

        // The inherited animationLayer and rootView are pointed at this layout's views.
        animationLayer = binding.contentFrame
        rootView = binding.relativeContent
    }

    override fun showNotification(notificationMessage: String?) {
        // Throws if the message is null.
        showToastForNotificationOnActivity(notificationMessage!!)
    }
}
