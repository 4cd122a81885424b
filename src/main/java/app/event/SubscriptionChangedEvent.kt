/*
 * An empty class with no members, so instances carry no data.
 */
package app.event

class SubscriptionChangedEvent
