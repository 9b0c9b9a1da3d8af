/*
 * Holds typed references to the views of a form layout rooted in a RelativeLayout: buttons,
 * labelless inputs, icon buttons, layouts and text views. bind looks up each required view among
 * the root's descendants in a fixed order. On the first view not found, it throws a
 * NullPointerException naming that id's resource. Otherwise it hands all the views to the private
 * constructor, which stores each one in a field. The ids looked up and the constructor's parameter
 * names differ from the field names, so the pairing is set only by argument position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.aldatix.libraries.ui.components.buttons.EdfIconButton;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;
import com.aldatix.R;

/**
 * Instances are built only by bind, since the constructor is private. Every field is final.
 */
public final class RouteFormBinding {
  /**
   * This is the same view as containerLayout, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Holds the view with id cancelButton; updateButton below holds confirmButton.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button updateButton;

  /**
   * The five inputs hold, in order, the views with ids nameInput, phoneInput, addressInput,
   * emailInput and notesInput.
   */
  @NonNull
  public final EdfInputWithoutLabel quantityInput;

  @NonNull
  public final EdfInputWithoutLabel unitPriceInput;

  @NonNull
  public final EdfInputWithoutLabel basePriceInput;

  @NonNull
  public final EdfInputWithoutLabel percentageInput;

  @NonNull
  public final EdfInputWithoutLabel noteInput;

  /**
   * increaseButton and decreaseButton hold editIconButton and deleteIconButton.
   */
  @NonNull
  public final EdfIconButton increaseButton;

  @NonNull
  public final EdfIconButton decreaseButton;

  /**
   * priceLayout, surpriseLayout and priceAdjustmentLayout hold summaryLayout, detailsLayout and
   * actionsLayout.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout surpriseLayout;

  @NonNull
  public final LinearLayout priceAdjustmentLayout;

  @NonNull
  public final TranslatableTextView titleText;

  /**
   * priceInfoLayout holds contentLayout, and noteLayout holds footerLayout.
   */
  @NonNull
  public final LinearLayout priceInfoLayout;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final LinearLayout campaignLayout;

  @NonNull
  public final TranslatableTextView subtitleText;

  /**
   * The seven text fields from unitOfMeasureText to unitNameText hold valueTextOne to
   * valueTextSeven, in that order.
   */
  @NonNull
  public final AppCompatTextView unitOfMeasureText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView unitPriceText;

  @NonNull
  public final AppCompatTextView discountPercentageText;

  @NonNull
  public final AppCompatTextView salesPriceText;

  @NonNull
  public final AppCompatTextView baseUnitNameText;

  @NonNull
  public final AppCompatTextView unitNameText;

  /**
   * Several parameters share a type (five inputs, seven text views). Two swapped arguments of the
   * same type would still compile and bind the wrong view.
   */
  private RouteFormBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull EdfInputWithoutLabel nameInput, @NonNull EdfInputWithoutLabel phoneInput,
      @NonNull EdfInputWithoutLabel addressInput, @NonNull EdfInputWithoutLabel emailInput,
      @NonNull EdfInputWithoutLabel notesInput, @NonNull EdfIconButton editIconButton,
      @NonNull EdfIconButton deleteIconButton, @NonNull LinearLayout summaryLayout,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout actionsLayout,
      @NonNull TranslatableTextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull TranslatableTextView subtitleText,
      @NonNull AppCompatTextView valueTextOne, @NonNull AppCompatTextView valueTextTwo,
      @NonNull AppCompatTextView valueTextThree, @NonNull AppCompatTextView valueTextFour,
      @NonNull AppCompatTextView valueTextFive, @NonNull AppCompatTextView valueTextSix,
      @NonNull AppCompatTextView valueTextSeven, @NonNull LinearLayout campaignLayout) {
    // There are no null checks here, because bind calls this only after every lookup has
    // succeeded.
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.deleteButton = cancelButton;
    this.updateButton = confirmButton;
    this.quantityInput = nameInput;
    this.unitPriceInput = phoneInput;
    this.basePriceInput = addressInput;
    this.percentageInput = emailInput;
    this.noteInput = notesInput;
    this.increaseButton = editIconButton;
    this.decreaseButton = deleteIconButton;
    this.priceLayout = summaryLayout;
    this.surpriseLayout = detailsLayout;
    this.priceAdjustmentLayout = actionsLayout;
    this.titleText = titleText;
    this.priceInfoLayout = contentLayout;
    this.noteLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.unitOfMeasureText = valueTextOne;
    this.priceText = valueTextTwo;
    this.unitPriceText = valueTextThree;
    this.discountPercentageText = valueTextFour;
    this.salesPriceText = valueTextFive;
    this.baseUnitNameText = valueTextSix;
    this.unitNameText = valueTextSeven;
    this.campaignLayout = campaignLayout;
  }

  @NonNull
  public static RouteFormBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the missing view.
    int id;
    // The labelled block acts as a single exit: each failed lookup breaks to the error path after
    // it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails first with
      // ClassCastException. findChildViewById searches only the root's descendants.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.cancelButton;
      // Lookup order decides what is reported when several views are missing. For example, if both
      // cancelButton and titleText are absent, only cancelButton is named.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EdfInputWithoutLabel nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EdfInputWithoutLabel phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EdfInputWithoutLabel addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EdfInputWithoutLabel emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.notesInput;
      EdfInputWithoutLabel notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.editIconButton;
      EdfIconButton editIconButton = ViewBindings.findChildViewById(rootView, id);
      if (editIconButton == null) {
        break missingId;
      }

      id = R.id.deleteIconButton;
      EdfIconButton deleteIconButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconButton == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      TranslatableTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // campaignLayout is checked before subtitleText but is the last constructor argument, so
      // lookup order and argument order are independent.
      id = R.id.campaignLayout;
      LinearLayout campaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TranslatableTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The seven value views are checked and passed to the constructor in the same numeric order.
      id = R.id.valueTextOne;
      AppCompatTextView valueTextOne = ViewBindings.findChildViewById(rootView, id);
      if (valueTextOne == null) {
        break missingId;
      }

      id = R.id.valueTextTwo;
      AppCompatTextView valueTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTextTwo == null) {
        break missingId;
      }

      id = R.id.valueTextThree;
      AppCompatTextView valueTextThree = ViewBindings.findChildViewById(rootView, id);
      if (valueTextThree == null) {
        break missingId;
      }

      id = R.id.valueTextFour;
      AppCompatTextView valueTextFour = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFour == null) {
        break missingId;
      }

      id = R.id.valueTextFive;
      AppCompatTextView valueTextFive = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFive == null) {
        break missingId;
      }

      id = R.id.valueTextSix;
      AppCompatTextView valueTextSix = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSix == null) {
        break missingId;
      }

      id = R.id.valueTextSeven;
      AppCompatTextView valueTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSeven == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The same root is passed twice, as rootView and
      // as containerLayout.
      return new RouteFormBinding((RelativeLayout) rootView, containerLayout, cancelButton,
          confirmButton, nameInput, phoneInput, addressInput, emailInput, notesInput,
          editIconButton, deleteIconButton, summaryLayout, detailsLayout, actionsLayout, titleText,
          contentLayout, footerLayout, subtitleText, valueTextOne, valueTextTwo, valueTextThree,
          valueTextFour, valueTextFive, valueTextSix, valueTextSeven, campaignLayout);
    }
    // getResourceName gives the package:type/name form of the id. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, and nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
