/*
 * Gives typed access to the five required children of the route list layout: an EdfActionLayout,
 * an EdfComponentContentNoResult placeholder, a HeaderFilterLayout, the RecyclerView and its
 * SwipeRefreshLayout. inflate builds the tree detached, optionally adds it to the parent and
 * delegates to bind. bind checks each child in order and either returns a complete binding or
 * throws with the resource name of the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.symbols.EdfActionLayout;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.views.HeaderFilterLayout;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class RouteListBinding {
   private final ConstraintLayout rootView;
   public final EdfActionLayout actionLayout;
   public final EdfComponentContentNoResult noResultView;
   public final HeaderFilterLayout filterHeader;
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;

   private RouteListBinding(ConstraintLayout rootView, EdfActionLayout actionLayout, EdfComponentContentNoResult noResultView, HeaderFilterLayout filterHeader, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.actionLayout = actionLayout;
      this.noResultView = noResultView;
      this.filterHeader = filterHeader;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RouteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating detached and then calling addView keeps root as the inflated layout itself,
      // which bind needs for its cast; with attachToParent true, parent must not be null.
      View root = inflater.inflate(R.layout.route_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RouteListBinding bind(View rootView) {
      // id is reassigned before every lookup, so if actionLayout and noResultView are found but
      // filterHeader is not, the exception names the third id.
      int id = 2131362235;
      EdfActionLayout actionLayout = (EdfActionLayout)ViewBindings.findChildViewById(rootView, 2131362235);
      if (actionLayout != null) {
         id = 2131362475;
         EdfComponentContentNoResult noResultView = (EdfComponentContentNoResult)ViewBindings.findChildViewById(rootView, 2131362475);
         if (noResultView != null) {
            id = 2131362540;
            HeaderFilterLayout filterHeader = (HeaderFilterLayout)ViewBindings.findChildViewById(rootView, 2131362540);
            if (filterHeader != null) {
               id = 2131362832;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362832);
               if (recyclerView != null) {
                  id = 2131363004;
                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, 2131363004);
                  if (refreshLayout != null) {
                     // Requires the inflated root to be a ConstraintLayout; any other root throws
                     // ClassCastException.
                     return new RouteListBinding((ConstraintLayout)rootView, actionLayout, noResultView, filterHeader, recyclerView, refreshLayout);
                  }
               }
            }
         }
      }

      // Reached on the first null lookup; the message uses the resource name for id rather than
      // the raw number.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
