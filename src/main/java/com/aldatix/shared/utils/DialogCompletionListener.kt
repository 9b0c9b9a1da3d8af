/*
 * Adapts DialogManager's confirm and cancel callbacks to two lambdas, each run after the handler's
 * default behaviour.
 */
package com.aldatix.shared.utils

import com.aldatix.libraries.ui.managers.DialogManager

class DialogCompletionListener(private val positiveCompletion: () -> Unit, private val negativeCompletion: () -> Unit): DialogManager.DialogHandlers {
    override fun onCancel() {
        super.onCancel()
        negativeCompletion()
    }

    override fun onConfirm() {
        super.onConfirm()
        positiveCompletion()
    }
}
