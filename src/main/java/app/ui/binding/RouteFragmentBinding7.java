/*
 * Abstract data-binding base that holds the container and statusText views and the bound
 * RouteLineViewModel. The subclass constructor supplies both views, and the subclass's
 * setViewModel fills viewModel for its binding pass and click handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteLineViewModel;

public abstract class RouteFragmentBinding7 extends ViewDataBinding {

    public final RelativeLayout container;
    public final AppCompatTextView statusText;
    protected RouteLineViewModel viewModel;

    protected RouteFragmentBinding7(Object component, View view, int i, RelativeLayout relativeLayout,
            AppCompatTextView statusText) {
        super(component, view, i);
        this.container = relativeLayout;
        this.statusText = statusText;
    }
}
