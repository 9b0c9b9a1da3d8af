/*
 * Binds a switch row layout with a RelativeLayout root. bind looks up eight required children by
 * resource id in a fixed order and throws a NullPointerException naming the first one not found;
 * otherwise it stores the views in final fields. inflate creates the view from item_switch_row,
 * adds it to the parent when asked, and then runs bind on it, so a layout missing any of the ids
 * fails during inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.aldatix.R;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {

    /**
     * The view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootLayout;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    public final FrameLayout badgeFrame;

    public final AppCompatTextView subtitleText;

    public final LinearLayout rowContent;

    public final AppCompatImageView chevronIcon;

    public final SwitchCompat toggleSwitch;

    public final LinearLayout footerLayout;

    private SwitchRowBinding(
            RelativeLayout rootLayout,
            AppCompatImageView iconView,
            AppCompatTextView titleText,
            FrameLayout badgeFrame,
            AppCompatTextView subtitleText,
            LinearLayout rowContent,
            AppCompatImageView chevronIcon,
            SwitchCompat toggleSwitch,
            LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeFrame = badgeFrame;
        this.subtitleText = subtitleText;
        this.rowContent = rowContent;
        this.chevronIcon = chevronIcon;
        this.toggleSwitch = toggleSwitch;
        this.footerLayout = footerLayout;
    }

    public static SwitchRowBinding bind(View view) {
        // Only the success path returns before the throw; every other path sets this to the id
        // that was missing.
        int missingId = 0;
        // Each lookup searches the view's subtree; a view found with an unexpected type throws
        // ClassCastException at the cast.
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.item_switch_row_icon);
        if (iconView == null) {
            missingId = R.id.item_switch_row_icon;
        } else {
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_switch_row_title);
            if (titleText == null) {
                missingId = R.id.item_switch_row_title;
            } else {
                FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.item_switch_row_badge_frame);
                if (badgeFrame == null) {
                    missingId = R.id.item_switch_row_badge_frame;
                } else {
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_switch_row_subtitle);
                    if (subtitleText == null) {
                        missingId = R.id.item_switch_row_subtitle;
                    } else {
                        LinearLayout rowContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.item_switch_row_content);
                        if (rowContent == null) {
                            missingId = R.id.item_switch_row_content;
                        } else {
                            AppCompatImageView chevronIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.item_switch_row_chevron);
                            if (chevronIcon == null) {
                                missingId = R.id.item_switch_row_chevron;
                            } else {
                                SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.item_switch_row_switch);
                                if (toggleSwitch == null) {
                                    missingId = R.id.item_switch_row_switch;
                                } else {
                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.item_switch_row_footer);
                                    if (footerLayout != null) {
                                        return new SwitchRowBinding(
                                                (RelativeLayout) view,
                                                iconView,
                                                titleText,
                                                badgeFrame,
                                                subtitleText,
                                                rowContent,
                                                chevronIcon,
                                                toggleSwitch,
                                                footerLayout);
                                    }
                                    // Reached only when the footer lookup returned null, which is
                                    // the last check.
                                    missingId = R.id.item_switch_row_footer;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the icon and title exist but item_switch_row_badge_frame does not, the chain
        // stops at the third check and the message ends with that id's resource name; the later
        // five lookups never run.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent without
        // attaching the view.
        View root = inflater.inflate(R.layout.item_switch_row, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; the view is
        // added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
