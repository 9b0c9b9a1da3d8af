/*
 * Collects a scroll view's title, twenty-four EdfSingleLineLayout rows, one RelativeLayout and
 * three text views into final fields. bind looks each one up by a literal resource ID in a fixed
 * order, stops at the first required view that is absent and throws with its resource name.
 * Otherwise it passes them all to the private constructor, which copies them into fields whose
 * names differ from its numbered parameters. Once an instance exists, every field except row10 is
 * non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.shared.views.TranslatableTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View holder for a layout whose root is a ScrollView. The constructor is private, so bind() is
 * the only way to build one.
 */
public final class RouteDetailsBinding2 {
    /**
     * Holds the view bind received, cast to ScrollView; a root of another type never reaches this
     * field.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The only field typed TranslatableTextView; it is looked up first, so a layout without it
     * fails before any row is searched.
     */
    @NonNull
    public final TranslatableTextView title;

    /**
     * Filled from the constructor's row1; the parameters are numbered by lookup order, while the
     * fields carry their own names.
     */
    @NonNull
    public final EdfSingleLineLayout layoutBtnAllUpdate;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoAddBasket;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoCloseProductDetailAfterBasketOperation;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoCloseScannerAfterItemFound;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoFocusToQuantityOnProductDetailScreen;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoPrint;

    @NonNull
    public final EdfSingleLineLayout layoutBtnAutoSwitchItems;

    @NonNull
    public final EdfSingleLineLayout layoutBtnCampaigns;

    @NonNull
    public final EdfSingleLineLayout layoutBtnCheckUpdates;

    /**
     * The only nullable field: bind() accepts a layout without this row, so callers must check it
     * before use.
     */
    @Nullable
    public final EdfSingleLineLayout row10;

    /**
     * Filled from row11, the first required row after the optional row10.
     */
    @NonNull
    public final EdfSingleLineLayout layoutBtnContact;

    @NonNull
    public final EdfSingleLineLayout layoutBtnCountIndicator;

    /**
     * Filled from row13, whose field keeps the parameter's name, while row12 and row14 go to
     * layoutBtn fields.
     */
    @NonNull
    public final EdfSingleLineLayout row13;

    @NonNull
    public final EdfSingleLineLayout layoutBtnDownloadImages;

    @NonNull
    public final EdfSingleLineLayout layoutBtnFavoriteItems;

    @NonNull
    public final EdfSingleLineLayout layoutBtnHideCustomerSetting;

    @NonNull
    public final EdfSingleLineLayout layoutBtnInvoices;

    @NonNull
    public final EdfSingleLineLayout layoutBtnOrders;

    @NonNull
    public final EdfSingleLineLayout layoutBtnPayments;

    @NonNull
    public final EdfSingleLineLayout layoutBtnPrivacyPolicy;

    @NonNull
    public final EdfSingleLineLayout layoutBtnPurchasedItems;

    @NonNull
    public final EdfSingleLineLayout layoutBtnShowCustomerBalance;

    @NonNull
    public final EdfSingleLineLayout layoutBtnShowPrice;

    /**
     * Filled from the argument between row23 and row24; the only field typed RelativeLayout.
     */
    @NonNull
    public final RelativeLayout extraLayout;

    /**
     * Filled from row24, the lookup made after extraLayout, so it is the last of the rows.
     */
    @NonNull
    public final EdfSingleLineLayout layoutLogout;

    /**
     * The three AppCompatTextView fields come last both among the fields and in the lookup order.
     */
    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Only stores references; bind() has already checked every required view.
     */
    private RouteDetailsBinding2(@NonNull ScrollView rootView, @NonNull TranslatableTextView title, @NonNull EdfSingleLineLayout row1, @NonNull EdfSingleLineLayout row2,
                               @NonNull EdfSingleLineLayout row3, @NonNull EdfSingleLineLayout row4, @NonNull EdfSingleLineLayout row5, @NonNull EdfSingleLineLayout row6,
                               @NonNull EdfSingleLineLayout row7, @NonNull EdfSingleLineLayout row8, @NonNull EdfSingleLineLayout row9, @Nullable EdfSingleLineLayout row10,
                               @NonNull EdfSingleLineLayout row11, @NonNull EdfSingleLineLayout row12, @NonNull EdfSingleLineLayout row13, @NonNull EdfSingleLineLayout row14,
                               @NonNull EdfSingleLineLayout row15, @NonNull EdfSingleLineLayout row16, @NonNull EdfSingleLineLayout row17, @NonNull EdfSingleLineLayout row18,
                               @NonNull EdfSingleLineLayout row19, @NonNull EdfSingleLineLayout row20, @NonNull EdfSingleLineLayout row21, @NonNull EdfSingleLineLayout row22,
                               @NonNull EdfSingleLineLayout row23, @NonNull RelativeLayout extraLayout, @NonNull EdfSingleLineLayout row24, @NonNull AppCompatTextView summaryText,
                               @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.title = title;
        // Rows are assigned by position: row1 to row9 go to the layoutBtn fields in declaration
        // order, so an argument swapped in bind's call wires the wrong view to a field with no
        // error.
        this.layoutBtnAllUpdate = row1;
        this.layoutBtnAutoAddBasket = row2;
        this.layoutBtnAutoCloseProductDetailAfterBasketOperation = row3;
        this.layoutBtnAutoCloseScannerAfterItemFound = row4;
        this.layoutBtnAutoFocusToQuantityOnProductDetailScreen = row5;
        this.layoutBtnAutoPrint = row6;
        this.layoutBtnAutoSwitchItems = row7;
        this.layoutBtnCampaigns = row8;
        this.layoutBtnCheckUpdates = row9;
        this.row10 = row10;
        this.layoutBtnContact = row11;
        this.layoutBtnCountIndicator = row12;
        this.row13 = row13;
        // From row14 onward each row again goes to a layoutBtn field, in the same order as the
        // field declarations.
        this.layoutBtnDownloadImages = row14;
        this.layoutBtnFavoriteItems = row15;
        this.layoutBtnHideCustomerSetting = row16;
        this.layoutBtnInvoices = row17;
        this.layoutBtnOrders = row18;
        this.layoutBtnPayments = row19;
        this.layoutBtnPrivacyPolicy = row20;
        this.layoutBtnPurchasedItems = row21;
        this.layoutBtnShowCustomerBalance = row22;
        this.layoutBtnShowPrice = row23;
        // extraLayout sits between row23 and row24 in the parameter list, so layoutLogout takes
        // the argument after it.
        this.extraLayout = extraLayout;
        this.layoutLogout = row24;
        this.summaryText = summaryText;
        this.noteText = noteText;
        this.hintText = hintText;
    }

    /**
     * Looks up each child by ID in a fixed order and fails on the first required one not found. A
     * layout missing several views reports only the earliest one in that order.
     */
    @NonNull
    public static RouteDetailsBinding2 bind(@NonNull View rootView) {
        // Set just before each break and read only by the error path after the block.
        int _childId;
        // Breaking out skips the return and falls through to the shared throw; reaching the end of
        // the block always returns.
        missingId: {
            // Each cast throws ClassCastException if a view with this ID exists but has another
            // type, instead of the NullPointerException below.
            TranslatableTextView title = (TranslatableTextView) ViewBindings.findChildViewById(rootView, 2131362052);
            // A null result means no descendant has the ID; the ID is recorded so the shared throw
            // can look up its name.
            if (title == null) {
                // Recording the ID rather than a view name lets one throw statement serve every
                // lookup.
                _childId = 2131362052;
                break missingId;
            }
            // Row lookups start here, after the title; each one is an independent search of the
            // tree under rootView.
            EdfSingleLineLayout row1 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362424);
            // row1 to row23 use consecutive IDs, in the same order as the constructor's row
            // parameters.
            if (row1 == null) {
                _childId = 2131362424;
                break missingId;
            }
            EdfSingleLineLayout row2 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362425);
            if (row2 == null) {
                _childId = 2131362425;
                break missingId;
            }
            EdfSingleLineLayout row3 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362426);
            if (row3 == null) {
                _childId = 2131362426;
                break missingId;
            }
            EdfSingleLineLayout row4 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362427);
            // If both row4 and row17 are absent, row4 is checked first, _childId takes its ID, the
            // break skips row5 onward, and the exception names only row4.
            if (row4 == null) {
                _childId = 2131362427;
                break missingId;
            }
            EdfSingleLineLayout row5 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362428);
            if (row5 == null) {
                _childId = 2131362428;
                break missingId;
            }
            EdfSingleLineLayout row6 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362429);
            if (row6 == null) {
                _childId = 2131362429;
                break missingId;
            }
            EdfSingleLineLayout row7 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362430);
            if (row7 == null) {
                _childId = 2131362430;
                break missingId;
            }
            EdfSingleLineLayout row8 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362431);
            if (row8 == null) {
                _childId = 2131362431;
                break missingId;
            }
            EdfSingleLineLayout row9 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362432);
            if (row9 == null) {
                _childId = 2131362432;
                break missingId;
            }
            // Optional row, may be absent from the layout
            EdfSingleLineLayout row10 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362433);
            // Checks resume here; a null row10 is passed on as is.
            EdfSingleLineLayout row11 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362434);
            if (row11 == null) {
                _childId = 2131362434;
                break missingId;
            }
            EdfSingleLineLayout row12 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362435);
            // A null row10 does not stop these checks; for a layout lacking both row10 and row12,
            // the failure names row12.
            if (row12 == null) {
                _childId = 2131362435;
                break missingId;
            }
            EdfSingleLineLayout row13 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362436);
            if (row13 == null) {
                _childId = 2131362436;
                break missingId;
            }
            EdfSingleLineLayout row14 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362437);
            if (row14 == null) {
                _childId = 2131362437;
                break missingId;
            }
            EdfSingleLineLayout row15 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362438);
            if (row15 == null) {
                _childId = 2131362438;
                break missingId;
            }
            // Each block repeats the same steps: look up, test for null, record the ID and break;
            // a new required view needs all of them, with the same ID in the lookup and the
            // assignment.
            EdfSingleLineLayout row16 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362439);
            if (row16 == null) {
                _childId = 2131362439;
                break missingId;
            }
            EdfSingleLineLayout row17 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362440);
            if (row17 == null) {
                _childId = 2131362440;
                break missingId;
            }
            EdfSingleLineLayout row18 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362441);
            if (row18 == null) {
                _childId = 2131362441;
                break missingId;
            }
            EdfSingleLineLayout row19 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362442);
            if (row19 == null) {
                _childId = 2131362442;
                break missingId;
            }
            EdfSingleLineLayout row20 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362443);
            if (row20 == null) {
                _childId = 2131362443;
                break missingId;
            }
            EdfSingleLineLayout row21 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362444);
            if (row21 == null) {
                _childId = 2131362444;
                break missingId;
            }
            EdfSingleLineLayout row22 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362445);
            if (row22 == null) {
                _childId = 2131362445;
                break missingId;
            }
            // row23 is the last of the consecutive-ID rows; the next two lookups use IDs outside
            // that run.
            EdfSingleLineLayout row23 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362446);
            if (row23 == null) {
                _childId = 2131362446;
                break missingId;
            }
            // Unlike the rows, this child must be a RelativeLayout.
            RelativeLayout extraLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362470);
            if (extraLayout == null) {
                _childId = 2131362470;
                break missingId;
            }
            // row24 is looked up after extraLayout, matching the constructor's parameter order.
            EdfSingleLineLayout row24 = (EdfSingleLineLayout) ViewBindings.findChildViewById(rootView, 2131362492);
            if (row24 == null) {
                // Like every other ID, this one reaches the message only as its resource name,
                // never as the number.
                _childId = 2131362492;
                break missingId;
            }
            // The three text views are checked last, so a layout lacking only them still performs
            // every row lookup before failing.
            AppCompatTextView summaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363085);
            if (summaryText == null) {
                _childId = 2131363085;
                break missingId;
            }
            AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363101);
            if (noteText == null) {
                // noteText and hintText follow summaryText in this order, which fixes which one is
                // reported when several are absent.
                _childId = 2131363101;
                break missingId;
            }
            // hintText is the final required check; passing it means every required view was found
            // and the return below runs.
            AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363110);
            if (hintText == null) {
                _childId = 2131363110;
                // Breaking from this final check still skips the return, so the root's type is
                // never tested on the failure path.
                break missingId;
            }
            // The root itself is never looked up. A root that is not a ScrollView fails with
            // ClassCastException, but only after all children were found.
            return new RouteDetailsBinding2(
                (ScrollView) rootView, title, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14, row15, row16, row17, row18, row19, row20,
                row21, row22, row23, extraLayout, row24, summaryText, noteText, hintText
            );
        }
        // getResourceName throws Resources.NotFoundException for an ID unknown to these resources,
        // and that exception replaces the message below.
        String resourceName = rootView.getResources().getResourceName(_childId);
        // The message carries the resource name, not the raw number, of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
