/*
 * Wraps one inflated layout whose root is a LinearLayout. It exposes ten child views, the root
 * itself and a nested binding for an included header. The static bind method looks up every child
 * by resource id, in an order that differs from the field order. It wraps the header child with
 * EmptyLayoutBinding and passes everything to the private constructor, which only stores it. No
 * inflate helper is offered, so callers pass in an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.shared.views.TranslatableTextView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class ItemDetailBinding
{
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout badgeLayout;

  /**
   * The same object as the root: bind fills it by casting rootView rather than searching.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EmptyLayoutBinding headerBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Typed as TranslatableTextView, so the view under R.id.subtitleText must be of that class, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TranslatableTextView subtitleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull RelativeLayout middleLayout, @NonNull EmptyLayoutBinding headerBinding,
      @NonNull AppCompatImageView iconView, @NonNull RelativeLayout badgeLayout,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatTextView titleText,
      @NonNull TranslatableTextView subtitleText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.headerBinding = headerBinding;
    this.iconView = iconView;
    this.badgeLayout = badgeLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sub1;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.sub2;
      RelativeLayout middleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is found as a plain View with no cast, and its nested binding is built before
      // the remaining lookups run.
      EmptyLayoutBinding binding_headerBinding = EmptyLayoutBinding.bind(headerBinding);

      id = R.id.iconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      // A cast of the root, so it cannot fail the null check. It only needs the root to be a
      // LinearLayout.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TranslatableTextView subtitleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ItemDetailBinding((LinearLayout) rootView, topLayout, middleLayout,
          binding_headerBinding, iconView, badgeLayout, bottomLayout, titleText, subtitleText,
          valueText, statusText, detailText, footerText);
    }
    // Reached only by break. getResourceName expands the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
