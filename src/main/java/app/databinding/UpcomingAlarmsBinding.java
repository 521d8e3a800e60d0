/*
 * Binds the upcoming-alarms screen. The constructor maps views out of an inflated root, checks
 * three sections for their required children, wires the nested banner-pager binding and marks both
 * bindings dirty. executeBindings switches between the upcoming and empty Groups from the
 * inherited expanded value and always calls the nested binding's executePendingBindings.
 * hasPendingBindings reports true if either binding has dirty flags. Each helper throws a
 * NullPointerException naming the first required ID it cannot find.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ra.widget.WavingHandView;
import io.pelsalor.superalarm.R;

import bindingbase.BaseBinding;
import cards.LayoutHolder;
import holders.ButtonLayoutHolder;
import pool.IncludedLayoutBinding;
import lookup.ViewFinder;
import panels.TextLayoutHolder;

public final class UpcomingAlarmsBinding extends HomeBaseBinding {

	public static final IncludedLayoutBinding INCLUDES;

	// The inc_item_app_banners layout is included at binding index 6.
	static {
		INCLUDES = new IncludedLayoutBinding(19);
		final String[] includes = { "inc_item_app_banners" };
		((String[][]) INCLUDES.layouts)[0] = includes;
		((int[][]) INCLUDES.indexes)[0] = new int[] { 6 };
		((int[][]) INCLUDES.layoutIds)[0] = new int[] { R.layout.inc_item_app_banners };
	}

	public static final SparseIntArray VIEW_IDS;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.permissions, 3);
		VIEW_IDS.put(R.id.header, 4);
		VIEW_IDS.put(R.id.cancel_upcoming_guide, 5);
		VIEW_IDS.put(R.id.list, 7);
		VIEW_IDS.put(R.id.add_alarm_fab, 8);
		VIEW_IDS.put(R.id.waving_hand, 9);
		VIEW_IDS.put(R.id.empty_title, 10);
		VIEW_IDS.put(R.id.empty_subtitle, 11);
		VIEW_IDS.put(R.id.empty_add, 12);
	}

	/**
	 * Starts at -1 (all bits set), but the constructor overwrites it with 0x4 after super returns.
	 */
	public long dirtyFlags = -1L;
	public final Group upcomingGroup;
	public final Group emptyGroup;

	public UpcomingAlarmsBinding(View root) {
		// mapBindings is asked for 13 slots: VIEW_IDS values 3 to 12, the include at 6, and slots
		// 0 to 2, which are read below as the container and the two Groups.
		this(root, BaseBinding.mapBindings(root, 13, INCLUDES, VIEW_IDS));
	}

	private UpcomingAlarmsBinding(View root, Object[] views) {
		super(null, root, (FloatingActionButton) views[8],
				(BannerPagerBaseBinding) views[6],
				bindDialog(views[5]),
				(MaterialButton) views[12],
				bindTimeRemaining(views[4]),
				(RecyclerView) views[7],
				(ConstraintLayout) views[0],
				bindDescription(views[3]),
				(WavingHandView) views[9]);
		// Gives the nested binding a back-reference to this one; skipped when menu is null.
		if (this.menu != null) {
			this.menu.containingBinding = this;
		}
		// The container and both Groups have no VIEW_IDS entry. Their tags are cleared once they
		// are captured, before setRootTag runs.
		this.container.setTag(null);
		this.upcomingGroup = (Group) views[1];
		this.upcomingGroup.setTag(null);
		this.emptyGroup = (Group) views[2];
		this.emptyGroup.setTag(null);
		setRootTag(root);
		// 0x4 passes executeBindings' 0x6 check, so the first pass sets both Groups' visibility.
		synchronized (this) {
			this.dirtyFlags = 0x4L;
		}
		// menu is cast to the concrete BannerPagerBinding to reach its dirtyFlags. Its flags are
		// set under its own lock, and it is asked to rebind before this binding is.
		BannerPagerBinding banners = (BannerPagerBinding) this.menu;
		synchronized (banners) {
			banners.dirtyFlags = 1L;
		}
		banners.requestRebind();
		requestRebind();
	}

	private static ButtonLayoutHolder bindDialog(Object view) {
		// A null view yields null instead of an exception; the same holds in the other two
		// helpers.
		if (view == null) {
			return null;
		}
		View v = (View) view;
		// id always holds the ID being looked up, so the exception names the first missing child.
		// Example: if skip_button is found but subtitle is missing, id stays R.id.subtitle.
		int id = R.id.skip_button;
		MaterialButton skipButton = (MaterialButton) ViewFinder.findById(R.id.skip_button, v);
		if (skipButton != null) {
			id = R.id.subtitle;
			MaterialTextView subtitle = (MaterialTextView) ViewFinder.findById(R.id.subtitle, v);
			if (subtitle != null) {
				id = R.id.title;
				MaterialTextView title = (MaterialTextView) ViewFinder.findById(R.id.title, v);
				if (title != null) {
					// All three children must exist, but only skipButton goes into the holder.
					return new ButtonLayoutHolder(17, (ConstraintLayout) v, skipButton);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: "
				.concat(v.getResources().getResourceName(id)));
	}

	private static TextLayoutHolder bindTimeRemaining(Object view) {
		if (view == null) {
			return null;
		}
		View v = (View) view;
		MaterialTextView timeRemaining = (MaterialTextView) ViewFinder.findById(R.id.time_remaining, v);
		// time_remaining is the only required child here; if it is missing, the exception names
		// that ID.
		if (timeRemaining != null) {
			return new TextLayoutHolder(16, (ConstraintLayout) v, timeRemaining);
		}
		throw new NullPointerException("Missing required view with ID: "
				.concat(v.getResources().getResourceName(R.id.time_remaining)));
	}

	private static LayoutHolder bindDescription(Object view) {
		if (view == null) {
			return null;
		}
		View v = (View) view;
		// As in bindDialog, id tracks the lookup in progress. The checks run description, icon,
		// more, then title, and only the root layout goes into the holder.
		int id = R.id.description;
		MaterialTextView description = (MaterialTextView) ViewFinder.findById(R.id.description, v);
		if (description != null) {
			id = R.id.icon;
			AppCompatImageView icon = (AppCompatImageView) ViewFinder.findById(R.id.icon, v);
			if (icon != null) {
				id = R.id.more;
				AppCompatImageView more = (AppCompatImageView) ViewFinder.findById(R.id.more, v);
				if (more != null) {
					id = R.id.title;
					MaterialTextView title = (MaterialTextView) ViewFinder.findById(R.id.title, v);
					if (title != null) {
						return new LayoutHolder((ConstraintLayout) v, 11);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: "
				.concat(v.getResources().getResourceName(id)));
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final boolean boxed = this.expanded;
		int upcomingVisibility = 0;
		int emptyVisibility = 0;
		// Bits 0x2 and 0x4 drive the Groups. Example: expanded true gives upcomingGroup 8 (GONE)
		// and emptyGroup 0 (VISIBLE); false gives the reverse.
		if ((flags & 0x6L) != 0) {
			if ((flags & 0x6L) != 0) {
				flags |= boxed ? 0x50L : 0x28L;
			}
			upcomingVisibility = boxed ? 8 : 0;
			emptyVisibility = boxed ? 0 : 8;
		}
		if ((flags & 0x6L) != 0) {
			this.upcomingGroup.setVisibility(upcomingVisibility);
			this.emptyGroup.setVisibility(emptyVisibility);
		}
		// This call sits outside the flag check, so the nested banner binding's
		// executePendingBindings runs on every pass, even when this binding had nothing dirty.
		this.menu.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) return true;
		}
		// Also true when only the nested binding is dirty, as right after construction when its
		// flags are 1.
		if (this.menu.hasPendingBindings()) return true;
		return false;
	}
}
