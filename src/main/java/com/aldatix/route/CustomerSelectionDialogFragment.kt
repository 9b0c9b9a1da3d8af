/*
 * Provides a customer picker dialog. It loads all customers from Realm and filters them as the
 * user types, showing the results in a grid that adapts its column count on tablets. Each text
 * change runs performSearch, which narrows the Realm results word by word and switches between the
 * grid and an empty state. Selecting a customer reports the id to the delegate and dismisses the
 * dialog, and the dismissal itself is also reported. The options button opens a panel with the
 * customer's name and number and a call action.
 */
package com.aldatix.route

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.aldatix.R
import com.aldatix.base.BaseDialogFragment
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult
import com.aldatix.main.adapter.CustomersAdapter
import com.aldatix.managers.TranslationManager
import com.aldatix.models.Customer
import com.aldatix.shared.utils.KeyboardUtils
import com.aldatix.shared.utils.Utils
import app.ui.binding.SearchScreenBinding
import io.realm.Case
import io.realm.RealmResults

/**
 * preSelectedCustomer is only handed back through setPreSelectedCustomer for the base class.
 */
class CustomerSelectionDialogFragment(
	private val preSelectedCustomer: String?
) : BaseDialogFragment(), CustomersAdapter.CustomerSelectionListener {

	/**
	 * Holds the current grid column count; on tablets the layout listener recomputes it.
	 */
	var spancount = 1
	/**
	 * Holds the last grid width in pixels seen by the layout listener, so columns are recomputed
	 * only when that width changes.
	 */
	private var screenWidth = 0
	private var binding: SearchScreenBinding? = null
	private var customerAdapter: CustomersAdapter? = null
	var customerSelectionDelegate: CustomerSelectionDelegate? = null
	/**
	 * Holds the full customer set, assigned in onCreateView before the first search. Every search
	 * narrows from it, and its size feeds the hint text.
	 */
	var customers: RealmResults<Customer>? = null

	var layoutInfo: EdfComponentContentNoResult? = null
	/**
	 * This single list is handed to the adapter, then cleared and refilled on each search.
	 */
	private var searchResults = ArrayList<Customer>()
	private var phoneCallIntent: Intent? = null
	private var searchEditTextWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(
			charSequence: CharSequence,
			start: Int,
			count: Int,
			after: Int
		) {
		}

		// Each character change triggers a search over the full current text.
		override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
			performSearch(charSequence.toString())
		}

		override fun afterTextChanged(s: Editable) {}
	}
	
	private fun clickCall(callMobileNoView: View) {
		val mobileNo = (callMobileNoView as TextView).text.toString()

		// An empty number shows a translated toast instead of dialling.
		if (mobileNo == "") {
			super.uiDialogManager?.showToast(
				TranslationManager.lookup("PhoneNumberIsNotValid"),
				TranslationManager.lookup("OK"),
				true,
				true
			)
		} else {
			// The intent is kept in a field because, when CALL_PHONE is not granted, only the
			// permission request with code 2 is made here and no call is placed.
			phoneCallIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$mobileNo"))

			if (ContextCompat.checkSelfPermission(
					requireContext(), "android.permission.CALL_PHONE"
				) != PackageManager.PERMISSION_GRANTED
			) {
				ActivityCompat.requestPermissions(requireActivity(),
					arrayOf("android.permission.CALL_PHONE"), 2)
			} else {
				phoneCallIntent?.let { startActivity(it) }
			}
		}
	}

	/**
	 * Each space-separated word adds another case-insensitive contains filter on the "search"
	 * field, so a customer must match every word. For example, "ab cd" keeps only customers whose
	 * search text contains both "ab" and "cd". Empty pieces produced by repeated spaces are
	 * skipped, so a query of only spaces returns all customers.
	 */
	private fun fillCustomersArray(strQuery: String): RealmResults<Customer> {
		var results = customers!!.where().findAll()
		val queryArray = strQuery.split(" ".toRegex()).toTypedArray()
		for (str in queryArray) {
			if (str.length > 0) {
				val pred = results.where()
				pred.contains("search", str, Case.INSENSITIVE)
				results = pred.findAll()
			}
		}
		return results
	}

	private fun prepareListByTablet() {
		if (Utils.isTablet()) {
			binding!!.resultGrid.getViewTreeObserver().addOnGlobalLayoutListener(
				OnGlobalLayoutListener {
					// One column per 300dp of grid width, at most three
					val screenWidthDP = Utils.convertPixelsToDp(
						binding!!.resultGrid.getWidth().toFloat(), requireContext())
					// The column count is chosen from width/300: below 2.1 gives one column, below
					// 3.0 gives two, and anything else gives three. For example, 600dp yields 2.0
					// and one column, while 900dp yields 3.0 and three columns.
					val temp = (screenWidthDP / 300).toDouble()
					// The listener fires on every layout pass. Comparing the pixel width keeps it
					// from resetting the columns unless the grid has actually resized.
					if (screenWidth != binding!!.resultGrid.getWidth()) {
						screenWidth = binding!!.resultGrid.getWidth()
						if (temp < 2.1) {
							spancount = 1
						} else if (temp < 3.0) {
							spancount = 2
						} else if (temp >= 3.0) {
							spancount = 3
						}
						// This replaces the two columns set in onCreateView once a real grid width
						// is known.
						binding!!.resultGrid.setNumColumns(spancount)
					}
				}
			)
		}
	}

	private fun setSearchResults(results: List<Customer>?) {
		searchResults.clear()
		// results must not be null, because the !! throws on null.
		searchResults.addAll(results!!)
	}

	private fun showOptions(customerNo: String) {
		val layoutInflater = LayoutInflater.from(this@CustomerSelectionDialogFragment.requireContext())
		val v: View = layoutInflater.inflate(R.layout.customer_action_options_layout, null)
		val textViewSubject = v.findViewById<AppCompatTextView>(R.id.textViewSubject)
		val textViewMessage = v.findViewById<AppCompatTextView>(R.id.textViewMessage)
		val buttonClose = v.findViewById<AppCompatImageView>(R.id.don)
		val buttonCall = v.findViewById<RelativeLayout>(R.id.callReasons)
		val buttonSendMessage = v.findViewById<RelativeLayout>(R.id.messages)
		// The customer is looked up by id. If none is found, the subject and message views keep
		// their layout text, and the call button's visibility depends on that text.
		val customer = realm.where(Customer::class.java).equalTo("id", customerNo).findFirst() as Customer?

		if (customer != null) {
			textViewSubject.text = customer.name
			textViewMessage.text = customer.phoneNo
		}

		buttonClose.setOnClickListener { uiDialogManager?.hide() }
		// The call option is hidden when the shown number is blank or only whitespace.
		buttonCall.visibility =
			if (textViewMessage.text == null || textViewMessage.text.trim().isEmpty()) View.GONE else View.VISIBLE

		// The panel is hidden first, then clickCall dials the number shown in the message view.
		buttonCall.setOnClickListener {
			uiDialogManager?.hide()
			clickCall(textViewMessage)
		}
		buttonSendMessage.setOnClickListener { uiDialogManager?.hide() }
		uiDialogManager?.show(v)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = SearchScreenBinding.bind(
			inflater.inflate(R.layout.dialog_customer_selection, container, false)
		)
		if (Utils.isTablet()) {
			binding!!.resultGrid.setNumColumns(2)
		}

		binding!!.appBar.backButton.setOnClickListener { dismiss() }
		binding!!.appBar.searchButton.visibility = View.GONE
		customerAdapter = CustomersAdapter(requireContext())
		binding!!.resultGrid.setAdapter(customerAdapter)
		customerAdapter!!.delegate = this
		setPreSelectedCustomer()
		// This must be set before performSearch("") below, which dereferences customers with !!.
		customers = Customer.getCustomers(realm)
		binding!!.searchInput.editText.addTextChangedListener(searchEditTextWatcher)

		// The initial empty search fills the grid according to the user's setting and writes the
		// total-count hint.
		performSearch("")

		prepareListByTablet()

		return binding!!.root
	}

	override fun onCustomerOptionsPressed(customerId: String?) {
		if (customerId == null) return
		KeyboardUtils.hideKeyboardFromField(requireContext(), binding!!.searchInput.editText)
		showOptions(customerId)
	}

	override fun onCustomerSelected(customerId: String?) {
		// The delegate receives the id before dismiss(). Dismissing also runs onDismiss, so the
		// delegate sees doAfterCustomerSelected and then doOnDismiss.
		customerSelectionDelegate?.doAfterCustomerSelected(customerId)
		dismiss()
	}

	override fun onDismiss(dialog: DialogInterface) {
		customerSelectionDelegate?.doOnDismiss(dialog)
		super.onDismiss(dialog)
	}
	
	fun performSearch(query: String) {
		// The query is normalized first. Below three characters there is no filtering: the result
		// is either every customer or an empty list, depending on the user's showCustomersAtSearch
		// flag. For example, "ab" is not filtered, while "abc" is.
		val queryEncoded = Utils.getNormalizedString(query)
		if (queryEncoded.length > 2) {
			setSearchResults(fillCustomersArray(queryEncoded))
		} else {
			if (Utils.getUser()?.showCustomersAtSearch!!) {
				setSearchResults(customers)
			} else {
				setSearchResults(ArrayList())
			}
		}
		// The hint replaces "%d" in the translated text with the total customer count, not the
		// match count.
		binding!!.searchInput.editText
			.hint = TranslationManager.lookup("SearchInXCustomers").replace(
			"%d",
			"" + customers!!.size
		)
		customerAdapter!!.setData(searchResults)
		if (searchResults.size > 0) {
			binding!!.emptyState.visibility = View.GONE
			binding!!.gridContainer.visibility = View.VISIBLE
		} else {
			binding!!.gridContainer.visibility = View.GONE
			binding!!.emptyState.visibility = View.VISIBLE
			binding!!.emptyState
				.tvText.text = TranslationManager.lookup("DescriptionCustomersListWhenSearch")
		}
		// An empty query, whether after clearing the field or on opening, closes the keyboard and
		// removes focus from the field.
		if (queryEncoded.length == 0) {
			KeyboardUtils.hideKeyboard(requireActivity())
			binding!!.searchInput.editText.clearFocus()
		}
	}

	/**
	 * The host implements this interface to receive the chosen customer number and the dialog's
	 * dismissal.
	 */
	interface CustomerSelectionDelegate {
		fun doAfterCustomerSelected(selectedCustomerNo: String?)
		fun doOnDismiss(dialog: DialogInterface)
	}

	override fun onReceivedBasketUpdated() { }

	override fun setPreSelectedCustomer(): String? {
		return preSelectedCustomer
	}
}
