/*
 * Dialog button listener that deletes one item from a mission config fragment, with kind choosing
 * the types: kind 0 removes a Barcode from a barcode config fragment, any other kind removes a
 * Sentence from a typing config fragment. Which button was pressed is ignored.
 */
package app.barcode;

import android.content.DialogInterface;

import app.mission.ui.AbstractMissionFragment;

import io.pelsalor.lib.mission.data.Barcode;
import io.pelsalor.lib.mission.data.Sentence;
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment;
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final AbstractMissionFragment target;
    public final Object item;

    public final int kind;

    public DialogClickHandler(AbstractMissionFragment target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((MissionBarcodeConfigFragment) target).deleteBarcode((Barcode) item);
                return;

            // Both casts throw ClassCastException if target and item do not match the kind.
            default:
                ((MissionTypingConfigFragment) target).deleteSentence((Sentence) item);
        }
    }
}
