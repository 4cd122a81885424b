/*
 * Empty marker event; receivers match it by type only.
 */
package event

class HourlyEvent
