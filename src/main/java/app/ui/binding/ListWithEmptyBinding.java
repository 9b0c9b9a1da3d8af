/*
 * Holds typed references to three child views plus the root of a layout, built either from an
 * existing view through bind or by inflating a fixed layout resource through inflate. inflate
 * always inflates the view detached, adds it to the parent only on request, and then hands it to
 * bind. bind looks up the children in order and throws, naming the first one that is missing.
 * spacerView is never looked up: it is the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.libraries.ui.components.symbols.EdfActionLayout;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;

import androidx.viewbinding.ViewBindings;

public final class ListWithEmptyBinding {

    /**
     * A plain View, so bind accepts a root of any type without a cast. getRoot returns it.
     */
    private final View root;

    public final EdfActionLayout actionLayout;
    public final View spacerView;
    public final EdfComponentContentNoResult noResultView;
    public final RecyclerView recyclerView;


    private ListWithEmptyBinding(
            View root,
            EdfActionLayout actionLayout,
            View spacerView,
            EdfComponentContentNoResult noResultView,
            RecyclerView recyclerView) {

        this.root = root;
        this.actionLayout = actionLayout;
        this.spacerView = spacerView;
        this.noResultView = noResultView;
        this.recyclerView = recyclerView;
    }

    public static ListWithEmptyBinding bind(View view) {

        // Preset to the first lookup's ID, which is what the exception reports if the action
        // layout is missing.
        int viewId = 2131361967;

        // Any missing view leaves this block and ends in the exception below.
        missingId: {
            EdfActionLayout actionLayout =
                    (EdfActionLayout) ViewBindings.findChildViewById(view, 2131361967);

            if (actionLayout == null) {
                break missingId;
            }

            // The root view itself fills this field.
            View spacerView = view;

            // Updated only after spacerView is assigned, because spacerView comes from the root
            // and cannot be missing.
            viewId = 2131362714;
            EdfComponentContentNoResult noResultView =
                    (EdfComponentContentNoResult) ViewBindings.findChildViewById(view, 2131362714);

            if (noResultView == null) {
                break missingId;
            }

            viewId = 2131362832;
            RecyclerView recyclerView =
                    (RecyclerView) ViewBindings.findChildViewById(view, 2131362832);

            if (recyclerView == null) {
                break missingId;
            }

            return new ListWithEmptyBinding(
                    view,
                    actionLayout,
                    spacerView,
                    noResultView,
                    recyclerView
            );
        }

        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView directly.
     */
    public static ListWithEmptyBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Inflating with attachToRoot false makes inflate return the layout's own root instead of
        // parent, which is the view bind needs. parent still supplies layout parameters when it is
        // given.
        View root = inflater.inflate(
                2131558502,
                parent,
                false
        );

        // Adding the view by hand keeps root pointing at the inflated view rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }

        // If the layout lacks a required ID, this throws after root may already have been added to
        // parent.
        return bind(root);
    }

    public View getRoot() {
        return root;
    }
}
