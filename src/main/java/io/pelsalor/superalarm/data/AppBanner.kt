package io.pelsalor.superalarm.data

/** A banner shown above the alarm list; tapping it opens url when there is one. */
interface AppBanner {
    val id: String
    val tag: String
    val title: String
    val imageUrl: String
    val url: String
    val isClosable: Boolean
}
