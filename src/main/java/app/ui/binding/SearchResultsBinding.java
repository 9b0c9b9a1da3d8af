/*
 * Collects typed references to a search-results layout whose root is a CoordinatorLayout. bind
 * looks up each required child by resource id in a fixed order and wraps three of them in nested
 * binding objects. It throws a NullPointerException naming the first child that cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;


public final class SearchResultsBinding {
  @NonNull
  private final CoordinatorLayout rootCoordinator;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FilterBarBinding filterButton;

  @NonNull
  public final LinearLayout layoutCategoryFilter;

  @NonNull
  public final EdfComponentContentNoResult noResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HorizontalScrollView categoryFilterScroll;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * contentBinding and footerBinding share the EmptyLayoutBinding type but wrap two different
   * children, each found under its own id.
   */
  @NonNull
  public final EmptyLayoutBinding contentBinding;

  @NonNull
  public final EmptyLayoutBinding footerBinding;

  /**
   * Parameter names differ from the fields they fill: header becomes filterButton,
   * resultsContainer becomes layoutCategoryFilter, and horizontalScroll becomes
   * categoryFilterScroll.
   */
  private SearchResultsBinding(@NonNull CoordinatorLayout rootCoordinator,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FilterBarBinding header,
      @NonNull LinearLayout resultsContainer, @NonNull EdfComponentContentNoResult noResult,
      @NonNull ProgressBar progressBar, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull RecyclerView resultsList, @NonNull EmptyLayoutBinding contentBinding,
      @NonNull EmptyLayoutBinding footerBinding) {
    this.rootCoordinator = rootCoordinator;
    this.coordinatorLayout = coordinatorLayout;
    this.filterButton = header;
    this.layoutCategoryFilter = resultsContainer;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.categoryFilterScroll = horizontalScroll;
    this.resultsList = resultsList;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // There is no lookup here: the root itself is cast, so coordinatorLayout and rootCoordinator
      // hold the same object, and a root of another type throws ClassCastException before any
      // child is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = 2131362286;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found; if a later child is missing,
      // it is dropped along with the exception.
      FilterBarBinding binding_header = FilterBarBinding.bind(header);

      id = 2131362452;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = 2131362475;
      EdfComponentContentNoResult noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = 2131362805;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362870;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = 2131362874;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131362971;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_contentBinding = EmptyLayoutBinding.bind(contentBinding);

      id = 2131363058;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_footerBinding = EmptyLayoutBinding.bind(footerBinding);

      // rootView is cast a second time here, after it has already passed the same cast at the
      // start of the block.
      return new SearchResultsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          binding_header, resultsContainer, noResult, progressBar, horizontalScroll, resultsList,
          binding_contentBinding, binding_footerBinding);
    }
    // Reached only through a break, so id holds the first id whose lookup failed, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
