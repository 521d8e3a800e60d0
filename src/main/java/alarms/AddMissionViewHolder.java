/*
 * Wraps the add-mission button row for MissionAdapter, using the binding's root, cast to
 * MaterialButton, as the item view and keeping the adapter for click wiring.
 */
package alarms;

import com.google.android.material.button.MaterialButton;

import adapter.ViewHolderBase;

public final class AddMissionViewHolder extends ViewHolderBase {

    public final simplebinding.AddMissionBinding binding;
    public final MissionAdapter adapter;

    public AddMissionViewHolder(MissionAdapter adapter, simplebinding.AddMissionBinding binding) {
        super((MaterialButton) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
