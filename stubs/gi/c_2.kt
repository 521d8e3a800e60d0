// Stands in for javax.inject.Provider as the renamed Hilt code uses it (dagger is not served).
package gi

interface c_2 {
    fun get(): Any
}
