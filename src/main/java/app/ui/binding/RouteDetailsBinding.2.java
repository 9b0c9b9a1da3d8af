package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.shared.views.TranslatableTextView;

import views.ViewFinder;

/**
 * View holder for a layout whose root is a ScrollView. The constructor is private, so bind() is
 * the only way to build one.
 */
public final class RouteDetailsBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TranslatableTextView title;

    @NonNull
    public final EdfSingleLineLayout row1;

    @NonNull
    public final EdfSingleLineLayout row2;

    @NonNull
    public final EdfSingleLineLayout row3;

    @NonNull
    public final EdfSingleLineLayout row4;

    @NonNull
    public final EdfSingleLineLayout row5;

    @NonNull
    public final EdfSingleLineLayout row6;

    @NonNull
    public final EdfSingleLineLayout row7;

    @NonNull
    public final EdfSingleLineLayout row8;

    @NonNull
    public final EdfSingleLineLayout row9;

    /**
     * The only nullable field: bind() accepts a layout without this row, so callers must check it
     * before use.
     */
    @Nullable
    public final EdfSingleLineLayout row10;

    @NonNull
    public final EdfSingleLineLayout row11;

    @NonNull
    public final EdfSingleLineLayout row12;

    @NonNull
    public final EdfSingleLineLayout row13;

    @NonNull
    public final EdfSingleLineLayout row14;

    @NonNull
    public final EdfSingleLineLayout row15;

    @NonNull
    public final EdfSingleLineLayout row16;

    @NonNull
    public final EdfSingleLineLayout row17;

    @NonNull
    public final EdfSingleLineLayout row18;

    @NonNull
    public final EdfSingleLineLayout row19;

    @NonNull
    public final EdfSingleLineLayout row20;

    @NonNull
    public final EdfSingleLineLayout row21;

    @NonNull
    public final EdfSingleLineLayout row22;

    @NonNull
    public final EdfSingleLineLayout row23;

    @NonNull
    public final RelativeLayout extraLayout;

    @NonNull
    public final EdfSingleLineLayout row24;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Only stores references; bind() has already checked every required view.
     */
    private RouteDetailsBinding(@NonNull ScrollView rootView, @NonNull TranslatableTextView title, @NonNull EdfSingleLineLayout row1, @NonNull EdfSingleLineLayout row2,
                               @NonNull EdfSingleLineLayout row3, @NonNull EdfSingleLineLayout row4, @NonNull EdfSingleLineLayout row5, @NonNull EdfSingleLineLayout row6,
                               @NonNull EdfSingleLineLayout row7, @NonNull EdfSingleLineLayout row8, @NonNull EdfSingleLineLayout row9, @Nullable EdfSingleLineLayout row10,
                               @NonNull EdfSingleLineLayout row11, @NonNull EdfSingleLineLayout row12, @NonNull EdfSingleLineLayout row13, @NonNull EdfSingleLineLayout row14,
                               @NonNull EdfSingleLineLayout row15, @NonNull EdfSingleLineLayout row16, @NonNull EdfSingleLineLayout row17, @NonNull EdfSingleLineLayout row18,
                               @NonNull EdfSingleLineLayout row19, @NonNull EdfSingleLineLayout row20, @NonNull EdfSingleLineLayout row21, @NonNull EdfSingleLineLayout row22,
                               @NonNull EdfSingleLineLayout row23, @NonNull RelativeLayout extraLayout, @NonNull EdfSingleLineLayout row24, @NonNull AppCompatTextView summaryText,
                               @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.title = title;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.row12 = row12;
        this.row13 = row13;
        this.row14 = row14;
        this.row15 = row15;
        this.row16 = row16;
        this.row17 = row17;
        this.row18 = row18;
        this.row19 = row19;
        this.row20 = row20;
        this.row21 = row21;
        this.row22 = row22;
        this.row23 = row23;
        this.extraLayout = extraLayout;
        this.row24 = row24;
        this.summaryText = summaryText;
        this.noteText = noteText;
        this.hintText = hintText;
    }

    /**
     * Looks up each child by ID in a fixed order and fails on the first required one not found. A
     * layout missing several views reports only the earliest one in that order.
     */
    @NonNull
    public static RouteDetailsBinding bind(@NonNull View rootView) {
        // Set just before each break and read only by the error path after the block.
        int _childId;
        // Breaking out skips the return and falls through to the shared throw; reaching the end of
        // the block always returns.
        missingId: {
            // Each cast throws ClassCastException if a view with this ID exists but has another
            // type, instead of the NullPointerException below.
            TranslatableTextView title = (TranslatableTextView) ViewFinder.findChildViewById(rootView, 2131362052);
            if (title == null) {
                _childId = 2131362052;
                break missingId;
            }
            EdfSingleLineLayout row1 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362424);
            if (row1 == null) {
                _childId = 2131362424;
                break missingId;
            }
            EdfSingleLineLayout row2 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362425);
            if (row2 == null) {
                _childId = 2131362425;
                break missingId;
            }
            EdfSingleLineLayout row3 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362426);
            if (row3 == null) {
                _childId = 2131362426;
                break missingId;
            }
            EdfSingleLineLayout row4 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362427);
            if (row4 == null) {
                _childId = 2131362427;
                break missingId;
            }
            EdfSingleLineLayout row5 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362428);
            if (row5 == null) {
                _childId = 2131362428;
                break missingId;
            }
            EdfSingleLineLayout row6 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362429);
            if (row6 == null) {
                _childId = 2131362429;
                break missingId;
            }
            EdfSingleLineLayout row7 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362430);
            if (row7 == null) {
                _childId = 2131362430;
                break missingId;
            }
            EdfSingleLineLayout row8 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362431);
            if (row8 == null) {
                _childId = 2131362431;
                break missingId;
            }
            EdfSingleLineLayout row9 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362432);
            if (row9 == null) {
                _childId = 2131362432;
                break missingId;
            }
            // Optional row, may be absent from the layout
            EdfSingleLineLayout row10 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362433);
            // Checks resume here; a null row10 is passed on as is.
            EdfSingleLineLayout row11 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362434);
            if (row11 == null) {
                _childId = 2131362434;
                break missingId;
            }
            EdfSingleLineLayout row12 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362435);
            if (row12 == null) {
                _childId = 2131362435;
                break missingId;
            }
            EdfSingleLineLayout row13 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362436);
            if (row13 == null) {
                _childId = 2131362436;
                break missingId;
            }
            EdfSingleLineLayout row14 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362437);
            if (row14 == null) {
                _childId = 2131362437;
                break missingId;
            }
            EdfSingleLineLayout row15 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362438);
            if (row15 == null) {
                _childId = 2131362438;
                break missingId;
            }
            EdfSingleLineLayout row16 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362439);
            if (row16 == null) {
                _childId = 2131362439;
                break missingId;
            }
            EdfSingleLineLayout row17 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362440);
            if (row17 == null) {
                _childId = 2131362440;
                break missingId;
            }
            EdfSingleLineLayout row18 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362441);
            if (row18 == null) {
                _childId = 2131362441;
                break missingId;
            }
            EdfSingleLineLayout row19 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362442);
            if (row19 == null) {
                _childId = 2131362442;
                break missingId;
            }
            EdfSingleLineLayout row20 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362443);
            if (row20 == null) {
                _childId = 2131362443;
                break missingId;
            }
            EdfSingleLineLayout row21 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362444);
            if (row21 == null) {
                _childId = 2131362444;
                break missingId;
            }
            EdfSingleLineLayout row22 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362445);
            if (row22 == null) {
                _childId = 2131362445;
                break missingId;
            }
            EdfSingleLineLayout row23 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362446);
            if (row23 == null) {
                _childId = 2131362446;
                break missingId;
            }
            // Unlike the rows, this child must be a RelativeLayout.
            RelativeLayout extraLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, 2131362470);
            if (extraLayout == null) {
                _childId = 2131362470;
                break missingId;
            }
            EdfSingleLineLayout row24 = (EdfSingleLineLayout) ViewFinder.findChildViewById(rootView, 2131362492);
            if (row24 == null) {
                _childId = 2131362492;
                break missingId;
            }
            AppCompatTextView summaryText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131363085);
            if (summaryText == null) {
                _childId = 2131363085;
                break missingId;
            }
            AppCompatTextView noteText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131363101);
            if (noteText == null) {
                _childId = 2131363101;
                break missingId;
            }
            AppCompatTextView hintText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, 2131363110);
            if (hintText == null) {
                _childId = 2131363110;
                break missingId;
            }
            // The root itself is never looked up. A root that is not a ScrollView fails with
            // ClassCastException, but only after all children were found.
            return new RouteDetailsBinding(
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
