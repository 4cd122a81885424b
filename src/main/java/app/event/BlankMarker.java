/*
 * Declares an empty final class: no fields, no methods, default constructor only.
 */
package app.event;

public final class BlankMarker {
}
