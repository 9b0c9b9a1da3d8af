/*
 * Abstract base for a data-binding class: it stores six views and the LastOrderViewModel they
 * render. Its constructor passes the binding component, the root and the count of observed local
 * fields to ViewDataBinding, then keeps the views in public final fields. Subclasses map the
 * layout's views into these arguments and implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aldatix.route.view_model.LastOrderViewModel;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.button.MaterialButton;

public abstract class RouteDetailBinding extends androidx.databinding.ViewDataBinding  {

    public final LinearLayout actionsLayout;
    public final MaterialButton primaryButton;
    public final LinearLayout cardLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    public final TranslatableTextView seeAllText;

    /**
     * Written by RouteDetailBindingImpl2.setViewModel and read there during binding and click
     * handling. It may be null.
     */
    protected LastOrderViewModel viewModel;

    protected RouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout actionsLayout, MaterialButton primaryButton,
                                 LinearLayout cardLayout, RelativeLayout headerLayout, LinearLayout footerLayout,
                                 TranslatableTextView seeAllText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsLayout = actionsLayout;
        this.primaryButton = primaryButton;
        this.cardLayout = cardLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.seeAllText = seeAllText;
    }

    /**
     * RouteDetailBindingImpl2 stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(LastOrderViewModel vm);
}
