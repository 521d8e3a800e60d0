package markdown.toc

import org.commonmark.node.CustomBlock

/** The block holding the generated table of contents, put where the {:toc} marker stood. */
class TocNode : CustomBlock()
