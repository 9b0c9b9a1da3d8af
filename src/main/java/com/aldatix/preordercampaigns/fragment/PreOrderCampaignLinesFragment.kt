/*
 * Lists the lines of one pre-order campaign, chosen by the header number passed as a navigation
 * argument, and opens item details when a line is tapped. onCreateView reads the argument, and
 * when it is non-empty prepareCampaignLineList loads the header and its lines from Realm, filters
 * them, and attaches an adapter with a phone list or a tablet grid. A broadcast receiver
 * registered in onViewCreated and unregistered in onDestroy redraws the list when favorites
 * change, and basket updates redraw it on tablets only.
 */
package com.aldatix.preordercampaigns.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navargs.PreOrderCampaignLinesFragmentArgs
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailScreenFromPreOrderCampaignLinesFragment
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.preordercampaigns.adapter.PreOrderCampaignLinesAdapter
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.utils.GridSpacingItemDecoration
import io.realm.Sort
import java.util.ArrayList

class PreOrderCampaignLinesFragment : BaseFragment() {

    val args: PreOrderCampaignLinesFragmentArgs by navArgs()

    var v: View? = null

    private var campaignHeaderNo: String? = null

    /**
     * Null until prepareCampaignLineList runs, so refreshes that arrive before then do nothing.
     */
    var adapter: PreOrderCampaignLinesAdapter? = null

    override val fragmentTag: String get() {
        return "PreOrderCampaignsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_preordercampaignlines, container, false)

        title = TranslationManager.translate("PreorderCampaigns")

        campaignHeaderNo = args.params.headerNo

        // With a null or empty header number no list is built and the inflated layout is shown as
        // it is.
        if (!campaignHeaderNo.isNullOrEmpty()) {
            prepareCampaignLineList(v!!, campaignHeaderNo!!)
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("FavoritesChanged")
        // Registered once the view exists; the matching unregister is in onDestroy.
        ContextCompat.registerReceiver(requireContext(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, intent: Intent) {
            // Redraws every row from the same data; the line list itself is not reloaded.
            if (intent.action == "FavoritesChanged") {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any error from unregistering, such as the receiver not being registered, is printed and
        // swallowed so destruction goes on.
        try {
            requireContext().unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun prepareCampaignLineList(v: View, campaignHeaderNo: String) {
        val header = realm.where(PreOrderCampaignHeader::class.java).equalTo("no", campaignHeaderNo)
            .findFirst()

        // popBackStack only requests navigation and the method carries on, so with no header the
        // title becomes null and the lines are still queried.
        if (header == null) {
            findNavController().popBackStack()
        }
        title = header?.name

        // Lines are matched by headerNo and ordered by ascending sortOrder, which is the order in
        // which they are shown.
        val campaignLineList =
            realm.where(PreOrderCampaignLine::class.java).equalTo("headerNo", campaignHeaderNo)
                .sort("sortOrder", Sort.ASCENDING)
                .findAll()

        val itemList = ArrayList<PreOrderCampaignLine>()

        for (line in campaignLineList) {
            // Unlike the header cards, this query also excludes hidden items.
            val itm = realm.where(Item::class.java)
                .equalTo("id", line.itemId)
                .and()
                .equalTo("isDeleted", false)
                .and()
                .equalTo("isHidden", false)
                .findFirst()
            if (itm != null) {
                for (ua in itm.itemUnitOfMeasures!!) {
                    if (line.unitOfMeasureCode.equals(ua.code)) {
                        // This is the same unit rule as the header cards: base-unit lines are
                        // dropped when base-unit sales are off and the sales unit differs;
                        // appSetting must be loaded or !! throws.
                        if (!Utils.appSetting?.baseUnitOfMeasureSalesAllowed!! &&
                            (itm.objBaseUnitOfMeasure?.code == line.unitOfMeasureCode &&
                                    itm.objSalesunitOfMeasure?.code != itm.objBaseUnitOfMeasure?.code)
                        ) {
                            continue
                        }

                        itemList.add(line)
                    }
                }
            }
        }

        // An empty result after filtering also requests going back, but the adapter is still built
        // below.
        if (itemList.isEmpty()) {
            findNavController().popBackStack()
        }

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Tapping a line opens the item detail screen with the line's item id, header number and
        // line number.
        adapter = PreOrderCampaignLinesAdapter(
            itemList, realm,
            requireActivity()
        ) { preOrderCampaignLine ->
            presentItemDetailScreenFromPreOrderCampaignLinesFragment(
                "${preOrderCampaignLine.itemId}",
                "${preOrderCampaignLine.headerNo}",
                preOrderCampaignLine.lineNo
            )
        }
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        // The grid manager is created on every path but attached only on tablets; phones get a
        // single-column vertical list.
        gridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountGridView())
        if (!Utils.isTablet()) {
            recyclerView.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext)
        } else {
            // Tablet grids get spacing from the divider dimension, with edge spacing included.
            val mSpacing = resources.getDimensionPixelSize(R.dimen.food_item_divider_spacing)
            val includeEdge = true
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    Utils.getColumnCountGridView(),
                    mSpacing,
                    includeEdge,
                    0
                )
            )
            recyclerView.layoutManager = gridLayoutManager
        }



        recyclerView.adapter = adapter
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        // Only tablets redraw the list on a basket update.
        if (Utils.isTablet()) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        prepareListByTablet {}
    }


}
