package com.aldatix.item.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.item.activity.NewItemPriceGroupPricesActivity
import com.aldatix.item.adapter.ItemDepositAdapter
import com.aldatix.item.adapter.LastPriceAdapter
import com.aldatix.item.adapter.UnitOfMeasureAdapter
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.ImageCacheManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.DepositReference
import com.aldatix.models.Direction
import com.aldatix.models.Item
import com.aldatix.models.LastPrice
import com.aldatix.models.UnitOfMeasure
import com.aldatix.models.Visual
import com.aldatix.shared.extensions.getAvailableUnitOfMeasures
import com.aldatix.shared.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.realm.Sort

/**
 * What the item detail screens (ItemDetailFragment for sales persons, ProductDetailFragment for
 * customers) share: the item of the screen and its chosen unit, the pictures, the unit list, the
 * favourite mark, adding to the basket and closing the screen. The item comes from the constructor
 * (ModalActivity; kept in the saved state) or from the Direction passed as "params" (navigation).
 */
abstract class ItemDetailBaseFragment(
    private var itemIdArgument: String?,
    protected var fromCamera: Boolean,
    protected var count: String,
    protected var isModal: Boolean
) : BaseFragment() {

    var item: Item? = null
        protected set
    var selectedUnitOfMeasure: UnitOfMeasure? = null
        protected set

    /** The units that can be sold, in the item's order. */
    protected val unitOfMeasures = ArrayList<UnitOfMeasure>()
    protected var unitOfMeasureAdapter: UnitOfMeasureAdapter? = null

    /** The Direction the screen was opened with; null when the screen was created directly. */
    protected abstract val direction: Direction?

    /** Shows the state of the chosen unit (price, basket quantity...) after a change. */
    protected abstract fun onUnitOfMeasureChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen that the system recreates gets the constructor's values back from the saved state.
        savedInstanceState?.let {
            itemIdArgument = it.getString("itemId")
            fromCamera = it.getBoolean("fromCamera")
            count = it.getString("count", count)
            isModal = it.getBoolean("isModal")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("itemId", itemIdArgument)
        outState.putBoolean("fromCamera", fromCamera)
        outState.putString("count", count)
        outState.putBoolean("isModal", isModal)
    }

    /** Looks the item up and chooses the unit: the one asked for, else the sales unit. */
    protected fun loadItem() {
        val itemId = itemIdArgument ?: direction?.selectedItemId
        val item = Item.getItemQuery(realm, itemId, false).findFirst()
        this.item = item
        unitOfMeasures.clear()
        if (item == null) return
        unitOfMeasures.addAll(item.getAvailableUnitOfMeasures())
        val unitOfMeasureCode = direction?.unitOfMeasureCode
        selectedUnitOfMeasure = unitOfMeasures.firstOrNull { !unitOfMeasureCode.isNullOrEmpty() && it.code == unitOfMeasureCode }
            ?: unitOfMeasures.firstOrNull { it.code == item.salesUnitOfMeasure?.code }
            ?: unitOfMeasures.firstOrNull()
    }

    /** The quantity the input starts with: the scanned or passed count, else 1. */
    protected val initialQuantityText: String
        get() = direction?.count?.takeIf { it.isNotEmpty() } ?: count.ifEmpty { "1" }

    /** The item's pictures in a pager, the main one first, with one dot per picture. */
    protected fun prepareVisuals(pager: ViewPager2, dots: TabLayout, comparator: Comparator<Visual>) {
        val item = item ?: return
        val urls = item.itemVisuals?.sortedWith(comparator)?.map { it.url }?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() } ?: listOf(item.visual)
        pager.adapter = VisualsAdapter(urls)
        dots.visibility = if (urls.size > 1) android.view.View.VISIBLE else android.view.View.GONE
        TabLayoutMediator(dots, pager) { _, _ -> }.attach()
    }

    /** The unit list: a tap chooses the unit. */
    @SuppressLint("NotifyDataSetChanged")
    protected fun prepareUnitOfMeasures(list: RecyclerView) {
        val item = item ?: return
        val selected = selectedUnitOfMeasure ?: return
        unitOfMeasureAdapter = UnitOfMeasureAdapter(realm, requireContext(), selected.code!!, item, unitOfMeasures, null, false) { unitOfMeasure, _, _ ->
            selectedUnitOfMeasure = unitOfMeasure
            unitOfMeasureAdapter?.selectedUnitOfMeasureCode = unitOfMeasure.code!!
            unitOfMeasureAdapter?.notifyDataSetChanged()
            onUnitOfMeasureChanged()
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = unitOfMeasureAdapter
    }

    /** The deposits of the item, for every unit. */
    protected fun prepareDeposits(list: RecyclerView): Int {
        val item = item ?: return 0
        val deposits = ArrayList<DepositReference>()
        if (item.hasDeposit == true) {
            deposits.addAll(realm.where(DepositReference::class.java).equalTo("itemId", item.id).findAll())
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ItemDepositAdapter(deposits)
        return deposits.size
    }

    /** The prices the current customer last paid for the item, newest first. */
    protected fun prepareLastPrices(list: RecyclerView): Int {
        val item = item ?: return 0
        val lastPrices = realm.where(LastPrice::class.java).equalTo("itemId", item.id)
            .equalTo("customerId", Utils.getCustomerIdFromSP()).sort("date", Sort.DESCENDING).findAll()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = LastPriceAdapter(lastPrices)
        return lastPrices.size
    }

    /** The favourite mark of the item, filled while it is a favourite. */
    protected fun showFavourite(icon: ImageView) {
        icon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
            if (item?.isLiked == true) R.drawable.ic_favorite else R.drawable.not_favorite))
    }

    /**
     * Marks or unmarks the item as a favourite: stored with the item, told to the server (so a sync
     * keeps it) and announced with "FavoritesChanged" to the lists that show it.
     */
    protected fun toggleFavourite(icon: ImageView) {
        val item = item ?: return
        val liked = !item.isLiked
        realm.executeTransaction { item.isLiked = liked }
        showFavourite(icon)
        val itemId = item.id!!
        apiRequest.likeItem(itemId, liked) { success, message ->
            if (!success && !message.isNullOrEmpty() && context != null) {
                dialogManager2.showSnackBar(message)
            }
        }
        requireContext().sendBroadcast(Intent("FavoritesChanged").putExtra("itemId", itemId))
    }

    /**
     * Sets the basket quantity of the item in the chosen unit to the typed quantity; a price of
     * -1.0 keeps the unit's own price.
     */
    protected fun addToBasket(quantityText: String, unitPrice: Double, note: String?, listener: BasketListener) {
        val item = item ?: return
        val unitOfMeasure = selectedUnitOfMeasure ?: return
        val quantity = Utils.checkStringNumber(quantityText)
        if (quantity == 0.0) {
            dialogManager2.showToast(TranslationManager.translate("PleaseEnterAmount"), TranslationManager.translate("Close"), true, true)
            return
        }
        BasketManager.setItem(item, quantity, unitOfMeasure, unitPrice, null, note, "", 0, false, false, listener)
    }

    /** "q x price = total" of the chosen unit in the basket, or null when it is not there. */
    protected fun basketSummary(): Pair<String, String>? {
        val item = item ?: return null
        val unitOfMeasure = selectedUnitOfMeasure ?: return null
        val quantity = BasketManager.getBasketQuantityOfItem(item, unitOfMeasure)
        if (quantity <= 0.0) return null
        val price = item.getActualPrice(unitOfMeasure, quantity)
        return Pair(Utils.getDoubleToShow(quantity) + " " + unitOfMeasure.name + " x " + Utils.getMoney(price),
            Utils.getMoney(price * quantity))
    }

    /** Opens the prices of the item per price group. */
    protected fun presentPriceGroupPrices() {
        val intent = Intent(requireContext(), NewItemPriceGroupPricesActivity::class.java)
        intent.putExtra("ItemID", item?.id)
        startActivity(intent)
    }

    /** Leaves the screen: the modal closes, otherwise the screen is popped. */
    fun ensureClosingOfFragment() {
        if (isModal) {
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        if (item?.isValid != true) return
        unitOfMeasureAdapter?.notifyDataSetChanged()
        onUnitOfMeasureChanged()
    }

    /** One page per picture. */
    private class VisualsAdapter(private val urls: List<String>) : RecyclerView.Adapter<VisualsAdapter.VisualViewHolder>() {

        class VisualViewHolder(val imageView: AppCompatImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisualViewHolder {
            val imageView = AppCompatImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return VisualViewHolder(imageView)
        }

        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: VisualViewHolder, position: Int) {
            ImageCacheManager.loadImage(holder.imageView, urls[position])
        }
    }
}
