package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;

/**
 * View binding for visit_input. The root is kept as a plain View, and all ten child views are
 * required.
 */
public final class VisitInputBinding {
    @NonNull
    private final View rootView;
    
    @NonNull
    public final LinearLayout container;
    
    @NonNull
    public final Button addButton;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final EdfInputWithoutLabel firstInput;
    
    @NonNull
    public final EdfInputWithoutLabel secondInput;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final AppCompatTextView labelText;
    
    @NonNull
    public final TranslatableTextView hintLabel;
    
    @NonNull
    public final AppCompatTextView hintText;
    
    @NonNull
    public final TranslatableTextView valueText;
    
    /**
     * Parameter order differs from field order: valueText comes before hintText and hintLabel.
     * Callers must follow this signature, not the field list.
     */
    private VisitInputBinding(@NonNull View rootView, @NonNull LinearLayout container,
            @NonNull Button addButton, @NonNull View divider,
            @NonNull EdfInputWithoutLabel firstInput, @NonNull EdfInputWithoutLabel secondInput,
            @NonNull ImageView icon, @NonNull AppCompatTextView labelText,
            @NonNull TranslatableTextView valueText, @NonNull AppCompatTextView hintText,
            @NonNull TranslatableTextView hintLabel) {
        this.rootView = rootView;
        this.container = container;
        this.addButton = addButton;
        this.divider = divider;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.icon = icon;
        this.labelText = labelText;
        this.hintLabel = hintLabel;
        this.hintText = hintText;
        this.valueText = valueText;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. It is added to the parent
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.visit_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitInputBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first one returning null leaves id on that view.
        // The error therefore names only the first missing view, even if several are absent.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) U.a_2.a(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.addButton;
            Button addButton = (Button) U.a_2.a(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The id is assigned inline, so the error path still names divider when it is missing.
            View divider = U.a_2.a(rootView, id = R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.firstInput;
            EdfInputWithoutLabel firstInput = (EdfInputWithoutLabel) U.a_2.a(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EdfInputWithoutLabel secondInput = (EdfInputWithoutLabel) U.a_2.a(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) U.a_2.a(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = (AppCompatTextView) U.a_2.a(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TranslatableTextView valueText = (TranslatableTextView) U.a_2.a(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.hintText;
            AppCompatTextView hintText = (AppCompatTextView) U.a_2.a(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.hintLabel;
            TranslatableTextView hintLabel = (TranslatableTextView) U.a_2.a(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with valueText ahead of hintText and
            // hintLabel.
            return new VisitInputBinding(rootView, container, addButton, divider, firstInput,
                    secondInput, icon, labelText, valueText, hintText, hintLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
