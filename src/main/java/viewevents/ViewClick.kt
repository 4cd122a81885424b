/*
 * Names Unit as ViewClick, so a click event carries no data.
 */
package viewevents

typealias ViewClick = Unit
