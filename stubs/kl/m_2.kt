// Shim for kotlin.Unit under its obfuscated name: m_2.a is the Unit value.
package kl

object m_2 {
    @JvmField val a: Unit = Unit
}
