/*
 * Untyped source that returns an object with no arguments.
 */
package functional;

public interface Supplier {
    Object get();
}
