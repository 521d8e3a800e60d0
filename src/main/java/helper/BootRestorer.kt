package helper

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.Spanned
import app.alarm.OffsetImageSpan

/** Text helpers of the briefing screens. */
object BootRestorer {
    /**
     * The text with its last "*" drawn as the drawable (already sized by its bounds), gapPx pixels
     * after the preceding text. Text without "*" is returned as it is.
     */
    fun textWithDrawable(text: String, drawable: Drawable, gapPx: Int): CharSequence {
        val index = text.lastIndexOf('*')
        if (index < 0) return text
        val inset = InsetDrawable(drawable, gapPx, 0, 0, 0)
        inset.setBounds(0, 0, drawable.bounds.width() + gapPx, drawable.bounds.height())
        return SpannableString(text).apply {
            setSpan(OffsetImageSpan(inset), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
