/*
 * Empty marker event; its type alone is the signal.
 */
package event

class AllFinishEvent
