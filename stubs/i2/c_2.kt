// Stand-in for a ViewModel initializer under its obfuscated name: l() creates the value from the extras.
package i2

interface c_2 {
    fun l(extras: androidx.lifecycle.viewmodel.CreationExtras): Any?
}
