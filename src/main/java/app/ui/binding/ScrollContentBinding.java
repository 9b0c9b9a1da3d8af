/*
 * Binds the scroll_content layout: a header view, a scroll view, and a nested RouteFormBinding
 * built from the child view with id contentBinding. inflate creates the layout and may attach it,
 * then bind looks up the three views in order and wraps the nested one through
 * RouteFormBinding.bind. A missing view makes bind throw with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class ScrollContentBinding {

    private final ConstraintLayout root;
    /**
     * A binding object, not a view. It is created by passing the child view to
     * RouteFormBinding.bind.
     */
    public final RouteFormBinding contentBinding;
    public final ScrollView scrollView;
    /**
     * Kept as a plain View, so bind applies no cast to it.
     */
    public final View headerView;

    private ScrollContentBinding(ConstraintLayout root, View headerView,
            RouteFormBinding contentBinding, ScrollView scrollView) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.scrollView = scrollView;
        this.headerView = headerView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ScrollContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollContentBinding bind(View rootView) {
        int id = R.id.headerView;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = R.id.contentBinding;
            // Only the presence of this child is checked here. Whatever RouteFormBinding.bind
            // requires inside it is checked in that call.
            View childView = ViewBindings.findChildViewById(rootView, id);
            if (childView != null) {
                RouteFormBinding contentBinding = RouteFormBinding.bind(childView);
                id = R.id.scrollView;
                ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    return new ScrollContentBinding((ConstraintLayout)rootView, headerView,
                            contentBinding, scrollView);
                }
            }
        }
        // Reached when the header, the content child or the scroll view is missing. id names the
        // first one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
