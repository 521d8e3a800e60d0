package chat

import app.chat.ChatListAdapter
import io.pelsalor.lib.sc.fragment.ChatsFragment

/** The chat list of [fragment]; a tapped row opens that chat from this fragment. */
class ChatsAdapter(@JvmField val fragment: ChatsFragment) : ChatListAdapter()
