/*
 * Empty marker event with no fields; its class is the signal.
 */
package events

class CouponRedeemedEvent
