/*
 * Binds the child views of the loading_screen layout to typed public fields: an animation, a
 * content container, a text view, a progress bar, a scroll view and a title. inflate creates the
 * layout and may attach it, then both paths go through bind, which requires all six views and
 * passes them to the private constructor. A missing view makes bind throw with that view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatix.shared.views.TranslatableTextView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class LoadingScreenBinding {

    private final RelativeLayout rootView;
    /**
     * Filled from the view with id loadingAFWSetupLayout.
     */
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout contentContainer;
    /**
     * Filled from the view with id progressPercentageText, although the field is named
     * messageText.
     */
    public final TextView messageText;
    public final ContentLoadingProgressBar progressBar;
    /**
     * Filled from the view with id rootScrollView.
     */
    public final NestedScrollView scrollView;
    public final TranslatableTextView titleText;

    /**
     * Called only from bind, with arguments in lookup order. The assignments map each id-named
     * parameter onto its public field.
     */
    private LoadingScreenBinding(RelativeLayout rootView, LottieAnimationView loadingAFWSetupLayout,
            LinearLayout contentContainer, TextView progressPercentageText,
            ContentLoadingProgressBar progressBar, NestedScrollView rootScrollView,
            TranslatableTextView titleText) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAFWSetupLayout;
        this.contentContainer = contentContainer;
        this.messageText = progressPercentageText;
        this.progressBar = progressBar;
        this.scrollView = rootScrollView;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LoadingScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true, which then
     * needs a non-null viewGroup. bind always receives the layout's own root.
     */
    public static LoadingScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.loading_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LoadingScreenBinding bind(View view) {
        // id tracks the view being checked, so when a lookup fails it names that view in the
        // exception below.
        int id = R.id.loadingAFWSetupLayout;
        LottieAnimationView loadingAFWSetupLayout = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
        if (loadingAFWSetupLayout != null) {
            id = R.id.contentContainer;
            LinearLayout contentContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (contentContainer != null) {
                id = R.id.progressPercentageText;
                TextView progressPercentageText = (TextView)ViewBindings.findChildViewById(view, id);
                if (progressPercentageText != null) {
                    id = R.id.progressBar;
                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.rootScrollView;
                        NestedScrollView rootScrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
                        if (rootScrollView != null) {
                            id = R.id.titleText;
                            TranslatableTextView titleText = (TranslatableTextView)ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // Each of the six lookups has succeeded by this point. The root
                                // must be a RelativeLayout, or this cast throws.
                                return new LoadingScreenBinding((RelativeLayout)view,
                                        loadingAFWSetupLayout, contentContainer,
                                        progressPercentageText, progressBar, rootScrollView,
                                        titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. The message carries the full resource name of the
        // missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
