package com.aldatix.libraries.ui.components.symbols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of content_no_result: the empty-state icon and its text.
 */
public final class ContentNoResultBinding implements ViewBinding {

    private final View rootView;

    public final ImageView imgIcon;

    public final AppCompatTextView tvText;

    private ContentNoResultBinding(
            View rootView,
            ImageView imgIcon,
            AppCompatTextView tvText) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvText = tvText;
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
    public static ContentNoResultBinding bind(@NonNull View view) {
        int missingId;
        missingId: {
            int id = R.id.imgIcon;
            ImageView imgIcon = view.getId() == id ? (ImageView) view : ViewBindings.<ImageView>findChildViewById(view, id);
            if (imgIcon == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvText;
            AppCompatTextView tvText = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvText == null) {
                missingId = id;
                break missingId;
            }
            return new ContentNoResultBinding((View) view, imgIcon, tvText);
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
    public static ContentNoResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.content_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
