package com.aldatix.libraries.ui.helpers

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

object LifecycleUtils {

    /**
     * The lifecycle owner of a view: the one set on its view tree, else the first LifecycleOwner
     * found by unwrapping its context (the activity). Null when there is none, e.g. a view built on
     * a plain application context.
     */
    @JvmStatic
    fun findOwner(view: View): LifecycleOwner? {
        view.findViewTreeLifecycleOwner()?.let { return it }
        var context: Context? = view.context
        while (context != null) {
            if (context is LifecycleOwner) {
                return context
            }
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
