// Stand-in for CameraX's target-config option keys: U the target name, V the target class.
package h0

object k_2 {
    @JvmField val U: Any = "camerax.core.target.name"
    @JvmField val V: Any = "camerax.core.target.class"
}
