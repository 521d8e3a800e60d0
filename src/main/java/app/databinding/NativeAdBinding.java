/*
 * Binding for the native ad layout with no bindable variables. markDirty sets flag 1 and calls z0,
 * w0 reports whether that flag is still set, and t0 clears it under the lock without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.superalarm.R;

public final class NativeAdBinding extends NativeAdBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Six layout ids mapped to 1 through 6, filled once when the class loads.
        viewIds.put(R.id.placeholder, 1);
        viewIds.put(R.id.ad_view, 2);
        viewIds.put(R.id.ad_icon, 3);
        viewIds.put(R.id.ad_headline, 4);
        viewIds.put(R.id.ad_body, 5);
        viewIds.put(R.id.ad_call_to_action, 6);
    }

    @Override // g2.f_2
    public final void t0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // g2.f_2
    public final boolean w0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Forwards every view unchanged and in the same order to NativeAdBaseBinding.
     */
    public NativeAdBinding(g2.b_2 _bindingComponent, View root, MaterialTextView materialTextView, MaterialButton materialButton, MaterialTextView materialTextView2, ImageFilterView imageFilterView, NativeAdView nativeAdView, AppCompatImageView appCompatImageView) {
        super(_bindingComponent, root, materialTextView, materialButton, materialTextView2, imageFilterView, nativeAdView, appCompatImageView);
    }

    public final void markDirty() {
        // Assigns rather than ORs; 1 is the only bit this class uses.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z0();
    }
}
