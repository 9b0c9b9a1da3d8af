/*
 * Declares typed view fields for a data-binding layout that shows a customer summary in sections
 * of titles, labels and values. A subclass supplies every view through the protected constructor
 * and implements setViewModel. The CustomerSummaryViewModel is kept in a protected field that
 * subclasses read and write. Every view field is final, marked NonNull and set once at
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.CustomerSummaryViewModel;
import com.aldatix.shared.views.TranslatableTextView;

public abstract class RouteDetailBinding3 extends ViewDataBinding {
  /**
   * Starts as null; only subclasses can assign it, since it is protected and this class has no
   * setter body.
   */
  protected CustomerSummaryViewModel viewModel;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final RelativeLayout sectionFive;

  @NonNull
  public final RelativeLayout sectionSix;

  @NonNull
  public final TranslatableTextView titleText;

  @NonNull
  public final TranslatableTextView subtitleText;

  @NonNull
  public final TranslatableTextView descriptionText;

  @NonNull
  public final TranslatableTextView footerText;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final LinearLayout sectionOne;

  /**
   * Arguments are assigned by name, so the constructor's parameter order, not the field order, is
   * the contract a subclass must follow; several parameters share a type, so a swapped pair would
   * still compile.
   */
  protected RouteDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TranslatableTextView titleText,
      TranslatableTextView subtitleText, TranslatableTextView descriptionText,
      TranslatableTextView footerText, LinearLayout sectionOne, LinearLayout sectionTwo,
      RelativeLayout sectionThree, LinearLayout sectionFour, RelativeLayout sectionFive,
      RelativeLayout sectionSix, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      TextView valueOne, AppCompatTextView labelThree, TextView valueTwo,
      AppCompatTextView labelFour) {
    // super runs first so ViewDataBinding is set up with the binding component, root and count of
    // observable fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.valueOne = valueOne;
    this.labelThree = labelThree;
    this.valueTwo = valueTwo;
    this.labelFour = labelFour;
  }

  /**
   * Each subclass decides how the view model is applied; the annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable CustomerSummaryViewModel viewModel);
}
