/*
 * Dismisses the dialog for whichever button was pressed; the button index is ignored.
 */
package app.mission.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
    }
}
