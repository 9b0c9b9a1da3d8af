package viewadapters;

import android.widget.TextView;

/**
 * Binding adapter: text colour from a colour resource or theme attribute id; 0 leaves it as it is.
 */
public final class TextColorAdapter {

    private TextColorAdapter() {
    }

    public static void setTextColor(TextView view, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        view.setTextColor(ColorResources.resolve(view.getContext(), colorRes));
    }
}
