/*
 * Abstract data-binding holder for a form layout that exposes its root LinearLayout and two text
 * views. The concrete subclass maps the views from the inflated tree and passes them in; the
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {

	public final LinearLayout rootLayout;
	public final AppCompatTextView titleView;
	public final AppCompatTextView subtitleView;

	protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatTextView titleView, AppCompatTextView subtitleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
