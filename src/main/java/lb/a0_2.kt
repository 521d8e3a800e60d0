package lb

import markdown.toc.TocPlugin

/** Anchors of the FAQ's headings. */
object a0_2 {
    /** The anchor of a heading text: trimmed, lower case, each non-word character replaced by '-'. */
    @JvmStatic
    fun k(text: CharSequence): String = text.toString().trim().lowercase().replace(TocPlugin.NON_WORD_REGEX, "-")
}
