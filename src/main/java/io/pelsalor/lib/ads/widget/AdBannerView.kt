/*
 * Hosts an inline adaptive banner in a frame layout and ties the banner's resume, pause and
 * destroy calls to a lifecycle. bindAd records the binding, observes its lifecycle and passes an
 * AdBindingTask to a call that also takes the consent live data. loadAdaptive builds the AdView,
 * stores it in adView, adds it as a child and requests an ad. The lifecycle callbacks act only on
 * adView, so they do nothing until loadAdaptive has run. onDestroy releases the banner and the
 * binding, and bindAd can then be called again.
 */
package io.pelsalor.lib.ads.widget

import ads.AdSize
import ads.AdView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.functions.NullaryFunction
import app.consent.ConsentManager
import listener.AdViewListener
import logging.Logger
import owner.AdBinding
import task.AdBindingTask
import util.DimensionUtils

class AdBannerView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0),
    DefaultLifecycleObserver {
    /**
     * Set only by loadAdaptive and cleared by onDestroy; while it is non-null, bindAd throws.
     */
    var adView: AdView? = null
    /**
     * The lifecycle source being observed; bindAd replaces it and onDestroy clears it.
     */
    var adBinding: AdBinding? = null

    init {
        isFocusable = false
        isFocusableInTouchMode = false
        // Blocks focus for the banner and its children, so keyboard focus passes over the ad.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Registers this view with the lifecycle of [adBinding] and schedules the
     * banner load through [AdBindingTask].
     */
    fun bindAd(
        adBinding: AdBinding,
        adUnitId: String,
        adView: View,
        callback: NullaryFunction,
    ) {
        // The check is on adView, not adBinding, so a second call is accepted if loadAdaptive has
        // not yet attached a banner, and it rebinds to the new lifecycle.
        if (this.adView != null) {
            throw IllegalStateException("AdBannerView is already initialized with an AdView.")
        }

        // Removes the observer from any earlier binding, so this view never gets events from two
        // lifecycles at once.
        this.adBinding?.let {
            it.lifecycle.removeObserver(this)
        }
        this.adBinding = adBinding
        // If the lifecycle is already resumed, onResume runs at once, which does nothing while
        // adView is still null.
        adBinding.lifecycle.addObserver(this)

        com.bumptech.glide.c_2.B(
            ConsentManager.liveData,
            adBinding,
            AdBindingTask(this, adUnitId, adView, callback),
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        adView?.pause()
    }

    /**
     * Clearing both fields lets the view be bound again and keeps later callbacks from reaching a
     * destroyed AdView.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adView?.destroy()
        adView = null
        adBinding?.lifecycle?.removeObserver(this)
        adBinding = null
    }

    companion object {
        /**
         * Creates an inline adaptive banner sized to [view], attaches it at the
         * bottom of [view] and starts loading it.
         */
        @Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
        @JvmStatic
        fun loadAdaptive(
            view: AdBannerView,
            adUnitId: String,
            adView: View,
            callback: NullaryFunction,
        ) {
            // Reads the host's current pixel size; if the host has not been laid out yet, width
            // and height are 0 here.
            val viewWidth = DimensionUtils.pxToDp(view.context, view.width)
            val maxHeight = DimensionUtils.pxToDp(view.context, view.height)
            val adSize =
                AdSize(viewWidth, 0).apply {
                    this.maxHeight = maxHeight
                    isInlineAdaptive = true
                }
            // Only logs a warning; the load still goes ahead with the small height.
            if (maxHeight < 32) {
                Logger.warn(
                    "The maximum height set for the inline adaptive ad size was $maxHeight dp, " +
                        "which is below the minimum recommended value of 32 dp.",
                )
            }

            val bannerView =
                AdView(view.context).apply {
                    setAdSize(adSize)
                    setAdUnitId(adUnitId)
                    setAdListener(AdViewListener(view, adView, callback))
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            gravity = Gravity.BOTTOM
                        }
                }
            // Stored before loadAd, so the lifecycle callbacks already pause, resume and destroy
            // the banner while it loads.
            view.adView = bannerView
            view.addView(bannerView)

            bannerView.loadAd(ConsentManager.createRequest())
        }
    }
}
