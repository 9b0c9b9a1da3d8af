/*
 * Holds typed references to the views of one form layout so callers reach them without repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required child
 * by id in a fixed order and, only when all are present, passes them positionally to the private
 * constructor, which copies each into a public final field. A missing child ends the lookup at
 * once with a NullPointerException naming that child's resource, so a built instance never holds a
 * null view. The root must be a RelativeLayout, and the two info slots are exposed as nested
 * EmptyLayoutBinding objects rather than bare views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.libraries.ui.components.selections.EdfFloatingLabelSelection;
import com.aldatix.shared.views.EdafAppBar;
import com.aldatix.shared.views.TranslatableTextView;

public final class FormScreenBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EdafAppBar appBar;

  /**
   * Despite the btn prefix, this and the other EdfSingleLineLayout fields are not Button
   * instances; this one receives the first single-line lookup in bind.
   */
  @NonNull
  public final EdfSingleLineLayout btnAmountReceived;

  @NonNull
  public final EdfSingleLineLayout btnDirectSalesAmount;

  @NonNull
  public final EdfSingleLineLayout btnDiscountPercentage;

  /**
   * btnParkOrder and btnSendOrder are the two Button fields, filled from the first and second
   * Button lookups, so swapping those lookups would swap the buttons without any compile error.
   */
  @NonNull
  public final Button btnParkOrder;

  @NonNull
  public final EdfSingleLineLayout btnPriority;

  /**
   * The three EdfFloatingLabelSelection fields follow lookup order: first to selPickUpDate, second
   * to selShipmentAddress, third to selShippingDate.
   */
  @NonNull
  public final EdfFloatingLabelSelection selPickUpDate;

  @NonNull
  public final EdfFloatingLabelSelection selShipmentAddress;

  @NonNull
  public final Button btnSendOrder;

  @NonNull
  public final EdfFloatingLabelSelection selShippingDate;

  @NonNull
  public final EdfSingleLineLayout btnSignature;

  /**
   * chkDirectShipment and chkReturn are EdfSingleLineLayout views as well, taken from the sixth
   * and seventh single-line lookups.
   */
  @NonNull
  public final EdfSingleLineLayout chkDirectShipment;

  @NonNull
  public final EdfSingleLineLayout chkReturn;

  @NonNull
  public final TranslatableTextView firstTranslatableText;

  /**
   * Holds a nested binding, not a view; its children are reached through EmptyLayoutBinding. The
   * two slots are bound from two different include roots.
   */
  @NonNull
  public final EmptyLayoutBinding firstInfoSlot;

  @NonNull
  public final EmptyLayoutBinding secondInfoSlot;

  @NonNull
  public final EdfInputWithoutLabel inputComment;

  @NonNull
  public final TranslatableTextView secondTranslatableText;

  /**
   * The fourteen LinearLayout fields share one type, so the compiler cannot catch a misordered
   * argument; the first eleven take firstLayout through eleventhLayout in the order declared here.
   */
  @NonNull
  public final LinearLayout layoutDirectSalesInvoice;

  @NonNull
  public final LinearLayout layoutDirectShipment;

  @NonNull
  public final LinearLayout layoutDiscountPercentage;

  @NonNull
  public final LinearLayout layoutDiscountSummary;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutPriority;

  @NonNull
  public final LinearLayout layoutRequestedShipmentDate;

  @NonNull
  public final LinearLayout layoutReturn;

  @NonNull
  public final LinearLayout layoutSelfPickup;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final LinearLayout layoutTransport;

  /**
   * The last three layouts keep their ordinal names as fields, unlike the eleven above them.
   */
  @NonNull
  public final LinearLayout twelfthLayout;

  @NonNull
  public final LinearLayout thirteenthLayout;

  @NonNull
  public final LinearLayout fourteenthLayout;

  /**
   * Radio buttons map in lookup order: first to rbSelfPickup, second to rbShowroom, third to
   * rbTransport.
   */
  @NonNull
  public final RadioButton rbSelfPickup;

  @NonNull
  public final RadioButton rbShowroom;

  @NonNull
  public final RadioButton rbTransport;

  @NonNull
  public final RadioGroup rgShipmentMethod;

  @NonNull
  public final TranslatableTextView thirdTranslatableText;

  @NonNull
  public final TranslatableTextView fourthTranslatableText;

  @NonNull
  public final TranslatableTextView fifthTranslatableText;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiscountAmount;

  /**
   * tvDiscountedTotal, tvGrossAmount and tvVatAmount take the first, second and third
   * AppCompatTextView lookups, which are the last three arguments in bind.
   */
  @NonNull
  public final AppCompatTextView tvDiscountedTotal;

  @NonNull
  public final AppCompatTextView tvGrossAmount;

  @NonNull
  public final AppCompatTextView tvVatAmount;

  /**
   * Private so that instances come only from bind after every lookup succeeded; the 45 parameters
   * are positional and must stay in the same order as the argument list at the end of bind.
   */
  private FormScreenBinding(@NonNull RelativeLayout rootView, @NonNull EdafAppBar appBar,
      @NonNull EdfSingleLineLayout firstSingleLine, @NonNull EdfSingleLineLayout secondSingleLine,
      @NonNull EdfSingleLineLayout thirdSingleLine, @NonNull Button firstButton,
      @NonNull EdfSingleLineLayout fourthSingleLine, @NonNull EdfFloatingLabelSelection firstSelection,
      @NonNull EdfFloatingLabelSelection secondSelection, @NonNull Button secondButton,
      @NonNull EdfFloatingLabelSelection thirdSelection, @NonNull EdfSingleLineLayout fifthSingleLine,
      @NonNull EdfSingleLineLayout sixthSingleLine, @NonNull EdfSingleLineLayout seventhSingleLine,
      @NonNull TranslatableTextView firstTranslatableText, @NonNull EmptyLayoutBinding firstInfoSlot,
      @NonNull EmptyLayoutBinding secondInfoSlot, @NonNull EdfInputWithoutLabel inputField,
      @NonNull TranslatableTextView secondTranslatableText, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull LinearLayout sixthLayout, @NonNull LinearLayout seventhLayout,
      @NonNull LinearLayout eighthLayout, @NonNull LinearLayout ninthLayout,
      @NonNull LinearLayout tenthLayout, @NonNull LinearLayout eleventhLayout,
      @NonNull LinearLayout twelfthLayout, @NonNull LinearLayout thirteenthLayout,
      @NonNull LinearLayout fourteenthLayout, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull TranslatableTextView thirdTranslatableText,
      @NonNull TranslatableTextView fourthTranslatableText,
      @NonNull TranslatableTextView fifthTranslatableText, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull AppCompatTextView firstAppCompatText,
      @NonNull AppCompatTextView secondAppCompatText, @NonNull AppCompatTextView thirdAppCompatText) {
    this.rootView = rootView;
    this.appBar = appBar;
    // Parameter names are ordinal per view type; this block fixes which ordinal lands in which
    // named field.
    this.btnAmountReceived = firstSingleLine;
    this.btnDirectSalesAmount = secondSingleLine;
    this.btnDiscountPercentage = thirdSingleLine;
    this.btnParkOrder = firstButton;
    this.btnPriority = fourthSingleLine;
    this.selPickUpDate = firstSelection;
    this.selShipmentAddress = secondSelection;
    this.btnSendOrder = secondButton;
    this.selShippingDate = thirdSelection;
    this.btnSignature = fifthSingleLine;
    this.chkDirectShipment = sixthSingleLine;
    this.chkReturn = seventhSingleLine;
    this.firstTranslatableText = firstTranslatableText;
    this.firstInfoSlot = firstInfoSlot;
    this.secondInfoSlot = secondInfoSlot;
    this.inputComment = inputField;
    this.secondTranslatableText = secondTranslatableText;
    this.layoutDirectSalesInvoice = firstLayout;
    this.layoutDirectShipment = secondLayout;
    this.layoutDiscountPercentage = thirdLayout;
    this.layoutDiscountSummary = fourthLayout;
    this.layoutOptions = fifthLayout;
    this.layoutPriority = sixthLayout;
    this.layoutRequestedShipmentDate = seventhLayout;
    this.layoutReturn = eighthLayout;
    this.layoutSelfPickup = ninthLayout;
    this.layoutSignature = tenthLayout;
    this.layoutTransport = eleventhLayout;
    this.twelfthLayout = twelfthLayout;
    this.thirteenthLayout = thirteenthLayout;
    this.fourteenthLayout = fourteenthLayout;
    this.rbSelfPickup = firstRadioButton;
    this.rbShowroom = secondRadioButton;
    this.rbTransport = thirdRadioButton;
    this.rgShipmentMethod = radioGroup;
    this.thirdTranslatableText = thirdTranslatableText;
    this.fourthTranslatableText = fourthTranslatableText;
    this.fifthTranslatableText = fifthTranslatableText;
    this.tvAmount = firstTextView;
    this.tvDiscountAmount = secondTextView;
    this.tvDiscountedTotal = firstAppCompatText;
    this.tvGrossAmount = secondAppCompatText;
    this.tvVatAmount = thirdAppCompatText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; a non-null parent is still used to build the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the inflated layout's root and a RelativeLayout, otherwise the cast at the
   * end throws ClassCastException after every lookup passed.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // missing view. Example: if both the app bar and the comment input are absent, only the app
    // bar's id is reported, because its lookup runs first.
    missingId: {
      id = 2131361979;
      // The generic result is cast on assignment, so a view of another class at this id fails with
      // ClassCastException instead of the missing-view error.
      EdafAppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Becomes btnAmountReceived; the single-line ordinals count only EdfSingleLineLayout
      // lookups, which are interleaved with other types.
      id = 2131362032;
      EdfSingleLineLayout firstSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (firstSingleLine == null) {
        break missingId;
      }

      id = 2131362047;
      EdfSingleLineLayout secondSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (secondSingleLine == null) {
        break missingId;
      }

      id = 2131362048;
      EdfSingleLineLayout thirdSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdSingleLine == null) {
        break missingId;
      }

      id = 2131362062;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362068;
      EdfSingleLineLayout fourthSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthSingleLine == null) {
        break missingId;
      }

      id = 2131362074;
      EdfFloatingLabelSelection firstSelection = ViewBindings.findChildViewById(rootView, id);
      if (firstSelection == null) {
        break missingId;
      }

      id = 2131362075;
      EdfFloatingLabelSelection secondSelection = ViewBindings.findChildViewById(rootView, id);
      if (secondSelection == null) {
        break missingId;
      }

      id = 2131362078;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362081;
      EdfFloatingLabelSelection thirdSelection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSelection == null) {
        break missingId;
      }

      id = 2131362087;
      EdfSingleLineLayout fifthSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (fifthSingleLine == null) {
        break missingId;
      }

      id = 2131362126;
      EdfSingleLineLayout sixthSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (sixthSingleLine == null) {
        break missingId;
      }

      id = 2131362128;
      EdfSingleLineLayout seventhSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (seventhSingleLine == null) {
        break missingId;
      }

      // First of five TranslatableTextView lookups; it and the second keep their ordinal names as
      // fields.
      id = 2131362210;
      TranslatableTextView firstTranslatableText = ViewBindings.findChildViewById(rootView, id);
      if (firstTranslatableText == null) {
        break missingId;
      }

      id = 2131362227;
      // Fetched as a plain View because the include root is wrapped by EmptyLayoutBinding rather
      // than stored directly.
      View viewFirstInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstInfoSlot == null) {
        break missingId;
      }
      // The nested binding is created only after the include was found, so
      // EmptyLayoutBinding.bind never receives null from here.
      EmptyLayoutBinding bindingFirstInfoSlot = EmptyLayoutBinding.bind(viewFirstInfoSlot);

      id = 2131362229;
      View viewSecondInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondInfoSlot == null) {
        break missingId;
      }
      // The second slot gets its own binding, built from its own include root rather than reusing
      // the first.
      EmptyLayoutBinding bindingSecondInfoSlot = EmptyLayoutBinding.bind(viewSecondInfoSlot);

      id = 2131362238;
      EdfInputWithoutLabel inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362288;
      TranslatableTextView secondTranslatableText = ViewBindings.findChildViewById(rootView, id);
      if (secondTranslatableText == null) {
        break missingId;
      }

      // Eleven LinearLayout lookups start here and feed the named layout fields in order;
      // inserting a lookup in the middle shifts every later one unless the constructor arguments
      // move with it.
      id = 2131362413;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362414;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362423;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131362463;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131362464;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131362465;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = 2131362497;
      LinearLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = 2131362498;
      LinearLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      id = 2131362504;
      LinearLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthLayout == null) {
        break missingId;
      }

      id = 2131362507;
      LinearLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenthLayout == null) {
        break missingId;
      }

      id = 2131362518;
      LinearLayout eleventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLayout == null) {
        break missingId;
      }

      id = 2131362769;
      LinearLayout twelfthLayout = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLayout == null) {
        break missingId;
      }

      id = 2131362771;
      LinearLayout thirteenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLayout == null) {
        break missingId;
      }

      id = 2131362772;
      LinearLayout fourteenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLayout == null) {
        break missingId;
      }

      // The three radio buttons are looked up before their group, yet the group is required too;
      // all four must exist for bind to succeed.
      id = 2131362825;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131362826;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131362827;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = 2131362847;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131363024;
      TranslatableTextView thirdTranslatableText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTranslatableText == null) {
        break missingId;
      }

      id = 2131363062;
      TranslatableTextView fourthTranslatableText = ViewBindings.findChildViewById(rootView, id);
      if (fourthTranslatableText == null) {
        break missingId;
      }

      id = 2131363091;
      TranslatableTextView fifthTranslatableText = ViewBindings.findChildViewById(rootView, id);
      if (fifthTranslatableText == null) {
        break missingId;
      }

      // tvAmount and tvDiscountAmount come from these two TextView lookups, in that order.
      id = 2131363118;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131363119;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131363216;
      AppCompatTextView firstAppCompatText = ViewBindings.findChildViewById(rootView, id);
      if (firstAppCompatText == null) {
        break missingId;
      }

      id = 2131363217;
      AppCompatTextView secondAppCompatText = ViewBindings.findChildViewById(rootView, id);
      if (secondAppCompatText == null) {
        break missingId;
      }

      id = 2131363218;
      AppCompatTextView thirdAppCompatText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAppCompatText == null) {
        break missingId;
      }

      // Argument order here is what links local names to fields; swapping two neighbours of the
      // same type would still compile and bind the wrong views.
      return new FormScreenBinding((RelativeLayout) rootView, appBar, firstSingleLine,
          secondSingleLine, thirdSingleLine, firstButton, fourthSingleLine, firstSelection,
          secondSelection, secondButton, thirdSelection, fifthSingleLine, sixthSingleLine,
          seventhSingleLine, firstTranslatableText, bindingFirstInfoSlot, bindingSecondInfoSlot,
          inputField, secondTranslatableText, firstLayout, secondLayout, thirdLayout, fourthLayout,
          fifthLayout, sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout,
          eleventhLayout, twelfthLayout, thirteenthLayout, fourteenthLayout, firstRadioButton,
          secondRadioButton, thirdRadioButton, radioGroup, thirdTranslatableText,
          fourthTranslatableText, fifthTranslatableText, firstTextView, secondTextView,
          firstAppCompatText, secondAppCompatText, thirdAppCompatText);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message, and throws Resources.NotFoundException itself if the id is unknown to those
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need to
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
