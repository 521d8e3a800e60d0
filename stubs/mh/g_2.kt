// Stands in for ML Kit's barcode scanner delegate: holds its options.
package mh

class g_2(@JvmField val options: ih.b_2)
