/*
 * Binds a fixed set of child views under a RelativeLayout root into final fields, so callers can
 * reach them without repeated lookups. The static bind method casts the given view to
 * RelativeLayout and then looks up each child by resource ID in a fixed order. Each lookup sits
 * inside the null check of the one before it. Only when all seventeen children are found does bind
 * call the private constructor, which stores them as given. If any lookup returns null, control
 * falls out of the nesting and bind throws a NullPointerException naming the first missing ID;
 * getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.buttons.EdfIconButton;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The only constructor is private, so instances come only from bind, and each field holding a
 * looked-up child has already passed a null check by then.
 */
public final class FormBinding {

    /**
     * Root layout
     */
    private final RelativeLayout rootView;

    /**
     * Holds the same RelativeLayout object as rootView, because bind passes rootLayout for both
     * constructor arguments; anything done through container acts on the root itself.
     */
    public final RelativeLayout container;

    public final Button primaryButton, secondaryButton;

    public final EdfInputWithoutLabel emailInput, passwordInput;

    public final EdfIconButton backButton, helpButton;

    public final AppCompatImageView logoImage;

    /**
     * formLayout receives the view that bind calls formInputLayout, and buttonsLayout,
     * socialLayout and footerLayout receive formButtonsLayout, formSocialLayout and
     * formFooterLayout.
     */
    public final LinearLayout formLayout, buttonsLayout, socialLayout, footerLayout;

    public final AppCompatTextView titleText, errorText, hintText, linkText, labelText;

    /**
     * Unlike the other text fields this is typed TranslatableTextView, and bind casts its lookup
     * to that type, so the view with its ID must be that class or a subclass.
     */
    public final TranslatableTextView subtitleText;

    /* Constructors */
    private FormBinding(RelativeLayout rootLayout,
            RelativeLayout container,
            Button primaryButton,
            Button secondaryButton,
            EdfInputWithoutLabel emailInput,
            EdfInputWithoutLabel passwordInput,
            EdfIconButton backButton,
            EdfIconButton helpButton,
            AppCompatImageView logoImage,
            LinearLayout formLayout,
            LinearLayout buttonsLayout,
            LinearLayout socialLayout,
            LinearLayout footerLayout,
            AppCompatTextView titleText,
            TranslatableTextView subtitleText,
            AppCompatTextView errorText,
            AppCompatTextView hintText,
            AppCompatTextView linkText,
            AppCompatTextView labelText
            ) {
        // Plain assignments with no checks, since bind has already null-checked every child it
        // passes here.
        this.rootView = rootLayout;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.logoImage = logoImage;
        this.formLayout = formLayout;
        this.buttonsLayout = buttonsLayout;
        this.socialLayout = socialLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.labelText = labelText;
    }

    public static FormBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException rather than with the missing-view exception.
        RelativeLayout rootLayout = (RelativeLayout) view;
        // idRes is set just before each lookup, so when a lookup fails it still holds that view's
        // ID and the error message after the nesting can name it.
        int idRes = 2131362045;

        // findChildViewById searches beneath view for the ID and returns null when nothing
        // matches; the cast throws ClassCastException if the matched view has another type.
        Button primaryButton = (Button) ViewBindings.findChildViewById(view, idRes);
        // Each null check gates the next lookup, so the lookups stop at the first missing view; a
        // layout that lacks both this button and the last text view reports only this button's ID.
        if (primaryButton != null) {
            idRes = 2131362089;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(view, idRes);
            if (secondaryButton != null) {
                idRes = 2131362246;
                EdfInputWithoutLabel emailInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(view, idRes);
                if (emailInput != null) {
                    idRes = 2131362253;
                    EdfInputWithoutLabel passwordInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(view, idRes);
                    if (passwordInput != null) {
                        idRes = 2131362353;
                        EdfIconButton backButton = (EdfIconButton) ViewBindings.findChildViewById(view, idRes);
                        if (backButton != null) {
                            idRes = 2131362358;
                            EdfIconButton helpButton = (EdfIconButton) ViewBindings.findChildViewById(view, idRes);
                            if (helpButton != null) {
                                idRes = 2131362368;
                                AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(view, idRes);
                                if (logoImage != null) {
                                    idRes = 2131362453;
                                    LinearLayout formInputLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                                    if (formInputLayout != null) {
                                        idRes = 2131362488;
                                        LinearLayout formButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                                        if (formButtonsLayout != null) {
                                            idRes = 2131362502;
                                            LinearLayout formSocialLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                                            if (formSocialLayout != null) {
                                                idRes = 2131362722;
                                                LinearLayout formFooterLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                                                if (formFooterLayout != null) {
                                                    idRes = 2131363089;
                                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                                    if (titleText != null) {
                                                        idRes = 2131363095;
                                                        TranslatableTextView subtitleText = (TranslatableTextView) ViewBindings.findChildViewById(view, idRes);
                                                        if (subtitleText != null) {
                                                            idRes = 2131363117;
                                                            AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                                            if (errorText != null) {
                                                                idRes = 2131363156;
                                                                AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                                                if (hintText != null) {
                                                                    idRes = 2131363162;
                                                                    AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                                                    if (linkText != null) {
                                                                        idRes = 2131363198;
                                                                        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                                                        // Only this innermost branch returns an instance;
                                                                        // rootLayout is passed twice so that it fills both
                                                                        // rootView and container.
                                                                        if (labelText != null)
                                                                            return new FormBinding(
                                                                                    rootLayout,
                                                                                    rootLayout,
                                                                                    primaryButton,
                                                                                    secondaryButton,
                                                                                    emailInput,
                                                                                    passwordInput,
                                                                                    backButton,
                                                                                    helpButton,
                                                                                    logoImage,
                                                                                    formInputLayout,
                                                                                    formButtonsLayout,
                                                                                    formSocialLayout,
                                                                                    formFooterLayout,
                                                                                    titleText,
                                                                                    subtitleText,
                                                                                    errorText,
                                                                                    hintText,
                                                                                    linkText,
                                                                                    labelText);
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
        // Reached only after some lookup returned null; getResourceName turns the ID left in idRes
        // into its full package:type/entry name for the message.
        String missing = view.getResources().getResourceName(idRes);
        // Throwing here, rather than returning null, means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Returns the view that was given to bind, typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
