package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteDetailsViewModel;

public abstract class ScrollScreenBinding
extends ViewDataBinding {
    public final RouteDetailBinding contentBinding;
    public final RouteBaseBinding footerBinding;
    public final AbstractRouteBinding headerBinding;
    protected RouteDetailsViewModel viewModel;
    public final ScrollView scrollView;

    /**
     * The three nested bindings are stored under names that differ from their parameters:
     * routeDetailBinding as contentBinding, abstractRouteBinding as headerBinding,
     * routeBaseBinding as footerBinding.
     */
    protected ScrollScreenBinding(Object object, View view, int fieldCount, ScrollView scrollView, RouteDetailBinding routeDetailBinding, AbstractRouteBinding abstractRouteBinding, RouteBaseBinding routeBaseBinding) {
        super(object, view, fieldCount);
        this.scrollView = scrollView;
        this.contentBinding = routeDetailBinding;
        this.headerBinding = abstractRouteBinding;
        this.footerBinding = routeBaseBinding;
    }

    public RouteDetailsViewModel getViewModel() {
        return viewModel;
    }

    public static ScrollScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The result of DataBindingUtil.getDefaultComponent() is discarded, and inflateInternal receives null as its last
        // argument.
        DataBindingUtil.getDefaultComponent();
        return ScrollScreenBinding.inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ScrollScreenBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // Whatever ViewDataBinding.inflateInternal returns for this layout must be a ScrollScreenBinding, or the cast throws
        // ClassCastException.
        return (ScrollScreenBinding)ViewDataBinding.inflateInternal(layoutInflater, 2131558672, viewGroup, attachToParent, object);
    }

    public abstract void setViewModel(RouteDetailsViewModel viewModel);
}
