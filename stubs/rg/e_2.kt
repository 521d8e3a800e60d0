// Stand-in for Firebase Sessions' session details.
package rg

data class e_2(val sessionId: String)
