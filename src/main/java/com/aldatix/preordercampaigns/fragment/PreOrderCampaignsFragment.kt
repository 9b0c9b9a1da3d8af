/*
 * Builds the pre-order campaign list: it reads every campaign header from Realm, keeps only those
 * that have lines, and shows them in a RecyclerView. The layout depends on the device type, with a
 * grid on tablets and a single vertical list elsewhere. Tapping a campaign passes its header to a
 * navigation helper that opens that campaign's lines screen. Basket update events are received but
 * ignored.
 */
package com.aldatix.preordercampaigns.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentPreOrderCampaignLinesScreenFromPreOrderCampaignsFragment
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.preordercampaigns.adapter.PreOrderCampaignHeadersAdapter
import com.aldatix.shared.utils.Utils

class PreOrderCampaignsFragment : BaseFragment() {

    override val fragmentTag: String
        get() = BaseFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_preordercampaign_list, container, false)

        title = TranslationManager.lookup("PreorderCampaigns")

        setupCampaignList(v)

        return v

    }

    override fun onResume() {
        super.onResume()
        // The base-class tablet preparation runs again on every resume, with an empty callback, so
        // nothing extra happens after it finishes.
        prepareListByTablet { }
    }

    private fun setupCampaignList(v: View) {
        // The query returns all headers and the line-count filter is applied in memory below. The
        // set of listed campaigns is therefore fixed when the view is created, and a header that
        // gains lines later appears only after the view is rebuilt.
        val results = realm.where(PreOrderCampaignHeader::class.java).findAll()
        val filteredResults = ArrayList<PreOrderCampaignHeader>()

        // Only campaigns that have at least one line are listed
        for (item in results) {
            val t = item as PreOrderCampaignHeader
            if (t.preOrderCampaignLineSize > 0) {
                filteredResults.add(t)
            }
        }

        // The lambda receives the tapped header from the adapter and forwards it to the helper
        // that presents its lines screen.
        val preOrderCampaignsAdapter = PreOrderCampaignHeadersAdapter(requireActivity(), realm,
            filteredResults, 2) { presentPreOrderCampaignLinesScreenFromPreOrderCampaignsFragment(it) }

        val rv = v.findViewById<RecyclerView>(R.id.recycler)

        // gridLayoutManager is created on every device but attached only on tablets, where its
        // column count comes from Utils. Phones get a LinearLayoutManager instead.
        gridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountGridView())

        if (!Utils.isTablet()) {
            val mLayoutManager = LinearLayoutManager(requireActivity().applicationContext)
            rv.layoutManager = mLayoutManager
        } else {
            rv.layoutManager = gridLayoutManager
        }

        rv.adapter = preOrderCampaignsAdapter
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}
}
