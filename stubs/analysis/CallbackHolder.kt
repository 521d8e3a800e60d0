// Stand-in for a CameraX analysis internal that holds a callback (CameraX not served).
package analysis

open class CallbackHolder {
    @JvmField var callback: Any? = null
}
