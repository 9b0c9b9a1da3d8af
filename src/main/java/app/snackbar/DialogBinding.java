/*
 * Binds the dialog layout's thirteen child views to typed final fields so callers reach them
 * without repeated lookups. inflate creates the layout unattached, adds it to parent when asked,
 * and passes the root to bind. bind resolves every child in field order and hands them all to the
 * private constructor. An instance therefore exists only when every field is non-null; the first
 * view that cannot be found ends binding with an exception naming it.
 */
package app.snackbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfTextArea;

/**
 * Holds the child views of dialog, the body of DialogLayout: title bar with close icon, message
 * and input in a scroll view, the custom-view container, and the button rows, located once in
 * bind.
 */
public final class DialogBinding implements ViewBinding {

    /**
     * The view passed to bind, kept for getRoot; it is one of the looked-up fields only when its
     * own ID matches one of theirs.
     */
    private final View rootView;

    public final View titleContainer;

    public final AppCompatTextView titleTextView;

    /**
     * Typed AppCompatImageView, unlike cancelButton and positiveButton, which are Buttons.
     */
    public final AppCompatImageView negativeButton;

    public final ScrollView scroll;

    public final AppCompatTextView tvMessage;

    public final EdfTextArea editText;

    public final View customContainer;

    /**
     * Typed ViewGroup rather than View, so callers can add or remove children through it without a
     * cast.
     */
    public final ViewGroup contentContainer;

    public final View customFooter;

    public final View footer;

    public final View buttonContainer;

    public final Button cancelButton;

    public final Button positiveButton;

    /**
     * Private, so bind is the only way to build an instance; the arguments are stored unchecked,
     * relying on bind's null tests.
     */
    private DialogBinding(
            View rootView,
            View titleContainer,
            AppCompatTextView titleTextView,
            AppCompatImageView negativeButton,
            ScrollView scroll,
            AppCompatTextView tvMessage,
            EdfTextArea editText,
            View customContainer,
            ViewGroup contentContainer,
            View customFooter,
            View footer,
            View buttonContainer,
            Button cancelButton,
            Button positiveButton) {
        this.rootView = rootView;
        this.titleContainer = titleContainer;
        this.titleTextView = titleTextView;
        this.negativeButton = negativeButton;
        this.scroll = scroll;
        this.tvMessage = tvMessage;
        this.editText = editText;
        this.customContainer = customContainer;
        this.contentContainer = contentContainer;
        this.customFooter = customFooter;
        this.footer = footer;
        this.buttonContainer = buttonContainer;
        this.cancelButton = cancelButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same view bind received; after inflate this is the layout's own root, whether or not
        // it was attached.
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a View,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static DialogBinding bind(@NonNull View view) {
        // Assigned only just before a break, so it is always set when the code after the block
        // reads it.
        int missingId;
        // A break jumps past the return to the shared throw below; the block cannot end any other
        // way because its last statement returns.
        missingId: {
            // Each lookup first compares the root's own ID, because findChildViewById searches
            // only the root's descendants; a root carrying this ID becomes the field itself, cast
            // to the field's type.
            int id = R.id.titleContainer;
            View titleContainer = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (titleContainer == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.titleTextView;
            AppCompatTextView titleTextView = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (titleTextView == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.negativeButton;
            AppCompatImageView negativeButton = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (negativeButton == null) {
                missingId = id;
                break missingId;
            }
            // Lookups run in field order: if both scroll and footer are absent, scroll is found
            // missing first, the break skips every later lookup, and only scroll is named.
            id = R.id.scroll;
            ScrollView scroll = view.getId() == id ? (ScrollView) view : ViewBindings.<ScrollView>findChildViewById(view, id);
            if (scroll == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvMessage;
            AppCompatTextView tvMessage = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvMessage == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.editText;
            // A view with this ID that is not an EdfTextArea throws ClassCastException at this
            // assignment instead of reaching the null check.
            EdfTextArea editText = view.getId() == id ? (EdfTextArea) view : ViewBindings.<EdfTextArea>findChildViewById(view, id);
            if (editText == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.customContainer;
            View customContainer = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (customContainer == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.contentContainer;
            ViewGroup contentContainer = view.getId() == id ? (ViewGroup) view : ViewBindings.<ViewGroup>findChildViewById(view, id);
            if (contentContainer == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.customFooter;
            View customFooter = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (customFooter == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.footer;
            View footer = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (footer == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.buttonContainer;
            View buttonContainer = view.getId() == id ? (View) view : ViewBindings.<View>findChildViewById(view, id);
            if (buttonContainer == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.cancelButton;
            Button cancelButton = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (cancelButton == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.positiveButton;
            Button positiveButton = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (positiveButton == null) {
                missingId = id;
                break missingId;
            }
            // Reached only after all thirteen lookups succeeded; the root is cast back to View and
            // stored as given.
            return new DialogBinding((View) view, titleContainer, titleTextView, negativeButton, scroll, tvMessage, editText, customContainer, contentContainer, customFooter, footer, buttonContainer, cancelButton, positiveButton);
        }
        // getResourceName yields the full name, in the form package:id/entry, for the ID recorded
        // at the break; an ID unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingName = view.getResources().getResourceName(missingId);
        // Thrown at bind time, so a layout missing one of these views fails here rather than on
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        // With attachToParent false the root stays detached for the caller to add; parent was
        // still given to inflate, so the root gets layout params created by that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, which can itself satisfy a lookup if its ID matches one
        // of the thirteen.
        return bind(root);
    }
}
