/*
 * Picks one of two layouts by view type, but at bind time chooses the branch from the binding
 * class found on the holder's view. Items are cast to AppBanner and then to the concrete banner
 * class, so each item must match the layout chosen for its type.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerBinding
import app.databinding.CountdownBannerBinding
import app.mission.barcode.DiffCallback
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.AppBanner
import io.pelsalor.superalarm.data.CountdownAppBanner
import io.pelsalor.superalarm.data.StandardAppBanner

/**
 * Pages of the banner pager: standard banners and the countdown promotion. A tap on a banner's
 * close icon hands the banner to onClose; a tap on the countdown banner opens its link.
 */
class BannerAdapter(val onClose: (AppBanner) -> Any) :
    ListAdapter<Any, BannerAdapter.Holder>(DiffCallback(8)) {

    class Holder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Countdown banners get type 1 and every other item type 0; onCreateViewHolder relies on this
     * pairing to pick the layout.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is CountdownAppBanner) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == 1) R.layout.inc_item_countdown_app_banner else R.layout.inc_item_standard_app_banner
        // Only the root view is kept; onBindViewHolder gets the binding back from it with
        // DataBindingUtil.getBinding.
        return Holder(DataBindingUtil.inflate<g2.ViewDataBinding>(inflater, layout, parent, false).root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = getItem(position) as AppBanner
        // A view that carries no binding leaves the row unbound.
        val binding = DataBindingUtil.getBinding<g2.ViewDataBinding>(holder.view) ?: return
        when (binding) {
            is BannerBinding -> {
                binding.mBanner = banner as StandardAppBanner
                // Listeners are set again on every bind, so a recycled page calls onClose with the
                // banner it now shows.
                binding.iconView.setOnClickListener { onClose(banner) }
            }
            is CountdownBannerBinding -> {
                binding.countdownBanner = banner as CountdownAppBanner
                binding.backgroundIcon.setOnClickListener { onClose(banner) }
                // A tap opens the banner's link (superalarm://tab/premium).
                binding.root.setOnClickListener(app.alarm.ui.AlarmActionClickListener(11, banner, alarms.CountdownViewHolder(this@BannerAdapter, binding)))
            }
        }
        // invalidateAll and then executePendingBindings apply the new banner at once, so a
        // recycled page does not wait a frame showing the earlier banner's data.
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
