/*
 * Gives typed access to the views of the filter_header layout. inflate builds the layout from its
 * resource and passes the root to bind. bind looks up seven ids in a fixed order, checking the
 * root first and then its descendants. It stops at the first id not found and throws, naming that
 * id. Otherwise it builds an instance whose public fields hold the found views for the caller to
 * use directly.
 */
package com.aldatix.libraries.ui.components.symbols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of filter_header (EdfActionLayout): left and right title and description
 * and the three buttons, located once in bind.
 */
public final class FilterHeaderBinding implements ViewBinding {

    /**
     * The view passed to bind. When the binding comes from inflate, this is the inflated layout
     * root.
     */
    private final View rootView;

    /**
     * Every view field is non-null once built, because bind throws before calling the constructor
     * if any lookup fails.
     */
    public final AppCompatTextView tvLeftTitle;

    public final AppCompatTextView tvLeftDescription;

    public final AppCompatTextView tvRightTitle;

    public final AppCompatTextView tvRightDescription;

    public final Button btnPrimary;

    public final Button btnPrimaryAction;

    public final Button btnPrimaryVariant;

    private FilterHeaderBinding(
            View rootView,
            AppCompatTextView tvLeftTitle,
            AppCompatTextView tvLeftDescription,
            AppCompatTextView tvRightTitle,
            AppCompatTextView tvRightDescription,
            Button btnPrimary,
            Button btnPrimaryAction,
            Button btnPrimaryVariant) {
        this.rootView = rootView;
        this.tvLeftTitle = tvLeftTitle;
        this.tvLeftDescription = tvLeftDescription;
        this.tvRightTitle = tvRightTitle;
        this.tvRightDescription = tvRightDescription;
        this.btnPrimary = btnPrimary;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnPrimaryVariant = btnPrimaryVariant;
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
    public static FilterHeaderBinding bind(@NonNull View view) {
        // Set only on the break paths. On success the method returns inside the labelled block, so
        // the code after the block runs only when a view was not found.
        int missingId;
        missingId: {
            // The lookup order decides which id is reported. If both tvLeftTitle and btnPrimary
            // are absent, the message names tvLeftTitle.
            int id = R.id.tvLeftTitle;
            // findChildViewById searches only below the root, so the root's own id is compared
            // first. A view found with the right id but of another class fails the cast with
            // ClassCastException.
            AppCompatTextView tvLeftTitle = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvLeftTitle == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvLeftDescription;
            AppCompatTextView tvLeftDescription = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvLeftDescription == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvRightTitle;
            AppCompatTextView tvRightTitle = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvRightTitle == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvRightDescription;
            AppCompatTextView tvRightDescription = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvRightDescription == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnPrimary;
            Button btnPrimary = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnPrimary == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnPrimaryAction;
            Button btnPrimaryAction = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnPrimaryAction == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnPrimaryVariant;
            Button btnPrimaryVariant = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnPrimaryVariant == null) {
                missingId = id;
                break missingId;
            }
            // Views are passed in the same order as the constructor's parameters.
            return new FilterHeaderBinding((View) view, tvLeftTitle, tvLeftDescription, tvRightTitle, tvRightDescription, btnPrimary, btnPrimaryAction, btnPrimaryVariant);
        }
        // Turns the numeric id into its full resource name for the message, for example a name
        // ending in "id/btnPrimary".
        String missingName = view.getResources().getResourceName(missingId);
        // Thrown at bind time, so a layout missing one of these views fails here rather than on
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.filter_header, parent, false);
        // When false, the root has no parent and the caller must add it. The parent passed to
        // inflate still supplies the root's layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a layout missing a view throws after the root has already
        // been added to parent.
        return bind(root);
    }
}
