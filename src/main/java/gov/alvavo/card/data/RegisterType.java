/*
 * Three register kinds: phone, ID card and basic.
 */
package gov.alvavo.card.data;

public enum RegisterType {
    PHONE,
    ID_CARD,
    BASIC;
}
