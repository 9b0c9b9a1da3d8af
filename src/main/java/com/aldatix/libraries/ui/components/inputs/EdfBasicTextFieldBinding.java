/*
 * Resolves the views of edf_basic_text_field into one holder. inflate creates the tree from that
 * layout, and bind looks up the background layout, start icon, edit text and end control in that
 * order. The end control is an EdfButton, not an image view, so the layout must declare it with
 * that class or the cast fails. Any absent id stops binding with a NullPointerException naming it;
 * otherwise the holder keeps the same views for its whole life.
 */
package com.aldatix.libraries.ui.components.inputs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.buttons.edf_button.EdfButton;

/**
 * Holds the child views of edf_basic_text_field, located once in bind.
 */
public final class EdfBasicTextFieldBinding implements ViewBinding {

    private final View rootView;

    public final RelativeLayout backgroundLayout;

    public final AppCompatImageView imgStartIcon;

    public final AppCompatEditText editText;

    /**
     * Declared as EdfButton despite its name; the view under imgEndIcon in the layout must be of
     * that class.
     */
    public final EdfButton imgEndIcon;

    /**
     * Private: only bind creates instances, and only after all four lookups have succeeded.
     */
    private EdfBasicTextFieldBinding(
            View rootView,
            RelativeLayout backgroundLayout,
            AppCompatImageView imgStartIcon,
            AppCompatEditText editText,
            EdfButton imgEndIcon) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.imgStartIcon = imgStartIcon;
        this.editText = editText;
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
    public static EdfBasicTextFieldBinding bind(@NonNull View view) {
        int missingId;
        // Lookups run in the order background, start icon, edit text, end icon. When several ids
        // are absent, only the first in this order is reported; a layout missing both editText and
        // imgEndIcon reports editText.
        missingId: {
            int id = R.id.backgroundLayout;
            RelativeLayout backgroundLayout = view.getId() == id ? (RelativeLayout) view : ViewBindings.<RelativeLayout>findChildViewById(view, id);
            if (backgroundLayout == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.imgStartIcon;
            AppCompatImageView imgStartIcon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (imgStartIcon == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.editText;
            AppCompatEditText editText = view.getId() == id ? (AppCompatEditText) view : ViewBindings.<AppCompatEditText>findChildViewById(view, id);
            if (editText == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.imgEndIcon;
            // A view of the wrong class under this id is not reported by name as a null would be;
            // the cast throws ClassCastException instead.
            EdfButton imgEndIcon = view.getId() == id ? (EdfButton) view : ViewBindings.<EdfButton>findChildViewById(view, id);
            if (imgEndIcon == null) {
                missingId = id;
                break missingId;
            }
            return new EdfBasicTextFieldBinding((View) view, backgroundLayout, imgStartIcon, editText, imgEndIcon);
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * A parent passed while attachToParent is false still lets the inflater build layout
     * parameters for the root. true with a null parent fails at addView.
     */
    @NonNull
    public static EdfBasicTextFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.edf_basic_text_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
