package markdown.toc

/** Marks a heading of the FAQ text with the anchor its table-of-contents link points at. */
class AnchorSpan(val anchor: String)
