/*
 * Holds one toggle row for SectionAdapter, keeping the binding and owning adapter; the binding's
 * root is the item view.
 */
package alarms;

import adapter.ViewHolderBase;

import app.databinding.ToggleBaseBinding;

public final class SectionViewHolder extends ViewHolderBase {

    public final SectionAdapter adapter;
    public final ToggleBaseBinding binding;

    public SectionViewHolder(SectionAdapter adapter, ToggleBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
