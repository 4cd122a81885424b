/*
 * A final class with no members, so it has no state and cannot be subclassed.
 */
package app.event;

public final class PlaceholderX {
}
