/*
 * Empty marker event carrying no fields; its type is the signal.
 */
package event

class DirectEvent
