/*
 * Binds edf_input_in_label. inflate builds the tree, and bind resolves the Material
 * TextInputLayout, its TextInputEditText and the end icon, in that order, into one holder with
 * final fields. A missing id stops binding with a NullPointerException that names it; a view of
 * the wrong class under an id throws ClassCastException instead.
 */
package com.aldatix.libraries.ui.components.inputs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the child views of edf_input_in_label: the floating-label layout, its field and the end
 * icon, located once in bind.
 */
public final class EdfInputInLabelBinding implements ViewBinding {

    private final View rootView;

    /**
     * The Material container around input; a TextInputLayout shows its hint as the floating label
     * of the edit text it holds.
     */
    public final TextInputLayout layout;

    public final TextInputEditText input;

    public final AppCompatImageView imgEndIcon;

    /**
     * Private: only bind builds it, after each lookup has succeeded.
     */
    private EdfInputInLabelBinding(
            View rootView,
            TextInputLayout layout,
            TextInputEditText input,
            AppCompatImageView imgEndIcon) {
        this.rootView = rootView;
        this.layout = layout;
        this.input = input;
        this.imgEndIcon = imgEndIcon;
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
    public static EdfInputInLabelBinding bind(@NonNull View view) {
        int missingId;
        // The check order layout, input, imgEndIcon decides which id the message names when
        // several are absent. With both input and the icon missing, it reports input.
        missingId: {
            int id = R.id.layout;
            TextInputLayout layout = view.getId() == id ? (TextInputLayout) view : ViewBindings.<TextInputLayout>findChildViewById(view, id);
            if (layout == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.input;
            TextInputEditText input = view.getId() == id ? (TextInputEditText) view : ViewBindings.<TextInputEditText>findChildViewById(view, id);
            if (input == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.imgEndIcon;
            AppCompatImageView imgEndIcon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (imgEndIcon == null) {
                missingId = id;
                break missingId;
            }
            return new EdfInputInLabelBinding((View) view, layout, input, imgEndIcon);
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * attachToParent with a null parent fails at addView. A parent passed with false still shapes
     * the root's layout parameters.
     */
    @NonNull
    public static EdfInputInLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.edf_input_in_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
