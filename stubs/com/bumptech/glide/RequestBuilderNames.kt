// Shim for Glide RequestBuilder options under their obfuscated names: n placeholder, b centerCrop.
package com.bumptech.glide

fun <T> RequestBuilder<T>.n(resourceId: Int): RequestBuilder<T> = placeholder(resourceId)

fun <T> RequestBuilder<T>.b(): RequestBuilder<T> = centerCrop()
