/*
 * A LinearLayout that inflates the dialog layout into itself, exposes its views, and sets them up
 * in one of four modes: a plain message, a single input, a ten-line input, or a caller-supplied
 * content view. Each show method sets the title and switches the close icon, bottom cancel button,
 * title bar and footer on its flags. A show method does not undo changes made by another; for
 * example, showCustomView hides scroll and no method here shows it again.
 */
package app.snackbar

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.libraries.ui.components.inputs.EdfTextArea

class DialogLayout constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the dialog views become children of this layout.
     */
    private var binding = DialogBinding.inflate(LayoutInflater.from(context), this, true)
    val tvTitle: AppCompatTextView get() = binding.titleTextView
    val tvMessage: AppCompatTextView get() = binding.tvMessage
    val scroll: ScrollView get() = binding.scroll
    val btnCancel: AppCompatImageView get() = binding.negativeButton
    val btnOk: Button get() = binding.positiveButton
    val cancelButton: Button get() = binding.cancelButton
    val editText: EdfTextArea get() = binding.editText

    private var showCancel = true
    private var showOk = true

    fun showMessage(
        title: String, showCancel: Boolean, showOk: Boolean, message: String
    ) {
        tvTitle.text = title
        tvMessage.text = message

        if (!showCancel) {
            btnCancel.visibility = GONE
        } else {
            btnCancel.visibility = VISIBLE
        }

        // The bottom cancel button is hidden in this mode. Only showMultilineInput can make it
        // visible.
        cancelButton.visibility = GONE

        // The title bar disappears only when there is neither a close icon nor a title. For
        // example, showCancel=false with title "" hides it, while showCancel=false with title
        // "Info" keeps it.
        if (!showCancel && title.isEmpty()) {
            binding.titleContainer.visibility = GONE
        } else {
            binding.titleContainer.visibility = VISIBLE
        }

        // showOk here controls the whole button row and its footer, not a single button.
        if (!showOk) {
            binding.buttonContainer.visibility = GONE
            binding.footer.visibility = GONE
        } else {
            binding.buttonContainer.visibility = VISIBLE
            binding.footer.visibility = VISIBLE
        }
    }

    fun showInput(
        title: String,
        showCancel: Boolean,
        showOk: Boolean,
        message: String,
        inputHint: String,
        inputText: String
    ) {
        tvTitle.text = title
        tvMessage.text = message
        editText.visibility = VISIBLE

        // Left-aligns the message so it reads as a label above the input.
        tvMessage.gravity = Gravity.START

        if (!showCancel) {
            btnCancel.visibility = GONE
        } else {
            btnCancel.visibility = VISIBLE
        }

        cancelButton.visibility = GONE

        if (!showCancel && title.isEmpty()) {
            binding.titleContainer.visibility = GONE
        } else {
            binding.titleContainer.visibility = VISIBLE
        }

        if (!showOk) {
            binding.buttonContainer.visibility = GONE
            binding.footer.visibility = GONE
        } else {
            binding.buttonContainer.visibility = VISIBLE
            binding.footer.visibility = VISIBLE
        }

        // Input text takes priority over the hint. When both are empty, nothing is set, so any
        // earlier text or hint stays in the field.
        if (inputText.isNotEmpty()) {
            editText.setText(inputText)
        } else if (inputHint.isNotEmpty()) {
            editText.setHint(inputHint)
        }
    }

    fun showMultilineInput(
        title: String,
        showCancel: Boolean,
        showOk: Boolean,
        showInputLines: Boolean,
        inputHint: String,
        inputText: String
    ) {
        tvTitle.text = title
        // In this mode the message text is hidden entirely and the input takes its place.
        tvMessage.visibility = GONE
        editText.visibility = VISIBLE

        tvMessage.gravity = Gravity.START

        // The watcher limits the text to ten visual lines by deleting characters after an edit has
        // already been applied.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            private var insertEnd = 0

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Records the end of the inserted range. For example, typing one character at
                // position 5 gives i=5 and i3=1, so insertEnd is 6.
                insertEnd = i + i3
            }

            // The deletion fires this watcher again with a zero-length insert, which moves
            // insertEnd back by one. Characters before it keep being removed while the layout
            // still reports more than ten lines and insertEnd is above zero.
            override fun afterTextChanged(editable: Editable) {
                // Drop the last inserted character once the text grows past ten lines
                if (editText.layout != null && editText.layout.lineCount > 10 && insertEnd > 0) {
                    val text = editText.text
                    text?.delete(insertEnd - 1, insertEnd)
                }
            }
        })

        // Fixes the box at ten lines, the same limit the watcher enforces.
        editText.setLines(10)
        editText.setMinLines(10)
        editText.setMaxLines(10)

        editText.setVerticalScrollBarEnabled(true)
        // Multi-line typing is allowed, but the keyboard shows a Done action instead of inserting
        // a newline from that key.
        editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
        editText.setSingleLine(false)
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)

        editText.setBackground(null)
        // LayoutParams here resolves to LinearLayout.LayoutParams. The cast throws if editText
        // sits in a parent of another type.
        val layoutParams = editText.layoutParams as LayoutParams
        layoutParams.topMargin = 0
        editText.setLayoutParams(layoutParams)

        if (!showCancel) {
            btnCancel.visibility = GONE
        } else {
            btnCancel.visibility = VISIBLE
        }

        // In this mode showOk controls the bottom cancel button, while showInputLines controls the
        // button row and footer.
        if (!showOk) {
            cancelButton.visibility = GONE
        } else {
            cancelButton.visibility = VISIBLE
        }

        if (!showCancel && title.isEmpty()) {
            binding.titleContainer.visibility = GONE
        } else {
            binding.titleContainer.visibility = VISIBLE
        }

        if (!showInputLines) {
            binding.buttonContainer.visibility = GONE
            binding.footer.visibility = GONE
        } else {
            binding.buttonContainer.visibility = VISIBLE
            binding.footer.visibility = VISIBLE
        }

        if (inputText.isNotEmpty()) {
            editText.setText(inputText)
        } else if (inputHint.isNotEmpty()) {
            editText.setHint(inputHint)
        }
    }

    fun showCustomView(
        title: String, showCancel: Boolean, view: View, showOk: Boolean, okText: String?
    ) {
        tvTitle.text = title
        // The button row is hidden here and then set again from showOk below, so its final state
        // depends only on showOk.
        binding.buttonContainer.visibility = GONE
        // The scrolling message area is swapped for the custom container, and customFooter is used
        // instead of footer.
        binding.scroll.visibility = GONE
        binding.customContainer.visibility = VISIBLE

        if (!showCancel) {
            btnCancel.visibility = GONE
        } else {
            btnCancel.visibility = VISIBLE
        }

        cancelButton.visibility = GONE

        if (!showOk) {
            binding.buttonContainer.visibility = GONE
            binding.customFooter.visibility = GONE
        } else {
            binding.buttonContainer.visibility = VISIBLE
            binding.customFooter.visibility = VISIBLE
        }

        // A null okText keeps the button's current label.
        if (okText != null) {
            btnOk.text = okText
        }

        if (!showCancel && title.isEmpty()) {
            binding.titleContainer.visibility = GONE
        } else {
            binding.titleContainer.visibility = VISIBLE
        }

        // The view is appended to contentContainer. Under Android's rules it must not already have
        // a parent, and repeated calls add more views.
        binding.contentContainer.addView(view)
    }
}
