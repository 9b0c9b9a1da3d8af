/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root, an app bar
 * and a fragment container. The inflate overloads inflate the layout resource without attaching
 * it, add the root to the parent by hand when asked, and then call bind. bind looks up each
 * required child by id and either builds the holder or throws if one is absent. The container
 * field is the root itself, cast, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.aldatix.shared.views.EdafAppBar;

import androidx.viewbinding.ViewBindings;

public final class AppBarContainerBinding {
	private final RelativeLayout root;
	public final EdafAppBar appBar;
	public final RelativeLayout container;
	public final FragmentContainerView fragmentContainer;
	private AppBarContainerBinding(RelativeLayout root, EdafAppBar appBar,
		RelativeLayout container,
		FragmentContainerView fragmentContainer) {
		this.root = root;
		this.appBar = appBar;
		this.container = container;
		this.fragmentContainer = fragmentContainer;
	}
	public RelativeLayout getRoot() {
		return root;
	}
	public static AppBarContainerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static AppBarContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
		boolean attachToParent) {
		// Passing false makes inflate return the layout's own root rather than the parent, which
		// is the view bind needs. When attachToParent is true, parent must be non-null for the
		// addView call below.
		final View root = inflater.inflate(2131558445, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static AppBarContainerBinding bind(View rootView) {
		int id;
		// Every failed lookup stores its id and breaks out of this labelled block to one shared
		// error path. Reaching the return means all required views were found.
		missingId: {
			final EdafAppBar appBar = (EdafAppBar) ViewBindings
				.findChildViewById(rootView, 2131361979);
			if(appBar == null) {
				id = 2131361979;
				break missingId;
			}
			final RelativeLayout container = (RelativeLayout) rootView;

			final FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings
				.findChildViewById(rootView, 2131362688);
			if(fragmentContainer == null) {
				id = 2131362688;
				break missingId;
			}
			return new AppBarContainerBinding((RelativeLayout) rootView, appBar, container,
				fragmentContainer);
		}
		// getResourceName turns the recorded numeric id into its resource name, so the exception
		// message names the missing view.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
