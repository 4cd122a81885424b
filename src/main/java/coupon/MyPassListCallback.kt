/*
 * Names any function that takes one nullable value and returns a nullable result.
 */
package coupon

typealias MyPassListCallback = (Any?) -> Any?
