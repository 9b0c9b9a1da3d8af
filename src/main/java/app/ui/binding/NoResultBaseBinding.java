/*
 * Base for data-binding classes whose layout contains a no-result component. It passes the binding
 * component, root and observed-field count to ViewDataBinding and keeps the component in
 * noResultView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;

public abstract class NoResultBaseBinding extends ViewDataBinding {
    @NonNull
    public final EdfComponentContentNoResult noResultView;

    protected NoResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
          EdfComponentContentNoResult noResultView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noResultView = noResultView;
    }
}
