package com.aldatix.libraries.ui.components.buttons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the views of edf_icon_button: the tinted root layout and its icon.
 */
public final class EdfIconButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    private EdfIconButtonBinding(
            LinearLayout rootView,
            AppCompatImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root layout, whose background carries the button's tint.
     */
    @NonNull
    public LinearLayout getLayout() {
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a LinearLayout,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static EdfIconButtonBinding bind(@NonNull View view) {
        int missingId;
        missingId: {
            int id = R.id.icon;
            AppCompatImageView icon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (icon == null) {
                missingId = id;
                break missingId;
            }
            return new EdfIconButtonBinding((LinearLayout) view, icon);
        }
        String missingName = view.getResources().getResourceName(missingId);
        // Thrown at bind time, so a layout missing one of these views fails here rather than on
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static EdfIconButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.edf_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
