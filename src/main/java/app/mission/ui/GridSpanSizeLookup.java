/*
 * Makes position 0 span the whole row, using the layout manager's span count at the time of the
 * call, and gives every other position one span; with 3 spans, item 0 takes 3 columns.
 */
package app.mission.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import grid.SpanLookup;

public final class GridSpanSizeLookup extends SpanLookup {
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(GridLayoutManager manager) {
        super();
        this.layoutManager = manager;
    }

    @Override // grid.SpanLookup
    public final int spanSizeOf(int i) {
        if (i == 0) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
