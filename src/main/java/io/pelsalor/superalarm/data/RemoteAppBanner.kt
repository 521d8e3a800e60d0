package io.pelsalor.superalarm.data

/**
 * A banner from the remote configuration (arc_app_banners, a JSON list): texts per language
 * code, shown by descending priority.
 */
data class RemoteAppBanner(
    val id: String = "",
    val priority: Int = 0,
    val properties: Map<String, Properties> = emptyMap(),
) {
    data class Properties(
        val tag: String = "",
        val title: String = "",
        val description: String = "",
        val imageUrl: String = "",
        val url: String = "",
    )
}
