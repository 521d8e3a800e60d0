// Shim (kept out of stubs/ as it needs z0_2): androidx.lifecycle.b1_2 is ViewModelProvider.Factory, whose create(Class, CreationExtras) the code names b().
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface b1_2 : ViewModelProvider.Factory {
    fun <T : z0_2> b(modelClass: Class<T>, extras: CreationExtras): T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        b(modelClass as Class<z0_2>, extras) as T
}
