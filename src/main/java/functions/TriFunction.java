package functions;

import kotlin.Function;

/**
 * Receives a FirstArgument first, then two untyped operands, and returns one value.
 */
public interface TriFunction extends Function {
    Object apply(FirstArgument argument, Object first, Object second);
}
