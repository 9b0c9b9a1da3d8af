/*
 * Shows a fixed layout through data binding, with no data loading or interaction. Basket update
 * events are received but ignored.
 */
package com.aldatix.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.aldatix.R
import com.aldatix.base.BaseFragment
import app.ui.binding.NoResultBaseBinding

class RouteModuleNotActiveFragment : BaseFragment() {
	private lateinit var binding: NoResultBaseBinding

	/**
	 * The tag is the Class toString, which yields "class
	 * com.aldatix.route.RouteModuleNotActiveFragment".
	 */
	override val fragmentTag: String
		get() = RouteModuleNotActiveFragment::class.java.toString()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_module_not_active, container, false)
		return binding.root
	}

	override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}
}
