/*
 * Lays out a selection dialog body in code: a title, a search row, one scrolling container that
 * holds both a single-line list and a radio list, and a button bar. Each loader sets isRadio,
 * which decides which list is visible and which store selectedItem reads and writes. Assign
 * selectedItem only after a loader has run, because the loader replaces the selection. edtSearch
 * and the three button views are public, and this class attaches no listeners to them.
 */
package com.aldatix.libraries.ui.components.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.snackbar.SelectionItem
import com.aldatix.managers.TranslationManager

/**
 * Body of the selection dialogs: a title, a search row (field and clear button), the list and the
 * Cancel/OK buttons. setSingleLineItems fills it with tappable single-line rows, updateItems with
 * radio buttons; selectedItem is the row last tapped or the radio button checked.
 */
class SelectionDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle = AppCompatTextView(context)
    private val searchRow = LinearLayout(context)
    val edtSearch = AppCompatEditText(context)
    /**
     * Exposed as View but built as an AppCompatImageView; the cast in init depends on that
     * concrete type.
     */
    val btnClearText: View = AppCompatImageView(context)
    private val listView = SelectionListView(context)
    private val radioView = SelectionRadioView(context)
    /**
     * btnCancel and btnOk are typed as View but built as Button, so the text casts in init hold.
     */
    val btnCancel: View = Button(context)
    val btnOk: View = Button(context)

    /**
     * False until updateItems runs, so before either loader is called selectedItem uses
     * listSelection.
     */
    private var isRadio = false
    private var listSelection: SelectionItem? = null

    var selectedItem: SelectionItem?
        get() = if (isRadio) radioView.selectedItem else listSelection
        set(value) {
            // Routes by the mode loaded last. A value set before setSingleLineItems or updateItems
            // goes to the old mode's store, or is replaced by the loader's selected argument.
            if (isRadio) radioView.selectedItem = value else listSelection = value
        }

    init {
        orientation = VERTICAL
        // dp scales by screen density and then truncates. At density 2.75, dp(16f) is 44.0, giving
        // 44 px of padding.
        val padding = dp(16f)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(8f).toFloat()
        }

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        tvTitle.setPadding(padding, padding, padding, dp(8f))
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        searchRow.orientation = HORIZONTAL
        searchRow.gravity = Gravity.CENTER_VERTICAL
        searchRow.setPadding(padding, 0, padding, 0)
        edtSearch.isSingleLine = true
        edtSearch.hint = TranslationManager.lookup("Search")
        searchRow.addView(edtSearch, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        (btnClearText as AppCompatImageView).setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // Starts hidden, and no code in this class ever makes it visible.
        btnClearText.visibility = GONE
        searchRow.addView(btnClearText, LayoutParams(dp(32f), dp(32f)))
        // Hidden until updateItems asks for search; setSingleLineItems hides it again.
        searchRow.visibility = GONE
        addView(searchRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val scroll = ScrollView(context)
        val lists = LinearLayout(context)
        lists.orientation = VERTICAL
        lists.addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        lists.addView(radioView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        scroll.addView(lists, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 gives the scroll area whatever height is left after the
        // title, search row and buttons, so a long list cannot push the buttons off the dialog.
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))

        val buttons = LinearLayout(context)
        buttons.orientation = HORIZONTAL
        buttons.gravity = Gravity.END
        buttons.setPadding(padding, dp(8f), padding, padding)
        (btnCancel as Button).text = TranslationManager.lookup("Cancel")
        (btnOk as Button).text = TranslationManager.lookup("OK")
        buttons.addView(btnCancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        buttons.addView(btnOk, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Every tap in the single-line list is stored as listSelection here, independently of the
        // completion callback passed to loadData.
        listView.listItemSelectListener = object : SelectionListView.ItemSelectListener {
            override fun onItemSelected(selectionItem: SelectionItem) {
                listSelection = selectionItem
            }
        }
    }

    /**
     * applyDimension multiplies by density and toInt drops the fraction, so dp(8f) at density 1.5
     * is 12 and at density 2.75 is 22.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * An empty title hides the title line.
     */
    private fun showHeader(title: String, isCancelButtonVisible: Boolean, isOkButtonVisible: Boolean) {
        tvTitle.text = title
        tvTitle.visibility = if (title.isEmpty()) GONE else VISIBLE
        btnCancel.visibility = if (isCancelButtonVisible) VISIBLE else GONE
        btnOk.visibility = if (isOkButtonVisible) VISIBLE else GONE
    }

    /**
     * Single-line rows; a tap stores the row as selectedItem and hands it to completion.
     */
    fun setSingleLineItems(
        items: List<SelectionItem>,
        title: String,
        selected: SelectionItem?,
        isCancelButtonVisible: Boolean,
        isOkButtonVisible: Boolean,
        hideSelectionArrow: Boolean,
        completion: (SelectionItem) -> Unit
    ) {
        isRadio = false
        // Each load resets the remembered row to the caller's selected value, dropping any earlier
        // tap.
        listSelection = selected
        showHeader(title, isCancelButtonVisible, isOkButtonVisible)
        searchRow.visibility = GONE
        radioView.visibility = GONE
        listView.visibility = VISIBLE
        // Null items coming from the list are dropped, so completion only ever receives a real
        // row.
        listView.loadData(items, hideSelectionArrow) { item -> item?.let(completion) }
    }

    /**
     * Radio buttons, with selected checked unless keepUnsavedSelection keeps the one checked now;
     * the search row shows only when showSearchTextField is true.
     */
    fun updateItems(
        items: List<SelectionItem>,
        title: String,
        selected: SelectionItem?,
        isCancelButtonVisible: Boolean,
        isOkButtonVisible: Boolean,
        showSearchTextField: Boolean?,
        keepUnsavedSelection: Boolean = false
    ) {
        // listSelection is left untouched; in this mode only radioView holds the selection.
        isRadio = true
        showHeader(title, isCancelButtonVisible, isOkButtonVisible)
        // Null counts as false, so search appears only for an explicit true.
        searchRow.visibility = if (showSearchTextField == true) VISIBLE else GONE
        listView.visibility = GONE
        radioView.visibility = VISIBLE
        radioView.loadData(items, selected, keepUnsavedSelection)
    }
}
