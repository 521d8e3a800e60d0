/*
 * Handles clicks on the story screen. Variant 0 opens a web page whose address comes from a string
 * resource. Any other variant opens the chat destination, always passing a null KEY_CHAT_KEY. That
 * navigation is skipped when the current destination is already the chat screen and has no key.
 */
package app.settings.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.d
import io.pelsalor.lib.settings.fragment.OurStoryFragment
import io.pelsalor.superalarm.R
import pool.TagMessages

class OurStoryClickListener(private val fragment: OurStoryFragment, private val variant: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                val pelsalorXUrl = fragment.getString(R.string.st_pelsalor_x_url)
                val webpage: Uri = Uri.parse(pelsalorXUrl)
                // ACTION_VIEW lets the system choose an app that can show the parsed Uri.
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                fragment.startActivity(intent)
            }

            else -> {
                val navController = com.bumptech.glide.d_2.R(fragment).nav
                val currentNavDest = navController.currentDestination

                if (currentNavDest != null) {
                    if (currentNavDest.id == R.id.sc_navigation_chat) {
                        // The key comes from the current back stack entry's arguments, so a chat
                        // screen opened with a key still gets a fresh navigation.
                        val chatKey =
                            navController.currentBackStackEntry?.arguments?.getString("KEY_CHAT_KEY")
                        // Already on the chat screen without a chat key; nothing to navigate to.
                        if (chatKey == null) {
                            return
                        }
                    }
                }

                TagMessages.navigate(
                    navController,
                    R.id.sc_navigation_chat,
                    bundleOf(Pair<String, String?>("KEY_CHAT_KEY", null)),
                )
            }
        }
    }
}
