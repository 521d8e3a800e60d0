/*
 * Runtime-visible annotation that names a class, with a nullSafe flag that defaults to true.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface Adapter {

    boolean nullSafe() default true;

    Class value();
}
