/*
 * Provides a span that only changes line layout: extra space below one line and a blank leading
 * indent, both chosen by mode.
 */
package markdown.toc

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

class IndentedSpan(
    val mode: Int,
    val indent: Int,
    val extraSpacing: Int,
) : LeadingMarginSpan, LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        // Extra spacing goes on the first line of the span (mode 0) or on its last line (mode 1).
        if (
            (mode == 0 && (text as Spanned).getSpanStart(this) in start - 1..start) ||
            (mode == 1 && (text as Spanned).getSpanEnd(this) in end - 1..end)
        ) {
            // Growing descent and bottom adds space below the line without moving its baseline;
            // the one-position slack lets a span starting at 10 match a line starting at 10 or 11.
            fm.descent += extraSpacing
            fm.bottom += extraSpacing
        }
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {}

    /**
     * Every mode except 0 indents all lines by indent.
     */
    override fun getLeadingMargin(first: Boolean): Int =
        when (mode) {
            0 -> 0
            else -> indent
        }
}
