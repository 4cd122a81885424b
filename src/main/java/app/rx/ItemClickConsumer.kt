/*
 * A second name for app.dispatch.TaggedDelegate; both names denote the very same type.
 */
package app.rx

typealias ItemClickConsumer = app.dispatch.TaggedDelegate
