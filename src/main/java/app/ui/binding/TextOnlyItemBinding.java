/*
 * Binds the text_only_item layout to its single text view. inflate creates the layout and may
 * attach it to a parent; bind looks up the view with id titleText and throws with its resource
 * name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class TextOnlyItemBinding {

    private final LinearLayout rootView;
    /**
     * Filled from the view with id titleText.
     */
    public final TextView label;

    private TextOnlyItemBinding(LinearLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TextOnlyItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TextOnlyItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching; the view is added by hand only when attachToParent is true,
        // which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.text_only_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TextOnlyItemBinding bind(View view) {
        int id = R.id.titleText;
        TextView label = (TextView)ViewBindings.findChildViewById(view, id);
        if (label == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws.
        return new TextOnlyItemBinding((LinearLayout)view, label);
    }
}
