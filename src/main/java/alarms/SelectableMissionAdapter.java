package alarms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.alarm.ui.SelectRingtoneProvider;
import app.mission.barcode.LongClickListener;

import adapter.ViewHolderBase;

public final class SelectableMissionAdapter extends selection.SelectableAdapter {

    public final Function1<selection.SelectableItem, Unit> onItemClick;
    public final SelectRingtoneProvider enabledCheck;
    public selection.SelectableItem selection;

    public SelectableMissionAdapter(Function1<selection.SelectableItem, Unit> onItemClick, SelectRingtoneProvider enabledCheck) {
        this.onItemClick = onItemClick;
        this.enabledCheck = enabledCheck;
    }

    @Override
    public final void bindHolder(ViewHolderBase base, int i) {
        super.bindHolder(base, i);
        // enabledCheck is evaluated on every bind, and the long-press listener is attached only
        // while it returns true. Otherwise a listener set on a reused view during an earlier bind
        // is cleared.
        if (base instanceof selection.SelectableViewHolder && (Boolean) enabledCheck.invoke()) {
            selection.SelectableItem item = (selection.SelectableItem) getItem(i);
            base.itemView.setOnLongClickListener(new LongClickListener(this, item, 3));
        } else if (base instanceof selection.SelectableViewHolder) {
            base.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public final void onItemSelected(selection.SelectableItem selectableItem) {
        // The selection is only forwarded to onItemClick. The selection field is not updated here.
        onItemClick.invoke(selectableItem);
    }
}
