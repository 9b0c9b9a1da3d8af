/*
 * Wraps the views of the generic_list_with_header layout so callers reach each child through a
 * typed field instead of repeated lookups. The inflate overloads turn the layout resource into a
 * view tree and hand it to bind. bind finds each required child by id and either builds the holder
 * or throws naming the first absent id. The root stays private behind getRoot, while the five
 * child views are public final fields fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.utils.ScrollDisabledListView;
import com.aldatix.shared.views.ScrollDisabledRecyclerView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class ListItemBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EdfComponentContentNoResult noResult;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ScrollDisabledListView listView;

  @NonNull
  public final ScrollDisabledRecyclerView recyclerView;

  private ListItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull EdfComponentContentNoResult noResult, @NonNull ImageView iconImage,
      @NonNull RelativeLayout headerLayout, @NonNull ScrollDisabledListView listView,
      @NonNull ScrollDisabledRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.noResult = noResult;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no parent layout params apply and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the view is added by hand below only when
    // asked; bind then works on the same root either way.
    View root = inflater.inflate(R.layout.generic_list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; for example, if list_view is absent, id equals R.id.list_view
    // when the block exits.
    missingId: {
      id = R.id.no_result;
      EdfComponentContentNoResult noResult = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ScrollDisabledListView listView = (ScrollDisabledListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ScrollDisabledRecyclerView recyclerView = (ScrollDisabledRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects a view tree whose root is that type.
      return new ListItemBinding((LinearLayout) rootView, noResult, iconImage, headerLayout,
          listView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
