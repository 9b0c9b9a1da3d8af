/*
 * Lets the user pick brands for the sort-and-filter flow. onCreate reads the shared
 * SortAndFilterParams from the arguments, and onCreateView then builds the list, the button labels
 * and the click handlers. The adapter holds the current selection. Apply turns the adapter's
 * selected brand codes into a Brand filter group on the params and hands the params back through
 * setBackStackData; Remove All clears the adapter. If no params arrive, no adapter is created and
 * neither button does anything.
 */
package com.aldatix.sortfilter.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.setBackStackData
import com.aldatix.sortfilter.adapters.BrandSelectionAdapter
import app.ui.binding.ListScreenBinding
import com.aldatix.sortfilter.models.FilterGroup
import com.aldatix.sortfilter.models.FilterGroupType

class BrandSelectionFragment : BaseFragment() {
    override val fragmentTag: String
        get() = "BrandSelectionFragment"
    private var adapter: BrandSelectionAdapter? = null
    private var sortAndFilterParams: SortFilterMainFragment.SortAndFilterParams? = null

    private var _binding: ListScreenBinding? = null
    /**
     * Valid only once onCreateView has assigned _binding; reading it while _binding is null throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed getParcelable overload exists from API 33, so older devices use the
            // untyped call; both read the params from the "delegate" key.
            sortAndFilterParams = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("deprecation") it.getParcelable(
                    "delegate",
                )
            } else {
                it.getParcelable(
                    "delegate",
                    SortFilterMainFragment.SortAndFilterParams::class.java,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)

        // All three helpers read binding, so they must run after the inflate above. The listeners
        // read the adapter at click time, not here.
        setAdapters()
        setTranslations()
        setListeners()
        return binding.root
    }

    private fun setAdapters() {
        sortAndFilterParams?.let {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL,
            )
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.basic_category_divider)
                ?.let {
                    dividerItemDecoration.setDrawable(it)
                }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)

            // The adapter gets the same params instance, and Apply later reads its
            // selectedBrandCodes.
            adapter = BrandSelectionAdapter(requireActivity(), realm, it)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setListeners() {
        binding.secondButton.setOnClickListener {
            adapter?.clear()
        }

        binding.firstButton.setOnClickListener {
            adapter?.let {
                sortAndFilterParams?.let { itt ->
                    val filterGroup = FilterGroup(
                        type = FilterGroupType.Brand,
                        items = it.selectedBrandCodes,
                    )
                    // Replace any previously applied brand filter with the current selection
                    val brandFilter = itt.filters.find { t -> t.type == FilterGroupType.Brand }
                    if (brandFilter != null) {
                        itt.filters.remove(brandFilter)
                    }
                    itt.filters.add(filterGroup)
                    // The params object, now changed in place, is returned to the previous screen
                    // under the same "delegate" key it arrived with.
                    setBackStackData("delegate", itt)
                }
            }
        }
    }

    private fun setTranslations() {
        // Labels come from translation keys, so the displayed text depends on the current
        // translation set.
        binding.secondButton.text = TranslationManager.lookup("RemoveAll")
        binding.firstButton.text = TranslationManager.lookup("Apply")
    }
}
