/*
 * Carries the arguments one screen hands to the next as a Parcelable: headers, selected ids,
 * counters, flags and the screen type. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order, so a field added to one needs the same slot in the other. The
 * screen type travels as its enum name and the booleans travel as ints. The fragments list is
 * never restored, so it is always null on the receiving side.
 */
package com.aldatix.models

import android.os.Parcel
import android.os.Parcelable
import com.aldatix.base.BaseFragment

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

    override fun describeContents(): Int = 0

    /**
     * The fragments are live objects and stay behind; every other field is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeSerializable(paymentHeader)
        dest.writeSerializable(postedHeader)
        dest.writeString(selectedCategoryId)
        dest.writeString(selectedItemId)
        dest.writeString(unitOfMeasureCode)
        // Booleans are written as 1 or 0 and read back as true only for 1.
        dest.writeInt(if (fromCamera) 1 else 0)
        dest.writeString(salesHeaderId)
        dest.writeString(headerNo)
        dest.writeString(brandCode)
        dest.writeString(count)
        // A null screen type writes a null string, which reads back as null.
        dest.writeString(forWhat?.name)
        dest.writeInt(if (forHaveYouSeenThese) 1 else 0)
        dest.writeInt(if (limitedFunctionality) 1 else 0)
        dest.writeInt(lineNo)
    }

    companion object CREATOR : Parcelable.Creator<Direction> {
        override fun createFromParcel(source: Parcel): Direction = Direction().apply {
            title = source.readString()
            // The nullable casts let a header that was written as null come back as null.
            paymentHeader = source.readSerializable() as PaymentHeader?
            postedHeader = source.readSerializable() as PostedHeader?
            selectedCategoryId = source.readString()
            selectedItemId = source.readString()
            unitOfMeasureCode = source.readString()
            fromCamera = source.readInt() == 1
            salesHeaderId = source.readString()
            headerNo = source.readString()
            brandCode = source.readString()
            count = source.readString()
            // ScreenType.valueOf throws IllegalArgumentException if the stored name no longer
            // matches a constant.
            forWhat = source.readString()?.let { ScreenType.valueOf(it) }
            forHaveYouSeenThese = source.readInt() == 1
            limitedFunctionality = source.readInt() == 1
            lineNo = source.readInt()
        }

        override fun newArray(size: Int): Array<Direction?> = arrayOfNulls(size)
    }
}
