/*
 * Turns the action_chip layout into typed references. inflate builds the view tree and passes its
 * root to bind, which resolves the four children in a fixed order and wraps them, with the root,
 * in an instance whose fields never change. Both ways in end in bind, so a layout lacking any of
 * the ids fails at once, naming the first missing id, rather than later with a null.
 */
package com.aldatix.libraries.ui.components.chips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

/**
 * Holds the child views of action_chip (minus button, quantity text, plus button and cart icon),
 * located once in bind.
 */
public final class ActionChipBinding implements ViewBinding {

    private final View rootView;

    public final Button btnAdd;

    public final Button btnMinus;

    public final AppCompatImageView btnShoppingCart;

    public final AppCompatTextView tvAction;

    /**
     * Private, so bind is the only way to build one, and it does so only after every lookup has
     * succeeded; no field is ever null.
     */
    private ActionChipBinding(
            View rootView,
            Button btnAdd,
            Button btnMinus,
            AppCompatImageView btnShoppingCart,
            AppCompatTextView tvAction) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnMinus = btnMinus;
        this.btnShoppingCart = btnShoppingCart;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks each child up once and names the first one missing. The root must be a View,
     * or the cast throws ClassCastException.
     */
    @NonNull
    public static ActionChipBinding bind(@NonNull View view) {
        int missingId;
        // Each failed lookup stores its id and breaks out of this labelled block to the throw
        // below. A complete set returns from inside the block, so the throw is reached only on
        // failure.
        missingId: {
            int id = R.id.btnAdd;
            // A root that carries the id itself is used directly; otherwise its descendants are
            // searched. A view found under the id but of another class fails the cast with
            // ClassCastException.
            Button btnAdd = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnAdd == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnMinus;
            Button btnMinus = view.getId() == id ? (Button) view : ViewBindings.<Button>findChildViewById(view, id);
            if (btnMinus == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.btnShoppingCart;
            AppCompatImageView btnShoppingCart = view.getId() == id ? (AppCompatImageView) view : ViewBindings.<AppCompatImageView>findChildViewById(view, id);
            if (btnShoppingCart == null) {
                missingId = id;
                break missingId;
            }
            id = R.id.tvAction;
            AppCompatTextView tvAction = view.getId() == id ? (AppCompatTextView) view : ViewBindings.<AppCompatTextView>findChildViewById(view, id);
            if (tvAction == null) {
                missingId = id;
                break missingId;
            }
            return new ActionChipBinding((View) view, btnAdd, btnMinus, btnShoppingCart, tvAction);
        }
        // Example: with btnAdd found and btnMinus absent, the second check breaks with
        // R.id.btnMinus, and the message ends in that id's package:id/btnMinus resource name.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static ActionChipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout's own root, then attached.
        View root = inflater.inflate(R.layout.action_chip, parent, false);
        // attachToParent needs a non-null parent, or addView throws NullPointerException. A parent
        // passed with false still lets the inflater give the root layout parameters suited to it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
