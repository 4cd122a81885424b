package ij

/** A one-argument callback (a function the Java side can name). */
interface OneArgFunction<P, R> : (P) -> R
