/*
 * Holds the views of a list screen: two buttons, a LinearLayout, a RecyclerView and a nested
 * EmptyLayoutBinding over an included layout, all found by id under a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind, which stops at the first absent view and
 * throws a NullPointerException naming it, so a built instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayoutBinding child;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secondTop;

  /**
   * Parameters arrive in lookup order, which differs from field declaration order: child comes
   * last here though it is declared first.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout secondTop,
      @NonNull RecyclerView secondRecycler, @NonNull EmptyLayoutBinding child) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondTop = secondTop;
    this.recyclerView = secondRecycler;
    this.child = child;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no parentless overload; pass a null parent with attachToParent false to inflate
    // without a container.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131362033;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362070;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362421;
      LinearLayout secondTop = ViewBindings.findChildViewById(rootView, id);
      if (secondTop == null) {
        break missingId;
      }

      id = 2131362869;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = 2131363058;
      // This last lookup is the only one wrapped in a nested binding; a missing include is
      // reported like any other missing view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      EmptyLayoutBinding child = EmptyLayoutBinding.bind(view);

      // Fails with ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ListScreenBinding((ConstraintLayout) rootView, firstButton, secondButton,
          secondTop, secondRecycler, child);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
