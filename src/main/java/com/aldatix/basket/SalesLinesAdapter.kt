/*
 * Displays the basket's sales lines in a RecyclerView, ordered by line number, using two row
 * layouts: one for top-level lines and one for child deposit lines. The list is re-read from
 * BasketManager and re-sorted on every access, so counts, view types and bindings reflect the
 * basket at that moment. Binding looks up each line's pre-order campaign line in Realm. On
 * top-level rows it wires the delete, item and line taps to the Delegate.
 */
package com.aldatix.basket

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R
import com.aldatix.managers.BasketManager
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.models.SalesLine
import io.realm.Realm
import sales.ui.SalesLineViewHolder
import sales.ui.SalesLineViewHolder.DocumentLineType

class SalesLinesAdapter(val context: Activity, val realm: Realm) : RecyclerView.Adapter<SalesLineViewHolder>() {
    interface Delegate {
        fun onItemPressed(line: SalesLine)
        fun onLinePressed(line: SalesLine)
        fun onDeletePressed(line: SalesLine)
    }

    /**
     * A new sorted list is built on each call, and every adapter method indexes into that order,
     * so positions stay consistent only while the basket is unchanged between calls.
     */
    private val salesLines: List<SalesLine>
        get() {
            return BasketManager.salesLines.sortedBy { it.lineNo }
        }
    var delegate: Delegate? = null

    fun getSalesLineId(position: Int): String {
        // Throws if the line at that position has a null id.
        return salesLines[position].id!!
    }

    override fun getItemCount(): Int {
        return salesLines.size
    }

    override fun getItemViewType(position: Int): Int {
        val salesLine: SalesLine = salesLines[position]
        // A parentLineNo of 0 marks a top-level line; any other value means the row belongs under
        // a parent line and is shown as a deposit.
        return if(salesLine.parentLineNo == 0) DocumentLineType.Line.getIndex() else DocumentLineType.Deposit.getIndex()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesLineViewHolder {
        // Every view type other than the Line index inflates the deposit layout.
        if (viewType == DocumentLineType.Line.getIndex()) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_line, parent, false)
            return SalesLineViewHolder(itemView)
        } else {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_deposit, parent, false)
            return SalesLineViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: SalesLineViewHolder, position: Int) {
        val salesLine: SalesLine = salesLines[position]
        // Matches on both the campaign line number and the header number; the result is null when
        // no campaign line matches, and that null is passed on to the holder.
        val campaignLine : PreOrderCampaignLine? = realm.where(PreOrderCampaignLine::class.java)
            .equalTo("lineNo", salesLine.preOrderCampaignLineNo)
            .and()
            .equalTo("headerNo", salesLine.preOrderCampaignNo)
            .findFirst()
        holder.bindSalesLine(salesLine, context, campaignLine, holder.itemViewType, realm)

        if(holder.itemViewType == DocumentLineType.Line.getIndex()) {
            holder.getItemIconView()?.setOnClickListener {
                // The delete listener clears itself on the first tap, so a quick second tap cannot
                // report the same line twice; rebinding the row sets it again.
                holder.getItemIconView()?.setOnClickListener(null)
                // isValid skips Realm objects deleted since binding, for example by an earlier
                // delete.
                if (salesLine.isValid())
                    delegate?.onDeletePressed(salesLine)
            }
            holder.getDiscountLayout()?.setOnClickListener {
                if (salesLine.isValid())
                    delegate?.onItemPressed(salesLine)
            }
            holder.getPricePanel()?.setOnClickListener {
                if (salesLine.isValid())
                    delegate?.onLinePressed(salesLine)
            }
            holder.getLayoutCampaignInfo().setOnClickListener {
                if (salesLine.isValid())
                    delegate?.onLinePressed(salesLine)
            }
        }
    }
}
