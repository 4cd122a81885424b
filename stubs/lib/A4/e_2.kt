// Stand-in for firebase-common's device-value selector: a picks the value.
package A4

class e_2(@JvmField val a: Int)
