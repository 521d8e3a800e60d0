/*
 * Adapts one-argument callbacks for the settings screen. The variant fixed at construction decides
 * how the incoming value is cast and where it goes: to the fragment's view model, to its event
 * LiveData, or to the support chat preference.
 */
package app.settings.listeners

import core.SettingsManager
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.lib.settings.fragment.SettingsFragment
import io.pelsalor.lib.settings.preference.PreferenceWithDot

/**
 * variant 0 reports a token, 1 flags new chat messages, and any other value sets the dot on the
 * support chat preference.
 */
class SettingsCallbackListener(
    private val fragment: SettingsFragment,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // A null value is ignored. Otherwise the token is paired with the stored user id
                // to start the view model under the view lifecycle.
                value?.let {
                    val firebaseToken = it as String
                    val userId = SettingsManager.getUserId()
                    fragment.viewModel.start(fragment.viewLifecycleOwner, firebaseToken, userId)
                }
            }

            1 -> {
                value?.let {
                    val chats = it as List<Chat>
                    // This is true if at least one chat has hasNewMessage set, and an empty list
                    // posts false.
                    val hasNewMessage = chats.filter { chat -> chat.hasNewMessage }.isNotEmpty()
                    fragment.eventLiveData.setValue(hasNewMessage)
                }
            }

            else -> {
                val show = value as Boolean?
                val supportChatPreference =
                    fragment.supportChatPreference
                supportChatPreference?.let { pref ->
                    if (pref.showDot != show!!) {
                        pref.showDot = show
                        pref.refresh()
                    }
                }
            }
        }
    }
}
