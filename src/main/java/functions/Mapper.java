package functions;

import t4.a_2;

/**
 * Turns one untyped value into another; the caller must cast the result.
 */
public interface Mapper extends a_2 {
    Object map(Object value);
}
