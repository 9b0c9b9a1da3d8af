/*
 * Inflates the top bar layout into this LinearLayout and exposes its child views as properties for
 * callers to wire up. It then switches their visibility between preset states. Both applyLayout
 * and showTitleOnly start from hideAllViews, so each call fully replaces the earlier visibility of
 * the views hideAllViews covers rather than adding to it.
 */
package com.aldatix.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.R
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Top App Bar. Has a LinearLayout with various other views.
 * Depending on the layout (mobile / tablet) and on the user (sales person or not) we must adjust
 * which views have to be visible and which have to be gone.
 */

open class EdafAppBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Must stay above the property declarations. Kotlin runs init blocks and property initializers
     * in source order, so the findViewById calls below only find the children after this inflation
     * has run. Moved lower, the non-null properties would receive null and fail.
     */
    init {
        View.inflate(context, R.layout.main_app_bar_layout, this)
    }

    val appBarLayout: LinearLayout = findViewById(R.id.top_app_bar_layout)
    val backLayout: LinearLayout = findViewById(R.id.back_arrow_layout)
    val backButton: AppCompatImageView = findViewById(R.id.back_arrow_icon)
    val menuButton: AppCompatImageView = findViewById(R.id.menu_icon)
    private val logoImage : AppCompatImageView = findViewById(R.id.edaf_logo_view)
    val appBarTitleView: AppCompatTextView = findViewById(R.id.top_app_bar_title_view)
    val searchButton: AppCompatImageView = findViewById(R.id.search_icon)
    val basketLayout: LinearLayout = findViewById(R.id.basket_layout)
    val basketBadgeView: AppCompatTextView = findViewById(R.id.basket_size)
    val customerSelectionLayout : LinearLayout = findViewById(R.id.customer_selection_layout)
    val customerSelectionButton: Button = findViewById(R.id.customer_selection_button)
    val customerNameTextView : AppCompatTextView = findViewById(R.id.customer_info_textview)
    val startEndWorkLayout: RelativeLayout = findViewById(R.id.start_end_work_layout)
    val startEndWorkTextAndImageContainer: LinearLayout = findViewById(R.id.start_end_work_text_image_container)
    val startEndWorkTextView: AppCompatTextView = findViewById(R.id.start_end_work_text_button)
    val startEndWorkProgressIndicator: CircularProgressIndicator = findViewById(R.id.start_end_work_progress_indicator)
    private val customerInfoLayout: LinearLayout = findViewById(R.id.current_customer_info_layout)
    private val tabletIconView: AppCompatImageView = findViewById(R.id.tablet_icon)
    val layoutDivider: View = findViewById(R.id.layout_divider)
    val moreButton: AppCompatImageView = findViewById(R.id.more_icon)
    val imgBasketArrow : ImageView = findViewById(R.id.img_basket_arrow)


    /**
     * Resets eleven child views to GONE. backLayout, layoutDivider, imgBasketArrow and the views
     * inside the start/end work layout are not touched here, so whatever code shows them also owns
     * their visibility.
     */
    private fun hideAllViews(){
        backButton.visibility = View.GONE
        menuButton.visibility = View.GONE
        logoImage.visibility = View.GONE
        appBarTitleView.visibility = View.GONE
        searchButton.visibility = View.GONE
        basketLayout.visibility = View.GONE
        customerInfoLayout.visibility = View.GONE
        tabletIconView.visibility = View.GONE
        moreButton.visibility = View.GONE
        startEndWorkLayout.visibility = View.GONE
        customerSelectionLayout.visibility = View.GONE
    }

    /** Called from a class with isTablet and isSalesPerson
     * for defining the layout depending on that.
     */
    fun applyLayout(isTablet: Boolean, isSalesPerson: Boolean) {
        hideAllViews()
        menuButton.visibility = GONE
        searchButton.visibility = GONE
        basketLayout.visibility = GONE
        startEndWorkLayout.visibility = GONE

        // Tablet shows the tablet icon and the basket, and adds customer selection only for a
        // sales person. Phone shows just the title. Example: applyLayout(false, true) leaves only
        // the title visible, because isSalesPerson is ignored on phone. The title is never shown
        // on tablet.
        if (isTablet) {
            tabletIconView.visibility = View.VISIBLE
            basketLayout.visibility = View.VISIBLE
            if (isSalesPerson) {
                customerSelectionLayout.visibility = View.VISIBLE
            }
        } else {
            appBarTitleView.visibility = View.VISIBLE
        }
    }

    /**
     * Gives the same visible set as applyLayout with isTablet false, without needing the flags.
     */
    fun showTitleOnly(){
        hideAllViews()
        appBarTitleView.visibility = View.VISIBLE
    }

}
