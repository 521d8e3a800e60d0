// Stand-in for Firebase Sessions' subscriber names.
package rg

enum class d_2 { CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI }
