/*
 * Single-choice list adapter over a mixed list of sections, where only SectionData entries become
 * rows. The selected row shows its icon, and tapping any row makes it the selection and redraws
 * the list. dataAt and getItemCount both filter listSections to SectionData, so an adapter
 * position indexes that filtered list, not listSections. Selection is matched with ==, so it
 * follows the data's equals.
 */
package com.aldatix.shared.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R

class RecyclerViewSelectionAdapter(
    private val listSections: List<Section>,
    private var selectedRowData: SectionData?
) : RecyclerView.Adapter<RecyclerViewSelectionAdapter.SectionViewHolder>() {
    /**
     * Marker type for entries of listSections; only entries that also implement SectionData reach
     * the screen.
     */
    interface Section
    interface SectionData : Section {
        val overLine: String
        val title: String
    }
    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerView: TextView = itemView.findViewById(R.id.headerView)
        private val contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)
        private val overLineText: AppCompatTextView = itemView.findViewById(R.id.overLineText)
        private val titleText: AppCompatTextView = itemView.findViewById(R.id.titleText)
        private val iconView: AppCompatImageView = itemView.findViewById(R.id.iconView)

        fun bind(data: SectionData) {
            // The row layout holds both a header and a content area; every bind hides the header,
            // so a recycled view never shows it.
            headerView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE

            overLineText.text = data.overLine
            titleText.text = data.title
        }

        fun getIcon(): AppCompatImageView {
            return iconView
        }
    }
    private val viewTypeHeader = 1
    private var viewTypeItem = 0
    /**
     * For example, with listSections [A, h, B] where h is a plain Section, position 1 gives B and
     * getItemCount returns 2.
     */
    private fun dataAt(position: Int): SectionData {
        return listSections.filterIsInstance<SectionData>()[position]
    }
    override fun getItemCount(): Int {
        return listSections.count { it is SectionData }
    }
    override fun getItemViewType(position: Int): Int {
        return when (dataAt(position)) {
            is SectionData -> viewTypeItem
            else -> viewTypeItem
        }
    }
    override fun onBindViewHolder(viewHolder: SectionViewHolder, position: Int) {
        val section: Section = dataAt(position)
        val viewType = getItemViewType(position)

        if (viewType == viewTypeHeader) {
            throw NullPointerException()
        } else {
            val sectionData = section as SectionData
            viewHolder.bind(sectionData)
            // Holders are recycled, so the icon is set in both cases. INVISIBLE keeps its space,
            // so titles stay aligned.
            if (selectedRowData == section) {
                viewHolder.getIcon().visibility = View.VISIBLE
            } else {
                viewHolder.getIcon().visibility = View.INVISIBLE
            }
            viewHolder.itemView.setOnClickListener {
                // selectedRowData is the adapter's only record of the choice. notifyDataSetChanged
                // rebinds every row, so the previous selection loses its icon.
                this.selectedRowData = sectionData
                notifyDataSetChanged()
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.simple_text_selectable_row, parent, false)
        return SectionViewHolder(view)
    }
}
