/*
 * Empty marker event carrying no data; only its type matters.
 */
package events

class UpdateEvent
