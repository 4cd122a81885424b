/*
 * Event carrying one integer filter value.
 */
package events

class PromotionFilterEvent(val value: Int)
