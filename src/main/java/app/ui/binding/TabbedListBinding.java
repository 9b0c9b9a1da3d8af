/*
 * Binds an already inflated layout, with a ConstraintLayout root, to typed fields; this class
 * offers only bind, with no inflate. bind makes fifteen id lookups in a fixed order and throws an
 * exception naming the first missing view. The toolbar child is the root of an included layout, so
 * it is wrapped in a nested FilterBarBinding. The root itself is exposed a second time as
 * contentRoot, so getRoot() and contentRoot return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;
import com.aldatix.shared.views.TranslatableTextView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import com.aldatix.R;

public final class TabbedListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final Button button;

    @NonNull
    public final EdfComponentContentNoResult noResult;

    /**
     * Holds the view found under id searchInput; the field name differs from the id.
     */
    @NonNull
    public final AppCompatEditText edtSearch;

    /**
     * A nested binding, not a view: reach the toolbar's own children through this object.
     */
    @NonNull
    public final FilterBarBinding toolbar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final RecyclerView secondRecycler;

    /**
     * The same object as the root returned by getRoot(); it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final TranslatableTextView titleText;

    @NonNull
    public final TranslatableTextView subtitleText;

    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * Argument order must match the call in bind. Several parameters share a type (two
     * RecyclerViews, two RelativeLayouts, two TranslatableTextViews, two AppCompatImageViews, two
     * LinearLayouts), so swapping them compiles but binds the wrong views.
     */
    private TabbedListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
            @NonNull AppCompatImageView logoImage, @NonNull Button button, @NonNull EdfComponentContentNoResult noResult, @NonNull AppCompatEditText searchInput, @NonNull FilterBarBinding toolbar, @NonNull RecyclerView recycler, @NonNull TabLayout tabs, @NonNull LinearLayout filterContainer, @NonNull RecyclerView secondRecycler, @NonNull ConstraintLayout contentRoot, @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel, @NonNull TranslatableTextView titleText, @NonNull TranslatableTextView subtitleText, @NonNull AppCompatImageView closeImage) {
        this.rootView = rootView;
        this.layout = layout;
        this.logoImage = logoImage;
        this.button = button;
        this.noResult = noResult;
        // The searchInput argument is stored under the field name edtSearch.
        this.edtSearch = searchInput;
        this.toolbar = toolbar;
        this.recycler = recycler;
        this.tabs = tabs;
        this.filterContainer = filterContainer;
        this.secondRecycler = secondRecycler;
        this.contentRoot = contentRoot;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeImage = closeImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Labeled block: each failed lookup breaks out with id set to the id just tried, so a
        // successful run leaves only through the return.
        missingId: {
            id = R.id.layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
            if (layout == null) {
                break missingId;
            }

            id = R.id.logoImage;
            AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logoImage);
            if (logoImage == null) {
                break missingId;
            }

            // The button field is found under id listButton.
            id = R.id.listButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.listButton);
            if (button == null) {
                break missingId;
            }

            id = R.id.noResult;
            EdfComponentContentNoResult noResult = (EdfComponentContentNoResult) ViewBindings.findChildViewById(rootView, R.id.noResult);
            if (noResult == null) {
                break missingId;
            }

            id = R.id.searchInput;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.searchInput);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because it is the root of an included layout;
            // FilterBarBinding.bind gives it its typed children.
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Bound immediately, so any exception raised inside FilterBarBinding.bind surfaces
            // before the later ids here are checked.
            FilterBarBinding binding_toolbar = FilterBarBinding.bind(toolbar);

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.filterContainer;
            LinearLayout filterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.filterContainer);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.secondRecycler;
            RecyclerView secondRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.secondRecycler);
            if (secondRecycler == null) {
                break missingId;
            }

            // The root is cast directly instead of being looked up; a root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = R.id.leftPanel;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.leftPanel);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rightPanel);
            if (rightPanel == null) {
                break missingId;
            }

            // The titleText and subtitleText fields come from ids listTitleText and
            // listSubtitleText.
            id = R.id.listTitleText;
            TranslatableTextView titleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.listTitleText);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.listSubtitleText;
            TranslatableTextView subtitleText = (TranslatableTextView) ViewBindings.findChildViewById(rootView, R.id.listSubtitleText);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.closeImage;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeImage);
            if (closeImage == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument; it is the same instance as
            // contentRoot.
            return new TabbedListBinding((ConstraintLayout) rootView, layout, logoImage, button,
                    noResult, searchInput, binding_toolbar, recycler, tabs, filterContainer,
                    secondRecycler, contentRoot, leftPanel, rightPanel, titleText, subtitleText,
                    closeImage);
        }
        // Example: if closeImage is absent, all earlier lookups succeed, id is R.id.closeImage at
        // the break, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
