// Shims: ki.* are Markwon's core spans (io.noties.markwon.core.spans); d is a heading span's level.
package ki

import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.LinkSpan

typealias a_2 = BulletListItemSpan
typealias f_2 = HeadingSpan
typealias g_2 = LinkSpan

val HeadingSpan.d: Int get() = level
