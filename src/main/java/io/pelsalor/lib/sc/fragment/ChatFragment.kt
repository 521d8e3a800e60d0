/*
 * Shows one chat's messages and lets the user send text or a picked image. onCreateView checks
 * that every required child view exists and builds the binding. onViewCreated then sets up the
 * list, the store observers, a connectivity check and the send buttons. The session's email alias
 * and the chat key from the arguments go to viewModel.connect. The store's messages come back
 * through showMessages, which builds grouped MessageItem rows for the adapter, and its errors
 * through showError, which hides everything else. The binding is set only between onCreateView and
 * onDestroyView, and every method that reads it asserts it with !!.
 */
package io.pelsalor.lib.sc.fragment

import app.images.SpacingDecoration
import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chat3.ChatMessageActions
import contract.PermissionRequestContract
import app.images.ImageProcessor
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentScChatBinding
import grouping.groupKeyOf
import app.insets.ExtraPaddingInsetsListener
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.lib.sc.data.Message
import io.pelsalor.superalarm.R
import app.chat.MessageItem
import kotlinx.coroutines.launch
import app.chat2.ChatMessageStore
import session.ChatSession

class ChatFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; showError and showMessages use !!, so
     * calling them while no view exists throws.
     */
    var binding: FragmentScChatBinding? = null

    /**
     * Created once with the fragment, so the same adapter is reattached to the list each time the
     * view is recreated.
     */
    val adapter = ChatMessageActions(this)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; a denied permission does nothing.
     */
    val permissionLauncher = registerForActivityResult(PermissionRequestContract<String, Boolean>(1)) { granted ->
        if (granted) {
            adapter.onImagePermissionConfirmed()
        }
    }

    /** The picked image is scaled and sent by ImageProcessor; a failure shows through the store's error. */
    val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch {
            // runCatching turns any failure into a value on the store's mutableError, which the
            // error observer in onViewCreated turns into showError.
            runCatching { ImageProcessor.processImage(requireContext(), viewModel, uri) }.onFailure { viewModel.mutableError.value = it }
        }
    }

    /**
     * Lazy so requireArguments runs on first use, after arguments are attached; it throws if the
     * fragment was created without arguments.
     */
    val chatArguments by lazy { requireArguments() }

    /**
     * Constructed directly, so the store lives exactly as long as this fragment instance.
     */
    val viewModel = ChatMessageStore()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_sc_chat, container, false)

        // missingId is moved forward before each lookup, so when a lookup fails it names that
        // first absent view; for example, a layout without the list stops with missingId equal to
        // R.id.list.
        var missingId = R.id.empty
        val emptyView = ViewBindings.findChildViewById<RoundedTextView>(root, R.id.empty)
        if (emptyView != null) {
            missingId = R.id.error
            val errorView = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.error)
            if (errorView != null) {
                missingId = R.id.input_container
                val inputContainerView = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.input_container)
                if (inputContainerView != null) {
                    missingId = R.id.list
                    val listView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list)
                    if (listView != null) {
                        missingId = R.id.progress_indicator
                        val progressIndicatorView =
                            ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.progress_indicator)
                        if (progressIndicatorView != null) {
                            missingId = R.id.send_image
                            val sendImageButtonView = ViewBindings.findChildViewById<MaterialButton>(root, R.id.send_image)
                            if (sendImageButtonView != null) {
                                missingId = R.id.send_text
                                val sendTextButtonView = ViewBindings.findChildViewById<MaterialButton>(root, R.id.send_text)
                                if (sendTextButtonView != null) {
                                    missingId = R.id.text_input
                                    val textInputView = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.text_input)
                                    if (textInputView != null) {
                                        // Reached only when all eight child lookups succeeded.
                                        binding = FragmentScChatBinding(
                                            root as ConstraintLayout,
                                            emptyView,
                                            errorView,
                                            inputContainerView,
                                            listView,
                                            progressIndicatorView,
                                            sendImageButtonView,
                                            sendTextButtonView,
                                            textInputView,
                                            2,
                                        )

                                        // Hands the container's padding as inflated to the insets
                                        // listener before any insets have changed it.
                                        ViewCompat.setOnApplyWindowInsetsListener(
                                            inputContainerView,
                                            ExtraPaddingInsetsListener(
                                                inputContainerView.paddingLeft,
                                                inputContainerView.paddingTop,
                                                inputContainerView.paddingRight,
                                                inputContainerView.paddingBottom,
                                                null,
                                            ),
                                        )

                                        return binding!!.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; the resource name makes the exception message
        // readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has already returned the bound root, so binding is set here.
        val binding = binding!!

        val list = binding.list as RecyclerView
        // Turning off change animations stops rows whose content changed from cross-fading on each
        // resubmitted list.
        list.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        list.adapter = adapter
        list.addItemDecoration(SpacingDecoration(list.context))
        (list.layoutManager as LinearLayoutManager).stackFromEnd = true

        // Registered once per view; an error shows its message.
        com.bumptech.glide.c_2.B(viewModel.error, viewLifecycleOwner) { error ->
            showError((error as Throwable).message ?: "")
        }

        // Connects the store with each email alias and the chat key from the arguments; getString
        // gives null when the key was not passed.
        com.bumptech.glide.c_2.B(ChatSession.emailAlias, viewLifecycleOwner) { email ->
            viewModel.connect(viewLifecycleOwner, email, chatArguments.getString("KEY_CHAT_KEY"))
        }

        // A null chat is skipped; a loaded chat has its messages marked read through unreadAll.
        viewModel.chat.observe(viewLifecycleOwner) { chat ->
            chat?.let {
                viewModel.unreadAll(it)
            }
        }

        // Renders with the chat as currently known; while it is still null, showMessages treats
        // the chat as open.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            showMessages(viewModel.chat.value, messages)
        }

        // A positive unread count while the chat is known runs unreadAll again, so messages
        // arriving on an open screen are cleared too.
        com.bumptech.glide.c_2.B(viewModel.unread, viewLifecycleOwner) { amount ->
            if (amount > 0) {
                viewModel.chat.value?.let { viewModel.unreadAll(it) }
            }
        }

        // Each step tolerates null, so connected is null when there is no manager, no active
        // network or no capabilities.
        val connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager?.activeNetwork
        val capabilities = network?.let { connectivityManager?.getNetworkCapabilities(it) }
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // Only true starts the alias fetch; both false and null show the network error instead.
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

        val sendText = binding.sendText as MaterialButton
        // Send starts disabled and grey until the text watcher sees non-blank input.
        sendText.isEnabled = false
        sendText.setIconTintResource(R.color.ds_gray_600)

        val textInput = binding.textInput as AppCompatEditText
        // Enabled exactly when the text is not blank, so input of only spaces keeps the button
        // disabled.
        textInput.addTextChangedListener(afterTextChanged = { editable ->
            sendText.isEnabled = !editable.isNullOrBlank()
        })
        textInput.requestFocus()

        sendText.setOnClickListener {
            // Sends the text as typed, spaces included; clearing the field fires the text watcher,
            // which disables the button again.
            textInput.text?.let {
                viewModel.sendChatMessage(it.toString())

                textInput.setText("")
            }
        }

        (binding.sendImage as MaterialButton).setOnClickListener {
            // API 33 and above ask for READ_MEDIA_IMAGES and older versions for
            // READ_EXTERNAL_STORAGE; the result arrives in permissionLauncher's callback.
            permissionLauncher.launch(
                if (android.os.Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Replaces the whole screen with the formatted error text, hiding the input so nothing can be
     * sent.
     */
    fun showError(message: String) {
        val binding = binding!!

        (binding.error as MaterialTextView).text = getString(R.string.sc_error_message, message)
        (binding.progressIndicator as CircularProgressIndicator).isVisible = false
        (binding.empty as RoundedTextView).isVisible = false
        (binding.list as RecyclerView).isVisible = false
        (binding.inputContainer as ConstraintLayout).isVisible = false
        (binding.error as MaterialTextView).isVisible = true
    }

    fun showMessages(chat: Chat?, messages: List<Message>) {
        // Closed only when the chat is known and marked closed.
        val closed = chat != null && chat.isClosed

        val items = messages.mapIndexed { index, message ->
            // 12/11: sent image/text, 2/1: received image/text
            val viewType = if (message.isSentByUser) {
                if (message.isImageMessage) 12 else 11
            } else if (message.isImageMessage) {
                2
            } else {
                1
            }

            // Neighbour keys decide grouping. For three messages A, B and C sharing one key, A
            // gets head true and tail false, B gets neither, and C gets tail true. For the first
            // message previousKey?.date is null, so its date shows unless the current date is
            // null.
            val previousKey = messages.getOrNull(index - 1)?.let { groupKeyOf(it) }
            val nextKey = messages.getOrNull(index + 1)?.let { groupKeyOf(it) }
            val currentKey = groupKeyOf(message)

            MessageItem(
                viewType = viewType,
                message = message,
                showDate = previousKey?.date != currentKey.date,
                head = previousKey == null || previousKey != currentKey,
                tail = nextKey == null || nextKey != currentKey,
            )
        }.toMutableList()

        // The footer is added to items but not to messages, so the empty-state and list visibility
        // below depend on the real messages only.
        if (closed) {
            // Footer row shown below a closed chat
            items.add(MessageItem(
                viewType = 21,
                message = null,
                showDate = false,
                head = true,
                tail = true,
            ))
        }

        // The last position scrolled to below is the footer when the chat is closed.
        adapter.submitList(items)

        val binding = binding!!

        (binding.list as RecyclerView).scrollToPosition(items.size - 1)
        (binding.progressIndicator as CircularProgressIndicator).isVisible = false
        (binding.empty as RoundedTextView).isVisible = messages.isEmpty()
        (binding.list as RecyclerView).isVisible = messages.isNotEmpty()
        (binding.inputContainer as ConstraintLayout).isVisible = !closed
        (binding.error as MaterialTextView).isVisible = false

        val root = binding.root as ConstraintLayout

        if (closed) {
            // The input is hidden for a closed chat, so the keyboard is dismissed with it.
            requireContext().getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(root.windowToken, 0)

            // With the input hidden, keep the content above the navigation bar
            val navigationBarInset = root.rootWindowInsets?.let {
                // rootWindowInsets is null while the view is detached, and then the padding falls
                // back to 0.
                WindowInsetsCompat.toWindowInsetsCompat(it)
                    .getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            } ?: 0

            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, navigationBarInset)
            return
        }

        // An open chat resets the bottom padding to 0, undoing the closed-chat padding; the input
        // container takes the insets through its own listener.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
    }

}
