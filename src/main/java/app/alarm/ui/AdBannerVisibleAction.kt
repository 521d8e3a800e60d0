/*
 * Callback that, when handed an AdBannerView, binds an ad into one of BriefingNightFragment's two
 * banner slots. Kind 0 uses the primary banner and icon view, and any other kind uses the
 * secondary pair.
 */
package app.alarm.ui

import app.functions.NullaryFunction
import io.pelsalor.lib.ads.widget.AdBannerView
import io.pelsalor.superalarm.fragment.BriefingNightFragment
import java.util.concurrent.atomic.AtomicBoolean

class AdBannerVisibleAction(
    val shown: AtomicBoolean,
    val fragment: BriefingNightFragment,
    val kind: Int,
) : (Any?) -> Any {
  override fun invoke(ad: Any?): Any {
    // The cast throws ClassCastException for anything that is not an AdBannerView, including null.
    ad as AdBannerView
    when (kind) {
      // getAndSet flips the shared flag and returns its old value, so only the first call with a
      // given AtomicBoolean binds an ad. Later calls skip binding and still return Unit.
      0 -> if (!shown.getAndSet(true))
          fragment.binding!!.adBanner.bindAd(
              fragment.requireActivity(),
              "<BANNER_AD_UNIT_ID>",
              fragment.binding!!.iconView,
              NullaryFunction { null },
          )
      else ->
          if (!shown.getAndSet(true))
              fragment.binding!!.adBannerSecondary.bindAd(
                  fragment.requireActivity(),
                  "<CENTER_AD_UNIT_ID>",
                  fragment.binding!!.iconViewSecondary,
                  NullaryFunction { null },
              )
    }
    return Unit
  }
}
