/*
 * Holds a header entry stored by Realm and draws it into a pair of views that the caller always
 * supplies: an image inside a frame layout, or a video view. loadVisual picks a branch by type,
 * shows one view and hides the other. A type value that matches neither TYPE code leaves both
 * views as they were.
 */
package com.aldatix.models

import visuals.VisualItem

import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView

import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.managers.ImageCacheManager

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TodayHeader: RealmObject(), VisualItem {
    @PrimaryKey
    var url: String = ""
    var type: Int = 0
    var isMain: Boolean = false
    var sortOrder: Int = 0
    var desc: String? = null
    var title: String? = null
    /**
     * Holds one of the DATATYPE codes; loadVisual does not read it.
     */
    var dataType: Int = 0
    var value: String? = null

    override fun loadVisual(imageView: AppCompatImageView, videoView: VideoView, imageFrameLayout: FrameLayout) {
        if(type == TYPE.IMAGE.type) {
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.background = EdafApplication.getAppContext()?.getDrawable(R.drawable.background_edge4radius)
            // Clipping to the outline of the rounded background drawable set above cuts the
            // image's corners to match.
            imageView.clipToOutline = true
            imageView.outlineProvider = ViewOutlineProvider.BACKGROUND

            imageFrameLayout.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            ImageCacheManager.loadImage(imageView, url)
        } else if(type == TYPE.VIDEO.type) {
            imageFrameLayout.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(url)
            // A view that reports it can pause is resumed instead of started.
            if(videoView.canPause()) videoView.resume()
            else videoView.start()
        }
    }

    enum class TYPE(val type: Int) {
        IMAGE(1),
        VIDEO(2)
    }

    enum class DATATYPE(val dataType: Int) {
        NONE(0),
        ITEM(1),
        CATEGORY(2),
        PRE_ORDER_CAMPAIGN(3)
    }
}
