/*
 * Binds the inherited checked value of a mission row: the switch reflects it, and four views dim
 * when it is false or null. executeBindings snapshots and clears dirtyFlags under the object's
 * lock and acts only when bit 0x1 or 0x2 was set. invalidateAll sets 0x2 and calls requestRebind,
 * and hasPendingBindings reports true while any flag bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.widget.MaterialSwitchEx;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import compound.CheckedAdapter;

public final class MissionItemBinding extends TimerBaseBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.mission1_icon, 6);
		VIEW_IDS.put(R.id.mission2_icon, 7);
		VIEW_IDS.put(R.id.mission3_icon, 8);
		VIEW_IDS.put(R.id.mission_more, 9);
		VIEW_IDS.put(R.id.mission_divider, 10);
		VIEW_IDS.put(R.id.name, 11);
		VIEW_IDS.put(R.id.wuc, 12);
		VIEW_IDS.put(R.id.wuc_remaining_progress, 13);
		VIEW_IDS.put(R.id.wuc_remaining_label, 14);
		VIEW_IDS.put(R.id.wuc_remaining_time, 15);
	}

	public long dirtyFlags;

	public MissionItemBinding(BindingComponent bindingComponent, View root,
			MaterialSwitchEx toggle,
			ConstraintLayout rowLayout,
			AppCompatImageView startIcon,
			AppCompatImageView middleIcon,
			AppCompatImageView endIcon,
			View divider,
			MaterialTextView titleText,
			MaterialTextView subtitleText,
			MaterialTextView detailText,
			MaterialTextView timeText,
			MaterialTextView countText,
			ConstraintLayout detailGroup,
			LinearProgressIndicator progressBar,
			MaterialTextView statusText) {
		super(bindingComponent, root, toggle, rowLayout, startIcon, middleIcon, endIcon, divider, titleText, subtitleText, detailText, timeText, countText, detailGroup, progressBar, statusText);
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Boolean boxed = this.checked;
		float alpha = 0.0f;
		boolean unboxed = false;
		if ((flags & 0x3L) != 0) {
			// A null Boolean counts as unchecked, which avoids a NullPointerException when
			// unboxing.
			unboxed = boxed != null ? boxed : false;
			if ((flags & 0x3L) != 0) {
				flags |= unboxed ? 0x8L : 0x4L;
			}
			// Example: checked true gives alpha 1.0; false or null gives 0.3, so the row, detail,
			// time and count views fade to 30% opacity.
			alpha = (float) (unboxed ? 1 : 0.3f);
		}
		if ((flags & 0x3L) != 0) {
			CheckedAdapter.setChecked(this.toggle, unboxed);
			// View.setAlpha exists from API level 11 on. Below that, only the switch state is
			// applied.
			if (BaseBinding.SDK_INT >= 11) {
				this.rowLayout.setAlpha(alpha);
				this.detailText.setAlpha(alpha);
				this.timeText.setAlpha(alpha);
				this.countText.setAlpha(alpha);
			}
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
