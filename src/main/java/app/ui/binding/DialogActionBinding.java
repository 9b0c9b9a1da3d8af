/*
 * Holds typed references to the views of a dialog layout: a content LinearLayout, one plain View,
 * three buttons, an input component, an image and four text views. inflate inflates the layout
 * without attaching it, optionally adds the root to the parent, and calls bind. bind looks up each
 * required child by id in a fixed order, stops at the first one that is absent, and throws with
 * that id's resource name. The root is kept as a plain View and is not cast.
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

import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding {
	/**
	 * Stored as a plain View, so bind accepts whatever root type the layout declares without a
	 * cast.
	 */
	private final View root;
	public final LinearLayout contentLayout;
	/**
	 * Typed as View rather than Button because bind looks this id up without a cast.
	 */
	public final View btnClose;
	public final Button btnLanguage;
	public final Button btnResend;
	public final Button btnVerify;
	public final EdfInputWithoutLabel inputCode;
	public final ImageView iconView;
	public final AppCompatTextView txtCountdown;
	public final AppCompatTextView txtLanguage;
	public final AppCompatTextView txtMessage;
	public final AppCompatTextView txtTitle;
	/**
	 * Parameters are assigned by position: divider goes to btnClose, the three buttons go to
	 * btnLanguage, btnResend and btnVerify in that order, and the four text views go to
	 * txtCountdown, txtLanguage, txtMessage and txtTitle.
	 */
	private DialogActionBinding(View root, LinearLayout contentLayout, View divider,
		Button primaryButton, Button secondaryButton, Button tertiaryButton,
		EdfInputWithoutLabel inputField, ImageView iconView, AppCompatTextView titleText,
		AppCompatTextView subtitleText, AppCompatTextView detailText,
		AppCompatTextView footerText) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.btnClose = divider;
		this.btnLanguage = primaryButton;
		this.btnResend = secondaryButton;
		this.btnVerify = tertiaryButton;
		this.inputCode = inputField;
		this.iconView = iconView;
		this.txtCountdown = titleText;
		this.txtLanguage = subtitleText;
		this.txtMessage = detailText;
		this.txtTitle = footerText;
	}
	public View getRoot() {
		return root;
	}
	public static DialogActionBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	public static DialogActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
		boolean attachToParent) {
		// When attachToParent is true, parent must be non-null for the addView call below.
		final View root = inflater.inflate(2131558446, parent, false);
		if(attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	public static DialogActionBinding bind(View rootView) {
		int id;
		// Lookups run in the order listed. The first null stores its id and breaks out, so only
		// the earliest missing view is reported even when several are absent.
		missingId: {
			final LinearLayout contentLayout = (LinearLayout) ViewBindings
				.findChildViewById(rootView, 2131362037);
			if(contentLayout == null) {
				id = 2131362037;
				break missingId;
			}
			final View divider = ViewBindings.findChildViewById(rootView, 2131362042);
			if(divider == null) {
				id = 2131362042;
				break missingId;
			}
			final Button primaryButton = (Button) ViewBindings
				.findChildViewById(rootView, 2131362043);
			if(primaryButton == null) {
				id = 2131362043;
				break missingId;
			}
			final Button secondaryButton = (Button) ViewBindings
				.findChildViewById(rootView, 2131362071);
			if(secondaryButton == null) {
				id = 2131362071;
				break missingId;
			}
			final Button tertiaryButton = (Button) ViewBindings
				.findChildViewById(rootView, 2131362090);
			if(tertiaryButton == null) {
				id = 2131362090;
				break missingId;
			}
			final EdfInputWithoutLabel inputField = (EdfInputWithoutLabel) ViewBindings
				.findChildViewById(rootView, 2131362243);
			if(inputField == null) {
				id = 2131362243;
				break missingId;
			}
			final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362548);
			if(iconView == null) {
				id = 2131362548;
				break missingId;
			}
			final AppCompatTextView titleText = (AppCompatTextView) ViewBindings
				.findChildViewById(rootView, 2131363139);
			if(titleText == null) {
				id = 2131363139;
				break missingId;
			}
			final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings
				.findChildViewById(rootView, 2131363148);
			if(subtitleText == null) {
				id = 2131363148;
				break missingId;
			}
			final AppCompatTextView detailText = (AppCompatTextView) ViewBindings
				.findChildViewById(rootView, 2131363179);
			if(detailText == null) {
				id = 2131363179;
				break missingId;
			}
			final AppCompatTextView footerText = (AppCompatTextView) ViewBindings
				.findChildViewById(rootView, 2131363202);
			if(footerText == null) {
				id = 2131363202;
				break missingId;
			}
			return new DialogActionBinding(rootView, contentLayout, divider, primaryButton,
				secondaryButton, tertiaryButton, inputField, iconView, titleText, subtitleText,
				detailText, footerText);
		}
		// This is the only exit that does not return a binding. It resolves the numeric id to its
		// resource name for the exception message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
