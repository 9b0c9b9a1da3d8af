/*
 * Runs an item search screen whose tabs switch between four query modes over the Realm item store:
 * name words, id prefix, barcode prefix through cross references, and description words. Every
 * text change flows through the text watcher into performSearch, which resets the UI with
 * setUiState, builds a fresh base query, runs the mode-specific search into result, applies any
 * sort-and-filter selection in createItemList, and installs a new ItemsAdapter. A separate list
 * keeps up to ten recent search keys in shared preferences and shows them while the search text is
 * shorter than two characters. Sort and filter choices come back from SortFilterMainActivity and
 * trigger a new search. Broadcasts about favorites and basket changes refresh single rows.
 */
package com.aldatix.item.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabbedListBinding
import com.aldatix.R
import com.aldatix.base.BaseFragment
import com.aldatix.item.adapter.ItemsAdapter
import com.aldatix.item.adapter.KeyListAdapter
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentItemDetailFragmentFromSearchFragment
import com.aldatix.models.CrossReference
import com.aldatix.models.Item
import com.aldatix.models.ListItem
import com.aldatix.models.enum_.ItemLayoutType
import com.aldatix.shared.extensions.clearFilters
import com.aldatix.shared.extensions.prepareLayoutFor
import com.aldatix.shared.extensions.setItemCount
import com.aldatix.shared.utils.GridSpacingItemDecoration
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import com.aldatix.sortfilter.activities.SortFilterMainActivity
import com.aldatix.sortfilter.fragments.SortFilterMainFragment.SortAndFilterParams
import com.aldatix.sortfilter.providers.ItemFilterProvider
import com.google.android.material.tabs.TabLayout
import io.realm.Case
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import analytics.AnalyticsLogger
import com.aldatix.sortfilter.models.ListItemSortType
import com.aldatix.sortfilter.models.SortField

class SearchFragmentNew : BaseFragment(), KeyListAdapter.OnKeyActionListener {
    /**
     * Set in onCreateView and cleared only in onDestroy, so the many non-null assertions below
     * rely on calls happening between those two points.
     */
    private var binding: TabbedListBinding? = null
    private var searchedKeyAdapter: KeyListAdapter? = null
    /**
     * Most recent key first; addToSearchHistory keeps it at most maxSearchHistory long and mirrors
     * every change to shared preferences.
     */
    private var searchedStrings = arrayListOf<String>()
    /**
     * Only ever set to "search", "id", "barcode" or "searchDescription" by the tab listener;
     * performSearch and getSortFieldName branch on it.
     */
    private var searchOption:String = "search"
    /**
     * Written to the saved state bundle so the same tab is reselected after recreation.
     */
    private var tabSelectedPosition = 0
    private var currentSortAndFilterParams: SortAndFilterParams? = null
    private var listItemSortList = arrayListOf<ListItemSortType>()
    private var itemList = arrayListOf<ListItem>()
    private val maxSearchHistory = 10
    /**
     * Key for the ItemFilterProvider instance and the tag inside new SortAndFilterParams, so this
     * screen's filters and results share one provider instance.
     */
    private var tagForSearch: String = "SearchFragmentNew"
    var result: RealmResults<Item>? = null
    /**
     * Rebuilt from Item.getItemsQuery at the start of each search of two or more characters, then
     * narrowed by the search method for the active tab.
     */
    private var itemQuery: RealmQuery<Item>? = null
    private var itemsAdapter: ItemsAdapter? = null
    /**
     * Guards against adding a second global layout listener; onDestroyView resets it so the next
     * onCreateView attaches a new one.
     */
    private var listenerAttached = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last known keyboard state, so onKeyboardVisibilityChanged fires only on an actual open or
     * close transition, not on every layout pass.
     */
    private var isKeyboardShowing = false

    override val fragmentTag: String
        get() = SearchFragmentNew::class.java.name

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener = object :
        TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        // Maps tab positions 0 to 3 to a search mode and a matching input type: plain text for
        // name and description, numbers for id and barcode.
        override fun onTabSelected(tab: TabLayout.Tab) {
            AnalyticsLogger.logEvent("onTabSelected", pageName)
            tabSelectedPosition = tab.position

            if (tab.position == 0) {
                searchOption = "search"
                binding!!.edtSearch.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            }

            if (tab.position == 1) {
                searchOption = "id"
                binding!!.edtSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }

            if (tab.position == 2) {
                searchOption = "barcode"
                binding!!.edtSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }

            if (tab.position == 3) {
                searchOption = "searchDescription"
                binding!!.edtSearch.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            }

            // Setting the same text again fires afterTextChanged, so the current search is rerun
            // under the newly selected mode; the post moves the cursor to the end after that
            // update has been applied.
            binding!!.edtSearch.setText(binding!!.edtSearch.getText())
            binding!!.edtSearch.post {
                binding!!.edtSearch.setSelection(binding!!.edtSearch.getText()!!.length)
            }

        }
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    private val textWatcher: TextWatcher = object :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Runs a full search on every edit; the text is passed through Utils.getNormalizedString
        // before it reaches performSearch.
        override fun afterTextChanged(s: Editable) {
            val string = Utils.getNormalizedString(s.toString())
            performSearch(string)
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Both actions carry an "itemId" extra; only the row holding that id is redrawn, and ids
        // not in the current list (position below zero) are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "FavoritesChanged") {
                val id = intent.getStringExtra("itemId")
                if (itemsAdapter != null && id != null) {
                    val pos = itemsAdapter!!.getPositionForItemId(id)
                    if (pos >= 0) itemsAdapter!!.notifyItemChanged(pos)
                }
            } else if (action == BasketManager.updateBasketIntent.action) {
                val id = intent.getStringExtra("itemId")
                if (id != null && itemsAdapter != null) {
                    val pos = itemsAdapter!!.getPositionForItemId(id);
                    if (pos >= 0){
                        itemsAdapter!!.notifyItemChanged(pos)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the initial state: result list and sort toolbar hidden, and either the history
        // panel or the empty-state message shown depending on whether any saved keys exist.
        binding = TabbedListBinding.bind(inflater.inflate(R.layout.tabbed_list, container, false))
        binding!!.noResult.tvText.setText(TranslationManager.lookup("SearchDescription"))
        binding!!.button.setText(TranslationManager.lookup("ScanBarcode"))
        binding!!.edtSearch.setHint(TranslationManager.lookup("SearchInItems"))
        searchedStrings = getArrayPrefs(requireContext())
        // The logo acts as a clear button: it clears the toolbar filters, hides the keyboard and
        // empties the text, which through the watcher resets the screen to the history view.
        binding!!.logoImage.setOnClickListener {
            currentSortAndFilterParams?.let { params ->
                binding?.toolbar?.clearFilters(params)
            }
            KeyboardUtils.hideKeyboardFromView(binding!!.edtSearch)
            binding!!.edtSearch.setText("")
        }
        // Tapping the title wipes the whole search history.
        binding!!.titleText.setOnClickListener {
            clearSearchHistory()
        }

        binding!!.recycler.visibility = View.GONE
        binding!!.toolbar.root.visibility = View.GONE
        if (searchedStrings.isEmpty()) {
            binding!!.rightPanel.visibility = View.GONE
            binding!!.noResult.visibility = View.VISIBLE
        } else {
            binding!!.noResult.visibility = View.GONE
            binding!!.rightPanel.visibility = View.VISIBLE
        }

        // Phones get a single-column linear list; tablets get the grid with spacing decoration and
        // the column count from Utils.getColumnCountGridView.
        gridLayoutManager = GridLayoutManager(activity, Utils.getColumnCountGridView())
        if (!Utils.isTablet()) {
            binding!!.recycler.layoutManager = LinearLayoutManager(activity)
        } else {
            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_spacing)
            binding!!.recycler.addItemDecoration(
                GridSpacingItemDecoration(
                    Utils.getColumnCountGridView(),
                    spacingInPixels,
                    true,
                    0
                )
            )
            binding!!.recycler.layoutManager = gridLayoutManager
        }

        binding!!.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING: when the user starts dragging the
                // results, the field loses focus, the keyboard hides and the current text is
                // stored as a history key.
                if (newState == 1) {
                    binding!!.edtSearch.clearFocus()
                    KeyboardUtils.hideKeyboardFromView(recyclerView)
                    addToSearchHistory(binding!!.edtSearch.getText().toString())
                }
            }
        })

        if (!listenerAttached) {
            listenerAttached = true
            binding?.let {
                // Infers keyboard visibility from the visible window frame. Example: root view
                // height 2000 and visible frame bottom 1200 give 800 px covered, above the 300 px
                // threshold, so the keyboard counts as open.
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    binding?.let { b ->
                        val r = Rect()
                        b.root.getWindowVisibleDisplayFrame(r)
                        val screenHeight = b.root.rootView.height
                        val keypadHeight = screenHeight - r.bottom
                        // The keyboard counts as open once it covers more than 15% of the screen
                        if (keypadHeight > screenHeight * 0.15) {
                            if (!isKeyboardShowing) {
                                isKeyboardShowing = true
                                onKeyboardVisibilityChanged(true)
                            }
                        } else {
                            if (isKeyboardShowing) {
                                isKeyboardShowing = false
                                onKeyboardVisibilityChanged(false)
                            }
                        }
                    }
                }
                // Kept so onDestroyView can remove the same listener instance.
                globalLayoutListener = listener
                it.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        binding!!.toolbar.contentLayout.setOnClickListener {
            openSortFilterMainFragment()
        }
        // Builds the sort choices once; a later onCreateView finds the list filled and keeps it.
        buildSortList()

        return binding!!.root
    }

    /**
     * Closing the keyboard counts as finishing a search, so the typed text goes into history;
     * opening it does nothing.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (!opened) {
            addToSearchHistory(binding?.edtSearch?.text.toString())
        }
    }

    /**
     * Moves a key to the front of the history. Keys shorter than two characters are skipped.
     * Example: with ten keys and "bolt" at index 4, it is removed (nine left) and reinserted at
     * index 0 (ten again); a new key with ten stored drops the last one first.
     */
    private fun addToSearchHistory(searchedKey: String?) {
        searchedKey?.let { string ->
            if (string.isEmpty()) {
                return
            }
            if (string.length < 2) {
                return
            }

            val indexInList = searchedStrings.indexOf(string)
            if (indexInList >= 0) {
                searchedStrings.removeAt(indexInList)
            }

            while (searchedStrings.size >= maxSearchHistory) {
                searchedStrings.removeAt(searchedStrings.size - 1)
            }
            searchedStrings.add(0, string)
            setArrayPrefs(searchedStrings, requireContext())
            // The key list is refreshed only once its adapter exists, which happens in
            // onViewCreated.
            searchedKeyAdapter?.let {
                loadData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the tab and sort-and-filter selection written by onSaveInstanceState, using the
        // typed getParcelable on Android 13 and newer and the older untyped call below that.
        if (savedInstanceState != null) {
            tabSelectedPosition = savedInstanceState.getInt("tabPosition")
            currentSortAndFilterParams = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("sortSource")
            } else {
                savedInstanceState.getParcelable("sortSource", SortAndFilterParams::class.java)
            }
        }
        binding?.let { b ->
            b.toolbar?.let {
                // Sets up the filter toolbar with the current params and result count; its
                // callback reruns the search for the current text.
                it.prepareLayoutFor(
                    requireContext(),
                    currentSortAndFilterParams,
                    itemList.size
                ) {
                    val searchWord = binding?.edtSearch?.text?.toString()
                    performSearch(searchWord)
                }
            }
        }

        binding!!.let { b ->
            b.edtSearch.addTextChangedListener(textWatcher)
            val tabChildCount = b.tabs.tabCount
            // The tab labels in the layout serve as translation keys and are replaced with their
            // translated text.
            for (i in 0 until tabChildCount) {
                val tab = b.tabs.getTabAt(i)
                if (tab != null) {
                    val key = tab.text.toString()
                    val name = TranslationManager.lookup(key)
                    tab.setText(name)
                }
            }

            // Listeners are cleared before adding, so a recreated view does not end up with two
            // listeners running each tab change twice.
            b.tabs.clearOnTabSelectedListeners()
            b.tabs.addOnTabSelectedListener(onTabSelectedListener)

            // Tab 0 is the default selection, matching the default "search" mode; selecting any
            // other tab runs onTabSelectedListener, which sets the mode and input type.
            if (tabSelectedPosition != 0) {

                b.tabs.selectTab(b.tabs.getTabAt(tabSelectedPosition))            }

            // Any editor action stores the current text as a history key and is reported as
            // consumed.
            b.edtSearch.setOnEditorActionListener { view, actionId, event ->
                addToSearchHistory(binding!!.edtSearch.text.toString())
                true
            }

            b.secondRecycler.layoutManager = LinearLayoutManager(context)
            searchedKeyAdapter = KeyListAdapter()
            searchedKeyAdapter?.setListener(this)
            b.secondRecycler.adapter = searchedKeyAdapter
            loadData()
            KeyboardUtils.hideKeyboardFromField(requireContext(), b.edtSearch)
            appBar?.visibility = View.GONE
            val filter = IntentFilter()
            filter.addAction("FavoritesChanged")
            filter.addAction(BasketManager.updateBasketIntent.action)
            // Registered here and unregistered in onDestroy.
            ContextCompat.registerReceiver(
                requireContext(),
                broadcastReceiver,
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * Treats a basket update as the end of a search, storing the current text in history.
     */
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        addToSearchHistory(binding!!.edtSearch.getText().toString())
    }

    override fun onDestroyView() {
        // The listener is removed from both the root's and the window decor view's observers, each
        // only while that observer is still alive.
        globalLayoutListener?.let { l ->
            binding?.root?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(l)
            activity?.window?.decorView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(l)
        }
        globalLayoutListener = null
        listenerAttached = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // unregisterReceiver throws if the receiver is not registered; the exception is caught and
        // only printed.
        try {
            requireContext().unregisterReceiver(broadcastReceiver)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The value passed to the callback is converted with Utils.convertPixelsToDp and given to
        // the results adapter as its span count.
        prepareListByTablet {
            this.itemsAdapter?.let { adapter ->
                adapter.setSpanCount(
                    Utils.convertPixelsToDp(it, requireContext()).toInt()
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("tabPosition", tabSelectedPosition)
        outState.putParcelable("sortSource", currentSortAndFilterParams)
        super.onSaveInstanceState(outState)
    }

    /**
     * Putting the chosen history key into the field fires the text watcher, which runs the search.
     */
    override fun onKeySelected(key: String) {
        binding?.let { b ->
            b.edtSearch?.let {
                it.setText(key)
            }
        }
    }

    override fun onPause() {
        super.onPause();
        activity?.let {
            KeyboardUtils.hideKeyboard(it)
        }
    }

    override fun onDeletePressed(key: String) {
        deleteSearchHistoryKey(key)
    }

    /**
     * History is stored as a size entry plus one entry per index; only indices below the stored
     * size are read, so entries left over from a longer list are ignored, and missing entries are
     * skipped.
     */
    private fun getArrayPrefs(mContext: Context): ArrayList<String> {
        val prefs =
            mContext.getSharedPreferences("SearchHistoryArray", Context.MODE_PRIVATE)
        val size = prefs.getInt("SearchHistoryArray_size", 0)
        val array = ArrayList<String>(size)
        for (i in 0 until size) prefs.getString("SearchHistoryArray_$i", null)?.let {
            array.add(
            it
        )}
        return array
    }

    /**
     * Writes the size and every index from zero; entries above the new size are left as they are
     * but never read.
     */
    private fun setArrayPrefs(array: ArrayList<String>, mContext: Context) {
        val prefs =
            mContext.getSharedPreferences("SearchHistoryArray", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("SearchHistoryArray_size", array.size)
        for (i in array.indices) editor.putString(
            "SearchHistoryArray_$i",
            array[i]
        )
        editor.apply()
    }

    /**
     * Empties the history in memory and in preferences, then shows the empty-state message in
     * place of the history panel.
     */
    private fun clearSearchHistory() {
        searchedStrings = arrayListOf<String>()
        binding?.let {
            it.rightPanel?.let { r ->
                r.visibility = View.GONE
            }
        }
        binding?.let {
            it.noResult?.let { n ->
                n.visibility = View.VISIBLE
                n.tvText?.let { tv ->
                    tv.text = TranslationManager.lookup("SearchDescription")
                }
            }
        }
        setArrayPrefs(searchedStrings, requireContext())
        loadData()
    }

    /**
     * Removes one key if present, saves, refreshes the list, and when no keys remain switches to
     * the empty-state message.
     */
    private fun deleteSearchHistoryKey(key: String) {
        val index = searchedStrings.indexOf(key)
        if (index >= 0) {
            searchedStrings.removeAt(index)
        }
        context?.let {
            setArrayPrefs(searchedStrings, it)
        }
        loadData()

        if (searchedStrings.isEmpty()) {
            binding?.let {
                it.rightPanel?.let { r ->
                    r.visibility = View.GONE
                }
            }
            binding?.let {
                it.noResult?.let { n ->
                    n.visibility = View.VISIBLE
                    n.tvText?.let { tv ->
                        tv.text = TranslationManager.lookup("SearchDescription")
                    }
                }
            }
        }
    }



    /**
     * A null word is treated as empty. Below two characters result is nulled and itemList stays
     * empty from setUiState, so no query runs; otherwise the mode-specific search fills result and
     * createItemList builds the rows.
     */
    private fun performSearch(searchWord: String?) {

        var string: String = searchWord ?: ""

        setUiState(string)

        if (string.length < 2) {
            result = null
        } else {
            itemQuery = Item.getItemsQuery(realm, false)?.and()

            if (searchOption.equals("search", true)) {
                searchForName(string)
            } else if (searchOption.equals("barcode", true)) {
                searchForBarcode(string)
            } else if (searchOption.equals("id", true)) {
                searchForId(string)
            } else if (searchOption.equals("searchDescription", true)) {
                searchForDescription(string)
            }

            createItemList()
        }

        // Example: "ab" with no matches shows the no-results message and hides the toolbar; an
        // empty field with saved history hides the message; an empty field with no history shows
        // it.
        if (itemList.size == 0 && string.length > 1) {
            binding!!.noResult.visibility = View.VISIBLE
            binding!!.toolbar.root.visibility = View.GONE
        } else if ((itemList.size > 0) || (searchedStrings.size > 0)) {
            if (itemList.size > 0) {
                binding!!.toolbar.root.visibility = View.VISIBLE
            }
            binding!!.noResult.visibility = View.GONE
        } else {
            binding!!.noResult.visibility = View.VISIBLE
            binding!!.toolbar.root.visibility = View.GONE
        }
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidthInPixels = displayMetrics.widthPixels

        // A new adapter is built on every search around the fresh itemList; tapping a row opens
        // that item's detail screen.
        itemsAdapter = ItemsAdapter(requireContext(), realm, itemList, false, screenWidthInPixels) {
            it?.let {
                presentItemDetailFragmentFromSearchFragment(it)
            }
        }

        binding?.let { b ->
            b.toolbar?.let { t ->
                t.setItemCount(itemList.size)
            }
        }

        binding!!.recycler.adapter = this@SearchFragmentNew.itemsAdapter
    }

    /**
     * Applies the provider's filters to result when sort-and-filter params exist; a null from
     * calculateFilters keeps the unfiltered result. Each item becomes a ListItem with the layout
     * type derived from productListLayoutType.
     */
    private fun createItemList() {
        itemList.clear()

        var items: RealmResults<Item>? = result
        (currentSortAndFilterParams)
            ?.let {
                val calculatedFilters = ItemFilterProvider.getInstance(tagForSearch)
                    .calculateFilters(it, items)
                if (calculatedFilters != null) {
                    items = calculatedFilters
                }
            }
        if (items != null) {
            for (item in items!!) {
                itemList.add(
                    ListItem(
                        item = item,
                        type = ItemLayoutType.get(item.productListLayoutType)
                    )
                )
            }
        }
    }



    /**
     * Matches ids starting with the typed text among items not deleted; with a mappable sort field
     * the results are sorted by it and then by name, otherwise by id.
     */
    private fun searchForId(string: String) {
        (currentSortAndFilterParams)?.let {
            (it.selected)?.let { s ->
                (s.sortField)?.let { e ->
                    getSortFieldName(e)?.let { fieldName ->
                        result =
                            itemQuery
                                ?.beginsWith("id", string)
                                ?.equalTo("isDeleted", false)
                                ?.sort(
                                    fieldName,
                                    if (currentSortAndFilterParams!!.selected!!.isAscending) Sort.ASCENDING else Sort.DESCENDING,
                                    "name",
                                    Sort.ASCENDING
                                )
                                ?.findAll()
                        return
                    }
                }

            }
        }

        result =
            itemQuery
                ?.beginsWith("id", string)
                ?.equalTo("isDeleted", false)
                ?.sort("id")
                ?.findAll()
    }

    private fun searchForName(string: String) {
        // Splits on single spaces and narrows result once per word of two or more characters,
        // matching the "search" field without regard to case. Example: "red bolt x" filters by
        // "red", then "bolt"; "x" and empty pieces from double spaces are ignored, and text with
        // no long enough word returns the whole base query.
        val items = Regex(" ").split(string, 0)
        result = itemQuery?.findAll()
        for (item in items) {
            if (item.length > 1) {
                var sorted: RealmResults<Item>? = null
                getSortFieldName(currentSortAndFilterParams?.selected?.sortField)?.let { fieldName ->
                    sorted =
                        result?.where()?.contains("search", item, Case.INSENSITIVE)?.sort(
                            fieldName,
                            if (currentSortAndFilterParams!!.selected!!.isAscending) Sort.ASCENDING else Sort.DESCENDING,
                            "name",
                            Sort.ASCENDING
                        )?.findAll()
                }

                // Without a mappable sort field (such as BestMatch) each step falls back to name
                // ascending.
                result =
                    sorted ?: result?.where()?.contains("search", item, Case.INSENSITIVE)?.sort("name", Sort.ASCENDING)?.findAll()
            }
        }
    }

    /**
     * Same word-by-word narrowing as searchForName, but on "searchDescriptionDiacritic" and also
     * requiring items not to be deleted.
     */
    private fun searchForDescription(string: String) {
        val items = Regex(" ").split(string, 0)
        result = itemQuery?.findAll()
        for (item in items) {
            if (item.length > 1) {
                var sorted: RealmResults<Item>? = null
                getSortFieldName(currentSortAndFilterParams?.selected?.sortField)?.let { fieldName ->
                    sorted =
                        result?.where()?.contains("searchDescriptionDiacritic", item, Case.INSENSITIVE)?.equalTo("isDeleted", false)?.sort(
                            fieldName,
                            if (currentSortAndFilterParams!!.selected!!.isAscending) Sort.ASCENDING else Sort.DESCENDING,
                            "name",
                            Sort.ASCENDING
                        )?.findAll()
                }
                result =
                    sorted ?: result?.where()?.contains("searchDescriptionDiacritic", item, Case.INSENSITIVE)?.equalTo("isDeleted", false)?.sort("name", Sort.ASCENDING)?.findAll()
            }
        }

    }

    private fun searchForBarcode(string: String){
        // Barcodes are looked up in CrossReference by prefix, and their item ids then restrict the
        // item query; results are sorted by the chosen field then name, or by name alone.
        val crossReferences = realm.where(CrossReference::class.java).beginsWith("barcode", string).findAll()
        (currentSortAndFilterParams)?.let {
            (it.selected)?.let { s ->
                (s.sortField)?.let { e ->
                    getSortFieldName(e)?.let { fieldName ->
                        result =
                            itemQuery?.`in`("id", crossReferences.map { it.itemId }.toTypedArray())
                                ?.sort(
                                    fieldName,
                                    if (currentSortAndFilterParams!!.selected!!.isAscending) Sort.ASCENDING else Sort.DESCENDING,
                                    "name",
                                    Sort.ASCENDING
                                )
                                ?.findAll()
                        return
                    }
                }

            }
        }

        result =
            itemQuery?.`in`("id", crossReferences.map { it.itemId }.toTypedArray())
                ?.sort("name", Sort.ASCENDING)
                ?.findAll()
    }

    /**
     * Turns the selected sort field into a Realm field path: ItemId to "id", ItemName to "name",
     * Price to "objBaseUnitOfMeasure.price". Null, BestMatch and any other field give null, which
     * makes callers use their default order.
     */
    private fun getSortFieldName(sortField: SortField?): String? {
        return when (sortField) {
            SortField.ItemId -> {
                when (searchOption) {
                    "search", "barcode", "id", "searchDescription" -> {
                        "id"
                    }
                    else -> {
                        null
                    }
                }
            }
            SortField.ItemName -> {
                when (searchOption){
                    "search", "barcode", "id", "searchDescription" -> {
                        "name"
                    }
                    else -> {
                        null
                    }
                }
            }
            SortField.Price -> {
                when (searchOption){
                    "search", "barcode", "id", "searchDescription" -> {
                        "objBaseUnitOfMeasure.price"
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }





    @SuppressLint("NotifyDataSetChanged")
    private fun loadData() {
        // The adapter receives the same list instance that searchedStrings holds at this moment.
        searchedKeyAdapter!!.setKeys(searchedStrings);
        searchedKeyAdapter!!.notifyDataSetChanged();
    }

    /**
     * Replaces itemList with a new empty list. Short text shows the history panel or the
     * empty-state message and hides results, toolbar and clear button; longer text hides history,
     * preloads the "NoResults" message and shows results and the clear button.
     */
    private fun setUiState(searchString: String) {
                itemList = arrayListOf()

                if (searchString.length < 2) {
                    binding!!.toolbar.root.visibility = View.GONE
                    binding!!.recycler.visibility = View.GONE
                    if (searchedStrings.isEmpty()) {
                        binding!!.noResult.tvText.text = TranslationManager.lookup("SearchDescription")
                        binding!!.rightPanel.visibility = View.GONE
                        binding!!.noResult.visibility = View.VISIBLE
                    } else {
                        binding!!.noResult.visibility = View.GONE
                        binding!!.rightPanel.visibility = View.VISIBLE
                    }
                    binding!!.logoImage.visibility = View.GONE
                    return
                }

                binding!!.rightPanel.visibility = View.GONE
                binding!!.noResult.tvText.text = TranslationManager.lookup("NoResults")
                binding!!.recycler.visibility = View.VISIBLE
                binding!!.logoImage.visibility = View.VISIBLE
            }


    private fun openSortFilterMainFragment() {
        // Passes the current params, or new ones built from the sort list with no selection, no
        // filters and this screen's tag, and gives the provider instance the current result before
        // launching.
        val intent = Intent(requireContext(), SortFilterMainActivity::class.java)
        intent.putExtra(
            "delegate",
            currentSortAndFilterParams ?: SortAndFilterParams(
                listItemSortList,
                null,
                arrayListOf(),
                tagForSearch
            )
        )
        ItemFilterProvider.getInstance(tagForSearch)
            .result = result
        startSortFilterMainActivity.launch(intent)
    }

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is created.
     */
    private val startSortFilterMainActivity =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                val params: SortAndFilterParams? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("delegate")
                } else {
                    result.data?.getParcelableExtra(
                        "delegate",
                        SortAndFilterParams::class.java
                    )
                }
                // Accepted params replace the current ones, the search reruns with them, the chip
                // row scrolls back to its start over 500 ms, and the toolbar is rebuilt with the
                // new params and result count.
                params?.let {
                    currentSortAndFilterParams = it
                    val word = binding?.edtSearch?.text?.toString()
                    performSearch(word)

                    ObjectAnimator.ofInt(binding?.toolbar?.chipScroll, "scrollX", 0).apply {
                        duration = 500
                        start()
                    }

                    binding?.let { b ->
                        b.toolbar?.let { t ->
                            t.prepareLayoutFor(
                                requireContext(),
                                currentSortAndFilterParams!!,
                                itemList.size
                            ) {
                                val searchWord = binding?.edtSearch?.text?.toString()
                                performSearch(searchWord)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Always adds best match plus two product-number and two name entries; the two price entries
     * are added only for users who are not sales people and whose showPrices is true, giving seven
     * choices.
     */
    private fun buildSortList() {
        if (listItemSortList.isEmpty()) {
            listItemSortList.add(
                ListItemSortType(
                    TranslationManager.lookup("BestMatch"),
                    SortField.BestMatch,
                    false,
                    null
                )
            )
            listItemSortList.add(
                ListItemSortType(
                    TranslationManager.lookup("ProductNo"), SortField.ItemId, true, R.drawable.press_down_icon
                )
            )
            listItemSortList.add(
                ListItemSortType(
                    TranslationManager.lookup("ProductNo"), SortField.ItemId, false, R.drawable.press_up_icon
                )
            )
            listItemSortList.add(
                ListItemSortType(
                    TranslationManager.lookup("Name"), SortField.ItemName, true, R.drawable.press_down_icon
                )
            )
            listItemSortList.add(
                ListItemSortType(
                    TranslationManager.lookup("Name"), SortField.ItemName, false, R.drawable.press_up_icon
                )
            )

            if (!Utils.isSalesPerson() && Utils.user?.showPrices!!) {
                listItemSortList.add(
                    ListItemSortType(
                        TranslationManager.lookup("Price"), SortField.Price, true, R.drawable.press_down_icon
                    )
                )
                listItemSortList.add(
                    ListItemSortType(
                        TranslationManager.lookup("Price"), SortField.Price, false, R.drawable.press_up_icon
                    )
                )
            }

        }
    }

}
