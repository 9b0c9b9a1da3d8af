package com.aldatix.shared.utils

import com.aldatix.libraries.ui.managers.DialogManager

/**
 * Handlers of the barcode item list dialog: the dialog closes itself and nothing else happens.
 */
class ItemDialogCallback : DialogManager.DialogHandlers
