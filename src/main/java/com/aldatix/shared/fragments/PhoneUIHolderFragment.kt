package com.aldatix.shared.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.TabsScreenBinding
import com.aldatix.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab holder behind the destinations pagerFragment and navigationcontainerfragment: shows the
 * ready-made screens of params (Direction.fragments), one tab each, titled with their tabTitle and
 * in that order (e.g. open and closed invoices). The screen title comes from the argument "title".
 */
class PhoneUIHolderFragment : BaseFragment() {

    private var binding: TabsScreenBinding? = null
    private var mediator: TabLayoutMediator? = null

    override val fragmentTag: String
        get() = "PhoneUIHolderFragment"

    /** The tabs receive the basket updates themselves. */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}

    /** The screens shown as tabs. */
    val tabs: List<BaseFragment>
        get() = params?.fragments ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val screens = tabs
        val tabsBinding = TabsScreenBinding.inflate(inflater, container, false)
        binding = tabsBinding
        // Going back is the shared app bar's job.
        tabsBinding.backButton.visibility = View.GONE
        tabsBinding.tabLayout.visibility = if (screens.size > 1) View.VISIBLE else View.GONE
        tabsBinding.pager.adapter = TabsAdapter(this, screens)
        mediator = TabLayoutMediator(tabsBinding.tabLayout, tabsBinding.pager) { tab, position ->
            tab.text = screens[position].tabTitle
        }.also { it.attach() }
        return tabsBinding.root
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding = null
        super.onDestroyView()
    }

    private class TabsAdapter(host: BaseFragment, private val screens: List<BaseFragment>) : FragmentStateAdapter(host) {
        override fun getItemCount(): Int = screens.size

        override fun createFragment(position: Int): BaseFragment = screens[position]
    }
}
