/*
 * Empty marker event; only its type matters to receivers.
 */
package events

class BindCardEvent
