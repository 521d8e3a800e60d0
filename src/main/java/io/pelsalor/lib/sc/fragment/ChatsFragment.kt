/*
 * Lists the user's chats, lets a chat be swiped away and opens a new chat. onCreateView checks the
 * required views, builds the binding and passes the root to RootViews.prepare. onViewCreated sets
 * up the list with dividers and a swipe helper. It starts the list store once an email alias is
 * known and renders each chats list, switching between list, empty state and error. The start
 * button navigates to the chat screen with a fresh database key under KEY_CHAT_KEY, the argument
 * ChatFragment reads.
 */
package io.pelsalor.lib.sc.fragment

import app.images.DividerDecoration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chat.ChatItem
import chat.ChatsAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.superalarm.R
import kotlinx.coroutines.launch
import app.chat2.ChatListStore
import rootview.RootViews
import session.ChatSession
import app.alarm.ui.SwipeActionCallback
import views.FragmentScChatsBinding

class ChatsFragment : Fragment() {

    /**
     * Only valid between onCreateView and onDestroyView; the methods below assert it with !!.
     */
    var binding: FragmentScChatsBinding? = null

    /**
     * Created once with the fragment and reattached on every new view.
     */
    val adapter = ChatsAdapter(this)

    val viewModel = ChatListStore()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_sc_chats, container, false)

        // missingId names the first child that is absent; empty_subtitle and empty_title must
        // exist but are not kept in the binding.
        var missingId = R.id.empty
        val emptyView = ViewBindings.findChildViewById<Group>(root, R.id.empty)
        if (emptyView != null) {
            missingId = R.id.empty_subtitle
            if (ViewBindings.findChildViewById<MaterialTextView>(root, R.id.empty_subtitle) != null) {
                missingId = R.id.empty_title
                if (ViewBindings.findChildViewById<MaterialTextView>(root, R.id.empty_title) != null) {
                    missingId = R.id.error
                    val errorView = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.error)
                    if (errorView != null) {
                        missingId = R.id.list
                        val listView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list)
                        if (listView != null) {
                            missingId = R.id.progress_indicator
                            val progressIndicatorView =
                                ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.progress_indicator)
                            if (progressIndicatorView != null) {
                                missingId = R.id.start_chat
                                val startChatButtonView = ViewBindings.findChildViewById<MaterialButton>(root, R.id.start_chat)
                                if (startChatButtonView != null) {
                                    val layout = root as ConstraintLayout

                                    binding = FragmentScChatsBinding(
                                        layout,
                                        emptyView,
                                        errorView,
                                        listView,
                                        progressIndicatorView,
                                        startChatButtonView,
                                        6,
                                    )

                                    RootViews.prepare(layout)

                                    return binding!!.root as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        val list = binding.list as RecyclerView
        list.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        list.adapter = adapter
        list.addItemDecoration(DividerDecoration(list.context))
        // The callback receives this fragment along with the list's context.
        ItemTouchHelper(SwipeActionCallback(this, list.context)).attachToRecyclerView(list)

        // Starts the store only for a non-null alias and only while chatsRef is still null, so
        // later alias values do not start it again.
        com.bumptech.glide.c_2.B(ChatSession.emailAlias, viewLifecycleOwner) { email ->
            (email as String?)?.takeIf { viewModel.chatsRef == null }?.let { viewModel.start(viewLifecycleOwner, it, null) }
        }

        // The start button is shown even for an empty list, and any earlier error is hidden.
        viewModel.chats.observe(viewLifecycleOwner) { chats ->
            adapter.submitList(chats.map { ChatItem(it) })

            (binding.progressIndicator as CircularProgressIndicator).isVisible = false
            (binding.empty as Group).isVisible = chats.isEmpty()
            (binding.list as RecyclerView).isVisible = chats.isNotEmpty()
            (binding.startChat as MaterialButton).isVisible = true
            (binding.error as MaterialTextView).isVisible = false
        }

        // Only an explicit false fetches the alias again; null and true do nothing.
        com.bumptech.glide.c_2.B(viewModel.loading, viewLifecycleOwner) { loading ->
            if (loading == false) {
                lifecycleScope.launch {
                    ChatSession.getEmailAlias()
                }
            }
        }

        // A null at any step leaves connected null, which is handled like no internet.
        val connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager?.activeNetwork
        val capabilities = network?.let { connectivityManager?.getNetworkCapabilities(it) }
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        when (connected) {
            true -> {
                lifecycleScope.launch {
                    ChatSession.getEmailAlias()
                }
            }
            else -> {
                showError(getString(R.string.sc_error_details_network))
            }
        }

        // Reads the same field as binding above, so both refer to the same object.
        val binding2 = this.binding!!

        (binding2.startChat as MaterialButton).setOnClickListener {
            // A new chat is a fresh key; its room is written with the first message.
            val chatKey = com.google.firebase.database.FirebaseDatabase.getInstance().reference.push().key
            // The key goes under KEY_CHAT_KEY, the argument ChatFragment reads to connect.
            androidx.navigation.fragment.NavHostFragment.findNavController(this)
                .navigate(R.id.sc_navigation_chat, Bundle().apply { putString("KEY_CHAT_KEY", chatKey) })
        }
    }

    /** A swiped-away chat is removed from the user's chat list. */
    fun leaveChat(chatId: String) {
        // Does nothing while chatsRef is null; otherwise deletes the child whose key equals
        // chatId.
        viewModel.chatsRef?.child(chatId)?.removeValue()
    }

    /**
     * Unlike the chats observer, the error state also hides the start button.
     */
    fun showError(message: String) {
        val binding = binding!!

        val error = binding.error as MaterialTextView
        error.text = getString(R.string.sc_error_message, message)
        error.isVisible = true
        (binding.progressIndicator as CircularProgressIndicator).isVisible = false
        (binding.empty as Group).isVisible = false
        (binding.list as RecyclerView).isVisible = false
        (binding.startChat as MaterialButton).isVisible = false
    }

}
