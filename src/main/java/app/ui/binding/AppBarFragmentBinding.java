/*
 * Binds the app_bar_fragment layout to typed fields so callers can reach the content frame, the
 * app bar and the fragment container without repeated id lookups. Each inflate call builds the
 * view tree and passes its root to bind. bind looks up each required child by id and either
 * returns a fully populated binding or throws an exception naming the first id it could not find.
 * The root RelativeLayout is also exposed as relativeContent, so getRoot() and relativeContent
 * return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.aldatix.shared.views.EdafAppBar;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class AppBarFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final EdafAppBar appBar;

    @NonNull
    public final RelativeLayout relativeContent;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private AppBarFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentFrame, @NonNull EdafAppBar appBar,
            @NonNull RelativeLayout relativeContent, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.appBar = appBar;
        this.relativeContent = relativeContent;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it; attaching
        // happens separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.app_bar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Labeled block: a failed lookup breaks out with id still holding that view's id, which
        // skips the return, so the code after the block runs only on failure.
        missingId: {
            id = R.id.contentFrame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentFrame);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.appBar;
            EdafAppBar appBar = (EdafAppBar) ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            // No lookup is made here; the root itself is cast and stored, so a root of another
            // type throws ClassCastException.
            RelativeLayout relativeContent = (RelativeLayout) rootView;

            id = R.id.plugin_fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.plugin_fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new AppBarFragmentBinding((RelativeLayout) rootView, contentFrame, appBar,
                    relativeContent, fragmentContainer);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
