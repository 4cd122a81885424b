/*
 * Empty marker event; receivers react to its type alone.
 */
package event

class CardAppliedEvent
