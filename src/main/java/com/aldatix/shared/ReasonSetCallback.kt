/*
 * Listener for the setItem call that carries an under-cost reason. Failures show their message as
 * a toast via the reason dialog's manager, and success does nothing here.
 */
package com.aldatix.shared

import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager

class ReasonSetCallback(private val dialogManager: DialogManager) : BasketListener {
    override fun onBasketEvent(failure: BasketManager.RuleResult) {
        dialogManager.showToast(failure.message, TranslationManager.lookup("OK"), true, true)
    }

    override fun onBasketMessage(str: String?) {

    }
}
