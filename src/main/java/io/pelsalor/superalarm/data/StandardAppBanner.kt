/*
 * AppBanner with a description; url defaults to empty, and isClosable defaults to false.
 */
package io.pelsalor.superalarm.data

data class StandardAppBanner(
    override val id: String,
    override val tag: String,
    override val title: String,
    val description: String,
    override val imageUrl: String,
    override val url: String = "",
    override val isClosable: Boolean = false,
) : AppBanner
