// Stand-in for Play services' RemoteCall: accept() runs the call on the client and completes the task source.
package com.google.android.gms.common.api.internal

interface w_2<A, R> {
    fun accept(client: A, completion: R)
}
