/*
 * Function whose invoke takes two arguments and returns an untyped Object.
 */
package app.functions;

import core.Function;

public interface BinaryFunction extends Function {
  Object invoke(Object first, Object second);
}
