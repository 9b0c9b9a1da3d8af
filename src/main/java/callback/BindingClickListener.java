package callback;

import android.view.View;

/**
 * The click listener that the data-binding compiler generates for a listener binding: it calls the
 * binding back with the id of the listener that was clicked, so one binding can hold several.
 */
public final class BindingClickListener implements View.OnClickListener {

    private final BindingClickHandler handler;
    private final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void onClick(int sourceId, View view);
    }
}
