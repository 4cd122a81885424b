/*
 * Empty marker event carrying no data; its type is the signal.
 */
package event

class ThrottledEvent
