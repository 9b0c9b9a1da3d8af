/*
 * Shows a vertical list of tappable single-line rows, one for each SelectionItem, inside a
 * FrameLayout. Callers pass items to loadData, which stores them and rebuilds every row through
 * reloadList. Each row's click records its item as selectedItem, then calls the completion lambda
 * from that load, then the listItemSelectListener. In the layout editor the view fills itself with
 * four preview rows.
 */
package com.aldatix.libraries.ui.components.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.snackbar.SelectionItem
import com.aldatix.libraries.ui.helpers.ViewUtils
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout

class SelectionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    interface ItemSelectListener {
        fun onItemSelected(selectionItem: SelectionItem)
    }

    /**
     * SelectionItem built from plain values for the editor preview; contentColor defaults to null,
     * so preview rows keep the row layout's own colors.
     */
    class PreviewSelectionItem(
        private val selectionName: String,
        private val selectionCode: String,
        private val subtitle : String?,
        private val overline : String?,
        private val contentColor: Int? = null) : SelectionItem {
        override fun getSelectionName(): String = selectionName
        override fun getSelectionCode(): String = selectionCode
        override fun getContentColor(): Int? = contentColor
    }

    private var selectedItem  : SelectionItem? = null
    private var selectionItems : List<SelectionItem>? = null

    private val linearLayout: LinearLayout = LinearLayout(context)
    private val listItemViews = mutableListOf<EdfSingleLineLayout>()
    var listItemSelectListener: ItemSelectListener? = null

    /**
     * The LinearLayout has to be attached before the edit-mode loadData call below, because
     * reloadList adds every row to it.
     */
    init {
        linearLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        addView(linearLayout)

        if(isInEditMode) {
            loadData(
                selectionItems = arrayListOf(
                    PreviewSelectionItem("Selection Line 1","Subtitle","Overline",""),
                    PreviewSelectionItem("Selection Line  2","Subtitle","Overline",""),
                    PreviewSelectionItem("Selection Line  3","Subtitle","Overline",""),
                    PreviewSelectionItem("Selection Line  4","Subtitle","Overline",""),
                ),
                hideSelectionArrow = false,
                completion = {}
            )
        }
    }

    /**
     * Rebuilds from scratch: the tracked views and the layout's children are both cleared first,
     * so repeated loads never stack rows, and a null or empty list leaves the view empty.
     */
    private fun reloadList(hideSelectionArrow : Boolean, completion: (selectionItem : SelectionItem?) -> Unit){
        listItemViews.clear()
        linearLayout.removeAllViews()

        if(selectionItems.isNullOrEmpty())
            return

        selectionItems!!.forEachIndexed { index, item ->

            val listItemView = EdfSingleLineLayout(context)
            // Row ids follow list position, so the third item's row gets id 2.
            listItemView.id = index
            listItemView.setTitle(item.selectionName)

            // A non-null contentColor is applied to both the title text and the right image's
            // tint; null leaves both unchanged.
            item.contentColor?.let {
                listItemView.tvTitle.setTextColor(it)
            }

            item.contentColor?.let {
                ViewUtils.setTint(
                    listItemView.imgRight, it)
            }
            listItemView.imgLeft.visibility = View.GONE
            listItemView.tvSubtitle.visibility = View.GONE
            listItemView.switch.visibility = View.GONE

            if(hideSelectionArrow)
                listItemView.imgRight.visibility = View.GONE

            listItemView.setPaddingRelative(
                ViewUtils.dpToPx(8f, context),
                ViewUtils.dpToPx(12f, context),
                ViewUtils.dpToPx(8f, context),
                ViewUtils.dpToPx(12f, context)
            )

            linearLayout.addView(listItemView)
            listItemViews.add(listItemView)

            // Each handler closes over this load's item and completion, so a later loadData with a
            // new lambda only affects the rows it builds. selectedItem is updated before either
            // callback runs.
            listItemView.setOnClickListener {
                selectedItem = item
                completion.invoke(item)
                listItemSelectListener?.onItemSelected(item)
            }
        }
    }

    /**
     * hideSelectionArrow applies to every row in this load; the flag is not stored, so each call
     * must pass it again.
     */
    fun loadData(selectionItems : List<SelectionItem>?,
                 hideSelectionArrow : Boolean,
                 completion: (selectionItem : SelectionItem?) -> Unit){
        this.selectionItems = selectionItems
        this.selectedItem = selectedItem
        reloadList(hideSelectionArrow, completion)
    }

}
