/*
 * Function taking no arguments whose invoke returns an untyped Object.
 */
package app.functions;

import core.Function;

public interface NullaryFunction extends Function {
  public Object invoke();
}
