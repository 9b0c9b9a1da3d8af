/*
 * Wraps one inflated layout whose root is a LinearLayout. It gives typed access to four child
 * views, the root itself and a nested binding for an included header. The static bind method is
 * the only way to build it. It looks up each child by resource id in a fixed order, wraps the
 * header child and passes everything to the private constructor, which only stores the references.
 * No inflate helper is offered, so callers inflate the layout and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class AccountSummaryBinding
{
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyLayoutBinding headerBinding;

  @NonNull
  public final AppCompatTextView limitText;

  @NonNull
  public final AppCompatTextView termsText;

  private AccountSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding headerBinding, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout containerLayout, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView limitText, @NonNull AppCompatTextView termsText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.balanceText = balanceText;
    this.limitText = limitText;
    this.termsText = termsText;
  }

  @NonNull
  public static AccountSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_headerBinding = EmptyLayoutBinding.bind(headerBinding);

      id = R.id.badgeLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A cast of the root rather than a search, so it cannot fail the null check. It only needs
      // the root to be a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.balanceText;
      AppCompatTextView balanceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.limitText;
      AppCompatTextView limitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new AccountSummaryBinding((LinearLayout) rootView, binding_headerBinding,
          contentLayout, containerLayout, balanceText, limitText, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
