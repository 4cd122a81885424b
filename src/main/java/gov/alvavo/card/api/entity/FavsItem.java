/*
 * A type with no fields or methods, so its instances carry only their identity.
 */
package gov.alvavo.card.api.entity;

public class FavsItem {
}
