package com.aldatix.sortfilter.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One chosen filter value: the brand or category code and the name shown on its chip.
 */
@Parcelize
data class FilterItem(val code: String, val name: String?) : Parcelable
