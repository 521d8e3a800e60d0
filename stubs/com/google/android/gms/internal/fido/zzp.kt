// Stand-in for the FIDO API's client: service is the bound service interface.
package com.google.android.gms.internal.fido

class zzp(@JvmField val service: Any?)
