/*
 * Binds an already inflated route detail view, since there is no inflate method here. bind looks
 * up six required children in a fixed order; two are included layouts, wrapped at once in their
 * own TitledRowBinding and EmptyLayoutBinding so their inner views are reached through nested
 * fields. The first missing child stops binding with an exception that names it, so callers
 * receive either a complete binding or none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RouteDetailBinding2 {
   private final ConstraintLayout rootView;
   public final LinearLayout contentLayout;
   public final Button actionButton;
   public final TitledRowBinding routeInfo;
   public final RecyclerView recyclerView;
   public final EmptyLayoutBinding filterHeader;
   public final AppCompatTextView titleText;

   private RouteDetailBinding2(ConstraintLayout rootView, LinearLayout contentLayout, Button actionButton, TitledRowBinding routeInfo, RecyclerView recyclerView, EmptyLayoutBinding filterHeader, AppCompatTextView titleText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
      this.routeInfo = routeInfo;
      this.recyclerView = recyclerView;
      this.filterHeader = filterHeader;
      this.titleText = titleText;
   }

   public static RouteDetailBinding2 bind(View rootView) {
      // id always holds the lookup in progress; if contentLayout, actionButton and routeInfo are
      // found but the list view is not, id still holds the fourth value when the throw runs.
      int id = 2131362055;
      LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362055);
      if (contentLayout != null) {
         id = 2131362083;
         Button actionButton = (Button)ViewBindings.findChildViewById(rootView, 2131362083);
         if (actionButton != null) {
            id = 2131362105;
            // Kept as a plain View because the child is an included layout, bound into
            // TitledRowBinding only after the null check passes.
            View routeInfo = ViewBindings.findChildViewById(rootView, 2131362105);
            if (routeInfo != null) {
               // Any exception from TitledRowBinding.bind propagates from here before the
               // remaining children are checked.
               TitledRowBinding routeInfoBinding = TitledRowBinding.bind(routeInfo);
               id = 2131362543;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362543);
               if (recyclerView != null) {
                  id = 2131363058;
                  View filterHeader = ViewBindings.findChildViewById(rootView, 2131363058);
                  if (filterHeader != null) {
                     // Same pattern as routeInfo: the included header's root is wrapped in its own
                     // binding object.
                     EmptyLayoutBinding filterHeaderBinding = EmptyLayoutBinding.bind(filterHeader);
                     id = 2131363092;
                     AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131363092);
                     if (titleText != null) {
                        // The root passed to bind must be a ConstraintLayout or this cast throws.
                        return new RouteDetailBinding2((ConstraintLayout)rootView, contentLayout, actionButton, routeInfoBinding, recyclerView, filterHeaderBinding, titleText);
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
