package com.aldatix.libraries.ui.components.chips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of chip: its text and the optional icon on the right, located once in
 * bind.
 */
public final class ChipBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatTextView label;

    public final AppCompatImageView icon;

    private ChipBinding(
            LinearLayout rootView,
            AppCompatTextView label,
            AppCompatImageView icon) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a LinearLayout,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static ChipBinding bind(@NonNull View view) {
        int missingId;
        missingId: {
            int id = R.id.label;
            AppCompatTextView label = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (label == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.icon;
            AppCompatImageView icon = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (icon == null) {
                missingId = id;
                break missingId;
            }
            return new ChipBinding((LinearLayout) view, label, icon);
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
    public static ChipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
