/*
 * Prefetches the images of non-deleted items and of all categories into Glide's disk cache, and
 * offers static helpers that load images into views. startSync checks the network, a six-hour
 * interval kept in globals and the background-download setting, then fills urlQueue from Realm and
 * starts loadNextImage. Each load, whether it succeeds or fails, calls processNext, which drops
 * the head URL and requests the next one, so downloads run one after another. When the queue is
 * empty, finishCaching clears the state, notifies the listener and stores the finish time in
 * seconds.
 */
package com.aldatix.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Patterns
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.aldatix.EdafApplication
import com.aldatix.R
import com.aldatix.models.Category
import com.aldatix.models.Item
import com.aldatix.shared.utils.Utils
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * The Realm is queried for image URLs and is closed by release; the context serves Glide requests
 * and the network checks.
 */
class ImageCacheManager private constructor(private val realm: Realm, private val context: Context) {
    /**
     * Index 0 holds the URL being loaded and is removed only after its load ends; duplicate URLs
     * are not filtered out.
     */
    private val urlQueue = ArrayList<String>()
    /**
     * Set when a sync starts and cleared by resetQueue; startSync skips a dated sync while it is
     * set.
     */
    private var syncPending = false

    interface CacheFinishedListener {
        fun onFinishCaching()
    }

    private var finishListener: CacheFinishedListener? = null

    private fun resetQueue() {
        urlQueue.clear()
        syncPending = false
    }

    /**
     * Called from both Glide callbacks, so a finished load moves the chain forward whatever its
     * outcome.
     */
    private fun processNext() {
        if (urlQueue.size > 0) {
            urlQueue.removeAt(0)
            // loads the next queued image or finishes once the queue is empty
            loadNextImage()
        } else {
            finishCaching()
        }
    }

    /**
     * Every run that reaches the end of its queue arrives here, including one whose queue was
     * empty from the start.
     */
    private fun finishCaching() {
        resetQueue()
        if (finishListener != null) {
            finishListener!!.onFinishCaching()
        }

        // Dividing by 1000 gives seconds, the unit that startSync compares against.
        val currentTime = System.currentTimeMillis() / 1000
        Utils.saveToGlobals("lastImageSyncDate", currentTime)
    }

    private fun collectImageUrls() {
        val items = realm.where(Item::class.java).equalTo("isDeleted", false).findAll()
        for (item in items) {
            var visualUrl = item.visual.replace(" ", "%20")
            if (isWebUrl(visualUrl)) {
                urlQueue.add(visualUrl)
            }
        }

        val categories = realm.where(Category::class.java).findAll()
        for (category in categories) {
            // visualUrl may be null; isWebUrl rejects null, so the let only adds real strings.
            var visualUrl = category.visualUrl?.replace(" ", "%20")
            if (isWebUrl(visualUrl)) {
                visualUrl?.let { urlQueue.add(it) }
            }
        }
    }

    private fun loadNextImage() {
        // With no URLs collected, the else branch finishes at once and the timestamp is still
        // saved.
        if (urlQueue.size > 0) {
            Glide.with(context)
                .asBitmap()
                .load(urlQueue[0])
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Bitmap>() {
                    // A failed URL also advances the queue, so one bad image does not stall the
                    // sync.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        processNext()
                    }

                    // Nothing to release, because the loaded bitmap is never kept.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        processNext()
                    }
                })
        } else {
            finishCaching()
        }
    }

    /**
     * With no network, nothing happens and the listener is not called. ignoreDate must be non-null
     * once the network is available, because of the !! below.
     */
    fun startSync(ignoreDate: Boolean?) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!ignoreDate!!) {
                val lastSyncDate = EdafApplication.getGlobals().getLong("lastImageSyncDate")
                val currentTime = System.currentTimeMillis() / 1000
                // 60 * 60 * 6 = 21600 seconds. A sync that finished less than six hours ago, or
                // one still loading, is skipped.
                if (syncPending || currentTime - lastSyncDate < (60 * 60 * 6)) {
                    return
                }
            } else if (syncPending) {
                resetQueue()
            }

            if (isBackgroundCachingAllowed) {
                syncPending = true
                collectImageUrls()
                loadNextImage()
            } else {
                // When background caching is disallowed, the queue is cleared, the listener is not
                // called and no timestamp is saved.
                resetQueue()
            }
        }
    }

    /**
     * Closes the Realm passed to create, so this should be the last call made on the manager.
     */
    fun release() {
        resetQueue()
        finishListener = null
        realm.close()
    }

    fun setFinishListener(listener: CacheFinishedListener?) {
        this.finishListener = listener
    }

    /**
     * Setting 0 allows caching always, 1 only on Wi-Fi; any other value, or missing settings,
     * disallows it.
     */
    val isBackgroundCachingAllowed: Boolean get() {
        val appSettings = Utils.appSetting
        return when (appSettings?.downloadImagesOnBackgroundType) {
            0 -> true
            1 -> NetworkUtils.isWifiConnected(context)
            else -> false
        }
    }

    companion object {
        fun create(realm: Realm, context: Context): ImageCacheManager {
            return ImageCacheManager(realm, context)
        }

        /**
         * Rejects null, empty strings, any URL containing "placeholder" and any string that
         * Patterns.WEB_URL does not match in full.
         */
        private fun isWebUrl(url: String?): Boolean {
            return url != null
                    && url.length > 0
                    && !url.contains("placeholder")
                    && Patterns.WEB_URL.matcher(url).matches()
        }

        /**
         * Glide clears the memory cache on the caller's thread and needs a background thread for
         * clearDiskCache. The single-thread executor runs that task, and shutdown lets the queued
         * task finish before the thread ends.
         */
        fun resetCache(context: Context?) {
            Glide.get(context!!).clearMemory()
            val clearDiskCacheTask = Executors.newSingleThreadExecutor()
            clearDiskCacheTask.execute { clearDiskCache(context) }
            clearDiskCacheTask.shutdown()
        }

        private fun clearDiskCache(context: Context) {
            Log.d("TASK", "Started image cache reset task")
            Glide.get(context).clearDiskCache()
            Log.d("TASK", "Finished image cache reset task")
        }

        /**
         * Clearing the view's earlier request first keeps an older load from landing in a reused
         * view. URLs that fail isWebUrl show the placeholder directly, without a Glide request.
         */
        fun loadImageCropped(imageView: AppCompatImageView, url: String) {
            Glide.with(imageView).clear(imageView)
            val imageUrl = url.replace(" ".toRegex(), "%20")
            if (isWebUrl(imageUrl) && imageUrl.length > 0) {
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.product_image_placeholder2)
                    .error(R.drawable.product_image_placeholder2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
                Glide.with(imageView).load(imageUrl).apply(options).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.product_image_placeholder2)
            }
        }

        /**
         * Same as loadImageCropped but without centerCrop and without an error drawable.
         */
        fun loadImage(imageView: AppCompatImageView, url: String) {
            Glide.with(imageView).clear(imageView)
            val imageUrl = url.replace(" ".toRegex(), "%20")
            if (isWebUrl(imageUrl) && imageUrl.length > 0) {
                val options = RequestOptions()
                    .placeholder(R.drawable.product_image_placeholder2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
                Glide.with(imageView).load(imageUrl).apply(options).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.product_image_placeholder2)
            }
        }

        /**
         * A null drawable falls back to product_image_placeholder, which serves as placeholder,
         * error image and the image for invalid URLs.
         */
        fun loadImageWithFallback(imageView: AppCompatImageView, url: String, drawable: Int?) {
            val fallbackDrawable = drawable ?: R.drawable.product_image_placeholder
            Glide.with(imageView).clear(imageView)
            val imageUrl = url.replace(" ".toRegex(), "%20")
            if (isWebUrl(imageUrl) && imageUrl.length > 0) {
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(fallbackDrawable)
                    .error(fallbackDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                Glide.with(imageView).load(imageUrl).apply(options).into(imageView)
            } else {
                imageView.setImageResource(fallbackDrawable)
            }
        }

        /**
         * Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the width stays at the source size while the
         * height is the view's layout height; ResourceWidthListener then resizes the view's width
         * to match.
         */
        fun loadImageWithHeight(imageView: AppCompatImageView, url: String) {
            Glide.with(imageView).clear(imageView)
            val imageUrl = url.replace(" ".toRegex(), "%20")
            if (isWebUrl(imageUrl) && imageUrl.length > 0) {
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.product_image_placeholder2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .override(Int.MIN_VALUE, imageView.getLayoutParams().height);
                Glide.with(imageView).load(imageUrl).listener(ResourceWidthListener(imageView)).apply(options).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.product_image_placeholder2)
            }
        }

        /**
         * Both callbacks return false, so Glide still sets the drawable or error image into the
         * view itself.
         */
        class ResourceWidthListener(private val view: AppCompatImageView) : RequestListener<Drawable> {
            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                applyDrawableWidth(resource, model, target, dataSource, isFirstResource)
                return false
            }

            private fun applyDrawableWidth(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ) {
                // The view's own params object is changed and set again so a new layout runs, e.g.
                // a drawable 300 px wide makes the view 300 px wide.
                val params: ViewGroup.LayoutParams = view.getLayoutParams()
                params.width = resource.intrinsicWidth
                view.setLayoutParams(params)
            }
        }
    }
}
