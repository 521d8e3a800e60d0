/*
 * Binds an alarm's memo onto an alarm item, showing memoView or the start and end views depending
 * on whether the memo has text. invalidateAll sets dirtyFlags, executeBindings snapshots and
 * clears them under the object's lock, and views change only when bit 0x1 or 0x2 was set.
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

import bindingbase.BindingComponent;
import text.TextAdapter;

public final class AlarmMemoBinding extends AlarmItemBaseBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.screen, 4);
		VIEW_IDS.put(R.id.date, 5);
		VIEW_IDS.put(R.id.time, 6);
		VIEW_IDS.put(R.id.ok, 7);
		VIEW_IDS.put(R.id.ad_banner, 8);
		VIEW_IDS.put(R.id.ad_placeholder, 9);
	}

	public long dirtyFlags;

	public AlarmMemoBinding(BindingComponent bindingComponent, View root,
			AdBannerView adBanner,
			AppCompatImageView iconView,
			MaterialTextView titleView,
			MaterialTextView memoView,
			RoundedTextView startView,
			RoundedTextView endView,
			MaterialButton actionButton,
			MaterialTextView timeView) {
		super(bindingComponent, root, adBanner, iconView, titleView, memoView, startView, endView, actionButton, timeView);
	}

	@Override
	public final void executeBindings() {
		long flags;
		// Reading and zeroing the flags in one locked step means a flag set by another thread
		// after this point stays set for the next pass instead of being wiped.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Alarm alm = this.alarm;
		String memo = null;
		int memoVisibility = 0;
		int actionVisibility = 0;
		boolean memoNotBlank = false;
		if ((flags & 0x3L) != 0) {
			if (alm != null) {
				memo = alm.getMemo();
			}
			// True only for a non-null, non-empty memo. A null memo gives false.
			memoNotBlank = (memo != null ? !memo.isEmpty() : false);
			if ((flags & 0x3L) != 0) {
				flags |= memoNotBlank ? 0x28L : 0x14L;
			}
			// Example: memo "Gym" gives memoView 0 (VISIBLE) and startView and endView 8 (GONE).
			// An empty or null memo gives the reverse.
			memoVisibility = memoNotBlank ? 0 : 8;
			actionVisibility = memoNotBlank ? 8 : 0;
		}
		if ((flags & 0x3L) != 0) {
			this.memoView.setVisibility(memoVisibility);
			// The memo text goes into memoView.
			TextAdapter.setText(this.memoView, memo);
			this.startView.setVisibility(actionVisibility);
			this.endView.setVisibility(actionVisibility);
		}
	}

	public final void invalidateAll() {
		synchronized (this) {
			// This overwrites the flags rather than ORing into them. 0x2 alone is enough to pass
			// the 0x3 check in executeBindings.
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
