/*
 * Wraps a lambda as a ViewModel factory supplier. Each invoke builds a new factory whose create
 * ignores modelClass and casts the lambda's result to the requested type.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val modelSupplier: () -> ViewModel) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(modelSupplier)

    class ViewModelFactory(private val modelSupplier: () -> ViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelSupplier() as T
    }
}
