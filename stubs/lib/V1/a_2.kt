// Stand-in for a shrunk library factory type (V1.a_2): j makes a new instance.
package V1

interface a_2 {
    fun j(): Any
}
