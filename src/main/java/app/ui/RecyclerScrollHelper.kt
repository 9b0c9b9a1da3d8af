/*
 * Scrolls a RecyclerView smoothly to a position, jumping close to far targets first so the
 * animated part stays short. It can also run a callback, posted after the smooth scroll starts and
 * not tied to the scroll finishing.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.log
import kotlin.math.max
import kotlin.math.pow

fun RecyclerView.smoothScrollTo(
    smoothScroller: RecyclerView.SmoothScroller,
    position: Int,
    delay: Long = 0,
    action: (() -> Unit)? = null
) {
    smoothScroller.targetPosition = position

    // The cast throws unless the layout manager is a LinearLayoutManager.
    val layoutManager = this.layoutManager as LinearLayoutManager
    var currentFirstPosition = layoutManager.findFirstVisibleItemPosition()
    val itemsToTravel = abs(position - currentFirstPosition).toFloat()

    if (itemsToTravel > 20f) {
        // Far targets: jump close to the target first, then smooth scroll the rest of the way
        val expectedTravelTimeMs = 1000 / 20f
        val beginMinTravel = 20f
        val endMinTravel = 38f
        val sigmoidBase = (expectedTravelTimeMs).pow(1 / (endMinTravel - beginMinTravel))

        // The remaining distance grows with the log of the full distance. For 100 items, with base
        // 50^(1/18), the offset is about -6.2 and the log of 100 is about 21.2. The jump therefore
        // lands 27 items short of the target, on the side the scroll started from.
        val startSigmoidOffset = log(beginMinTravel, sigmoidBase) - beginMinTravel
        val beamTravel =
            (log(itemsToTravel, sigmoidBase) - startSigmoidOffset).toInt() * if (position < currentFirstPosition) 1 else -1

        layoutManager.scrollToPositionWithOffset(position + beamTravel, 0)

        startSmoothScroll(layoutManager, smoothScroller, action, this, delay)
    } else {
        startSmoothScroll(layoutManager, smoothScroller, action, this, delay)
    }
}

private fun startSmoothScroll(
    layoutManager: LinearLayoutManager,
    smoothScroller: RecyclerView.SmoothScroller,
    action: (() -> Unit)?,
    view: RecyclerView,
    delay: Long
) {
    layoutManager.startSmoothScroll(smoothScroller)
    action?.let { view.post { postInvokeDelayed(view, delay, it) } }
}

private fun postInvokeDelayed(
    view: RecyclerView,
    delay: Long,
    it: () -> Unit
) {
    // A negative delay is clamped to zero.
    view.postDelayed(
        { callActionInvoke(it) },
        max(0L, delay)
    )
}

private fun callActionInvoke(it: () -> Unit) {
    it.invoke()
}
