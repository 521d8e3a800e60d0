package app.encoding;

import java.io.IOException;

/** Interface for encoding value. */
public interface ValueEncoderContext {

  /**
   * Encode the string value.
   *
   * @param value The string value.
   * @return This context.
   */
  ValueEncoderContext add(String value) throws IOException;

  /**
   * Encode the boolean value.
   *
   * @param value The boolean value.
   * @return This context.
   */
  ValueEncoderContext add(boolean value) throws IOException;
}
