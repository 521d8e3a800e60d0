/*
 * Binds an alarm onto the briefing-screen views from BriefingBaseBinding, driven by the alarm's
 * isShowMemo flag rather than by whether the memo has text. executeBindings snapshots and clears
 * dirtyFlags under the object's lock and updates views only when bit 0x1 or 0x2 was set.
 * invalidateAll sets 0x2 and calls requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.Alarm;
import io.pelsalor.superalarm.widget.BriefingNightView;

import bindingbase.BindingComponent;
import text.TextAdapter;

public final class AlarmScreenBinding extends BriefingBaseBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.screen, 4);
		VIEW_IDS.put(R.id.date, 5);
		VIEW_IDS.put(R.id.time, 6);
		VIEW_IDS.put(R.id.ad_center, 7);
		VIEW_IDS.put(R.id.ad_center_placeholder, 8);
		VIEW_IDS.put(R.id.ok, 9);
		VIEW_IDS.put(R.id.ad_banner, 10);
		VIEW_IDS.put(R.id.ad_placeholder, 11);
	}

	public long dirtyFlags;

	public AlarmScreenBinding(BindingComponent bindingComponent, View root,
			AdBannerView adBanner,
			AdBannerView adBannerSecondary,
			AppCompatImageView iconView,
			AppCompatImageView iconViewSecondary,
			MaterialTextView titleView,
			MaterialTextView memoView,
			RoundedTextView startView,
			RoundedTextView endView,
			MaterialButton actionButton,
			BriefingNightView briefingView,
			MaterialTextView subtitleView) {
		super(bindingComponent, root, adBanner, adBannerSecondary, iconView, iconViewSecondary, titleView, memoView, startView, endView, actionButton, briefingView, subtitleView);
	}

	@Override
	public final void executeBindings() {
		long flags;
		// Snapshot and clear happen together under the lock, so flags set later by another thread
		// survive for the next pass.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Alarm alm = this.alarm;
		String memo = null;
		int memoVisibility = 0;
		int actionVisibility = 0;
		boolean showMemo = false;
		if ((flags & 0x3L) != 0) {
			// With a null alarm, memo stays null and showMemo stays false.
			if (alm != null) {
				memo = alm.getMemo();
				showMemo = alm.isShowMemo();
			}
			if ((flags & 0x3L) != 0) {
				flags |= showMemo ? 0x28L : 0x14L;
			}
			// Example: isShowMemo true gives memoView 8 (GONE) and startView and endView 0
			// (VISIBLE). False gives the reverse.
			memoVisibility = showMemo ? 8 : 0;
			actionVisibility = showMemo ? 0 : 8;
		}
		if ((flags & 0x3L) != 0) {
			this.memoView.setVisibility(memoVisibility);
			// The memo string is written into startView, not memoView, so its text shows exactly
			// when startView is visible, that is, when showMemo is true.
			TextAdapter.setText(this.startView, memo);
			this.startView.setVisibility(actionVisibility);
			this.endView.setVisibility(actionVisibility);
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
