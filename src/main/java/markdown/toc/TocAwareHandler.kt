/*
 * Runs action only when props maps TOC_CONTEXT_KEY to true; otherwise defers to fallback, yielding
 * null without one.
 */
package markdown.toc

class TocAwareHandler(
    plugin: TocPlugin,
    val action: (hi.c_2, hi.g_2) -> Any,
    val fallback: hi.h_2?,
) : hi.h_2 {

    override fun a(config: hi.c_2, props: hi.g_2): Any? =
        (if (props.a[TocPlugin.TOC_CONTEXT_KEY] == true) action(config, props)
        else fallback?.a(config, props))
}
