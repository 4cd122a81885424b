/*
 * The adapter switches on these ordinals, 0 to 2, to size, inflate and bind rows.
 */
package gov.alvavo.card.adapter.card;

public enum TPCardInfoFieldType {
    DYNAMIC_DATA,
    CARD_INFO_DATA,
    TAIPEI_CARD_DATA
}
