// Shim: xm.k_2 is commonmark's InlineParserImpl.
package xm

typealias k_2 = org.commonmark.internal.InlineParserImpl
