/*
 * Empty marker event with no payload; its type is the signal.
 */
package events

class UserEvent
