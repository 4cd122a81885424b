/*
 * A class with no fields or members, usable only as a type.
 */
package common

class HelloTaipeiDataEvent
