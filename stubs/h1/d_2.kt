// Stand-in for ConstraintLayout.LayoutParams under its obfuscated name (E = horizontalBias).
package h1

import androidx.constraintlayout.widget.ConstraintLayout

typealias d_2 = ConstraintLayout.LayoutParams

var ConstraintLayout.LayoutParams.E: Float
    get() = horizontalBias
    set(value) { horizontalBias = value }
