/*
 * Abstract data-binding base for the molecule_visit_text layout. It exposes a see-all text, a
 * toggle layout and a label text, and declares setters for a view model and a label that a
 * subclass implements. Both inflate overloads go through ViewDataBinding.inflateInternal, which
 * returns the binding created for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.aldatix.R;
import com.aldatix.route.view_model.RouteFragmentViewModel;

public abstract class RouteToggleBinding extends ViewDataBinding {

    // Fields / properties
    protected RouteFragmentViewModel viewModel;
    /**
     * Written by the subclass setter and read in its executeBindings as the label text.
     */
    protected String label;

    // Views exposed by the binding
    public final AppCompatTextView seeAllText;
    public final LinearLayout toggleLayout;
    public final AppCompatTextView labelText;

    protected RouteToggleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView seeAllText, LinearLayout toggleLayout, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.seeAllText = seeAllText;
        this.toggleLayout = toggleLayout;
        this.labelText = labelText;
    }

    public static RouteToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component held by DataBindingUtil, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RouteToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Inflates molecule_visit_text, and bindingComponent may be null. The cast assumes that this
        // layout produces a binding of this type.
        return (RouteToggleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.molecule_visit_text, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(RouteFragmentViewModel viewModel);

    public abstract void setLabel(String label);

}
