package functions;

import o5.c_2;
import kotlin.Function;

/**
 * Receives a c_2 argument first, then two untyped operands, and returns one value.
 */
public interface TriFunction extends Function {
    Object apply(c_2 wildCardType, Object first, Object second);
}
