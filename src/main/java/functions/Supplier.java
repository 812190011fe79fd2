package functions;

import t4.a_2;

/**
 * Takes no argument and returns one untyped value; callers cast it.
 */
public interface Supplier extends a_2 {
    Object get();
}
