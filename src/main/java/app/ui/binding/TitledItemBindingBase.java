/*
 * Abstract data-binding holder that stores three bindable variables: a count, a view model and a
 * title. The concrete subclass sets them and maps them onto its views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteLineViewModel;

public abstract class TitledItemBindingBase extends ViewDataBinding {

	protected int count;
	protected RouteLineViewModel viewModel;
	protected String title;
	protected TitledItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
