// Stand-in for an obfuscated Firebase Storage task internal (j runs a step, a always ends it).
package com.google.firebase.storage

abstract class q_2 {
    abstract fun j()
    abstract fun a()
}
