/*
 * Wraps an inflated visit_input layout and exposes ten of its child views as typed public fields
 * alongside the root. The inflate overloads inflate the layout and hand the result to bind. bind
 * looks each child up by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find; it can also be called directly on an already inflated view.
 */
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
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class VisitInputBinding {
    @NonNull
    private final View rootView;
    
    @NonNull
    public final LinearLayout btnChangeLanguage;
    
    @NonNull
    public final Button btnChangePassword;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final EdfInputWithoutLabel edtNewPassword;
    
    @NonNull
    public final EdfInputWithoutLabel edtConfirmNewPassword;
    
    @NonNull
    public final ImageView btnBack;
    
    @NonNull
    public final AppCompatTextView txtSelectedLanguage;
    
    @NonNull
    public final TranslatableTextView hintLabel;
    
    @NonNull
    public final AppCompatTextView txtInfo;
    
    @NonNull
    public final TranslatableTextView txtTitle;
    
    /**
     * Field names do not follow the ids. btnChangeLanguage receives the view with id container and
     * btnChangePassword the one with addButton; edtNewPassword and edtConfirmNewPassword get
     * firstInput and secondInput, and btnBack gets icon. txtSelectedLanguage gets labelText,
     * txtTitle gets valueText and txtInfo gets hintText; only divider and hintLabel match.
     */
    private VisitInputBinding(@NonNull View rootView, @NonNull LinearLayout container,
            @NonNull Button addButton, @NonNull View divider,
            @NonNull EdfInputWithoutLabel firstInput, @NonNull EdfInputWithoutLabel secondInput,
            @NonNull ImageView icon, @NonNull AppCompatTextView labelText,
            @NonNull TranslatableTextView valueText, @NonNull AppCompatTextView hintText,
            @NonNull TranslatableTextView hintLabel) {
        this.rootView = rootView;
        this.btnChangeLanguage = container;
        this.btnChangePassword = addButton;
        this.divider = divider;
        this.edtNewPassword = firstInput;
        this.edtConfirmNewPassword = secondInput;
        this.btnBack = icon;
        this.txtSelectedLanguage = labelText;
        this.hintLabel = hintLabel;
        this.txtInfo = hintText;
        this.txtTitle = valueText;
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
        // The layout is inflated unattached, so parent only supplies layout parameters. addView
        // then attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.visit_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitInputBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break reports exactly the id that failed. Ids are
        // checked in the order shown, and the first missing one stops the search.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.addButton;
            Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The assignment inside the call updates id just as the separate statements do, so a
            // missing divider is reported under its own name. divider is kept as a plain View
            // without a cast.
            View divider = ViewBindings.findChildViewById(rootView, id = R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.firstInput;
            EdfInputWithoutLabel firstInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EdfInputWithoutLabel secondInput = (EdfInputWithoutLabel) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TranslatableTextView valueText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.hintText;
            AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.hintLabel;
            TranslatableTextView hintLabel = (TranslatableTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            // rootView is stored as a plain View, so no root type is required, and the children
            // are passed in the constructor's parameter order.
            return new VisitInputBinding(rootView, container, addButton, divider, firstInput,
                    secondInput, icon, labelText, valueText, hintText, hintLabel);
        }
        // The failing id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
