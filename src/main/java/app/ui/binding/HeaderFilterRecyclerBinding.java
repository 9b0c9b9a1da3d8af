/*
 * Wraps an inflated header_filter_recycler layout and exposes its root, a header filter view and a
 * RecyclerView as typed fields. Callers can inflate the layout through either inflate overload or
 * pass an existing view to bind. Both paths end in bind, which looks up each child by id and
 * throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.shared.views.HeaderFilterLayout;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class HeaderFilterRecyclerBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    @NonNull
    public final HeaderFilterLayout headerFilter;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    private HeaderFilterRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout, @NonNull HeaderFilterLayout headerFilter, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerFilter = headerFilter;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderFilterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderFilterRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout parameters.
        // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.header_filter_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderFilterRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself doubles as contentLayout, so rootView and contentLayout are the same
            // object, and a root that is not a RelativeLayout fails this cast.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.headerFilter;
            HeaderFilterLayout headerFilter = (HeaderFilterLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerFilter == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new HeaderFilterRecyclerBinding((RelativeLayout) rootView, contentLayout, headerFilter,
                    recyclerView);
        }
        // id still holds the last id looked up, so the message names the first missing child; for
        // example, headerFilter is named when both children are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
