package app.widget;

import android.view.ViewGroup;

import w.LayoutHost;

/**
 * Abstract {@link ViewGroup} that implements {@link LayoutHost}; it is constructed without a context.
 */
public abstract class BaseViewGroup extends ViewGroup implements LayoutHost {
    protected BaseViewGroup() {
        // No Context is passed on; the cast types the null as a Context.
        super((android.content.Context) null);
    }
}
