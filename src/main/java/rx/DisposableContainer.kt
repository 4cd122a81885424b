package rx

/** A set of subscriptions disposed or cleared together (see DisposableBag). */
typealias DisposableContainer = DisposableBag
