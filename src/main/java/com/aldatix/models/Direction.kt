package com.aldatix.models

import android.os.Parcelable
import com.aldatix.base.BaseFragment
import kotlinx.android.parcel.Parcelize

/**
 * All fields are optional and start as null, false or 0, so a screen reading this must handle
 * values that were never set.
 */
@Parcelize
open class Direction : Parcelable{
    var title: String? = null

    var paymentHeader: PaymentHeader? = null
    var postedHeader: PostedHeader? = null

    var selectedCategoryId: String? = null
    var selectedItemId: String? = null

    var unitOfMeasureCode: String? = null
    var fromCamera: Boolean = false
    var salesHeaderId: String? = null
    var headerNo: String? = null
    var brandCode: String? = null


    var count: String? = null

    var forWhat: ScreenType? = null // type of the screen

    var forHaveYouSeenThese: Boolean = false

    var limitedFunctionality: Boolean =
        false

    var lineNo = 0

    var fragments: List<BaseFragment>? = null

}
