/*
 * Copies the array's strings, in order, into a new mutable ArrayList.
 */
package xc

fun Array<String>.concatenate(): ArrayList<String> = arrayListOf(*this)
