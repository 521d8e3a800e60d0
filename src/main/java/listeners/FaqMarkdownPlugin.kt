package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import io.noties.markwon.LinkResolver

/**
 * The FAQ's own markdown look: thematic breaks drawn as dividers of the given colour and height;
 * links open from the fragment in the app that handles them.
 */
class FaqMarkdownPlugin(
    private val dividerColor: Int,
    private val dividerHeight: Int,
    private val fragment: Fragment,
) : hi.a_2() {
    override fun f(builder: ii.f_2.B) {
        builder.real.thematicBreakColor(dividerColor).thematicBreakHeight(dividerHeight)
    }

    override fun d(builder: p9.p_2) {
        builder.d = LinkResolver { _, link ->
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                // No app handles the link.
            }
        }
    }
}
