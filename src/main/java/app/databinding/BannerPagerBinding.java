/*
 * Concrete binding for the single-pager layout. It has no variables, so a binding pass only clears
 * dirtyFlags and changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import io.pelsalor.superalarm.R;

import bindingbase.BindingComponent;

public final class BannerPagerBinding extends BannerPagerBaseBinding {

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.banner_view_pager, 1);
	}

	public long dirtyFlags;

	public BannerPagerBinding(BindingComponent bindingComponent,
			View root, ViewPager2 bannerPager) {
		super(bindingComponent, root, bannerPager);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// UpcomingAlarmsBinding sets these flags to 1 and then runs this method from its own
			// executeBindings.
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) return true;
		}
		return false;
	}
}
