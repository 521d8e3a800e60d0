// Stand-in for a Play services marker interface; the hub overrides no member of it.
package ij

interface c_2
