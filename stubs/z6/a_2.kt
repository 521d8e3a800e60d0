// Stand-in for Lottie's AsyncUpdates.
package z6

enum class a_2 { AUTOMATIC, ENABLED, DISABLED }
