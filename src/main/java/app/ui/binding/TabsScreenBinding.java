/*
 * Holds typed references to a tabbed screen layout: a back image, the RelativeLayout root reused
 * as the container, a TabLayout and a ViewPager2. inflate inflates the layout without attaching
 * it, optionally adds the root to the parent, and then calls bind. bind looks up the three
 * children by id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabsScreenBinding {
	private final RelativeLayout root;
	public final AppCompatImageView backButton;
	public final RelativeLayout container;
	public final TabLayout tabLayout;
	public final ViewPager2 pager;
	private TabsScreenBinding(RelativeLayout root, AppCompatImageView backButton,
		RelativeLayout container, TabLayout tabLayout,
		ViewPager2 pager) {
		this.root = root;
		this.backButton = backButton;
		this.container = container;
		this.tabLayout = tabLayout;
		this.pager = pager;
	}
	public RelativeLayout getRoot() {
		return root;
	}
	public static TabsScreenBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static TabsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
		boolean attachToParent) {
		// With attachToParent true, parent must be non-null for addView to succeed.
		final View root = inflater.inflate(2131558448, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static TabsScreenBinding bind(View rootView) {
		int id;
		missingId: {
			final AppCompatImageView backButton = (AppCompatImageView) ViewBindings
				.findChildViewById(rootView, 2131362136);
			if(backButton == null) {
				id = 2131362136;
				break missingId;
			}

			// container is the root cast to RelativeLayout, not a lookup, so it has no missing-id
			// check. A root of another type throws ClassCastException here instead.
			final RelativeLayout container = (RelativeLayout) rootView;

			final TabLayout tabLayout = (TabLayout) ViewBindings
				.findChildViewById(rootView, 2131362375);
			if(tabLayout == null) {
				id = 2131362375;
				break missingId;
			}
			final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131363258);
			if(pager == null) {
				id = 2131363258;
				break missingId;
			}
			return new TabsScreenBinding((RelativeLayout) rootView, backButton, container, tabLayout,
				pager);
		}
		// Reached only through a break. The missing id's resource name goes into the exception
		// message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
