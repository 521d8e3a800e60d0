/*
 * Wraps a native-ad binding as a row for AlarmsAdapter, using the binding's root as the item view.
 */
package alarms;

import adapter.ViewHolderBase;

import app.databinding.NativeAdBaseBinding;

public final class HeaderViewHolder extends ViewHolderBase {

    public final NativeAdBaseBinding binding;

    public HeaderViewHolder(AlarmsAdapter adapter, NativeAdBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
