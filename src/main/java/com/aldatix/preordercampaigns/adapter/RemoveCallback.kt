/*
 * Handles the result of a basket change for one row of CampaignAdapter by toasting failures or
 * hiding the dialog and redrawing the row.
 */
package com.aldatix.preordercampaigns.adapter

import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.BasketListener
import com.aldatix.managers.BasketManager
import com.aldatix.managers.TranslationManager

class RemoveCallback(
    private val dialog: DialogManager,
    private val adapter: CampaignAdapter,
    private val position: Int
) : BasketListener {
    override fun onBasketEvent(failure: BasketManager.RuleResult) {
        // UNDERCOSTREASONREQUIRED failures are passed over, and the dialog is not hidden on any
        // failure path.
        if (failure.code != BasketManager.RuleResult.ErrorCode.UNDERCOSTREASONREQUIRED) {

            dialog.showToast(
                failure.message,
                TranslationManager.translate("OK"),
                true,
                true
            )
        }
    }

    override fun onBasketMessage(s: String?) {
        dialog.hide()
        // The row at the position passed in at construction is rebound after the dialog closes.
        adapter.notifyItemChanged(position)
    }
}
