package viewadapters;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Binding adapter: image tint from a colour resource or theme attribute id; 0 leaves it as it is.
 */
public final class TintAdapter {

    private TintAdapter() {
    }

    public static void setTint(ImageView view, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ColorResources.resolve(view.getContext(), colorRes)));
    }
}
