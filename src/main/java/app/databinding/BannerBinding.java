/*
 * Binds a StandardAppBanner to the banner views. executeBindings snapshots and clears dirtyFlags
 * under the lock, then reads the banner's closable flag, tag, description and title. It sets the
 * icon visibility and passes the three texts to TextBinder. Only the layout's image view has a
 * viewIds entry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import adapter.TextBinder;
import bindingbase.BindingComponent;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.StandardAppBanner;

public final class BannerBinding extends BannerBaseBinding {

    public static final SparseIntArray viewIds;

    /**
     * Pending-work bits; executeBindings acts only when bit 1 or bit 2 is set.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image, 5);
    }

    public BannerBinding(BindingComponent bindingComponent, View root, AppCompatImageView iconBadge0,
                         MaterialTextView iconBadge1, AppCompatImageView iconImage,
                         RoundedTextView inFlight, MaterialTextView inFlight2) {
        super(bindingComponent, root, iconBadge0, iconBadge1, iconImage, inFlight, inFlight2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        StandardAppBanner banner;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        banner = this.mBanner;
        int iconViewVisibility = 0;
        String tag = null;
        String title = null;
        String description = null;
        if ((dirtyFlags & 3L) != 0) {
            // With a null banner, showBadge stays false and all three strings stay null, so the
            // icon is hidden and null text goes to TextBinder.
            boolean showBadge = false;
            if (banner != null) {
                showBadge = banner.isClosable();
                tag = banner.getTag();
                description = banner.getDescription();
                title = banner.getTitle();
            }
            if ((dirtyFlags & 3L) != 0) {
                // Adds 8 or 4 to the local copy only; for flags 2 and a closable banner the value
                // becomes 10.
                dirtyFlags |= showBadge ? 8 : 4;
            }
            // A closable banner shows iconView (View.VISIBLE, 0); otherwise it becomes View.GONE
            // (8). badgeView is not touched here.
            iconViewVisibility = showBadge ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
            // description goes to subtitleView and title to titleView, following the field mapping
            // in BannerBaseBinding.
            TextBinder.setText(this.subtitleView, description);
            TextBinder.setText(this.tagView, tag);
            TextBinder.setText(this.titleView, title);
        }
    }
}
