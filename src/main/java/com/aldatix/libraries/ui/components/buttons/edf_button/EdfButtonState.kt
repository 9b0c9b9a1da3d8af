package com.aldatix.libraries.ui.components.buttons.edf_button

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What an EdfButton shows, held as LiveData that EdfButtonBinding observes: style, icon position,
 * size, title, the active flag and the loading flag (false until setLoading(true)).
 */
class EdfButtonState(
    style: EdfButtonStyle,
    iconPosition: EdfButtonIconPosition,
    buttonSize: EdfButtonSize,
    title: String?,
    isActive: Boolean
) {
    val style = MutableLiveData(style)
    val iconPosition = MutableLiveData(iconPosition)
    val buttonSize = MutableLiveData(buttonSize)
    val title = MutableLiveData(title)
    val isActive = MutableLiveData(isActive)
    private val loading = MutableLiveData(false)

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun setButtonSize(size: EdfButtonSize) {
        buttonSize.value = size
    }

    fun setEdfButtonStyle(style: EdfButtonStyle) {
        this.style.value = style
    }

    fun setIconPosition(position: EdfButtonIconPosition) {
        iconPosition.value = position
    }

    fun setIsEnabled(isEnabled: Boolean) {
        isActive.value = isEnabled
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun setTitle(title: String?) {
        this.title.value = title
    }
}
