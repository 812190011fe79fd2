package functions;

import o5.c_2;
import t4.a_2;

/**
 * Receives a c_2 argument first, then two untyped operands, and returns one value.
 */
public interface TriFunction extends a_2 {
    Object apply(c_2 wildCardType, Object first, Object second);
}
