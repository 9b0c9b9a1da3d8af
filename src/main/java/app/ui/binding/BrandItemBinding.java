/*
 * Maps the brand row layout's views to typed fields. inflate creates the row unattached, adds it
 * to parent when asked, and passes the root to bind. bind finds the four children by ID and builds
 * an instance only when all four exist. The root RelativeLayout is exposed both through getRoot
 * and as viewBrand.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Typed references to a brand row of the brand selection list (R.layout.brand_item): the brand's
 * image, description, item count and the check mark at the end.
 */
public final class BrandItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewBrand;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final ImageView endIcon;

  private BrandItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView image,
      @NonNull TextView description, @NonNull TextView productCount,
      @NonNull ImageView endIcon) {
    this.rootView = rootView;
    // viewBrand is the root itself, not a child, so it and getRoot return the same object.
    this.viewBrand = rootView;
    this.image = image;
    this.description = description;
    this.productCount = productCount;
    this.endIcon = endIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root receives layout params created by that
    // parent.
    View root = inflater.inflate(R.layout.brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child view is required; the first missing one is named in the exception.
   */
  @NonNull
  public static BrandItemBinding bind(@NonNull View rootView) {
    // Set before each lookup rather than on failure, so after a break it still holds the ID that
    // was not found.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById searches only descendants, so the root itself can never fill one of
      // these fields.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.productCount;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout, even though all
      // four children were found.
      return new BrandItemBinding((RelativeLayout) rootView, image, description, productCount,
          endIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
