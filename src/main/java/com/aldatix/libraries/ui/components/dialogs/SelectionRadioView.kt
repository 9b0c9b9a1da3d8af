/*
 * Builds a RadioGroup from a list of SelectionItems, where items with an empty selectionCode
 * become non-selectable header texts and all others become radio buttons. loadData stores the
 * items and, unless asked to keep the current choice, the preselected item, then
 * reloadRadioButtons rebuilds the group. A button starts checked when its selectionCode equals
 * selectedItem's. Checking a button later updates selectedItem and notifies
 * listItemSelectListener. In the layout editor four preview items are loaded, with the third
 * passed as the selection.
 */
package com.aldatix.libraries.ui.components.dialogs

import com.aldatix.R.color as AppColors
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.snackbar.SelectionItem
import com.aldatix.libraries.ui.helpers.ViewUtils

class SelectionRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    interface RadioItemSelectListener {
        fun onItemSelected(selectionItem: SelectionItem)
    }

    /**
     * Preview-only SelectionItem for the layout editor; all four preview items get a non-empty
     * selectionCode, so they render as radio buttons rather than headers.
     */
    class PreviewRadioItem(
        private val selectionName: String,
        private val selectionCode: String,
        private val subtitle : String?,
        private val overline : String?,
        private val contentColor: Int? = null
    ) : SelectionItem {
        override fun getSelectionName(): String = selectionName
        override fun getSelectionCode(): String = selectionCode
        override fun getContentColor(): Int? = contentColor
    }

    /**
     * Public and matched by selectionCode rather than by object identity, so an equal-coded item
     * from a fresh list still restores the check.
     */
    var selectedItem: SelectionItem? = null
    private var selectionItems: List<SelectionItem>? = null

    private val radioGroup: RadioGroup = RadioGroup(context)
    private val radioButtons = mutableListOf<RadioButton>()
    var listItemSelectListener: RadioItemSelectListener? = null

    init {
        radioGroup.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(radioGroup)

        radioGroup.isFocusable = false
        radioGroup.isFocusableInTouchMode = false

        if (isInEditMode) {
            val previewItems = arrayListOf(
                PreviewRadioItem("Item 1", "Subtitle", "Overline", ""),
                PreviewRadioItem("Item 2", "Subtitle", "Overline", ""),
                PreviewRadioItem("Item 3", "Subtitle", "Overline", ""),
                PreviewRadioItem("Item 4", "Subtitle", "Overline", "")
            )
            loadData(
                previewItems,
                previewItems[2]
            )
        }
    }

    /**
     * Old listeners are detached first so that clearCheck and removeAllViews below cannot call
     * back into handlers from the previous build.
     */
    private fun reloadRadioButtons() {

        // 🔥 IMPORTANT: CLEAR OLD LISTENERS + CHECK STATE
        radioButtons.forEach { rb ->
            rb.setOnCheckedChangeListener(null)
        }

        radioButtons.clear()
        radioGroup.clearCheck()
        radioGroup.removeAllViews()

        selectionItems?.forEachIndexed { index, item ->
            if(item.selectionCode == ""){
                val headerView = AppCompatTextView(context)

                val params = RadioGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )

                headerView.setPaddingRelative(
                    ViewUtils.dpToPx(16f, context),
                    ViewUtils.dpToPx(12f, context),
                    ViewUtils.dpToPx(16f, context),
                    ViewUtils.dpToPx(12f, context)
                )

                headerView.text = item.selectionName

                headerView.setTextColor(androidx.core.content.ContextCompat.getColor(context, AppColors.textColor))
                item.contentColor?.let {
                    headerView.setTextColor(it)
                }

                headerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, AppColors.backgroundColor))

                // Only headers after the first item get a top gap, so a header at index 0 sits
                // flush with the top of the group.
                if(index > 0)
                    params.topMargin = ViewUtils.dpToPx(12f, context)

                headerView.layoutParams = params

                radioGroup.addView(headerView)
            } else {
                val radioButton = RadioButton(context)

                radioButton.isFocusable = false
                radioButton.isFocusableInTouchMode = false
                // Ids come from list position, including header slots, so buttons after a header
                // skip numbers; for example, items [header, A, B] give A id 1 and B id 2.
                radioButton.id = index
                radioButton.text = item.selectionName
                radioButton.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    AppColors.textColor))

                val params = RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

                radioButton.setPaddingRelative(
                    ViewUtils.dpToPx(12f, context),
                    radioButton.paddingTop,
                    radioButton.paddingEnd,
                    radioButton.paddingBottom)

                params.topMargin = ViewUtils.dpToPx(12f, context)

                // The bottom margin goes only to a radio button that is the last item overall; if
                // the list ends with a header, nothing gets this margin.
                if(index == selectionItems!!.size-1)
                    params.bottomMargin = ViewUtils.dpToPx(12f, context)

                params.marginStart = ViewUtils.dpToPx(16f, context)
                params.marginEnd = ViewUtils.dpToPx(16f, context)
                radioButton.layoutParams = params

                radioGroup.addView(radioButton)

                radioButtons.add(radioButton)

                Log.d("SelectedItemSelectionC", "SelectedItemSelectionCode: ${selectedItem?.selectionCode}, ${item.selectionCode}")

                // 🔥 IMPORTANT: Restore previous checked state
                if (selectedItem?.selectionCode == item.selectionCode) {
                    // The check is set before the listener is attached below, so restoring state
                    // does not fire listItemSelectListener.
                    radioButton.isChecked = true
                }

                // Only the newly checked button acts; the uncheck event that RadioGroup sends to
                // the previous button is ignored.
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedItem = item
                        listItemSelectListener?.onItemSelected(item)
                    }
                }
            }
        }
    }

    /**
     * keepUnsavedSelection lets a reload with new items keep the user's current pick instead of
     * resetting it to the passed selectedItem.
     */
    fun loadData(
        selectionItems: List<SelectionItem>?,
        selectedItem: SelectionItem?,
        keepUnsavedSelection : Boolean ?= false)
    {
        this.selectionItems = selectionItems

        // Null counts as false here: loadData(items, x, null) sets selectedItem to x, while
        // passing true keeps whatever is already selected.
        if(keepUnsavedSelection != true)
            this.selectedItem = selectedItem

        reloadRadioButtons()
    }
}
