package functions

/** A callback without arguments (a function the Java side can name). */
interface NoArgFunction<R> : () -> R
