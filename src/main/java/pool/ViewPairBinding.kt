package pool

import android.view.View

/** A row of two text views: a sentence and who said it. */
class ViewPairBinding(val root: View, val sentenceView: View, val speakerView: View, val layout: Int)
