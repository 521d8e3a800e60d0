// Stand-in for Glide's Option.CacheKeyUpdater: d() is update.
package r3

import java.security.MessageDigest

interface c_2<T> {
    fun d(keyBytes: ByteArray, value: T, digest: MessageDigest)
}
