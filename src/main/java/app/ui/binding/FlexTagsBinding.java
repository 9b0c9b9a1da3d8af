/*
 * Binds the flex_tags layout, whose root is a ConstraintLayout, to typed fields. inflate builds
 * the view tree from the given parent and attach flag, then passes it to bind. bind looks up
 * eighteen children by id, in a fixed order, and throws an exception naming the first one that is
 * missing. Three of those children (firstItem, secondItem, thirdItem) are roots of included
 * layouts, so they are wrapped in nested EmptyLayoutBinding objects rather than exposed as raw
 * views. Some fields carry names that differ from their ids: flexboxTop becomes brandList,
 * flexboxBottom becomes categoryList, and linearEnd becomes chipSort.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class FlexTagsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included layout with id firstItem; it is built in bind through
     * EmptyLayoutBinding.bind.
     */
    @NonNull
    public final EmptyLayoutBinding firstItem;

    @NonNull
    public final LinearLayout linearRow;

    /**
     * Holds the view found under id flexboxTop; the field name does not match the id.
     */
    @NonNull
    public final FlexboxLayout brandList;

    @NonNull
    public final TranslatableTextView titleText;

    @NonNull
    public final TranslatableTextView subtitleText;

    @NonNull
    public final RelativeLayout relativeRow;

    @NonNull
    public final Button button;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final EmptyLayoutBinding secondItem;

    /**
     * Holds the view found under id flexboxBottom.
     */
    @NonNull
    public final FlexboxLayout categoryList;

    @NonNull
    public final LinearLayout linearBottom;

    @NonNull
    public final TranslatableTextView bottomTitle;

    @NonNull
    public final TranslatableTextView bottomSubtitle;

    @NonNull
    public final RelativeLayout relativeBottom;

    /**
     * Holds the LinearLayout found under id linearEnd, even though the field is named chipSort.
     */
    @NonNull
    public final LinearLayout chipSort;

    @NonNull
    public final EmptyLayoutBinding thirdItem;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TranslatableTextView scrollTitle;

    /**
     * Argument order must match the call in bind exactly. Many parameters share a type (two
     * Buttons, four TranslatableTextViews, three EmptyLayoutBindings), so swapping two of them
     * still compiles but binds the wrong views.
     */
    private FlexTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyLayoutBinding firstItem, @NonNull LinearLayout linearRow,
            @NonNull FlexboxLayout flexboxTop, @NonNull TranslatableTextView titleText,
            @NonNull TranslatableTextView subtitleText, @NonNull RelativeLayout relativeRow,
            @NonNull Button button, @NonNull Button secondButton,
            @NonNull EmptyLayoutBinding secondItem, @NonNull FlexboxLayout flexboxBottom,
            @NonNull LinearLayout linearBottom, @NonNull TranslatableTextView bottomTitle,
            @NonNull TranslatableTextView bottomSubtitle, @NonNull RelativeLayout relativeBottom,
            @NonNull LinearLayout linearEnd, @NonNull EmptyLayoutBinding thirdItem,
            @NonNull HorizontalScrollView scrollView, @NonNull TranslatableTextView scrollTitle) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.linearRow = linearRow;
        // The flexboxTop argument is stored as brandList, and below flexboxBottom is stored as
        // categoryList and linearEnd as chipSort.
        this.brandList = flexboxTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.relativeRow = relativeRow;
        this.button = button;
        this.secondButton = secondButton;
        this.secondItem = secondItem;
        this.categoryList = flexboxBottom;
        this.linearBottom = linearBottom;
        this.bottomTitle = bottomTitle;
        this.bottomSubtitle = bottomSubtitle;
        this.relativeBottom = relativeBottom;
        this.chipSort = linearEnd;
        this.thirdItem = thirdItem;
        this.scrollView = scrollView;
        this.scrollTitle = scrollTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params; it is not attached here, so a view is
        // never added twice.
        View root = inflater.inflate(R.layout.flex_tags, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexTagsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Labeled block: each failed lookup breaks out with id set to the id just tried, so a
        // successful run always leaves through the return and never reaches the throw.
        missingId: {
            id = R.id.firstItem;
            // Fetched as a plain View because it is the root of an included layout; typing it is
            // left to EmptyLayoutBinding.bind.
            View firstItem = ViewBindings.findChildViewById(rootView, R.id.firstItem);
            if (firstItem == null) {
                break missingId;
            }
            // The included layout is bound right away, so any exception from
            // EmptyLayoutBinding.bind surfaces before the later ids in this method are checked.
            EmptyLayoutBinding binding_firstItem = EmptyLayoutBinding.bind(firstItem);

            id = R.id.linearRow;
            LinearLayout linearRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearRow);
            if (linearRow == null) {
                break missingId;
            }

            id = R.id.flexboxTop;
            FlexboxLayout flexboxTop = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.flexboxTop);
            if (flexboxTop == null) {
                break missingId;
            }

            id = R.id.titleText;
            TranslatableTextView titleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TranslatableTextView subtitleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.relativeRow;
            RelativeLayout relativeRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeRow);
            if (relativeRow == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, R.id.secondButton);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.secondItem;
            View secondItem = ViewBindings.findChildViewById(rootView, R.id.secondItem);
            if (secondItem == null) {
                break missingId;
            }
            // Same pattern as firstItem: the included root is found here, then wrapped in its own
            // nested binding.
            EmptyLayoutBinding binding_secondItem = EmptyLayoutBinding.bind(secondItem);

            id = R.id.flexboxBottom;
            FlexboxLayout flexboxBottom = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.flexboxBottom);
            if (flexboxBottom == null) {
                break missingId;
            }

            id = R.id.linearBottom;
            LinearLayout linearBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearBottom);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.bottomTitle;
            TranslatableTextView bottomTitle = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.bottomTitle);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.bottomSubtitle;
            TranslatableTextView bottomSubtitle = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.bottomSubtitle);
            if (bottomSubtitle == null) {
                break missingId;
            }

            id = R.id.relativeBottom;
            RelativeLayout relativeBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeBottom);
            if (relativeBottom == null) {
                break missingId;
            }

            id = R.id.linearEnd;
            LinearLayout linearEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearEnd);
            if (linearEnd == null) {
                break missingId;
            }

            id = R.id.thirdItem;
            View thirdItem = ViewBindings.findChildViewById(rootView, R.id.thirdItem);
            if (thirdItem == null) {
                break missingId;
            }
            // The third included layout gets its own EmptyLayoutBinding, separate from the other
            // two, even though all three use the same binding class.
            EmptyLayoutBinding binding_thirdItem = EmptyLayoutBinding.bind(thirdItem);

            id = R.id.scrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scrollTitle;
            TranslatableTextView scrollTitle = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.scrollTitle);
            if (scrollTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a
            // root of the wrong type fails here with ClassCastException instead of the
            // missing-view message.
            return new FlexTagsBinding((ConstraintLayout) rootView, binding_firstItem, linearRow,
                    flexboxTop, titleText, subtitleText, relativeRow, button, secondButton,
                    binding_secondItem, flexboxBottom, linearBottom, bottomTitle, bottomSubtitle,
                    relativeBottom, linearEnd, binding_thirdItem, scrollView, scrollTitle);
        }
        // Example: if linearRow is absent, the break fires while id still equals R.id.linearRow,
        // so the message ends with the resource name of linearRow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
