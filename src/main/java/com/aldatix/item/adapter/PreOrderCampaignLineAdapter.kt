/*
 * Feeds a list of pre-order campaign lines to an Android list view, one row per line, each bound
 * through PreOrderCampaignLineViewHolderForItem with the shared Realm instance and item. A row's
 * add button reads its quantity field, passes the line and parsed quantity to onLineAdded, then
 * resets the field. When focusLineNo and headerNo match a row, getView gives that row's quantity
 * field focus as it is drawn.
 */
package com.aldatix.item.adapter

import com.aldatix.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.aldatix.item.viewholder.PreOrderCampaignLineViewHolderForItem
import com.aldatix.managers.EditTextUtils
import com.aldatix.models.Item
import com.aldatix.models.PreOrderCampaignLine
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils

import io.realm.Realm

class PreOrderCampaignLineAdapter constructor(
    private val preOrderCampaignLineList: ArrayList<PreOrderCampaignLine>,
    private val focusLineNo: Int?,
    private val headerNo: String,
    private val realm: Realm,
    private val item: Item,
    private val context: Activity,
    private val onLineAdded: ((line: PreOrderCampaignLine, quantity: Double) -> Unit)?,
) : BaseAdapter() {


    /**
     * Does nothing when no callback was given. Commas become dots so a decimal comma parses, e.g.
     * "2,5" gives 2.5; text that still fails to parse is reported as 0.0.
     */
    private fun onAddClicked(adapter: PreOrderCampaignLineAdapter, item: PreOrderCampaignLineViewHolderForItem, line: PreOrderCampaignLine, it: View?) {
        adapter.onLineAdded?.let { onLineAdded ->
            val count =
                item.edtCountForCampaign.text.replace(",", ".")
            onLineAdded(
                line,
                count.toDoubleOrNull() ?: 0.0
            )

            // After reporting, the field returns to 1, the keyboard hides and focus drops, so the
            // next entry starts from the default.
            item.edtCountForCampaign.setText("1")
            KeyboardUtils.hideKeyboard(adapter.context)
            item.edtCountForCampaign.editText.clearFocus()

        }
    }

    override fun getCount(): Int {
        return this.preOrderCampaignLineList.size
    }

    override fun getItem(position: Int): Any {
        return this.preOrderCampaignLineList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: PreOrderCampaignLineViewHolderForItem
        val view: View
        // A row is inflated only when no recycled view is offered; a recycled view carries its
        // holder in its tag, which is set on every bind.
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_pre_ordea_campaign_item_line, parent, false)
            holder = PreOrderCampaignLineViewHolderForItem(view)
        } else {
            view = convertView
            holder = convertView.tag as PreOrderCampaignLineViewHolderForItem

        }
        val line = (preOrderCampaignLineList.get(position))

        holder.bind(this.preOrderCampaignLineList.get(position), realm, item)
        view.tag = holder
        // The listener is replaced on each bind because rows are recycled, so a click refers to
        // the line now shown here.
        holder.btnAdd.setOnClickListener {
            onAddClicked(this, holder, line, it)
        }

        // İstenen satırın miktar alanına odaklan
        if (focusLineNo != null && line.lineNo == focusLineNo
            && line.headerNo!!.contentEquals(headerNo)) {
            val user = Utils.user
            // The user setting decides whether the soft keyboard opens too; either way the
            // quantity text is fully selected so typing replaces it.
            if(user != null && user.autoFocusToQuantityOnProductDetailScreen){
                KeyboardUtils.focusAndShowKeyboard(context, holder.edtCountForCampaign.editText)
                EditTextUtils.selectAllDeferred(holder.edtCountForCampaign.editText)
            }else{
                holder.edtCountForCampaign.editText.requestFocus()
                EditTextUtils.selectAllDeferred(holder.edtCountForCampaign.editText)
            }
        }

        EditTextUtils.enableSelectAllOnTouch(holder.edtCountForCampaign.editText)
        return view
    }

}
