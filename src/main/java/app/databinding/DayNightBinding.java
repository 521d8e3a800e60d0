/*
 * Binding around a single Lottie animation view for a day and night layout. It binds no variables,
 * so a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;

public final class DayNightBinding extends LottieBaseBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.text_container, 1);
        viewIds.put(R.id.day_and_night, 2);
    }

    public DayNightBinding(BindingComponent bindingComponent, View root, LottieAnimationView lottie) {
        super(bindingComponent, root, lottie);
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 1 where the Alarm bindings use 2. Any nonzero value makes
            // hasPendingBindings true until the next executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
