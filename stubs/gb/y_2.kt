// Stand-in for the FIDO API's request options passed to the FIDO service.
package gb

class y_2(@JvmField val challenge: ByteArray?)
