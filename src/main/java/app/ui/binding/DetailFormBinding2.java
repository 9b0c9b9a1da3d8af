/*
 * Binds the child views of the detail_form layout to typed public fields, so callers do not repeat
 * view lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated view to bind. Both paths end in bind, which looks up every view by
 * id, checks the required ones and hands them to the private constructor. The resulting object
 * only holds references and does no work of its own. If a required view is absent, bind throws
 * with the resource name of the first missing id, so a layout change that drops one of these views
 * fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class DetailFormBinding2 {

    /**
     * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout
     * root must be one.
     */
    private final LinearLayout rootView;
    /**
     * Holds the view found under R.id.actionButton. Several field names differ from the ids they
     * are read from, so the constructor's assignments are the only map between the two.
     */
    public final Button btnLogin;
    /**
     * Looked up in bind without a null check, so it is null when the layout has no actionIcon
     * view.
     */
    public final ImageView actionIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout detailsLayout;
    /**
     * Filled from the view with id codeInput.
     */
    public final EdfInputWithoutLabel edtPassword;
    /**
     * Filled from the view with id descriptionText.
     */
    public final TranslatableTextView btnGoResetPassword;
    /**
     * Filled from the view with id nameInput.
     */
    public final EdfInputWithoutLabel edtUsername;
    public final LinearLayout footerLayout;
    /**
     * Filled from the view with id detailProgressBar.
     */
    public final ProgressBar progressBar;
    /**
     * Filled from the view with id enabledSwitch.
     */
    public final SwitchCompat chkRememberMe;
    public final AppCompatTextView amountText;
    /**
     * Filled from the view with id labelText.
     */
    public final AppCompatTextView tvRememberMe;
    /**
     * Filled from the view with id detailTitleText.
     */
    public final AppCompatTextView btnChangeLocation;
    public final TranslatableTextView noteText;
    public final TranslatableTextView hintText;
    /**
     * Like actionIcon, this may be null, because bind does not require it.
     */
    public final ImageView statusIcon;
    /**
     * Filled from unitText, and tvValueText below from valueText.
     */
    public final AppCompatTextView tvUnitText;
    public final AppCompatTextView tvValueText;

    /**
     * Only bind calls this. The parameters follow the lookup order in bind, not the field order,
     * so adding a view means changing this parameter list, the assignments and the call in bind
     * together.
     */
    private DetailFormBinding2(LinearLayout rootView, LinearLayout headerLayout,
            LinearLayout detailsLayout, AppCompatTextView amountText,
            TranslatableTextView descriptionText, Button actionButton, SwitchCompat enabledSwitch,
            EdfInputWithoutLabel codeInput, EdfInputWithoutLabel nameInput,
            LinearLayout footerLayout, ImageView actionIcon, ProgressBar progressBar,
            ImageView statusIcon, AppCompatTextView labelText, AppCompatTextView titleText,
            AppCompatTextView unitText, TranslatableTextView noteText,
            AppCompatTextView valueText, TranslatableTextView hintText) {
        this.rootView = rootView;
        this.btnLogin = actionButton;
        this.actionIcon = actionIcon;
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.edtPassword = codeInput;
        this.btnGoResetPassword = descriptionText;
        this.edtUsername = nameInput;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.chkRememberMe = enabledSwitch;
        this.amountText = amountText;
        this.tvRememberMe = labelText;
        this.btnChangeLocation = titleText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.statusIcon = statusIcon;
        this.tvUnitText = unitText;
        this.tvValueText = valueText;
    }

    /**
     * Returns the view that was passed to bind; a caller adds this view to a parent when inflate
     * was not asked to attach it.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so LayoutInflater has no parent against which to
     * build layout parameters for the root.
     */
    public static DetailFormBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and then added by hand, so the
     * returned binding's root is the layout's own view and never the parent. attachToParent true
     * needs a non-null viewGroup.
     */
    public static DetailFormBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.detail_form, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DetailFormBinding2 bind(View view) {
        // id is reassigned before each required lookup. When a check fails and control falls to
        // the end, id still holds the view that was missing.
        int id = R.id.headerLayout;
        LinearLayout headerLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = R.id.detailsLayout;
            LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (detailsLayout != null) {
                id = R.id.amountText;
                AppCompatTextView amountText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (amountText != null) {
                    id = R.id.descriptionText;
                    TranslatableTextView descriptionText = (TranslatableTextView)ViewBindings.findChildViewById(view, id);
                    if (descriptionText != null) {
                        id = R.id.actionButton;
                        Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
                        if (actionButton != null) {
                            id = R.id.enabledSwitch;
                            SwitchCompat enabledSwitch = (SwitchCompat)ViewBindings.findChildViewById(view, id);
                            if (enabledSwitch != null) {
                                id = R.id.codeInput;
                                EdfInputWithoutLabel codeInput = (EdfInputWithoutLabel)ViewBindings.findChildViewById(view, id);
                                if (codeInput != null) {
                                    id = R.id.nameInput;
                                    EdfInputWithoutLabel nameInput = (EdfInputWithoutLabel)ViewBindings.findChildViewById(view, id);
                                    if (nameInput != null) {
                                        id = R.id.footerLayout;
                                        LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                        if (footerLayout != null) {
                                            // optional view, may be absent in some layout variants
                                            ImageView actionIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.actionIcon);
                                            id = R.id.detailProgressBar;
                                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                            if (progressBar != null) {
                                                // optional view, may be absent in some layout variants
                                                ImageView statusIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.statusIcon);
                                                id = R.id.labelText;
                                                AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                if (labelText != null) {
                                                    id = R.id.detailTitleText;
                                                    AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                    if (titleText != null) {
                                                        id = R.id.unitText;
                                                        AppCompatTextView unitText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                        if (unitText != null) {
                                                            id = R.id.noteText;
                                                            TranslatableTextView noteText = (TranslatableTextView)ViewBindings.findChildViewById(view, id);
                                                            if (noteText != null) {
                                                                id = R.id.valueText;
                                                                AppCompatTextView valueText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                if (valueText != null) {
                                                                    id = R.id.hintText;
                                                                    TranslatableTextView hintText = (TranslatableTextView)ViewBindings.findChildViewById(view, id);
                                                                    if (hintText != null) {
                                                                        // Every required view is non-null at this point,
                                                                        // while actionIcon and statusIcon may still be null.
                                                                        // The root is cast to LinearLayout here.
                                                                        return new DetailFormBinding2(
                                                                            (LinearLayout)view, headerLayout, detailsLayout,
                                                                            amountText, descriptionText, actionButton,
                                                                            enabledSwitch, codeInput, nameInput, footerLayout,
                                                                            actionIcon, progressBar, statusIcon, labelText,
                                                                            titleText, unitText, noteText, valueText,
                                                                            hintText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view was null. getResourceName turns the remembered id
        // into a full resource name of the form package:id/entry.
        String missingId = view.getResources().getResourceName(id);
        // Nothing in bind catches this exception, so a missing view surfaces at the inflate or
        // bind call site.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
