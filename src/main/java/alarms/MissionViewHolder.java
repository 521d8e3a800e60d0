/*
 * Holds one mission row for MissionAdapter, keeping its ItemBinding and the adapter that listeners
 * call back into; the binding's root, a RoundedConstraintLayout, is the item view.
 */
package alarms;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

import adapter.ViewHolderBase;

import layoutbinding.ItemBinding;

public final class MissionViewHolder extends ViewHolderBase {

    public final ItemBinding binding;
    public final MissionAdapter adapter;

    public MissionViewHolder(MissionAdapter adapter, ItemBinding binding) {
        super((RoundedConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
