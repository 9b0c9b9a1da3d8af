/*
 * Holds typed references to the views of a route-details layout whose root is a LinearLayout, so
 * callers read fields instead of repeating view lookups. The static bind method searches the given
 * root for each required child by resource id, in a fixed order. It wraps two of those children in
 * their own nested binding objects and then passes everything to the private constructor. If any
 * lookup returns null, bind stops at that child and throws a NullPointerException naming its
 * resource, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.utils.ScrollDisabledListView;
import com.aldatix.shared.views.ScrollDisabledRecyclerView;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and assigned exactly once by the constructor, so a binding keeps the views
 * found at bind time; a changed view tree needs a fresh call to bind.
 */
public final class RouteDetailsBinding {
  /**
   * The view passed to bind, stored after a cast to LinearLayout; unlike the child fields it is
   * private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EdfInputWithoutLabel input;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout routeHeader;

  @NonNull
  public final LinearLayout routeInfo;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout routeSummary;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final ScrollDisabledListView stopsList;

  @NonNull
  public final ScrollDisabledRecyclerView scrollableStops;

  @NonNull
  public final RecyclerView linesList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TranslatableTextView nameText;

  @NonNull
  public final TranslatableTextView subtitleText;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView stopCountText;

  @NonNull
  public final TranslatableTextView descriptionText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * A nested binding rather than a view: bind finds this child as a plain View, passes it to
   * TabbedRouteBinding.bind and stores that call's result here.
   */
  @NonNull
  public final TabbedRouteBinding tabbedRoute;

  /**
   * Built the same way as tabbedRoute, from the child found under its own id, through
   * DetailFormBinding.bind.
   */
  @NonNull
  public final DetailFormBinding detailForm;

  /**
   * Looked up last, after both nested bindings, so a missing container is reported only once every
   * earlier child was found.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private RouteDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull EdfInputWithoutLabel input,
      @NonNull ScrollView scrollView, @NonNull LinearLayout routeHeader,
      @NonNull LinearLayout routeInfo, @NonNull ConstraintLayout summaryLayout,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout mapContainer,
      @NonNull LinearLayout legendLayout, @NonNull NestedScrollView nestedScroll,
      @NonNull LinearLayout routeSummary, @NonNull LinearLayout detailsContainer,
      @NonNull RecyclerView routeList, @NonNull ScrollDisabledListView stopsList,
      @NonNull ScrollDisabledRecyclerView scrollableStops, @NonNull RecyclerView linesList,
      @NonNull TabLayout tabLayout, @NonNull TranslatableTextView nameText,
      @NonNull TranslatableTextView subtitleText, @NonNull AppCompatTextView distanceText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView stopCountText,
      @NonNull TranslatableTextView descriptionText, @NonNull AppCompatTextView statusText,
      @NonNull TabbedRouteBinding tabbedRoute, @NonNull DetailFormBinding detailForm,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.input = input;
    this.scrollView = scrollView;
    this.routeHeader = routeHeader;
    this.routeInfo = routeInfo;
    this.summaryLayout = summaryLayout;
    this.actionsLayout = actionsLayout;
    this.mapContainer = mapContainer;
    this.legendLayout = legendLayout;
    this.nestedScroll = nestedScroll;
    this.routeSummary = routeSummary;
    this.detailsContainer = detailsContainer;
    this.routeList = routeList;
    this.stopsList = stopsList;
    this.scrollableStops = scrollableStops;
    this.linesList = linesList;
    this.tabLayout = tabLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.stopCountText = stopCountText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.tabbedRoute = tabbedRoute;
    this.detailForm = detailForm;
    this.rootContainer = rootContainer;
  }

  /**
   * Fails fast: the first null lookup ends the search, so only one missing id is reported per call
   * even if several children are absent. For example, if the image view is missing, id still holds
   * the image view's id after the break, and the message names that resource.
   */
  @NonNull
  public static RouteDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The labelled block lets every failed check jump to one shared error path. Because id is
    // assigned before each lookup, it always holds the id of the view that just failed.
    missingId: {
      id = 2131362030;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362085;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362244;
      EdfInputWithoutLabel input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362395;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362415;
      LinearLayout routeHeader = ViewBindings.findChildViewById(rootView, id);
      if (routeHeader == null) {
        break missingId;
      }

      id = 2131362416;
      LinearLayout routeInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeInfo == null) {
        break missingId;
      }

      id = 2131362484;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131362485;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131362501;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = 2131362512;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = 2131362729;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = 2131362829;
      LinearLayout routeSummary = ViewBindings.findChildViewById(rootView, id);
      if (routeSummary == null) {
        break missingId;
      }

      id = 2131362830;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = 2131362877;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = 2131362882;
      ScrollDisabledListView stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      id = 2131362886;
      ScrollDisabledRecyclerView scrollableStops = ViewBindings.findChildViewById(rootView, id);
      if (scrollableStops == null) {
        break missingId;
      }

      id = 2131362887;
      RecyclerView linesList = ViewBindings.findChildViewById(rootView, id);
      if (linesList == null) {
        break missingId;
      }

      id = 2131363007;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363075;
      TranslatableTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363077;
      TranslatableTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363145;
      AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131363171;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131363172;
      AppCompatTextView stopCountText = ViewBindings.findChildViewById(rootView, id);
      if (stopCountText == null) {
        break missingId;
      }

      id = 2131363181;
      TranslatableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363195;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363254;
      // Fetched as a plain View, since typed access to its contents comes from the nested binding
      // created just below.
      View tabbedRoute = ViewBindings.findChildViewById(rootView, id);
      if (tabbedRoute == null) {
        break missingId;
      }
      // Created at once, before the remaining lookups; if a later child is missing, this nested
      // binding is dropped along with the thrown exception.
      TabbedRouteBinding binding_tabbedRoute = TabbedRouteBinding.bind(tabbedRoute);

      id = 2131363255;
      View detailForm = ViewBindings.findChildViewById(rootView, id);
      if (detailForm == null) {
        break missingId;
      }
      DetailFormBinding binding_detailForm = DetailFormBinding.bind(detailForm);

      id = 2131363259;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here, after every child lookup has already passed.
      return new RouteDetailsBinding((LinearLayout) rootView, button, imageView, input, scrollView,
          routeHeader, routeInfo, summaryLayout, actionsLayout, mapContainer, legendLayout,
          nestedScroll, routeSummary, detailsContainer, routeList, stopsList, scrollableStops,
          linesList, tabLayout, nameText, subtitleText, distanceText, durationText, stopCountText,
          descriptionText, statusText, binding_tabbedRoute, binding_detailForm, rootContainer);
    }
    // Reached only through a break, so id names the first child not found; getResourceName turns
    // that id into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never need a null check on the result of
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
