/*
 * Confirming the dialog pops the current screen and then opens the item matching the stored
 * barcode, using the fragment's navigation controller and dialog manager; cancelling only runs the
 * default handler.
 */
package com.aldatix.item.fragment

import androidx.navigation.fragment.findNavController
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.shared.utils.Barcode

class BarcodeDialogListener(private val activity: ItemDetailFragment, private val barcode: String) : DialogManager.DialogHandlers {

    override fun onCancel()
    {
        super.onCancel()
    }

    override fun onConfirm()
    {
        super.onConfirm()

        activity.popBackStack()
        Barcode.showItemFromBarcode(activity.requireContext().applicationContext, barcode, activity.findNavController(), activity.dialogManager2)
    }
}
