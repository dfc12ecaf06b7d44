/*
 * Single-method sink: accept takes one value and returns nothing.
 */
package util;

/** Takes a value. */
public interface ValueConsumer {
    void accept(Object object);
}
