package com.aldatix.shared.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A simple paint view for drawing strokes with the finger.
 */
class EdfPaintView @JvmOverloads internal constructor(
    context: Context?,
    attrs: AttributeSet?
) :
    View(context, attrs) {
    private val strokes: ArrayList<PaintStroke>
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private val bitmapPaint: Paint
    private val strokePaint: Paint
    private var currentColor // color and size of the currentPath stroke
        = 0
    private var currentStrokeWidth = 0
    private var currentPath: Path? = null

    private var lastX // keep track of the end point of the currentPath
        = 0f
    private var lastY = 0f
    private var backgroundColor: Int

    /**
     * Sets up the canvas for finger painting, sized to the given display metrics.
     * @param metrics DisplayMetrics giving the size of the bitmap.
     */
    fun setupCanvas(metrics: DisplayMetrics) {
        val heightPixels = metrics.heightPixels

        bitmap = Bitmap.createBitmap(
            metrics.widthPixels,
            heightPixels,
            Bitmap.Config.ARGB_8888
        )
        bitmapCanvas = Canvas(bitmap!!)
        currentColor = Color.BLACK
        currentStrokeWidth = defaultStrokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The bitmap is wiped and every stroke is replayed on each frame, so drawing cost grows
        // with the number of strokes.
        bitmapCanvas!!.drawColor(backgroundColor)
        for (stroke in strokes) {
            strokePaint.color = stroke.color
            strokePaint.strokeWidth = stroke.width.toFloat()
            strokePaint.maskFilter = null
            bitmapCanvas!!.drawPath(stroke.path, strokePaint)
        }
        canvas.drawBitmap(
            bitmap!!,
            0f,
            0f,
            bitmapPaint
        )
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(touchX, touchY)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                endStroke()
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                lineToPoint(touchX, touchY)
                invalidate()
            }
        }
        // Consuming every event keeps MOVE and UP coming after DOWN. Other actions are ignored but
        // still consumed.
        return true
    }

    private fun lineToPoint(x: Float, y: Float) {
        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // Moves under 4 px on both axes are skipped, and lastX/lastY advance only when a segment
        // is added. From (0,0) to (10,6), the control point is (0,0) and the curve ends at the
        // midpoint (5,3).
        if (dx >= 4 || dy >= 4) {
            currentPath!!.quadTo(
                lastX,
                lastY,
                (x + lastX) / 2,
                (y + lastY) / 2
            )
            lastX = x
            lastY = y
        }
    }

    private fun startStroke(x: Float, y: Float) {
        currentPath = Path()
        // The same Path instance is stored in the list before points are added, so the stroke in
        // progress is drawn during the move.
        strokes.add(PaintStroke(currentColor, currentStrokeWidth, currentPath!!))
        currentPath!!.reset()
        currentPath!!.moveTo(x, y)
        lastX = x
        lastY = y
    }


    private fun endStroke() {
        // Closes the gap between the last curve midpoint and the last accepted point. The UP
        // coordinates themselves are not added.
        currentPath!!.lineTo(lastX, lastY)
    }

    /**
     * A single finger drawing stroke with its color, width and path.
     */
    private inner class PaintStroke(
        val color: Int, // color of the path
        val width: Int, // width of the stroke
        val path: Path // path for this finger drawing stroke
    )

    companion object {
        /**
         * Applied by setupCanvas. Being in the companion, it is shared by all instances.
         */
        private var defaultStrokeWidth = 20 // default stroke width in pixels
    }

    init {
        strokes = ArrayList()
        bitmapPaint = Paint(Paint.DITHER_FLAG)

        // initialize the Paint object used to draw the strokes
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.color = Color.BLACK
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.xfermode = null
        strokePaint.alpha = 0xff
        backgroundColor = Color.WHITE
    }
}
