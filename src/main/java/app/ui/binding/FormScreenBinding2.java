/*
 * Holds typed references to a form screen layout whose root is a LinearLayout: a content layout,
 * two images, a submit button, an input component and four text views, two of them translatable.
 * inflate inflates the layout without attaching it, adds the root to the parent only when asked,
 * and then delegates to bind. bind fetches nine children by id and throws a NullPointerException
 * naming the first one not found. The root is cast to LinearLayout, so a root of another type
 * fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;

import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding2 {
	private final LinearLayout root;
	public final LinearLayout contentLayout;
	public final ImageView iconView;
	public final Button submitButton;
	public final EdfInputWithoutLabel inputField;
	public final ImageView clearIcon;
	public final AppCompatTextView titleText;
	public final TranslatableTextView bodyText;
	public final AppCompatTextView hintText;
	public final TranslatableTextView footerText;
	private FormScreenBinding2(LinearLayout root, LinearLayout contentLayout, ImageView iconView, Button submitButton, EdfInputWithoutLabel inputField, ImageView clearIcon, AppCompatTextView titleText, TranslatableTextView bodyText, AppCompatTextView hintText, TranslatableTextView footerText) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.iconView = iconView;
		this.submitButton = submitButton;
		this.inputField = inputField;
		this.clearIcon = clearIcon;
		this.titleText = titleText;
		this.bodyText = bodyText;
		this.hintText = hintText;
		this.footerText = footerText;
	}
	public LinearLayout getRoot() {
		return root;
	}
	public static FormScreenBinding2 inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static FormScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the returned view as the layout root. The manual addView afterwards
		// needs a non-null parent whenever attachToParent is true.
		final View root = inflater.inflate(2131558443, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static FormScreenBinding2 bind(View rootView) {
		int id;
		// Every lookup that returns null sets id and breaks from this block, so the code after the
		// block runs only on failure.
		missingId: {
			final LinearLayout contentLayout = (LinearLayout) ViewBindings
				.findChildViewById(rootView, 2131362037);
			if(contentLayout == null) {
				id = 2131362037;
				break missingId;
			}
			// DialogActionBinding also looks up this id but keeps it as a plain View. Here the
			// cast to ImageView throws ClassCastException if this layout's view under that id is
			// not an ImageView.
			final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362042);
			if(iconView == null) {
				id = 2131362042;
				break missingId;
			}
			final Button submitButton = (Button) ViewBindings.findChildViewById(rootView, 2131362079);
			if(submitButton == null) {
				id = 2131362079;
				break missingId;
			}
			final EdfInputWithoutLabel inputField = (EdfInputWithoutLabel) ViewBindings
				.findChildViewById(rootView, 2131362263);
			if(inputField == null) {
				id = 2131362263;
				break missingId;
			}
			final ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362548);
			if(clearIcon == null) {
				id = 2131362548;
				break missingId;
			}
			final AppCompatTextView titleText = (AppCompatTextView) ViewBindings
				.findChildViewById(rootView, 2131363139);
			if(titleText == null) {
				id = 2131363139;
				break missingId;
			}
			final TranslatableTextView bodyText = (TranslatableTextView) ViewBindings
				.findChildViewById(rootView, 2131363183);
			if(bodyText == null) {
				id = 2131363183;
				break missingId;
			}
			final AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363202);
			if(hintText == null) {
				id = 2131363202;
				break missingId;
			}
			final TranslatableTextView footerText = (TranslatableTextView) ViewBindings
				.findChildViewById(rootView, 2131363207);
			if(footerText == null) {
				id = 2131363207;
				break missingId;
			}
			return new FormScreenBinding2((LinearLayout) rootView, contentLayout, iconView,
				submitButton, inputField, clearIcon, titleText, bodyText, hintText, footerText);
		}
		// getResourceName converts the recorded id into a readable name for the exception message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
