/*
 * Two item kinds: image and text.
 */
package gov.alvavo.card.data.item;

public enum ItemType {
    IMAGE,
    TEXT;
}
