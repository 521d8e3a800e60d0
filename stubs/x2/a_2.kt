// Stand-in for androidx.lifecycle CreationExtras under its obfuscated name (b = Empty).
package x2

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField val b: CreationExtras = CreationExtras.Empty
}
