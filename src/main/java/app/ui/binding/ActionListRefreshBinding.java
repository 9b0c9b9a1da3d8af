/*
 * Holds direct references to the views of an inflated layout with a ConstraintLayout root: a
 * no-result view, an action layout, a RecyclerView and a SwipeRefreshLayout. Instances come only
 * from the static bind method, since the constructor is private. Bind finds each child once by id
 * and hands all of them to the constructor. A missing child makes bind throw, so a returned
 * binding always has every field set.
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

public final class ActionListRefreshBinding {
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
     * Arguments map to fields by position, not by parameter name: first to rootLayout, second to
     * contentLayout, third to noResultView, fourth to actionLayout, fifth to recyclerView and
     * sixth to refreshLayout.
     */
    private ActionListRefreshBinding(@NonNull ConstraintLayout parent, @NonNull ConstraintLayout rootLayout, @NonNull EdfComponentContentNoResult v,
                                       @NonNull EdfActionLayout rv, @NonNull RecyclerView actionLayout, @NonNull SwipeRefreshLayout swl) {
        this.rootLayout = parent;
        this.contentLayout = rootLayout;
        this.noResultView = v;
        this.actionLayout = rv;
        this.recyclerView = actionLayout;
        this.refreshLayout = swl;
    }

    @NonNull
    public static ActionListRefreshBinding bind(@NonNull View rootView) {
        int _childId;
        // A null lookup stores its id in _childId and breaks out of this block to the error path.
        // Because the checks run in order, a layout missing several children reports only the
        // earliest one.
        missingId: {
            ConstraintLayout parent = (ConstraintLayout) rootView;
            EdfComponentContentNoResult v = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, 2131362714);
            if (v == null) {
                _childId = 2131362714;
                break missingId;
            }
            EdfActionLayout rv = (EdfActionLayout) ViewBindings.findChildViewById(rootView, 2131362749);
            if (rv == null) {
                _childId = 2131362749;
                break missingId;
            }
            RecyclerView actionLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362832);
            if (actionLayout == null) {
                _childId = 2131362832;
                break missingId;
            }
            SwipeRefreshLayout swl = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131363004);
            if (swl == null) {
                _childId = 2131363004;
                break missingId;
            }
            // The root view is passed twice, so rootLayout and contentLayout are the same object.
            return new ActionListRefreshBinding(parent, parent, v, rv, actionLayout, swl);
        }
        // The id is resolved to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(_childId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
