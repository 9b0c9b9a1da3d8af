/*
 * Binds nineteen child views and one nested binding under a LinearLayout root. inflate inflates a
 * fixed layout resource, adds it to the parent if asked, and passes it to bind. bind looks up each
 * child ID in a fixed order, with each lookup inside the null check of the one before it, and
 * wraps one child with EmptyLayoutBinding.bind. Only when every lookup succeeds does bind call the
 * private constructor; a missing child ends the nesting and throws a NullPointerException naming
 * its ID. Several local names in bind differ from the fields they fill, so the constructor's
 * parameter order is what ties each view to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or inflate, because the constructor is private.
 */
public final class ItemRowBinding {

    /**
     * Root layout
     */
    private final LinearLayout rootView;

    /**
     * container and rootView hold the same object, since bind passes two casts of the same root
     * argument for them.
     */
    public final LinearLayout container, actionLayout, detailsLayout, footerLayout,  progressLayout, bottomLayout;

    public final AppCompatTextView titleText, descriptionText, footerText;

    public final Button actionButton;

    /**
     * avatarImage is filled from the local profileImage and is a plain ImageView, unlike the
     * AppCompat image fields.
     */
    public final ImageView avatarImage;

    /**
     * arrowImage is filled from the local rightArrow, checkImage from uncheck and menuImage from
     * menu.
     */
    public final AppCompatImageView iconImage, badgeImage, arrowImage, closeImage, checkImage, menuImage;

    public final RelativeLayout overlayLayout;

    public final CircularProgressIndicator loadingIndicator;

    /**
     * Filled from the local treeHeader, which bind casts to TranslatableTextView.
     */
    public final TranslatableTextView captionText;

    /**
     * Built by EmptyLayoutBinding.bind from the child found under its ID; bind itself requires
     * only that this child exists.
     */
    public final EmptyLayoutBinding innerBinding;

    /**
     * The parameter order differs from the order the fields are declared in. Reordering parameters
     * without also reordering the call in bind would store views in the wrong fields where the
     * types match, and would fail to compile where they don't.
     */
    private ItemRowBinding(LinearLayout rootView,
            LinearLayout container,
            AppCompatTextView titleText,
            AppCompatImageView iconImage,
            LinearLayout actionLayout,
            AppCompatTextView descriptionText,
            LinearLayout detailsLayout,
            AppCompatImageView badgeImage,
            LinearLayout footerLayout,
            AppCompatTextView footerText,
            Button actionButton,
            LinearLayout progressLayout,
            ImageView avatarImage,
            EmptyLayoutBinding innerBinding,
            AppCompatImageView arrowImage,
            AppCompatImageView closeImage,
            AppCompatImageView checkImage,
            RelativeLayout overlayLayout,
            CircularProgressIndicator loadingIndicator,
            LinearLayout bottomLayout,
            AppCompatImageView menuImage,
            TranslatableTextView captionText) {
        // Plain assignments; every child was null-checked in bind before this call.
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.descriptionText = descriptionText;
        this.detailsLayout = detailsLayout;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.progressLayout = progressLayout;
        this.avatarImage = avatarImage;
        this.innerBinding = innerBinding;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.checkImage = checkImage;
        this.overlayLayout = overlayLayout;
        this.loadingIndicator = loadingIndicator;
        this.bottomLayout = bottomLayout;
        this.menuImage = menuImage;
        this.captionText = captionText;
    }

    public static ItemRowBinding bind(View rootView) {
        // The root is cast before any lookup, so a view that is not a LinearLayout fails with
        // ClassCastException before any missing child could be reported.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // idRes is reassigned before every lookup, so on failure it holds the ID of the view that
        // was not found.
        int idRes = 2131361981;

        // Searches beneath rootView for the ID and returns null on no match; the cast throws
        // ClassCastException if the view has another type.
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, idRes);
        // Each null check gates the next lookup, so lookups stop at the first missing view and
        // only that view's ID reaches the error message.
        if (title != null) {
            idRes = 2131361995;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
            if (icon != null) {
                idRes = 2131361996;
                LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, idRes);
                if (actionContainer != null) {
                    idRes = 2131362003;
                    AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, idRes);
                    if (description != null) {
                        idRes = 2131362005;
                        LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, idRes);
                        if (detailsContainer != null) {
                            idRes = 2131362022;
                            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
                            if (badge != null) {
                                idRes = 2131362166;
                                LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, idRes);
                                if (footerContainer != null) {
                                    idRes = 2131362172;
                                    AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, idRes);
                                    if (footerText != null) {
                                        idRes = 2131362174;
                                        Button button = (Button) ViewBindings.findChildViewById(rootView, idRes);
                                        if (button != null) {
                                            idRes = 2131362175;
                                            LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, idRes);
                                            if (progressContainer != null) {
                                                idRes = 2131362351;
                                                ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, idRes);
                                                if (profileImage != null) {
                                                    idRes = 2131362467;
                                                    // Fetched as a plain View with no cast, because it
                                                    // is handed to EmptyLayoutBinding.bind rather than
                                                    // stored directly.
                                                    View iconBind = ViewBindings.findChildViewById(rootView, idRes);
                                                    if (iconBind != null) {
                                                        // Runs inside the null check, so
                                                        // EmptyLayoutBinding.bind never gets null from here;
                                                        // any exception it throws leaves bind before the
                                                        // later lookups run.
                                                        EmptyLayoutBinding inner = EmptyLayoutBinding.bind(iconBind);
                                                        idRes = 2131362585;
                                                        AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
                                                        if (rightArrow != null) {
                                                            idRes = 2131362597;
                                                            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
                                                            if (close != null) {
                                                                idRes = 2131362914;
                                                                // The local uncheck becomes the checkImage field.
                                                                AppCompatImageView uncheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
                                                                if (uncheck != null) {
                                                                    idRes = 2131362984;
                                                                    RelativeLayout overlayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, idRes);
                                                                    if (overlayContainer != null) {
                                                                        idRes = 2131362985;
                                                                        CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, idRes);
                                                                        if (loadingIndicator != null) {
                                                                            idRes = 2131362986;
                                                                            LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, idRes);
                                                                            if (bottomContainer != null) {
                                                                                idRes = 2131362996;
                                                                                AppCompatImageView menu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idRes);
                                                                                if (menu != null) {
                                                                                    idRes = 2131363186;
                                                                                    // Must be a TranslatableTextView or the cast throws;
                                                                                    // it becomes the captionText field.
                                                                                    TranslatableTextView treeHeader = (TranslatableTextView) ViewBindings.findChildViewById(rootView, idRes);
                                                                                    if (treeHeader != null) {
                                                                                        // The first two arguments are the same object, the
                                                                                        // rootView parameter cast again and rootLayout,
                                                                                        // which fill rootView and container.
                                                                                        return new ItemRowBinding(
                                                                                                (LinearLayout) rootView,
                                                                                                rootLayout,
                                                                                                title,
                                                                                                icon,
                                                                                                actionContainer,
                                                                                                description,
                                                                                                detailsContainer,
                                                                                                badge,
                                                                                                footerContainer,
                                                                                                footerText,
                                                                                                button,
                                                                                                progressContainer,
                                                                                                profileImage,
                                                                                                inner,
                                                                                                rightArrow,
                                                                                                close,
                                                                                                uncheck,
                                                                                                overlayContainer,
                                                                                                loadingIndicator,
                                                                                                bottomContainer,
                                                                                                menu,
                                                                                                treeHeader);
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
                    }
                }
            }
        }
        // Reached when some lookup returned null; idRes still holds that view's ID, and
        // getResourceName turns it into the name used in the message.
        String missing = rootView.getResources().getResourceName(idRes);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach, so parent only
        // supplies layout params here and the view is added on the next line.
        View view = inflater.inflate(2131558668, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(view);
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // with the view already added to parent.
        return bind(view);
    }
}
