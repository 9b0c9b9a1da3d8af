/*
 * Holds typed references to fourteen child views of an already inflated LinearLayout, so callers
 * reach them without repeated lookups. The static bind method finds each child by resource ID in a
 * fixed order, casts it to the expected widget type, and stops at the first one that comes back
 * null. The local viewId always holds the ID currently being looked up, so the thrown exception
 * can name the resource of the view that was missing. Only when every lookup succeeds does the
 * private constructor receive the views and the root, which must itself be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.shared.views.TranslatableTextView;

import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding {

    /**
     * Set from the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout root;
    public final AppCompatTextView valueOneText;
    public final AppCompatTextView valueTwoText;
    public final AppCompatTextView valueThreeText;
    public final AppCompatTextView valueFourText;
    public final EdfInputWithoutLabel firstInput;
    public final EdfInputWithoutLabel secondInput;
    public final EdfInputWithoutLabel thirdInput;
    public final LinearLayout footer;
    public final LinearLayout container;
    public final AppCompatTextView valueFiveText;
    public final ImageView icon;
    public final AppCompatTextView headerText;
    public final TranslatableTextView seeAllText;
    public final LinearLayout section;


    /**
     * The parameter order follows the lookup order in bind, not the field order. Many parameters
     * share a type, for example the five AppCompatTextView values, so swapping two arguments would
     * still compile but would wire the wrong view to a field.
     */
    private DetailFormBinding(
            LinearLayout root,
            EdfInputWithoutLabel firstInput,
            EdfInputWithoutLabel secondInput,
            EdfInputWithoutLabel thirdInput,
            ImageView icon,
            LinearLayout container,
            TranslatableTextView seeAllText,
            LinearLayout section,
            AppCompatTextView headerText,
            AppCompatTextView valueOneText,
            AppCompatTextView valueTwoText,
            AppCompatTextView valueThreeText,
            AppCompatTextView valueFourText,
            AppCompatTextView valueFiveText,
            LinearLayout footer) {

        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.icon = icon;
        this.container = container;
        this.seeAllText = seeAllText;
        this.section = section;

        this.headerText = headerText;
        this.valueOneText = valueOneText;
        this.valueTwoText = valueTwoText;

        this.valueThreeText = valueThreeText;
        this.valueFourText = valueFourText;
        this.valueFiveText = valueFiveText;

        this.footer = footer;
    }

    public static DetailFormBinding bind(View view) {

        // Preset to the first ID because the first lookup has no assignment of its own. Each later
        // step updates viewId before its lookup, so at any break viewId names the view that came
        // back null.
        int viewId = 2131362248;

        // Any missing view leaves this block and ends in the exception below.
        missingId: {
            // findChildViewById searches below the given view. The cast throws ClassCastException,
            // which is not caught here, if a view with this ID has a different type.
            EdfInputWithoutLabel first =
                    (EdfInputWithoutLabel) ViewBindings.findChildViewById(view, 2131362248);

            if (first == null) {
                break missingId;
            }

            // For example, if the first input is found but this lookup returns null, the break
            // leaves viewId at this ID, and the message names this resource.
            viewId = 2131362259;
            EdfInputWithoutLabel second =
                    (EdfInputWithoutLabel) ViewBindings.findChildViewById(view, 2131362259);

            if (second == null) {
                break missingId;
            }

            viewId = 2131362261;
            EdfInputWithoutLabel third =
                    (EdfInputWithoutLabel) ViewBindings.findChildViewById(view, 2131362261);

            if (third == null) {
                break missingId;
            }

            viewId = 2131362334;
            // The view found here fills the icon field through the constructor.
            ImageView button =
                    (ImageView) ViewBindings.findChildViewById(view, 2131362334);

            if (button == null) {
                break missingId;
            }

            viewId = 2131362502;
            LinearLayout container =
                    (LinearLayout) ViewBindings.findChildViewById(view, 2131362502);

            if (container == null) {
                break missingId;
            }

            viewId = 2131362586;
            TranslatableTextView seeAll =
                    (TranslatableTextView) ViewBindings.findChildViewById(view, 2131362586);

            if (seeAll == null) {
                break missingId;
            }

            viewId = 2131362768;
            LinearLayout section =
                    (LinearLayout) ViewBindings.findChildViewById(view, 2131362768);

            if (section == null) {
                break missingId;
            }

            viewId = 2131363088;
            AppCompatTextView header =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363088);

            if (header == null) {
                break missingId;
            }

            viewId = 2131363090;
            AppCompatTextView value1 =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363090);

            if (value1 == null) {
                break missingId;
            }

            viewId = 2131363102;
            AppCompatTextView value2 =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363102);

            if (value2 == null) {
                break missingId;
            }

            viewId = 2131363117;
            AppCompatTextView value3 =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363117);

            if (value3 == null) {
                break missingId;
            }

            viewId = 2131363182;
            AppCompatTextView value4 =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363182);

            if (value4 == null) {
                break missingId;
            }

            viewId = 2131363194;
            AppCompatTextView value5 =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363194);

            if (value5 == null) {
                break missingId;
            }

            viewId = 2131363261;
            LinearLayout footer =
                    (LinearLayout) ViewBindings.findChildViewById(view, 2131363261);

            if (footer == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root cast runs last, so a root
            // that is not a LinearLayout fails with ClassCastException instead of the missing-view
            // message.
            return new DetailFormBinding(
                    (LinearLayout) view,
                    first,
                    second,
                    third,
                    button,
                    container,
                    seeAll,
                    section,
                    header,
                    value1,
                    value2,
                    value3,
                    value4,
                    value5,
                    footer
            );
        }

        // Reached only through a break. getResourceName throws Resources.NotFoundException if the
        // ID has no name in the view's resources.
        String resourceName = view.getResources().getResourceName(viewId);
        // Missing views are reported as a NullPointerException whose message ends with the full
        // resource name of the absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
