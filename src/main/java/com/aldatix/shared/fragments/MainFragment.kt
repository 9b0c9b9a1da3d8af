/*
 * A minimal BaseFragment subclass that ignores basket updates and reports the tag MainFragment.
 */
package com.aldatix.shared.fragments

import com.aldatix.base.BaseFragment

class MainFragment: BaseFragment() {
    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {}
    override val fragmentTag: String
        get() = "MainFragment"
}
