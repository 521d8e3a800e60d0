package app.encoding;

import java.io.IOException;

/**
 * Each add returns a context, so calls can be chained. The overload is chosen at compile time: a
 * boxed Integer or Double goes to the Object overload, not the primitive one.
 */
public interface ObjectEncoderContext {

    /**
     * Encode the object under given field name.
     *
     * @param name The field name.
     * @param obj  The object.
     */
    ObjectEncoderContext add(FieldDescriptor name, Object obj) throws IOException;

    /**
     * Encode the boolean under given field name.
     *
     * @param name    The field name.
     * @param booleen The boolean value.
     */
    ObjectEncoderContext add(FieldDescriptor name, boolean booleen) throws IOException;

    /**
     * Encode the integer under given field name.
     *
     * @param name    The field name.
     * @param integer The integer value.
     */
    ObjectEncoderContext add(FieldDescriptor name, int integer) throws IOException;

    /**
     * Encode the long under given field name.
     *
     * @param name The field name.
     * @param l    The long value.
     */
    ObjectEncoderContext add(FieldDescriptor name, long l) throws IOException;

    /**
     * Encode the double under given field name.
     *
     * @param name   The field name.
     * @param number The double value.
     */
    ObjectEncoderContext add(FieldDescriptor name, double number) throws IOException;
}
