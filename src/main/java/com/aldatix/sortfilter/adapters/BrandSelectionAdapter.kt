/*
 * Feeds a RecyclerView that lists brands, with a check icon on each selected brand. On
 * construction it asks ItemFilterProvider, keyed by the params' tag, for the filtered items and
 * collects their brand codes. It then loads the matching Brand rows from Realm, sorted by
 * description, and copies any brand filter items already in the params into selectedBrandCodes.
 * Taps toggle a row's icon and add or remove entries in that list, and clear() empties it and
 * redraws the rows. With null params the list is empty and nothing is preselected.
 */
package com.aldatix.sortfilter.adapters

import com.aldatix.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Brand
import com.aldatix.sortfilter.fragments.SortFilterMainFragment.SortAndFilterParams
import com.aldatix.sortfilter.providers.ItemFilterProvider
import app.ui.binding.BrandItemBinding
import com.aldatix.sortfilter.models.FilterGroupType
import com.aldatix.sortfilter.models.FilterItem
import io.realm.Realm
import io.realm.RealmResults

class BrandSelectionAdapter(
    val context: Activity,
    val realm: Realm,
    val sortAndFilterParams: SortAndFilterParams?,
) : RecyclerView.Adapter<BrandSelectionAdapter.BrandSelectionViewHolder>() {
    /**
     * This stays null when params or the provider result is null, which makes itemCount 0.
     */
    private var brands: RealmResults<Brand>? = null

    var selectedBrandCodes = ArrayList<FilterItem>()

    init {
        if (sortAndFilterParams != null) {
            val result =
                ItemFilterProvider.getInstance(sortAndFilterParams.tag)
                    .calculateFiltersWithOnlyCategory(sortAndFilterParams)
            if (result != null) {
                // Only brands that occur in the filtered items, sorted by description.
                val brandCodes = result.filter { !it.brand?.code.isNullOrEmpty() }.map { it.brand!!.code!! }.toTypedArray()
                brands = realm.where(Brand::class.java).`in`("code", brandCodes).sort("description").findAll()
            }
        }

        if (sortAndFilterParams != null) {
            // Only the first Brand group in the filters seeds the selection.
            sortAndFilterParams.filters?.firstOrNull { it.type === FilterGroupType.Brand }?.items?.let { selectedBrandCodes.addAll(it) }
        }
    }

    fun clear() {
        selectedBrandCodes.clear()
        // Every row is rebound, and with the list now empty each check icon becomes hidden.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BrandSelectionViewHolder {
        val view = BrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BrandSelectionViewHolder(view)
    }

    override fun getItemCount(): Int = brands?.size ?: 0

    override fun onBindViewHolder(
        holder: BrandSelectionViewHolder,
        position: Int,
    ) {
        val brand = brands?.get(position) ?: return
        holder.bind(brand)

        // The toggle decides from the icon's visibility, not from list membership. Removal matches
        // on code only, while adding builds a FilterItem from both the code and the description.
        holder.viewBrand.setOnClickListener {
            if (holder.imgCheck.visibility == View.VISIBLE) {
                holder.imgCheck.visibility = View.GONE
                selectedBrandCodes.firstOrNull { it.code == brand.code }?.let { filterItem -> selectedBrandCodes.remove(filterItem) }
            } else {
                holder.imgCheck.visibility = View.VISIBLE
                selectedBrandCodes.add(FilterItem(brand.code!!, brand.description))
            }
        }

        // This runs on every bind, so a recycled view shows the state of the brand at this
        // position rather than the brand it showed before.
        if (selectedBrandCodes.contains(FilterItem(brand.code!!, brand.description))) {
            holder.imgCheck.visibility = View.VISIBLE
        } else {
            holder.imgCheck.visibility = View.GONE
        }
    }

    inner class BrandSelectionViewHolder(
        val binding: BrandItemBinding,
    ) : RecyclerView.ViewHolder(binding.viewBrand) {
        val viewBrand: RelativeLayout = binding.viewBrand
        val imgCheck: ImageView = binding.endIcon

        fun bind(brand: Brand) {
            if (brand.description != null) {
                binding.description.text = brand.description
            }

            if (sortAndFilterParams != null) {
                val result =
                    ItemFilterProvider.getInstance(
                        sortAndFilterParams.tag,
                    ).result

                if (result != null) {
                    // The count uses the provider's result property, which is read separately from
                    // the list computed in init.
                    binding.productCount.text = brand.getProductCount(result).toString() + " " + TranslationManager.translate("Items")
                }
            }

            viewBrand.setBackgroundColor(ContextCompat.getColor(context, com.aldatix.R.color.selection_brand_description_background))

            binding.image.adjustViewBounds = true
            binding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

            // visualUrl must be non-null, because `!!` throws otherwise.
            ImageCacheManager.loadImageCropped(binding.image, brand.visualUrl!!)

            // Only the drawable is set here. The caller, onBindViewHolder, sets the icon's
            // visibility after bind returns.
            imgCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.not_favorite))
        }
    }
}
