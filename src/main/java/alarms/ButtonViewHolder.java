/*
 * Holds one banner row for BannerAdapter, keeping the binding and the owning adapter so bind code
 * can reach both; the binding's root is the item view.
 */
package alarms;

import adapter.ViewHolderBase;

import app.databinding.BannerBaseBinding;

public final class ButtonViewHolder extends ViewHolderBase {

    public final adapters.BannerAdapter adapter;
    public final BannerBaseBinding binding;

    public ButtonViewHolder(adapters.BannerAdapter adapter, BannerBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
