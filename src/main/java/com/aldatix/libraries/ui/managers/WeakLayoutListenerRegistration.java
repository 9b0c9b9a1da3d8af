/*
 * Undoes a global layout listener registration on an activity's root view without keeping the
 * activity or the listener alive. Both are held only through weak references, and unregister
 * resolves them at call time.
 */
package com.aldatix.libraries.ui.managers;

import android.app.Activity;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class WeakLayoutListenerRegistration implements Unregistrable {
    private final WeakReference activityRef;
    private final WeakReference listenerRef;

    public WeakLayoutListenerRegistration(Activity activity, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(globalLayoutListener, "globalLayoutListener");
        activityRef = new WeakReference(activity);
        listenerRef = new WeakReference(globalLayoutListener);
    }

    @Override
    public void unregister() {
        Activity activity = (Activity) activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) listenerRef.get();
        // If either object was already collected there is nothing to remove. The references are
        // cleared anyway, so a second unregister call does nothing.
        if (activity != null && listener != null) {
            KeyboardVisibilityEvent.getActivityRoot(activity).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        activityRef.clear();
        listenerRef.clear();
    }
}
