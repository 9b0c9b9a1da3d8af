/*
 * Binds eight child views under a ConstraintLayout root into final fields. The static bind method
 * looks up each ID in turn, with each lookup inside the null check of the one before it. Only when
 * all eight are found does it cast the root and call the private constructor; otherwise it throws
 * a NullPointerException naming the first missing ID. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.libraries.ui.components.symbols.EdfInputActionLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and each child field has
 * passed a null check by then.
 */
public final class InputActionBinding {

    /**
     * Root layout
     */
    private final ConstraintLayout rootView;

    public final EdfInputActionLayout inputActions;

    public final LinearLayout contentLayout;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final RecyclerView itemsList;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    /* Constructors */
    private InputActionBinding(ConstraintLayout rootView,
            EdfInputActionLayout inputActions,
            LinearLayout contentLayout,
            LinearLayout headerLayout,
            LinearLayout footerLayout,
            RecyclerView itemsList,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView hintText) {
        this.rootView = rootView;
        this.inputActions = inputActions;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public static InputActionBinding bind(View view) {
        // idRes is updated before every lookup, so a failed lookup leaves the missing view's ID in
        // it for the error message.
        int idRes = 2131362420;

        // Searches beneath view for the ID; the cast throws ClassCastException if the view with
        // this ID is not an EdfInputActionLayout.
        EdfInputActionLayout inputActions = (EdfInputActionLayout) ViewBindings.findChildViewById(view, idRes);
        // The lookups are nested, so only the first missing view is ever reported, and views after
        // it are never looked up.
        if (inputActions != null) {
            idRes = 2131362422;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
            if (contentLayout != null) {
                idRes = 2131362458;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                if (headerLayout != null) {
                    idRes = 2131362520;
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, idRes);
                    if (footerLayout != null) {
                        idRes = 2131362883;
                        RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(view, idRes);
                        if (itemsList != null) {
                            idRes = 2131363094;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                            if (titleText != null) {
                                idRes = 2131363157;
                                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                if (subtitleText != null) {
                                    idRes = 2131363184;
                                    AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, idRes);
                                    if (hintText != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // all eight lookups succeed, so a missing child is
                                        // reported before a root of the wrong type would be.
                                        return new InputActionBinding(
                                                (ConstraintLayout) view,
                                                inputActions,
                                                contentLayout,
                                                headerLayout,
                                                footerLayout,
                                                itemsList,
                                                titleText,
                                                subtitleText,
                                                hintText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; idRes then holds that view's ID, which
        // getResourceName turns into the name used in the message.
        String missing = view.getResources().getResourceName(idRes);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Returns the view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
