/*
 * Watches application-wide activity lifecycle events and calls onTargetDestroyed when one
 * particular activity is destroyed. Every callback except onActivityDestroyed only null-checks its
 * arguments and otherwise ignores the event. The watcher keeps a strong reference to the target
 * until the destroy event, when it removes itself from the application's callbacks.
 */
package com.aldatix.libraries.ui.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityDestroyWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared by identity, so another instance of the same activity class does not match.
     */
    private final Activity targetActivity;

    public ActivityDestroyWatcher(Activity targetActivity) {
        Intrinsics.checkNotNullParameter(targetActivity, "targetActivity");
        this.targetActivity = targetActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity == this.targetActivity) {
            // Unregistering before notifying means later lifecycle events no longer reach this
            // watcher, and the application's callback list drops it along with its reference to
            // the target.
            this.targetActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onTargetDestroyed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    protected abstract void onTargetDestroyed();
}
