/*
 * Abstract data-binding holder for a layout with one TextView. It keeps two view-model references
 * that subclasses fill through setViewModel and setItem. The constructor only stores the label and
 * forwards the binding component, root and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteLineViewModel;

public abstract class HeaderFooterBindingBase extends ViewDataBinding {

	public final TextView label;
	protected RouteLineViewModel headerViewModel;
	protected RouteLineViewModel footerViewModel;
	protected HeaderFooterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
		TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label = label;
	}
	public abstract void setViewModel(RouteLineViewModel Variable);
	public abstract void setItem(RouteLineViewModel Variable);
}
