package com.aldatix.sortfilter.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chosen values of one kind of filter; values of a group match with OR.
 */
@Parcelize
data class FilterGroup(val type: FilterGroupType, val items: ArrayList<FilterItem>) : Parcelable
