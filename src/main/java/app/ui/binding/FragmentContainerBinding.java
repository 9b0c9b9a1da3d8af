/*
 * Holds typed references to the views of the fragment_container layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and end in bind. Bind looks up the
 * map frame, app bar and nav host container by id and throws a NullPointerException naming the
 * first id it cannot find. The content layout field is the root itself, so it is never searched
 * for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.aldatix.shared.views.EdafAppBar;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Android View Binding object for the {@code fragment_container} layout resource.
 */
public final class FragmentContainerBinding
{
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EdafAppBar appBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private FragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull EdafAppBar appBar,
      @NonNull RelativeLayout contentLayout,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.navHostContainer = navHostContainer;
  }

  /**
   * Returns the root stored by bind, which is the same view that was passed in or inflated.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.appBar;
      EdafAppBar appBar = (EdafAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A cast of the root, not a search; a root of any other type throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.mainNavHostFragment;
      FragmentContainerView navHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new FragmentContainerBinding((RelativeLayout) rootView, mapContainer, appBar,
          contentLayout, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attaching is left to addView below. So attachToParent set
    // to true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
