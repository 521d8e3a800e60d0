// Stand-in for the CameraX use case whose class is the options bundle's default target class.
package b0

class s_2
