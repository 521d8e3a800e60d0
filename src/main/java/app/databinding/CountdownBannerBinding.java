/*
 * Binds a CountdownAppBanner onto the countdown views: its closable flag sets backgroundIcon's
 * visibility, and its tag and title strings go into two text views. executeBindings snapshots and
 * clears dirtyFlags under the lock and updates views only when bit 0x1 or 0x2 was set.
 * invalidateAll sets 0x2 before calling requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.CountdownAppBanner;

import bindingbase.BindingComponent;
import text.TextAdapter;

public final class CountdownBannerBinding extends CountdownBannerBaseBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.countdown_container, 4);
		VIEW_IDS.put(R.id.bg_hour, 5);
		VIEW_IDS.put(R.id.bg_minute, 6);
		VIEW_IDS.put(R.id.bg_second, 7);
		VIEW_IDS.put(R.id.image, 8);
	}

	public long dirtyFlags;

	public CountdownBannerBinding(BindingComponent bindingComponent,
			View root,
			RoundedTextView titleView,
			RoundedTextView hourView,
			RoundedTextView minuteView,
			AppCompatImageView backgroundIcon,
			AppCompatImageView imageView,
			RoundedTextView secondView,
			TextView tagView) {
		super(bindingComponent, root, titleView, hourView, minuteView, backgroundIcon, imageView, secondView, tagView);
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final CountdownAppBanner countdown = this.countdownBanner;
		boolean closable = false;
		String tagText = null;
		String titleText = null;
		int titleVisibility = 0;
		if ((flags & 0x3L) != 0) {
			// With no banner, closable stays false and both strings stay null, so backgroundIcon
			// is hidden and null text is passed to both text views.
			if (countdown != null) {
				closable = countdown.isClosable();
				tagText = countdown.getTag();
				titleText = countdown.getTitle();
			}
			if ((flags & 0x3L) != 0) {
				flags |= closable ? 0x8L : 0x4L;
			}
			// Example: a closable banner gives 0 (VISIBLE), a non-closable one 8 (GONE).
			titleVisibility = closable ? 0 : 8;
		}
		if ((flags & 0x3L) != 0) {
			this.backgroundIcon.setVisibility(titleVisibility);
			// The tag goes into secondView and the title into tagView. hourView, minuteView and
			// titleView are not set by this method.
			TextAdapter.setText(this.secondView, tagText);
			TextAdapter.setText(this.tagView, titleText);
		}
	}

	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) return true;
		}
		return false;
	}
}
