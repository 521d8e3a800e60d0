package util.buffer

import java.io.ByteArrayOutputStream

class ExposedByteStream(size: Int):ByteArrayOutputStream(size){
	// Returns the internal buffer itself, not a copy.
	fun getBuffer(): ByteArray {
		// Valid data ends at size(); later bytes are unused capacity.
		return buf;
	}
}
