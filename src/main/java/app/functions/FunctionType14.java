/*
 * Empty Function subtype; any implementer satisfies it through Function alone.
 */
package app.functions;

import core.Function;

public interface FunctionType14 extends Function {
}
