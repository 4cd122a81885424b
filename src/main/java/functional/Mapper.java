/*
 * Untyped one-argument function from an object to an object.
 */
package functional;

public interface Mapper {
    Object apply(Object input);
}
