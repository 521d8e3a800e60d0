package selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Keeps the typing field's insertion (kind 0) and selection (kind 1) menus closed: no cut, copy or paste. */
class TextActionModeCallback(val kind: Int) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) {}
}
