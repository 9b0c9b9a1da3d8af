package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.d_2;
import androidx.databinding.l_2;

import com.aldatix.route.view_model.RouteDetailsViewModel;

public abstract class ScrollScreenBinding
extends l_2 {
    public final RouteBaseBinding contentBinding;
    public final AbstractRouteBinding footerBinding;
    public final RouteDetailBinding headerBinding;
    protected RouteDetailsViewModel viewModel;
    public final ScrollView scrollView;

    /**
     * The three nested bindings are stored under names that differ from their parameters:
     * routeBaseBinding as contentBinding, routeDetailBinding as headerBinding,
     * abstractRouteBinding as footerBinding.
     */
    protected ScrollScreenBinding(Object object, View view, int fieldCount, ScrollView scrollView, RouteBaseBinding routeBaseBinding, RouteDetailBinding routeDetailBinding, AbstractRouteBinding abstractRouteBinding) {
        super(object, view, fieldCount);
        this.scrollView = scrollView;
        this.contentBinding = routeBaseBinding;
        this.headerBinding = routeDetailBinding;
        this.footerBinding = abstractRouteBinding;
    }

    public static ScrollScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The result of d_2.d() is discarded, and inflateInternal receives null as its last
        // argument.
        d_2.d();
        return ScrollScreenBinding.inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ScrollScreenBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // Whatever l_2.x returns for this layout must be a ScrollScreenBinding, or the cast throws
        // ClassCastException.
        return (ScrollScreenBinding)l_2.x(layoutInflater, 2131558672, viewGroup, attachToParent, object);
    }

    public abstract void setViewModel(RouteDetailsViewModel viewModel);
}
