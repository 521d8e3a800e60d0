/*
 * Function whose invoke takes three untyped arguments and returns an Object.
 */
package app.functions;

import core.Function;

public interface TernaryFunction extends Function {
  Object invoke(Object first, Object second, Object third);
}
