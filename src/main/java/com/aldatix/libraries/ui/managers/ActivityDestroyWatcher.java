package com.aldatix.libraries.ui.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b4.Intrinsics;

/**
 * Lifecycle callback that calls onTargetDestroyed only when the one activity given here is
 * destroyed. Events from every other activity are ignored.
 */
public abstract class ActivityDestroyWatcher implements Application.ActivityLifecycleCallbacks {
    private final Activity targetActivity;

    public ActivityDestroyWatcher(Activity targetActivity) {
        Intrinsics.h(targetActivity, "targetActivity");
        this.targetActivity = targetActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.h(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.h(activity, "activity");
        // Compares by identity, so another instance of the same activity class does not count.
        if (activity == this.targetActivity) {
            // Unregistered before the callback, so no later lifecycle event reaches this watcher,
            // even if onTargetDestroyed throws.
            this.targetActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onTargetDestroyed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.h(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.h(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.h(activity, "activity");
        Intrinsics.h(outState, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.h(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.h(activity, "activity");
    }

    protected abstract void onTargetDestroyed();
}
