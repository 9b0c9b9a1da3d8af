/*
 * Holds typed references to the views of a tabbed screen inside a CoordinatorLayout: a tab strip,
 * a pager, a scroll view, five lists, dividers, empty-state views and progress indicators. bind is
 * the only way to build it. It looks up each required child by id in a fixed order and passes the
 * results, in the order the private constructor expects, into a single immutable holder. If any
 * lookup returns null the method stops at that id and throws, so a successful bind means every
 * view field is set. Some fields are stored under names different from their constructor
 * parameters, so matching them means reading the assignments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.libraries.ui.components.symbols.EdfComponentSectionDivider;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class TabbedPagerBinding {

    @NonNull

    private final CoordinatorLayout rootLayout;

    /**
     * Set from the same object as rootLayout, since bind uses the root view for both.
     */
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final EdfComponentSectionDivider dividerFive;
    @NonNull
    public final EdfComponentContentNoResult noResultPrimary;
    @NonNull
    public final LinearLayout sectionLayoutOne;
    @NonNull
    public final LinearLayout sectionLayoutTwo;
    @NonNull
    public final EdfComponentSectionDivider dividerOne;
    @NonNull
    public final EdfComponentContentNoResult noResultSecondary;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Filled from the progress_container view, which the constructor receives as
     * progressContainer.
     */
    @NonNull
    public final RelativeLayout rLayout;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final EdfComponentSectionDivider dividerFour;
    @NonNull
    public final EdfComponentSectionDivider dividerThree;
    @NonNull
    public final EdfComponentContentNoResult noResultTertiary;
    @NonNull
    public final LinearLayout sectionLayoutThree;
    @NonNull
    public final LinearLayout sectionLayoutFour;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final EdfComponentSectionDivider dividerTwo;
    @NonNull
    public final ProgressBar loadingIndicatorSecondary;

    /**
     * rvDiscountedItems, rvNewItems and rvPreOrderCampaignHeaders take the views with ids list_1,
     * list_2 and list_4; listTertiary and listQuinary take list_3 and list_5.
     */
    @NonNull
    public final RecyclerView rvDiscountedItems;
    @NonNull
    public final RecyclerView rvNewItems;
    @NonNull
    public final RecyclerView listTertiary;
    @NonNull
    public final RecyclerView rvPreOrderCampaignHeaders;
    @NonNull
    public final RecyclerView listQuinary;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameter order here, not field order, fixes how bind must pass the views; many parameters
     * share a type, so two swapped arguments would compile and store the wrong views.
     */
    private TabbedPagerBinding(
        @NonNull CoordinatorLayout rootLayout,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull TabLayout tabLayout,
        @NonNull LinearLayout contentLayout,
        @NonNull EdfComponentContentNoResult noResultPrimary,
        @NonNull EdfComponentContentNoResult noResultSecondary,
        @NonNull EdfComponentContentNoResult noResultTertiary,
        @NonNull LinearLayout sectionLayoutOne,
        @NonNull LinearLayout sectionLayoutTwo,
        @NonNull LinearLayout sectionLayoutThree,
        @NonNull LinearLayout sectionLayoutFour,
        @NonNull RelativeLayout progressContainer,
        @NonNull ProgressBar loadingIndicator,
        @NonNull ProgressBar loadingIndicatorSecondary,
        @NonNull ConstraintLayout detailsLayout,
        @NonNull ImageView coverImage,
        @NonNull RecyclerView listPrimary,
        @NonNull RecyclerView listSecondary,
        @NonNull RecyclerView listTertiary,
        @NonNull RecyclerView listQuaternary,
        @NonNull RecyclerView listQuinary,
        @NonNull ScrollView scrollView,
        @NonNull EdfComponentSectionDivider dividerOne,
        @NonNull EdfComponentSectionDivider dividerTwo,
        @NonNull EdfComponentSectionDivider dividerThree,
        @NonNull EdfComponentSectionDivider dividerFour,
        @NonNull EdfComponentSectionDivider dividerFive,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.noResultPrimary = noResultPrimary;
        this.noResultSecondary = noResultSecondary;
        this.noResultTertiary = noResultTertiary;
        this.sectionLayoutOne = sectionLayoutOne;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.sectionLayoutThree = sectionLayoutThree;
        this.sectionLayoutFour = sectionLayoutFour;
        this.rLayout = progressContainer;
        this.loadingIndicator = loadingIndicator;
        this.loadingIndicatorSecondary = loadingIndicatorSecondary;
        this.detailsLayout = detailsLayout;
        this.coverImage = coverImage;
        this.rvDiscountedItems = listPrimary;
        this.rvNewItems = listSecondary;
        this.listTertiary = listTertiary;
        this.rvPreOrderCampaignHeaders = listQuaternary;
        this.listQuinary = listQuinary;
        this.scrollView = scrollView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root itself is taken as the coordinator, so bind needs a root of type
            // CoordinatorLayout; any other root fails with ClassCastException before any id
            // lookup.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // The lookups run in this order, so when several views are missing only the first in
            // the sequence appears in the message; for example, if both tab_layout and view_pager
            // are absent, the error names tab_layout.
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The three empty-state views are looked up separately, and each must exist for bind
            // to succeed.
            id = R.id.no_result_1;
            EdfComponentContentNoResult noResultPrimary = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, id);
            if (noResultPrimary == null) {
                break missingId;
            }

            id = R.id.no_result_2;
            EdfComponentContentNoResult noResultSecondary = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, id);
            if (noResultSecondary == null) {
                break missingId;
            }

            id = R.id.no_result_3;
            EdfComponentContentNoResult noResultTertiary = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, id);
            if (noResultTertiary == null) {
                break missingId;
            }

            id = R.id.section_layout_1;
            LinearLayout sectionLayoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayoutOne == null) {
                break missingId;
            }

            id = R.id.section_layout_2;
            LinearLayout sectionLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayoutTwo == null) {
                break missingId;
            }

            id = R.id.section_layout_3;
            LinearLayout sectionLayoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayoutThree == null) {
                break missingId;
            }

            id = R.id.section_layout_4;
            LinearLayout sectionLayoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionLayoutFour == null) {
                break missingId;
            }

            // This RelativeLayout is the progress container that ends up in the rLayout field.
            id = R.id.progress_container;
            RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loading_indicator_secondary;
            ProgressBar loadingIndicatorSecondary = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicatorSecondary == null) {
                break missingId;
            }

            id = R.id.details_layout;
            ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // Five RecyclerViews are required here; the first, second and fourth are stored under
            // other names, as the constructor assignments show.
            id = R.id.list_1;
            RecyclerView listPrimary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listPrimary == null) {
                break missingId;
            }

            id = R.id.list_2;
            RecyclerView listSecondary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listSecondary == null) {
                break missingId;
            }

            id = R.id.list_3;
            RecyclerView listTertiary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listTertiary == null) {
                break missingId;
            }

            id = R.id.list_4;
            RecyclerView listQuaternary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listQuaternary == null) {
                break missingId;
            }

            id = R.id.list_5;
            RecyclerView listQuinary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listQuinary == null) {
                break missingId;
            }

            // The scroll view's id is scroll_view_tabs, while the variable and field are named
            // scrollView.
            id = R.id.scroll_view_tabs;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Each of the five dividers is checked the same way, and any one missing stops the
            // bind.
            id = R.id.divider_1;
            EdfComponentSectionDivider dividerOne = (EdfComponentSectionDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.divider_2;
            EdfComponentSectionDivider dividerTwo = (EdfComponentSectionDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.divider_3;
            EdfComponentSectionDivider dividerThree = (EdfComponentSectionDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = R.id.divider_4;
            EdfComponentSectionDivider dividerFour = (EdfComponentSectionDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }

            id = R.id.divider_5;
            EdfComponentSectionDivider dividerFive = (EdfComponentSectionDivider) ViewBindings.findChildViewById(rootView, id);
            if (dividerFive == null) {
                break missingId;
            }

            // The pager is checked last, so a layout lacking only the pager still runs every
            // earlier lookup before failing.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast again here and is also passed as coordinatorLayout, so both fields
            // refer to the same view object.
            return new TabbedPagerBinding((CoordinatorLayout) rootView, coordinatorLayout, tabLayout, contentLayout, noResultPrimary,
                noResultSecondary, noResultTertiary, sectionLayoutOne, sectionLayoutTwo, sectionLayoutThree, sectionLayoutFour,
                progressContainer, loadingIndicator, loadingIndicatorSecondary, detailsLayout,
                coverImage, listPrimary, listSecondary, listTertiary,
                listQuaternary, listQuinary, scrollView, dividerOne, dividerTwo,
                dividerThree, dividerFour, dividerFive, viewPager
            );
        }
        // id still holds the value from the failed step, and getResourceName turns it into the
        // package-qualified name used in the message; this call itself throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
