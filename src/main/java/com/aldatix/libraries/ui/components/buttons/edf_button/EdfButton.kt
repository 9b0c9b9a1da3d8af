package com.aldatix.libraries.ui.components.buttons.edf_button

import com.aldatix.R.layout as ResourceLayouts
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.libraries.ui.helpers.LifecycleUtils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

/**
 * Compound button whose appearance is driven by an EdfButtonState bound into the layout through
 * data binding.
 */
class EdfButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: EdfButtonBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        ResourceLayouts.edf_button,
        this,
        true
    )

    /**
     * Turns the loading image one full turn about its own center every 1200 ms, repeating until
     * clearAnimation is called.
     */
    private val spinAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.interpolator = LinearInterpolator()
        this.duration = 1200
        this.repeatCount = Animation.INFINITE
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        binding.root.isClickable = !isLoading
        binding.root.isFocusable = !isLoading

        if (isLoading) {
            loadingImage.startAnimation(spinAnimation)
        } else {
            loadingImage.clearAnimation()
        }
    }

    private var state: EdfButtonState

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.EdfButton,
            0,
            0
        )

        // Default to the values a missing attribute gives; the attrs block overrides them.
        var style: EdfButtonStyle = EdfButtonStyles.find(0)
        var iconPosition: EdfButtonIconPosition = EdfButtonIconPosition.find(0)
        var buttonSize: EdfButtonSize = EdfButtonSize.find(0)
        var isActive = true
        var title: String? = null

        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(
                attrs,
                StyleableResources.EdfButton,
                0,
                0
            )

            // A missing attribute reads as 0, giving Primary, None and Small. An integer no entry
            // matches makes find throw NoSuchElementException.
            style = EdfButtonStyles.find(
                styledAttributes.getInt(StyleableResources.EdfButton_style, 0)
            )

            iconPosition = EdfButtonIconPosition.find(
                styledAttributes.getInt(StyleableResources.EdfButton_iconPosition, 0)
            )

            buttonSize = EdfButtonSize.find(
                styledAttributes.getInt(StyleableResources.EdfButton_buttonSize, 0)
            )

            isActive = styledAttributes.getBoolean(StyleableResources.EdfButton_isActive, true)

            title = styledAttributes.getString(StyleableResources.EdfButton_title)

            // The icon goes into the image view chosen by iconPosition. With None it is dropped.
            styledAttributes.getDrawable(StyleableResources.EdfButton_icon)?.also { icon ->
                setIcon(iconPosition, icon)
            }

            styledAttributes.recycle()
        }

        a.recycle()

        state = EdfButtonState(
            style = style,
            iconPosition = iconPosition,
            buttonSize = buttonSize,
            title = title,
            isActive = isActive,
        )

        binding.state = state
        // If no owner is found this is null, and LiveData used in the layout bindings is not
        // observed.
        binding.lifecycleOwner = LifecycleUtils.findOwner(this)
    }

    /**
     * Returns the inner [ImageView] center image object.
     * @return centerImage
     */
    val centerImage: ImageView
        get() = binding.centerImage

    /**
     * Returns the inner [ImageView] far right image object.
     * @return farRightImage
     */
    val farRightImage: ImageView
        get() = binding.farRightImage

    /**
     * Returns the inner [ImageView] left image object.
     * @return leftImage
     */
    val leftImage: ImageView
        get() = binding.leftImage

    /**
     * Returns the inner [ImageView] loading image object.
     * @return loadingImage
     */
    val loadingImage: ImageView
        get() = binding.loadingImage

    /**
     * Returns the inner [ImageView] right image object.
     * @return rightImage
     */
    val rightImage: ImageView
        get() = binding.rightImage

    /**
     * Returns the inner [TextView] text view object.
     * @return textView
     */
    val textView: TextView
        get() = binding.textView

    /**
     * @param position
     * @param image Drawable
     */
    fun setIcon(position: EdfButtonIconPosition, image: Drawable) {
        // None leaves every image view untouched.
        when (position) {
            EdfButtonIconPosition.Left -> leftImage.setImageDrawable(image)
            EdfButtonIconPosition.Right -> rightImage.setImageDrawable(image)
            EdfButtonIconPosition.IconOnly -> centerImage.setImageDrawable(image)
            EdfButtonIconPosition.FarRight -> farRightImage.setImageDrawable(image)
            else -> Unit
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without a lifecycle owner, loading changes never reach clickability, focus or the
        // spinner.
        LifecycleUtils.findOwner(this)?.let { lifecycleOwner ->
            state.loadingLiveData().observe(lifecycleOwner, loadingObserver)
        }
    }

    override fun onDetachedFromWindow() {
        state.loadingLiveData().removeObserver(loadingObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Set an [EdfButtonSize] size.
     * @param size
     * @see EdfButtonSize
     */
    fun setButtonSize(size: EdfButtonSize) {
        // These setters only change state; the visible views follow through the data binding.
        state.setButtonSize(size)
    }

    /**
     * Set a click listener on this view.
     * @param listener View.OnClickListener
     */
    fun setClickListener(listener: View.OnClickListener) {
        // The listener is set on the binding root, the same view whose clickability is turned off
        // while loading.
        binding.root.setOnClickListener(listener)
    }

    /**
     * Set [EdfButtonStyle] style.
     * @param style
     * @see EdfButtonStyle
     */
    fun setEdfButtonStyle(style: EdfButtonStyle) {
        state.setEdfButtonStyle(style)
    }

    /**
     * Set an [EdfButtonIconPosition] icon position.
     * @param position
     * @see EdfButtonIconPosition
     */
    fun setIconPosition(position: EdfButtonIconPosition) {
        state.setIconPosition(position)
    }

    /**
     * Set an enabled state.
     * @param isEnabled Boolean
     * @see setLoading(isLoading: Boolean)
     */
    fun setIsEnabled(isEnabled: Boolean) {
        state.setIsEnabled(isEnabled)
    }

    /**
     * Set an loading state.
     * @param isLoading Boolean
     */
    fun setLoading(isLoading: Boolean) {
        state.setLoading(isLoading)
    }

    /**
     * Set a click listener on this view.
     * @param listener View.OnClickListener
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Redirected to the binding root so that disabling clicks during loading also covers
        // listeners set this way.
        binding.root.setOnClickListener(listener)
    }

    /**
     * Set a title for the [EdfButton].
     * @param title String?
     */
    fun setTitle(title: String?) {
        state.setTitle(title)
    }
}
