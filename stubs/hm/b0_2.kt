// Shim for kotlinx.coroutines.Job's context key under an obfuscated name: b0_2.b is Job.Key.
package hm

import kotlinx.coroutines.Job

object b0_2 {
    @JvmField val b: Job.Key = Job
}
