/*
 * Empty marker event with no data; only its type matters.
 */
package event

class AsyncEvent
