/*
 * Recycler view holder for one review item. Its root is the binding's RoundedConstraintLayout, and
 * a lazily built value comes from an ArgumentLambda holding this holder and 16.
 */
package review;

import app.alarm.ui.ArgumentLambda;

import b1.MultiViewBinding;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

import recycler.ViewHolderBase;

import runtime.LazyValue;

import views.ViewBindings;

public final class ReviewViewHolder extends ViewHolderBase {
    public final MultiViewBinding binding;
    public final LazyValue lazyModel;

    public ReviewViewHolder(MultiViewBinding itemBinding) {
        super((RoundedConstraintLayout) itemBinding.root);
        this.binding = itemBinding;
        // The lambda gets this holder while it is still being built, so the lazy value can reach
        // the binding assigned just above.
        this.lazyModel = ViewBindings.lazy(new ArgumentLambda(this, 16));
    }
}
