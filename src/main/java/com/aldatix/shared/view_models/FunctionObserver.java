package com.aldatix.shared.view_models;

import androidx.lifecycle.D_2;

import functions.Callback;

import internal.FilterHeaderBinding;
import internal.Preconditions2;

import kotlin.f_2;

/**
 * Adapts a Callback to the D_2 and FilterHeaderBinding interfaces; equality depends only on the
 * wrapped callback.
 */
final class FunctionObserver implements D_2, FilterHeaderBinding {
    private final Callback function;

    FunctionObserver(Callback function) {
        Preconditions2.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final f_2 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects implementing both interfaces can compare equal.
        if (!(obj instanceof D_2) || !(obj instanceof FilterHeaderBinding)) {
            return false;
        }
        return Preconditions2.areEqual(getFunctionDelegate(), ((FilterHeaderBinding) obj).getFunctionDelegate());
    }

    /**
     * Consistent with equals, which compares the same callback.
     */
    public final int hashCode() {
        return this.function.hashCode();
    }
}
