/*
 * Binds a filter bar layout with a LinearLayout root by looking up nine required child views by
 * resource id and keeping them in final public fields. bind runs the lookups in a fixed order and
 * stops at the first id it cannot find, throwing a NullPointerException that names that id's
 * resource. When all nine are found, it builds the binding through the private constructor. No
 * state is shared beyond fields set once at construction, and no inflate factory is declared, so
 * callers pass a view they have already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.R;

import androidx.viewbinding.ViewBindings;

public final class FilterBarBinding {

    /**
     * Same view as contentLayout, because bind passes the root view for both parameters.
     */
    private final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final RelativeLayout toolbarLayout;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final LinearLayout chipRow;
    /**
     * Holds the view with id route_sort_actions_container, which arrives through the sortRow
     * parameter; the filter_bar_chip_container view is held by chipRow instead.
     */
    public final LinearLayout chipLayout;
    public final HorizontalScrollView chipScroll;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Not a child lookup: it is the bound root view itself, cast to LinearLayout.
     */
    public final LinearLayout contentLayout;

    private FilterBarBinding(
            LinearLayout rootView,
            LinearLayout headerLayout,
            RelativeLayout toolbarLayout,
            AppCompatImageView startIcon,
            AppCompatImageView endIcon,
            LinearLayout chipRow,
            LinearLayout sortRow,
            HorizontalScrollView chipScroll,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            LinearLayout contentLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.chipRow = chipRow;
        // The parameter named sortRow is stored in chipLayout; the names differ, but each
        // parameter still maps to exactly one field.
        this.chipLayout = sortRow;
        this.chipScroll = chipScroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterBarBinding bind(View view) {
        // Stays 0 only on the success path, which returns early; every branch that falls through
        // sets it to the id that was not found.
        int missingId = 0;
        // findChildViewById searches the subtree of view for each id; a cast throws
        // ClassCastException if an id is found on a view of another type.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filter_bar_header);
        if (headerLayout == null) {
            missingId = R.id.filter_bar_header;
        } else {
            RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.filter_bar_layout);
            if (toolbarLayout == null) {
                missingId = R.id.filter_bar_layout;
            } else {
                AppCompatImageView startIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.filter_bar_start_icon);
                if (startIcon == null) {
                    missingId = R.id.filter_bar_start_icon;
                } else {
                    AppCompatImageView endIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.filter_bar_end_icon);
                    if (endIcon == null) {
                        missingId = R.id.filter_bar_end_icon;
                    } else {
                        LinearLayout chipRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filter_bar_chip_container);
                        if (chipRow == null) {
                            missingId = R.id.filter_bar_chip_container;
                        } else {
                            LinearLayout sortRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.route_sort_actions_container);
                            if (sortRow == null) {
                                missingId = R.id.route_sort_actions_container;
                            } else {
                                HorizontalScrollView chipScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.filter_bar_chip_scroll);
                                if (chipScroll == null) {
                                    missingId = R.id.filter_bar_chip_scroll;
                                } else {
                                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.filter_bar_title);
                                    if (titleText == null) {
                                        missingId = R.id.filter_bar_title;
                                    } else {
                                        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.filter_bar_subtitle);
                                        if (subtitleText != null) {
                                            // The root itself must be a LinearLayout, so a
                                            // different root type fails this cast even when all
                                            // nine children were found.
                                            LinearLayout contentLayout = (LinearLayout) view;
                                            return new FilterBarBinding(
                                                    contentLayout,
                                                    headerLayout,
                                                    toolbarLayout,
                                                    startIcon,
                                                    endIcon,
                                                    chipRow,
                                                    sortRow,
                                                    chipScroll,
                                                    titleText,
                                                    subtitleText,
                                                    contentLayout);
                                        }
                                        // Reached only when the subtitle lookup returned null,
                                        // which is the last check in the chain.
                                        missingId = R.id.filter_bar_subtitle;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the header is present but filter_bar_layout is absent, the chain stops at
        // the second check and the message ends with that id's resource name in
        // package:id/filter_bar_layout form; the later ids are never looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
