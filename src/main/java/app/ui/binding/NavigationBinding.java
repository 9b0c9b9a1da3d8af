/*
 * Declares the typed view fields of a data-binding layout for a navigation screen, holding app
 * bars, fragment containers, a bottom navigation view and several frame and linear containers. A
 * subclass passes every view into the protected constructor. That constructor hands the binding
 * component, root and observable-field count to ViewDataBinding and stores each view once in a
 * final field. Fields marked Nullable may hold null, and the subclass in this package passes null
 * for several of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.aldatix.shared.views.EdafAppBar;
import com.aldatix.shared.views.components.EdfBottomNavigationView;
import com.google.android.material.card.MaterialCardView;

public abstract class NavigationBinding extends ViewDataBinding {

  @NonNull

  public final FrameLayout mainContainer;

  @NonNull
  public final EdafAppBar appBarBottom;

  @androidx.annotation.Nullable
  public final EdafAppBar appBarTop;

  @NonNull
  public final FrameLayout secondaryContainer;
  @NonNull
  public final RelativeLayout toolbarLayout;
  @androidx.annotation.Nullable
  public final EdafAppBar appBarOverlay;

  @androidx.annotation.Nullable

  public final RelativeLayout secondaryLayout;

  @androidx.annotation.Nullable
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerPrimary;

  @androidx.annotation.Nullable
  public final FragmentContainerView fragmentContainerSecondary;


  @NonNull
  public final EdfBottomNavigationView bottomNavigation;


  /**
   * overlayContainer has no nullness annotation, so check what the subclass passes before assuming
   * it is set.
   */
  public final FrameLayout overlayContainer;

  /**
   * The parameter order differs from the field order, so a subclass must match arguments by
   * position to this list, not to the declarations above.
   */
  protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainer, EdafAppBar appBarBottom, LinearLayout bodyLayout,
      RelativeLayout toolbar_layout, FrameLayout secondaryContainer,
      EdafAppBar appBarTop, RelativeLayout secondaryLayout,
      FragmentContainerView fragmentContainerPrimary,
      FragmentContainerView fragmentContainerSecondary,
      EdfBottomNavigationView bottomNavigation, FrameLayout overlayContainer,
      EdafAppBar appBarOverlay, MaterialCardView cardView) {
    // super runs first so ViewDataBinding records the binding component, root and count of
    // observable fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.appBarTop = appBarTop;
    this.bodyLayout = bodyLayout;
    this.secondaryLayout = secondaryLayout;
    this.secondaryContainer = secondaryContainer;
    this.appBarBottom = appBarBottom;
    this.toolbarLayout = toolbar_layout;
    this.fragmentContainerPrimary = fragmentContainerPrimary;
    this.fragmentContainerSecondary = fragmentContainerSecondary;
    this.bottomNavigation = bottomNavigation;
    this.overlayContainer = overlayContainer;
    this.appBarOverlay = appBarOverlay;
    this.cardView = cardView;
  }
}
