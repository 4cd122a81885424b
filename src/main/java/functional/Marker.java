/*
 * Empty interface that declares no methods.
 */
package functional;

public interface Marker {
}
