/*
 * Abstract data-binding holder that exposes one ImageView and a view-model reference. Subclasses
 * assign the model in setViewModel and use it when binding the icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteLineViewModel;

public abstract class IconBindingBase extends ViewDataBinding {

	public final ImageView icon;
	protected RouteLineViewModel viewModel;
	protected IconBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
		ImageView icon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
	}
	public abstract void setViewModel(RouteLineViewModel Variable);
}
