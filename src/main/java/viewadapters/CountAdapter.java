package viewadapters;

import android.widget.ImageView;

/**
 * Binding adapter for the icon variable (BR.icon) of a titled item: the drawable resource to show.
 */
public final class CountAdapter {

    private CountAdapter() {
    }

    public static void setCount(ImageView view, int iconRes) {
        if (iconRes > 0) {
            view.setImageResource(iconRes);
        }
    }
}
