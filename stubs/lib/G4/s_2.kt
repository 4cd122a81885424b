// Stand-in for firebase-components' ComponentContainer: a() by class, e() by qualified type.
package G4

interface s_2 {
    fun a(type: Class<*>): Any?
    fun e(type: j4.n_2): Any?
}
