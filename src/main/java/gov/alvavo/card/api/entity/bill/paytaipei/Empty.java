/*
 * Final class with no fields or methods; it holds no data.
 */
package gov.alvavo.card.api.entity.bill.paytaipei;

public final class Empty {
}
