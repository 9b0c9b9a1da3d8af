/*
 * Builds a sort-and-filter screen from a parcelable params object passed under the "delegate"
 * argument: a scrolling row of sort chips, removable brand chips and removable category chips.
 * onCreateView inflates the binding, reads the params, asks the filter provider registered for
 * params.tag whether it has results, then builds the chips and wires the buttons; every builder
 * needs the binding and that visibility flag set first. All chip handlers mutate the same params
 * object in place. That object is handed to the brand and category selection destinations, swapped
 * for the one they send back, and returned to the calling activity on Apply.
 */
package com.aldatix.sortfilter.fragments

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.components.chips.EdfChip
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.getBackStackData
import com.aldatix.managers.navigate
import com.aldatix.models.Brand
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.providers.ItemFilterProvider
import app.ui.binding.FlexTagsBinding
import kotlinx.parcelize.Parcelize
import com.aldatix.sortfilter.models.FilterGroup
import com.aldatix.sortfilter.models.FilterGroupType
import com.aldatix.sortfilter.models.ListItemSortType
import com.aldatix.sortfilter.models.SortField
import com.aldatix.libraries.ui.helpers.ViewUtils

class SortFilterMainFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; the non-null getter below throws if used
     * outside that window.
     */
    private var _binding: FlexTagsBinding? = null
    private val binding get() = _binding!!
    private var sortAndFilterParams: SortAndFilterParams? = null
    /**
     * False when the provider for params.tag returned a null or empty result; it hides the brand
     * row and the category section.
     */
    private var filterVisibility = true

    /**
     * Shared mutable state for the screen: selected is rewritten by sort chip selection, and
     * filters loses items on chip removal and is emptied by clearFilters.
     */
    @Parcelize
    data class SortAndFilterParams(val source : ArrayList<ListItemSortType>, var selected: ListItemSortType?, val filters: ArrayList<FilterGroup> = arrayListOf(), val tag: String, val isCategorySelectionEnabled: Boolean = true) : Parcelable {
        fun clearFilters() {
            filters.clear()
        }
    }

    // Scrolls the sort row so that the selected chip comes into view
    private fun scrollToSelectedChip() {
        val viewLocation = IntArray(2)
        // Runs 250 ms later on the main looper, after the chips have been added; _binding is
        // null-checked because the view may have been destroyed by then.
        Handler(Looper.getMainLooper()).postDelayed({
            _binding?.chipSort?.children?.forEach {
                if (it is EdfChip && it.isSelected) {
                    it.getLocationOnScreen(viewLocation)
                    val dp = Utils.convertDpToPixel(16f, requireContext()).toInt()
                    // Target is the current scroll plus the chip's on-screen x, minus a 16dp
                    // margin; e.g. scrollX 100, chip at x 400 and 16dp = 32 px gives 468, leaving
                    // the chip about 16dp from the screen's left edge.
                    val objAnim = ObjectAnimator.ofInt(binding.scrollView, "scrollX", binding.scrollView.scrollX + viewLocation[0] - dp)
                    objAnim.duration = 500
                    objAnim.start()
                }
            }
        }, 250)
    }

    private fun setBrandChips() {
        binding.brandList.removeAllViews()
        // Counts Brand records in Realm; with no brands, or with no filter results, the brand row
        // is hidden entirely.
        var brandCount = realm.where(Brand::class.java).count()
        if (brandCount > 0 && filterVisibility) {
            sortAndFilterParams?.filters?.firstOrNull { it.type == FilterGroupType.Brand }?.apply {

                // Sorting by name affects display order only; the group's items list keeps its own
                // order.
                this.items.sortedBy { it.name }.forEach { item ->
                        val brandView = EdfChip(requireContext(), null, 0)
                        brandView.tag = item
                        brandView.binding.label.text = item.name
                        brandView.binding.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_edf_menu_close
                            )
                        )
                        brandView.binding.icon.isVisible = true
                        // The chip body ignores taps; only the close icon acts.
                        brandView.binding.root.isClickable = false
                        brandView.binding.icon.setOnClickListener {
                            val chipToRemove =
                                binding.brandList.children.firstOrNull { child -> child == brandView } as? EdfChip
                            // Removes the chip's tag, which is the item object itself, from the
                            // brand group by equality, so the params stay in step with the visible
                            // chips.
                            sortAndFilterParams?.filters?.firstOrNull { it.type == FilterGroupType.Brand }.apply {
                                this?.items?.remove(chipToRemove?.tag)
                            }
                            binding.brandList.removeView(chipToRemove)
                            binding.brandList.isVisible = binding.brandList.childCount > 0
                        }
                        binding.brandList.addView(brandView)
                    }
            }
        } else {
            // The row is only hidden here; when brands exist its visibility is left as the layout
            // sets it.
            binding.linearRow.isGone = true
        }
        binding.brandList.isVisible = (binding.brandList.childCount > 0)
    }

    private fun setCategoryChips() {
        // The category section shows only when category selection is enabled and the provider has
        // results.
        binding.linearBottom.isVisible = sortAndFilterParams?.isCategorySelectionEnabled == true && filterVisibility
        binding.categoryList.removeAllViews()
        sortAndFilterParams?.apply {
            this.filters.firstOrNull { it.type == FilterGroupType.Category }?.apply {

                this.items.forEach { item ->
                        val categoryView = EdfChip(requireContext(), null, 0)
                        categoryView.tag = item
                        categoryView.binding.label.text = item.name
                        categoryView.binding.root.isClickable = false
                        // With category selection disabled, chips are still listed but get no
                        // close icon, so they cannot be removed.
                        if (sortAndFilterParams?.isCategorySelectionEnabled == true) {
                            categoryView.binding.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_edf_menu_close
                                )
                            )
                            categoryView.binding.icon.isVisible = true
                            categoryView.binding.icon.setOnClickListener {
                                val chipToRemove =
                                    binding.categoryList.children.firstOrNull { child -> child == categoryView } as? EdfChip
                                sortAndFilterParams?.filters?.firstOrNull { it.type == FilterGroupType.Category }?.items?.remove(chipToRemove?.tag)
                                binding.categoryList.removeView(chipToRemove)
                                binding.categoryList.isVisible = binding.categoryList.childCount > 0
                            }
                        }
                        binding.categoryList.addView(categoryView)

                }
            }
        }
        binding.categoryList.isVisible = (binding.categoryList.childCount > 0)
    }

    private fun setListeners() {
        // Apply returns result code -1 (Activity.RESULT_OK) with the params under "delegate"; when
        // params are null the activity finishes without setting a result.
        binding.button.setOnClickListener {
            sortAndFilterParams?.apply {
                requireActivity().setResult(-1, Intent().apply {
                    this.putExtra("delegate", this@SortFilterMainFragment.sortAndFilterParams)
                })
            }
            requireActivity().finish()
        }
        // Remove all empties the filters list itself, so both groups disappear and the rebuilt
        // brand and category lists come out empty; the BestMatch sort chip is then marked selected
        // and scrolled into view.
        binding.secondButton.setOnClickListener {
            sortAndFilterParams?.apply {
                this.clearFilters()
            }
            setBrandChips()
            setCategoryChips()
            sortAndFilterParams?.apply {
                this.source.firstOrNull { it.sortField == SortField.BestMatch }?.let { item ->
                    val chip =
                        binding.chipSort.children.firstOrNull { it.tag == item }
                    if (chip != null) {
                        (chip as? EdfChip)?.setChipSelection(true)
                        scrollToSelectedChip()
                    }
                }
            }
        }
        // Opens brand selection with the current params; edited params come back through the
        // back-stack callback in onViewCreated.
        binding.relativeRow.setOnClickListener {
            Bundle().apply {
                this.putParcelable("delegate", sortAndFilterParams)
            }.let { bundle ->
                findNavController().navigate("brandSelectionFragment", bundle)
            }
        }
        // Opens category selection, passing the same params under the same "delegate" key.
        binding.relativeBottom.setOnClickListener {
            Bundle().apply {
                this.putParcelable("delegate", sortAndFilterParams)
            }.let { bundle ->
                findNavController().navigate("categorySelectionFragment", bundle)
            }
        }
    }

    private fun setSortChips() {
        sortAndFilterParams?.apply {
            this.source.forEach { item ->
                val chip = EdfChip(requireContext(), null, 0)
                chip.tag = item
                chip.binding.label.text = item.title
                // With no prior selection, a BestMatch item becomes the selection and is written
                // into the params; e.g. source [Price, BestMatch] with selected null marks the
                // BestMatch chip and sets selected to it.
                if (this.selected == null && item.sortField == SortField.BestMatch) {
                    this.selected = item
                    chip.setChipSelection(true)
                } else if (this.selected == item) chip.setChipSelection(true)
                item.icon?.let {
                    chip.binding.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            it
                        )
                    )
                    chip.binding.icon.isVisible = true
                }
                // The listener only records selections; a deselection leaves params.selected
                // unchanged. The !! holds because this runs inside the non-null apply block.
                chip.delegate = (object : EdfChip.SelectionListener {
                    override fun onSelectionChanged(isSelected: Boolean) {
                        if (isSelected) {
                            sortAndFilterParams!!.selected = chip.tag as ListItemSortType
                        }
                    }
                })
                binding.chipSort.addView(chip)
            }
        }
        // Scrolls once all sort chips have been added, bringing the initial selection into view.
        scrollToSelectedChip()
    }

    private fun setTranslations() {
        binding.secondButton.text = TranslationManager.lookup("RemoveAll")
        binding.button.text = TranslationManager.lookup("Apply")
        // The title texts come from the layout and are passed through ViewUtils.formatText; the
        // button labels come from TranslationManager keys.
        binding.titleText.text = ViewUtils.formatText(binding.titleText.text.toString())
        binding.bottomTitle.text = ViewUtils.formatText(binding.bottomTitle.text.toString())
        binding.titleText.text = ViewUtils.formatText(binding.titleText.text.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FlexTagsBinding.inflate(inflater, container, false)
        arguments?.let {
            // API 33 and above use the type-safe getParcelable overload; older versions use the
            // untyped one.
            sortAndFilterParams =
                if (Build.VERSION.SDK_INT < 33) it.getParcelable("delegate") else it.getParcelable(
                    "delegate",
                    SortAndFilterParams::class.java
                )
        }
        sortAndFilterParams?.let {
            // The provider instance is looked up by params.tag; a null result counts as zero
            // results.
            val result = ItemFilterProvider.getInstance(it.tag).result
            filterVisibility = (result?.size ?: 0) > 0
        }
        // Order matters: filterVisibility must be computed before the brand and category builders,
        // and setListeners expects the sort chips to exist for the Remove all reselection.
        setSortChips()
        setBrandChips()
        setCategoryChips()
        setTranslations()
        setListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held past the view's lifetime.
        _binding = null
    }

    override val fragmentTag: String get() {
        return "SortFilterMainFragment"
    }

    /**
     * Basket updates have no effect on this screen.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a selection destination sends params back under "delegate", they replace the
        // current object and only the brand chips are rebuilt.
        getBackStackData<SortAndFilterParams>("delegate") {
            sortAndFilterParams = it
            setBrandChips()
        }
    }
}
