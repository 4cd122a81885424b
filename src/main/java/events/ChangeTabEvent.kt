/*
 * Event naming the tab to switch to as a string, compared by value.
 */
package events

data class ChangeTabEvent(val tab: String)
