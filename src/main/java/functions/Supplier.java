/*
 * Function type taking no arguments and returning one untyped result.
 */
package functions;

import kotlin.Function;

public interface Supplier extends Function {
    Object get();
}
