package app.widget;

import android.content.Context;
import android.view.ViewGroup;

import w.LayoutHost;

/**
 * Abstract {@link ViewGroup} that implements {@link LayoutHost}; it is constructed with the context of its subclass.
 */
public abstract class BaseViewGroup extends ViewGroup implements LayoutHost {
    protected BaseViewGroup(Context context) {
        super(context);
    }
}
