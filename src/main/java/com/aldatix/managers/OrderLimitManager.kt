/*
 * Shows a floating bar on the current Activity's window that tracks the basket amount against the
 * selected customer's minimum order amount. getOrCreate keeps one instance per context, and
 * prepareForCustomer registers that instance for basket-update and customer-selected broadcasts
 * only when the setting is on and the customer has a positive minimum; otherwise it unregisters
 * and sets the limit to 0. Each basket update runs showStatus, which adds the view once, animates
 * from lastProgress to the new ratio and schedules a hide after 2000 ms. refCount, capped at 2,
 * lets quick repeated updates keep the bar up for one more delay.
 */
package com.aldatix.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aldatix.shared.utils.Utils
import views.OrderLimitProgressView

/**
 * The instance is itself the receiver that prepareForCustomer registers.
 */
class OrderLimitManager : BroadcastReceiver() {
    /**
     * Must be an Activity, because prepareProgressView casts it to reach the window's decor view.
     */
    var sharedContext: Context? = null

    private var progressView: OrderLimitProgressView? = null
    private var orderLimit = 0.0
    private var basketEventReceiver: BroadcastReceiver? = null
    /**
     * Handler() binds to the looper of the thread that creates the manager, so the hide runnable
     * runs on that thread.
     */
    private val handler = Handler()
    private val delayedHideStatusRunnable = Runnable { this.hideStatus() }
    /**
     * Stays between 0 and 2 and counts the pending hide delays.
     */
    private var refCount = 0
    /**
     * The ratio shown after the last update, used as the start point of the next animation.
     */
    private var lastProgress = 0f

    private fun getBasketAmount(): Double {
        return BasketManager.salesHeader.amount
    }

    /**
     * With refCount 2, the first timer lowers it to 1 and posts another 2000 ms, so two updates
     * within 2 s keep the bar visible until one full delay after the second update's timer fires.
     */
    private fun hideStatus() {
        if (refCount <= 1) {
            refCount = 0
            progressView!!.setVisibility(View.GONE)
        } else {
            refCount--
            handler.removeCallbacks(delayedHideStatusRunnable)
            handler.postDelayed(delayedHideStatusRunnable, 2000)
        }
    }

    /**
     * The view is built once per instance, so the maximum label shows the orderLimit in effect at
     * that moment.
     */
    private fun prepareProgressView() {
        if (progressView == null) {
            val decorView = (sharedContext as Activity).getWindow().getDecorView()
            val viewGroup = decorView as ViewGroup
            progressView = OrderLimitProgressView(sharedContext!!)
            progressView!!.setOnClickListener { v ->
                refCount = 0
                hideStatus()
            }
            val progressLabel = progressView!!.getMaximumValueLabel()
            progressLabel?.text =
                String.format("%s %s", TranslationManager.translate("MinimumOrderValue"), Utils.getMoney(orderLimit))
            progressView!!.setVisibility(View.GONE)

            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            progressView!!.setLayoutParams(params)
            viewGroup.addView(progressView)
        }
    }

    private fun showStatus() {
        prepareProgressView()


        val amount = getBasketAmount()
        // E.g. a basket of 75 against a limit of 150 gives 0.5.
        val orderLimitProgress = (amount / orderLimit)

        // Once the bar is already full and the ratio stays at or above 1, only the amount label
        // changes, with no animation or new hide timer.
        if (progressView!!.getProgress() < 1.0f || orderLimitProgress < 1) {
            progressView!!.getCurrentValueLabel()?.text = Utils.getMoney(amount)
            // Jumping to lastProgress without animation makes the animated step start from the
            // previous value, not from the view's current state.
            progressView!!.updateProgress(lastProgress.toDouble(), false)
            // Increments first and then caps, so a third rapid update still leaves refCount at 2.
            refCount = Math.min(2, ++refCount)
            progressView!!.updateProgress(orderLimitProgress, true)
            handler.removeCallbacks(delayedHideStatusRunnable)
            handler.postDelayed(delayedHideStatusRunnable, 2000)
            lastProgress = orderLimitProgress.toFloat()

            if (orderLimitProgress >= 1) {
                progressView!!.setProgressToCompleted(true)
            } else {
                progressView!!.setProgressToCompleted(false)
            }
            progressView!!.setVisibility(View.VISIBLE)
        } else {
            progressView!!.setProgressToCompleted(true)
            refCount = Math.min(2, ++refCount)
            progressView!!.getCurrentValueLabel()?.text = Utils.getMoney(amount)
        }
    }

    private fun syncCompleted() {
        // Capped at 1, e.g. 200 against 150 stores 1.0, so the next animation starts from a full
        // bar.
        lastProgress = Math.min(getBasketAmount() / orderLimit, 1.0).toFloat()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            if (action.contentEquals(BasketManager.updateBasketIntent.action)) {
                this.showStatus()
            } else if (action.contentEquals("intent_filter_customer_selected")) {
                this.syncCompleted()
            }
        }
    }

    /**
     * Returns without changes when no context is bound or no customer is selected. appSetting and
     * the customer's minimumOrderAmount must be non-null, because of the !! operators.
     */
    fun prepareForCustomer() {
        if (sharedContext == null) {
            return
        }
        val customer = Utils.customer ?: return

        val appSetting = Utils.appSetting
        if (appSetting?.getMinimumOrderAmountEnabled()!! && customer.minimumOrderAmount!! > 0) {
            // The null check keeps the receiver from being registered twice across repeated calls.
            if (basketEventReceiver == null) {
                basketEventReceiver = this
                val intentFilter = IntentFilter()
                intentFilter.addAction(BasketManager.updateBasketIntent.action)
                intentFilter.addAction("intent_filter_customer_selected")
                // The exported flag is passed explicitly because newer Android versions require a
                // flag for receivers registered at runtime.
                ContextCompat.registerReceiver(
                    sharedContext!!,
                    basketEventReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
            // The limit is written to the companion's singleton, not to this, so both must be the
            // same instance for showStatus to see it.
            manager!!.orderLimit = Utils.customer?.minimumOrderAmount!!
        } else {
            if (basketEventReceiver != null) {
                sharedContext!!.unregisterReceiver(basketEventReceiver)
                basketEventReceiver = null
            }
            manager!!.orderLimit = 0.0
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var manager: OrderLimitManager? = null

        @JvmStatic
        fun getInstance(context: Context?): OrderLimitManager? {
            return getOrCreate(context)
        }

        /**
         * Any context other than the bound one, null included, replaces the singleton with a fresh
         * instance, so the limit, lastProgress, refCount and view start over. A fresh manager
         * called with null stays unbound.
         */
        fun getOrCreate(context: Context?): OrderLimitManager? {
            if (manager == null) {
                manager = OrderLimitManager()
            }
            if (manager!!.sharedContext == null) {
                manager!!.sharedContext = context
            }
            if (manager != null && manager!!.sharedContext != context) {
                manager = OrderLimitManager()
                manager!!.sharedContext = context
            }
            return manager
        }
    }
}
