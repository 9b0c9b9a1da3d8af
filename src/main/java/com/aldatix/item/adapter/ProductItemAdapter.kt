/*
 * Shows a list of items as rows of ProductInfoView, each created in code rather than inflated. On
 * bind the end icon is hidden, the image is shown and the item's visual is loaded through
 * ImageCacheManager. Either of the row's two click callbacks passes the item to
 * layoutClickListener.
 */
package com.aldatix.item.adapter

import com.aldatix.shared.views.components.ProductInfoView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.managers.ImageCacheManager
import com.aldatix.models.Item

class ProductItemAdapter(
    private val itemList: ArrayList<Item>,
    private val layoutClickListener: (Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductItemViewHolder(view: ProductInfoView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val productInfoView = ProductInfoView(parent.context)

        return ProductItemViewHolder(productInfoView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val gItemList = holder.itemView as ProductInfoView
        gItemList.imgEndIcon.visibility = View.GONE

        // Both callbacks capture the position at bind time and index itemList again when clicked,
        // so the list must not shrink without the rows being rebound.
        gItemList.bind(
            itemList[position],
            { layoutClickListener.invoke(itemList[position]) },
            { layoutClickListener.invoke(itemList[position]) })

        gItemList.imgItemImage.visibility = View.VISIBLE
        ImageCacheManager.loadImage(gItemList.imgItemImage, (itemList[position] as Item).visual)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

}
