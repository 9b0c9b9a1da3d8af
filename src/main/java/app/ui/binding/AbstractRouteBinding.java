/*
 * Declares the data-binding holder for a route card: five views are handed in once by the
 * constructor and kept as public final references, next to a nullable view model. Implementations
 * such as SeeAllRouteBinding locate the views, pass them up here and implement setViewModel to
 * store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.LastPaymentViewModel;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractRouteBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TranslatableTextView seeAllText;

    /**
     * Stays null until setViewModel runs, so readers must check for null, as SeeAllRouteBinding's
     * click and binding code does.
     */
    @Nullable
    protected LastPaymentViewModel viewModel;

    protected AbstractRouteBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                   @NonNull MaterialButton actionButton,
                                   @NonNull LinearLayout leftContainer,
                                   @NonNull LinearLayout rightContainer,
                                   @NonNull RelativeLayout contentLayout,
                                   @NonNull TranslatableTextView seeAllText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.contentLayout = contentLayout;
        this.seeAllText = seeAllText;
    }

    public abstract void setViewModel(@Nullable LastPaymentViewModel viewModel);
}
