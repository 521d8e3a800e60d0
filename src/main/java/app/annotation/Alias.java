/*
 * Runtime-visible annotation holding a primary string name and optional alternate names, which
 * default to an empty array.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface Alias {

    String value();

    String[] alternate() default {};
}
