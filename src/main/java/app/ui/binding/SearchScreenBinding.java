/*
 * Abstract data-binding base for the dialog_customer_selection layout. It holds an app bar, a
 * search input, an empty-state view, a result grid and the grid's container. The bind overloads
 * attach to a view that is already inflated; no inflate factory is declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.views.EdafAppBar;

public abstract class SearchScreenBinding extends ViewDataBinding {

    public final EdafAppBar appBar;

    public final EdfInputWithoutLabel searchInput;

    public final EdfComponentContentNoResult emptyState;

    public final GridView resultGrid;

    public final FrameLayout gridContainer;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the shown subclass passes 0, so no
     * LiveData slots exist.
     */
    protected SearchScreenBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            EdafAppBar appBar,
            EdfInputWithoutLabel searchInput,
            EdfComponentContentNoResult emptyState,
            GridView resultGrid,
            FrameLayout gridContainer) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.emptyState = emptyState;
        this.resultGrid = resultGrid;
        this.gridContainer = gridContainer;
    }

    public static SearchScreenBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return bind(view, null);
    }

    public static SearchScreenBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view against dialog_customer_selection. The cast assumes that this layout
        // produces a binding of this type.
        return (SearchScreenBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_customer_selection);
    }
}
