/*
 * Inflates alpha_frame_layout into this ConstraintLayout and looks up its tint views and frame.
 * Only frame is exposed, for callers to position or size. The tint container and the three tint
 * views are held privately and are not used further here.
 */
package com.aldatix.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatix.R

class OverlayTintView
/**
 * A ConstraintLayout that inflates an overlay made of tint views and a frame.
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.alpha_frame_layout, this)
    }
    private val tintContainer: RelativeLayout = findViewById(R.id.tint_container)
    private val topTint : View = findViewById(R.id.tint_top)
    private val bottomTint: View = findViewById(R.id.tint_bottom)
    private val startTint: View = findViewById(R.id.tint_bottom_start)
    val frame: View = findViewById(R.id.frame)

}
