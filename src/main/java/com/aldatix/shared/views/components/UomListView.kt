package com.aldatix.shared.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.models.Item
import com.aldatix.models.UnitOfMeasure
import io.realm.Realm

/**
 * The units of measure of an item card, one row each (UnitOfMeasureAdapter), stacked vertically;
 * tapping a row hands its unit to onClick.
 */
class UomListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setData(
        item: Item,
        uoms: ArrayList<UnitOfMeasure>,
        imgLogo: ImageView,
        realm: Realm,
        onClick: (UnitOfMeasure) -> Unit
    ) {
        adapter = UnitOfMeasureAdapter(context, item, uoms, imgLogo, realm, onClick)
    }
}
