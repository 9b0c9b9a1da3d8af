/*
 * Gives typed access to the six children of the input_action_layout layout. inflate creates the
 * layout unattached and hands its root to bind, and a caller holding an already inflated root can
 * call bind directly. bind locates each child by id once and either returns a binding whose final
 * fields keep the root and the children, or throws when a child cannot be found. Instances share
 * no state, and nothing else has to be called before or after.
 */
package com.aldatix.libraries.ui.components.symbols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;

/**
 * Holds the child views of input_action_layout: the single-line row, the number input, the action
 * button, the right text and the icon, located once in bind.
 */
public final class InputActionLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, either the layout's own root from
     * inflate or a view supplied by the caller.
     */
    private final View rootView;

    public final LinearLayout linearLayout;

    public final EdfSingleLineLayout singleLineLayout;

    public final EdfInputWithoutLabel edtNumberInput;

    public final Button btnAction;

    public final AppCompatTextView tvRightText;

    public final AppCompatImageView imgIcon;

    private InputActionLayoutBinding(
            View rootView,
            LinearLayout linearLayout,
            EdfSingleLineLayout singleLineLayout,
            EdfInputWithoutLabel edtNumberInput,
            Button btnAction,
            AppCompatTextView tvRightText,
            AppCompatImageView imgIcon) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.singleLineLayout = singleLineLayout;
        this.edtNumberInput = edtNumberInput;
        this.btnAction = btnAction;
        this.tvRightText = tvRightText;
        this.imgIcon = imgIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a View,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static InputActionLayoutBinding bind(@NonNull View view) {
        // Holds the id of the first child not found; it is set only just before a break out of the
        // labelled block, so the code after the block runs only when a lookup failed.
        int missingId;
        missingId: {
            int id = R.id.linearLayout;
            // When the root itself carries the id, it is taken as the child and must be of the
            // expected class, or the cast throws ClassCastException; otherwise the search goes
            // through its descendants.
            LinearLayout linearLayout = view.getId() == id ? (LinearLayout) view : ViewBindings.<LinearLayout>findChildViewById(view, id);
            if (linearLayout == null) {
                missingId = id;
                break missingId;
            }
            // Lookups run in field order, so when several ids are missing the exception names the
            // earliest, for example linearLayout ahead of singleLineLayout.
            id = R.id.singleLineLayout;
            EdfSingleLineLayout singleLineLayout = view.getId() == id ? (EdfSingleLineLayout) view : ViewBindings.<EdfSingleLineLayout>findChildViewById(view, id);
            if (singleLineLayout == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.edtNumberInput;
            EdfInputWithoutLabel edtNumberInput = view.getId() == id ? (EdfInputWithoutLabel) view : ViewBindings.<EdfInputWithoutLabel>findChildViewById(view, id);
            if (edtNumberInput == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnAction;
            Button btnAction = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnAction == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvRightText;
            AppCompatTextView tvRightText = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvRightText == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.imgIcon;
            AppCompatImageView imgIcon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (imgIcon == null) {
                missingId = id;
                break missingId;
            }
            // Reached only when all six lookups found a view, so no field of a returned binding is
            // null.
            return new InputActionLayoutBinding((View) view, linearLayout, singleLineLayout, edtNumberInput, btnAction, tvRightText, imgIcon);
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // message readable.
        String missingName = view.getResources().getResourceName(missingId);
        // A missing child is reported by throwing rather than by returning null, so callers need
        // no null checks on the binding or its fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static InputActionLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.input_action_layout, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
