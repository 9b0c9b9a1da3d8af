/*
 * Gives typed access to the four required child views of an app-bar list layout, so callers look
 * them up once instead of searching the tree each time. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then hands it to bind. bind either returns a
 * fully populated instance or throws, so a half-bound object never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.views.EdafAppBar;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class AppBarListBinding {
   private final ConstraintLayout rootView;
   public final EdafAppBar appBar;
   public final EdfComponentContentNoResult noResultView;
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;

   private AppBarListBinding(ConstraintLayout rootView, EdafAppBar appBar, EdfComponentContentNoResult noResultView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.noResultView = noResultView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static AppBarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed as false and the view is added by hand because LayoutInflater
      // returns the parent, not the inflated root, when attaching during inflation, and bind needs
      // the root; if attachToParent is true, parent must not be null.
      View root = inflater.inflate(R.layout.app_bar_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static AppBarListBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a check fails and control falls through to
      // the throw, id names the first missing child; for example, if appBar is found but
      // noResultView is not, id holds the second value.
      int id = 2131361979;
      EdafAppBar appBar = (EdafAppBar)ViewBindings.findChildViewById(rootView, 2131361979);
      if (appBar != null) {
         id = 2131362236;
         EdfComponentContentNoResult noResultView = (EdfComponentContentNoResult)ViewBindings.findChildViewById(rootView, 2131362236);
         if (noResultView != null) {
            id = 2131362820;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362820);
            if (recyclerView != null) {
               id = 2131363004;
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, 2131363004);
               if (refreshLayout != null) {
                  // The root must itself be a ConstraintLayout; any other root type fails this
                  // cast with ClassCastException.
                  return new AppBarListBinding((ConstraintLayout)rootView, appBar, noResultView, recyclerView, refreshLayout);
               }
            }
         }
      }

      // getResourceName turns the failing id into its resource name so the exception message is
      // readable.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
