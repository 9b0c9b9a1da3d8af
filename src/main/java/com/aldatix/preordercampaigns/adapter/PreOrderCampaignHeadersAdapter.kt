/*
 * Shows pre-order campaign headers as cards in a RecyclerView, each card holding a horizontal
 * strip of up to five of the campaign's items. onBindViewHolder hands each position to bindHeader,
 * which sizes and spaces the card by displayMode, then calls the holder's bind to fill the text
 * and item strip, and then wires the click handlers. bind reloads the header from the shared Realm
 * by its number and keeps only lines whose item is present and not deleted and whose unit of
 * measure may be sold. Card taps, and taps lifted on the item strip, both report the header number
 * through onHeaderCardClickListener.
 */
package com.aldatix.preordercampaigns.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignHeader
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.views.TranslatableTextView
import io.realm.Realm
import io.realm.RealmList
import java.util.ArrayList

/**
 * headerList is read by position and never changed here; realm must stay open while cards bind,
 * because bind queries it on every bind.
 */
class PreOrderCampaignHeadersAdapter(
    private val context: Activity,
    private val realm: Realm,
    private val headerList: ArrayList<PreOrderCampaignHeader>,
    // 1 or 2: selects how the header cards are sized and spaced
    private val displayMode: Int,
    private val onHeaderCardClickListener: (String) -> Unit
) :
    RecyclerView.Adapter<PreOrderCampaignHeadersAdapter.HeaderViewHolder>() {

    override fun getItemCount(): Int {
        return headerList.size
    }

    fun bindHeader(holder: HeaderViewHolder, position: Int) {
        if (displayMode == 1) {
            val displayMetrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Mode 1 cards are 414dp wide but never wider than the screen minus 32dp; e.g. a 720px
            // screen at density 2 gives 828px against 720 − 64 = 656px, so the card is 656px wide.
            val offerCardWidth =
                Utils.convertDpToPixel(414f, context!!).toInt()
            val screenWidth = displayMetrics.widthPixels
            val margin = Utils.convertDpToPixel(32f, context!!)
            val maxWidth = screenWidth - margin.toInt() // Subtracting margins
            val cardWidth = offerCardWidth.coerceAtMost(maxWidth)

            val layoutParams = LinearLayout.LayoutParams(
                cardWidth,
                holder.cardLayout.layoutParams.height
            )
            val spacing = Utils.convertDpToPixel(8f, context!!).toInt()

            // The first card gets a 16dp leading margin and the last a 16dp trailing one; every
            // other card is followed by an 8dp gap, so a lone card gets 16dp on both sides.
            val left = if (position == 0) Utils.convertDpToPixel(16f, context!!).toInt() else 0
            val right = if (position == itemCount - 1) Utils.convertDpToPixel(16f, context!!).toInt() else spacing

            // Apply margins to the layout params
            layoutParams.setMargins(
                left,
                Utils.convertDpToPixel(16f, context!!).toInt(),
                right,
                0
            )

            holder.cardLayout.layoutParams = layoutParams
        }

        if (displayMode == 2) {
            // Mode 2 keeps the card's current size and applies 16dp on the left, top and right,
            // with no bottom margin.
            val layoutParams = LinearLayout.LayoutParams(
                holder.cardLayout.layoutParams.width,
                holder.cardLayout.layoutParams.height
            )

            layoutParams.setMargins(
                Utils.convertDpToPixel(16f, context!!).toInt(),
                Utils.convertDpToPixel(16f, context!!).toInt(),
                Utils.convertDpToPixel(16f, context!!).toInt(),
                Utils.convertDpToPixel(0f, context!!).toInt()
            )

            holder.cardLayout.layoutParams = layoutParams
        }

        // Binding must come after the sizing above: bind then sets height (mode 1) or width (mode
        // 2) to MATCH_PARENT on these same layout params, so the margins just set are kept.
        val header = headerList!![position]

        // Bind header data here
        holder.bind(header)

        // Throws if the header's number is null, since onCardClicked unwraps it with !!.
        holder.cardLayout.setOnClickListener { v -> onCardClicked(header, v) }

        // Taps on the nested item list are turned into clicks on lift, so tapping the items
        // also opens the campaign.
        holder.itemsRecyclerView.setOnTouchListener { v, event -> onCardTouched(v, event) }

        // Fired by performClick in onCardTouched when a touch on the strip ends without scrolling;
        // it reports the same header number as a card tap.
        holder.itemsRecyclerView.setOnClickListener { v -> onCardActionClicked(header, v) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.campaign_header_vertical, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        bindHeader(holder, position)
    }

    /**
     * Inner so that bind can read the adapter's displayMode, realm and context.
     */
    inner class HeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {

        val cardLayout: LinearLayout = itemView.findViewById(R.id.mediaAndPriceLinearLayout)

        val itemsRecyclerView: RecyclerView = itemView.findViewById(R.id.items_recycler_view)

        fun bind(header: PreOrderCampaignHeader) {

            val campaignNameTextView: AppCompatTextView = itemView.findViewById(R.id.name_campaign_textview)

            val campaignNoTextView: AppCompatTextView = itemView.findViewById(R.id.no_campaign_textview)

            val itemsRecyclerView: RecyclerView = itemView.findViewById(R.id.items_recycler_view)

            val moreTextView: AppCompatTextView = itemView.findViewById(R.id.more_textview)

            val moreItemsTextView: TranslatableTextView = itemView.findViewById(R.id.more_items_textview)

            // With any displayMode other than 1 or 2 the params are written back unchanged.
            val cardLayouParams = cardLayout.layoutParams

            when (displayMode) {
                1 -> {
                    cardLayouParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                }

                2 -> {
                    cardLayouParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

                }
            }

            cardLayout.layoutParams = cardLayouParams

            campaignNameTextView.text = header.name

            campaignNoTextView.text = "#${header.no}"


            // The header is looked up again in Realm by its number to read its lines, so header.no
            // must not be null; if no stored header matches, no lines are kept, the strip stays
            // empty and both more labels are hidden.
            val preOrderCampaignHeader = realm.where(PreOrderCampaignHeader::class.java)
                .equalTo("no", header.no!!).findFirst()

            val campaignLines = ArrayList<PreOrderCampaignLine>()

            if (preOrderCampaignHeader != null) {
                preOrderCampaignHeader.preOrderCampaignLines?.let {
                    for (preOrderCampaignLine in it) {
                        val itm: Item? = Item.getItemsQuery(realm, false)
                            ?.beginGroup()
                            ?.equalTo("id", preOrderCampaignLine.itemId)
                            ?.and()
                            ?.equalTo("isDeleted", false)
                            ?.endGroup()
                            ?.findFirst()

                        if (itm != null) {
                            // A line is kept once for each of the item's units whose code equals
                            // the line's unit code.
                            for (ua in itm.itemUnitOfMeasures!!) {
                                if (preOrderCampaignLine.unitOfMeasureCode.equals(ua.code)) {
                                    // When the app setting forbids base-unit sales, a line in the
                                    // base unit is dropped unless the sales unit is also the base
                                    // unit; appSetting and its flag must be non-null here or !!
                                    // throws.
                                    if (!Utils.appSetting?.baseUnitOfMeasureSalesAllowed!! &&
                                        (itm.objBaseUnitOfMeasure?.code == preOrderCampaignLine.unitOfMeasureCode &&
                                                itm.objSalesunitOfMeasure?.code != itm.objBaseUnitOfMeasure?.code)
                                    ) {
                                        continue
                                    }
                                    campaignLines.add(preOrderCampaignLine)
                                }
                            }
                        }
                    }
                }
            }


            val itemList = RealmList<Item>()

            // Items are queried again for each kept line, so the strip follows line order and
            // shows an item once per kept line.
            for (preOrderCampaignLine in campaignLines) {
                val itm: Item? = Item.getItemsQuery(realm, false)
                    ?.beginGroup()
                    ?.equalTo("isDeleted", false)
                    ?.and()
                    ?.equalTo(
                        "id",
                        preOrderCampaignLine.itemId
                    )
                    ?.endGroup()
                    ?.findFirst()

                itm?.let { itemList.add(it) }
            }

            // Only the first five items go into the strip; the rest are only counted below.
            val adapter = CampaignItemAdapter(itemList.take(5))

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            itemsRecyclerView.layoutManager = layoutManager

            itemsRecyclerView.adapter = adapter

            // For example, 8 items show five in the strip and "+ 3" with both more labels visible;
            // at 5 or fewer both labels are gone.
            if (itemList.size > 5) {
                moreTextView.text = "+ ${itemList.size - 5}"
                moreTextView.visibility = View.VISIBLE
                moreItemsTextView.visibility = View.VISIBLE

            } else {
                moreTextView.visibility = AppCompatTextView.GONE

                moreItemsTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Both handlers ignore the view and pass the header number to the same callback, throwing if
     * the header or its number is null.
     */
    private fun onCardClicked(header: PreOrderCampaignHeader?, view: View?) {

        onHeaderCardClickListener.invoke(header!!.no!!)
    }

    private fun onCardActionClicked(header: PreOrderCampaignHeader?, view: View?) {

        onHeaderCardClickListener.invoke(header!!.no!!)
    }

    /**
     * Attached only to the item strip, so the cast to RecyclerView holds; a lift that ends a drag
     * or fling is not turned into a click because the scroll state is not idle.
     */
    private fun onCardTouched(view: View, event: MotionEvent): Boolean {
        // All events return false so the RecyclerView still receives them and can scroll.
        if (event.action == MotionEvent.ACTION_UP &&
            (view as RecyclerView).scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            // Perform click on the view when the user's finger is lifted without scrolling
            view.performClick()
        }
        return false
    }

}
