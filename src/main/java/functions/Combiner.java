package functions;

import t4.a_2;

/**
 * Takes two values in order and returns a single combined value.
 */
public interface Combiner extends a_2 {
    Object combine(Object first, Object second);
}
