/*
 * Function type turning one untyped value into one returned result.
 */
package functions;

import kotlin.Function;

public interface Mapper extends Function {
    Object map(Object value);
}
