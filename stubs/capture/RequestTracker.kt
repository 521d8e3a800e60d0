// Stand-in for a camera library's tracker of pending capture requests.
package capture

interface RequestTracker {
    fun clear(id: Int)
}
