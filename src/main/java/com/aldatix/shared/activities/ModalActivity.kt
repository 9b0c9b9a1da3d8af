/*
 * Shows one fragment, picked by the integer "modalType" intent extra, inside a navigation host
 * under an app bar whose only action is going back. onCreate builds a Direction whose fragments
 * list holds that single fragment; each fragment gets a Bundle carrying the same Direction under
 * "params" and is flagged embeddedInPhoneUIHolder. The Direction then becomes the default "params"
 * argument, next to a "title" argument, on the graph inflated from main_modal. Only after that is
 * the graph given to the nav controller, and the base-class views are assigned last.
 */
package com.aldatix.shared.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.item.fragment.ItemDetailFragment
import com.aldatix.item.fragment.ProductDetailFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Direction
import com.aldatix.order.SentOrdersFragment
import com.aldatix.payment.fragment.CompletedPaymentsFragment
import com.aldatix.payment.fragment.CreatePaymentFragment
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.EdafAppBar
import app.ui.binding.FragmentContainerBinding

class ModalActivity: BaseActivity() {

    /**
     * Each code is compared with the "modalType" extra in onCreate's if/else chain.
     */
    enum class ModalType(val code: Int) {
        CreatePayment(0),
        SentOrders(1),
        CompletedPayments(2),
        ItemDetails(3)
    }

    private lateinit var binding: FragmentContainerBinding
    lateinit var appBar: EdafAppBar
    private lateinit var navHostContainer: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // A missing extra reads as 0 and selects CreatePayment; a value matching no code leaves
        // mDirection.fragments as Direction() created it.
        val modalType = intent.getIntExtra("modalType", 0)
        // Only the ItemDetails branch reads this; null there becomes "1".
        val countString = intent.getStringExtra("count")
        val mDirection = Direction()

        if (modalType == ModalType.CreatePayment.code) {
            // The customerId extra is passed unchanged, so it is null when the intent lacks it.
            mDirection.fragments = mutableListOf(CreatePaymentFragment(intent.getStringExtra("customerId")).also {
                val bundle = Bundle().apply {
                    // The bundle holds the same Direction whose fragments list is being built, so
                    // the fragment's "params" is the Direction that contains it.
                    putParcelable("params", mDirection)
                }

                it.embeddedInPhoneUIHolder = true
                it.arguments = bundle
            })
        } else if(modalType == ModalType.SentOrders.code) {
            mDirection.fragments = mutableListOf(SentOrdersFragment(true, intent.getStringExtra("customerId")).also {fragment->
                val bundle = Bundle().apply {
                    // Only the SentOrders branch sets limitedFunctionality, and it does so on the
                    // shared Direction before it is stored in the bundle.
                    mDirection.limitedFunctionality = true
                    putParcelable("params", mDirection)
                }
                TranslationManager.lookup("SentOrders")

                fragment.embeddedInPhoneUIHolder = true
                fragment.arguments = bundle

            })
        } else if(modalType == ModalType.CompletedPayments.code) {
            mDirection.fragments = mutableListOf(CompletedPaymentsFragment(intent.getStringExtra("customerId")).also {fragment->
                val bundle = Bundle().apply {
                    putParcelable("params", mDirection)
                }
                TranslationManager.lookup("SentPayments")

                fragment.embeddedInPhoneUIHolder = true
                fragment.arguments = bundle

            })
        } else if(modalType == ModalType.ItemDetails.code) {
            // An app type of "1" selects ItemDetailFragment and any other value selects
            // ProductDetailFragment. Both get itemId, fromCamera (true if absent), the count (or
            // "1"), and true.
            mDirection.fragments = mutableListOf(if(Utils.getAppType() == "1") {
                ItemDetailFragment(intent.getStringExtra("itemId"), intent.getBooleanExtra("fromCamera", true), countString ?: "1", true)
            } else {
                ProductDetailFragment(intent.getStringExtra("itemId"), intent.getBooleanExtra("fromCamera", true), countString ?: "1", true)
            }.also {fragment->
                val bundle = Bundle().apply {
                    putParcelable("params", mDirection)
                }
                TranslationManager.lookup("ItemDetail")

                fragment.embeddedInPhoneUIHolder = true
                fragment.arguments = bundle

            })
        }




        // The cast throws if the layout has no fragment with this id or it is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment

        val navController = navHostFragment.navController

        val inflater = navController.navInflater

        val graphInflater = inflater.inflate(R.xml.main_modal)


        // Stored as a default value, the Direction reaches the start destination without explicit
        // navigation arguments.
        val direction = NavArgument.Builder().setDefaultValue(mDirection).build()

        var title = "  "

        val bundler = NavArgument.Builder().setDefaultValue(TranslationManager.lookup(title)).build()

        graphInflater.addArgument("title", bundler)
        // Both arguments are added before the graph is assigned below, since assigning a graph
        // navigates to its start destination.
        graphInflater.addArgument("params", direction)

        graphInflater.setStartDestination(R.id.itemDetailFragment)

        navController.graph = graphInflater

        navHostContainer = binding.navHostContainer

        appBar = binding.appBar
        // The back button is shown and tapping the back layout finishes the activity; the divider
        // and search are hidden.
        appBar.backButton.visibility = View.VISIBLE

        appBar.backLayout.setOnClickListener { finish() }
        appBar.layoutDivider.visibility = View.GONE
        appBar.searchButton.visibility = View.GONE
        appBar.backLayout.setOnClickListener { finish() }


        // These base-class fields are set only after setContentView, once the binding's views
        // exist.
        animationLayer = binding.mapContainer
        rootView = binding.contentLayout
    }

    override fun showNotification(notificationMessage: String?) {
        // The !! throws if the message is null.
        showToastForNotificationOnActivity(notificationMessage!!)
    }
}
