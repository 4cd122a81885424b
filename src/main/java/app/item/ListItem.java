/*
 * Marker type with no members; implementing it only tags a class.
 */
package app.item;

public interface ListItem {
}
