// Stand-in for a media marker interface; the hub overrides no member of it.
package n3

interface c_2
