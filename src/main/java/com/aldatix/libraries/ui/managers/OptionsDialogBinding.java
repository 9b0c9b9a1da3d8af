package com.aldatix.libraries.ui.managers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the views of options_dialog, the body of the options bottom sheet: its root container, the
 * title and the list of options.
 */
public final class OptionsDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvTitle;

    public final ListView lvOptions;

    private OptionsDialogBinding(
            LinearLayout rootView,
            TextView tvTitle,
            ListView lvOptions) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.lvOptions = lvOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root container; the sheet's peek height is taken from its height once shown.
     */
    @NonNull
    public LinearLayout getContainer() {
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a LinearLayout,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static OptionsDialogBinding bind(@NonNull View view) {
        int missingId;
        missingId: {
            int id = R.id.tvTitle;
            TextView tvTitle = view.getId() == id ? (TextView) view : ViewBindings.<TextView>findChildViewById(view, id);
            if (tvTitle == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.lvOptions;
            ListView lvOptions = view.getId() == id ? (ListView) view : ViewBindings.<ListView>findChildViewById(view, id);
            if (lvOptions == null) {
                missingId = id;
                break missingId;
            }
            return new OptionsDialogBinding((LinearLayout) view, tvTitle, lvOptions);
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
    public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
