/*
 * Bundles a session id and timestamp with a map of extra custom values.
 */
package events.metadata

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>,
)
