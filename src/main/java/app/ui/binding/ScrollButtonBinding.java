/*
 * Binds the scroll_button layout, whose root is a ScrollView, to a button and two LinearLayout
 * containers. Each inflate call builds the tree and passes the root to bind. bind looks up the
 * three children by id and either returns a populated binding or throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class ScrollButtonBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    private ScrollButtonBinding(@NonNull ScrollView rootView, @NonNull Button button,
            @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer) {
        this.rootView = rootView;
        this.button = button;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.scroll_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Labeled block: a failed lookup breaks out with id holding the missing view's id, and the
        // throw after the block names it.
        missingId: {
            // The button field is found under id scrollButton, not an id named button.
            id = R.id.scrollButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.scrollButton);
            if (button == null) {
                break missingId;
            }

            id = R.id.firstContainer;
            LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.firstContainer);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.secondContainer;
            LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondContainer);
            if (secondContainer == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after all three lookups succeed; a root of
            // another type throws ClassCastException here.
            return new ScrollButtonBinding((ScrollView) rootView, button, firstContainer, secondContainer);
        }
        // Example: if only secondContainer is absent, id equals R.id.secondContainer at the break,
        // and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
