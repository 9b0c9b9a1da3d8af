package viewadapters;

import android.view.View;

/**
 * Binding adapter: shows a view (VISIBLE) or takes it out of the layout (GONE).
 */
public final class VisibilityAdapter {

    private VisibilityAdapter() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
