package io.pelsalor.superalarm.data

/** A banner that counts down to endTime (epoch milliseconds). */
data class CountdownAppBanner(
    override val id: String,
    override val tag: String,
    override val title: String,
    val endTime: Long,
    override val imageUrl: String,
    override val url: String = "",
    override val isClosable: Boolean = false,
) : AppBanner
