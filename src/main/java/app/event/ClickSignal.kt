/*
 * ClickSignal is another name for Unit, so its only value is Unit.
 */
package app.event

typealias ClickSignal = Unit
