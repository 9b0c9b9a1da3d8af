/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its no-result view, action
 * layout, list and swipe-to-refresh container as final fields. The static bind method performs
 * every lookup and is the only way to get an instance, because the constructor is private. Lookups
 * run once, at bind time, so callers read the fields directly afterwards. If any required child
 * cannot be found, bind throws instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.symbols.EdfActionLayout;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;

import androidx.viewbinding.ViewBindings;

public final class ActionListBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EdfComponentContentNoResult noResultView;

    @NonNull
    public final EdfActionLayout actionLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments are stored by position: the first goes to rootLayout and the second to
     * contentLayout. Because bind passes the same root view for both, the two fields always refer
     * to one object.
     */
    private ActionListBinding(@NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout rootLayout, @NonNull EdfComponentContentNoResult parent,
                                    @NonNull EdfActionLayout v, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swl) {
        this.rootLayout = actionLayout;
        this.contentLayout = rootLayout;
        this.noResultView = parent;
        this.actionLayout = v;
        this.recyclerView = rv;
        this.refreshLayout = swl;
    }

    @NonNull
    public static ActionListBinding bind(@NonNull View rootView) {
        int childId;
        // Each failed lookup records its id and breaks out of this labeled block, skipping the
        // return and landing on the shared error path below. The lookups run in a fixed order, so
        // only the first missing child is reported.
        missingId: {
            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            EdfComponentContentNoResult noResultView = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, 2131362714);
            if (noResultView == null) {
                childId = 2131362714;
                break missingId;
            }
            EdfActionLayout actionLayout = (EdfActionLayout) ViewBindings.findChildViewById(rootView, 2131362749);
            if (actionLayout == null) {
                childId = 2131362749;
                break missingId;
            }
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362832);
            if (recyclerView == null) {
                childId = 2131362832;
                break missingId;
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131363004);
            if (refreshLayout == null) {
                childId = 2131363004;
                break missingId;
            }
            return new ActionListBinding(rootLayout, rootLayout, noResultView, actionLayout, recyclerView, refreshLayout);
        }
        // The numeric id is turned into its resource name so the exception message names the
        // missing view.
        String resourceName = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
