/*
 * Empty marker event; only its class is matched by receivers.
 */
package event

class FilteredEvent
