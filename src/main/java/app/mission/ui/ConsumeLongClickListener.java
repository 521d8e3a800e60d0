/*
 * Returning true marks every long click as handled, whatever the view.
 */
package app.mission.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
                return true;
    }
}
