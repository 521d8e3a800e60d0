/*
 * Extras that start with every entry copied from the given extras.
 */
package app.extras

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
