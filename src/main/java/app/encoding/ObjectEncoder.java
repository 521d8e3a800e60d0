package app.encoding;

import java.io.IOException;

/** Interface for an object encoder. */
public interface ObjectEncoder {

  /**
   * Encode an instance of a class.
   *
   * @throws IOException on input/output error
   */
  void encode(Object obj, Object dataEncoder) throws IOException;
}
