/*
 * Binds an inflated layout whose root is a ConstraintLayout to its no-result view, RecyclerView
 * and SwipeRefreshLayout, exposing each as a final field. The static bind method looks up every
 * child once and passes the results to the private constructor. A required child that cannot be
 * found makes bind throw a NullPointerException naming the missing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;

import androidx.viewbinding.ViewBindings;

public final class ListRefreshBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EdfComponentContentNoResult noResultView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Fields are filled by position: first argument to rootLayout, second to contentLayout, then
     * noResultView, recyclerView and refreshLayout.
     */
    private ListRefreshBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout edfClickableLayout, @NonNull EdfComponentContentNoResult noResultView,
                                          @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = edfClickableLayout;
        this.noResultView = noResultView;
        this.recyclerView = listView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        int _childId;
        // The labeled block gives all failed lookups one exit: each stores its id in _childId and
        // breaks here, skipping the return. Lookups run in order, so the first missing child is
        // the one reported.
        missingId: {
            ConstraintLayout edfClickableLayout = (ConstraintLayout) rootView;
            EdfComponentContentNoResult noResultView = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, 2131362475);
            if (noResultView == null) {
                _childId = 2131362475;
                break missingId;
            }
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362542);
            if (listView == null) {
                _childId = 2131362542;
                break missingId;
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131363004);
            if (refreshLayout == null) {
                _childId = 2131363004;
                break missingId;
            }
            // The root is passed as both of the first two arguments, making rootLayout and
            // contentLayout one object.
            return new ListRefreshBinding(edfClickableLayout, edfClickableLayout, noResultView, listView, refreshLayout);
        }
        // The stored id is resolved to its resource name so the exception message names the
        // missing view.
        String resourceName = rootView.getResources().getResourceName(_childId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
