/*
 * Binds the input_layout tree. inflate creates it, and bind resolves six children, from label to
 * error line, into a holder that exposes them as final public fields. Each lookup accepts the root
 * itself when it carries the id, and otherwise searches below it. The first absent id aborts with
 * a NullPointerException naming that resource, so the layout must keep all six ids.
 */
package com.aldatix.libraries.ui.components.inputs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of input_layout, shared by EdfInputOutLabel and EdfInputWithoutLabel:
 * label, field background, start and end icons, the field and the error line.
 */
public final class InputLayoutBinding implements ViewBinding {

    /**
     * The view bind was given, returned unchanged by getRoot; only View is required of it.
     */
    private final View rootView;

    public final AppCompatTextView label;

    public final RelativeLayout backgroundLayout;

    public final AppCompatImageView imgStartIcon;

    public final AppCompatEditText editText;

    public final AppCompatImageView imgEndIcon;

    /**
     * A plain TextView, unlike the AppCompat children, so any TextView subclass under tvError
     * passes the cast.
     */
    public final TextView tvError;

    /**
     * Private: bind is the only caller, and only after all six lookups succeed, so no field is
     * null.
     */
    private InputLayoutBinding(
            View rootView,
            AppCompatTextView label,
            RelativeLayout backgroundLayout,
            AppCompatImageView imgStartIcon,
            AppCompatEditText editText,
            AppCompatImageView imgEndIcon,
            TextView tvError) {
        this.rootView = rootView;
        this.label = label;
        this.backgroundLayout = backgroundLayout;
        this.imgStartIcon = imgStartIcon;
        this.editText = editText;
        this.imgEndIcon = imgEndIcon;
        this.tvError = tvError;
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
    public static InputLayoutBinding bind(@NonNull View view) {
        int missingId;
        // A failed lookup records its id and breaks to the throw; a full set returns from inside
        // the block and skips it. Example: with label and backgroundLayout found and imgStartIcon
        // missing, the third check breaks with R.id.imgStartIcon.
        missingId: {
            int id = R.id.label;
            AppCompatTextView label = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (label == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.backgroundLayout;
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
            AppCompatImageView imgEndIcon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (imgEndIcon == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvError;
            // The last lookup; reaching the return below means all six children were found.
            TextView tvError = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvError == null) {
                missingId = id;
                break missingId;
            }
            return new InputLayoutBinding((View) view, label, backgroundLayout, imgStartIcon, editText, imgEndIcon, tvError);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * attachToParent needs a non-null parent, or addView throws NullPointerException. A parent
     * passed with false still lets the inflater give the root matching layout parameters.
     */
    @NonNull
    public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
