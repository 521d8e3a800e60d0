/*
 * Inflates a native ad layout and binds it once to a lifecycle owner, passing a FragmentCallback
 * to a call that also takes the consent live data. onDestroy destroys the stored nativeAd and
 * releases the owner, while pause and resume do nothing. bindMessage ignores calls while an owner
 * is set, so the view can only be bound again after onDestroy.
 */
package io.pelsalor.lib.ads.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.alarm.ui.FragmentCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.consent.ConsentManager
import io.pelsalor.superalarm.R

class AdMessageView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0),
    DefaultLifecycleObserver {
    val adView: NativeAdView

    var nativeAd: NativeAd? = null
    var lifecycleOwner: LifecycleOwner? = null
    var messageRequest: (() -> Any?)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_message_view, this, true)
        // The inflated layout's first child must be a NativeAdView, or this cast throws during
        // construction.
        adView = getChildAt(0) as NativeAdView

        visibility = View.VISIBLE
    }

    /**
     * Registers this view with the lifecycle of [lifecycleOwner] and schedules
     * the native ad load once; later calls are ignored.
     */
    fun bindMessage(
        lifecycleOwner: LifecycleOwner,
        adUnitId: String,
        messageRequest: () -> Any?,
    ) {
        // Any owner already stored makes this call a no-op until onDestroy clears it.
        this.lifecycleOwner?.let {
            return // already bound - don't accept rebind requests.
        }

        this.lifecycleOwner?.lifecycle?.removeObserver(this)
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        this.messageRequest = messageRequest

        com.bumptech.glide.c_2.B(
            ConsentManager.liveData,
            lifecycleOwner,
            FragmentCallback(4, this, adUnitId),
        )
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        nativeAd?.destroy()
        nativeAd = null
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }
}
