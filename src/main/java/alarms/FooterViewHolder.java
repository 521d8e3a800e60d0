/*
 * Holds one footer row for FooterAdapter, keeping the app-item binding and owning adapter; the
 * binding's root is the item view.
 */
package alarms;

import adapter.ViewHolderBase;

import app.databinding.AppItemBaseBinding;

public final class FooterViewHolder extends ViewHolderBase {

    public final FooterAdapter adapter;
    public final AppItemBaseBinding binding;

    public FooterViewHolder(FooterAdapter adapter, AppItemBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
