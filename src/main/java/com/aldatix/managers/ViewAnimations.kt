/*
 * Animates views collapsing to nothing or expanding to full size, either vertically or
 * horizontally, by changing layout params on each animation frame. Collapse starts from the view's
 * measured size, shrinks it to zero, then hides it as GONE and restores its original size so it
 * can later be expanded again. Expand measures the view against its parent, starts it at one
 * pixel, makes it visible and grows it, calling the caller's applyTransform after every frame. The
 * horizontal versions also shift translationX, so the view slides in or out while its width
 * changes.
 */
package com.aldatix.managers

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** The view size animations (collapse/expand, vertical and horizontal). */
object ViewAnimations {

/**
 * Expects the view to have been measured already, because measuredHeight is the starting height.
 */
fun collapseVertically(view: View) {
    val initialHeight = view.measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
                view.layoutParams.height = initialHeight
            } else {
                // For example, an initial height of 200 at interpolatedTime 0.25 gives a change of
                // 50, so the height becomes 150.
                val heightChange = (initialHeight * interpolatedTime).toInt()
                view.layoutParams.height = initialHeight - heightChange
                view.requestLayout()
            }
        }

        // Returning true tells the framework the animation resizes the view, so layout is redone
        // while it runs.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration = 500
    view.startAnimation(animation)
}

fun collapseHorizontally(view: View) {
    val initialWidth = view.measuredWidth
    Log.d("my_testtt", initialWidth.toString())

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
                view.layoutParams.width = initialWidth
                view.translationX = 0f
            } else {
                val widthChange = (initialWidth * interpolatedTime).toInt()
                view.layoutParams.width = initialWidth - widthChange
                // The view is pushed right by the same amount its width shrinks: width 300 at time
                // 0.5 gives width 150 and translation 150.
                view.translationX = initialWidth * interpolatedTime
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration = 400
    view.startAnimation(animation)
}

fun expandVertically(view: View, applyTransform: () -> Unit) {
    (view.parent as View).run {
        // The parent must be a View; the view is measured at the parent's exact width with
        // unlimited height to find its natural height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
    val endHeight = view.measuredHeight
    view.layoutParams.height = 1

    view.visibility = View.VISIBLE

    val evaluator = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // At the end the height becomes WRAP_CONTENT instead of the measured number, so the
            // view can still follow later changes in its content.
            view.layoutParams.height = if (interpolatedTime == 1f) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (endHeight * interpolatedTime).toInt()
            }
            view.requestLayout()
            applyTransform();
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    evaluator.duration = 500

    view.startAnimation(evaluator)
}

fun expandHorizontally(width: Int, view: View, applyTransform: () -> Unit) {
    (view.parent as View).run {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
    // The final width comes from the caller, not from the measurement above.
    val endWidth = width
    view.layoutParams.width = 1

    view.visibility = View.VISIBLE

    val evaluator = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.width = if (interpolatedTime == 1f) {
                endWidth
            } else {
                (endWidth * interpolatedTime).toInt()
            }

            // The offset shrinks as the width grows: endWidth 400 at time 0.25 gives width 100 and
            // translation 300, so the right edge stays at 400.
            view.translationX = if (interpolatedTime == 1f) {
                0f
            } else {
                (endWidth - (endWidth * interpolatedTime))
            }

            view.requestLayout()
            applyTransform();
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    evaluator.duration = 400

    view.startAnimation(evaluator)
}
}
