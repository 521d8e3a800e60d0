/*
 * Configures a list range and its item layouts: the range gets a callback tied to the held FAQ
 * fragment, and each item gets the stored start and end margins, gravity 0 and no divider.
 */
package app.settings.listeners;

import io.pelsalor.lib.settings.fragment.FaqFragment;

import app.transport.TaggedCallback;

import configurators.Configurator;

import items.ItemLayout;

import ranges.Range;

public final class FaqListConfigurator extends Configurator {
    public final int endMargin;
    public final FaqFragment fragment;
    public final int startMargin;

    public FaqListConfigurator(int startMargin, int endMargin, FaqFragment fragment) {
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        this.fragment = fragment;
    }

    @Override
    public final void configureRange(Range range) {
        // A new callback is created each time a range is configured, and every one of them shares
        // the same fragment and tag.
        range.listener = new TaggedCallback(this.fragment, 11);
    }

    @Override
    public final void configureItem(ItemLayout item) {
        item.gravity = 0;
        item.startMargin = this.startMargin;
        item.endMargin = this.endMargin;
        item.showDivider = false;
    }
}
