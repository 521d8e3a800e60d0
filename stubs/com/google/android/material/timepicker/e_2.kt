// Stand-in for an obfuscated Material time-picker internal with one deferred update (p).
package com.google.android.material.timepicker

abstract class e_2 {
    abstract fun p()
}
