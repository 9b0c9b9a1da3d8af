/*
 * Holds typed references to the views of a layout rooted in a LinearLayout. These include a header
 * with five icons, a TabLayout, six panels, a progress bar, a RecyclerView, labels and
 * translatable texts, and a ViewPager2. inflate creates the layout, optionally adds it to a
 * parent, and then calls bind. bind finds each required view among the root's descendants in a
 * fixed order, and on the first miss it throws a NullPointerException naming that id's resource.
 * Once built, the binding exposes the views as final fields, and getRoot returns the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.tabs.TabLayout;
import com.aldatix.R;

/**
 * Instances are created only through inflate and bind, since the constructor is private.
 */
public final class TabbedRouteBinding {
  /**
   * The root is not among the looked-up views; bind casts the view it is given, so that view must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returns the view passed to bind, which after inflate is the view added to the parent, if any.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The five icons are checked from iconOne to iconFive, in that order, right after headerLayout.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  /**
   * Nothing here links tabLayout to viewPager, so tabs and pages have to be connected by the
   * caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Six panels are looked up in order, and a single missing panel fails the whole bind.
   */
  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final LinearLayout panelThree;

  @NonNull
  public final LinearLayout panelFour;

  @NonNull
  public final LinearLayout panelFive;

  @NonNull
  public final LinearLayout panelSix;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Labels and texts use two view classes; labelFour and labelFive are looked up after the four
   * text views.
   */
  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TranslatableTextView textOne;

  @NonNull
  public final TranslatableTextView textTwo;

  @NonNull
  public final TranslatableTextView textThree;

  @NonNull
  public final TranslatableTextView textFour;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes 27 parameters: the root first, then the 26 views in the same order as the lookups in
   * bind. Runs of the same type mean that swapped arguments would still compile.
   */
  private TabbedRouteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout panelOne, @NonNull LinearLayout panelTwo,
      @NonNull LinearLayout panelThree, @NonNull LinearLayout panelFour,
      @NonNull LinearLayout panelFive, @NonNull LinearLayout panelSix,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull TranslatableTextView textOne,
      @NonNull TranslatableTextView textTwo, @NonNull TranslatableTextView textThree,
      @NonNull TranslatableTextView textFour, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView labelFive, @NonNull ViewPager2 viewPager) {
    // These are plain stores with no null checks, which is valid because bind calls this
    // constructor only after all lookups have succeeded.
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.tabLayout = tabLayout;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabbedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558675, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static TabbedRouteBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it identifies the missing view.
    int id;
    // The labelled block gives each failed lookup one jump target: the error path after the block.
    missingId: {
      id = R.id.titleText;
      // Lookup order decides which id is reported when several views are missing. For example, if
      // both titleText and viewPager are absent, only titleText is named.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // tabLayout is the eighth lookup, coming after the header and its five icons.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.panelOne;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.panelThree;
      LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.panelFour;
      LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.panelFive;
      LinearLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = R.id.panelSix;
      LinearLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      // The list area comes next: progressBar, then recyclerView, before any label or text.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // A view found under one of these ids but not a TranslatableTextView fails at the assignment
      // with ClassCastException, not with the missing-view error.
      id = R.id.textOne;
      TranslatableTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TranslatableTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TranslatableTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TranslatableTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.labelFour;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, control falls through to the return.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup, so a root of another type
      // throws ClassCastException at this point.
      return new TabbedRouteBinding((LinearLayout) rootView, titleText, headerLayout, iconOne,
          iconTwo, iconThree, iconFour, iconFive, tabLayout, panelOne, panelTwo, panelThree,
          panelFour, panelFive, panelSix, progressBar, recyclerView, labelOne, labelTwo, labelThree,
          textOne, textTwo, textThree, textFour, labelFour, labelFive, viewPager);
    }
    // getResourceName gives the package:type/name form of the id. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for any missing view, carrying the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
