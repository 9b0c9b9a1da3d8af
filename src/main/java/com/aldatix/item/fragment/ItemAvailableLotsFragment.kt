/*
 * Shows a pull-to-refresh list of an item's available stock per warehouse and lot, fetched from
 * the API for the item id in the navigation arguments. Each fetch flattens the response into one
 * list in which every warehouse contributes a summary row followed by one row per lot. That list
 * then replaces the adapter's rows, and the empty-result view is toggled. While the item id is
 * empty, nothing is requested.
 */
package com.aldatix.item.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AppBarListBinding
import com.aldatix.base.BaseDialogFragment
import com.aldatix.item.adapter.WarehouseLotAdapter
import com.aldatix.managers.TranslationManager
import com.aldatix.models.WarehouseLot
import com.aldatix.shared.utils.Utils

class ItemAvailableLotsFragment : BaseDialogFragment() {

    private var _binding: AppBarListBinding? = null
    private val binding get() = _binding!!

    val args: ItemAvailableLotsArgs by navArgs()

    /**
     * Stays empty when the argument has no selectedItemId, and an empty id disables loading.
     */
    private var itemId: String = ""
    private val list = ArrayList<WarehouseLot>()
    private lateinit var adapter: WarehouseLotAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        _binding = AppBarListBinding.inflate(inflater, container, false)
        setAppBar(binding.appBar)
        setTitle(TranslationManager.lookup("AvailableStocks"))

        args.params.selectedItemId?.let{ itemId = it }

        binding.noResultView.tvText.text = TranslationManager.lookup("NoResults")

        adapter = WarehouseLotAdapter(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        loadOrRefreshData()

        binding.refreshLayout.setOnRefreshListener {
            loadOrRefreshData()
            // With no id no request runs, so the spinner started by the swipe is stopped here;
            // otherwise the callback stops it.
            if (itemId.isEmpty()) binding.refreshLayout.isRefreshing = false
        }

        return binding.root
    }

    private fun loadOrRefreshData()
    {
        if (itemId.isNotEmpty())
        {
            binding.refreshLayout.isRefreshing = true

            // Built fresh for each request, so a refresh replaces the earlier rows instead of
            // appending to them.
            val processedList = ArrayList<WarehouseLot>()

            // The callback gets either warehouses or an error message and may arrive after the
            // view is destroyed, so it returns early without a context or binding.
            Utils.apiRequest.getAvailableLots(itemId) { warehouseList, message ->

                if (context == null || _binding == null) return@getAvailableLots

                binding.refreshLayout.isRefreshing = false

                // On error the current rows and empty view stay unchanged.
                if (message != null)
                {
                    uiDialogManager?.showToast(message, TranslationManager.lookup("OK"), true, true)
                }
                else
                {
                    if (warehouseList != null)
                    {
                        for (warehouse in warehouseList)
                        {
                            var warehouseTotalQuantity = 0.0

                            // Summary row of the warehouse, followed by its lots; holds the sum of their net quantities
                            val warehouseTotalLot = WarehouseLot(warehouse.name, type = 1)
                            processedList.add(warehouseTotalLot)

                            val lots = warehouse.lots
                            if (lots != null)
                            {
                                for (lot in lots)
                                {
                                    // A lot with null netQuantity is still listed but adds
                                    // nothing; lots of 5, 3 and null total 8.0.
                                    lot.netQuantity?.let { warehouseTotalQuantity += it.toDouble() }
                                    processedList.add(WarehouseLot(warehouse.name, lot.expireDate, lot.name, lot.unitOfMeasure, lot.quantity, lot.reservedQuantity, lot.netQuantity))
                                    // The summary row ends up with the last lot's unit; with no
                                    // lots it keeps whatever it was constructed with.
                                    warehouseTotalLot.unitOfMeasure = lot.unitOfMeasure
                                }
                            }


                            // Set after the loop, so a warehouse with null or no lots shows 0.0.
                            warehouseTotalLot.netQuantity = warehouseTotalQuantity
                        }
                    }

                    // Also runs when warehouseList is null, which clears the rows and shows the
                    // empty view.
                    adapter.replaceLots(processedList)

                    if (processedList.size == 0)
                    {
                        binding.noResultView.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.noResultView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onReceivedBasketUpdated()
    {
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view is torn down; reading binding afterwards throws, which is why the
        // callback checks _binding first.
        _binding = null
    }
}
