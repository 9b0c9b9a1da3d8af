package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Common supertype of the screen data services: a pull-to-refresh asks for a reload, and the
 * refreshing flag stays on until the service reports the reloaded data.
 */
abstract class BaseDataService {

    private val mRequestedReload = MutableLiveData<Boolean>()
    val requestedReload: LiveData<Boolean> get() = mRequestedReload

    private val mRefreshing = MutableLiveData(false)

    fun isRefreshing(): LiveData<Boolean> = mRefreshing

    fun setRequestReload() {
        mRefreshing.value = true
        mRequestedReload.value = true
    }

    /**
     * Called by the service when data has come back, whether or not a reload asked for it.
     */
    protected fun onReloaded() {
        mRefreshing.value = false
    }
}
