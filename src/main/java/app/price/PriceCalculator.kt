package app.price

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.aldatix.R
import com.aldatix.managers.ImageCacheManager
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.shared.utils.Utils

/**
 * Fills the attribute strip of an item card.
 */
object PriceCalculator {

    /**
     * Replaces the layout's views with one square icon of size dp per attribute of the item (in
     * sortOrder; the attribute's own icon, else its picture), then an "order again" icon when the
     * customer has bought the item before (lastPrice). Returns the number of icons added.
     */
    @JvmStatic
    fun bindAttributes(context: Context, item: Item, lastPrice: LastPrice?, layout: LinearLayout, size: Float): Int {
        layout.removeAllViews()
        val px = Utils.convertDpToPixel(size, context).toInt()
        val margin = Utils.convertDpToPixel(4f, context).toInt()

        fun addIcon(): AppCompatImageView {
            val icon = AppCompatImageView(context)
            val params = LinearLayout.LayoutParams(px, px)
            params.marginEnd = margin
            layout.addView(icon, params)
            return icon
        }

        item.attributes?.sortedBy { it.sortOrder }?.forEach { attribute ->
            val drawable = attribute.attributeDrawable
            if (drawable != null) {
                addIcon().setImageDrawable(ContextCompat.getDrawable(context, drawable))
            } else if (!attribute.visualUrl.isNullOrEmpty()) {
                ImageCacheManager.loadImage(addIcon(), attribute.visualUrl!!)
            }
        }

        if (lastPrice != null) {
            addIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_order_again))
        }

        return layout.childCount
    }
}
