package function

/** A function that builds and returns a value; the binding factories are used with lazy(). */
typealias Producer = () -> Any
