/*
 * Function whose invoke takes one untyped argument and returns an Object.
 */
package app.functions;

import core.Function;

public interface UnaryFunction extends Function {
  public Object invoke(Object argument);
}
