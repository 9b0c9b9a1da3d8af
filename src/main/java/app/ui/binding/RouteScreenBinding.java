/*
 * Turns an inflated screen layout into one object with typed references to 34 child views, so
 * callers reach each view through a final field instead of looking it up again. inflate expands
 * the layout, attaches it to the given parent if asked, and passes the root to bind. bind looks up
 * every child by id and then builds the holder with a single constructor call, or throws with the
 * resource name of the first id it could not find. The holder keeps no state beyond these
 * references, which are fixed when it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldatix.libraries.ui.components.buttons.EdfIconButton;
import com.aldatix.libraries.ui.components.symbols.EdfInputActionLayout;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and is set once by the private constructor, so views that are inflated
 * again need a new instance from inflate or bind.
 */
public final class RouteScreenBinding {
    /**
     * Kept private and typed as ConstraintLayout. bind casts whatever root it receives to this
     * type, so a root of any other class fails with ClassCastException before the constructor
     * runs.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public view field is non-null once bind returns, because bind throws before
     * construction if any lookup yields null.
     */
    public final EdfIconButton actionButton;

    public final TranslatableTextView dateLabel;

    public final RecyclerView dateList;

    public final LinearLayout dateContainer;

    public final AppCompatTextView durationLabel;

    public final LinearLayout emptyContainer;

    public final AppCompatTextView errorLabel;

    public final LinearLayout filterContainer;

    public final LinearLayout footerContainer;

    public final AppCompatImageView closeIcon;

    public final TranslatableTextView hintLabel;

    public final AppCompatImageView infoIcon;

    public final EdfInputActionLayout inputActionLayout;

    public final AppCompatTextView guestsLabel;

    public final AppCompatTextView nightsLabel;

    public final TranslatableTextView noteLabel;

    public final ViewPager2 pager;

    public final AppCompatTextView priceLabel;

    public final LinearLayout priceContainer;

    public final ProgressBar progressBar;

    public final RelativeLayout headerLayout;

    public final RecyclerView resultsList;

    public final AppCompatTextView roomsLabel;

    public final AppCompatImageView searchIcon;

    public final NestedScrollView scrollView;

    public final LinearLayout sortContainer;

    public final LinearLayout statusContainer;

    public final TranslatableTextView subtitleLabel;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView titleLabel;

    public final AppCompatTextView totalLabel;

    public final RecyclerView weekdayList;

    public final LinearLayout weekdayContainer;

    /**
     * Private, so instances come only from bind. It stores its arguments without checking them and
     * relies on bind's null checks. The arguments are positional, and several share a type: eight
     * are LinearLayout and nine are AppCompatTextView. Swapping two of the same type at the call
     * in bind would still compile but would attach views to the wrong fields.
     */
    private RouteScreenBinding(ConstraintLayout rootView, EdfIconButton actionButton,
            TranslatableTextView dateLabel, RecyclerView dateList, LinearLayout dateContainer,
            AppCompatTextView durationLabel, LinearLayout emptyContainer, AppCompatTextView errorLabel,
            LinearLayout filterContainer, LinearLayout footerContainer, AppCompatImageView closeIcon,
            TranslatableTextView hintLabel, AppCompatImageView infoIcon, EdfInputActionLayout inputActionLayout,
            AppCompatTextView guestsLabel, AppCompatTextView nightsLabel, TranslatableTextView noteLabel,
            ViewPager2 pager, AppCompatTextView priceLabel, LinearLayout priceContainer, ProgressBar progressBar,
            RelativeLayout relativeLayout, RecyclerView resultsList, AppCompatTextView roomsLabel,
            AppCompatImageView searchIcon, NestedScrollView scrollView, LinearLayout sortContainer,
            LinearLayout statusContainer, TranslatableTextView subtitleLabel, TabLayout tabLayout,
            AppCompatTextView titleText, AppCompatTextView titleLabel, AppCompatTextView totalLabel,
            RecyclerView weekdayList, LinearLayout weekdayContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.dateLabel = dateLabel;
        this.dateList = dateList;
        this.dateContainer = dateContainer;
        this.durationLabel = durationLabel;
        this.emptyContainer = emptyContainer;
        this.errorLabel = errorLabel;
        this.filterContainer = filterContainer;
        this.footerContainer = footerContainer;
        this.closeIcon = closeIcon;
        this.hintLabel = hintLabel;
        this.infoIcon = infoIcon;
        this.inputActionLayout = inputActionLayout;
        this.guestsLabel = guestsLabel;
        this.nightsLabel = nightsLabel;
        this.noteLabel = noteLabel;
        this.pager = pager;
        this.priceLabel = priceLabel;
        this.priceContainer = priceContainer;
        this.progressBar = progressBar;
        // The parameter named relativeLayout is stored as headerLayout. bind passes its
        // headerLayout local in this position.
        this.headerLayout = relativeLayout;
        this.resultsList = resultsList;
        this.roomsLabel = roomsLabel;
        this.searchIcon = searchIcon;
        this.scrollView = scrollView;
        this.sortContainer = sortContainer;
        this.statusContainer = statusContainer;
        this.subtitleLabel = subtitleLabel;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.titleLabel = titleLabel;
        this.totalLabel = totalLabel;
        this.weekdayList = weekdayList;
        this.weekdayContainer = weekdayContainer;
    }

    /**
     * Returns the same view that inflate produced or that bind was given, typed as the
     * ConstraintLayout it was cast to.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot set to false so the inflater returns the layout root rather than
     * the parent, and bind needs that root. Attaching is then done by hand. With attachToParent
     * true the parent must be non-null, or addView throws NullPointerException.
     */
    public static RouteScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558522, parent, false);
        // The view is attached before bind runs. If bind then throws for a missing view, the root
        // stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required id, whether it came from inflate or from
     * a layout the caller already inflated. No field is filled in unless all lookups succeed,
     * because the holder is built only after the last check.
     */
    public static RouteScreenBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block with id still holding the id that failed.
        // Only the path where all 34 lookups succeed reaches the return inside the block, so the
        // code after the block runs only when a view is missing. For example, if the first six
        // lookups succeed and the tabLayout lookup returns null, control leaves here with id set
        // to tabLayout's id, and the later views are never looked up.
        missingId: {
            // Lookups run in ascending id order and stop at the first null. When several views are
            // absent, only the lowest missing id is reported.
            id = 2131362020;
            // The result type is inferred from the declared type of the local. A view that has
            // this id but a different class therefore throws ClassCastException at this assignment
            // instead of being reported as missing.
            AppCompatTextView durationLabel = ViewBindings.findChildViewById(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }

            id = 2131362023;
            LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = 2131362028;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = 2131362054;
            EdfIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362354;
            AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = 2131362370;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = 2131362375;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131362420;
            // Each lookup follows the same pattern: set id first, then look up, then check. The
            // exception message depends on that order, because id must name the view that was just
            // tried when the break happens.
            EdfInputActionLayout inputActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputActionLayout == null) {
                break missingId;
            }

            id = 2131362422;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = 2131362479;
            LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = 2131362480;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = 2131362482;
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = 2131362500;
            LinearLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }

            id = 2131362510;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362512;
            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            id = 2131362520;
            LinearLayout weekdayContainer = ViewBindings.findChildViewById(rootView, id);
            if (weekdayContainer == null) {
                break missingId;
            }

            id = 2131362546;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362708;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131362881;
            RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
            if (dateList == null) {
                break missingId;
            }

            id = 2131362887;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = 2131362888;
            RecyclerView weekdayList = ViewBindings.findChildViewById(rootView, id);
            if (weekdayList == null) {
                break missingId;
            }

            id = 2131363126;
            // The text views declared as TranslatableTextView must really be that class in the
            // layout. A plain AppCompatTextView with the same id would fail the implicit cast at
            // this call.
            TranslatableTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = 2131363127;
            TranslatableTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            id = 2131363129;
            AppCompatTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
            if (errorLabel == null) {
                break missingId;
            }

            id = 2131363130;
            AppCompatTextView guestsLabel = ViewBindings.findChildViewById(rootView, id);
            if (guestsLabel == null) {
                break missingId;
            }

            id = 2131363135;
            AppCompatTextView nightsLabel = ViewBindings.findChildViewById(rootView, id);
            if (nightsLabel == null) {
                break missingId;
            }

            id = 2131363136;
            AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = 2131363137;
            AppCompatTextView roomsLabel = ViewBindings.findChildViewById(rootView, id);
            if (roomsLabel == null) {
                break missingId;
            }

            id = 2131363145;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363150;
            TranslatableTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = 2131363151;
            AppCompatTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            id = 2131363181;
            TranslatableTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = 2131363187;
            AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // This is the last lookup. Passing its check means every one of the 34 ids resolved to
            // a non-null view.
            id = 2131363258;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast only after all lookups are done, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message. The arguments follow the constructor's parameter order
            // exactly, with the headerLayout local filling the relativeLayout slot.
            return new RouteScreenBinding((ConstraintLayout) rootView, actionButton, dateLabel, dateList, 
                    dateContainer, durationLabel, emptyContainer, errorLabel, filterContainer, footerContainer, 
                    closeIcon, hintLabel, infoIcon, inputActionLayout, guestsLabel, nightsLabel, noteLabel, 
                    pager, priceLabel, priceContainer, progressBar, headerLayout, resultsList, roomsLabel, 
                    searchIcon, scrollView, sortContainer, statusContainer, subtitleLabel, tabLayout, 
                    titleText, titleLabel, totalLabel, weekdayList, weekdayContainer);
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        // If the id is not a known resource, it throws Resources.NotFoundException in place of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a holder that is only
        // partly bound. The message names only the first missing view, as found by the ascending
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
