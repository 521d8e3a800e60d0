/*
 * Lists an alarm's missions, plus an add-mission button, in a list driven by AdapterBase. Each
 * MissionItem's viewType picks the holder: 1 builds an AddMissionViewHolder and 2 builds a
 * MissionViewHolder, and bindHolder branches on the holder's class to fill it. The add button's
 * icon and colour depend on a MembershipCache check, and mission rows get drag, click and
 * long-click listeners that call back into the holder's adapter.
 */
package alarms;

import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AlarmActionClickListener;
import app.mission.barcode.DiffCallback;
import app.mission.barcode.LongClickListener;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.lib.mission.data.Mission;
import io.pelsalor.lib.mission.data.MissionTask;
import io.pelsalor.superalarm.R;

import java.util.Objects;

import adapter.AdapterBase;
import adapter.AdapterConfig;
import adapter.ViewHolderBase;
import app.alarms.MissionItem;

import layoutbinding.ItemBinding;
import yj.CacheRequest;
import yj.MembershipCache;
import simplebinding.AddMissionBinding;
import viewutil.ViewLookup;

public abstract class MissionAdapter extends AdapterBase {

    /**
     * A single static instance shared by every MissionAdapter.
     */
    public static final DiffCallback layoutSpec = new DiffCallback(11);

    public int viewCount;

    /**
     * The item's own viewType must be 1 or 2, since createHolder rejects every other value.
     */
    @Override
    public final int getViewType(int i) {
        return ((MissionItem) getItem(i)).viewType;
    }

    @Override
    public final void bindHolder(ViewHolderBase base, int i) {
        // Add-button row: styling is chosen anew on each bind, so a reused button is fully
        // overwritten.
        if (base instanceof AddMissionViewHolder) {
            AddMissionViewHolder viewHolder = (AddMissionViewHolder) base;
            MaterialButton materialButton = (MaterialButton) viewHolder.binding.root;
            MissionAdapter missionAdapter = viewHolder.adapter;
            // With the MULTIPLE_MISSIONS entitlement valid the button shows a plus icon in the
            // secondary text colour; otherwise it shows a closed lock in the tertiary colour. Icon
            // tint and text share one ColorStateList.
            if (MembershipCache.isValid(CacheRequest.MULTIPLE_MISSIONS)) {
                materialButton.setIconResource(R.drawable.ds_ic_mini_plus);
                ColorStateList textColors = materialButton.getContext().getColorStateList(R.color.ds_text_secondary);
                materialButton.setIconTint(textColors);
                materialButton.setTextColor(textColors);
            } else {
                materialButton.setIconResource(R.drawable.ds_ic_mini_lock_closed);
                ColorStateList textColors2 = materialButton.getContext().getColorStateList(R.color.ds_text_tertiary);
                materialButton.setIconTint(textColors2);
                materialButton.setTextColor(textColors2);
            }
            // The click listener is attached in both branches, so a tap always reaches the
            // adapter, whatever the entitlement state.
            materialButton.setOnClickListener(new ActionClickListener(missionAdapter, 28));
        } else if (base instanceof MissionViewHolder) {
            MissionItem missionItem = (MissionItem) getItem(i);
            Mission mission = missionItem.mission;
            MissionTask missionTask = missionItem.task;
            // Binding goes ahead only when both the mission and its task are present; otherwise
            // the row's views are left unchanged.
            if (mission != null && missionTask != null) {
                MissionViewHolder viewHolder2 = (MissionViewHolder) base;
                String str = missionItem.subtitle;
                ItemBinding itemBinding = viewHolder2.binding;
                ((ImageFilterView) itemBinding.iconView).setImageResource(missionTask.getIcon());
                ((ImageFilterView) itemBinding.iconView).setBackgroundResource(missionTask.getColor());
                ((MaterialTextView) itemBinding.nameView).setText(missionTask.getName());
                ((MaterialTextView) itemBinding.subtitleView).setText(str);
                ((AppCompatImageView) itemBinding.dragHandleView).setOnTouchListener(new DragTouchListener(0, viewHolder2.adapter, viewHolder2));
                RoundedConstraintLayout roundedConstraintLayout = (RoundedConstraintLayout) itemBinding.root;
                // Clicking the row passes the bound Mission object to the listener, not the
                // position, so the handler gets the mission shown at bind time.
                roundedConstraintLayout.setOnClickListener(new AlarmActionClickListener(17, viewHolder2.adapter, mission));
                roundedConstraintLayout.setOnLongClickListener(new LongClickListener(viewHolder2.adapter, viewHolder2, 2));
            }
        }
    }

    @Override
    public final ViewHolderBase createHolder(ViewGroup viewGroup, int i) {
        ItemBinding itemBinding;
        if (i == 1) {
            View c = com.google.android.gms.internal.ads.b_2.c(viewGroup, R.layout.inc_item_mission_add, viewGroup, false);
            // Fails with a NullPointerException carrying the message "rootView" if no view came
            // back.
            Objects.requireNonNull(c, "rootView");
            return new AddMissionViewHolder(this, new AddMissionBinding((MaterialButton) c, 16));
        } else if (i != 2) {
            throw new IllegalArgumentException("Invalid view type");
        } else {
            View c = com.google.android.gms.internal.ads.b_2.c(viewGroup, R.layout.inc_item_mission, viewGroup, false);
            // missingId is advanced before each lookup, so when a lookup returns null the message
            // below names the first missing view. Lookups run in the order data, drag_handle,
            // icon, name; if only icon is absent the message ends with the resource name of
            // R.id.icon.
            int missingId = R.id.data;
            MaterialTextView materialTextView = (MaterialTextView) ViewLookup.find(R.id.data, c);
            if (materialTextView != null) {
                missingId = R.id.drag_handle;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.find(R.id.drag_handle, c);
                if (appCompatImageView != null) {
                    missingId = R.id.icon;
                    ImageFilterView imageFilterView = (ImageFilterView) ViewLookup.find(R.id.icon, c);
                    if (imageFilterView != null) {
                        missingId = R.id.name;
                        MaterialTextView materialTextView2 = (MaterialTextView) ViewLookup.find(R.id.name, c);
                        if (materialTextView2 != null) {
                            itemBinding =
                                    new ItemBinding((RoundedConstraintLayout) c, materialTextView, appCompatImageView, imageFilterView, materialTextView2, 25);
                            return new MissionViewHolder(this, itemBinding);
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            String resourceName = c.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * The config is passed on to AdapterBase without change.
     */
    public MissionAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }
}
