/*
 * Builds a filter bar from a SortAndFilterParams object: the sort title and icon, an item count,
 * and one removable chip for each selected filter item. prepareLayoutFor is the entry point, and
 * it rebuilds the chips through prepareFilterChips. Each chip's close icon removes its item from
 * the shared params and drops the chip. It then hides the row once it is empty and invokes the
 * caller's callback. clearFilters empties both the chips and the params in one step.
 */
package com.aldatix.shared.extensions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.libraries.ui.components.chips.EdfChip
import com.aldatix.managers.TranslationManager
import com.aldatix.sortfilter.fragments.SortFilterMainFragment.SortAndFilterParams
import app.ui.binding.FilterBarBinding
import com.aldatix.sortfilter.models.FilterGroup
import com.aldatix.sortfilter.models.FilterGroupType
import com.aldatix.sortfilter.models.ListItemSortType

fun FilterBarBinding.clearFilters(sortAndFilterParams: SortAndFilterParams) {
    this.chipLayout.removeAllViews()
    sortAndFilterParams.clearFilters()
    this.chipRow.visibility = View.GONE
}

private fun FilterBarBinding.prepareFilterChips(
    context: Context,
    sortAndFilterParams: SortAndFilterParams,
    callBack: () -> Unit
) {
    // Chips are rebuilt from scratch on every call, so repeated calls do not duplicate them.
    this.chipLayout.removeAllViews()
    val filters: List<FilterGroup> =
        sortAndFilterParams.filters.sortedWith { a, b -> compareValues(a.type, b.type) }
    for (filterGroup in filters) {
        if (filterGroup.type == FilterGroupType.Category) {
            // When category selection is off, category groups get no chips, yet their items stay
            // in the params.
            if (!(sortAndFilterParams.isCategorySelectionEnabled)) continue
        }
        val orderedList =
            filterGroup.items.sortedWith { a, b -> compareValues(a.name, b.name) }
        for (filterItem in orderedList) {
            val chip = EdfChip(context, null, 0)
            chip.tag = filterItem
            chip.binding.label.text = filterItem.name
            chip.binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_edaf_close
                )
            )
            chip.binding.icon.visibility = View.VISIBLE
            chip.binding.root.isClickable = false
            chip.binding.icon.setOnClickListener {
                val chipGroup = this.chipLayout.children.firstOrNull { it == chip } as? EdfChip
                val existFilterGroup =
                    sortAndFilterParams.filters.firstOrNull { it.type == filterGroup.type }
                // Removes the chip's tagged item from the first group of the same type, changing
                // the params list in place.
                existFilterGroup?.items?.let { items ->
                    (items as MutableList<Any?>).remove(chipGroup?.tag)
                }
                this.chipLayout.removeView(chipGroup)
                this.chipRow.visibility = if (this.chipLayout.childCount <= 0) View.GONE else View.VISIBLE
                // Once the last chip goes while category selection is on, the whole filter set is
                // cleared, not only the emptied group.
                if (this.chipLayout.childCount == 0 && sortAndFilterParams.isCategorySelectionEnabled) {
                    sortAndFilterParams.clearFilters()
                }
                callBack.invoke()
            }
            this.chipLayout.addView(chip as View)
        }
    }
    // Hides the row when no chip was added, for example with no filters, or with only category
    // groups while category selection is off.
    this.chipRow.visibility = if (this.chipLayout.childCount <= 0) View.GONE else View.VISIBLE
}

fun FilterBarBinding.prepareLayoutFor(
    context: Context,
    currentSortAndFilterParams: SortAndFilterParams?,
    size: Int,
    callBack: () -> Unit
) {
    this.titleText.setText(TranslationManager.lookup("BestMatch"))
    this.subtitleText.setText(TranslationManager.lookup("FilterAndSort"))
    // A null sort item keeps the BestMatch title and the current end icon; a sort type without its
    // own icon falls back to ic_edaf_sort.
    if (currentSortAndFilterParams != null) {
        val sortItem: ListItemSortType? = currentSortAndFilterParams.selected
        sortItem?.let { sortType ->
            this.titleText.setText(sortType.title)
            this.endIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    EdafApplication.getAppContext()!!.applicationContext,
                    sortType.icon ?: R.drawable.ic_edaf_sort
                )
            )
        }
    }

    // With a size of 0 or less, the subtitle keeps the FilterAndSort text set above.
    if (size > 0) this.setItemCount(size)

    // With null params the chip layout is left as it was, so any earlier chips stay.
    if (currentSortAndFilterParams != null) {
        this.prepareFilterChips(context, currentSortAndFilterParams, callBack)
    }
}

fun FilterBarBinding.setItemCount(size: Int) {
    // For size 12 the subtitle reads 12, a space, then the translated Items text.
    if (size > 0) this.subtitleText.setText("$size ${TranslationManager.lookup("Items")}") else this.subtitleText.setText(
        TranslationManager.lookup("FilterAndSort")
    )
}
