/*
 * Wraps the dialogs, toasts, bottom sheet, popups and snackbars that an Activity screen needs
 * behind one object bound to a Context. Most methods build a content view (an inflated layout, a
 * DialogLayout or a SelectionDialogView) and wire its buttons to hide() plus caller callbacks.
 * They then hand it to show, showWithKeyboard, showDialogFromInflatedView or the progress path,
 * each of which closes the dialog held in builder first and stores the new one there. The options
 * bottom sheet is tracked on its own in bottomSheetDialog and cleared when dismissed, and every
 * snackbar goes through the one Snackbar created at construction.
 */
package com.aldatix.libraries.ui.managers

import com.aldatix.R.color as AppColors
import com.aldatix.R.id as ResourceIds
import com.aldatix.R.layout as ResourceLayouts
import com.aldatix.R.style as ResourceStyles
import com.aldatix.R.string as ResourceStrings
import com.aldatix.libraries.ui.helpers.ViewUtils
import app.snackbar.DialogLayout
import app.snackbar.SelectionItem
import app.snackbar.Snackbar
import app.snackbar.Snackbar.SnackType
import com.aldatix.libraries.ui.components.dialogs.SelectionDialogView

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Receives the tapped row view when an option in showOptionsDialog is picked; it runs before the
 * sheet is dismissed.
 */
typealias OptionsSelectionCompletion = (view: View) -> Unit

/**
 * show and showWithKeyboard cast context to Activity, so those paths need an Activity context or
 * they throw ClassCastException.
 */
class DialogManager(val context: Context) {
    /**
     * Open AlertDialog subclass that every centred, top and progress dialog here is built from;
     * the themed constructor is used for the top-anchored and progress windows.
     */
    open class CustomAlertDialog : AlertDialog {
        constructor(context: Context) : super(context) {
            // Key events are left to the dialog's default handling
            setOnKeyListener { _, _, _ -> false }
        }

        constructor(context: Context, themeResId: Int) : super(context, themeResId) {
            // Key events are left to the dialog's default handling
            setOnKeyListener { _, _, _ -> false }
        }
    }

    /**
     * Both methods have empty bodies, so an implementer overrides only the button it cares about.
     */
    interface DialogHandlers {

        fun onConfirm() {

        }

        fun onCancel() {

        }
    }

    /**
     * Empty default bodies let callers implement only the events they need; searchTextUpdated
     * fires only from the radio dialog's search field.
     */
    interface SelectionHandlers {
        fun positiveButtonHandler(
            selectedItem: SelectionItem?,
            view: View
        ) {

        }

        fun negativeButtonHandler(
            view: View
        ) {

        }

        fun searchTextUpdated(
            text: String?
        ) {

        }
    }

    /**
     * Created eagerly with the manager's context and reused by every showSnackBar overload.
     */
    private var snackBar = Snackbar(context)
    /**
     * Non-null while an options sheet is open; it serves as the guard that stops a second sheet
     * from opening.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null


    /**
     * The one alert dialog this manager currently holds; each new dialog overwrites it after
     * hide(), so a button that calls hide() closes whichever dialog was shown last.
     */
    private var builder: CustomAlertDialog? = null

    /**
    If [isCancelable] is false then [isTouchOutsideCancelable] is always false.
    [isTouchOutsideCancelable] is default false
     */
    fun show(view: View, isCancelable: Boolean = false, isTouchOutsideCancelable: Boolean = false) {
        //check the parent of view if its not null then remove the view from the parent
        setCancelableBuilder(view, isCancelable, isTouchOutsideCancelable)
    }

    /**
    If [isCancelable] is false then [isTouchOutsideCancelable] is always false.
    [isTouchOutsideCancelable] is default false.
     */
    fun showWithKeyboard(
        view: View,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false
    ) {
        setCancelableBuilderWithKeyboard(view, isCancelable, isTouchOutsideCancelable)
    }

    /**
     * Shared by show(); builds a plain centred dialog around the view with the given cancel rules.
     */
    private fun setCancelableBuilder(
        view: View,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false
    ) {

        // Does nothing while the activity is finishing: the view stays attached to its parent and
        // any current dialog stays on screen.
        if (!(context as Activity).isFinishing) {
            // A view can have only one parent, and adding an attached view to the dialog would
            // throw IllegalStateException, so it is detached first; this also lets the same view
            // be shown again later.
            if (view.parent != null) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
            }
            // Closes the previous dialog before builder is overwritten, since otherwise no
            // reference would remain to hide it.
            hide()
            builder = CustomAlertDialog(context).also {
                it.setView(view)
            }
            builder?.setCanceledOnTouchOutside(isTouchOutsideCancelable)
            builder?.setCancelable(isCancelable)
            builder?.window?.decorView?.setTop(100)
            builder?.window?.decorView?.setLeft(100)

            // Context.getColor(int) is available only from API 23, so older devices keep the
            // theme's status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder?.window?.statusBarColor = context.getColor(AppColors.dialogStatusBar)
            }

            // A transparent window background lets the content view's own shape show, and a dim of
            // 0.8 darkens the activity behind heavily (0 is none, 1 is full black).
            builder?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            builder?.window?.setDimAmount(0.8f)
            builder?.show()
        }
    }

    /**
     * Same steps as setCancelableBuilder, but the window also asks for the soft keyboard.
     */
    private fun setCancelableBuilderWithKeyboard(
        view: View,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false
    ) {

        if (!(context as Activity).isFinishing) {
            if (view.parent != null) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
            }
            hide()

            builder = CustomAlertDialog(context).also {
                it.setView(view)
            }
            builder?.setCanceledOnTouchOutside(isTouchOutsideCancelable)
            builder?.setCancelable(isCancelable)
            builder?.window?.decorView?.setTop(100)
            builder?.window?.decorView?.setLeft(100)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                builder?.window?.statusBarColor = context.getColor(AppColors.dialogStatusBar)
            // Here background and dim are applied after show(); SOFT_INPUT_STATE_ALWAYS_VISIBLE
            // asks for the keyboard whenever this window gains focus, matching callers that focus
            // their EditText before showing.
            builder?.show()

            builder?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            builder?.window?.setDimAmount(0.8f)
            builder?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Full-width window of content height pinned to the top edge, using dialogStyle and the
     * dialogAnimation transitions. It has no isFinishing check and does not detach the view; its
     * only callers pass a freshly inflated view that has no parent.
     */
    private fun showDialogFromInflatedView(
        v: View,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false
    ) {
        hide()
        builder = CustomAlertDialog(context, ResourceStyles.dialogStyle)
        builder?.setView(v)
        builder?.window?.attributes?.windowAnimations = ResourceStyles.dialogAnimation
        val wmlp = WindowManager.LayoutParams()
        // copyFrom keeps the theme's other attributes, including the animation just set, so only
        // width, height and gravity change.
        wmlp.copyFrom(builder?.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.TOP
        builder?.window?.attributes = wmlp
        builder?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder?.setCancelable(isCancelable)
        builder?.setCanceledOnTouchOutside(isTouchOutsideCancelable)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            builder?.window?.statusBarColor = context.getColor(AppColors.dialogStatusBar)
        builder?.show()
    }

    /**
     * Acts only on the dialog in builder and only while it is showing; bottom sheets, toasts and
     * popups are untouched.
     */
    fun hide() {
        builder?.let { builder ->
            if (builder.isShowing) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Closes the keyboard through the dialog window's token so an input dialog does
                // not leave it open over the activity; a showing dialog has a window, so the
                // non-null assertion holds here.
                imm.hideSoftInputFromWindow(builder.window!!.decorView.windowToken, 1)
                // cancel() runs any cancel listener and closes the dialog; builder keeps the old
                // reference, so the isShowing check makes repeated hide() calls do nothing.
                builder.cancel()
                builder.dismiss()
            }
        }
    }

    /**
     * A top banner dialog holding a message and a button that only closes it; being a dialog
     * rather than a system Toast, it stays until closed.
     */
    fun showToast(
        message: String,
        buttonTitle: String,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false
    ) {
        // With a null root the attachToRoot flag has no effect, and the layout's own root view is
        // returned.
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.toast_message, null, true)
        val tvMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val tvClose = view.findViewById<AppCompatTextView>(ResourceIds.tvClose)
        tvMessage.text = message
        tvClose.text = buttonTitle
        tvClose.setOnClickListener { hide() }
        showDialogFromInflatedView(view, isCancelable, isTouchOutsideCancelable)
    }


    fun showActionToast(
        message: String,
        buttonTitle: String,
        isCancelable: Boolean = false,
        isTouchOutsideCancelable: Boolean = false,
        closeButtonHandler: () -> Unit
    ) {
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.toast_message, null, true)
        val tvMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val tvClose = view.findViewById<AppCompatTextView>(ResourceIds.tvClose)
        tvMessage.text = message
        tvClose.text = buttonTitle
        // hide() runs first, so a handler that opens another dialog is not closed by this tap.
        tvClose.setOnClickListener {
            hide()
            closeButtonHandler()
        }
        showDialogFromInflatedView(view, isCancelable, isTouchOutsideCancelable)
    }

    /**
     * Full-screen progress window; it replaces any current dialog and becomes the one hide() will
     * close.
     */
    fun showProgress(message: String = "", isCancelable: Boolean = false) {
        hide()
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(ResourceLayouts.progress_dialog, null, true)
        val ivProgress1 = view.findViewById<ImageView>(ResourceIds.ivProgress1)
        val ivProgress2 = view.findViewById<ImageView>(ResourceIds.ivProgress2)
        val ivProgress3 = view.findViewById<ImageView>(ResourceIds.ivProgress3)
        ivProgress1.setAnimation(ViewUtils.createAnimation(1000))
        ivProgress2.setAnimation(ViewUtils.createAnimation(2400))
        ivProgress3.setAnimation(ViewUtils.createAnimation(3600))

        // With no message the text view keeps whatever visibility the layout gives it.
        if (message.isNotEmpty()) {
            view.findViewById<TextView>(ResourceIds.tvProgressMessage).apply {
                text = message
                visibility = View.VISIBLE
            }
        }

        builder = CustomAlertDialog(context, ResourceStyles.dialogStyle)
        builder?.setView(view)
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(builder?.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        // MATCH_PARENT in both directions makes this window cover the whole screen, unlike the
        // toast window that wraps its height.
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.gravity = Gravity.TOP
        builder?.window?.attributes = wmlp
        builder?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window fills the screen, so there is no outside area to tap; isCancelable only
        // governs the back key, and there is no button to close it.
        builder?.setCancelable(isCancelable)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder?.window?.statusBarColor = context.getColor(AppColors.progressStatusBar)
            // Assigning systemUiVisibility replaces every earlier flag with LIGHT_STATUS_BAR
            // alone, which draws dark status bar icons over the progressStatusBar colour.
            builder?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        builder?.show()
    }

    @Deprecated(
        "That function will be removed because toast's view is deprecated api 30 and this is buggy for click handlers.",
        ReplaceWith("showSnackBar(message)")
    )
    fun showHiddenToast(message: String) {
        showHiddenToast(message, null)
    }

    /**
     * Just shows hidden toast with text and cancel button
     * @param buttonTitle title of the cancel button
     */
    @Deprecated(
        "That function will be removed because toast's view is deprecated api 30 and this is buggy for click handlers.",
        ReplaceWith("showSnackBar(message, button)")
    )
    /**
     * With a null buttonTitle the close button is hidden and the toast just times out after
     * LENGTH_SHORT; otherwise tapping the button cancels it early.
     */
    fun showHiddenToast(message: String, buttonTitle: String? = null) {
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.toast_message, null, false)
        val tvMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val tvClose = view.findViewById<AppCompatTextView>(ResourceIds.tvClose)

        tvClose.visibility = if (buttonTitle != null) View.VISIBLE else View.GONE
        if (buttonTitle != null) {
            tvClose.text = buttonTitle
            tvClose.setOnClickListener { toast.cancel() }
        }

        tvMessage.text = message

        toast.view = view
        toast.setMargin(0f, 0f)
        toast.duration = Toast.LENGTH_SHORT
        // Pins the toast to the top edge with zero offset and zero margin.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    /**
     * isCancelable is always true here, so the back key closes the dialog without calling either
     * handler; only the two buttons call onConfirm or onCancel.
     */
    fun showMessageDialog(
        title: String,
        message: String,
        okButtonTitle: String?,
        isOkButtonVisible: Boolean = true,
        isCancelButtonVisible: Boolean = true,
        handlers: DialogHandlers?,
        isTouchOutsideCancelable: Boolean = true
    ) {
        val d = DialogLayout(context)
        d.showMessage(title, isCancelButtonVisible, isOkButtonVisible, message)
        // A null title leaves the OK button with whatever text DialogLayout gave it.
        okButtonTitle?.let { d.btnOk.text = okButtonTitle }
        d.btnOk.setOnClickListener {
            hide()
            handlers?.onConfirm()
        }
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.onCancel()
        }
        show(d, true, isTouchOutsideCancelable = isTouchOutsideCancelable)
    }

    /**
     * Places a caller-supplied view inside DialogLayout's title and button frame.
     */
    fun showCancelableViewDialog(
        title: String, okButtonTitle: String?, view: View,
        isCancelButtonVisible: Boolean = true,
        isOkButtonVisible: Boolean, isCancelable: Boolean = true,
        isTouchOutsideCancelable: Boolean = true,
        handlers: DialogHandlers?,
        notHideWhenPressedOkButton: Boolean = false
    ) {
        val d = DialogLayout(context)
        d.showCustomView(title, isCancelButtonVisible, view, isOkButtonVisible, okButtonTitle)
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.onCancel()
        }
        d.btnOk.setOnClickListener {
            // With notHideWhenPressedOkButton true the dialog stays open after onConfirm, and the
            // caller must call hide() itself.
            if (!notHideWhenPressedOkButton) {
                hide()
            }
            handlers?.onConfirm()
        }
        show(d, isCancelable, isTouchOutsideCancelable)
    }

    /**
     * OK does not close this dialog: onConfirm runs, then completion gets the current text, and
     * closing is left to the caller. Both cancel controls close it and call onCancel. isCancelable
     * is always false, so the back key does nothing.
     */
    fun showTextAreaDialog(
        title: String,
        okButtonTitle: String?,
        isOkButtonVisible: Boolean = true,
        isCancelButtonVisible: Boolean = true,
        cancelButtonTitle: String?,
        isCancelBottomButtonVisible: Boolean = false,
        inputText: String = "",
        inputHint: String = "",
        withKeyboard: Boolean = false,
        handlers: DialogHandlers?,
        completion: (String) -> Unit
    ) {
        val d = DialogLayout(context)
        d.showMultilineInput(
            title,
            isCancelButtonVisible,
            isCancelBottomButtonVisible,
            isOkButtonVisible,
            inputHint,
            inputText
        )
        if (cancelButtonTitle != null)
            d.cancelButton.text = cancelButtonTitle
        okButtonTitle?.let { d.btnOk.text = okButtonTitle }
        d.tvMessage.visibility = View.GONE
        d.btnOk.setOnClickListener {
            handlers?.onConfirm()
            completion(d.editText.text.toString())
        }
        d.cancelButton.setOnClickListener {
            hide();handlers?.onCancel()
        }
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.onCancel()
        }
        // Selecting and focusing the text before showing lets the keyboard, opened by the
        // soft-input mode, type straight over the preset text.
        if (withKeyboard) {
            d.editText.selectAll()
            d.editText.requestFocus()
            showWithKeyboard(d, isCancelable = false)
        } else {
            show(d, isCancelable = false)
        }
    }

    /**
     * Always shown with the keyboard and not cancelable by back; like the text area dialog, OK
     * leaves closing to the caller after completion.
     */
    fun showInputDialog(
        title: String,
        message: String,
        okButtonTitle: String?,
        isOkButtonVisible: Boolean = true,
        isCancelButtonVisible: Boolean = true,
        inputText: String = "",
        inputHint: String = "",
        inputType: Int? = null,
        handlers: DialogHandlers?,
        completion: (String) -> Unit
    ) {

        val d = DialogLayout(context)
        d.showInput(
            title,
            isCancelButtonVisible,
            isOkButtonVisible,
            message,
            inputHint,
            inputText
        )
        okButtonTitle?.let { d.btnOk.text = okButtonTitle }
        d.btnOk.setOnClickListener {
            handlers?.onConfirm()
            completion(d.editText.text.toString())
        }
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.onCancel()
        }
        d.editText.selectAll()
        d.editText.requestFocus()
        // A null inputType keeps the edit text's existing type; otherwise the value replaces it
        // whole, e.g. an InputType such as TYPE_CLASS_NUMBER.
        if (inputType != null) {
            d.editText.inputType = inputType
        }
        showWithKeyboard(d, isCancelable = false)
    }

    /**
     * One row of the options sheet: its text, the colour int passed to setTextColor, and an
     * optional callback; a null callback makes the row only close the sheet, as with the added
     * cancel row.
     */
    data class OptionForOptionDialog(
        val title: String,
        val colorInt: Int,
        val selectionCompletion: OptionsSelectionCompletion? = null
    )


    /**
     * Builds the sheet on the caller's binding: the title line, a ListView of rows, and a click
     * handler that runs the option's callback and then dismisses. Rows are read from the caller's
     * list at display time, so that list is the adapter's data.
     */
    fun showOptionsDialog(
        activity: Activity,
        optionForOptionDialogs: ArrayList<OptionForOptionDialog>,
        title: String? = null,
        dismissEnabled: Boolean = true,
        gravity: Int = Gravity.LEFT,
        dialogboxOptionsBinding: OptionsDialogBinding
    ) {
        /**
         * A second call while a sheet is open is ignored; the field is cleared only in the dismiss
         * listener.
         */
        if (bottomSheetDialog != null) {
            return
        }

        //Add cancel button if dismiss enabled.
        if (dismissEnabled) {
            // Appends to the caller's own list, so the cancel row always ends up last, and reusing
            // one list across calls adds another cancel row each time.
            optionForOptionDialogs.add(
                (OptionForOptionDialog(
                    title = activity.getString(ResourceStrings.cancel),
                    colorInt = ContextCompat.getColor(activity, AppColors.cancelOption)
                ))
            )
        }

        bottomSheetDialog = BottomSheetDialog(activity, ResourceStyles.bottomSheetDialog)
        val sheet = bottomSheetDialog!!
        // The title line is shown only when a title is given.
        if (title == null) {
            dialogboxOptionsBinding.tvTitle.visibility = View.GONE
        } else {
            dialogboxOptionsBinding.tvTitle.text = title
            dialogboxOptionsBinding.tvTitle.visibility = View.VISIBLE
        }
        /**
         * Combines the caller's horizontal gravity with vertical centring; the default LEFT gives
         * LEFT | CENTER_VERTICAL.
         */
        val rowGravity = gravity or Gravity.CENTER_VERTICAL
        val adapter = object : OptionsAdapter() {
            // Dismissing the sheet fires its dismiss listener, which resets bottomSheetDialog.
            override val callback: (() -> Unit)? = { sheet.dismiss() }

            override fun getOption(position: Int): OptionForOptionDialog = optionForOptionDialogs[position]

            override fun getCount(): Int = optionForOptionDialogs.size

            override fun getItem(position: Int): Any = optionForOptionDialogs[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Recycled rows keep their earlier padding and gravity; only new TextViews get
                // 16dp padding and rowGravity, and every row then gets its text and colour.
                val row = convertView as? TextView ?: TextView(activity).apply {
                    val padding = ViewUtils.dpToPx(16f, activity)
                    setPadding(padding, padding, padding, padding)
                    this.gravity = rowGravity
                }
                val option = getOption(position)
                row.text = option.title
                row.setTextColor(option.colorInt)
                return row
            }
        }
        dialogboxOptionsBinding.lvOptions.adapter = adapter
        // A tap runs the option's completion and then closes the sheet.
        dialogboxOptionsBinding.lvOptions.setOnItemClickListener { parent, view, position, id ->
            onOptionItemClicked(adapter, parent, view, position, id)
            adapter.callback?.invoke()
        }
        (dialogboxOptionsBinding.root.parent as? ViewGroup)?.removeView(dialogboxOptionsBinding.root)
        sheet.setContentView(dialogboxOptionsBinding.root)
        sheet.setOnShowListener { di -> onOptionsSheetShown(sheet.behavior, dialogboxOptionsBinding.container, di) }
        sheet.setOnDismissListener { di -> onOptionsSheetDismissed(di) }
        sheet.show()
    }

    /**
     * BaseAdapter base for the options list that also exposes typed rows and the action to run
     * after a tap.
     */
    abstract class OptionsAdapter : BaseAdapter() {
        abstract val callback: (() -> Unit)?
        abstract fun getOption(position: Int): OptionForOptionDialog
    }

    //Helper function for option clicked
    private fun onOptionItemClicked(
        adapter: OptionsAdapter,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // position comes from the ListView click, so it indexes the same list the adapter reads.
        val f = adapter.getOption(position)
        f.selectionCompletion?.let { it(view) }
    }

    //Helper function for option sheet shown
    private fun onOptionsSheetShown(
        sheetBehavior: BottomSheetBehavior<*>,
        container: LinearLayout,
        di: DialogInterface
    ) {
        // The show listener runs after layout, so the container's height is known; using it as
        // peek height opens the sheet showing as much of its content as fits rather than a partial
        // peek.
        sheetBehavior.peekHeight = container.height
    }

    //Helper function for option sheet dismissed
    private fun onOptionsSheetDismissed(di: DialogInterface) {
        // Clearing the field lets the next showOptionsDialog call past its guard.
        bottomSheetDialog = null
    }

    /**
     * Tapping an item closes the dialog and hands the item to completion, while OK passes the
     * view's selectedItem to positiveButtonHandler. The back key works only when the cancel button
     * is visible.
     */
    fun showSelectionSingleLineDialog(
        title: String = "",
        selectionListItems: List<SelectionItem>,
        selectedItem: SelectionItem?,
        handlers: SelectionHandlers?,
        isOkButtonVisible: Boolean = false,
        isCancelButtonVisible: Boolean = true,
        isTouchOutsideCancelable: Boolean = true,
        hideSelectionArrow: Boolean = false,
        completion: (SelectionItem) -> Unit
    ) {
        val d = SelectionDialogView(context)
        d.btnOk.setOnClickListener {
            hide()
            handlers?.positiveButtonHandler(d.selectedItem, it)
        }
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.negativeButtonHandler(it)
        }
        d.setSingleLineItems(
            selectionListItems,
            title,
            selectedItem,
            isCancelButtonVisible,
            isOkButtonVisible,
            hideSelectionArrow
        ) {
            hide()
            completion(it)
        }
        show(d, isCancelable = isCancelButtonVisible, isTouchOutsideCancelable = isTouchOutsideCancelable)
    }

    fun showSelectionRadioDialog(
        title: String = "",
        selectionListItems: List<SelectionItem>,
        selectedItem: SelectionItem?,
        handlers: SelectionHandlers?,
        isOkButtonVisible: Boolean = true,
        isCancelButtonVisible: Boolean = true,
        isTouchOutsideCancelable: Boolean = false,
        showSearchTextField: Boolean? = false
    ) {
        // True when every space-separated word of the query occurs in the text, ignoring case
        fun containsAny(text: String?, query: CharSequence): Boolean {
            if (text == null) {
                return false
            }
            // Example: the query "red car" splits into "red" and "car", and "Red sports car"
            // matches both. An empty query splits into one empty word, which every string
            // contains, so all named items pass.
            for (word in query.split(" ")) {
                if (!text.contains(word, ignoreCase = true)) {
                    return false
                }
            }
            return true
        }

        val d = SelectionDialogView(context)
        d.btnOk.setOnClickListener {
            hide()
            handlers?.positiveButtonHandler(d.selectedItem, it)
        }
        d.btnCancel.setOnClickListener {
            hide()
            handlers?.negativeButtonHandler(it)
        }
        val searchEditTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Called on each change with the whole current text, not just the typed
                // characters.
                handlers?.searchTextUpdated(s.toString())
                // Filtering always starts from the full selectionListItems, so deleting characters
                // widens the list again. Items with an empty selectionCode or the code "NONECODE"
                // are kept whatever the query.
                val filteredItems = selectionListItems.toMutableList().filter { item ->
                    containsAny(item.selectionName, s) || item.selectionCode.isEmpty() ||
                        item.selectionCode == "NONECODE"
                }.toMutableList()
                d.updateItems(
                    filteredItems, title, selectedItem, isCancelButtonVisible,
                    isOkButtonVisible, showSearchTextField, true
                )
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun afterTextChanged(s: Editable) {
                // The clear button shows only while the field holds text.
                d.btnClearText.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        d.edtSearch.addTextChangedListener(searchEditTextWatcher)
        // Clearing fires onTextChanged with an empty query, which matches every named item and
        // restores the full list.
        d.btnClearText.setOnClickListener { d.edtSearch.text?.clear() }
        d.updateItems(
            selectionListItems, title, selectedItem, isCancelButtonVisible,
            isOkButtonVisible, showSearchTextField
        )
        // The back key always closes this dialog; outside taps close it only if
        // isTouchOutsideCancelable is true.
        show(d, true, isTouchOutsideCancelable)
    }

    /**
     * Shows the inflated layout beside the anchor view, centred along the chosen side and gap dp
     * away from it.
     */
    fun showPopupWindow(
        view: View,
        gravity: Int,
        layout: Int,
        gap: Float
    ) {
        val inflater = LayoutInflater.from(context)
        val popupView: View = inflater.inflate(layout, null)
        // call measure to setup w & h
        popupView.measure(0, 0)
        // -2 is WRAP_CONTENT for both width and height; focusable true lets the popup take focus
        // and the back key.
        val popupWindow = PopupWindow(popupView, -2, -2, true)
        // Anchor view location in screen
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Uses the anchor's measured size, so the anchor must already be laid out, as it is once
        // it is on screen.
        val anchorViewHeight: Int = view.measuredHeight
        val anchorViewWidth: Int = view.measuredWidth
        val popupViewWidth: Int = popupWindow.contentView.measuredWidth
        val popupViewHeight: Int = popupWindow.contentView.measuredHeight
        // gap between target view and popup view
        val gapPx = ViewUtils.dpToPx(gap, context)
        // Only the exact TOP, BOTTOM, START and END values match, so any other gravity, LEFT and
        // RIGHT included, shows nothing. Example for TOP: an anchor at (100, 500) sized 200x50, a
        // popup of 120x40 and a gapPx of 16 give top = 500 - 40 - 16 = 444 and left = 100 + 100 -
        // 60 = 140.
        when (gravity) {
            Gravity.TOP -> {
                val top = location[1] - popupViewHeight - gapPx
                val left = location[0] + anchorViewWidth / 2 - popupViewWidth / 2
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, left, top)
            }

            Gravity.BOTTOM -> {
                val top = location[1] + anchorViewHeight + gapPx
                val left = location[0] + anchorViewWidth / 2 - popupViewWidth / 2
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, left, top)
            }

            // START always places the popup left of the anchor and END to its right, without
            // checking layout direction.
            Gravity.START -> {
                val top = location[1] + anchorViewHeight / 2 - popupViewHeight / 2
                val left = location[0] - popupViewWidth - gapPx
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, left, top)
            }

            Gravity.END -> {
                val top = location[1] + anchorViewHeight / 2 - popupViewHeight / 2
                val left = location[0] + anchorViewWidth + gapPx
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, left, top)
            }
        }
    }

    /**
     * Every overload hands straight to the shared snackBar; the forms taking a duration use
     * showSnack, and the others use show.
     */
    fun showSnackBar(message: String) {
        showSnackBar(message, null)
    }

    fun showSnackBar(message: String, buttonTitle: String? = null) {
        snackBar.show(message, buttonTitle)
    }

    fun showSnackBar(message: String, buttonTitle: String? = null, duration: Long) {
        snackBar.showSnack(message, buttonTitle, duration)
    }

    fun showSnackBar(message: String, buttonTitle: String? = null, duration: Long, snackType: SnackType) {
        snackBar.showSnack(message, buttonTitle, duration, snackType)
    }
}
