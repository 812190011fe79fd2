/*
 * Function type merging two untyped values into one returned result.
 */
package functions;

import kotlin.Function;

public interface Combiner extends Function {
    Object combine(Object first, Object second);
}
