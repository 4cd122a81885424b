// The Firebase components Deferred stand-in (inject.DeferredProvider) under the shrunk name CallbackDispatcher2 kind 16 takes.
package z4

typealias b_2 = inject.DeferredProvider
