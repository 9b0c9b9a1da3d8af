/*
 * Gives typed access to the icon, title and seeAll views of the section_divider layout. inflate
 * creates the layout and passes its root to bind. bind finds each view by id once and keeps it in
 * a final field, and when a view is missing it throws NullPointerException naming that view's id.
 */
package com.aldatix.libraries.ui.components.symbols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of section_divider: icon, title and the "see all" text.
 */
public final class SectionDividerBinding implements ViewBinding {

    private final View rootView;

    public final ImageView icon;

    public final TextView title;

    public final TextView seeAll;

    private SectionDividerBinding(
            View rootView,
            ImageView icon,
            TextView title,
            TextView seeAll) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.seeAll = seeAll;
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
    public static SectionDividerBinding bind(@NonNull View view) {
        // Set only just before a break, so the code after the block runs only for a failed lookup
        // and always has an id to name.
        int missingId;
        missingId: {
            int id = R.id.icon;
            // If the root itself has this id, it is taken as the icon, and a root of another class
            // makes the cast fail.
            ImageView icon = view.getId() == id ? (ImageView) view : ViewBindings.<ImageView>findChildViewById(view, id);
            if (icon == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.title;
            TextView title = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (title == null) {
                missingId = id;
                break missingId;
            }
            // Checked last, so when icon and seeAll are both missing, the exception names icon.
            id = R.id.seeAll;
            TextView seeAll = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (seeAll == null) {
                missingId = id;
                break missingId;
            }
            // Every field of a returned binding is non-null.
            return new SectionDividerBinding((View) view, icon, title, seeAll);
        }
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static SectionDividerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.section_divider, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
