// Stand-in for firebase-components' ComponentFactory.
package j4

interface d_2 {
    fun b(container: G4.s_2): Any
}
