package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The collapsing brand banner of an item list (R.layout.special_banner, included as
 * specialBannerContainer). Its parts (imgCollapse, layoutBack, tvHeaderText, icCollapse) are looked
 * up from the root by the caller.
 */
public final class SpecialBannerBinding {
  @NonNull
  private final AppBarLayout rootView;

  private SpecialBannerBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SpecialBannerBinding((AppBarLayout) rootView);
  }
}
