// Stand-in for a media player's audio focus listener and the focus manager it drives.
package player

interface FocusChangeListener {
    val manager: Manager

    interface Manager {
        val callback: Callback?
        fun setState(state: Int)
        fun abandonFocus()
    }

    interface Callback {
        val player: Player
    }

    interface Player {
        fun isPlayRequested(): Boolean
        fun applyFocusChange(state: Int, change: Int, playRequested: Boolean)
    }
}
