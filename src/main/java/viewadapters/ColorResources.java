package viewadapters;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * The view models hand colours to the bindings as resource ids: a colour resource or a theme
 * attribute. This turns either into a colour int for the view's context.
 */
final class ColorResources {

    private ColorResources() {
    }

    static int resolve(Context context, int resId) {
        if ("attr".equals(context.getResources().getResourceTypeName(resId))) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(resId, value, true);
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, resId);
    }
}
