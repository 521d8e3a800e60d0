// Stand-in for CameraX's Android image reader proxy: an ImageReaderProxy the hub wraps.
package g8

typealias s_2 = d0.u0_2
