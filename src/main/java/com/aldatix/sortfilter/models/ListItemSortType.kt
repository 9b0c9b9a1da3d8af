package com.aldatix.sortfilter.models

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * One sort choice of the sort and filter screen: its chip text, the field and direction, and an
 * optional direction icon.
 */
@Parcelize
data class ListItemSortType(
    val title: String,
    val sortField: SortField,
    val isAscending: Boolean,
    @DrawableRes val icon: Int?
) : Parcelable
