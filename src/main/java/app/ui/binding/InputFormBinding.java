/*
 * Binds the form layout to typed fields: a button, three EdfInputWithoutLabel inputs, an
 * EdfTextArea, an icon and two TranslatableTextView texts. Each inflate call creates the tree, and
 * the one-argument form passes no parent. Both forms hand the root to bind. bind looks up the
 * eight children in a fixed order and throws an exception naming the first one that is missing.
 * The root is kept as a plain View, so this binding places no type requirement on the layout's
 * root element.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.libraries.ui.components.inputs.EdfTextArea;
import com.aldatix.shared.views.TranslatableTextView;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class InputFormBinding {

    /**
     * Typed as plain View, so bind performs no cast on the root and any root element type is
     * accepted.
     */
    private final View rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final EdfInputWithoutLabel firstInput;
    @NonNull
    public final EdfTextArea textArea;
    @NonNull
    public final EdfInputWithoutLabel secondInput;
    @NonNull
    public final EdfInputWithoutLabel thirdInput;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TranslatableTextView titleText;
    @NonNull
    public final TranslatableTextView subtitleText;

    private InputFormBinding(@NonNull View rootView, @NonNull Button button,
            @NonNull EdfInputWithoutLabel firstInput, @NonNull EdfTextArea textArea,
            @NonNull EdfInputWithoutLabel secondInput, @NonNull EdfInputWithoutLabel thirdInput,
            @NonNull AppCompatImageView icon, @NonNull TranslatableTextView titleText,
            @NonNull TranslatableTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.firstInput = firstInput;
        this.textArea = textArea;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens separately below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Labeled block: a failed lookup breaks out with id still holding that view's id; only a
        // complete set of views reaches the return.
        missingId: {
            // The field named button comes from id formButton, and titleText and subtitleText
            // further down come from formTitleText and formSubtitleText, so searching the layout
            // for the field names will not find them.
            id = R.id.formButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.formButton);
            if (button == null) {
                break missingId;
            }

            // firstInput, secondInput and thirdInput share a type, so a swap of their ids would
            // still compile and bind the wrong inputs.
            id = R.id.firstInput;
            EdfInputWithoutLabel firstInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(rootView, R.id.firstInput);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.textArea;
            EdfTextArea textArea = (EdfTextArea) ViewBindings.findChildViewById(rootView, R.id.textArea);
            if (textArea == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EdfInputWithoutLabel secondInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(rootView, R.id.secondInput);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            EdfInputWithoutLabel thirdInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(rootView, R.id.thirdInput);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.formTitleText;
            TranslatableTextView titleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.formTitleText);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.formSubtitleText;
            TranslatableTextView subtitleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.formSubtitleText);
            if (subtitleText == null) {
                break missingId;
            }

            // rootView is passed without a cast, unlike bindings that expose a typed root.
            return new InputFormBinding(rootView, button, firstInput, textArea, secondInput, thirdInput,
                    icon, titleText, subtitleText);
        }
        // Example: if icon is missing, the first five lookups succeed, id is then R.id.icon, and
        // the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
